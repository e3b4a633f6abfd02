/*
 * Loads one ayah for a text query through AyahLoader on the IO dispatcher, using the view model's
 * database, reloadToken and showTranslator, and publishes it to headerState as a
 * StandaloneAyahModel.
 */
package app.quran.reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAyahsContinuation(viewModel: ReaderViewModel, query: String) {
    val database = viewModel.database
    val reloadToken = viewModel.reloadToken
    val showTranslator = viewModel.showTranslator
    val ayah = withContext(Dispatchers.IO,
        AyahLoader(database, query, reloadToken, showTranslator, null) as suspend CoroutineScope.() -> Any?
    )
    viewModel.headerState.value = ayah as StandaloneAyahModel
}
