/*
 * Builds a fixed-name recitation.mp3 in the cache by listing clips in an FFmpeg concat file and
 * joining them with FFmpegKit. Silence comes from one shared file when silenceMs is positive. When
 * silenceMs is -1, it comes from a per-clip file matching that clip's length. Results split three
 * ways: sink gets the file on a zero return code, callback gets "ExportSession" when FFmpeg fails,
 * and callback gets null when an exception is thrown. Both sink and callback run on the main
 * thread.
 */
package app.quran.reader

import android.content.Context
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileWriter
import app.model.ChapterRef

class SimpleAudioExportTask(
    private val context: Context,
    private val silenceMs: Int,
    private val clips: List<Pair<*, *>>,
    private val items: List<SelectableAyah>,
    private val settings: ChapterRef,
    private val volume: Int,
    private val sink: (File) -> Unit,
    private val callback: (String?) -> Unit
) {
    suspend fun run() {
        val cacheDir = File(context.cacheDir, "audio_export")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        val concatFile = File(cacheDir, "concat_list.txt")
        // The name is fixed, so each run replaces the previous export.
        val outputFile = File(cacheDir, "recitation.mp3")
        if (outputFile.exists()) outputFile.delete()

        val silenceFile = if (silenceMs > 0) {
            // The shared silence file is built on IO only for a positive silenceMs; zero and -1
            // leave it null.
            withContext(Dispatchers.IO, SilenceFileCreator(context, null) as suspend CoroutineScope.() -> File?)
        } else {
            null
        }

        try {
            // use closes the writer even when writing a clip throws.
            FileWriter(concatFile).use { writer ->
            for ((index, r) in clips.withIndex()) {

                // -1 means a silence as long as the clip itself
                var dynamicSilenceFile: File? = null
                if (silenceMs == -1) {
                    // Reused across runs by clip file name.
                    dynamicSilenceFile = File(context.cacheDir, "dynamic_silence_${(r.first as File).name}")
                    if (!dynamicSilenceFile.exists()) {
                        // For example, if this returns 4.2, FFmpeg is asked for 4.2 seconds of
                        // mono silence at 22050 Hz, matching the clip's length.
                        val duration = AudioConcatHelper.getAudioDurationSeconds((r.first as File).absolutePath)
                        if (duration > 0) {
                            val silence = FFmpegKit.executeWithArguments(
                                arrayOf("-y", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono",
                                    "-t", duration.toString(), "-b:a", "32k", "-acodec", "libmp3lame",
                                    dynamicSilenceFile.absolutePath)
                            )
                            // A failed run's partial file would be reused by name on later runs.
                            if (silence.returnCode == null || silence.returnCode.value != 0) dynamicSilenceFile.delete()
                        }
                    }
                }


                // Each clip is paired with the item at the same index, or with null once items
                // runs out.
                AudioConcatHelper.writeConcatFile(
                    writer,
                    context,
                    r,
                    items.getOrNull(index),
                    settings,
                    volume,
                    silenceMs,
                    silenceFile,
                    dynamicSilenceFile
                )
            }
            writer.flush()
            writer.close()
            }

            // Join all listed parts into one 32k MP3
            val session = FFmpegKit.executeWithArguments(
                arrayOf("-y", "-f", "concat", "-safe", "0", "-i", concatFile.absolutePath,
                "-c:a", "libmp3lame", "-ar", "22050", "-b:a", "32k", outputFile.absolutePath)
            )

            withContext(Dispatchers.Main) {
                // A missing or non-zero return code sends "ExportSession" to callback, while an
                // exception sends null. This keeps the two failure paths distinct.
                if (session.returnCode != null && session.returnCode.value == 0) {
                    sink(outputFile)
                } else {
                    // The full FFmpeg log is appended to the error message so the reason the join
                    // failed can be read from the log.
                    Log.e("FFMPEG", "\u062f\u0644\u06cc\u0644 \u062e\u0637\u0627\u06cc \u062a\u0631\u06a9\u06cc\u0628 \u0635\u0648\u062a:\n" + session.allLogsAsString)
                    callback("ExportSession")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { callback(null) }
        }
    }
}
