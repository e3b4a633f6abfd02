/*
 * Handles the buttons of ActivityQuizTyping's dialogs. Action 0 releases the media player and
 * closes the activity, while any other action restarts the quiz through lod(), unless a global
 * exam's deadline has passed or it allows only one result.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import app.ui.toast.FancyToast;

public final class QuizTypingDialogListener implements DialogInterface.OnClickListener
{
    public final int action;
    public final ActivityQuizTyping activity;

    public QuizTypingDialogListener(ActivityQuizTyping activityQuizTyping, int i) {
        this.action = i;
        this.activity = activityQuizTyping;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityQuizTyping activityQuizTyping = this.activity;
        switch (action) {
            case 0:
                // The media player, if an answer sound made one, is released before the activity
                // finishes.
                if (activityQuizTyping.mp != null) activityQuizTyping.mp.release();
                activityQuizTyping.finish();
                return;
            default:
                ArrayList cache = ActivityQuizTyping.qutionarraystatic;
                try {
                    // A value of 1 from getLocalOrGlobal marks a question set that has a deadline
                    // and a result policy. Other sets restart without any checks.
                    if (activityQuizTyping.question_set.getLocalOrGlobal() == 1) {
                        Date date = new Date();
                        Calendar.getInstance().setTime(date);
                        // The expiry string is parsed with the activity's SystemDate format. A
                        // restart is refused if the current time is after that date or if
                        // getMultipleResult() is 0.
                        if (date.after(activityQuizTyping.SystemDate.parse(activityQuizTyping.question_set.getDateExpire())) || activityQuizTyping.question_set.getMultipleResult() == 0) {
                            FancyToast.makeStyledToast(activityQuizTyping.getApplicationContext(), "مهلت شرکت در آزمون به پایان رسیده است", 1, 3).show();
                            return;
                        } else {
                            activityQuizTyping.lod();
                            return;
                        }
                    }
                    activityQuizTyping.lod();
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
