package app.quiz.joz

import J.y_2

suspend fun headerLoadCoroutine(state: y_2) {
    // Same call as categoryLoadCoroutine, with 0 in place of a category id.
    y_2.i(state, 0)
}
