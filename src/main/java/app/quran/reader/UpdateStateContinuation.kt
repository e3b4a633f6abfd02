/*
 * Loads the ayah for one surahNumber through AyahLoader on the IO dispatcher, passing no query and
 * putting the number where the query path passes reloadToken, then stores the result in
 * headerState as returned.
 */
package app.quran.reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateStateContinuation(private val viewModel: ReaderViewModel, private val surahNumber: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateHolder = viewModel.headerState
        val database = viewModel.database
        val showTranslator = viewModel.showTranslator
        val ayah = withContext(Dispatchers.IO,
            AyahLoader(database, null, surahNumber, showTranslator, null) as suspend CoroutineScope.() -> Any?
        )
        stateHolder.value = ayah
    }
}
