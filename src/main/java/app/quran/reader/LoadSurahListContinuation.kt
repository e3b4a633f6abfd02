/*
 * Runs one load of the reader's list: loadingState goes to LOADING, FetchImageListTask runs on the
 * IO dispatcher, and its items, each wrapped in NetworkImage, land in translatorsState.
 */
package app.quran.reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSurahListContinuation(private val viewModel: ReaderViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = LoadState.LOADING
        val result = withContext(Dispatchers.IO) { FetchImageListTask().run() }
        // An empty result is the error case, and translatorsState then keeps its old value.
        if (result.isNotEmpty()) {
            viewModel.translatorsState.value = result.map { NetworkImage(it) }
            viewModel.loadingState.value = LoadState.SUCCESS
        } else {
            viewModel.loadingState.value = LoadState.ERROR
        }
    }
}
