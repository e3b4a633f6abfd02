package app.quran.reader;

import app.quran.common.AyahRangeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Each call first invokes the Function0 held in offsetX. It then scales offsetY's value by obj3
 * within 100..800, adds obj2's x and y to the offset in layoutDirection clamped to ±max, and
 * passes the result to onOffsetChange.
 */
public final class DragOffsetAction implements Function4 {
    public final f1.l_2 density;
    public final float maxOffsetX;
    public final float maxOffsetY;
    public final Function1 onOffsetChange;
    public final Y.Z_2 offsetX;
    public final Y.Z_2 offsetY;
    public final Y.Z_2 layoutDirection;

    public DragOffsetAction(f1.l_2 layoutConstraints, float f, float f2, Function1 colorSink, Y.Z_2 mutableState, Y.Z_2 mutableState2, Y.Z_2 mutableState3) {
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
        r0.b_2 offsetResult = (r0.b_2) obj2;
        float floatValue = (Float) obj3;
        ((Function0) this.offsetX.getValue()).invoke();
        Y.Z_2 letterSpacingState = this.offsetY;
        // With 200 stored, a factor of 1.5 gives 300, 5 gives 1000 and is clamped to 800, and 0.25
        // gives 50 and is raised to 100.
        float f = ((f1.f_2) letterSpacingState.getValue()).k * floatValue;

        f1.f_2 inputValue = new f1.f_2(f);

        f1.f_2 minLetterSpacing = new f1.f_2(100);
        f1.f_2 maxLetterSpacing = new f1.f_2(800);

        // The bounds are the constants 100 and 800, so this check never throws.
        if (minLetterSpacing.compareTo(maxLetterSpacing) > 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxLetterSpacing + " is less than minimum " + minLetterSpacing + ".");
        }
        if (inputValue.compareTo(minLetterSpacing) < 0) {
            inputValue = minLetterSpacing;
        } else if (inputValue.compareTo(maxLetterSpacing) > 0) {
            inputValue = maxLetterSpacing;
        }
        letterSpacingState.setValue(new f1.f_2(inputValue.k));

        // Horizontal drag is mirrored in right-to-left layouts
        float updateOffsetX;
        if (density == f1.l_2.Rtl) {
            // An offset packs x into the high 32 bits and y into the low 32 bits, each as raw
            // float bits.
            updateOffsetX = -Float.intBitsToFloat((int) (offsetResult.a >> 32));
        } else {
            updateOffsetX = Float.intBitsToFloat((int) (offsetResult.a >> 32));
        }
        Y.V0_2 stateHolder = layoutDirection;
        r0.b_2 currentOffset = (r0.b_2) stateHolder.getValue();
        float newOffsetX = updateOffsetX + Float.intBitsToFloat((int) (currentOffset.a >> 32));
        // With stored x 30, a drag of 50 and maxOffsetX 60, the sum 80 is clamped to 60.
        float clampedOffsetX = AyahRangeUtil.coerceIn(newOffsetX, -maxOffsetX, maxOffsetX);

        float f2 = Float.intBitsToFloat((int) (((r0.b_2) stateHolder.getValue()).a & 0xFFFFFFFFL));
        float y = Float.intBitsToFloat((int) (offsetResult.a & 0xFFFFFFFFL));
        float newOffsetY = f2 + y;
        float clampedOffsetY = AyahRangeUtil.coerceIn(newOffsetY, -maxOffsetY, maxOffsetY);
        // y is masked to 32 bits so the sign extension of a negative y cannot overwrite x in the
        // high half.
        long packedOffset = (((long) Float.floatToRawIntBits(clampedOffsetX)) << 32) | (Float.floatToRawIntBits(clampedOffsetY) & 0xFFFFFFFFL);
        r0.b_2 packedOffsetResult = new r0.b_2(packedOffset);
        // layoutDirection is only read here; the new offset reaches callers only through
        // onOffsetChange.
        onOffsetChange.invoke(packedOffsetResult);
        return Unit.INSTANCE;
    }
}
