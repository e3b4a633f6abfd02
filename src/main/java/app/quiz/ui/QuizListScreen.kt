/*
 * Draws a juz's quiz list screen in right-to-left layout from QuizController's state. A header
 * surface shows the juz number and the progress percent, both as text and as a bar. Below it
 * exactly one of four bodies appears, checked in order: the error with a retry, a spinner, an
 * empty message, or the lazy list of cards. A floating button for returning to the top shows once
 * the list is scrolled past its first item. The controller, the list state and the coroutine scope
 * persist across recompositions, so the scroll position and the loaded data survive them.
 */
@file:JvmName("QuizListScreens")

package app.quiz.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lessons.FetchUiHelpers
import app.quiz.joz.QuizComposables
import app.quiz.joz.ViewModelFactory
import app.util.DispatchLambda
import app.util.ResumableTask

/**
 * A juz's quiz list (QuizListActivity; QuizListContent type 0 draws it): a frame around
 * its own parts. QuizController (ViewModelFactory type 1) holds the list, the loaders fill it when QuizListActivity
 * selects the juz (SelectQuizCoroutine), DispatchLambda kind 21 lays the cards out, ResumableTask kind 8 scrolls back
 * to the first quiz (QuizComposables.scrollToTopIcon); FetchUiHelpers.ErrorRetry fetches again after a failure.
 */
@Composable
fun QuizListScreen(modifier: Modifier, context: Context) {
    // The factory is used only when the store has no QuizController yet; later calls return the
    // stored one.
    val controller = viewModel<QuizController>(factory = ViewModelFactory(context.applicationContext, 1))
    val quizzes = controller.quizzes.value
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // derivedStateOf recomposes readers only when the result flips: index 0 to 1 turns it true,
    // while 1 to 5 changes nothing.
    val scrolled by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Box(modifier.background(MaterialTheme.colorScheme.background)) {
            Column(Modifier.fillMaxSize().safeDrawingPadding()) {
                Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary) {
                    Column(Modifier.padding(16.dp)) {
                        Text("آزمون‌های جزء ${controller.jozId.intValue}", fontSize = 19.sp, fontWeight = FontWeight.Bold)
                        Text("پیشرفت: ${controller.header.value}٪", fontSize = 13.sp)
                        // Percent to fraction: a header of 45 draws a bar 0.45 full.
                        LinearProgressIndicator(progress = { controller.header.value / 100f },
                            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.onPrimary, trackColor = Color(0x55FFFFFF))
                    }
                }
                when {
                    // The error is checked first, so it hides the list even when quizzes from an
                    // earlier load are still held.
                    controller.hasError.value -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("دریافت اطلاعات ممکن نشد", Modifier.padding(top = 24.dp))
                        // Retry selects the same juz again, which reruns both loaders.
                        FetchUiHelpers.ErrorRetry({ controller.select(controller.jozId.intValue) },
                            Modifier.fillMaxWidth(), controller.loading.value)
                    }
                    // The spinner shows only while nothing is loaded yet; a reload over a filled
                    // list keeps showing the list.
                    quizzes.isEmpty() && controller.loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                    // This message also shows before the first load sets loading, since the list
                    // starts empty.
                    quizzes.isEmpty() -> Text("آزمونی برای این جزء نیست", Modifier.padding(24.dp))
                    else -> LazyColumn(Modifier.fillMaxSize(), state = listState,
                        content = DispatchLambda(21, quizzes, context) as LazyListScope.() -> Unit)
                }
            }
            if (scrolled) {
                // The button exists only while the list is scrolled. ResumableTask is cast to a
                // click handler and uses the remembered scope and listState.
                FloatingActionButton(ResumableTask(8, scope, listState) as () -> Unit,
                    Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                    QuizComposables.scrollToTopIcon.invoke(currentComposer, 0)
                }
            }
        }
    }
}
