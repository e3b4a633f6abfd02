/*
 * Drives the once-per-second clock of several quiz screens. The kind selects the target, an
 * activity or a view model, and which fields each tick and the finish update. Each tick turns the
 * remaining milliseconds into time elapsed, measured against totalMillis, and writes it as
 * minutes-and-seconds text. The view-model kinds also publish the remaining milliseconds into a
 * MutableStateFlow. On finish the targets show the full time and are marked done, and the two
 * activity kinds call finishQuiz. The target is cast by kind in both callbacks, so pairing a kind
 * with the wrong object type throws ClassCastException.
 */
package app.quiz.listeners;

import base.BaseActivity;
import app.quiz.ui.QuizViewModel;
import app.quiz.ui.TypingQuizViewModel;
import app.quiz.ui.PuzzleQuizViewModel;
import app.quiz.ui.MatchingQuizViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.CountDownTimer;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizMatching;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizPazel;

import java.util.Arrays;
import java.util.Locale;
import androidx.lifecycle.ViewModel;

public final class QuizCountdownTimer2 extends CountDownTimer {
    /**
     * Kind 0 expects ActivityQuizMatching, 1 ActivityQuizPazel, 2 MatchingQuizViewModel, 3
     * PuzzleQuizViewModel and 4 QuizViewModel. Any other value expects TypingQuizViewModel.
     */
    public final int kind;

    // Full length of the countdown, used to derive the elapsed time
    public final long totalMillis;
    /**
     * Held as Object and cast in each callback according to kind.
     */
    public final Object targetObject;

    /**
     * Argument order differs between constructors. Here the countdown runs for j2, while j becomes
     * totalMillis, the reference for elapsed time.
     */
    public QuizCountdownTimer2(ViewModel viewModel, long j, long j2, int i) {
        super(j2, 1000);
        this.kind = i;
        this.targetObject = viewModel;
        this.totalMillis = j;
    }

    /**
     * The reverse of the view-model constructor: the countdown runs for j, and j2 is the total
     * used for elapsed time.
     */
    public QuizCountdownTimer2(BaseActivity baseActivity, long j, long j2, int i) {
        super(j, 1000);
        this.kind = i;
        this.targetObject = baseActivity;
        this.totalMillis = j2;
    }

