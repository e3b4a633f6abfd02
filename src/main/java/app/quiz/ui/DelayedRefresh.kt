package app.quiz.ui

import kotlinx.coroutines.delay

/**
 * Moves to the next question after half a second.
 */
internal suspend fun DelayedRefresh(host: QuizViewModel) {
    // The current question stays on screen for 500 ms before advancing.
    delay(500)
    host.nextQuestion()
}
