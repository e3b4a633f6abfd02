package app.listeners2;

import android.view.MotionEvent;

import gesture.TouchInterceptor;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

public final class HifzTouchForwarder implements TouchInterceptor {
    public final ActivityHifzList activity;

    public HifzTouchForwarder(ActivityHifzList activityHifzList) {
        this.activity = activityHifzList;
    }

    @Override
    public final boolean onInterceptTouch(MotionEvent motionEvent) {
        // Every event is fed to the gesture detector. Returning false means this interceptor never
        // takes the event.
        this.activity.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
    }
}
