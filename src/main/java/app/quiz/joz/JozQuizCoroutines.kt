package app.quiz.joz

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.callbacks.ErrorCallback
import app.listeners.ClassDeleteTask
import app.model.ItemResponse
import app.model.ListResponse
import app.network.ApiRequest
import app.playback.PlaybackSource
import app.quiz.model.JozSummary
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// The juz quiz list's coroutines (the fetches of the list and its header, a juz's hand-off to its quiz list,
// the scrolls), each with the class its Java callers launch.

// ── from JozListFetchCoroutine ──
suspend fun jozListFetchCoroutine(viewModel: SortViewModel) {
    try {
        // Shown before the request; the finally block hides it again on every exit path.
        viewModel.setVisible(true)
        // Stays suspended until the continuation is resumed through a callback handed to
        // sendRequest.
        val deferred = suspendCoroutine<ItemResponse?> { continuation ->
            val apiRequest = ApiRequest(viewModel.context)
            // Build request body
            val requestBody = JSONObject().apply {
                put("user_id", PrefsManager(viewModel.context, 1).userProfile.userId)
            }
            apiRequest.sendRequest(
                true, "https://quiz.example/app/v9/jozquiz/joz_list_data.php",
                1, requestBody, ClassDeleteTask(7, continuation, viewModel.context),
                ErrorCallback(continuation,1),
                true
            )
        }

        // A null result counts as an error, just like a thrown exception.
        if (deferred != null) {

            viewModel.languageState.value = deferred.data
            viewModel.errorState.value = false

        } else {
            Log.e("VOLLEY", "Error: No response data")
            viewModel.errorState.value = true
        }

    } catch (e: IOException) {
        // IOException must stay caught before Exception, its supertype, or this branch never runs.
        Log.e("VOLLEY", "Exception: Internet connection failed")
        viewModel.errorState.value = true
    } catch (e: Exception) {
        Log.e("VOLLEY", "Exception: ${e.message}")
        viewModel.errorState.value = true
    } finally {
        viewModel.setVisible(false)
    }
}

/** The fetch as the coroutine block SortViewModel.startCollecting launches. */
class JozListFetchCoroutine(private val viewModel: SortViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = jozListFetchCoroutine(viewModel)
}

// ── from JozHeaderFetchCoroutine ──
suspend fun jozHeaderFetchCoroutine(viewModel: SortViewModel) {
    try {

        // Returns only once the continuation given to the callbacks below is resumed.
        val deferred = suspendCoroutine<ListResponse?> { continuation ->
            val apiRequest = ApiRequest(viewModel.context)
            // Build request body
            val requestBody = JSONObject().apply {
                put("user_id", PrefsManager(viewModel.context, 1).userProfile.userId)
            }
            apiRequest.sendRequest(
                true, "https://quiz.example/app/v9/jozquiz/joz_list_header.php",
                1, requestBody, ClassDeleteTask(8, continuation, viewModel.context),
                ErrorCallback(continuation,3),
                true
            )
        }

        if (deferred != null) {

            // An empty item list falls back to JozSummary(0), so summaryState is set whenever a
            // response arrives.
            val sort: JozSummary = deferred.items.firstOrNull() as JozSummary? ?: JozSummary(0)
            viewModel.summaryState.value = sort
        } else {
            // Failures here are only logged; errorState is left unchanged.
            Log.e("VOLLEY", "Error: No response data")
        }

    } catch (e: IOException) {
        Log.e("VOLLEY", "Exception: Internet connection failed")
    } catch (e: Exception) {
        Log.e("VOLLEY", "Exception: ${e.message}")
    } finally {
        // Hides the indicator on every exit path; this function never shows it.
        viewModel.setVisible(false)
    }
}

/** The header fetch as the coroutine block SortViewModel.startCollecting launches. */
class JozHeaderFetchCoroutine(private val viewModel: SortViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = jozHeaderFetchCoroutine(viewModel)
}

// ── from ItemLoadCoroutine ──
suspend fun itemLoadCoroutine(viewModel: SortViewModel, languageId: Int) {
    // Forwards languageId to sortFlow; suspends for as long as send does. Each value reaches one collector.
    viewModel.sortFlow.send(languageId)
}

/** The hand-off as the coroutine block a juz's click launches. */
class ItemLoadCoroutine(private val viewModel: SortViewModel, private val languageId: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = itemLoadCoroutine(viewModel, languageId)
}

// ── from ConnectivityCoroutine ──
/**
 * Suspends until sortFlowWrapper completes, passing each value it receives to the PlaybackSource collector.
 */
suspend fun connectivityCoroutine(viewModel: SortViewModel, context: Context) {
    viewModel.sortFlowWrapper.collect(PlaybackSource(2, context))
}

/** The collection as the effect block the list launches. */
class ConnectivityCoroutine(private val viewModel: SortViewModel, private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = connectivityCoroutine(viewModel, context)
}

// ── from CategoryLoadCoroutine ──
suspend fun categoryLoadCoroutine(state: LazyGridState, categoryId: Int) {
    // Forwards categoryId unchanged; headerLoadCoroutine makes the same call with 0.
    state.scrollToItem(categoryId)
}

/** The scroll as the coroutine block ScrollToTopCoroutine launches. */
class CategoryLoadCoroutine(private val state: LazyGridState, private val categoryId: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = categoryLoadCoroutine(state, categoryId)
}

// ── from HeaderLoadCoroutine ──
suspend fun headerLoadCoroutine(state: LazyGridState) {
    // Same call as categoryLoadCoroutine, with 0 in place of a category id.
    state.scrollToItem(0)
}

/** The scroll to the top as the coroutine block the list's button launches. */
class HeaderLoadCoroutine(private val state: LazyGridState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = headerLoadCoroutine(state)
}
