/*
 * Applies one transform-gesture step. It first calls the function held in offsetX. It then scales
 * the Dp held in offsetY by the zoom factor and clamps the result to 100..800 dp. Finally it adds
 * the pan to the Offset held in layoutDirection, clamps x and y to plus or minus maxOffsetX and
 * maxOffsetY, and reports the packed result through onOffsetChange.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.ranges.RangesKt;
import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DragOffsetAction implements Function4 {
    public final LayoutDirection density;
    public final float maxOffsetX;
    public final float maxOffsetY;
    public final Function1 onOffsetChange;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState layoutDirection;

    public DragOffsetAction(LayoutDirection layoutConstraints, float f, float f2, Function1 colorSink, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.density = layoutConstraints;
        this.maxOffsetX = f;
        this.maxOffsetY = f2;
        this.onOffsetChange = colorSink;
        this.offsetX = mutableState;
        this.offsetY = mutableState2;
        this.layoutDirection = mutableState3;
    }
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // obj2 is the pan and obj3 the zoom factor; obj and obj4 are not read.
        Offset offsetResult = (Offset) obj2;
        float floatValue = (Float) obj3;
        ((Function0) this.offsetX.getValue()).invoke();
        MutableState letterSpacingState = this.offsetY;
        // The zoom scales the stored size; for example, 200 dp at a zoom of 1.5 gives 300 dp,
        // which lies inside the range and is kept.
        float f = ((Dp) letterSpacingState.getValue()).getValue() * floatValue;

        Dp inputValue = ComposeInterop.dpBox(f);

        Dp minLetterSpacing = ComposeInterop.dpBox(100);
        Dp maxLetterSpacing = ComposeInterop.dpBox(800);

        // With the fixed bounds of 100 and 800, this check does not throw.
        if (((Comparable) minLetterSpacing).compareTo(maxLetterSpacing) > 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxLetterSpacing + " is less than minimum " + minLetterSpacing + ".");
        }
        // Values outside the range are clamped: 200 dp at a zoom of 0.4 gives 80 and becomes 100,
        // while 600 dp at 1.5 gives 900 and becomes 800.
        if (((Comparable) inputValue).compareTo(minLetterSpacing) < 0) {
            inputValue = minLetterSpacing;
        } else if (((Comparable) inputValue).compareTo(maxLetterSpacing) > 0) {
            inputValue = maxLetterSpacing;
        }
        letterSpacingState.setValue(ComposeInterop.dpBox(inputValue.getValue()));

        // Horizontal drag is mirrored in right-to-left layouts
        float updateOffsetX;
        // In Rtl the horizontal pan is negated, so the content follows the finger in mirrored
        // layouts.
        if (density == LayoutDirection.Rtl) {
            // The high 32 bits of the packed Offset hold the x value as float bits.
            updateOffsetX = -Float.intBitsToFloat((int) (offsetResult.getPackedValue() >> 32));
        } else {
            updateOffsetX = Float.intBitsToFloat((int) (offsetResult.getPackedValue() >> 32));
        }
        MutableState stateHolder = layoutDirection;
        Offset currentOffset = (Offset) stateHolder.getValue();
        float newOffsetX = updateOffsetX + Float.intBitsToFloat((int) (currentOffset.getPackedValue() >> 32));
        // For example, with maxOffsetX 50, a current x of 40 and a pan of 20, the sum is 60, which
        // is clamped to 50.
        float clampedOffsetX = RangesKt.coerceIn(newOffsetX, -maxOffsetX, maxOffsetX);

        // The low 32 bits hold y; the mask drops the x half before the conversion.
        float f2 = Float.intBitsToFloat((int) (((Offset) stateHolder.getValue()).getPackedValue() & 0xFFFFFFFFL));
        float y = Float.intBitsToFloat((int) (offsetResult.getPackedValue() & 0xFFFFFFFFL));
        float newOffsetY = f2 + y;
        float clampedOffsetY = RangesKt.coerceIn(newOffsetY, -maxOffsetY, maxOffsetY);
        // x goes into the high half and y into the low half. Masking y keeps a negative y's sign
        // bits out of the x half.
        long packedOffset = (((long) Float.floatToRawIntBits(clampedOffsetX)) << 32) | (Float.floatToRawIntBits(clampedOffsetY) & 0xFFFFFFFFL);
        Object packedOffsetResult = ComposeInterop.offsetBox(packedOffset);
        // The new offset is only reported to onOffsetChange; the state in layoutDirection is not
        // written here.
        onOffsetChange.invoke(packedOffsetResult);
        return Unit.INSTANCE;
    }
}
