/*
 * Listens for checks on the answer buttons of ActivityReadyDesign. All four action codes behave
 * the same way: when a button becomes checked it is passed to onAnswerChecked. An uncheck does
 * nothing, since getClass() has no effect.
 */
package app.quiz.listeners;

import android.widget.CompoundButton;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityReadyDesign;

public final class ReadyDesignCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final int action;
    public final ActivityReadyDesign activity;

    public ReadyDesignCheckListener(ActivityReadyDesign activityReadyDesign, int i) {
        this.action = i;
        this.activity = activityReadyDesign;
    }

    @Override
    public final void onCheckedChanged(CompoundButton radioButton, boolean z) {
        ActivityReadyDesign activityReadyDesign = this.activity;
        switch (action) {
            case 0:
                // Only the checked event counts. The uncheck fired on the previously chosen button
                // in a radio group is ignored, so each answer is handled once.
                if (z) {
                    activityReadyDesign.onAnswerChecked(radioButton);
                    return;
                } else {
                    activityReadyDesign.getClass();
                    return;
                }
            case 1:
                if (z) {
                    activityReadyDesign.onAnswerChecked(radioButton);
                    return;
                } else {
                    activityReadyDesign.getClass();
                    return;
                }
            case 2:
                if (z) {
                    activityReadyDesign.onAnswerChecked(radioButton);
                    return;
                } else {
                    activityReadyDesign.getClass();
                    return;
                }
            default:
                if (z) {
                    activityReadyDesign.onAnswerChecked(radioButton);
                    return;
                } else {
                    activityReadyDesign.getClass();
                    return;
                }
        }
    }
}
