/*
 * Runs one delayed step of ActivityQuizOnQuranPage, chosen by kind. Kinds 0 and 2 move to the next
 * question while one remains. After the last question, kind 0 shows the results, while kind 2
 * shows them only in exam mode and closes the activity otherwise. Kind 1 restores the answer
 * state. Any other kind dismisses the loading dialog and, in automatic exam mode, schedules a kind
 * 0 step. The steps that move on read and write the activity's questionIndex and questions list.
 */
package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

public final class QuizPageRunnable implements Runnable {
    public final int kind;
    public final ActivityQuizOnQuranPage activity;

    public QuizPageRunnable(ActivityQuizOnQuranPage activityQuizOnQuranPage, int i) {
        this.kind = i;
        this.activity = activityQuizOnQuranPage;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityQuizOnQuranPage activityQuizOnQuranPage = this.activity;
                int i = activityQuizOnQuranPage.questionIndex;
                // The index counts from 0, so with 5 questions the indices 0 to 3 advance and
                // index 4 ends the quiz. An empty list goes straight to showResults.
                if (i < activityQuizOnQuranPage.questions.size() - 1) {
                    activityQuizOnQuranPage.questionIndex = i + 1;
                    activityQuizOnQuranPage.loadQuestion();
                    return;
                }
                activityQuizOnQuranPage.showResults();
                return;
            case 1:
                ActivityQuizOnQuranPage activityQuizOnQuranPage2 = this.activity;
                activityQuizOnQuranPage2.restoreAnswerState();
                return;
            case 2:
                ActivityQuizOnQuranPage activityQuizOnQuranPage3 = this.activity;
                int i3 = activityQuizOnQuranPage3.questionIndex;
                if (i3 < activityQuizOnQuranPage3.questions.size() - 1) {
                    activityQuizOnQuranPage3.questionIndex = i3 + 1;
                    activityQuizOnQuranPage3.loadQuestion();
                    return;
                } else if (activityQuizOnQuranPage3.examMode) {
                    activityQuizOnQuranPage3.showResults();
                    return;
                } else {
                    activityQuizOnQuranPage3.finish();
                    return;
                }
            default:
                ActivityQuizOnQuranPage activityQuizOnQuranPage4 = this.activity;
                activityQuizOnQuranPage4.dismissLoadingDialog();
                // In automatic exam mode, move on to the next question after a short delay
                if (activityQuizOnQuranPage4.examMode && activityQuizOnQuranPage4.session.getManualOrAuto() != 0) {
                    // Posts a kind 0 step to the activity's handler 700 milliseconds later; that
                    // step either advances or shows the results.
                    activityQuizOnQuranPage4.handler.postDelayed(new QuizPageRunnable(activityQuizOnQuranPage4, 0), 700);
                    return;
                }
                return;
        }
    }
}
