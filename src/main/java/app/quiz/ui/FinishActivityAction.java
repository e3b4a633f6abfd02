/*
 * A dialog action that sets the given visibility state to false and then finishes the activity if
 * one was supplied. All three switch branches are identical, so kind has no effect on the result.
 */
package app.quiz.ui;

import android.app.Activity;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the dialog and closes the activity.
 */
public final class FinishActivityAction implements Function0 {

    public final int kind;

    public final Activity activity;

    /**
     * Compose state held by the caller. It is set to false before the activity check, so it is
     * cleared even when activity is null.
     */
    public final MutableState visibleState;

    public FinishActivityAction(Activity activity, MutableState state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.visibleState = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        Activity activity;

        switch (i) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                activity = this.activity;
                // A null activity is allowed; in that case only the state is changed and nothing
                // is closed.
                if (activity != null) {
                    activity.finish();
                }
                return unit;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                return unit;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                return unit;
        }
    }
}
