/*
 * Radio group listener whose callback copies the online design activity's static editingQuiz into
 * a local and drops it, changing no state.
 */
package app.quiz.listeners;

import android.widget.RadioGroup;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

public final class EmptyRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // only reads the activity's static quiz details; nothing changes
        QuizDetails currentQuiz = ActivityOnlineQuizDesign.editingQuiz;
    }
}
