package app.quiz.ui2;

import android.content.Context;
import android.os.CountDownTimer;
import androidx.lifecycle.ViewModel;

import app.model.Options;
import app.quiz.listeners.QuizCountdownTimer2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matching quiz state, shown in pages of batchSize questions. Each page appears as two
 * independently shuffled columns, and one pick from each column is checked as a pair.
 */
public final class TypingQuizViewModel extends ViewModel {

    public int pageIndex;
    public CountDownTimer timer;
    public long timerTotalMs;
    public int answerMode;
    public boolean typingMode;
    public int batchCount;
    public Integer pendingIndex;
    public Object questions;

    public final L6.L_2 currentBatch;
    public final L6.w_2 currentBatchFlow;
    public final L6.L_2 shuffledBatch;
    public final L6.w_2 shuffledBatchFlow;
    public final L6.L_2 phase;
    public final L6.w_2 phaseFlow;
    public final L6.L_2 progress;
    public final L6.w_2 progressFlow;
    public final L6.L_2 wrongCount;
    public final L6.w_2 wrongCountFlow;
    public final L6.L_2 lastAnswer;
    public final L6.w_2 lastAnswerFlow;
    public final L6.L_2 selectedLeft;
    public final L6.w_2 selectedLeftFlow;
    public final L6.L_2 answered;
    public final L6.w_2 answeredFlow;
    public final L6.L_2 feedback;
    public final L6.w_2 feedbackFlow;
    public final L6.L_2 soundOn;
    public final L6.w_2 soundOnFlow;
    public final LinkedHashMap answerTimes;
    public final LinkedHashMap pageAnswers;
    public final LinkedHashMap pageScores;
    public final int batchSize;
    public final L6.L_2 correctCount;
    public final L6.w_2 correctCountFlow;
    public final L6.L_2 pageNumber;
    public final L6.w_2 pageNumberFlow;
    public final L6.L_2 timeLeftMs;
    public final L6.w_2 timeLeftMsFlow;
    public final L6.L_2 timeText;
    public final L6.w_2 timeTextFlow;
    public final L6.L_2 timerRunning;
    public final L6.w_2 timerRunningFlow;
    public final L6.L_2 inputText;
    public final L6.w_2 inputTextFlow;

    public TypingQuizViewModel() {
        // Every list, set and map state starts empty, so screens can collect before any questions
        // arrive.
        l6.t_2 emptyList = l6.t_2.k;
        this.questions = emptyList;
        this.currentBatch = L6.B_2.b(emptyList);
        this.currentBatchFlow = new L6.w_2(this.currentBatch);
        this.shuffledBatch = L6.B_2.b(emptyList);
        this.shuffledBatchFlow = new L6.w_2(this.shuffledBatch);
        l6.v_2 emptySet = l6.v_2.k;
        this.phase = L6.B_2.b(emptySet);
        this.phaseFlow = new L6.w_2(this.phase);
        this.progress = L6.B_2.b(emptySet);
        this.progressFlow = new L6.w_2(this.progress);
        Integer zero = 0;
        this.wrongCount = L6.B_2.b(zero);
        this.wrongCountFlow = new L6.w_2(this.wrongCount);
        this.lastAnswer = L6.B_2.b(null);
        this.lastAnswerFlow = new L6.w_2(this.lastAnswer);
        this.selectedLeft = L6.B_2.b(null);
        this.selectedLeftFlow = new L6.w_2(this.selectedLeft);
        this.answered = L6.B_2.b(l6.u_2.k);
        this.answeredFlow = new L6.w_2(this.answered);
        this.feedback = L6.B_2.b(null);
        this.feedbackFlow = new L6.w_2(this.feedback);
        this.soundOn = L6.B_2.b(Boolean.TRUE);
        this.soundOnFlow = new L6.w_2(this.soundOn);
        this.answerTimes = new LinkedHashMap<>();
        this.pageAnswers = new LinkedHashMap<>();
        this.pageScores = new LinkedHashMap<>();
        // Page p covers questions p*5 up to, but not including, p*5+5.
        this.batchSize = 5;
        this.correctCount = L6.B_2.b(zero);
        this.correctCountFlow = new L6.w_2(this.correctCount);

        this.pageNumber = L6.B_2.b(zero);
        this.pageNumberFlow = new L6.w_2(this.pageNumber);

        this.timeLeftMs = L6.B_2.b(0L);
        this.timeLeftMsFlow = new L6.w_2(this.timeLeftMs);

        this.timeText = L6.B_2.b("00:00");
        this.timeTextFlow = new L6.w_2(this.timeText);

        this.timerRunning = L6.B_2.b(Boolean.FALSE);
        this.timerRunningFlow = new L6.w_2(this.timerRunning);
        this.inputText = L6.B_2.b("");
        this.inputTextFlow = new L6.w_2(this.inputText);
    }

