/*
 * Pointer-input handler that runs transform-gesture detection on the pointer scope. It feeds every
 * pan and zoom step to a DragOffsetLambda built from the same layout direction, size and state
 * holders. It suspends for as long as detection runs, and returns Unit if detection finishes
 * without suspending.
 */
package app.quran.reader;

import androidx.compose.foundation.gestures.TransformGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final /* synthetic */ class EqualizerGestureHandler implements PointerInputEventHandler {
    public final LayoutDirection layoutDirection;
    public final float width;
    public final float height;
    public final MutableState onDragStart;
    public final MutableState sheetSize;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState onDragChanged;

    public EqualizerGestureHandler(LayoutDirection layoutDirection, float width, float height, MutableState onDragStart, MutableState sheetSize, MutableState offsetX, MutableState offsetY, MutableState onDragChanged) {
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
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState mutableState = this.onDragStart;
        MutableState mutableState2 = this.sheetSize;
        MutableState mutableState3 = this.onDragChanged;
        LayoutDirection direction = this.layoutDirection;
        float f = this.width;
        float f2 = this.height;
        MutableState mutableState4 = this.offsetX;
        MutableState mutableState5 = this.offsetY;
        // A new DragOffsetLambda is made each time the handler is invoked. It shares the same
        // MutableState objects, so offset and size carry over between gesture sessions.
        DragOffsetLambda dragOffsetLambda = new DragOffsetLambda(direction, f, f2, mutableState, mutableState2, mutableState4, mutableState5, mutableState3);
        // The false argument is panZoomLock, so pan, zoom and rotation are reported together
        // instead of locking onto the first motion detected.
        Object result = TransformGestureDetectorKt.detectTransformGestures(pointerInputScope, false, dragOffsetLambda, continuation);
        // COROUTINE_SUSPENDED must be passed straight back so the coroutine machinery can resume
        // this call later; any other result means detection has ended.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
