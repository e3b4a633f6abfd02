package app.quiz.ui2;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import app.quiz.listeners.QuizCountdownTimer2;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

/**
 * Quiz state held in flows. Most mutable flows have an Ro field wrapping the same flow for
 * readers; streak has none.
 */
public final class QuizViewModel extends androidx.lifecycle.ViewModel {
	public final L6.L_2 hintVisible;
	public final L6.L_2 showAnswer;
	public final L6.L_2 questions;
	public final L6.L_2 currentIndex;
	public final L6.L_2 remainingTime;
	public final L6.L_2 timeText;
	public final L6.L_2 timerEnabled;
	public final L6.L_2 canContinue;
	public final L6.L_2 lives;
	public final L6.L_2 streak;
	public final L6.L_2 submitted;
	public final L6.L_2 isMuted;
	public final L6.L_2 isReady;
	public boolean isLoaded;
	public boolean reviewMode;

	public QuizDetails settings;
	public long timerStartMillis;
	public ArrayList answerHistory;
	public CountDownTimer countDownTimer;
	public boolean timerRunning;
	public final L6.w_2 hintVisibleRo;
	public final L6.w_2 showAnswerRo;
	public final L6.w_2 questionsRo;
	public final L6.w_2 currentIndexRo;
	public final L6.w_2 remainingTimeRo;
	public final L6.w_2 timeTextRo;
	public final L6.w_2 timerEnabledRo;
	public final L6.w_2 canContinueRo;
	public final L6.w_2 livesRo;
	public final L6.w_2 submittedRo;
	public final L6.w_2 isMutedRo;
	public final L6.w_2 isReadyRo;

	public QuizViewModel() {
		// Starting values: hints and answers shown, 3 lives, streak 0, timer text "00:00", not
		// muted, ready.
		L6.L_2 hintVisible = L6.B_2.b(Boolean.TRUE);
		this.hintVisible = hintVisible;
		hintVisibleRo = new L6.w_2(hintVisible);
		L6.L_2 showAnswerFlow = L6.B_2.b(Boolean.TRUE);
		showAnswer = showAnswerFlow;
		showAnswerRo = new L6.w_2(showAnswerFlow);
		L6.L_2 questionsFlow = L6.B_2.b(l6.t_2.k);
		questions = questionsFlow;
		questionsRo = new L6.w_2(questionsFlow);
		L6.L_2 currentIndexFlow = L6.B_2.b(0);
		currentIndex = currentIndexFlow;
		currentIndexRo = new L6.w_2(currentIndexFlow);
		L6.L_2 remainingTimeFlow = L6.B_2.b(0L);
		remainingTime = remainingTimeFlow;
		remainingTimeRo = new L6.w_2(remainingTimeFlow);
		L6.L_2 timeTextFlow = L6.B_2.b("00:00");
		timeText = timeTextFlow;
		timeTextRo = new L6.w_2(timeTextFlow);
		L6.L_2 timerEnabledFlow = L6.B_2.b(Boolean.TRUE);
		timerEnabled = timerEnabledFlow;
		timerEnabledRo = new L6.w_2(timerEnabledFlow);
		L6.L_2 canContinueFlow = L6.B_2.b(Boolean.FALSE);
		canContinue = canContinueFlow;
		canContinueRo = new L6.w_2(canContinueFlow);
		L6.L_2 livesFlow = L6.B_2.b(3);
		lives = livesFlow;
		livesRo = new L6.w_2(livesFlow);
		streak = L6.B_2.b(0);
		L6.L_2 submittedFlow = L6.B_2.b(Boolean.FALSE);
		submitted = submittedFlow;
		submittedRo = new L6.w_2(submittedFlow);
		L6.L_2 isMutedFlow = L6.B_2.b(Boolean.FALSE);
		isMuted = isMutedFlow;
		isMutedRo = new L6.w_2(isMutedFlow);
		L6.L_2 isReadyFlow = L6.B_2.b(Boolean.TRUE);
		isReady = isReadyFlow;
		isReadyRo = new L6.w_2(isReadyFlow);
		answerHistory = new ArrayList();
	}

