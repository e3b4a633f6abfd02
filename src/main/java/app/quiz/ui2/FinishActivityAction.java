package app.quiz.ui2;

import android.app.Activity;

/**
 * Hides the dialog and closes the activity.
 */
public final class FinishActivityAction implements x6.a_2 {

    public final int kind;

    public final Activity activity;

    public final Y.Z_2 visibleState;

    public FinishActivityAction(Activity activity, Y.Z_2 state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.visibleState = state;
    }

    @Override
    public final Object a() {
        // Every kind does the same thing. The dialog is hidden first, then the activity is
        // finished if one was given. A null activity only hides the dialog.
        int i = this.kind;
        Object unit = k6.m_2.a;
        Activity activity;

        switch (i) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                activity = this.activity;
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
