package app.quran.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.model.ChapterRef
import app.quran.reader.ErrorToastAction
import app.quran.reader.SelectableAyah
import app.quran.reader.ShareViewModel
import app.quran.reader.SimpleAudioExportTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The last step of an audio share: joins the audio files of the chosen ayahs (pairs of the reciter's
 * file and the optional translation file, one pair per ayah) into one MP3 with SimpleAudioExportTask
 * (repeat = volume, pause = silenceMs: -1 as long as each ayah, n > 0 seconds of silence) and shares
 * it as audio/mp3 through the app's FileProvider. A failed join clears the loading flag and shows the
 * mixing error (ErrorToastAction mode 1).
 */
class ShareSender(
    private val viewModel: ShareViewModel,
    private val ayahs: ArrayList<*>,
    private val context: Context,
    private val qari: ChapterRef,
    private val silenceMs: Int,
    private val repeat: Int,
) : (ArrayList<*>) -> Unit {

    fun send(pairs: ArrayList<*>) = invoke(pairs)

    override fun invoke(pairs: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val items = ayahs.filterIsInstance<SelectableAyah>()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SimpleAudioExportTask(
                context, silenceMs, pairs.map { it as Pair<*, *> }, items, qari, repeat,
                { file -> shareAudio(file) },
                { ErrorToastAction(1, context, viewModel).invoke() }
            ).run()
        }
    }

    private fun shareAudio(file: File) {
        // The loading flag is cleared before the share intent starts.
        viewModel.isLoadingFlow.value = false
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "audio/mp3"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062a\u0644\u0627\u0648\u062a")
        context.startActivity(chooser)
    }
}
