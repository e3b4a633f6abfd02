package app.quiz.listeners;

import android.view.View;
import android.widget.RadioGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

/**
 * Serves three kinds of radio group. kind picks the branch, and target must be of the matching
 * type or the cast throws ClassCastException: the offline activity for 0, the online activity for
 * 1, an AnswerState otherwise.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;      // 0=quiz offline, 1=quiz online, other=answer choice
    public final Object target;

    public RadioCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                int decision = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                ((ActivityOFFlineQuizDesign) target).updateCountVisibility();
                return;
            }
            case 1: {
                QuizDetails currentQuiz = ActivityOnlineQuizDesign.editingQuiz;
                ActivityOnlineQuizDesign design = (ActivityOnlineQuizDesign) target;
                // the question count is only asked for the "center" typing mode
                if (checkedId != R.id.tp_all && checkedId != R.id.tp_start && checkedId != R.id.tp_end) {
                    // An id outside the four typing modes leaves the count section as it was.
                    if (checkedId == R.id.tp_center) {
                        design.countLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    design.countLayout.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // The four answer buttons map to indices 0 to 3. Any other id, including -1 when
                // the group is cleared, stores -1.
                AnswerState holder = (AnswerState) target;
                if (checkedId == R.id.rb_ans1) {
                    holder.trueAns = 0;
                } else if (checkedId == R.id.rb_ans2) {
                    holder.trueAns = 1;
                } else if (checkedId == R.id.rb_ans3) {
                    holder.trueAns = 2;
                } else if (checkedId == R.id.rb_ans4) {
                    holder.trueAns = 3;
                } else {
                    holder.trueAns = -1;
                }
                return;
            }
        }
    }
}
