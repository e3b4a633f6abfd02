/*
 * Holds the state of the matching quiz: the full question list is cut into pages of batchSize (5)
 * items, and each page is shown as two separately shuffled columns. Each piece of UI state is a
 * MutableStateFlow paired with a read-only StateFlow view built from it, which the screen can
 * collect. showPage must run before checkAnswer, because checkAnswer uses pendingIndex as an index
 * into currentBatch and selectedLeft as an index into shuffledBatch. startTimer replaces the
 * CountDownTimer, and onCleared cancels it.
 */
package app.quiz.ui;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.lifecycle.ViewModel;

import app.model.Options;
import app.quiz.listeners.QuizCountdownTimer2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import java.util.Set;
import java.util.Collection;
import kotlin.collections.SetsKt;
import kotlin.collections.MapsKt;
import androidx.compose.ui.geometry.Offset;
import app.util.ComposeInterop;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class MatchingQuizViewModel extends ViewModel {

    public int pageIndex;
    public CountDownTimer timer;
    public long timerTotalMs;
    public int answerMode;
    public boolean typingMode;
    public int batchCount;
    /**
     * Index into currentBatch of the pending pick, or null when there is none; showPage and every
     * checkAnswer clear it.
     */
    public Integer pendingIndex;
    /**
     * Must hold a List, because showPage casts it; checkAnswer then casts its items to Options.
     */
    public Object questions;

    public final MutableStateFlow currentBatch;
    public final StateFlow currentBatchFlow;
    public final MutableStateFlow shuffledBatch;
    public final StateFlow shuffledBatchFlow;
    public final MutableStateFlow<Set<Integer>> phase;
    public final StateFlow phaseFlow;
    public final MutableStateFlow<Set<Integer>> progress;
    public final StateFlow progressFlow;
    public final MutableStateFlow wrongCount;
    public final StateFlow wrongCountFlow;
    public final MutableStateFlow lastAnswer;
    public final StateFlow lastAnswerFlow;
    public final MutableStateFlow selectedLeft;
    public final StateFlow selectedLeftFlow;
    public final MutableStateFlow answered;
    public final StateFlow answeredFlow;
    public final MutableStateFlow feedback;
    public final StateFlow feedbackFlow;
    public final MutableStateFlow soundOn;
    public final StateFlow soundOnFlow;
    /**
     * Per-page maps that showPage empties on every page change.
     */
    public final LinkedHashMap answerTimes;
    public final LinkedHashMap pageAnswers;
    public final LinkedHashMap pageScores;
    public final int batchSize;
    public final MutableStateFlow<Integer> correctCount;
    public final StateFlow correctCountFlow;
    public final MutableStateFlow pageNumber;
    public final StateFlow pageNumberFlow;
    public final MutableStateFlow timeLeftMs;
    public final StateFlow timeLeftMsFlow;
    public final MutableStateFlow timeText;
    public final StateFlow timeTextFlow;
    public final MutableStateFlow timerRunning;
    public final StateFlow timerRunningFlow;
    public final MutableStateFlow inputText;
    public final StateFlow inputTextFlow;

    /**
     * A single empty list seeds questions and both batch flows, and a single empty set seeds phase
     * and progress; these Kotlin empty collections are read-only, so writers replace values
     * instead of changing them.
     */
    public MatchingQuizViewModel() {
        List emptyList = CollectionsKt.emptyList();
        this.questions = emptyList;
        this.currentBatch = StateFlowKt.MutableStateFlow(emptyList);
        this.currentBatchFlow = FlowKt.asStateFlow(this.currentBatch);
        this.shuffledBatch = StateFlowKt.MutableStateFlow(emptyList);
        this.shuffledBatchFlow = FlowKt.asStateFlow(this.shuffledBatch);
        Set emptySet = SetsKt.emptySet();
        this.phase = StateFlowKt.MutableStateFlow(emptySet);
        this.phaseFlow = FlowKt.asStateFlow(this.phase);
        this.progress = StateFlowKt.MutableStateFlow(emptySet);
        this.progressFlow = FlowKt.asStateFlow(this.progress);
        Integer zero = 0;
        this.wrongCount = StateFlowKt.MutableStateFlow(zero);
        this.wrongCountFlow = FlowKt.asStateFlow(this.wrongCount);
        this.lastAnswer = StateFlowKt.MutableStateFlow(null);
        this.lastAnswerFlow = FlowKt.asStateFlow(this.lastAnswer);
        this.selectedLeft = StateFlowKt.MutableStateFlow(null);
        this.selectedLeftFlow = FlowKt.asStateFlow(this.selectedLeft);
        this.answered = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.answeredFlow = FlowKt.asStateFlow(this.answered);
        this.feedback = StateFlowKt.MutableStateFlow(null);
        this.feedbackFlow = FlowKt.asStateFlow(this.feedback);
        this.soundOn = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.soundOnFlow = FlowKt.asStateFlow(this.soundOn);
        this.answerTimes = new LinkedHashMap<>();
        this.pageAnswers = new LinkedHashMap<>();
        this.pageScores = new LinkedHashMap<>();
        this.batchSize = 5;
        this.correctCount = StateFlowKt.MutableStateFlow(zero);
        this.correctCountFlow = FlowKt.asStateFlow(this.correctCount);

        this.pageNumber = StateFlowKt.MutableStateFlow(zero);
        this.pageNumberFlow = FlowKt.asStateFlow(this.pageNumber);

        this.timeLeftMs = StateFlowKt.MutableStateFlow(0L);
        this.timeLeftMsFlow = FlowKt.asStateFlow(this.timeLeftMs);

        this.timeText = StateFlowKt.MutableStateFlow("00:00");
        this.timeTextFlow = FlowKt.asStateFlow(this.timeText);

        this.timerRunning = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.timerRunningFlow = FlowKt.asStateFlow(this.timerRunning);
        this.inputText = StateFlowKt.MutableStateFlow("");
        this.inputTextFlow = FlowKt.asStateFlow(this.inputText);
    }

    @Override
    public final void onCleared() {
        // Stops the countdown when the ViewModel is discarded, so it no longer ticks against a
        // model that is gone.
        if (timer != null) timer.cancel();
    }

    public final void showPage(final int pageIndex) {
        this.pageIndex = pageIndex;
        // pageNumber is 1-based for display, while pageIndex stays 0-based.
        pageNumber.setValue(pageIndex + 1);
        // Page p covers items p*5 up to the list end, so with 12 questions page 2 holds items 10
        // and 11. A page at or past the end returns here after pageIndex and pageNumber are
        // already updated, which leaves the old batch on screen.
        int start = pageIndex * batchSize;
        int end   = Math.min(start + batchSize, ((List) questions).size());
        if (start >= end) return;

        // subList is a view of questions; toMutableList copies it, so shuffling never reorders the
        // source list.
        List page = ((List) questions).subList(start, end);
        // both columns get their own shuffled copy of the page
        List current = CollectionsKt.toMutableList((Collection) page);
        Collections.shuffle(current);
        currentBatch.setValue(current);
        List shuffled = CollectionsKt.toMutableList((Collection) page);
        Collections.shuffle(shuffled);
        shuffledBatch.setValue(shuffled);

        // Clears every selection, feedback value and per-page record, so nothing from the previous
        // page carries over.
        phase.setValue(SetsKt.emptySet());
        progress.setValue(SetsKt.emptySet());
        selectedLeft.setValue(null);
        lastAnswer.setValue(null);
        feedback.setValue(null);
        pendingIndex = null;
        answered.setValue(MapsKt.emptyMap());
        answerTimes.clear();
        pageAnswers.clear();
        pageScores.clear();
    }

    public final void checkAnswer(Context context, Function0 onBatchFinished, CoroutineScope scope) {
        Integer pending = pendingIndex;
        Integer selected = (Integer) selectedLeft.getValue();
        Pair last = (Pair) lastAnswer.getValue();
        // The packed Offset from the second member of lastAnswer, or 0 when nothing was recorded,
        // later used to place the success feedback.
        long position = last != null ? ((Offset) last.getSecond()).getPackedValue() : 0L;
        // A pair is judged only when both indices are set; otherwise nothing is scored, but the
        // three selection values below are still cleared.
        if (pending != null && selected != null) {
            int leftIndex = pending;
            int rightIndex = selected;
            Options leftQ = (Options) ((List) currentBatch.getValue()).get(leftIndex);
            Options rightA = (Options) ((List) shuffledBatch.getValue()).get(rightIndex);
            boolean correct = false;
            // mode 72 also accepts a matching altText
            if (answerMode == 72) {
                // Mode 72 tries from first, then finish, then label, and the first equal one makes
                // the pair correct.
                if (leftQ.from != rightA.from) {
                    String altText = leftQ.finish;
                    if (altText == null || !altText.equals(rightA.finish)) {
                        String text = leftQ.label;
                        if (text != null && text.equals(rightA.label)) {
                            correct = true;
                        }
                    } else {
                        correct = true;
                    }
                } else {
                    correct = true;
                }
            } else if (leftQ.from != rightA.from) {
                String text = leftQ.label;
                if (text != null && text.equals(rightA.label)) {
                    correct = true;
                }
            } else {
                correct = true;
            }
            // Sound plays in its own coroutine on the IO dispatcher and only while soundOn is
            // true, so checkAnswer does not wait for it.
            if ((Boolean) soundOn.getValue()) {
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PlayAnswerSoundCoroutine(context, null, correct));
            }
            // A correct pair sets feedback at the recorded position and hands both indices to
            // UpdateSelection in a new coroutine launched in the caller's scope.
            if (correct) {
                feedback.setValue(ComposeInterop.offsetBox(position));
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (launchScope, continuation) -> UpdateSelectionKt.UpdateSelection(this, leftIndex, rightIndex, (Continuation) continuation));
            } else {
                // A wrong pair adds one to wrongCount and records the time of the miss against the
                // pending index in a fresh copy of answered, so collectors receive a new map.
                wrongCount.setValue(((Number) wrongCount.getValue()).intValue() + 1);
                Map times = MapsKt.toMutableMap((Map) answered.getValue());
                times.put(pending, System.currentTimeMillis());
                answered.setValue(times);
            }
        }
        // These resets run whether or not a pair was judged, so every call ends with no selection
        // left.
        lastAnswer.setValue(null);
        selectedLeft.setValue(null);
        pendingIndex = null;
    }

    public final void startTimer() {
        // Any running timer is cancelled before a QuizCountdownTimer2 is built from timerTotalMs
        // and the current timeLeftMs, so repeated calls leave at most one timer held here.
        if (timer != null) timer.cancel();
        long totalMs = timerTotalMs;
        long timeLeft = ((Number) timeLeftMs.getValue()).longValue();
        timer = new QuizCountdownTimer2(this, totalMs, timeLeft, 2).start();
    }

}
