package app.quiz.ui

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quiz.data.QuizState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model of a juz's quiz list (QuizListActivity; ViewModelFactory type 1 builds it):
 * the loaders QuizListLoader and QuizHeaderLoader fill it, SelectQuizCoroutine selects the juz, the list screen reads it.
 */
class QuizController(val context: Context) : ViewModel() {
    /** The juz whose quizzes are listed. */
    val jozId = mutableIntStateOf(0)
    /** The user's progress in the juz, in percent (get_header_quiz). */
    val header = mutableStateOf(0)
    val quizzes = mutableStateOf<List<QuizState>>(emptyList())
    /** The list answer's status. */
    val quizState = mutableStateOf("")
    val hasError = mutableStateOf(false)
    val loading = mutableStateOf(false)

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /** Selects juz [joz] and fetches its quiz list, then its header (which ends the loading). */
    fun select(joz: Int) {
        jozId.intValue = joz
        viewModelScope.launch(Dispatchers.IO) {
            QuizListLoader(this@QuizController).load()
            QuizHeaderLoader(this@QuizController).load()
        }
    }
}
