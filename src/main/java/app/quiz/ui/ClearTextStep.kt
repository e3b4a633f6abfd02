package app.quiz.ui

import kotlinx.coroutines.delay

/**
 * After the last page of a puzzle question: leaves the finished verse on screen for a moment, then
 * shows the next question with an empty answer text (or finishes after the last one).
 */
internal suspend fun ClearTextStep(host: PuzzleQuizViewModel) {
	delay(1000)
	host.showQuestion(host.currentIndex + 1)
}
