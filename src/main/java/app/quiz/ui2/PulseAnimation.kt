package app.quiz.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * Animates the value to 1, using a 600 ms tween unless [expand] is set.
 */
internal suspend fun PulseAnimation(animatable: Animatable<Float, AnimationVector1D>, expand: Boolean) {
	// Both branches animate to 1f. Only the spec depends on expand.
	val spec = if (expand) z.S() else tween(600, easing = z.y_2.a)
	animatable.animateTo(1f, spec)
}
