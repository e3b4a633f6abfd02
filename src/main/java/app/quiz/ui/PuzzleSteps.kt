package app.quiz.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/** Keeps the end of the verse being formed in view: scrolls to the bottom whenever the text grows. */
internal suspend fun OffsetAnimStep(scroll: ScrollState) {
	scroll.animateScrollTo(scroll.maxValue)
}

/** Shakes the puzzle sideways when the last word picked was wrong, then settles at 0. */
internal suspend fun ShakeAnimStep(offset: Animatable<Float, AnimationVector1D>, uiState: State<PuzzleUiState>) {
	if (!uiState.value.shakeError) return
	repeat(3) {
		offset.animateTo(16f, tween(50))
		offset.animateTo(-16f, tween(50))
	}
	offset.animateTo(0f, tween(50))
}

/** Ends the short press flash of a word label. */
internal suspend fun FlagResetStep(flag: MutableState<Boolean>) {
	if (!flag.value) return
	delay(150)
	flag.value = false
}

/** The verse being formed by the picked words, in the Quran font, scrolling inside its box. */
@Composable
fun FormedVerse(scroll: ScrollState, uiState: State<PuzzleUiState>) {
	Text(
		uiState.value.formedText,
		modifier = Modifier.fillMaxWidth().verticalScroll(scroll),
		fontFamily = quranFamily,
		fontSize = 22.sp,
		lineHeight = 36.sp,
		textAlign = TextAlign.Center,
		color = Color(0xFF333333)
	)
}
