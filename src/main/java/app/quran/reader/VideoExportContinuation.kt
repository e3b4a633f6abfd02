/*
 * Renders an MP4 into the cache directory from one looped image and one audio input with
 * FFmpegKit, then hands the file to saveLauncher. One path only scales the image, while the other
 * overlays a live waveform or frequency-bar view of the audio placed by EqualizerConfig. The
 * command is built as one string, split into arguments, run, and the outcome is reported to
 * currentFile on the main dispatcher.
 */
package app.quran.reader

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun videoExportContinuation(
    dur: Int,
    context: Context,
    waveform: EqualizerConfig?,
    staticWaveform: Boolean,
    cloudImageUrl: String,
    directAudioUrl: String,
    saveLauncher: ShareHandler,
    currentFile: (Any?) -> Unit
) {
    // The output is capped one second past dur, so dur 30 gives -t 31.
    val outputDurationSeconds = dur + 1
    val outputFile = File(context.getCacheDir(), "HefzVideo_${System.currentTimeMillis()}.mp4")
    if (outputFile.exists()) outputFile.delete()
    // Bar colour as 0xRRGGBB with alpha masked off: an opaque red waveform colour becomes
    // 0xFF0000, and with no waveform it is white.
    val bars =
        waveform?.let { String.format("0x%06X", Color(it.color.toULong()).toArgb() and 0xFFFFFF) }
            ?: "0xFFFFFF"
    // There is no overlay when staticWaveform is false or waveform is null. The image loops at 2
    // fps, is fitted within 1080x1920 keeping its aspect, then rounded down to even sides, so a
    // 1079-wide frame becomes 1078.
    val command = if (!staticWaveform || waveform == null) {
        "-loop 1 -framerate 2 -i \"$cloudImageUrl\" -i \"$directAudioUrl\" -vf \"scale='min(1080,iw)':'min(1920,ih)':force_original_aspect_ratio=decrease,scale=trunc(iw/2)*2:trunc(ih/2)*2\" -c:v mpeg4 -q:v 5 -c:a aac -b:a 112k -pix_fmt yuv420p -movflags +faststart -t $outputDurationSeconds \"${outputFile.getAbsolutePath()}\""
    } else {
        // Width is doubled with a floor of 100, so width 30 gives 100 and width 80 gives 160.
        // LINEAR makes the wave a third as tall (160 gives 53), and any other type makes it
        // square.
        var waveWidth = (waveform.width * 2).toInt()
        if (waveWidth < 100) waveWidth = 100
        val waveHeight =
            if (waveform.type == TransitionMode.LINEAR) (waveWidth / 3) else waveWidth
        // LINEAR draws the waveform as a centred line, and other types draw frequency bars. Black
        // is keyed out so only the bars cover the image, and xPercent and yPercent multiply the
        // frame size, so 0.5 centres the wave on that axis.
        val filter =
            if (waveform.type == TransitionMode.LINEAR)
                "[1:a]showwaves=s=${waveWidth}x${waveHeight}:mode=cline:rate=24:colors=$bars[wave];" +
                        "[wave]colorkey=0x000000:0.3:0.2[wave_alpha];" +
                        "[0:v]scale='min(1080,iw)':'min(1920,ih)':force_original_aspect_ratio=decrease,scale=trunc(iw/2)*2:trunc(ih/2)*2[bg];" +
                        "[bg][wave_alpha]overlay=x='W*${waveform.xPercent}-w/2':y='H*${waveform.yPercent}-h/2'"
            else
                "[1:a]showfreqs=s=${waveWidth}x${waveHeight}:mode=bar:rate=24:colors=$bars[wave];" +
                        "[wave]colorkey=0x000000:0.3:0.2[wave_alpha];" +
                        "[0:v]scale='min(1080,iw)':'min(1920,ih)':force_original_aspect_ratio=decrease,scale=trunc(iw/2)*2:trunc(ih/2)*2[bg];" +
                        "[bg][wave_alpha]overlay=x='W*${waveform.xPercent}-w/2':y='H*${waveform.yPercent}-h/2'"
        "-loop 1 -framerate 24 -i \"$cloudImageUrl\" -i \"$directAudioUrl\" -filter_complex \"$filter\" " +
                "-c:v mpeg4 -q:v 5 -c:a aac -b:a 112k -pix_fmt yuv420p -movflags +faststart " +
                "-t $outputDurationSeconds \"${outputFile.getAbsolutePath()}\""
    }
    // Split the command into arguments on spaces, honouring single and double quotes
    val arguments = ArrayList<String>()
    var current = StringBuilder()
    var inSingleQuote = false
    var inDoubleQuote = false
    // Quote characters are dropped, but text inside them keeps its spaces and a quote of the other
    // kind stays literal, so the -vf value arrives as one argument still holding its single
    // quotes. A quote right after a backslash is kept, backslash and all.
    for (index in command.indices) {
        val previous: Char? = if (index > 0) command[index - 1] else null
        val ch = command[index]
        if (ch == ' ') {
            if (!inSingleQuote && !inDoubleQuote) {
                if (current.isNotEmpty()) {
                    arguments.add(current.toString())
                    current = StringBuilder()
                }
            } else {
                current.append(ch)
            }
        } else if (ch == '\'' && (previous == null || previous != '\\')) {
            if (inSingleQuote) {
                inSingleQuote = false
            } else if (inDoubleQuote) {
                current.append(ch)
            } else {
                inSingleQuote = true
            }
        } else if (ch == '"' && (previous == null || previous != '\\')) {
            if (inDoubleQuote) {
                inDoubleQuote = false
            } else if (inSingleQuote) {
                current.append(ch)
            } else {
                inDoubleQuote = true
            }
        } else {
            current.append(ch)
        }
    }
    if (current.isNotEmpty()) {
        arguments.add(current.toString())
    }
    val session = FFmpegKit.executeWithArguments(arguments.toTypedArray())
    // On success, currentFile gets whatever saveLauncher returns for the file; on any failure it
    // gets null.
    withContext(Dispatchers.Main) {
        if (ReturnCode.isSuccess(session.returnCode)) {
            currentFile(saveLauncher.invoke(outputFile))
        } else {
            currentFile(null)
        }
    }
}
