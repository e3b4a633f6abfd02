/*
 * Detects taps on a chat message bubble and opens the adapter's message menu. A confirmed single
 * tap opens it at once. A press held long enough for onShowPress sets the adapter's isPlaying flag
 * and schedules DelayedTapAction one second later on uiHandler, which opens the menu only if that
 * flag is still set.
 */
package app.ui.adapters;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ChatAdapter player;
    public final String text;
    public final String tag;
    public final MessageHolderBase view;
    public final String label;
    public final boolean animate;

    public TapGestureListener(ChatAdapter owner, String text, String tag, MessageHolderBase view,
                              String label, boolean animate) {
        player = owner;
        this.text = text;
        this.tag = tag;
        this.view = view;
        this.label = label;
        this.animate = animate;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning false here would make GestureDetector drop the rest of the gesture, so neither
        // callback below would fire.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        ChatAdapter adapter = player;
        adapter.isPlaying = true;
        Handler handler = adapter.uiHandler;
        MessageHolderBase messageHolderBase = this.view;
        String label = this.label;
        boolean animate = this.animate;
        String text = this.text;
        String tag = this.tag;
        handler.postDelayed(new DelayedTapAction(this, text, tag, messageHolderBase, label, animate), 1000L);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        Log.i("poiu", "C => " + text);
        LinearLayout messageBubble = view.parentLayout;
        player.showMessageMenu(text, tag, messageBubble, label, animate);

        return true;
    }
}
