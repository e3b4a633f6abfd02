/*
 * Acts as a one-shot pre-draw hook. On the first pre-draw it unregisters itself. It then checks
 * whether the behavior's current state still equals the state captured at construction. Only then
 * does it call onExpandedStateChange on the ExpandableBehavior for the stored widget and view,
 * with false as the last argument.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View currentView;
    public final int expectedState;
    public final t4.a_2 fab;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View view, int expectedState, t4.a_2 widget) {
        this.behavior = expandableBehavior;
        this.currentView = view;
        this.expectedState = expectedState;
        this.fab = widget;
    }

    @Override
    public final boolean onPreDraw() {
        // The listener is removed before the check, so it runs once even when the state no longer
        // matches.
        this.currentView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.currentState == this.expectedState) {
            ExpandableBehavior bottomAppBarExpandableBehavior = this.behavior;
            t4.a_2 widget = this.fab;
            bottomAppBarExpandableBehavior.onExpandedStateChange((View) widget, this.currentView, ((FloatingActionButton) widget).y.a, false);
        }
        // Returning false cancels the current drawing pass, so the view is drawn on a later pass.
        return false;
    }
}
