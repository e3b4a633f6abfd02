package app.quiz.ui

import android.content.Context
import app.lessons.FetchUiHelpers
import app.model.Options
import kotlinx.coroutines.delay

/**
 * Checks the word typed into the mushaf typing sheet once it has the answer's length. A right word
 * is marked answered (repeat 3) and the cursor moves to the next asked word; a wrong one counts,
 * shows in the error colour for a second and is cleared for a retry.
 */
internal suspend fun AnswerCheckStep(state: QuizState, typed: String, question: Options, context: Context) {
	val isCorrect = FetchUiHelpers.matchesArabicVariant(typed.trim(), question)
	state.mode = if (isCorrect) AnswerState.SUCCESS else AnswerState.ERROR
	state.rebuildDisplay()
	QuizState.playAnswerSound(state, context, isCorrect)
	if (!isCorrect) {
		state.wrongCount++
		delay(1000)
		state.typedTextState.value = ""
		state.mode = AnswerState.NONE
		state.updateProgress()
		state.rebuildDisplay()
		return
	}
	question.repeat = 3
	delay(1500)
	state.currentIndex++
	state.typedTextState.value = ""
	state.mode = AnswerState.NONE
	// Past the last asked word the sheet is done.
	if (state.currentIndex >= state.shownIndices.size) {
		state.isFinished = true
	}
	state.updateProgress()
	state.rebuildDisplay()
}