	@Override
	public final void onCleared() {
		// Stops the countdown once the view model is cleared. The field is null if the timer never
		// started.
		CountDownTimer countDownTimer = this.countDownTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	public final void updateCanContinue() {
		List list = (List) this.questions.getValue();
		Object ob = l6.l_2.G(((Number) this.currentIndex.getValue()).intValue(), list);
		// False only when a question exists at currentIndex and its userAnswerIndex is -1. A null
		// lookup yields true.
		Boolean b = Boolean.valueOf(!(ob != null && ((QuizQuestionState) ob).userAnswerIndex == -1));
		L6.L_2 canContinueFlow = this.canContinue;
		canContinueFlow.getClass();
		canContinueFlow.j(null, b);
	}

	public final void setQuestions(List list) {
		List states = new ArrayList(l6.n_2.y(list));

		int i = 0;
		for (Object obj : list) {
			if (i < 0) {
				l6.m_2.x();
				throw null;
			}
			QuizItem quizItem = (QuizItem) obj;
			// The hint always gets two leading spaces, so a null hint becomes "  ".
			String concat = "  ".concat(quizItem.hint != null ? quizItem.hint : "");
			int status = -1;
			// The stored status is carried over only in review mode. Otherwise every question
			// starts at -1.
			if (reviewMode) {
				status = quizItem.status;
			}
			int mode = quizItem.category != null ? quizItem.category.group : 0;

			X0.p_2 vazirRegularFamily = QuizComposablesKt.vazirRegularFamily;

			// Category group 15 maps to 2. Every other group, including a null category, maps to
			// 1.
			int i4 = mode == 15 ? 2 : 1;
			int mode1 = 3;

			String title = quizItem.title != null ? quizItem.title : "سوال";
			String text = quizItem.text != null ? quizItem.text : "";
			List choices = quizItem.choices != null ? quizItem.choices : l6.t_2.k;
			int res = quizItem.points;
			// Negative points clamp to 0. For example, -5 becomes 0 and 7 stays 7.
			if (res <= 0) {
				res = 0;
			}

			QuizQuestionState quizQuestionState = new QuizQuestionState(i,
					title,
					concat,
					text,
					choices,
					res, status, l6.v_2.k,
					quizItem.category.isEnabled,
					quizItem.category.mode == 4,
					mode1, i4,
					quizItem.category.isLocked || quizItem.category.variant == 1 || quizItem.category.variant == 2,
					quizItem.category.group == 15);
			states.add(quizQuestionState);
			i++;
		}

		L6.L_2 questionsFlow = this.questions;
		questionsFlow.getClass();
		// The whole list is replaced in one emission. currentIndex and canContinue are not reset
		// here.
		questionsFlow.j(null, states);
	}

	public final void nextQuestion() {
		// Moves forward only below the last index. With 5 questions, index 4 stays 4.
		if (((Number) this.currentIndex.getValue()).intValue() < ((List) this.questions.getValue()).size() - 1) {
			L6.L_2 indexFlow = this.currentIndex;
			indexFlow.j(null, ((Number) this.currentIndex.getValue()).intValue() + 1);
			updateCanContinue();
			// The timer restarts only outside review mode and while time remains. remainingTime is
			// not reset here, so the count continues from what is left.
			if (!this.reviewMode && ((Number) this.remainingTime.getValue()).longValue() > 0) {
				startTimer();
			}
		}
	}

	public final void startTimer() {
		// While timerRunning is true, further calls do nothing.
		if (this.timerRunning) {
			return;
		}
		CountDownTimer countDownTimer = this.countDownTimer;
		// Any earlier timer is cancelled before the field is replaced, so two timers never tick
		// through this field.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		long startMillis = timerStartMillis;
		QuizCountdownTimer2 timer = new QuizCountdownTimer2(this, startMillis, ((Number) this.remainingTime.getValue()).longValue(), 4);
		this.countDownTimer = timer.start();
		this.timerRunning = true;
	}
}
