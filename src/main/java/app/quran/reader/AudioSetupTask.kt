/*
 * Runs ExportAudioTask on the IO dispatcher with the paths, ayah list, chapter, frame size and
 * name. It passes two callbacks built from the listener and context, and suspends until that
 * export call returns.
 */
package app.quran.reader

import android.content.Context
import app.model.ChapterRef
import app.util.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioSetupTask(
    private val context: Context,
    private val paths: List<String>,
    private val audioList: ArrayList<Int>,
    private val output: ChapterRef,
    private val width: Int,
    private val height: Int,
    private val name: String,
    private val listener: ShareActivityAction
) {
    suspend operator fun invoke() {
        // Both callbacks are created on the caller's thread before the switch to IO.
        val cb1 = DispatchLambda(29, listener, context)
        val cb2 = Finisher(1, context, listener)
        withContext(Dispatchers.IO) {
            ExportAudioTask(context, name, width, paths, audioList, output, height, cb1, cb2)()
        }
    }
}
