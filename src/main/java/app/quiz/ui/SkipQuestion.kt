/*
 * Skips the word at the cursor: sets its repeat to 4, shows SKIPPED, plays the error sound, waits
 * one second, then moves the cursor and advances the question after the last position.
 */
package app.quiz.ui

import android.content.Context
import app.listeners.AdScheduler
import kotlinx.coroutines.delay

/**
 * Skips the current word and marks it as skipped.
 */
internal suspend fun SkipQuestion(host: TypingQuizViewModel, context: Context) {
	// With the cursor already past the end, input is not locked.
	if (host.cursor >= host.answerPositions.size) {
		TypingQuizViewModel.advanceQuestion(host, context)
		return
	}
	host.inputLocked = true

	val position = host.answerPositions[host.cursor]
	host.wordList[position].repeat = 4
	host.answerState = AnswerState.SKIPPED
	// Only mode 82 counts a skip as wrong.
	if (host.mode == 82) {
		host.wrongCount.value = host.wrongCount.value + 1
	}
	if (host.isEnabled.value) {
		TypingQuizViewModel.finishQuiz(host, context, false)
	}
	AdScheduler.playSound(context, FeedbackSound.ERROR)
	host.rebuildDisplayText()
	delay(1000)
	host.cursor++
	host.typedText.value = ""
	host.answerState = AnswerState.NONE
	host.updateProgressText()
	if (host.cursor >= host.answerPositions.size) {
		TypingQuizViewModel.advanceQuestion(host, context)
	} else {
		host.rebuildDisplayText()
	}
	host.inputLocked = false
}
