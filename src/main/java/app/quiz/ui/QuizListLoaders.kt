/*
 * Fetches a juz's quiz data into QuizController and resets the list's scroll. QuizListLoader turns
 * loading on, posts the user id and juz id, and suspends until the request's callbacks resume it.
 * It then stores the quizzes, the status and the error flag. QuizHeaderLoader does the same for
 * the progress header and turns loading off whatever the outcome. Run in that order, as select
 * does, the loading flag spans both requests.
 */
package app.quiz.ui

import android.util.Log
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import app.callbacks.SuccessCallback
import app.network.ApiRequest
import app.callbacks.ErrorCallback
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import app.callbacks.ResultCallback
import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// A juz's quiz list's loaders (its quizzes, its header) and the scroll back to its first quiz, each with the class its
// callers name.

// ── from QuizListLoader.kt ──
internal class QuizListLoader(private val viewModel: QuizController) {

    suspend fun load() {
        try {
            viewModel.setLoading(true)
            val jozId  =viewModel.jozId.intValue
            val context = viewModel.context

            // The coroutine waits for SuccessCallback or ErrorCallback to resume it, and a null
            // result is counted as a failed fetch below.
            val response = suspendCoroutine<QuizListResult?> { continuation ->
                val request = ApiRequest(context)
                val params = JSONObject()
                params.put("user_id", PrefsManager(context, 1).userProfile.userId)
                params.put("joz_id", jozId)
                request.send(
                    true,
                    "https://quizserver.example/app/v9/jozquiz/quiz_list_data.php",
                    1,
                    params,
                    SuccessCallback(8, continuation, context),
                    ErrorCallback(continuation, 2),
                    true
                )
            }

            // Success also clears hasError, so a retry after a failure brings the list back.
            if (response != null) {
                viewModel.quizzes.value = response.data
                viewModel.quizState.value = response.state
                viewModel.hasError.value = false
            } else {
                viewModel.hasError.value = true
                Log.e("RETROFIT", "Error: ")
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception. Loading stays on in every branch
            // here, since only the header loader clears it.
            Log.e("RETROFIT", "Exception: Internet connection failed")
            viewModel.hasError.value = true

        } catch (e: Exception) {
            viewModel.hasError.value = true
            Log.e("RETROFIT", "Exception: ${e.message}")

        }
    }

}

// ── from QuizHeaderLoader.kt ──
internal class QuizHeaderLoader(
    private val viewModel: QuizController
) {
    suspend fun load() {
        try {
            val jozId = viewModel.jozId.intValue
            val context = viewModel.context
            val result = suspendCoroutine<QuizHeaderResponse?> { continuation ->
                val request = ApiRequest(context)
                val params = JSONObject()
                params.put("user_id", PrefsManager(context, 1).userProfile.userId)
                params.put("joz_id", jozId)
                request.send(
                    true,
                    "https://quizserver.example/app/v9/jozquiz/get_header_quiz.php",
                    1,
                    params,
                    ResultCallback(7, continuation, context),
                    ErrorCallback(continuation, 0),
                    true
                )
            }

            // A null result throws at !!, which the Exception branch logs, and the previous header
            // value stays.
            viewModel.header.value = result!!.header
        } catch (e: IOException) {
            Log.e("RETROFIT", "Exception: Internet connection failed")
        } catch (e: Exception) {
            Log.e("RETROFIT", "$e")
        } finally {
            // Runs on success and failure alike, ending the loading that QuizListLoader began.
            viewModel.setLoading(false)
        }
    }
}

// ── from QuizRefreshTask.kt ──
class QuizRefreshTask(private val repository: LazyListState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * scrollToItem jumps without animation; once the first visible index is 0, the screen's
     * scroll-to-top button goes away.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // The quiz list goes back to its first quiz.
        repository.scrollToItem(index = 0)
    }
}