    @Override
    public final void onCleared() {
        // Stops the countdown so it does not keep ticking after the view model is gone.
        if (timer != null) timer.cancel();
    }

    public final void showPage(final int pageIndex) {
        this.pageIndex = pageIndex;
        // pageNumber is one-based, so pageIndex 0 shows as 1.
        pageNumber.j(null, pageIndex + 1);
        int start = pageIndex * batchSize;
        // end is clamped to the list size. With 12 questions, page 2 covers 10 to 12 and holds 2
        // items.
        int end   = Math.min(start + batchSize, ((List) questions).size());
        // A page past the end returns here with pageNumber already changed but no per-page state
        // reset.
        if (start >= end) return;

        List page = ((List) questions).subList(start, end);
        // both columns get their own shuffled copy of the page
        List current = l6.l_2.T(page);
        // Each column is shuffled on its own, so a position in one column says nothing about the
        // position in the other.
        Collections.shuffle(current);
        currentBatch.j(null, current);
        List shuffled = l6.l_2.T(page);
        Collections.shuffle(shuffled);
        shuffledBatch.j(null, shuffled);

        // All selection and answer state from the previous page is reset here.
        phase.j(null, l6.v_2.k);
        progress.j(null, l6.v_2.k);
        selectedLeft.i(null);
        lastAnswer.i(null);
        feedback.i(null);
        pendingIndex = null;
        answered.j(null, l6.u_2.k);
        answerTimes.clear();
        pageAnswers.clear();
        pageScores.clear();
    }

    /**
     * Checks the pair of pendingIndex (in currentBatch) and selectedLeft (in shuffledBatch). If
     * either is null, it only clears the selection.
     */
    public final void checkAnswer(Context context, x6.a_2 onBatchFinished, I6.v_2 scope) {
        Integer pending = pendingIndex;
        Integer selected = (Integer) selectedLeft.getValue();
        k6.g_2 last = (k6.g_2) lastAnswer.getValue();
        // Without a last answer, the feedback position falls back to 0.
        long position = last != null ? ((r0.b_2) last.l).a : 0L;
        if (pending != null && selected != null) {
            int leftIndex = pending;
            int rightIndex = selected;
            Options leftQ = (Options) ((List) currentBatch.getValue()).get(leftIndex);
            Options rightA = (Options) ((List) shuffledBatch.getValue()).get(rightIndex);
            boolean correct = false;
            // mode 72 also accepts a matching altText
            if (answerMode == 72) {
                // Equal from values always match. Otherwise this mode tries a non-null equal
                // altText, then a non-null equal text.
                if (leftQ.from != rightA.from) {
                    String altText = leftQ.altText;
                    if (altText == null || !altText.equals(rightA.altText)) {
                        String text = leftQ.text;
                        if (text != null && text.equals(rightA.text)) {
                            correct = true;
                        }
                    } else {
                        correct = true;
                    }
                } else {
                    correct = true;
                }
            } else if (leftQ.from != rightA.from) {
                String text = leftQ.text;
                if (text != null && text.equals(rightA.text)) {
                    correct = true;
                }
            } else {
                correct = true;
            }
            // Sound plays for right and wrong picks alike, but only while soundOn is true.
            if ((Boolean) soundOn.getValue()) {
                P6.e_2 defaultDispatcher = I6.E_2.a;
                I6.y_2.s(scope, P6.d_2.m, new AnswerSoundLambda(context, null, correct), 2);
            }
            if (correct) {
                feedback.j(null, new r0.b_2(position));
                I6.y_2.s(scope, null, new MatchedPairLambda(this, leftIndex, rightIndex, null), 3);
            } else {
                // A wrong pick bumps wrongCount and stores the first-column index with the time of
                // the miss.
                wrongCount.j(null, ((Number) wrongCount.getValue()).intValue() + 1);
                Map times = l6.x_2.s((Map) answered.getValue());
                times.put(pending, System.currentTimeMillis());
                answered.j(null, times);
            }
        }
        // The selection is cleared in every case, so the next two picks start a new pair.
        lastAnswer.i(null);
        selectedLeft.i(null);
        pendingIndex = null;
    }

    public final void startTimer() {
        // Any running timer is cancelled first so two countdowns never tick at once. The new one
        // gets both the full length and the current timeLeftMs.
        if (timer != null) timer.cancel();
        long totalMs = timerTotalMs;
        long timeLeft = ((Number) timeLeftMs.getValue()).longValue();
        timer = new QuizCountdownTimer2(this, totalMs, timeLeft, 2).start();
    }

}
