package app.quran.reader

import android.content.Context
import app.reader.PlaybackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.state.MutableState

class ExportLauncherTask(
    private val context: Context,
    private val title: String,
    private val dispatcher: PlaybackViewModel,
    private val first: MutableState,
    private val second: MutableState,
) {
    /**
     * Constructs AnswerRecord on the IO dispatcher, and run suspends until that constructor
     * returns.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            AnswerRecord(context, title, dispatcher, first, second)
        }
    }
}
