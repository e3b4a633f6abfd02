/*
 * Captures the graphics layer as a bitmap and shares it, with isLoading raised for the whole span.
 * isLoading stays true for at least 400 ms, and is cleared even when the capture or share throws.
 */
package app.quran.reader

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.delay

class ProgressDelayTask(
    private val repository: GraphicsLayer,
    private val context: Context,
    private val isLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        isLoading.value = true
        delay(100)
        // Any failure while capturing or sharing is ignored
        runCatching {
            val bitmap = repository.toImageBitmap()
            shareBitmap(context, bitmap)
        }
        delay(300)
        isLoading.value = false
    }
}
