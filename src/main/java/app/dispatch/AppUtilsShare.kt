/*
 * Builds the audio share screen out of ShareViewModel's flows and a set of screen-local
 * MutableStates. SettingsCardContent, ShareButtonAction, ResetCounterJob and StatusUpdateCoroutine
 * are handed those same states, so they read and write them directly. loadState is the shared step
 * counter: it gates the button and picks its label. Any change of the ayahs or a setting resets it
 * and clears the view model's estimate. Each new estimate from the flow becomes estimateText and
 * goes back through StatusUpdateCoroutine. The reciter list loads once off the main thread, and a
 * reciter chosen elsewhere in the app arrives through PlaybackViewModel's qari LiveData.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.dispatch

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.Category
import app.model.ChapterRef
import app.quran.reader.AyahCardContent
import app.quran.reader.ResetCounterJob
import app.quran.reader.SelectableAyah
import app.quran.reader.ShareButtonAction
import app.quran.reader.ShareViewModel
import app.quran.reader.SettingsCardContent
import app.quran.reader.StatusUpdateCoroutine
import app.quran.reader.SuraCardComposable
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper
import app.reader.PlaybackViewModel
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper
import ir.melsarex.noor.common.utils.helpers.HifzHelpers
import ir.melsarex.noor.common.utils.helpers.SelectionListener
import app.quran.reader.ShareListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The audio share screen, which AudioShareContent's phase 0 calls (built on the app's own
 * coroutines and actions): the chosen ayahs and their
 * range pickers, the reciter, the optional audio translation, the pause and repeat settings, the
 * estimated length and the button ShareButtonAction drives (first tap estimates, the next one
 * builds and shares the MP3).
 */
