/*
 * Builds a video from the selected ayahs in three stages. It waits on the main thread for
 * AudioMergeTask to return audio file pairs, merges them on IO with SimpleAudioExportTask, then
 * runs videoExportContinuation on IO with the merged file. The two IO stages report back through
 * callbacks that fill Ref holders, which are checked afterwards and turned into exceptions. mutex
 * is true for the whole run; the finally block resets it and clears busy to null on every exit.
 */
package app.quran.reader

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import base.BaseActivity
import app.model.ChapterRef
import com.arthenica.ffmpegkit.FFmpegKitConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

class VideoGenerationTask(
    private val context: Context,
    private val chapter: ChapterRef,
    private val count: Int,
    private val fileName: String?,
    private val flag: Boolean,
    private val settings: EqualizerConfig?,
    private val session: Ref.IntRef,
    private val mutex: MutableState<Boolean>,
    private val audioList: MutableState<List<SelectableAyah>>,
    private val output: ChapterRef?,
    private val progress: MutableState<Int>,
    private val busy: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    /** The body ProcessVideoAction launches. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            mutex.value = true
            val host = context as BaseActivity
            // ArrayList copies the selection, so later changes to audioList do not affect this
            // run.
            val selected = ArrayList(audioList.value)
            val ids = ArrayList(selected.map { it.ayahId })
            val paths = withContext(Dispatchers.Main) {
                AudioMergeTask(host, ids, chapter, output)()
            }
            // A null result shows a toast but throws nothing, so only finally runs afterwards.
            if (paths == null) {
                Toast.makeText(context, "دانلود لغو شد یا انجام نشد. تولید ویدیو متوقف شد.", 1).show()
            } else {
                // A cancellation during the download surfaces here as CancellationException, which
                // is routed to the FFmpeg cancel branch.
                coroutineContext.ensureActive()
                val flagHolder = Ref.BooleanRef()
                val pathHolder = Ref.ObjectRef<File>()
                val cb1: (File) -> Unit = { pathHolder.element = it }
                // A failed join sets the flag.
                val timeout: (String?) -> Unit = { flagHolder.element = true }
                // progress is read once, so the export sees a snapshot of the value.
                val progressValue = progress.value
                withContext(Dispatchers.IO) {
                    SimpleAudioExportTask(context, count, paths.map { it as Pair<*, *> }, selected, chapter, progressValue, cb1, timeout).run()
                }
                // A set flag and a missing file both raise "merge failed", whose message later
                // selects the audio-merge toast.
                if (flagHolder.element || pathHolder.element == null) {
                    throw RuntimeException("merge failed")
                }
                coroutineContext.ensureActive()
                // fileName must be non-null here; a null throws and is reported as a general video
                // error.
                val name = fileName!!
                val outPath = pathHolder.element!!.absolutePath
                val receiver = ShareHandler(context, 3)
                val shareHolder = Ref.ObjectRef<String>()
                // The export reports null when FFmpeg failed; that becomes the error message.
                val cb2: (Any?) -> Unit = { if (it == null) shareHolder.element = "video export failed" }
                withContext(Dispatchers.IO) {
                    videoExportContinuation(session.element, context, settings, flag, name, outPath, receiver, cb2)
                }
                if (shareHolder.element != null) {
                    throw RuntimeException(shareHolder.element)
                }
            }
        } catch (e: CancellationException) {
            // On cancellation the native FFmpeg work is stopped and no toast is shown.
            FFmpegKitConfig.nativeFFmpegCancel(0L)
        } catch (e: Exception) {
            Log.e("HefzVideoError", "خطا در تولید ویدیو", e)
            // For example, "merge failed" contains "merge" and gets the audio-merge text, while
            // "video export failed" gets the general one.
            val msg = if (e.message?.contains("merge") == true) "خطا در ترکیب صوت\u200cها" else "خطا در تولید ویدیو"
            Toast.makeText(context, msg, 1).show()
        } finally {
            mutex.value = false
            busy.value = null
        }
    }
}
