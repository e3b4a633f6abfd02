/*
 * Ends a quiz run for one of three players and passes its result to ActivityQuizEnd. screenType
 * picks the branch: 0 reads a MatchingQuizViewModel, 1 a PuzzleQuizViewModel, and any other value
 * a TypingQuizViewModel, each cast from the stored host and view model, so that pair must match
 * the type or a ClassCastException follows. Every branch stops the countdown, stamps a Jalali
 * finish clock, derives spent and remaining time from the timer value, fills the counts on the
 * shared QuizDetails and saves it when getLocalOrGlobal() is 0. It then finishes the host and
 * starts the end screen, with the quiz and its questions passed through ActivityQuizEnd's static
 * pendingQuiz and pendingQuestions fields.
 */
package app.quiz.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import androidx.activity.ComponentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import calendar.JalaliCalendar;

/**
 * The constructor only stores its arguments, so all work and every side effect happen when invoke
 * runs.
 */
public final class MatchingPuzzleTypingFinishAction implements Function0 {
    /**
     * 0 selects the matching branch and 1 the puzzle branch; every other value takes the typing
     * branch.
     */
    public final int screenType;
    public final QuizDetails session;
    public final int groupId;
    /**
     * Cast in invoke to the activity type that screenType selects, then finished and used to start
     * ActivityQuizEnd.
     */
    public final ComponentActivity host;
    public final ViewModel viewModel;

    public MatchingPuzzleTypingFinishAction(ComponentActivity quizHostContext, ViewModel viewModel, QuizDetails session, int groupId, int screenType) {
        this.screenType = screenType;
        this.host = quizHostContext;
        this.viewModel = viewModel;
        this.session = session;
        this.groupId = groupId;
    }

