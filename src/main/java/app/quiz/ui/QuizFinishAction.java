/*
 * Callback that ends a quiz. With mode 0 it only finishes the activity. Otherwise it stops the
 * countdown, records the finish time as a Jalali date plus clock time, derives spent and remaining
 * time, counts right and wrong answers, saves the result locally when asked, and opens
 * ActivityQuizEnd. Results reach the end screen both as intent extras and through static fields on
 * ActivityQuizEnd, which are set before the activity is started.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import calendar.JalaliCalendar;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class QuizFinishAction implements Function0 {

    public final int mode;

    public final ActivityQuizCompose activity2;

    public final QuizViewModel viewModel;

    public final QuizDetails settings;

    public final ArrayList questions;

    public final int groupId;

    public QuizFinishAction(int mode, ActivityQuizCompose activity2, QuizViewModel viewModel, QuizDetails settings, ArrayList questions, int groupId) {
        this.mode = mode;
        this.activity2 = activity2;
        this.viewModel = viewModel;
        this.settings = settings;
        this.questions = questions;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke() {
        int falseCount = 0;
        ActivityQuizCompose activity = this.activity2;
        if (this.mode == 0) {
            activity.finish();
        } else {
            ArrayList allQuestions = ActivityQuizCompose.questions;
            QuizViewModel viewModel = this.viewModel;
            // Cancelling is skipped when no timer was ever created; timerRunning is cleared either
            // way.
            CountDownTimer countDownTimer = viewModel.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            viewModel.timerRunning = false;
            // Formatting uses a fixed English locale, so the yyyy-MM-dd text always has the digit
            // positions the substrings below rely on (0-4 year, 5-7 month, 8-10 day), whatever the
            // device locale.
            Locale locale = Locale.ENGLISH;
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
            DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            new JalaliCalendar();
            Date now = new Date();
            String time = timeFormat.format(now);
            String dateTime = dateTimeFormat.format(now);
            String yearText = dateTime.substring(0, 4);
            int year = Integer.parseInt(yearText);
            String monthText = dateTime.substring(5, 7);
            int month = Integer.parseInt(monthText);
            String dayText = dateTime.substring(8, 10);
            // Finish time is stored as a Jalali (Shamsi) date
            int[] jalaliDate = JalaliCalendar.gregorianToJalali(year, month, Integer.parseInt(dayText));
            // The finish stamp is the three parts of the converted date joined by slashes, then a
            // space and the HH:mm clock time.
            String finishClock = jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2] + " " + time;
            QuizDetails quizDetails = this.settings;
            quizDetails.setFinishClockShamsi(finishClock);
            // remainingTimeRo is read as milliseconds. With a question time of 10 minutes and
            // 125000 ms left, remainingSeconds is 125 and spentSeconds is 600 - 125 = 475. Spent
            // time is then formatted as 07:55 and remaining time as 02:05. A remaining time larger
            // than the total clamps spent time to 0.
            long remainingSeconds = ((Number) viewModel.remainingTimeRo.getValue()).longValue() / 1000;
            long spentSeconds = quizDetails.getQuestionTime() * 60 - remainingSeconds;
            if (spentSeconds < 0L) {
                spentSeconds = 0L;
            }
            long secondsPerMinute = 60;
            long spentMinutes = spentSeconds / secondsPerMinute;
            long spentRest = spentSeconds % secondsPerMinute;
            Locale formatLocale = Locale.US;
            quizDetails.setTimeSpent(String.format(formatLocale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(spentMinutes), Long.valueOf(spentRest)}, 2)));
            // The grade receives the remaining seconds, which is 125 in the example above.
            quizDetails.setGrade((int) remainingSeconds);
            long remainingMinutes = remainingSeconds / secondsPerMinute;
            long remainingRest = remainingSeconds % secondsPerMinute;
            quizDetails.setRemainingTime(String.format(formatLocale, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(remainingMinutes), Long.valueOf(remainingRest)}, 2)));
            QuizDetails settingsForTrue = viewModel.settings;
            // settings is a late-initialized property, so reading it before it has been set throws
            // UninitializedPropertyAccessException here.
            if (settingsForTrue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            int manualOrAuto = settingsForTrue.getManualOrAuto();
            MutableStateFlow questionStates = viewModel.questions;
            int trueCount;
            // Answers are counted only when manualOrAuto is non-zero; otherwise both counts stay
            // 0.
            if (manualOrAuto != 0) {
                Iterable states = (Iterable) questionStates.getValue();
                if (!(states instanceof Collection) || !((Collection) states).isEmpty()) {
                    trueCount = 0;
                    for (QuizQuestionState state : (Iterable<QuizQuestionState>) states) {
                        int answer = state.userAnswerIndex;
                        // An answer index of -1 counts toward neither total, and an index equal to
                        // correctAnswerIndex counts as true. The ++trueCount < 0 test throws if
                        // the counter wraps past Integer.MAX_VALUE.
                        if (answer != -1 && answer == state.correctAnswerIndex && ++trueCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                } else {
                    trueCount = 0;
                }
            } else {
                trueCount = 0;
            }
            QuizDetails settingsForFalse = viewModel.settings;
            if (settingsForFalse == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            if (settingsForFalse.getManualOrAuto() != 0) {
                Iterable states = (Iterable) questionStates.getValue();
                if (!(states instanceof Collection) || !((Collection) states).isEmpty()) {
                    for (QuizQuestionState state : (Iterable<QuizQuestionState>) states) {
                        int answer = state.userAnswerIndex;
                        // Runs the same pass with the opposite test: any answered question whose
                        // index differs from correctAnswerIndex counts as false.
                        if (answer != -1 && answer != state.correctAnswerIndex && ++falseCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
            }
            quizDetails.setTrueCount(trueCount);
            quizDetails.setFalseCount(falseCount);
            // Only a localOrGlobal value of 0 writes the result through the activity's database
            // helper, and a helper that was never set throws as an uninitialized property.
            if (quizDetails.getLocalOrGlobal() == 0) {
                HefzDatabaseHelper db = activity.themeManager;
                if (db == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("db");
                    throw null;
                }
                db.saveQuiz(quizDetails);
            }
            Intent intent = new Intent(activity, ActivityQuizEnd.class);
            intent.putExtra("truecount", trueCount);
            intent.putExtra("falsecount", falseCount);
            intent.putExtra("projectid", quizDetails.getPageId());
            intent.putExtra("groupId", this.groupId);
            // The static hand-off fields are filled before the end screen starts, so it can read
            // the full QuizDetails and the question list, neither of which goes into the intent.
            ActivityQuizEnd.pendingQuiz = quizDetails;
            ActivityQuizEnd.pendingQuestions = this.questions;
            activity.finish();
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
