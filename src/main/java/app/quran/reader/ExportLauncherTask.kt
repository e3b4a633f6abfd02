/*
 * Wraps LoadTranslationJob so a caller can start it with one suspend call. Context, title, view
 * model and both Compose states pass through unchanged, and the block runs on IO with the
 * withContext scope as its receiver.
 */
package app.quran.reader

import android.content.Context
import app.reader.PlaybackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ExportLauncherTask(
    private val context: Context,
    private val title: String,
    private val dispatcher: PlaybackViewModel,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
) {
    /**
     * Runs LoadTranslationJob on the IO dispatcher, and run suspends until it
     * returns.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            (LoadTranslationJob(context, title, dispatcher, first, second, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
