package app.quran.reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStateTask(
    private val owner: ReaderViewModel,
    private val id: Int,
) {
    /**
     * The load runs on IO, and the state is set only after returning to the caller's context.
     */
    suspend fun run() {
        val state = owner.mutableUiState
        val repository = owner.repository
        val result = withContext(Dispatchers.IO) {
            AyahInfoLoader(repository, id)
        }
        state.value = result
    }
}
