package app.quran.reader

import android.content.Context
import app.reader.PlaybackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.MutableState

class PrepareExportTask(
    private val context: Context,
    private val dispatcher: PlaybackViewModel,
    private val first: MutableState,
    private val second: MutableState,
) {
    /**
     * Constructs ValueCallback on the IO dispatcher; run returns once that constructor finishes.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ValueCallback(context, dispatcher, first, second)
        }
    }
}
