package app.quran.reader

import androidx.compose.runtime.MutableState
import app.capture.ScreenCapturer
import app.imaging.CapturedImage
import kotlinx.coroutines.delay

class ProgressUpdateTask(
    private val repository: ScreenCapturer,
    private val callback: (CapturedImage) -> Unit,
    private val isLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The flag is raised 100 ms before capture and cleared 300 ms after, whether or not the
        // callback received the image.
        isLoading.value = true
        delay(100)
        // Any failure while capturing or delivering the image is ignored
        runCatching {
            val bitmap = ScreenCapturer.captureAsync(repository).await()
            callback(bitmap)
        }
        delay(300)
        isLoading.value = false
    }
}
