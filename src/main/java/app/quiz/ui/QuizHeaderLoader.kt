package app.quiz.ui

import android.util.Log
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import app.callbacks.ResultCallback
import app.network.ApiRequest
import app.quiz.callbacks.ErrorCallback
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

internal class QuizHeaderLoader(
    private val viewModel: QuizController
) {
    suspend fun load() {
        try {
            val jozId = viewModel.jozSelector.selectedJozId()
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

            // A null result throws here and is caught below; the header keeps its old value and no
            // error flag is set.
            viewModel.header.value = result!!.header
        } catch (e: IOException) {
            Log.e("RETROFIT", "Exception: Internet connection failed")
        } catch (e: Exception) {
            Log.e("RETROFIT", "$e")
        } finally {
            // Runs on success and failure alike, so loading never stays stuck after a header
            // fetch.
            viewModel.setLoading(false)
        }
    }
}
