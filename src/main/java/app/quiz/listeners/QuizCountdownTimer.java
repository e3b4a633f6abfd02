/*
 * Runs a one-second countdown for a quiz screen: kind 0 updates ActivityQuiz and any other kind
 * updates the typing quiz. Each tick stores the remaining time on the activity, so a later timer
 * can resume from that point, and shows the elapsed minutes and seconds. When time runs out, the
 * activity's finish routine is called.
 */
package app.quiz.listeners;

import android.os.CountDownTimer;

import base.BaseActivity;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuiz;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizTyping;

import java.util.Locale;

public final class QuizCountdownTimer extends CountDownTimer {
    public final int kind;
    public final BaseActivity host;
    /**
     * Elapsed time is computed as durationMillis minus the remaining time plus baseMillis.
     */
    public final long durationMillis;
    public final long baseMillis;

    public QuizCountdownTimer(BaseActivity host, long millisInFuture, long durationMillis, long baseMillis, int kind) {
        super(millisInFuture, 1000L);
        this.kind = kind;
        this.host = host;
        this.durationMillis = durationMillis;
        this.baseMillis = baseMillis;
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0: {
                ActivityQuiz activity = (ActivityQuiz) this.host;
                // When time runs out, the shown and the elapsed time are set to the full question
                // time (e.g. 5 becomes "5:00") before finishing.
                activity.typedAnswer = activity.settings.getQuestionTime() + ":00";
                activity.elapsedMinutes = activity.settings.getQuestionTime();
                activity.elapsedSeconds = 0;
                activity.finishQuiz();
                return;
            }
            default: {
                ActivityQuizTyping activityQuizTyping = (ActivityQuizTyping) this.host;
                // Works like kind 0 but for the typing quiz: the full question time is recorded
                // before finishquiz() runs.
                activityQuizTyping.inputtext = activityQuizTyping.question_set.getQuestionTime() + ":00";
                activityQuizTyping.elapsedMinutes = activityQuizTyping.question_set.getQuestionTime();
                activityQuizTyping.elapsedSeconds = 0;
                activityQuizTyping.finishquiz();
                return;
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long base = this.baseMillis;
        long duration = this.durationMillis;
        BaseActivity host = this.host;
        switch (this.kind) {
            case 0: {
                ActivityQuiz activity = (ActivityQuiz) host;
                // The remaining time is kept so a later startCountdown can resume from it.
                activity.startTime = millisUntilFinished;
                // Example: durationMillis 300000, baseMillis 60000 and 250000 ms left give 110000
                // ms elapsed. That is 1 minute and 110 total seconds, whose seconds part is 50,
                // shown as "01 : 50".
                long minutes = (duration - millisUntilFinished + base) / 60000;
                activity.elapsedMinutes = minutes;
                long totalSeconds = ((duration - millisUntilFinished) + base) / 1000;
                activity.elapsedSeconds = totalSeconds % 60;
                activity.typedAnswer = String.format(Locale.US, "%02d : %02d", Long.valueOf(minutes), Long.valueOf(totalSeconds % 60));
                activity.timerText.setText(activity.typedAnswer);
                return;
            }
            default: {
                ActivityQuizTyping activityQuizTyping = (ActivityQuizTyping) host;
                activityQuizTyping.timer = millisUntilFinished;
                long minutes = (duration - millisUntilFinished + base) / 60000;
                activityQuizTyping.elapsedMinutes = minutes;
                long totalSeconds = ((duration - millisUntilFinished) + base) / 1000;
                activityQuizTyping.elapsedSeconds = totalSeconds % 60;
                activityQuizTyping.inputtext = String.format(Locale.US, "%02d : %02d", Long.valueOf(minutes), Long.valueOf(totalSeconds % 60));
                activityQuizTyping.txt_timer.setText(activityQuizTyping.inputtext);
                return;
            }
        }
    }
}
