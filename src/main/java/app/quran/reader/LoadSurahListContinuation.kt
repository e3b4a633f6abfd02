package app.quran.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSurahListContinuation(viewModel: ReaderViewModel) {
    viewModel.loadingState.value = LoadState.LOADING
    val result = withContext(Dispatchers.IO) { FetchImageListTask() } as List<String>
    if (result.isNotEmpty()) {
        viewModel.translatorsState.value = result.map { NetworkImage(url = it) }
        viewModel.loadingState.value = LoadState.SUCCESS
    } else {
        viewModel.loadingState.value = LoadState.ERROR
    }
}
