package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;

/**
 * One touch listener whose target is chosen by mode: 1 the hifz card's verse text, 2 the review
 * card's verse text; both feed every touch to the screen's gesture detector (GestureHandler 0 and
 * 2: swipes move between verses, a tap shows the verse) and keep the gesture.
 */
public final class GestureTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public GestureTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 1:
                ((ActivityHifzCard) this.target).gestureDetector.onTouchEvent(event);
                return true;
            case 2:
                ((ActivityMoroorCard) this.target).gestureDetector.onTouchEvent(event);
                return true;
            case 3:
                // The pay-out filter spinners: a user's touch arms their reload (SelectionListener 8
                // reads and clears isBusy); the touch itself goes on to the spinner.
                ((ActivityManagement) this.target).isBusy = true;
                return false;
            default:
                return false;
        }
    }
}
