/*
 * Captures the graphics layer as a bitmap and hands it to the callback, with isLoading raised for
 * the whole span. isLoading stays true for at least 400 ms, and is cleared even when the capture
 * or callback throws.
 */
package app.quran.reader

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.delay

class ProgressUpdateTask(
    private val repository: GraphicsLayer,
    private val callback: (ImageBitmap) -> Unit,
    private val isLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        isLoading.value = true
        delay(100)
        // Any failure while capturing or delivering the image is ignored
        runCatching {
            val bitmap = repository.toImageBitmap()
            callback(bitmap)
        }
        delay(300)
        isLoading.value = false
    }
}
