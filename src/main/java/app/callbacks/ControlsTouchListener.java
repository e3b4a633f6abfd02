/*
 * On each touch-down it shows the playback controls and restarts a three-second timer that runs
 * hideRunnable, so the controls hide three seconds after the last tap.
 */
package app.callbacks;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;


public final class ControlsTouchListener implements View.OnTouchListener {

    public final LinearLayout controls;
    public final Handler handler;
    public final DispatchRunnable hideRunnable;

    public ControlsTouchListener(LinearLayout controls, Handler handler, DispatchRunnable hideRunnable) {
        this.controls = controls;
        this.handler = handler;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            controls.setVisibility(View.VISIBLE);
            // Removing the pending post first keeps a single timer, so an earlier tap cannot hide
            // the controls too soon.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000);
        }
        return true;
    }
}
