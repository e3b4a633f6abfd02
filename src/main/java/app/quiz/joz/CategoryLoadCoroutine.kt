package app.quiz.joz

import J.y_2

suspend fun categoryLoadCoroutine(state: y_2, categoryId: Int) {
    // Forwards categoryId unchanged; headerLoadCoroutine makes the same call with 0.
    y_2.i(state, categoryId)
}
