@file:JvmName("MatchingQuizScreens")

package app.quiz.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Options
import app.util.ResumableTask
import ir.melsarex.noor.R

/**
 * The matching quiz: the page's items in the right column and their shuffled partners in the left
 * one; a tap on one of each checks the pair (TypingQuizViewModel.checkAnswer). A full page moves to
 * the next one and the last page ends the quiz (AutoAdvance), as does the end of the time. The sound
 * button turns the answer sounds on and off (ResumableTask 12). Texts follow the answer mode: 70 a
 * verse's start and its sura/aye, 71 its end and its sura/aye, 72 its start and its end.
 */
@Composable
fun showQuizScreen(viewModel: TypingQuizViewModel, isDark: Boolean, onFinish: () -> Unit) {
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	val batch = viewModel.currentBatchFlow.collectAsState()
	val shuffled = viewModel.shuffledBatchFlow.collectAsState()
	val matchedLeft = viewModel.phaseFlow.collectAsState()
	val matchedRight = viewModel.progressFlow.collectAsState()
	val selectedRight = viewModel.selectedLeftFlow.collectAsState()
	val wrong = viewModel.wrongCountFlow.collectAsState()
	val page = viewModel.pageNumberFlow.collectAsState()
	val pages = viewModel.correctCountFlow.collectAsState()
	val timer = viewModel.timeTextFlow.collectAsState()
	val hint = viewModel.inputTextFlow.collectAsState()
	val soundOn = viewModel.soundOnFlow.collectAsState()
	val timeUp = viewModel.timerRunningFlow.collectAsState()
	val pending = remember { mutableStateOf<Int?>(null) }
	@Suppress("UNCHECKED_CAST")
	LaunchedEffect(matchedLeft.value) {
		AutoAdvance(viewModel, onFinish, batch as androidx.compose.runtime.State<List<Any?>>,
			matchedLeft as androidx.compose.runtime.State<Set<Any?>>, page as androidx.compose.runtime.State<Int>,
			pages as androidx.compose.runtime.State<Int>)
	}
	LaunchedEffect(timeUp.value) {
		if (timeUp.value == true) onFinish()
	}
	val check = {
		if (viewModel.pendingIndex != null && viewModel.selectedLeft.value != null) {
			viewModel.checkAnswer(context, onFinish, scope)
			pending.value = null
		}
	}
	val textColor = if (isDark) Color.White else Color(0xFF333333)
	Column(
		modifier = Modifier.fillMaxSize().background(if (isDark) QuizDarkBackground else QuizLightBackground).padding(12.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp)
	) {
		Text(hint.value as String, color = textColor, fontFamily = vazirRegularFamily, textAlign = TextAlign.Center,
			modifier = Modifier.fillMaxWidth())
		Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
			Text("${page.value} / ${pages.value}", color = textColor, fontFamily = vazirRegularFamily)
			IconButton(onClick = { ResumableTask(12, viewModel, context).invoke() }) {
				Icon(painterResource(if (soundOn.value == true) R.drawable.ic_volume_up else R.drawable.ic_volume_off), "Sound")
			}
			Spacer(Modifier.weight(1f))
			Text("\u2717 ${wrong.value}", color = Color(0xFFEF5350), fontFamily = vazirRegularFamily)
			Spacer(Modifier.width(16.dp))
			Text(timer.value as String, color = textColor, fontFamily = vazirRegularFamily, fontSize = 18.sp)
		}
		Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
			Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
				(batch.value as List<*>).forEachIndexed { index, item ->
					val done = (matchedLeft.value as Set<*>).contains(index)
					MatchCard(topText(item as Options, viewModel.answerMode), done, pending.value == index, isDark) {
						viewModel.pendingIndex = index
						pending.value = index
						check()
					}
				}
			}
			Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
				(shuffled.value as List<*>).forEachIndexed { index, item ->
					val done = (matchedRight.value as Set<*>).contains(index)
					MatchCard(bottomText(item as Options, viewModel.answerMode), done, selectedRight.value == index, isDark) {
						viewModel.selectedLeft.value = index
						check()
					}
				}
			}
		}
	}
}

private fun topText(item: Options, mode: Int): String = when (mode) {
	71 -> "... " + (item.label ?: "")
	else -> (item.label ?: "") + " ..."
}

private fun bottomText(item: Options, mode: Int): String = when (mode) {
	72 -> "... " + (item.finish ?: "")
	else -> (item.name ?: "") + " " + item.size
}

@Composable
private fun MatchCard(text: String, done: Boolean, selected: Boolean, isDark: Boolean, onClick: () -> Unit) {
	Card(
		modifier = Modifier.fillMaxWidth().clickable(enabled = !done, onClick = onClick),
		shape = RoundedCornerShape(12.dp),
		colors = CardDefaults.cardColors(
			containerColor = when {
				done -> Color(0xFFE8F5E9)
				isDark -> Color(0xFF2C2C2C)
				else -> Color.White
			}
		),
		border = if (selected) BorderStroke(2.dp, Color(0xFF2196F3)) else null
	) {
		Text(text, modifier = Modifier.fillMaxWidth().padding(12.dp), textAlign = TextAlign.Center, fontFamily = quranFamily,
			fontSize = 18.sp, color = if (done) Color(0xFF2E7D32) else if (isDark) Color(0xFFEEEEEE) else Color(0xFF333333))
	}
}
