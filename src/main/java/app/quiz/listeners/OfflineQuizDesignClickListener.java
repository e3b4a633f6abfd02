/*
 * Click handler for the two verse range buttons of the offline quiz design screen. Kind 0 calls
 * generateQuiz with 1 and an OfflineQuizResultListener of kind 0, which sets the start verse. Any
 * other kind passes 2 and a listener of kind 1, which sets the end verse.
 */
package app.quiz.listeners;

import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;

public final class OfflineQuizDesignClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityOFFlineQuizDesign design;
    public final int position;
    public final int level;

    public OfflineQuizDesignClickListener(ActivityOFFlineQuizDesign design, int i, int level, int kind) {
        this.kind = kind;
        this.design = design;
        this.position = i;
        this.level = level;
    }

    @Override
    public final void onClick(View view) {
        // level goes to generateQuiz as its mode argument and position as its index, unchanged for
        // the whole life of this instance.
        final int mode = this.level;
        final int index = this.position;
        final ActivityOFFlineQuizDesign design = this.design;
        switch (this.kind) {
            case 0: {
                int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                design.generateQuiz(index, 1, mode, new OfflineQuizResultListener(design, 0));
                break;
            }
            default: {
                int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                design.generateQuiz(index, 2, mode, new OfflineQuizResultListener(design, 1));
                break;
            }
        }
    }
}
