package app.quiz.ui

import app.ui.layout.QuizRepository

class QuizRefreshTask(private val repository: QuizRepository) {
    suspend fun run() {

        // joz is fixed at 0 here rather than taken from a selection.
        repository.refreshQuizzes(joz = 0)
    }
}
