/*
 * Check-change listener that shows the offline design activity's limit section whenever the button
 * is checked and, in the usual case, hides it when unchecked.
 */
package app.quiz.listeners;

import android.view.View;
import android.widget.CompoundButton;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;

public final class TimerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityOFFlineQuizDesign activity;
    /**
     * Fixed at construction; any value other than 0 always lets unchecking hide the section.
     */
    public final int position;

    public TimerToggleListener(ActivityOFFlineQuizDesign activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int decision = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
        if (isChecked) {
            activity.limitLayout.setVisibility(View.VISIBLE);
        } else {
            // For position 0 with plan mode 0 the limit switch is turned back on and its section stays visible.
            if (position == 0 && activity.planMode == 0) {
                activity.limitSwitch.setChecked(true);
                activity.limitLayout.setVisibility(View.VISIBLE);
            } else {
                activity.limitLayout.setVisibility(View.GONE);
            }
        }
    }
}
