/*
 * Forwards each touch on the view to the activity's gesture detector. Both branches return false,
 * so the event is not consumed and the view's own touch handling still runs.
 */
package app.quran.listeners;

import android.view.MotionEvent;
import android.view.View;

import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

public final class ExplainTouchListener implements View.OnTouchListener {
    public final ActivityAyeExplain activity;
    public final int kind;

    public ExplainTouchListener(ActivityAyeExplain activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                this.activity.gestureDetector.onTouchEvent(event);
                return false;
            default:
                this.activity.gestureDetector.onTouchEvent(event);
                return false;
        }
    }
}
