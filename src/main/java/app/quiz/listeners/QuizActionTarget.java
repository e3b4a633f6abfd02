/*
 * Immutable pair of the design activity and an int action code; the click listener hands one to
 * requestPageList.
 */
package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

public final class QuizActionTarget {
    public final int action;

    public final ActivityOnlineQuizDesign design;

    public QuizActionTarget(ActivityOnlineQuizDesign activity, int i) {
        this.action = i;
        this.design = activity;
    }
}
