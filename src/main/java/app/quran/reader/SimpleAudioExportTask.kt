package app.quran.reader

import android.content.Context
import app.util.ErrorHandler
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.callback.FileCallback
import java.io.File
import java.io.FileWriter
import app.model.ChapterRef

/**
 * Same flow as ExportAudioTask, but with a fixed output name and separate success and error
 * callbacks.
 */
class SimpleAudioExportTask(
    private val context: Context,
    private val silenceMs: Int,
    private val clips: List<Pair<*, *>>,
    private val items: List<Qari>,
    private val settings: ChapterRef,
    private val volume: Int,
    private val sink: FileCallback,
    private val callback: ErrorHandler
) {
    suspend fun run() {
        val cacheDir = File(context.cacheDir, "audio_export")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        // This is the same list path ExportAudioTask uses, so two exports at once would write the
        // same file.
        val concatFile = File(cacheDir, "concat_list.txt")
        // The fixed name means each run replaces the previous export.
        val outputFile = File(cacheDir, "recitation.mp3")
        if (outputFile.exists()) outputFile.delete()

        // Static silence only for a positive silenceMs; -1 builds silence per clip below.
        val silenceFile = if (silenceMs > 0) {
            withContext(Dispatchers.IO) { SilenceFileCreator(context) }
        } else {
            null
        }

        try {
            val writer = FileWriter(concatFile)
            for ((index, r) in clips.withIndex()) {

                // -1 means a silence as long as the clip itself
                var dynamicSilenceFile: File? = null
                if (silenceMs == -1) {
                    // Reused across runs by clip file name; the second element must be a File or
                    // the cast throws.
                    dynamicSilenceFile = File(context.cacheDir, "dynamic_silence_${(r.second as File).name}")
                    if (!dynamicSilenceFile.exists()) {
                        val duration = AudioConcatHelper.getAudioDurationSeconds((r.second as File).absolutePath)
                        // A non-positive duration creates no file, yet the path is still handed to
                        // writeConcatFile.
                        if (duration > 0) {
                            AppUtils.executeFfmpegCommand(
                                arrayOf("-y", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono",
                                    "-t", duration.toString(), "-b:a", "32k", "-acodec", "libmp3lame",
                                    dynamicSilenceFile.absolutePath)
                            )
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
            // Flush and close before ffmpeg opens the list.
            writer.flush()
            writer.close()

            // Join all listed parts into one 32k MP3
            val session = AppUtils.executeFfmpegCommand(
                arrayOf("-y", "-f", "concat", "-safe", "0", "-i", concatFile.absolutePath,
                "-c:a", "libmp3lame", "-ar", "22050", "-b:a", "32k", outputFile.absolutePath)
            )

            withContext(Dispatchers.Main) {
                // A null return code sends "ExportSession" to callback, while an exception sends
                // null. This keeps the two failure paths distinct.
                if (session.returnCode != null) {
                    sink.onComplete(outputFile)
                } else {
                    callback.onCallback("ExportSession")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { callback.onCallback(null) }
        }
    }
}
