package app.quiz.ui

import android.util.Log
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import app.callbacks.SuccessCallback
import app.network.ApiRequest
import app.quiz.callbacks.ErrorCallback
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

internal class QuizListLoader(private val viewModel: QuizController) {

    suspend fun load() {
        try {
            // Nothing here clears the loading flag; QuizHeaderLoader resets it in its finally
            // block.
            viewModel.setLoading(true)
            val jozId  =viewModel.jozSelector.selectedJozId()
            val context = viewModel.context

            // The callbacks must resume the continuation exactly once; a null result is treated as
            // a failed load.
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

            if (response != null) {
                viewModel.quizzes.value = response.data
                viewModel.quizState.value = response.state
                viewModel.hasError.value = false
            } else {
                viewModel.hasError.value = true
                // The server gave no result, so only the error flag is set and the quiz list keeps
                // its previous value.
                Log.e("RETROFIT", "Error: ")
            }
        } catch (e: IOException) {
            Log.e("RETROFIT", "Exception: Internet connection failed")
            viewModel.hasError.value = true

        } catch (e: Exception) {
            viewModel.hasError.value = true
            Log.e("RETROFIT", "Exception: ${e.message}")

        }
    }

}
