/*
 * Reacts to check changes on the offline quiz design screen, choosing by the kind given at
 * construction. Kind 0 asks the activity to refresh its toggle states; any other kind shows the
 * time input when the box is checked and hides it with GONE otherwise, so that the hidden field
 * takes up no layout space.
 */
package app.quiz.listeners;

import android.view.View;
import android.widget.CompoundButton;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;

public final class OfflineQuizCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ActivityOFFlineQuizDesign design;

    public OfflineQuizCheckedListener(ActivityOFFlineQuizDesign design, int kind) {
        this.kind = kind;
        this.design = design;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {
        final ActivityOFFlineQuizDesign design = this.design;
        switch (this.kind) {
            case 0: {
                int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                design.refreshToggleStates();
                break;
            }
            default: {
                int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                if (isChecked) {
                    design.timeInputLayout.setVisibility(View.VISIBLE);
                } else {
                    design.timeInputLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
