/*
 * Handles a button of the matching quiz's dialogs, chosen by kind. Kind 0 releases the media
 * player and closes the screen. Any other kind restarts the quiz after checking whether a global
 * quiz may still be taken.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizMatching;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public final class MatchingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityQuizMatching activity;

    public MatchingDialogListener(ActivityQuizMatching activityQuizMatching, int i) {
        this.kind = i;
        this.activity = activityQuizMatching;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ActivityQuizMatching activity = this.activity;
                // The player is released before finish() so it is not left holding resources after
                // the screen closes.
                activity.mediaPlayer.release();
                activity.finish();
                return;
            default:
                ActivityQuizMatching activityQuizMatching = this.activity;
                try {
                    // Global quizzes (value 1) are blocked once now is past the parsed expiry, or
                    // when getMultipleResult is 0. Local quizzes restart directly. An expiry
                    // string that fails to parse lands in the ParseException catch, so nothing
                    // restarts and no message is shown.
                    if (activityQuizMatching.session.getLocalOrGlobal() == 1) {
                        Date date = new Date();
                        Calendar.getInstance().setTime(date);
                        if (date.after(activityQuizMatching.dateTimeFormat.parse(activityQuizMatching.session.getDateExpire())) || activityQuizMatching.session.getMultipleResult() == 0) {
                            FancyToast.makeStyledToast(activityQuizMatching.getApplicationContext(), "مهلت شرکت در آزمون به پایان رسیده است", 1, 3).show();
                        } else {
                            activityQuizMatching.restartQuiz();
                        }
                    } else {
                        activityQuizMatching.restartQuiz();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }
    }
}
