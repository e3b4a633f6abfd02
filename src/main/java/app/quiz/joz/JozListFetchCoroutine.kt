package app.quiz.joz

import app.callbacks.ErrorCallback
import app.model.ItemResponse
import android.util.Log
import app.listeners3.ClassDeleteTask
import app.network.ApiRequest
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import java.io.IOException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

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

            viewModel.languageState.setValue(deferred.data)
            viewModel.errorState.setValue(false)

        } else {
            Log.e("VOLLEY", "Error: No response data")
            viewModel.errorState.setValue(true)
        }

    } catch (e: IOException) {
        // IOException must stay caught before Exception, its supertype, or this branch never runs.
        Log.e("VOLLEY", "Exception: Internet connection failed")
        viewModel.errorState.setValue(true)
    } catch (e: Exception) {
        Log.e("VOLLEY", "Exception: ${e.message}")
        viewModel.errorState.setValue(true)
    } finally {
        viewModel.setVisible(false)
    }
}
