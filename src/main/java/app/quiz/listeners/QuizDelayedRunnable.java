/*
 * Runs a deferred quiz-screen step chosen by the action number. Action 0 moves to the next
 * question and shows it, and actions 1 to 3 and any other value call adjustAnswerLines with 1, 2,
 * 3 or 4.
 */
package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;

import java.util.ArrayList;

public final class QuizDelayedRunnable implements Runnable {
    public final int action;
    public final ActivityQuiz quiz;

    public QuizDelayedRunnable(ActivityQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void run() {
        ActivityQuiz activity = this.quiz;
        switch (this.action) {
            case 0:
                // Advances unconditionally, unlike the next button, which finishes the quiz on the
                // last question.
                activity.questionIndex++;
                activity.showQuestion();
                return;
            case 1: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                activity.adjustAnswerLines(1);
                return;
            }
            case 2: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                activity.adjustAnswerLines(2);
                return;
            }
            case 3: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                activity.adjustAnswerLines(3);
                return;
            }
            default: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                activity.adjustAnswerLines(4);
                return;
            }
        }
    }
}
