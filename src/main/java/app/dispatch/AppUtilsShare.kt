@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.dispatch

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.ChapterRef
import app.quran.reader.ResetCounterJob
import app.quran.reader.SelectableAyah
import app.quran.reader.ShareButtonAction
import app.quran.reader.ShareViewModel
import app.quran.reader.StatusUpdateCoroutine
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper
import ir.melsarex.noor.common.utils.helpers.HifzHelpers
import ir.melsarex.noor.common.utils.helpers.SelectionListener
import app.quran.reader.ShareListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The audio share screen, which AudioShareContent's phase 0 calls (the first commit lacks its body:
 * written from its callers, on the app's own coroutines and actions): the chosen ayahs and their
 * range pickers, the reciter, the optional audio translation, the pause and repeat settings, the
 * estimated length and the button ShareButtonAction drives (first tap estimates, the next one
 * builds and shares the MP3).
 */
@Composable
fun renderSettingsScreen(viewModel: ShareViewModel, activity: ShareListener, darkTheme: Boolean) {
    val context = LocalContext.current
    val ayahs = viewModel.progressState.collectAsState().value as List<*>
    val suras = viewModel.audioFilesState.collectAsState().value as List<*>
    val isLoading = viewModel.isLoadingState.collectAsState().value as Boolean
    val status = viewModel.statusState.collectAsState().value as String
    val estimate = viewModel.estimateTextFlow.collectAsState().value as String?
    val qaris = produceState(emptyList<ChapterRef>()) {
        value = withContext(Dispatchers.IO) {
            HifzHelpers.ensureContentDatabase(context)
            AppDatabaseHelper.instance.getQariList(0, HefzDatabaseHelper.instance).filterIsInstance<ChapterRef>()
        }
    }.value
    val selectedAyahs = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
    val selectedAudio = remember { mutableStateOf<ChapterRef?>(null) }
    val translationEnabled = remember { mutableStateOf(false) }
    val selectedTranslator = remember { mutableStateOf<ChapterRef?>(null) }
    val loadState = remember { mutableStateOf(0) }
    val repeatCount = remember { mutableStateOf(1) }
    val pauseSeconds = remember { mutableStateOf(0) }
    val pauseAsAyah = remember { mutableStateOf(false) }
    val estimateText = remember { mutableStateOf("") }
    // Any change of the ayahs or settings asks for a new estimate before the audio is built.
    LaunchedEffect(ayahs, selectedAudio.value, translationEnabled.value, selectedTranslator.value,
        repeatCount.value, pauseSeconds.value, pauseAsAyah.value) {
        selectedAyahs.value = ayahs
        (ResetCounterJob(loadState, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        viewModel.estimateTextFlow.value = null
    }
    LaunchedEffect(estimate) {
        estimateText.value = estimate ?: ""
        (StatusUpdateCoroutine(loadState, estimateText, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        for (ayah in ayahs.filterIsInstance<SelectableAyah>()) {
            Text("${ayah.text} (${ayah.sura}:${ayah.ayahNumber})", style = MaterialTheme.typography.bodyLarge)
        }
        val firstId = ayahs.filterIsInstance<SelectableAyah>().firstOrNull()?.ayahId ?: viewModel.pageSize
        val lastId = ayahs.filterIsInstance<SelectableAyah>().lastOrNull()?.ayahId ?: viewModel.pageSize
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = {
                ArrayPickerDialog(context, suras, null, 2, 2, SelectionListener { verse -> viewModel.loadPages(verse.id, lastId) }).show()
            }) { Text("\u0627\u0632 \u0622\u06cc\u0647") }
            TextButton(onClick = {
                ArrayPickerDialog(context, suras, null, 2, 2, SelectionListener { verse -> viewModel.loadPages(firstId, verse.id) }).show()
            }) { Text("\u062a\u0627 \u0622\u06cc\u0647") }
        }
        Text("\u0642\u0627\u0631\u06cc", style = MaterialTheme.typography.titleMedium)
        for (qari in qaris.filter { it.position != 6 }) {
            ChoiceRow(qari, selectedAudio)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Switch(checked = translationEnabled.value, onCheckedChange = { translationEnabled.value = it })
            Text(" \u062a\u0631\u062c\u0645\u0647 \u06af\u0648\u06cc\u0627")
        }
        if (translationEnabled.value) {
            for (translator in qaris.filter { it.position == 6 }) {
                ChoiceRow(translator, selectedTranslator)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Switch(checked = pauseAsAyah.value, onCheckedChange = { pauseAsAyah.value = it })
            Text(" \u0645\u06a9\u062b \u0628\u0647 \u0627\u0646\u062f\u0627\u0632\u0647 \u0622\u06cc\u0647")
        }
        if (!pauseAsAyah.value) {
            Counter("\u0645\u06a9\u062b (\u062b\u0627\u0646\u06cc\u0647)", pauseSeconds, 0, 10)
        }
        Counter("\u062a\u06a9\u0631\u0627\u0631", repeatCount, 1, 10)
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
            Text(if (loadState.value == 2) "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0635\u0648\u062a" else "\u0633\u0627\u062e\u062a \u0635\u0648\u062a")
        }
    }
}

@Composable
private fun ChoiceRow(item: ChapterRef, selection: MutableState<ChapterRef?>) {
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selection.value?.id == item.id, onClick = { selection.value = item }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selection.value?.id == item.id, onClick = { selection.value = item })
        Text(item.displayName())
    }
}

@Composable
private fun Counter(label: String, value: MutableState<Int>, min: Int, max: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label)
        TextButton(onClick = { if (value.value > min) value.value-- }) { Text("-") }
        Text(value.value.toString())
        TextButton(onClick = { if (value.value < max) value.value++ }) { Text("+") }
    }
}
