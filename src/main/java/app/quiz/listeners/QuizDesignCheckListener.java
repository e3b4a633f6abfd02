/*
 * Reacts to check changes on several toggles of the quiz design activity, choosing its behaviour
 * by the action code fixed at construction. Each branch reads or writes the activity's views and
 * fields directly, so those views must already be set up when a toggle fires.
 */
package app.quiz.listeners;

import android.view.View;
import android.widget.CompoundButton;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

public final class QuizDesignCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public final ActivityOnlineQuizDesign design;

    public QuizDesignCheckListener(ActivityOnlineQuizDesign activity, int i) {
        this.action = i;
        this.design = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // 8 and 0 are View.GONE and View.VISIBLE; only the action 3 branch uses i.
        int i = 8;
        ActivityOnlineQuizDesign design = this.design;
        int i2 = this.action;
        if (i2 == 0) {
            // Action 0: while readyCheck is on, this box cannot be turned on and unchecks itself
            // at once.
            if (design.readyCheck.isChecked() && z) {
                compoundButton.setChecked(false);
            }
        } else if (i2 == 1) {
            QuizDetails unused = ActivityOnlineQuizDesign.editingQuiz;
            design.refreshModeState();
        } else if (i2 == 2) {
            if (z) {
                // Action 2: turning this box on switches readyCheck off and leaves ready mode
                // before the mode state is refreshed.
                if (design.readyCheck.isChecked()) {
                    design.readyCheck.setChecked(false);
                    design.setReadyMode(false);
                }
            } else {
                QuizDetails unused2 = ActivityOnlineQuizDesign.editingQuiz;
            }
            design.refreshModeState();
        } else if (i2 == 3) {
            QuizDetails unused3 = ActivityOnlineQuizDesign.editingQuiz;
            View view = design.scoresLayout;
            if (view != null) {
                // Action 3: scoresLayout is shown while checked and hidden when unchecked.
                if (z) {
                    i = 0;
                }
                view.setVisibility(i);
            }
        } else if (i2 != 4) {
            QuizDetails unused4 = ActivityOnlineQuizDesign.editingQuiz;
            if (z) {
                View view2 = design.timeInputLayout;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                design.minLabel.setVisibility(0);
                design.timeEdit.setVisibility(0);
                return;
            }
            View view3 = design.timeInputLayout;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            design.minLabel.setVisibility(8);
            design.timeEdit.setVisibility(8);
        } else {
            // Action 4: unchecking forces limitSwitch back on; either way limitLayout is made
            // visible.
            if (z) {
                QuizDetails unused5 = ActivityOnlineQuizDesign.editingQuiz;
            } else {
                design.limitSwitch.setChecked(true);
            }
            View view4 = design.limitLayout;
            if (view4 != null) {
                view4.setVisibility(0);
            }
        }
    }
}
