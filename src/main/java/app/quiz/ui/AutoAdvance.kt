package app.quiz.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * Auto-advance to the next page once all answers on the page are selected.
 */
internal suspend fun AutoAdvance(
	host: MatchingQuizViewModel,
	onFinish: () -> Unit,
	answers: State<List<Any?>>,
	selected: State<Set<Any?>>,
	index: State<Int>,
	count: State<Int>,
) {
	// Waits until every answer is selected. An empty page never auto-advances.
	if (answers.value.isEmpty() || selected.value.size != answers.value.size) return
	delay(1200)
	if (index.value < count.value) {
		// Never moves past page correctCount - 1.
		if (host.pageIndex < host.correctCount.value - 1) {
			host.showPage(host.pageIndex + 1)
		}
	} else {
		onFinish()
	}
}
