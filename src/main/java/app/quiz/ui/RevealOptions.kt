package app.quiz.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Reveals a question's items one after another: the header first, then each option.
 * In review (busy) everything is shown at once.
 */
internal suspend fun revealOptions(isBusy: Boolean, state: QuizQuestionState, revealedCount: MutableState<Int>) {
    val total = state.options.size + 1
    if (isBusy) {
        revealedCount.value = total
        return
    }
    for (count in 1..total) {
        revealedCount.value = count
        delay(120)
    }
}