    @Override
    public final Object invoke() {
        QuizDetails session = this.session;
        ViewModel viewModel = this.viewModel;
        ComponentActivity host = this.host;
        switch (this.screenType) {
            case 0: {
                ArrayList matchingQuestions = ActivityQuizMatchingCompose.questions;
                ActivityQuizMatchingCompose activity = (ActivityQuizMatchingCompose) host;
                MatchingQuizViewModel vm = (MatchingQuizViewModel) viewModel;
                // The countdown is cancelled first, so no further ticks arrive while the result is
                // being built.
                CountDownTimer countDownTimer = vm.timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Locale.ENGLISH keeps the digits ASCII, so the fixed substring offsets and
                // Integer.parseInt below work under any device locale.
                DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                new JalaliCalendar();
                Date currentTime = new Date();
                String time = timeFormat.format(currentTime);
                // In the yyyy-MM-dd text the year sits at 0 to 4, the month at 5 to 7 and the day
                // at 8 to 10.
                String date = dateFormat.format(currentTime);
                // Gregorian year, month and day converted to the Jalali calendar
                int[] jalaliDate = JalaliCalendar.gregorianToJalali(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)), Integer.parseInt(date.substring(8, 10)));
                // The parts are joined as plain ints, so a single-digit month or day has no
                // leading zero, and the HH:mm clock follows after a space.
                session.setFinishClockShamsi(jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2] + " " + time);
                long elapsed = ((Number) vm.timeLeftMsFlow.getValue()).longValue();
                // A negative timer value counts as 0, and integer division drops the sub-second
                // part: 90500 ms gives 90 s left.
                long elapsedSecondsSafe = (elapsed < 0 ? 0 : ((Number) vm.timeLeftMsFlow.getValue()).longValue()) / 1000;
                // Spent time is the allotted getQuestionTime() minutes minus the seconds left,
                // floored at 0: with 5 minutes and 90 s left, 300 - 90 gives 210 s.
                long totalSeconds = session.getQuestionTime() * 60;
                long spentSec = totalSeconds - elapsedSecondsSafe;
                long spentSecSafe = spentSec >= 0 ? spentSec : 0;
                long spentMin = spentSecSafe / 60;
                long spentSecField = spentSecSafe % 60;
                // Zero-padded mm:ss under Locale.US, so 210 s becomes 03:30; minutes are not
                // capped at 59.
                String spentStr = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(spentMin), Long.valueOf(spentSecField)}, 2));
                session.setTimeSpent(spentStr);
                // This branch uses batchCount as both the correct count and the question count,
                // and takes the wrong count from wrongCountFlow.
                int correctCount = vm.batchCount;
                int wrongCount = ((Number) vm.wrongCountFlow.getValue()).intValue();
                session.setTrueCount(correctCount);
                session.setFalseCount(wrongCount);
                session.setQuestionCount(vm.batchCount);
                // ActivityQuizEnd receives batchCount newly constructed QuizItem objects rather
                // than the matched questions.
                ArrayList pendingQuestions = new ArrayList<>();
                int pendingCount = vm.batchCount;
                for (int i = 0; i < pendingCount; i++) {
                    pendingQuestions.add(new QuizItem());
                }
                ActivityQuizEnd.pendingQuestions = pendingQuestions;
                // The grade holds the seconds left, narrowed to int, and the remaining time
                // repeats them as mm:ss: 90 s gives 01:30.
                session.setGrade((int) elapsedSecondsSafe);
                long gradeMin = elapsedSecondsSafe / 60;
                long gradeSec = elapsedSecondsSafe % 60;
                String gradeStr = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(gradeMin), Long.valueOf(gradeSec)}, 2));
                session.setRemainingTime(gradeStr);
                // Saved only when getLocalOrGlobal() is 0; if the activity's themeManager was
                // never set, Kotlin's uninitialized-property exception naming db is thrown, and
                // nothing is saved or started.
                if (session.getLocalOrGlobal() == 0) {
                    HefzDatabaseHelper hefzDatabaseHelper = activity.themeManager;
                    if (hefzDatabaseHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                    hefzDatabaseHelper.saveQuiz(session);
                }
                // Counts and the page and group ids travel as extras, while the QuizDetails object
                // goes through the static pendingQuiz; the host is finished before the end screen
                // is started.
                Intent intent = new Intent(activity, ActivityQuizEnd.class);
                intent.putExtra("truecount", correctCount);
                intent.putExtra("falsecount", wrongCount);
                intent.putExtra("projectid", session.getPageId());
                intent.putExtra("groupId", this.groupId);
                ActivityQuizEnd.pendingQuiz = session;
                activity.finish();
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                ArrayList puzzleQuestions = ActivityQuizPuzzleCompose.questions;
                ActivityQuizPuzzleCompose activity = (ActivityQuizPuzzleCompose) host;
                PuzzleQuizViewModel vm2 = (PuzzleQuizViewModel) viewModel;
                CountDownTimer countDownTimer2 = vm2.timer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                // Whole seconds left come straight from timeFlow: 45999 ms gives 45.
                long elapsedSec2 = ((Number) vm2.timeFlow.getValue()).longValue() / 1000;
                long totalSeconds2 = session.getQuestionTime() * 60;
                long spentSec2 = totalSeconds2 - elapsedSec2;
                long spentSecSafe2 = spentSec2 >= 0 ? spentSec2 : 0;
                long spentMin2 = spentSecSafe2 / 60;
                long spentSecField2 = spentSecSafe2 % 60;
                String spentStr2 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(spentMin2), Long.valueOf(spentSecField2)}, 2));
                session.setTimeSpent(spentStr2);
                // The grade is set first and then read back through getGrade() to build the mm:ss
                // remaining time.
                session.setGrade((int) elapsedSec2);
                int remMin = session.getGrade() / 60;
                int remSec = session.getGrade() % 60;
                String remStr = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(remMin), Integer.valueOf(remSec)}, 2));
                session.setRemainingTime(remStr);
                DateFormat timeFormat2 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                new JalaliCalendar();
                Date currentTime2 = new Date();
                String time2 = timeFormat2.format(currentTime2);
                String date2 = dateFormat2.format(currentTime2);
                int[] jalaliDate2 = JalaliCalendar.gregorianToJalali(Integer.parseInt(date2.substring(0, 4)), Integer.parseInt(date2.substring(5, 7)), Integer.parseInt(date2.substring(8, 10)));
                session.setFinishClockShamsi(jalaliDate2[0] + "/" + jalaliDate2[1] + "/" + jalaliDate2[2] + " " + time2);
                // Here the correct count is copied from the session's own question count, and the
                // false count comes from vm2.totalCount.
                session.setTrueCount(session.getQuestionCount());
                session.setFalseCount(vm2.totalCount);
                HefzDatabaseHelper instance = HefzDatabaseHelper.instance;
                // This branch takes the HefzDatabaseHelper singleton after
                // HifzHelpers.ensureContentDatabase and opens it for writing before the
                // local-or-global check, so the handle is opened even when nothing is saved.
                HifzHelpers.ensureContentDatabase(activity);
                HefzDatabaseHelper database = HefzDatabaseHelper.instance;
                database.openWritableDatabase();
                if (session.getLocalOrGlobal() == 0) {
                    database.saveQuiz(session);
                }
                Intent intent2 = new Intent(activity, ActivityQuizEnd.class);
                intent2.putExtra("truecount", session.getTrueCount());
                intent2.putExtra("falsecount", session.getFalseCount());
                intent2.putExtra("projectid", session.getPageId());
                intent2.putExtra("groupId", this.groupId);
                ActivityQuizEnd.pendingQuiz = session;
                // The end screen receives the activity's static questions list itself.
                ActivityQuizEnd.pendingQuestions = ActivityQuizPuzzleCompose.questions;
                activity.finish();
                activity.startActivity(intent2);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList typingQuestions = ActivityQuizTypingCompose.questions;
                ActivityQuizTypingCompose activity = (ActivityQuizTypingCompose) host;
                TypingQuizViewModel vm3 = (TypingQuizViewModel) viewModel;
                CountDownTimer countDownTimer3 = vm3.timer;
                if (countDownTimer3 != null) {
                    countDownTimer3.cancel();
                }
                DateFormat timeFormat3 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                DateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                new JalaliCalendar();
                Date currentTime3 = new Date();
                String time3 = timeFormat3.format(currentTime3);
                String date3 = dateFormat3.format(currentTime3);
                int[] jalaliDate3 = JalaliCalendar.gregorianToJalali(Integer.parseInt(date3.substring(0, 4)), Integer.parseInt(date3.substring(5, 7)), Integer.parseInt(date3.substring(8, 10)));
                session.setFinishClockShamsi(jalaliDate3[0] + "/" + jalaliDate3[1] + "/" + jalaliDate3[2] + " " + time3);
                long elapsed2 = ((Number) vm3.elapsedTimeState.getValue()).longValue();
                // As in the matching branch, negative elapsed milliseconds count as 0 before
                // conversion to whole seconds.
                long elapsedSecondsSafe2 = (elapsed2 < 0 ? 0 : ((Number) vm3.elapsedTimeState.getValue()).longValue()) / 1000;
                long totalSeconds3 = session.getQuestionTime() * 60;
                long spentSec3 = totalSeconds3 - elapsedSecondsSafe2;
                long spentSecSafe3 = spentSec3 >= 0 ? spentSec3 : 0;
                long spentMin3 = spentSecSafe3 / 60;
                long spentSecField3 = spentSecSafe3 % 60;
                String spentStr3 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(spentMin3), Long.valueOf(spentSecField3)}, 2));
                session.setTimeSpent(spentStr3);
                session.setGrade((int) elapsedSecondsSafe2);
                long remMin2 = elapsedSecondsSafe2 / 60;
                long remSec2 = elapsedSecondsSafe2 % 60;
                String remStr2 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(remMin2), Long.valueOf(remSec2)}, 2));
                session.setRemainingTime(remStr2);
                // Counts come from the view model's correctCount and wrongCount states; these are
                // the same values sent as extras below.
                int trueCount2 = ((Number) vm3.correctCount.getValue()).intValue();
                int falseCount2 = ((Number) vm3.wrongCount.getValue()).intValue();
                session.setTrueCount(trueCount2);
                session.setFalseCount(falseCount2);
                // Only the first entry of getQuestionTypes() decides how questions are counted,
                // and an empty list counts as type 0.
                Collection<Integer> questionTypes = session.getQuestionTypes();
                int qType = 0;
                if (!questionTypes.isEmpty()) {
                    qType = ((Integer) session.getQuestionTypes().get(0)).intValue();
                }
                Log.i("testquizes", String.valueOf(qType));
                // For type 82 the question count is the number of correct plus wrong answers, e.g.
                // 7 + 2 gives 9; for any other type it is the full size of questionList.
                if (qType != 82) {
                    session.setQuestionCount(vm3.questionList.size());
                } else {
                    Log.i("testquizes", String.valueOf(qType));
                    session.setQuestionCount(trueCount2 + falseCount2);
                }
                // The end screen receives the view model's own questionList.
                ActivityQuizEnd.pendingQuestions = vm3.questionList;
                if (session.getLocalOrGlobal() == 0) {
                    HefzDatabaseHelper hefzDatabaseHelper2 = activity.themeManager;
                    if (hefzDatabaseHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                    hefzDatabaseHelper2.saveQuiz(session);
                }
                Intent intent3 = new Intent(activity, ActivityQuizEnd.class);
                intent3.putExtra("truecount", trueCount2);
                intent3.putExtra("falsecount", falseCount2);
                intent3.putExtra("projectid", session.getPageId());
                intent3.putExtra("groupId", this.groupId);
                ActivityQuizEnd.pendingQuiz = session;
                activity.finish();
                activity.startActivity(intent3);
                return Unit.INSTANCE;
            }
        }
    }
}
