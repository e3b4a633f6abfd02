/*
 * Receives the verse chosen through generateQuiz and stores it as one end of the offline quiz
 * range. Kind 0 sets the activity's startBound and relabels azButton; other kinds set endBound and
 * relabel taButton. Each label is built from the verse's shaye and sname fields.
 */
package app.quiz.listeners;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;

import app.model.Verse;

import java.text.MessageFormat;

public final class OfflineQuizResultListener implements QuizResultCallback {
    public final int kind;
    public final ActivityOFFlineQuizDesign design;

    public OfflineQuizResultListener(ActivityOFFlineQuizDesign design, int kind) {
        this.kind = kind;
        this.design = design;
    }

    @Override
    public final void onResult(Verse verse) {
        final ActivityOFFlineQuizDesign design = this.design;
        switch (this.kind) {
            case 0: {
                // A null verse leaves the current bound and the button text unchanged.
                if (verse != null) {
                    design.startBound = verse;
                    design.azButton.setText(MessageFormat.format("از آیه {0} {1}", Integer.valueOf(verse.shaye), design.startBound.sname));
                } else {
                    int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                    design.getClass();
                }
                break;
            }
            default: {
                if (verse != null) {
                    design.endBound = verse;
                    design.taButton.setText(MessageFormat.format("تا آیه {0} {1}", Integer.valueOf(verse.shaye), design.endBound.sname));
                } else {
                    int defaultFlag = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                    design.getClass();
                }
                break;
            }
        }
    }
}
