/*
 * Handles each step of a transform gesture for a draggable, resizable overlay. A step signals the
 * start of a drag, then scales a size clamped to 80..600 by the pinch zoom. It then moves an x/y
 * offset by the pan and reports the position as fractions of the given width and height. All
 * values live in MutableState holders shared with the caller, so each step builds on the last.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final /* synthetic */ class DragOffsetLambda implements Function4 {
    public final LayoutDirection layoutDirection;
    public final float width;
    public final float height;
    public final MutableState onDragStart;
    public final MutableState sheetSize;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState onDragChanged;

    public DragOffsetLambda(LayoutDirection layoutDirection, float width, float height, MutableState onDragStart, MutableState sheetSize, MutableState offsetX, MutableState offsetY, MutableState onDragChanged) {
        this.layoutDirection = layoutDirection;
        this.width = width;
        this.height = height;
        this.onDragStart = onDragStart;
        this.sheetSize = sheetSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.onDragChanged = onDragChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Offset centroid = (Offset) obj;
        Offset pan = (Offset) obj2;
        float zoom = (Float) obj3;
        ((Float) obj4).getClass();
        ((Function0) this.onDragStart.getValue()).invoke();
        MutableState sheetSize = this.sheetSize;
        // For example, a size of 500 with zoom 1.5 gives 750, which is clamped to 600. Zoom 0.1 on
        // 500 gives 50, which is raised to 80.
        sheetSize.setValue(RangesKt.coerceIn(((Number) sheetSize.getValue()).floatValue() * zoom, 80.0f, 600.0f));
        // The offset packs x in the high and y in the low 32 bits; x is mirrored for right-to-left layouts.
        float panX = this.layoutDirection == LayoutDirection.Rtl ? -Float.intBitsToFloat((int) (pan.getPackedValue() >> 32)) : Float.intBitsToFloat((int) (pan.getPackedValue() >> 32));
        MutableState offsetX = this.offsetX;
        offsetX.setValue(((Number) offsetX.getValue()).floatValue() + panX);
        MutableState offsetY = this.offsetY;
        float currentY = ((Number) offsetY.getValue()).floatValue();
        // The low 32 bits of the packed pan hold y, which is added without mirroring.
        offsetY.setValue(Float.intBitsToFloat((int) (pan.getPackedValue() & 0xffffffffL)) + currentY);
        // An offset of zero maps to 0.5, the centre. With width 400, offsetX -100 gives -0.25 +
        // 0.5 = 0.25. Only the reported fractions are clamped to 0..1; the stored offsets keep
        // growing past the edges.
        float relativeX = (((Number) offsetX.getValue()).floatValue() / this.width) + 0.5f;
        float relativeY = (((Number) offsetY.getValue()).floatValue() / this.height) + 0.5f;
        ((Function3) this.onDragChanged.getValue()).invoke(RangesKt.coerceIn(relativeX, 0.0f, 1.0f), RangesKt.coerceIn(relativeY, 0.0f, 1.0f), ((Number) sheetSize.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
