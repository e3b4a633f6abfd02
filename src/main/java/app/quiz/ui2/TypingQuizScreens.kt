@file:JvmName("TypingQuizScreens")

package app.quiz.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.melsarex.noor.R

/**
 * The typing quiz: the question's title, its words (the asked ones hidden until typed), the typed/
 * length status and the timer; hint, sound and skip-word buttons (QuizStepAction 0, 1, 2) and the
 * input, which hands every new character to the view model. onFinish runs once the last question is done.
 */
@Composable
fun renderFinishScreen(viewModel: QuizViewModel2, isDark: Boolean, onFinish: () -> Unit) {
	val context = LocalContext.current
	val title = viewModel.answerTextState.collectAsState()
	val words = viewModel.displayTextState.collectAsState()
	val progress = viewModel.progressTextState.collectAsState()
	val timer = viewModel.timerTextState.collectAsState()
	val hintsLeft = viewModel.limitState.collectAsState()
	val soundOn = viewModel.isEnabledState.collectAsState()
	val finished = viewModel.isFinishedState.collectAsState()
	val typed = viewModel.typedText.collectAsState()
	LaunchedEffect(finished.value) {
		if (finished.value == true) onFinish()
	}
	val textColor = if (isDark) Color.White else Color(0xFF333333)
	Column(
		modifier = Modifier.fillMaxSize().background(if (isDark) QuizDarkBackground else QuizLightBackground).padding(12.dp),
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
		Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
			TextButton(onClick = { QuizStepAction(viewModel, context, 0).invoke() }, enabled = (hintsLeft.value as Int) > 0) {
				Text("\u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc ${hintsLeft.value}", fontFamily = vazirRegularFamily)
			}
			IconButton(onClick = { QuizStepAction(viewModel, context, 1).invoke() }) {
				Icon(painterResource(if (soundOn.value == true) R.drawable.ic_volume_up else R.drawable.ic_volume_off), "Sound")
			}
			IconButton(onClick = { QuizStepAction(viewModel, context, 2).invoke() }) {
				Icon(painterResource(R.drawable.ic_down_arrow), "\u06a9\u0644\u0645\u0647 \u0628\u0639\u062f")
			}
			Spacer(Modifier.weight(1f))
			Text(timer.value as String, color = textColor, fontFamily = vazirRegularFamily, fontSize = 18.sp)
		}
		Text(title.value as String, color = textColor, fontFamily = vazirRegularFamily, textAlign = TextAlign.Center,
			modifier = Modifier.fillMaxWidth())
		Text(words.value as AnnotatedString, fontFamily = quranFamily, fontSize = 24.sp, lineHeight = 40.sp,
			textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
		Text(progress.value as String, color = textColor, fontFamily = vazirRegularFamily, textAlign = TextAlign.Center,
			modifier = Modifier.fillMaxWidth())
		OutlinedTextField(
			value = typed.value as String,
			onValueChange = { value ->
				// Every new character goes to the view model, which keeps the typed text itself.
				if (value.length > (typed.value as String).length) value.substring((typed.value as String).length).forEach { viewModel.onCharTyped(it, context) }
			},
			modifier = Modifier.fillMaxWidth(),
			singleLine = true
		)
	}
}
