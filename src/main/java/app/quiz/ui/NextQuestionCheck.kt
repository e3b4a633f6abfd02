package app.quiz.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the answer feedback for the current question when the flags allow it,
 * then, if auto-advance is on, moves to the next question or finishes after a delay.
 */
internal suspend fun CoroutineScope.NextQuestionCheck(
	isReview: Boolean,
	onRefresh: QuizViewModel,
	onStart: () -> Unit,
	canBrowse: State<Boolean>,
	isHost: State<Boolean>,
	joinedTabActive: State<Boolean>,
	browsableQuestions: State<List<QuizQuestionState>>,
	currentBrowserIdx: State<Int>,
	context: Context,
	listenerService: State<Boolean>,
) {
	// Without browsing allowed, neither feedback nor auto-advance happens.
	if (!canBrowse.value) return
	// Feedback for the answer given to the current question.
	if (!isReview && isHost.value && joinedTabActive.value) {
		// currentBrowserIdx must be a valid index into browsableQuestions, or this throws.
		val question = browsableQuestions.value[currentBrowserIdx.value]
		val isCorrect = question.userAnswerIndex == question.correctAnswerIndex
		if (!isReview) {
			// Feedback runs in its own IO coroutine, so the advance delay below does not wait for
			// it.
			launch(Dispatchers.IO) {
				PlayFeedback(context, isCorrect)
			}
		}
	}

	// Auto-advance to the next question, or finish after the last one.
	if (isReview || !listenerService.value) return
	delay(1200)
	// At the last index, or an empty list where size - 1 is -1, onStart runs instead.
	if (currentBrowserIdx.value < browsableQuestions.value.size - 1) {
		onRefresh.nextQuestion()
	} else {
		onStart()
	}
}
