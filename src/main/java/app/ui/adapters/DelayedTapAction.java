/*
 * Runs one second after a press, posted by TapGestureListener.onShowPress, and opens the message
 * menu only if the adapter's isPlaying flag is still set at that moment. onShowPress sets that
 * flag itself, so the flag being cleared before the delay ends stops the menu without removing the
 * callback.
 */
package app.ui.adapters;

import android.util.Log;
import android.widget.LinearLayout;

public final class DelayedTapAction implements java.lang.Runnable {
    public final TapGestureListener gesture;
    public final String text;
    public final String tag;
    public final MessageHolderBase view;
    public final String label;
    public final boolean animate;

    public DelayedTapAction(TapGestureListener gesture, String text, String tag, MessageHolderBase view, String label, boolean animate) {
        this.gesture = gesture;
        this.text = text;
        this.tag = tag;
        this.view = view;
        this.label = label;
        this.animate = animate;
    }

    @Override
    public final void run() {
        TapGestureListener gestureListener = this.gesture;
        ChatAdapter adapter = gestureListener.player;
        if (adapter.isPlaying) {
            String text = this.text;
            Log.i("poiu", text);
            // The holder's parent layout is the anchor handed to showMessageMenu.
            LinearLayout messageBubble = this.view.parentLayout;
            String label = this.label;
            adapter.showMessageMenu(text, this.tag, messageBubble, label, this.animate);
        }
    }
}
