package app.quran.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateStateContinuation(viewModel: ReaderViewModel, surahNumber: Int) {
    val stateHolder = viewModel.headerState
    val database = viewModel.database
    val showTranslator = viewModel.showTranslator
    val ayah = withContext(Dispatchers.IO) {
        AyahLoader(database, null, surahNumber, showTranslator)
    }
    stateHolder.value = ayah
}
