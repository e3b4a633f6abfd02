/*
 * Draws one frame of a pulse animation on a Compose canvas: fifteen pairs of dots spread evenly on
 * a ring around a fixed center. As the animated progress goes from 0 to 1, the ring's radius grows
 * and the dots fade and shrink, so each call draws the state for the current progress value.
 */
package app.quiz.ui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RingPulseDrawer implements Function1 {
    /**
     * Its value must be a Number; invoke reads it twice per call and expects a value from 0 to 1,
     * though the radius itself is not clamped.
     */
    public final Animatable progress;
    /**
     * An offset packed as two floats, with x in the high 32 bits and y in the low 32 bits.
     */
    public final long center;

    public RingPulseDrawer(Animatable progress, long center) {
        this.progress = progress;
        this.center = center;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope canvas = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
        // At full progress the ring's radius is 80 times the screen density, that is 80 dp in
        // pixels.
        float maxRadius = canvas.getDensity() * 80;
        Animatable progress = this.progress;
        float radius = ((Number) progress.getValue()).floatValue() * maxRadius;
        // Alpha falls as progress rises and is clamped to 0..1. For example, density 2 and
        // progress 0.5 give a radius of 80 px, alpha 0.5, outer dots of 4 px and inner dots of 2.5
        // px.
        float alpha = RangesKt.coerceIn(1.0f - ((Number) progress.getValue()).floatValue(), 0.0f, 1.0f);
        for (int i = 0; i < 15; i++) {
            // Splitting 2π into 15 steps places the dots 24 degrees apart, starting on the
            // positive x axis.
            double angle = (6.283185307179586d / 15) * i;
            long center = this.center;
            float centerX = Float.intBitsToFloat((int) (center >> 32));
            double radiusValue = radius;
            float pointX = centerX + ((float) (Math.cos(angle) * radiusValue));
            float pointY = Float.intBitsToFloat((int) (center & 4294967295L)) + ((float) (Math.sin(angle) * radiusValue));
            long outerColor = ComposeInterop.copy(QuizColors.disabledColor, alpha);
            float outerRadius = alpha * 8.0f;
            // x and y are packed into the high and low 32 bits of an offset
            long outerXBits = ((long) Float.floatToRawIntBits(pointX)) << 32;
            long outerYBits = Float.floatToRawIntBits(pointY) & 4294967295L;
            ComposeInterop.drawCircle(canvas, outerColor, outerRadius, outerXBits | outerYBits);
            long innerColor = ComposeInterop.copy(QuizColors.primaryColor, alpha);
            float innerRadius = alpha * 5.0f;
            // Each inner dot sits 15 px right of and 15 px below its outer dot, drawn in the
            // primary color beside the disabled-color outer dot.
            float offset = 15;
            long innerXBits = ((long) Float.floatToRawIntBits(pointX + offset)) << 32;
            long innerYBits = Float.floatToRawIntBits(pointY + offset) & 4294967295L;
            ComposeInterop.drawCircle(canvas, innerColor, innerRadius, innerXBits | innerYBits);
        }
        return Unit.INSTANCE;
    }
}
