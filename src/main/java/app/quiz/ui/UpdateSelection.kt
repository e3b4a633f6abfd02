package app.quiz.ui

import kotlinx.coroutines.delay

/**
 * Clears the feedback and records both indices after a short delay.
 */
internal suspend fun UpdateSelection(host: MatchingQuizViewModel, correctIndex: Int, selectedIndex: Int) {
	delay(150)
	host.feedback.value = null
	val phase = host.phase
	// The index is added, not stored: phase 2 plus correctIndex 1 gives 3.
	val newPhase = phase.value + correctIndex
	phase.value = newPhase
	val progress = host.progress
	val newProgress = progress.value + selectedIndex
	progress.value = newProgress
}