@Composable
fun renderSettingsScreen(viewModel: ShareViewModel, activity: ShareListener, darkTheme: Boolean) {
    val context = LocalContext.current
    // Each collected value is cast to the type this screen reads. If a flow holds another type,
    // the cast throws ClassCastException during composition.
    val ayahs = viewModel.progressState.collectAsState().value as List<*>
    val suras = viewModel.audioFilesState.collectAsState().value as List<*>
    val isLoading = viewModel.isLoadingState.collectAsState().value as Boolean
    val status = viewModel.statusState.collectAsState().value as String
    val estimate = viewModel.estimateTextFlow.collectAsState().value as String?
    val qaris = produceState(emptyList<ChapterRef>()) {
        // produceState shows an empty list until this IO block returns. The content database is
        // made ready before the reciter list is queried, and filterIsInstance drops any entry that
        // is not a ChapterRef.
        value = withContext(Dispatchers.IO) {
            HifzHelpers.ensureContentDatabase(context)
            AppDatabaseHelper.instance.getQariList(0, HefzDatabaseHelper.instance).filterIsInstance<ChapterRef>()
        }
    }.value
    // SettingsCardContent and ShareButtonAction take MutableState rather than plain values. These
    // holders are remembered so their values survive recomposition.
    val selectedAyahs = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    val selectedAudio = remember { mutableStateOf<ChapterRef?>(null) }
    val translationEnabled = remember { mutableStateOf(false) }
    val selectedTranslator = remember { mutableStateOf<ChapterRef?>(null) }
    val loadState = remember { mutableStateOf(0) }
    val repeatCount = remember { mutableStateOf(1) }
    val pauseSeconds = remember { mutableStateOf(0) }
    val pauseAsAyah = remember { mutableStateOf(false) }
    val estimateText = remember { mutableStateOf("") }
    val busyState = remember { mutableStateOf(false) }
    // Copied from isLoading on every recomposition, so the settings card sees the view model's
    // loading flag through its own state.
    busyState.value = isLoading
    val translators = remember { mutableStateOf<List<ChapterRef>>(emptyList()) }
    val translatorSheetOpen = remember { mutableStateOf(false) }
    val reciterLabel = remember { mutableStateOf("") }
    // Recomputed on each recomposition; stays empty until a reciter is selected.
    reciterLabel.value = selectedAudio.value?.displayName() ?: ""
    val translatorLabel = remember { mutableStateOf("") }
    // With no translator chosen, the button shows this fixed label instead of a name.
    translatorLabel.value = selectedTranslator.value?.displayName() ?: "\u062a\u0631\u062c\u0645\u0647 \u0635\u0648\u062a\u06cc"
    // The reciter is the app's own (saved by its reciter sheet, read as PlaybackViewModel.loadSettings reads it);
    // the reciter button opens that sheet, whose choice arrives through the activity's PlaybackViewModel.
    LaunchedEffect(qaris) {
        // Entries with position 6 are the audio translators. The reciter is picked only from the
        // other entries, by the saved id (1 if none is saved).
        translators.value = qaris.filter { it.position == 6 }
        val savedId = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE).getInt("qari_id", 1)
        // Set only when nothing is selected yet, so a reciter already chosen is not replaced when
        // qaris changes.
        if (selectedAudio.value == null) selectedAudio.value = qaris.firstOrNull { it.position != 6 && it.id == savedId }
    }
    // Null when the context is not a ViewModelStoreOwner; then no observer is added and only the
    // saved reciter is used.
    val playback = remember(context) { (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[PlaybackViewModel::class.java] } }
    DisposableEffect(playback) {
        // Null values are ignored, so clearing the qari LiveData does not clear the chosen
        // reciter.
        val observer = Observer<ChapterRef?> { qari -> if (qari != null) selectedAudio.value = qari }
        playback?.qari?.observeForever(observer)
        // observeForever has no lifecycle of its own, so the observer must be removed here when
        // the effect leaves composition.
        onDispose { playback?.qari?.removeObserver(observer) }
    }
    // Any change of the ayahs or settings asks for a new estimate before the audio is built.
    LaunchedEffect(ayahs, selectedAudio.value, translationEnabled.value, selectedTranslator.value,
        repeatCount.value, pauseSeconds.value, pauseAsAyah.value) {
        // Mirrored here instead of on every recomposition, so the state only changes when the ayah
        // list itself changes.
        selectedAyahs.value = ayahs
        (ResetCounterJob(loadState, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        // Clearing the flow re-runs the estimate effect below with null, which empties
        // estimateText and hides the old estimate.
        viewModel.estimateTextFlow.value = null
    }
    LaunchedEffect(estimate) {
        // A null estimate becomes an empty string, which the isNotEmpty check below reads as "show
        // no estimate".
        estimateText.value = estimate ?: ""
        (StatusUpdateCoroutine(loadState, estimateText, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val first = ayahs.filterIsInstance<SelectableAyah>().firstOrNull()
        val last = ayahs.filterIsInstance<SelectableAyah>().lastOrNull()
        // With no ayahs, both ends fall back to viewModel.pageSize. Each picker keeps the opposite
        // end: picking verse 50 on the first card calls loadPages(50, lastId).
        val firstId = first?.ayahId ?: viewModel.pageSize
        val lastId = last?.ayahId ?: viewModel.pageSize
        val textColor = MaterialTheme.colorScheme.onSurface.value.toLong()
        // The first and last verse cards (SuraCardComposable); a tap opens the verse picker for that end.
        if (first != null) {
            // A new picker dialog is built on every tap, so it always lists the current suras.
            Card(onClick = {
                ArrayPickerDialog(context, suras, null, 2, 2, SelectionListener { verse -> viewModel.loadPages(verse.id, lastId) }).show()
            }, modifier = Modifier.fillMaxWidth()) {
                SuraCardComposable(first, textColor, MaterialTheme.colorScheme.primary.value.toLong(), suraName(suras, first.sura))
                    .invoke(this, currentComposer, 0)
            }
        }
        if (last != null) {
            Card(onClick = {
                ArrayPickerDialog(context, suras, null, 2, 2, SelectionListener { verse -> viewModel.loadPages(firstId, verse.id) }).show()
            }, modifier = Modifier.fillMaxWidth()) {
                AyahCardContent(last, textColor, suraName(suras, last.sura)).invoke(this, currentComposer, 0)
            }
        }
        // The settings card (SettingsCardContent): the reciter button (the app's reciter sheet), the audio translation
        // switch and its translator button, the pause between verses and the repeat count.
        val colors = MaterialTheme.colorScheme
        Card(modifier = Modifier.fillMaxWidth()) {
            SettingsCardContent(colors.outline.value.toLong(), textColor, context, selectedAyahs, busyState, reciterLabel,
                colors.primary.value.toLong(), translationEnabled, translators, translatorSheetOpen, translatorLabel, pauseAsAyah,
                pauseSeconds, colors.onSurfaceVariant.value.toLong(), repeatCount).invoke(this, currentComposer, 0)
        }
        // The translator choice is drawn inline as radio rows under the card. Picking one sets
        // selectedTranslator and closes the list.
        if (translatorSheetOpen.value) {
            for (translator in translators.value) {
                ChoiceRow(translator, selectedTranslator) { translatorSheetOpen.value = false }
            }
        }
        if (estimateText.value.isNotEmpty()) {
            Text(estimateText.value)
        }
        if (isLoading) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator()
                Text(" $status")
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading && loadState.value != 1,
            onClick = {
                ShareButtonAction(context, viewModel, viewModel.estimatedMinutes, activity, selectedAyahs,
                    selectedAudio, translationEnabled, selectedTranslator, loadState, repeatCount,
                    pauseSeconds, pauseAsAyah).invoke()
            }
        ) {
            // loadState 2 selects the first label; any other value selects the second.
            Text(if (loadState.value == 2) "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0635\u0648\u062a" else "\u0633\u0627\u062e\u062a \u0635\u0648\u062a")
        }
    }
}

/**
 * Returns null when no Category in suras has the given id.
 */
private fun suraName(suras: List<*>, sura: Int): String? = suras.filterIsInstance<Category>().firstOrNull { it.id == sura }?.name

@Composable
private fun ChoiceRow(item: ChapterRef, selection: MutableState<ChapterRef?>, onChosen: () -> Unit) {
    // Selection is compared by id, so a different ChapterRef instance with the same id still shows
    // as selected.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selection.value?.id == item.id, onClick = { selection.value = item; onChosen() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button repeats the row's click handler, so tapping either one selects the item
        // and closes the list.
        RadioButton(selected = selection.value?.id == item.id, onClick = { selection.value = item; onChosen() })
        Text(item.displayName())
    }
}
