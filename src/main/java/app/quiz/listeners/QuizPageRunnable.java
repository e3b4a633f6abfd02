package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

/**
 * Delayed steps of the quiz on the mushaf page, chosen by mode: 1 applies the current question to
 * the page now shown (restoreAnswerState); 2 goes on to the next question after a typed answer; any
 * other value (3) does the same after a multiple-choice answer, closing the answer dialog and
 * letting the cards be tapped again. Past the last question loadQuestion shows the results.
 */
public final class QuizPageRunnable implements Runnable {
    public final int mode;
    public final ActivityQuizOnQuranPage page;

    public QuizPageRunnable(ActivityQuizOnQuranPage page, int mode) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public void run() {
        ActivityQuizOnQuranPage page = this.page;
        if (page.isFinishing()) {
            return;
        }
        switch (this.mode) {
            case 1:
                page.restoreAnswerState();
                return;
            case 2:
                page.questionIndex++;
                page.loadQuestion();
                return;
            default:
                page.canNavigate = true;
                page.dismissLoadingDialog();
                page.questionIndex++;
                page.loadQuestion();
        }
    }
}
