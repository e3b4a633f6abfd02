/*
 * Consumes every touch by returning true for kind 0, kind 1 and any other value except 2, which
 * stops the view's own touch handling; only kind 2 returns false and lets events pass through.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int kind;

    public TouchConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return false;
            default:
                return true;
        }
    }
}
