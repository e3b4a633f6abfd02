/*
 * Wraps one quiz-on-page activity in a final field so that other objects can hold it and pass it
 * along as a single value.
 */
package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

public final class ActivityHolder {
    public final ActivityQuizOnQuranPage page;

    public ActivityHolder(ActivityQuizOnQuranPage page) {
        this.page = page;
    }
}
