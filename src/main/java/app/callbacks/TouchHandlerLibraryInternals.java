package app.callbacks;

import android.view.MotionEvent;

// appcompat ListPopupWindow's PopupTouchInterceptor, R8-merged into TouchHandler's default mode; the served
// library holds it and nothing of the app constructs that mode, so this file stays out of the build.
final class TouchHandlerLibraryInternals {
    Object owner;

    boolean onTouch(MotionEvent motionEvent) {
        switch (0) {
            default:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                r.x0_2 popupPanel = (r.x0_2) this.owner;

                // Only a press inside the view's bounds counts: 0 <= x < width and 0 <= y <
                // height.
                if (action == MotionEvent.ACTION_DOWN &&
                        popupPanel.J != null &&
                        popupPanel.J.isShowing() &&
                        x >= 0 && x < popupPanel.J.getWidth() &&
                        y >= 0 && y < popupPanel.J.getHeight()) {

                    // The runnable fires 250 ms after the press. Releasing earlier cancels it, so
                    // only a hold triggers it.
                    popupPanel.F.postDelayed(popupPanel.B, 250L);
                    return false;
                }

                if (action == MotionEvent.ACTION_UP) {
                    popupPanel.F.removeCallbacks(popupPanel.B);
                }

                // False is always returned, so the touch still reaches the view's normal handling.
                return false;
        }
    }
}
