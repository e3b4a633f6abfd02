/*
 * Handles positive-button clicks in the quiz screen's dialogs. Action 0 closes the activity, and
 * any other action decides whether the quiz may be started again.
 */
package app.quiz.listeners;

import android.content.DialogInterface;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class QuizDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ActivityQuiz quiz;

    public QuizDialogClickListener(ActivityQuiz quiz, int action) {
        this.action = action;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityQuiz activity = this.quiz;
        switch (this.action) {
            case 0: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                activity.finish();
                return;
            }
            default: {
                ArrayList questionPool = ActivityQuiz.questionPool;
                try {
                    // The expiry and single-attempt rules are checked only when getLocalOrGlobal()
                    // is 1; any other value starts at once through startQuizOrConfirm().
                    if (activity.settings.getLocalOrGlobal() == 1) {
                        Date date = new Date();
                        Calendar.getInstance().setTime(date);
                        // The expiry string is parsed with the activity's dateFormat, and a click
                        // strictly after that moment is refused.
                        if (date.after(activity.dateFormat.parse(activity.settings.getDateExpire()))) {
                            FancyToast.makeStyledToast(activity, "مهلت شرکت در آزمون به پایان رسیده است", 1, 3).show();
                            return;
                        } else if (activity.settings.getMultipleResult() == 0) {
                            FancyToast.makeStyledToast(activity, "فقط یکبار میتوانید در آزمون شرکت کنید", 1, 3).show();
                            return;
                        } else {
                            activity.startQuizOrConfirm();
                            return;
                        }
                    }
                    activity.startQuizOrConfirm();
                    return;
                } catch (ParseException e) {
                    // An unparsable expiry date only logs the stack trace, so the quiz does not
                    // start.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
