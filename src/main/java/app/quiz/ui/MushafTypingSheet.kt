@file:JvmName("MushafTypingSheet")

package app.quiz.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of the mushaf typing sheet (the words of the page to type, shown by QuizState as
 * tatweels until typed): the hint, the words, the typed/length status, the input and the close
 * button. onClose reports the result to the page and dismisses the sheet; it also runs by itself
 * once every asked word is typed.
 */
@Composable
fun Content(state: QuizState, isDark: Boolean, onClose: () -> Unit) {
	val context = LocalContext.current
	val hint = state.hintFlow.collectAsState()
	val words = state.feedbackFlow.collectAsState()
	val status = state.statusFlow.collectAsState()
	val typed = state.typedTextState.collectAsState()
	LaunchedEffect(Unit) {
		state.updateProgress()
		state.rebuildDisplay()
	}
	LaunchedEffect(status.value) {
		if (state.isFinished) onClose()
	}
	val textColor = if (isDark) Color.White else Color(0xFF333333)
	Surface(
		modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
		shape = RoundedCornerShape(22.dp),
		color = if (isDark) Color(0xFF1E1E1E) else Color(0xFFF9F9F9)
	) {
		Column(modifier = Modifier.padding(16.dp)) {
			Text(hint.value as String, color = textColor, fontFamily = vazirRegularFamily)
			Text(words.value as AnnotatedString, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
				fontFamily = quranFamily, fontSize = 22.sp, color = textColor)
			Text(status.value as String, color = textColor, fontFamily = vazirRegularFamily)
			OutlinedTextField(
				value = typed.value as String,
				onValueChange = { value ->
					// Each new character goes to the quiz, which keeps the typed text itself.
					val before = typed.value as String
					if (value.length > before.length) value.drop(before.length).forEach { state.onCharTyped(it, context) }
				},
				modifier = Modifier.fillMaxWidth(),
				singleLine = true
			)
			Button(onClick = onClose, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
				Text("\u067e\u0627\u06cc\u0627\u0646", fontFamily = vazirRegularFamily)
			}
		}
	}
}
