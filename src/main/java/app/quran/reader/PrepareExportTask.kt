/*
 * Wraps LoadQarisContinuation so a caller can start qari loading for an export with one suspend
 * call. Context, view model and both Compose states pass through unchanged, along with the null
 * final argument.
 */
package app.quran.reader

import android.content.Context
import app.reader.PlaybackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PrepareExportTask(
    private val context: Context,
    private val dispatcher: PlaybackViewModel,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
) {
    /**
     * Runs LoadQarisContinuation on the IO dispatcher; run returns once it finishes.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            (LoadQarisContinuation(context, dispatcher, first, second, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
