/*
 * Drives a one-second countdown for three different screens, with mode choosing the screen. Mode 0
 * shows a mm:ss countdown on the login screen and, when it ends, turns the main button into a
 * resend button. Mode 1 shows the days, hours, minutes and seconds left on the online quiz start
 * screen, and when time runs out it shows an expiry message and hides the alert card. Any other
 * mode feeds the remaining time into the Quran-page quiz and asks that screen for its results at
 * the end. Each branch casts host, so host must be the activity type that matches mode.
 */
package app.network.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import app.listeners.DispatchingClickListener;
import base.BaseActivity;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizOnQuranPage;

import java.util.concurrent.TimeUnit;

/** Timer for various activities */
public final class ActionCountdownTimer extends CountDownTimer {
    /**
     * Cast to a concrete activity in every tick and finish. A host that does not match mode throws
     * ClassCastException on the first tick.
     */
    public final BaseActivity host;
    public final int mode;

    /**
     * Login-only constructor with a fixed 240000 ms (four minutes) and mode 0.
     */
    public ActionCountdownTimer(ActivityLogin activity) {
        super(240000, 1000);
        this.mode = 0;
        this.host = activity;
    }

    /**
     * The caller picks the duration and mode, but the tick interval is always 1000 ms.
     */
    public ActionCountdownTimer(BaseActivity host, long millisInFuture, int mode) {
        super(millisInFuture, 1000);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0 -> {
                ActivityLogin a1 = (ActivityLogin) host;
                a1.mainButton.setText("ارسال مجدد کد");
                // After expiry, clicks go to a DispatchingClickListener built with code 2 and this
                // timer.
                a1.mainButton.setOnClickListener(new DispatchingClickListener(2, this));
                a1.timerText.setText("");
            }
            case 1 -> {
                ((ActivityOnlineQuizStart) host).dateText
                        .setText("زمان شرکت در آزمون به پایان رسیده است.");
                ((ActivityOnlineQuizStart) host).alertCard.setVisibility(View.GONE);
            }
            default -> {
                ((ActivityQuizOnQuranPage) host).showResults();
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        String timeFormatted1;
        switch (mode) {
            case 0 -> {
                // Minutes are whole minutes, and seconds are the remainder within the current
                // minute. For example, 185000 ms gives 3 and 185 − 180 = 5, shown as "03:05".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long seconds =
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(minutes);
                ((ActivityLogin) host).timerText
                        .setText(String.format("%02d:%02d", minutes, seconds));
            }
            case 1 -> {
                // The days part appears only when at least one full day remains. For example,
                // 90061000 ms gives days 1, total hours 25 − 24 = 1, total minutes 1501 − 1500 =
                // 1, and seconds 90061 − 90060 = 1.
                String daysPart =
                        TimeUnit.MILLISECONDS.toDays(millisUntilFinished) > 0
                                ? TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + " روز و "
                                : "";
                // Shown whenever total hours are above zero, so with more than a day left it can
                // read "0 ساعت" when the hour within the day is zero.
                String hoursPart =
                        daysPart
                                + (TimeUnit.MILLISECONDS.toHours(millisUntilFinished) > 0
                                        ? (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                                                        - TimeUnit.DAYS.toHours(
                                                                TimeUnit.MILLISECONDS
                                                                        .toDays(millisUntilFinished)))
                                                + " ساعت و "
                                        : "");
                String minutesPart =
                        hoursPart
                                + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) > 0
                                        ? (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                                        - TimeUnit.HOURS.toMinutes(
                                                                TimeUnit.MILLISECONDS
                                                                        .toHours(millisUntilFinished)))
                                                + " دقیقه و "
                                        : "");
                // The seconds part is always appended, even when it is zero, so the text is never
                // empty.
                timeFormatted1 =
                        minutesPart
                                + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                                - TimeUnit.MINUTES.toSeconds(
                                                        TimeUnit.MILLISECONDS.toMinutes(
                                                                millisUntilFinished)))
                                + " ثانیه ";
                ((ActivityOnlineQuizStart) host).dateText.setText(timeFormatted1);
            }
            // The fields named elapsedMinutes and elapsedSeconds receive the remaining time here.
            // For example, 125000 ms gives 2 and 5. answerText gets the seconds already used: a
            // question time of 3 minutes gives 180 − 125 = 55.
            default -> {
                ((ActivityQuizOnQuranPage) host).elapsedMinutes =
                        millisUntilFinished / (60 * 1000) /*min*/;
                ((ActivityQuizOnQuranPage) host).elapsedSeconds =
                        (millisUntilFinished / 1000) /*seconds*/ % 60;
                ((ActivityQuizOnQuranPage) host).timerText.setText(
                        ((ActivityQuizOnQuranPage) host)
                                        .twoDigitFormat
                                        .format(((ActivityQuizOnQuranPage) host).elapsedMinutes)
                                + ":"
                                + ((ActivityQuizOnQuranPage) host)
                                        .twoDigitFormat
                                        .format(((ActivityQuizOnQuranPage) host).elapsedSeconds));
                ((ActivityQuizOnQuranPage) host).answerText =
                        ((ActivityQuizOnQuranPage) host)
                                .twoDigitFormat
                                .format(
                                        ((ActivityQuizOnQuranPage) host).session.getQuestionTime() * 60L
                                                - millisUntilFinished / 1000);
            }
        }
    }
}
