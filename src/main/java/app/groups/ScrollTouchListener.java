/*
 * Touch listener that stops the parent view from intercepting touches while a gesture is in
 * progress on this view, so an inner scrollable area keeps the gesture. Parent interception is
 * allowed again on ACTION_UP.
 */
package app.groups;

import android.view.MotionEvent;
import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final int mode;

    public ScrollTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                // جلوگیری از رهگیری لمس توسط والد
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // سرپرست اجازه اسکرول را بازگرداند
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the view still handle the event itself, and the listener
                // only changes parent interception.
                return false;
            default:
                final int index = ActivityProfile.INVALID_ID;
                // جلوگیری از رهگیری لمس توسط والد
                v.getParent().requestDisallowInterceptTouchEvent(true);

                final int action = event.getAction();
                // Masking the action strips the pointer-index bits, so only the action type is
                // compared.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // سرپرست اجازه اسکرول را بازگرداند
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                break;
        }

        return false;
    }
}
