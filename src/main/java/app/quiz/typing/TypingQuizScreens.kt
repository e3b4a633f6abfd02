@file:JvmName("TypingQuizScreens")

package app.quiz.typing

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.quiz.ui.ConfirmDialog
import app.quiz.ui.QuizDarkBackground
import app.quiz.ui.QuizLightBackground
import app.quiz.ui.QuizLoadSuspendLambda
import app.quiz.ui.TypingQuizViewModel
import app.quiz.ui.TypingQuizContent
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose

/**
 * The typing player's screen, which its callers name (QuizAnswerContent; ScreenLambda kind 1
 * re-calls it): it hands the view model's states to TypingQuizContent (hint, sound, restart and
 * skip buttons, the timer badge, the verse card, the typed/length status and the keyboard), asks before a restart
 * and runs onFinish once the last question is done.
 */
@Composable
fun renderFinishScreen(viewModel: TypingQuizViewModel, isDark: Boolean, onFinish: () -> Unit) {
    val context = LocalContext.current
    val finished = viewModel.isFinishedState.collectAsState()
    val restartAsked = remember { mutableStateOf(false) }
    LaunchedEffect(finished.value) {
        if (finished.value == true) onFinish()
    }
    if (restartAsked.value) {
        ConfirmDialog("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
            "\u0622\u06cc\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0632 \u0627\u0648\u0644 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f",
            {
                // The quiz starts again from its first question, with its counters and its time reset.
                restartAsked.value = false
                viewModel.timer?.cancel()
                viewModel.correctCount.value = 0
                viewModel.wrongCount.value = 0
                viewModel.skipCount.value = 0
                viewModel.limit.value = 5
                // The setup the player ran at its start (MatchingTypingComposeRoot), run again.
                (QuizLoadSuspendLambda(viewModel, viewModel.questionList, viewModel.resultState,
                    context as ActivityQuizTypingCompose, null) as Function2<Any?, Any?, Any?>).invoke(null, null)
            },
            { restartAsked.value = false }, false)
    }
    val alpha = animateFloatAsState(1f)
    val textColor = if (isDark) Color.White else Color(0xFF333333)
    @Suppress("UNCHECKED_CAST")
    TypingQuizContent((if (isDark) QuizDarkBackground else QuizLightBackground).value.toLong(),
        (if (isDark) Color(0xFF1E1E1E) else Color.White).value.toLong(), false, isDark, viewModel, context,
        viewModel.limitState.collectAsState() as MutableState<Any?>, textColor.value.toLong(),
        viewModel.isEnabledState.collectAsState() as MutableState<Any?>, restartAsked as MutableState<Any?>,
        viewModel.elapsedTimeState.collectAsState() as MutableState<Any?>,
        viewModel.timerTextState.collectAsState() as MutableState<Any?>, alpha,
        viewModel.answerTextState.collectAsState() as MutableState<Any?>,
        viewModel.displayTextState.collectAsState() as MutableState<Any?>,
        viewModel.progressTextState.collectAsState() as MutableState<Any?>).invoke(currentComposer, 0)
}
