/*
 * Handles clicks on the puzzle quiz's dialog buttons, choosing the branch by the int given to the
 * constructor. Action 0 releases the activity's media player and finishes the activity. Any other
 * value restarts the quiz through regenerateQuiz. For a quiz whose getLocalOrGlobal() is 1, the
 * restart happens only when the expiry date has not passed and multiple results are allowed.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.ui.toast.FancyToast;

public final class PazelDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch: 0 exits, and any other value tries a restart.
     */
    public final int action;

    public final ActivityQuizPazel pazel;

    public PazelDialogClickListener(ActivityQuizPazel pazel, int i) {
        this.action = i;
        this.pazel = pazel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // The player is null until a sound has played.
                if (pazel.mediaPlayer != null) pazel.mediaPlayer.release();
                pazel.finish();
                return;
            default:
                ArrayList arrayList = ActivityQuizPazel.pendingQuestions;
                try {
                    // Online quizzes can only be restarted before the deadline and while retries are allowed
                    if (pazel.quizDetails.getLocalOrGlobal() == 1) {
                        Date date = new Date();
                        Calendar.getInstance().setTime(date);
                        // getDateExpire() is parsed with the activity's sdf2. The restart is
                        // refused with a toast if the current time is after that instant, or if
                        // getMultipleResult() is 0, even when the deadline is still ahead.
                        if (date.after(pazel.sdf2.parse(pazel.quizDetails.getDateExpire())) || pazel.quizDetails.getMultipleResult() == 0) {
                            FancyToast.makeStyledToast(pazel.getApplicationContext(), "مهلت شرکت در آزمون به پایان رسیده است", 1, 3).show();
                        } else {
                            pazel.regenerateQuiz();
                        }
                    } else {
                        pazel.regenerateQuiz();
                    }
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
