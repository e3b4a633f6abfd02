/*
 * Immutable holder for the quiz design activity, a boolean flag and two text views; the
 * constructor stores each argument unchanged in a public final field.
 */
package app.quiz.listeners;

import android.widget.TextView;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

public final class DateRangeViews {
    public final boolean forStart;

    public final ActivityOnlineQuizDesign design;

    public final TextView startView;

    public final TextView endView;

    public DateRangeViews(ActivityOnlineQuizDesign activity, boolean z, TextView textView, TextView textView2) {
        this.design = activity;
        this.forStart = z;
        this.startView = textView;
        this.endView = textView2;
    }
}
