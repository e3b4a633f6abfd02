package app.quiz.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween

/**
 * Shakes the value between 16 and -16 three times, then settles at 0.
 */
internal suspend fun ShakeAnimation(view: MatchingQuizViewModel, animatable: Animatable<Float, AnimationVector1D>, durationMs: Long) {
	// durationMs only turns the shake off. Each step is fixed at 50 ms.
	if (durationMs <= 0) return
	if (view.typingMode) {
		animatable.snapTo(0f)
		return
	}
	animatable.animateTo(16f, tween(50))
	// Seven 50 ms steps in all, 350 ms: three swings to -16, two back to 16.
	repeat(3) {
		animatable.animateTo(-16f, tween(50))
		if (it < 2) {
			animatable.animateTo(16f, tween(50))
		}
	}
	animatable.animateTo(0f, tween(50))
}

/**
 * Animates the value to 1, using a 600 ms tween unless [expand] is set.
 */
internal suspend fun PulseAnimation(animatable: Animatable<Float, AnimationVector1D>, expand: Boolean) {
	// Both branches animate to 1f. Only the spec depends on expand.
	val spec = if (expand) snap<Float>() else tween<Float>(600, easing = FastOutSlowInEasing)
	animatable.animateTo(1f, spec)
}
