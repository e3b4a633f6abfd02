/*
 * Handles taps on the quiz start screen according to the mode fixed at construction. Mode 0 runs
 * eligibility checks against the quiz held by the activity and the signed-in user. If they pass,
 * it either asks the server for the quiz's prepared questions or reports the quiz and builds
 * questions on the device from an ayah range. Any other mode puts the quiz into a static field of
 * the results screen and opens that screen. All inputs are read from the activity's public fields,
 * so quizDetails, dateFormat, appSettings and userSession must be set before a tap.
 */
package app.quiz.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import app.ui.toast.FancyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Click handler of the {@link ActivityOnlineQuizStart} screen.
 *
 * <p>Mode {@code 0} checks whether the user may take the quiz (single
 * attempt, city, age, start and end dates). If the quiz has ready
 * questions ({@code quiz.isHasAnswer()}) they are requested from the
 * server, otherwise they are loaded with {@link QuestionLoader}.
 *
 * <p>Any other mode opens {@link ListOfOnlineQuizResults}.
 */
public final class QuizStartClickListener implements View.OnClickListener {

    public final ActivityOnlineQuizStart activity;
    /**
     * Zero selects the start flow; every other value, including negative ones, selects the results
     * list.
     */
    public final int mode;

    public QuizStartClickListener(final ActivityOnlineQuizStart activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                handleStart();
                break;
            default:
                handleShowResults();
                break;
        }
    }

    private void handleStart() {
        Date current = new Date();
        Calendar.getInstance().setTime(current);
        DateFormat format = activity.dateFormat;
        try {
            // Both dates are parsed before any check, so an unparsable start or expiry string
            // sends the handler straight to the ParseException branch with no toast, even for a
            // user who would fail an earlier check.
            Date startdate = format.parse(activity.quizDetails.getDateStart());
            Date enddata = format.parse(activity.quizDetails.getDateExpire());
            // Only the first failing check shows a toast, and they run in this order:
            // single-attempt quiz already submitted, then province, then age, then the date
            // window.
            if (activity.quizDetails.getMultipleResult() == 0 && activity.quizDetails.getSubmitted() == 1) {
                FancyToast.makeStyledToast(
                        activity, "فقط یک بار میتوانید در این آزمون شرکت کنید",
                        1, 2).show();
            } else if (activity.quizDetails.getProvince() != 0 &&
                    (activity.appSettings.getCity(activity.userSession.getUser().getCityCode()) == null || activity.quizDetails.getProvince() != activity.appSettings.getCity(activity.userSession.getUser().getCityCode()).stateId)) {
                // A province of 0 means no restriction. Otherwise a user whose city code resolves
                // to no city, or to a city in another state, is rejected.
                FancyToast.makeStyledToast(
                        activity, "این آزمون برای کاربران شهر دیگری می باشد",
                        1, 2).show();
            } else if (activity.quizDetails.getAge() != 0 && activity.quizDetails.getAge() < activity.userSession.getUser().getAge()) {
                // An age of 0 disables the limit; otherwise the quiz age is an upper bound, e.g.
                // an age of 12 rejects a 13-year-old but admits a 12-year-old.
                FancyToast.makeStyledToast(
                        activity, "شما مجاز به شرکت در این آزمون نیستید",
                        1, 2).show();
            } else if (startdate != null && enddata != null) {
                // The window is inclusive at both ends: a current time equal to the start or the
                // expiry passes, because only a strictly later or earlier time is rejected.
                if (startdate.after(current)) {
                    FancyToast.makeStyledToast(
                            activity, "زمان آغاز آزمون فرا نرسیده است",
                            1, 4).show();
                } else if (current.after(enddata)) {
                    FancyToast.makeStyledToast(
                            activity, "مهلت شرکت در آزمون به پایان رسیده است",
                            1, 3).show();
                } else if (activity.quizDetails.hasAnswer()) {
                    Log.i("dsdsd", "qSet.isHasAnswer()");
                    // Quizzes with prepared questions request them by the quiz's unique id
                    // together with the user's id.
                    activity.sendRequest(
                            "https://quiz.example/api/v9/trytoget_readyqusetions.php",
                            activity.quizDetails.getUniqueId(),
                            activity.userSession.getUser().getUserId());
                } else {
                    // The quiz is first reported to the server by its numeric id. Questions are
                    // then generated from the ayahs between startId and endId, with both bounds
                    // passed as strings.
                    ActivityOnlineQuizStart.sendQuizRequest(
                            activity, "" + activity.quizDetails.getId());

                    ArrayList items = activity.appSettings.getAyahsInRange(
                            new String[]{"" + activity.quizDetails.getStartId(), "" + activity.quizDetails.getEndId()});

                    QuizGenerator loader = new QuizGenerator(
                            items, activity.quizDetails, activity.appSettings,
                            activity.dataStore, activity);
                    loader.startLoading(activity);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void handleShowResults() {
        Intent intent = new Intent(activity, ListOfOnlineQuizResults.class);
        // The quiz travels through a static field rather than the intent, so it must be set before
        // startActivity; only groupId is sent as an extra.
        ListOfOnlineQuizResults.defaultQuiz = activity.quizDetails;
        intent.putExtra("groupId", activity.groupId);
        Log.i("dfdf", "aoq:" + String.valueOf(activity.groupId));
        activity.startActivity(intent);
    }
}
