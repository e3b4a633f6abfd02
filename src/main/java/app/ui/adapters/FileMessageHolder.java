package app.ui.adapters;

import android.view.View;

/**
 * ViewHolder for file attachment bubbles.
 */
public final class FileMessageHolder extends MessageHolderBase {

    /**
     * All view lookups happen in MessageHolderBase; this type only marks file bubbles.
     */
    public FileMessageHolder(View itemView) {
        super(itemView);
    }
}
