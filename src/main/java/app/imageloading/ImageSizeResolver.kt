/*
 * Converts size values into ImageViewDimens for a downstream collector, reading a float Size when
 * mode is 0 and a PackedIntSize otherwise; collapsed sizes emit nothing.
 */
package app.imageloading

import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class ImageSizeResolver(
    private val mode: Int,
    private val collector: FlowCollector<ImageViewDimens?>
) : FlowCollector<Any?> {

    /**
     * The cast depends on mode alone, so a value of the other type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> emitSize(value as Size)
            else -> emitPackedIntSize(value as PackedIntSize)
        }
    }

    private suspend fun emitSize(size: Size) {

        // Both sides must reach 0.5, so 0.4 by 100 is dropped, while 0.5 by 100 rounds to 1 by
        // 100.
        val imageViewDimens: ImageViewDimens? = when {

            // unspecified size
            size == Size.Unspecified ->
                ImageViewDimens.Unspecified

            // invalid / collapsed size
            !(size.width >= 0.5f && size.height >= 0.5f) -> null

            else -> {
                // NaN has already failed the 0.5 check, so only infinity reaches UNDEFINED here.
                val width =
                    if (size.width.isInfinite() || size.width.isNaN()) ImageViewDimens.UNDEFINED
                    else ImageViewDimens.Pixels(size.width.roundToInt())

                val height =
                    if (size.height.isInfinite() || size.height.isNaN()) ImageViewDimens.UNDEFINED
                    else ImageViewDimens.Pixels(size.height.roundToInt())

                ImageViewDimens(width, height)
            }
        }

        imageViewDimens?.let { collector.emit(it) }
    }

    private suspend fun emitPackedIntSize(size: PackedIntSize) {

        val value = size.packedValue

        // the two low bits select the bit layout of the packed value
        val layout = (value and 3L).toInt()
        // Layouts 0 to 3 give offsets of 0, 2, 3 or 5, so the width field above bit 33 grows from
        // 13 to 18 bits as the height field shrinks from 18 to 13; each flag holds when its field
        // equals 1.
        val offset = ((layout and 2) shr 1) * 3 + ((layout and 1) shl 1)
        val maxWidthZero = (((value shr 33).toInt() and ((1 shl (offset + 13)) - 1)) - 1) == 0
        val maxHeightZero = ((((1 shl (18 - offset)) - 1) and (value shr (offset + 46)).toInt()) - 1) == 0

        val imageViewDimens: ImageViewDimens? = when {

            // invalid / collapsed size
            maxWidthZero || maxHeightZero -> null

            else -> {
                // Each side is checked on its own, so a width alone yields Pixels by UNDEFINED.
                val width =
                    if (size.hasWidth()) ImageViewDimens.Pixels(size.width())
                    else ImageViewDimens.UNDEFINED

                val height =
                    if (size.hasHeight()) ImageViewDimens.Pixels(size.height())
                    else ImageViewDimens.UNDEFINED

                ImageViewDimens(width, height)
            }
        }

        imageViewDimens?.let { collector.emit(it) }
    }
}
