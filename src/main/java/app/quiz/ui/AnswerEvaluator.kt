/*
 * Checks the trimmed typed text against `opt` and runs the error or success sequence on the
 * `TypingQuizViewModel`. A wrong answer shows ERROR for one second, then clears the input and
 * keeps the cursor. A right answer shows SUCCESS, sets repeat to 3, moves the cursor and advances
 * the question after the last position.
 */
package app.quiz.ui

import android.content.Context
import app.lessons.FetchUiHelpers
import app.listeners.AdScheduler
import app.model.Options
import kotlinx.coroutines.delay

/**
 * Checks the typed text against the answer at the cursor position and,
 * when it is right, moves the cursor on.
 */
internal suspend fun AnswerEvaluator(
	host: TypingQuizViewModel,
	typed: String,
	opt: Options,
	context: Context,
) {
	// Input stays locked through the delays and is unlocked on each return path.
	host.inputLocked = true
	val isCorrect = FetchUiHelpers.matchesArabicVariant(typed.trim(), opt)
	val isMcq = host.isEnabled

	if (!isCorrect) {
		host.answerState = AnswerState.ERROR
		host.rebuildDisplayText()
		if (isMcq.value) {
			TypingQuizViewModel.finishQuiz(host, context, false)
		}
		AdScheduler.playSound(context, FeedbackSound.ERROR)
		delay(1000)
		host.typedText.value = ""
		host.answerState = AnswerState.NONE
		host.rebuildDisplayText()
		host.updateProgressText()
		host.inputLocked = false
		return
	}

	host.answerState = AnswerState.SUCCESS
	host.rebuildDisplayText()
	if (isMcq.value) {
		TypingQuizViewModel.finishQuiz(host, context, true)
	}
	// True only when the cursor is the final index; for example, with 3 positions, cursor 2.
	val isLastWord = host.cursor == host.answerPositions.size - 1
	if (isLastWord) {
		AdScheduler.playSound(context, FeedbackSound.SUCCESS)
	}
	// Mode 82 waits only 50 ms and counts the correct answer; other modes pause 1500 ms.
	if (host.mode != 82) {
		delay(1500)
	} else {
		delay(50)
		host.correctCount.value = host.correctCount.value + 1
	}
	opt.repeat = 3
	host.cursor++
	host.typedText.value = ""
	host.answerState = AnswerState.NONE
	host.updateProgressText()
	// Past the last position, the question advances instead of redrawing the text.
	if (host.cursor >= host.answerPositions.size) {
		TypingQuizViewModel.advanceQuestion(host, context)
		host.inputLocked = false
		return
	}
	host.rebuildDisplayText()
	host.inputLocked = false
}
