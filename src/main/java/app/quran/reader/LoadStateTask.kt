/*
 * Loads ayah info for one id on the IO dispatcher through AyahInfoLoader, using the owner's
 * repository, and stores the result in the owner's mutable UI state. Invoking the task as a
 * function simply calls run.
 */
package app.quran.reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStateTask(
    private val owner: AyahActionViewModel,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val state = owner.mutableUiState
        val repository = owner.repository
        val result = withContext(Dispatchers.IO,
            AyahInfoLoader(repository, id, null) as suspend CoroutineScope.() -> Any?
        )
        // The assignment runs after withContext returns, back on the caller's dispatcher rather
        // than on IO.
        state.value = result
    }
}
