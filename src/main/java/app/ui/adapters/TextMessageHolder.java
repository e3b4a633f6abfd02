package app.ui.adapters;

import android.view.View;

/**
 * ViewHolder for text message bubbles.
 */
public final class TextMessageHolder extends MessageHolderBase {

    /**
     * All view lookups happen in MessageHolderBase; this type only marks text bubbles.
     */
    public TextMessageHolder(View itemView) {
        super(itemView);
    }
}
