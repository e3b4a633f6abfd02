/*
 * Builds a request from an ImageDecoder, fetches it with the loader held in state.cache, and wraps
 * the outcome as ImageSuccess or ImageError.
 */
package app.imageloading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRequestExecutor(
    private val state: ImageRequestState
) {

    suspend fun execute(
        decoderRequest: ImageDecoder
    ): ImageResult {

        val imageLoader = state.cache.value

        val requestBuilder= ImageDecoder.builder(decoderRequest)
            .apply {
                listener = ImageCallback(state)
                placeholder = null
                fallback = null
                error = null
            }

        val size = decoderRequest.size

        if (size.width == null) {
            requestBuilder.sizeListener = ImageCallback(state)
            requestBuilder.placeholder = null
            requestBuilder.fallback = null
            requestBuilder.error = null
        }

        // With no height, Fit or Inside in state.scale maps to FIT, and every other scale maps to
        // FILL.
        if (size.height == null) {
            requestBuilder.scale = when {
                state.scale == Scale.Fit ||
                        state.scale == Scale.Inside -> ScaleMode.FIT
                else -> ScaleMode.FILL
            }
        }

        // Any precision other than EXACT is stored as INEXACT, while EXACT leaves the builder's
        // value untouched.
        if (size.precision != PrecisionMode.EXACT) {
            requestBuilder.precision = PrecisionMode.INEXACT
        }

        val request = requestBuilder.build()

        // fetch runs on the main dispatcher, and immediate skips the redispatch when the caller is
        // already on main.
        val result = withContext(Dispatchers.Main.immediate) {
            imageLoader.fetch(request)
        }

        // On failure, loadDrawable runs only when a drawable exists, and both outcomes carry the
        // decoder result as their request.
        return when (result) {
            is DecoderSuccess -> ImageSuccess(
                drawable = state.loadDrawable(result.drawable),
                request = result
            )

            is DecoderFailure -> ImageError(
                drawable = result.drawable?.let { state.loadDrawable(it) },
                request = result
            )
        }
    }
}
