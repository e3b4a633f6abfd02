package app.ui.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for ChatAdapter. Forwards events to a GestureDetector and,
 * on ACTION_UP/ACTION_CANCEL, clears {@code ChatAdapter.isPlaying} and
 * removes pending Handler callbacks.
 */
public final class ChatTouchListener implements View.OnTouchListener {

    public final ChatAdapter owner;
    public final GestureDetector gestureDetector;

    public ChatTouchListener(ChatAdapter owner, GestureDetector gestureDetector) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event, including UP and CANCEL, before the playing flag is reset
        // and pending callbacks are dropped.
        boolean consumed = gestureDetector.onTouchEvent(event);
        // Touch ended or was cancelled: reset the flag and drop pending callbacks
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            owner.isPlaying = false;
            owner.uiHandler.removeCallbacksAndMessages(null);
        }
        // ACTION_UP always counts as consumed, even when the detector ignored it, so the view's
        // own touch handling does not run on release.
        return consumed || event.getAction() == MotionEvent.ACTION_UP;
    }
}
