package app.quiz.joz

import app.playback.PlaybackSource
import android.content.Context

/**
 * Suspends until sortFlowWrapper completes, passing each value to the PlaybackSource collector.
 */
suspend fun connectivityCoroutine(viewModel: SortViewModel, context: Context) {
    viewModel.sortFlowWrapper.collect(PlaybackSource(2, context))
}
