/*
 * Rounds a pair of floats packed into one long to the nearest ints and repacks them as an integer
 * offset when invoked as a one-argument function on a non-null Density.
 */
package app.quran.reader;

import androidx.compose.ui.unit.Density;

import app.util.ComposeInterop;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class OffsetFunction implements Function1 {
    public final long packedOffset;

    public OffsetFunction(long packedOffset) {
        this.packedOffset = packedOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        Density offset = (Density) obj;
        Intrinsics.checkNotNullParameter(offset, "$this$offset");
        long packedOffset = this.packedOffset;
        // Rounds both packed float halves and packs the results as two ints.
        return ComposeInterop.intOffsetBox(((long) MathKt.roundToInt(Float.intBitsToFloat((int) (packedOffset >> 32))) << 32) | (4294967295L & MathKt.roundToInt(Float.intBitsToFloat((int) (packedOffset & 4294967295L)))));
    }
}
