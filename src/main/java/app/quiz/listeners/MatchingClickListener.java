/*
 * Routes clicks on the matching-quiz screen to ActivityQuizMatching. Each view gets its own
 * listener, and the int given at construction picks the action. Five kinds select an item in the
 * left column. Five more, including any value not listed, select an item in the right column. The
 * remaining three kinds handle help, restart and sound, writing their results back into the
 * activity's fields.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.view.View;

import app.callbacks.DialogButtonListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizMatching;

public final class MatchingClickListener implements View.OnClickListener {
    /**
     * Action selector fixed at construction. Any value outside 0 to 11 falls to the default branch
     * and selects the second right-hand item.
     */
    public final int kind;
    public final ActivityQuizMatching activity;

    public MatchingClickListener(ActivityQuizMatching activityQuizMatching, int i) {
        this.kind = i;
        this.activity = activityQuizMatching;
    }

    @Override
    public final void onClick(View view) {
        // Indexes are zero-based and paired with their layout. Kinds 0 and 7 to 10 give left
        // indexes 0 to 4 (layoutA1 to A5). Kinds 11, default and 1 to 3 give right indexes 0 to 4
        // (layoutB1 to B5).
        switch (this.kind) {
            case 0:
                this.activity.selectLeft(0, this.activity.layoutA1);
                return;
            case 1:
                this.activity.selectRight(2, this.activity.layoutB3);
                return;
            case 2:
                this.activity.selectRight(3, this.activity.layoutB4);
                return;
            case 3:
                this.activity.selectRight(4, this.activity.layoutB5);
                return;
            case 4:
                ActivityQuizMatching activityQuizMatching = this.activity;
                // Acts only once the help count is zero or below: it shows a styled toast and
                // hides the help layout with INVISIBLE (4), which keeps its space. A positive
                // count leaves this click with no effect here.
                if (activityQuizMatching.session.getHelpCount() <= 0) {
                    FancyToast.makeStyledToast(activityQuizMatching.getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کرده ایید", 1, 2).show();
                    activityQuizMatching.helpLayout.setVisibility(4);
                }
                return;
            case 5:
                ActivityQuizMatching activityQuizMatching2 = this.activity;
                // Restarting needs confirmation. The dialog is not cancelable, so back or an
                // outside touch cannot dismiss it. The positive button uses MatchingDialogListener
                // kind 1, which checks expiry before restarting.
                AlertDialog.Builder builder = new AlertDialog.Builder(activityQuizMatching2);
                builder.setMessage("آیا می خواهید از نو شروع کنید؟");
                builder.setCancelable(false);
                builder.setPositiveButton("بله", new MatchingDialogListener(activityQuizMatching2, 1));
                builder.setNegativeButton("خیر", new DialogButtonListener(23));
                builder.create().show();
                return;
            case 6:
                ActivityQuizMatching activityQuizMatching3 = this.activity;
                // Toggles mute, changing the in-memory flag, the stored preference and the icon
                // together so they stay in step.
                if (!activityQuizMatching3.soundMuted) {
                    activityQuizMatching3.soundMuted = true;
                    activityQuizMatching3.prefsHelper.setMuted(true);
                    activityQuizMatching3.volumeIcon.setImageResource(R.drawable.ic_volume_off);
                    return;
                }
                activityQuizMatching3.soundMuted = false;
                activityQuizMatching3.prefsHelper.setMuted(false);
                activityQuizMatching3.volumeIcon.setImageResource(R.drawable.ic_volume_up);
                return;
            case 7:
                this.activity.selectLeft(1, this.activity.layoutA2);
                return;
            case 8:
                this.activity.selectLeft(2, this.activity.layoutA3);
                return;
            case 9:
                this.activity.selectLeft(3, this.activity.layoutA4);
                return;
            case 10:
                this.activity.selectLeft(4, this.activity.layoutA5);
                return;
            case 11:
                this.activity.selectRight(0, this.activity.layoutB1);
                return;
            default:
                this.activity.selectRight(1, this.activity.layoutB2);
                return;
        }
    }
}
