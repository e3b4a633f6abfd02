/*
 * Builds one MP3 from a list of clips. It writes an FFmpeg concat list into the cache, then runs
 * FFmpeg's concat demuxer over that list. run prepares the cache folder, plus one shared silence
 * file when silenceMs is positive. For each clip it may render a silence as long as that clip,
 * then hands the clip and its matching Qari entry to AudioConcatHelper.writeConcatFile. On success
 * the output path goes to sink, and the file plus the FFmpeg session go to callback, both on the
 * main thread; any exception sends callback two nulls instead.
 */
package app.quran.reader

import android.content.Context
import app.model.ChapterRef
import app.util.DispatchLambda
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileWriter

class ExportAudioTask(
    private val context: Context,
    private val title: String,
    private val silenceMs: Int,
    private val clips: List<Pair<*, *>>,
    private val items: ArrayList<Qari>,
    private val settings: ChapterRef,
    private val volume: Int,
    private val sink: DispatchLambda,
    private val callback: Finisher
) {
    suspend fun run() {
        val cacheDir = File(context.cacheDir, "audio_export")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        val concatFile = File(cacheDir, "concat_list.txt")
        // The name includes title, so exports with different titles leave separate files, while
        // exporting the same title again deletes and rewrites the old one.
        val outputFile = File(cacheDir, "${title}_recitation.mp3")

        if (outputFile.exists()) outputFile.delete()

        val silenceFile = if (silenceMs > 0) withContext(Dispatchers.IO) { SilenceFileCreator(context) } else null

        var writer: FileWriter? = null
        try {
            writer = FileWriter(concatFile)
            for ((index, r) in clips.withIndex()) {

                // -1 means a silence as long as the clip itself
                var dynamicSilenceFile: File? = null
                // Only -1 adds per-clip silence. It is named after the clip file, so one rendered
                // on an earlier run is reused instead of being rendered again.
                if (silenceMs == -1) {
                    dynamicSilenceFile = File(context.cacheDir, "dynamic_silence_${(r.second as File).name}")
                    if (!dynamicSilenceFile.exists()) {
                        val duration = AudioConcatHelper.getAudioDurationSeconds((r.second as File).absolutePath)
                        // A duration of zero or less renders no silence file for this clip.
                        if (duration > 0) {
                            AppUtils.executeFfmpegCommand(arrayOf(
                                "-y", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono",
                                "-t", duration.toString(), "-b:a", "32k", "-acodec", "libmp3lame",
                                dynamicSilenceFile.absolutePath
                            ))
                        }
                    }
                }

                AudioConcatHelper.writeConcatFile(
                    writer,
                    context,
                    r,
                    items.getOrNull(index),
                    settings,
                    volume,
                    silenceMs,
                    staticSilenceFile = silenceFile,
                    dynamicSilenceFile = dynamicSilenceFile
                )
            }
            // The list must be flushed and closed before FFmpeg reads concatFile, or FFmpeg could
            // see a truncated list.
            writer.flush()
            writer.close()

            // Join all listed parts into one 32k MP3
            val session = AppUtils.executeFfmpegCommand(
                arrayOf("-y", "-f", "concat", "-safe", "0", "-i", concatFile.absolutePath,
                    "-c:a", "libmp3lame", "-ar", "22050", "-b:a", "32k", outputFile.absolutePath)
            )

            withContext(Dispatchers.Main) {
                sink.execute(outputFile.absolutePath)
                callback.execute(outputFile, session)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Closing again releases the file when the failure came before the close above;
            // runCatching swallows any error from a repeated close.
            runCatching { writer?.close() }
            withContext(Dispatchers.Main) { callback.execute(null, null) }
        }
    }
}
