package app.quiz.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sets the flag for a moment, then clears it.
 */
internal suspend fun FlashFlag(flag: MutableState<Boolean>) {
	flag.value = true
	// Observers see true for about 100 ms.
	delay(100)
	flag.value = false
}
