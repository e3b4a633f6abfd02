package app.quiz.joz

import app.model.JozHeader
import app.model.ListResponse
import android.util.Log
import app.listeners3.MultiTypeHolder
import app.network.ApiRequest
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import app.callbacks.ErrorCallback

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
                1, requestBody, MultiTypeHolder(8, continuation, viewModel.context),
                ErrorCallback(continuation,3),
                true
            )
        }

        if (deferred != null) {

            // An empty item list falls back to JozHeader(0), so sortOption is set whenever a
            // response arrives.
            val sort: JozHeader= deferred.items.firstOrNull() ?: JozHeader(0)
            viewModel.sortOption.setValue(sort)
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
