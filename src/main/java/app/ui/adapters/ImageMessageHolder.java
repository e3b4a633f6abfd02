package app.ui.adapters;

import android.view.View;

/**
 * ViewHolder for image message bubbles.
 */
public final class ImageMessageHolder extends MessageHolderBase {

    /**
     * All view lookups happen in MessageHolderBase; this type only marks image bubbles.
     */
    public ImageMessageHolder(View itemView) {
        super(itemView);
    }
}
