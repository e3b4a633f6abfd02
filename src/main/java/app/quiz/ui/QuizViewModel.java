/*
 * Holds the state of a multiple-choice quiz as StateFlows, each except streak also exposed as a
 * read-only view for the UI: the question list, current index, lives, timer values and flags such
 * as canContinue, muted and ready. setQuestions turns QuizItem records into QuizQuestionState
 * entries; submitAnswer stores an answer in a fresh copy of the list and refreshes canContinue;
 * nextQuestion advances the index and, outside review mode with time left, restarts the countdown.
 * QuizActionLambda also writes lives, streak, questions and isMuted directly.
 */
package app.quiz.ui;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import app.quiz.listeners.QuizCountdownTimer2;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import androidx.compose.ui.text.font.FontFamily;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class QuizViewModel extends androidx.lifecycle.ViewModel {
	public final MutableStateFlow hintVisible;
	public final MutableStateFlow showAnswer;
	public final MutableStateFlow questions;
	public final MutableStateFlow currentIndex;
	public final MutableStateFlow remainingTime;
	public final MutableStateFlow timeText;
	public final MutableStateFlow timerEnabled;
	public final MutableStateFlow canContinue;
	public final MutableStateFlow lives;
	public final MutableStateFlow streak;
	public final MutableStateFlow submitted;
	public final MutableStateFlow isMuted;
	public final MutableStateFlow isReady;
	public boolean isLoaded;
	/**
	 * When true, setQuestions shows each item's saved status as its answer, submitAnswer records
	 * nothing, help is refused and nextQuestion does not start the timer.
	 */
	public boolean reviewMode;

	public QuizDetails settings;
	public long timerStartMillis;
	/**
	 * Items whose status submitAnswer overwrites at the position of the answered question; it
	 * starts empty, and until it is filled only the question list records answers.
	 */
	public ArrayList answerHistory;
	public CountDownTimer countDownTimer;
	/**
	 * Set by startTimer; while it is true, startTimer returns at once.
	 */
	public boolean timerRunning;
	public final StateFlow<Boolean> hintVisibleRo;
	public final StateFlow<Boolean> showAnswerRo;
	public final StateFlow<List<QuizQuestionState>> questionsRo;
	public final StateFlow<Integer> currentIndexRo;
	public final StateFlow<Long> remainingTimeRo;
	public final StateFlow<String> timeTextRo;
	public final StateFlow<Boolean> timerEnabledRo;
	public final StateFlow<Boolean> canContinueRo;
	public final StateFlow<Integer> livesRo;
	public final StateFlow<Boolean> submittedRo;
	public final StateFlow<Boolean> isMutedRo;
	public final StateFlow<Boolean> isReadyRo;

	public QuizViewModel() {
		MutableStateFlow hintVisible = StateFlowKt.MutableStateFlow(Boolean.TRUE);
		this.hintVisible = hintVisible;
		hintVisibleRo = FlowKt.asStateFlow(hintVisible);
		MutableStateFlow showAnswerFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
		showAnswer = showAnswerFlow;
		showAnswerRo = FlowKt.asStateFlow(showAnswerFlow);
		MutableStateFlow questionsFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
		questions = questionsFlow;
		questionsRo = FlowKt.asStateFlow(questionsFlow);
		MutableStateFlow currentIndexFlow = StateFlowKt.MutableStateFlow(0);
		currentIndex = currentIndexFlow;
		currentIndexRo = FlowKt.asStateFlow(currentIndexFlow);
		MutableStateFlow remainingTimeFlow = StateFlowKt.MutableStateFlow(0L);
		remainingTime = remainingTimeFlow;
		remainingTimeRo = FlowKt.asStateFlow(remainingTimeFlow);
		MutableStateFlow timeTextFlow = StateFlowKt.MutableStateFlow("00:00");
		timeText = timeTextFlow;
		timeTextRo = FlowKt.asStateFlow(timeTextFlow);
		MutableStateFlow timerEnabledFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
		timerEnabled = timerEnabledFlow;
		timerEnabledRo = FlowKt.asStateFlow(timerEnabledFlow);
		MutableStateFlow canContinueFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
		canContinue = canContinueFlow;
		canContinueRo = FlowKt.asStateFlow(canContinueFlow);
		MutableStateFlow livesFlow = StateFlowKt.MutableStateFlow(3);
		lives = livesFlow;
		livesRo = FlowKt.asStateFlow(livesFlow);
		streak = StateFlowKt.MutableStateFlow(0);
		MutableStateFlow submittedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
		submitted = submittedFlow;
		submittedRo = FlowKt.asStateFlow(submittedFlow);
		MutableStateFlow isMutedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
		isMuted = isMutedFlow;
		isMutedRo = FlowKt.asStateFlow(isMutedFlow);
		MutableStateFlow isReadyFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);
		isReady = isReadyFlow;
		isReadyRo = FlowKt.asStateFlow(isReadyFlow);
		answerHistory = new ArrayList();
	}

	/**
	 * Cancels any running countdown when the view model is discarded, so its ticks stop reaching
	 * this instance.
	 */
	@Override
	public final void onCleared() {
		CountDownTimer countDownTimer = this.countDownTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * canContinue is false only when the current question exists and is unanswered
	 * (userAnswerIndex -1); an empty list or an out-of-range index gives true.
	 */
	public final void updateCanContinue() {
		List list = (List) this.questions.getValue();
		Object ob = CollectionsKt.getOrNull(list, ((Number) this.currentIndex.getValue()).intValue());
		Boolean b = Boolean.valueOf(!(ob != null && ((QuizQuestionState) ob).userAnswerIndex == -1));
		MutableStateFlow canContinueFlow = this.canContinue;
		canContinueFlow.getClass();
		canContinueFlow.setValue(b);
	}

	public final void setQuestions(List list) {
		// Preallocates to the input's size, or to 10 when the input is not a Collection.
		List states = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

		int i = 0;
		for (Object obj : list) {
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
				throw null;
			}
			QuizItem quizItem = (QuizItem) obj;
			// The hint gets two leading spaces; a null hint leaves just the two spaces.
			String concat = "  ".concat(quizItem.hint != null ? quizItem.hint : "");
			// Outside review mode every question starts unanswered (-1); in review mode the item's
			// saved status becomes the chosen answer.
			int status = -1;
			if (reviewMode) {
				status = quizItem.status;
			}
			int mode = quizItem.category != null ? quizItem.category.group : 0;

			FontFamily vazirRegularFamily = QuizComposablesKt.vazirRegularFamily;

			// Category group 15 yields 2 for this argument and sets the final flag; any other
			// group, or no category, yields 1 and leaves the flag false.
			int i4 = mode == 15 ? 2 : 1;
			int mode1 = 3;

			// A missing title, text or choice list falls back to a default title, an empty string
			// or an empty list, and points of zero or less become 0.
			String title = quizItem.title != null ? quizItem.title : "سوال";
			String text = quizItem.text != null ? quizItem.text : "";
			List choices = quizItem.choices != null ? quizItem.choices : CollectionsKt.emptyList();
			int res = quizItem.points;
			if (res <= 0) {
				res = 0;
			}

			QuizQuestionState quizQuestionState = new QuizQuestionState(i,
					title,
					concat,
					text,
					choices,
					res, status, SetsKt.emptySet(),
					quizItem.category != null && quizItem.category.isEnabled,
					quizItem.category != null && quizItem.category.mode == 4,
					mode1, i4,
					quizItem.category != null && (quizItem.category.isLocked || quizItem.category.variant == 1 || quizItem.category.variant == 2),
					mode == 15);
			states.add(quizQuestionState);
			i++;
		}

		MutableStateFlow questionsFlow = this.questions;
		questionsFlow.getClass();
		// The whole list is replaced in one value, so observers never see a partial list; index,
		// canContinue and the timer are left as they were.
		questionsFlow.setValue(states);
	}

	public final void nextQuestion() {
		// Does nothing on the last question; for example with five questions index 4 stays at 4.
		// When it does advance, canContinue is recomputed for the new question.
		if (((Number) this.currentIndex.getValue()).intValue() < ((List) this.questions.getValue()).size() - 1) {
			MutableStateFlow indexFlow = this.currentIndex;
			indexFlow.setValue(((Number) this.currentIndex.getValue()).intValue() + 1);
			updateCanContinue();
			if (!this.reviewMode && ((Number) this.remainingTime.getValue()).longValue() > 0) {
				startTimer();
			}
		}
	}

	/**
	 * Records the chosen option of the current question (also on its item, for the review) once;
	 * in review mode nothing is recorded.
	 */
	public final void submitAnswer(int index) {
		int current = ((Number) this.currentIndex.getValue()).intValue();
		List list = new ArrayList((List) this.questions.getValue());
		// An answer is stored only while userAnswerIndex is still -1, so a second tap on the same
		// question changes nothing.
		if (this.reviewMode || current >= list.size() || ((QuizQuestionState) list.get(current)).userAnswerIndex != -1) {
			return;
		}
		list.set(current, QuizQuestionState.copy((QuizQuestionState) list.get(current), index, null, 128));
		// The history item is updated only if one exists at this position, so an empty or shorter
		// history is accepted.
		if (current < this.answerHistory.size()) {
			((QuizItem) this.answerHistory.get(current)).status = index;
		}
		this.questions.setValue(list);
		updateCanContinue();
	}

	/**
	 * Turns moving on by itself after an answer on or off.
	 */
	public final void toggleAutoNext() {
		this.timerEnabled.setValue(!((Boolean) this.timerEnabled.getValue()));
	}

	public final void startTimer() {
		// Returns at once while a countdown is marked running; otherwise any earlier timer is
		// cancelled before the new one starts.
		if (this.timerRunning) {
			return;
		}
		CountDownTimer countDownTimer = this.countDownTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		long startMillis = timerStartMillis;
		// The new countdown receives this view model, timerStartMillis and the current
		// remainingTime value.
		QuizCountdownTimer2 timer = new QuizCountdownTimer2(this, startMillis, ((Number) this.remainingTime.getValue()).longValue(), 4);
		this.countDownTimer = timer.start();
		this.timerRunning = true;
	}
}
