/*
 * Watches state.request and loads each new value through the executor, handing the results to the
 * collector; all three share one state.
 */
package app.imageloading

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.transformLatest

class ImageLoadPipeline(
    private val state: ImageRequestState
) {

    suspend fun run() {

        val requestFlow = snapshotFlow { state.request }
        val executor = ImageRequestExecutor(state)
        val collector = StateCollector(state)

        // transformLatest cancels a load that is still running when a newer request arrives.
        requestFlow
            .transformLatest { request ->
                emit(executor.execute(request))
            }
            .collect { result ->
                collector.collect(result)
            }
    }
}