    @Override
    public final void onFinish() {
        long j = this.totalMillis;
        Object obj = this.targetObject;
        switch (this.kind) {
            case 0:
                ActivityQuizMatching activityQuizMatching = (ActivityQuizMatching) obj;
                // On finish, the activity screens record the full duration as minutes plus ":00",
                // and the elapsed time as the full time, so that no time is left.
                activityQuizMatching.answerInput = activityQuizMatching.session.getQuestionTime() + ":00";
                activityQuizMatching.elapsedMinutes = activityQuizMatching.session.getQuestionTime();
                activityQuizMatching.elapsedSeconds = 0;
                activityQuizMatching.finishQuiz();
                return;
            case 1:
                ActivityQuizPazel activityQuizPazel = (ActivityQuizPazel) obj;
                // Same finish handling as kind 0, applied to the puzzle activity's fields.
                activityQuizPazel.matn = activityQuizPazel.quizDetails.getQuestionTime() + ":00";
                activityQuizPazel.minute = activityQuizPazel.quizDetails.getQuestionTime();
                activityQuizPazel.second = 0;
                activityQuizPazel.finishQuiz();
                return;
            case 2:
                MatchingQuizViewModel matchingQuizViewModel = (MatchingQuizViewModel) obj;
                // The finish state is written explicitly: remaining time 0, timerRunning TRUE, and
                // the text showing the full total as elapsed.
                MutableStateFlow liveValue = matchingQuizViewModel.timeLeftMs;
                Long valueOf = 0L;
                liveValue.setValue(valueOf);
                Boolean bool = Boolean.TRUE;
                MutableStateFlow liveValue2 = matchingQuizViewModel.timerRunning;
                liveValue2.setValue(bool);
                // Every view-model branch formats totalMillis as whole minutes and leftover
                // seconds. For 600000 ms that is 600 s, giving 10 minutes and 0 seconds, shown as
                // "10:00". Minutes are not wrapped at 60, so a 90-minute total reads "90:00".
                long j2 = j / 1000;
                long j3 = j2 / 60;
                String format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j3), Long.valueOf(j2 % 60)}, 2));
                MutableStateFlow liveValue3 = matchingQuizViewModel.timeText;
                liveValue3.setValue(format);
                return;
            case 3:
                PuzzleQuizViewModel puzzleQuizViewModel = (PuzzleQuizViewModel) obj;
                MutableStateFlow liveValue4 = puzzleQuizViewModel.timeState;
                Long valueOf2 = 0L;
                liveValue4.setValue(valueOf2);
                long j4 = j / 1000;
                long j5 = j4 / 60;
                // Unlike the other branches, this format passes no Locale, so the digits follow
                // the device's default locale.
                String format2 = String.format("%02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(j5), Long.valueOf(j4 % 60)}, 2));
                MutableStateFlow liveValue5 = puzzleQuizViewModel.timeTextState;
                liveValue5.setValue(format2);
                // This kind signals the end through markFinished, called after both flows are set,
                // instead of through a Boolean flow.
                puzzleQuizViewModel.markFinished();
                return;
            case 4:
                QuizViewModel quizViewModel = (QuizViewModel) obj;
                MutableStateFlow liveValue6 = quizViewModel.remainingTime;
                Long valueOf3 = 0L;
                liveValue6.setValue(valueOf3);
                Boolean bool2 = Boolean.TRUE;
                // submitted is set to TRUE together with the zeroed remaining time.
                MutableStateFlow liveValue7 = quizViewModel.submitted;
                liveValue7.setValue(bool2);
                long j6 = j / 1000;
                long j7 = j6 / 60;
                String format3 = String.format(Locale.US, "%02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(j7), Long.valueOf(j6 % 60)}, 2));
                MutableStateFlow liveValue8 = quizViewModel.timeText;
                liveValue8.setValue(format3);
                return;
            default:
                TypingQuizViewModel typingQuizViewModel = (TypingQuizViewModel) obj;
                MutableStateFlow liveValue9 = typingQuizViewModel.elapsedTime;
                Long valueOf4 = 0L;
                liveValue9.setValue(valueOf4);
                long j8 = j / 1000;
                long j9 = j8 / 60;
                String format4 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j9), Long.valueOf(j8 % 60)}, 2));
                MutableStateFlow liveValue10 = typingQuizViewModel.timerText;
                liveValue10.setValue(format4);
                Boolean bool3 = Boolean.TRUE;
                // isFinished is set last, after the zeroed time and the full-time text.
                MutableStateFlow liveValue11 = typingQuizViewModel.isFinished;
                liveValue11.setValue(bool3);
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        // j is the milliseconds still left, and subtracting it from totalMillis gives the time
        // elapsed. With totalMillis 300000 and 185000 left, elapsed is 115000 ms. That gives
        // 115000 / 60000 = 1 minute and 115000 / 1000 % 60 = 55 seconds, shown as "01 : 55".
        long j2 = this.totalMillis;
        Object obj = this.targetObject;
        switch (this.kind) {
            case 0:
                long j3 = (j2 - j) / 60000;
                ActivityQuizMatching activityQuizMatching = (ActivityQuizMatching) obj;
                // Minutes and seconds are kept on the activity along with the formatted text. The
                // same text is pushed straight into timerText.
                activityQuizMatching.elapsedMinutes = j3;
                activityQuizMatching.elapsedSeconds = ((j2 - j) / 1000) % 60;
                activityQuizMatching.answerInput = String.format(Locale.US, "%02d : %02d", new Object[]{Long.valueOf(j3), Long.valueOf(activityQuizMatching.elapsedSeconds)});
                activityQuizMatching.timerText.setText(activityQuizMatching.answerInput);
                return;
            case 1:
                long j4 = (j2 - j) / 60000;
                ActivityQuizPazel activityQuizPazel = (ActivityQuizPazel) obj;
                activityQuizPazel.minute = j4;
                activityQuizPazel.second = ((j2 - j) / 1000) % 60;
                activityQuizPazel.matn = String.format(Locale.US, "%02d : %02d", new Object[]{Long.valueOf(j4), Long.valueOf(activityQuizPazel.second)});
                activityQuizPazel.timerText.setText(activityQuizPazel.matn);
                return;
            case 2:
                MatchingQuizViewModel matchingQuizViewModel = (MatchingQuizViewModel) obj;
                // The view-model kinds publish two values: the raw remaining milliseconds, and the
                // elapsed time as text.
                Long valueOf = Long.valueOf(j);
                MutableStateFlow liveValue = matchingQuizViewModel.timeLeftMs;
                liveValue.setValue(valueOf);
                long j5 = (j2 - j) / 1000;
                long j6 = j5 / 60;
                String format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j6), Long.valueOf(j5 % 60)}, 2));
                MutableStateFlow liveValue2 = matchingQuizViewModel.timeText;
                liveValue2.setValue(format);
                return;
            case 3:
                PuzzleQuizViewModel puzzleQuizViewModel = (PuzzleQuizViewModel) obj;
                Long valueOf2 = Long.valueOf(j);
                MutableStateFlow liveValue3 = puzzleQuizViewModel.timeState;
                liveValue3.setValue(valueOf2);
                long j7 = (j2 - j) / 1000;
                long j8 = j7 / 60;
                String format2 = String.format("%02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(j8), Long.valueOf(j7 % 60)}, 2));
                MutableStateFlow liveValue4 = puzzleQuizViewModel.timeTextState;
                liveValue4.setValue(format2);
                return;
            case 4:
                QuizViewModel quizViewModel = (QuizViewModel) obj;
                Long valueOf3 = Long.valueOf(j);
                MutableStateFlow liveValue5 = quizViewModel.remainingTime;
                liveValue5.setValue(valueOf3);
                long j9 = (j2 - j) / 1000;
                long j10 = j9 / 60;
                String format3 = String.format(Locale.US, "%02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(j10), Long.valueOf(j9 % 60)}, 2));
                MutableStateFlow liveValue6 = quizViewModel.timeText;
                liveValue6.setValue(format3);
                return;
            default:
                TypingQuizViewModel typingQuizViewModel = (TypingQuizViewModel) obj;
                Long valueOf4 = Long.valueOf(j);
                // elapsedTime receives the remaining milliseconds j, the same value the other
                // view-model kinds store as time left.
                MutableStateFlow liveValue7 = typingQuizViewModel.elapsedTime;
                liveValue7.setValue(valueOf4);
                long j11 = (j2 - j) / 1000;
                long j12 = j11 / 60;
                String format4 = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j12), Long.valueOf(j11 % 60)}, 2));
                MutableStateFlow liveValue8 = typingQuizViewModel.timerText;
                liveValue8.setValue(format4);
        }
    }

    /**
     * Puzzle constructor: the countdown lasts j, and j2 is the total for elapsed time. The kind is
     * fixed to 3.
     */
    public QuizCountdownTimer2(long j, PuzzleQuizViewModel puzzleQuizViewModel, long j2) {
        super(j, 1000);
        this.kind = 3;
        this.targetObject = puzzleQuizViewModel;
        this.totalMillis = j2;
    }

    /**
     * Typing constructor: one length serves as both countdown and total, so the elapsed text
     * starts at 00:00 and climbs toward j. Kind 5 falls into the default branch.
     */
    public QuizCountdownTimer2(long j, TypingQuizViewModel typingQuizViewModel) {
        super(j, 1000);
        this.kind = 5;
        this.totalMillis = j;
        this.targetObject = typingQuizViewModel;
    }
}
