/*
 * Passes every touch that reaches a RecyclerView to the activity's gesture detector without
 * consuming it.
 */
package app.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

public final class HifzTouchForwarder implements RecyclerView.OnItemTouchListener {
    public final ActivityHifzList activity;

    public HifzTouchForwarder(ActivityHifzList activityHifzList) {
        this.activity = activityHifzList;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning false never intercepts, so the RecyclerView and its children still receive the
        // event. For the same reason onTouchEvent below is never called.
        this.activity.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
