/*
 * Pointer-input handler that runs detectTransformGestures on the scope with panZoomLock set to
 * false. Each gesture step is handed to a DragOffsetAction built from the same seven values this
 * handler holds.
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
import kotlin.jvm.functions.Function1;

public final class DragGestureHandler implements PointerInputEventHandler {
    /**
     * The field named density holds a LayoutDirection; DragOffsetAction compares it with Rtl.
     */
    public final LayoutDirection density;
    public final float maxOffsetX;
    public final float maxOffsetY;
    public final Function1 onOffsetChange;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState layoutDirection;

    public DragGestureHandler(LayoutDirection layoutConstraints, float f, float f2, Function1 colorSink, MutableState mutableValueState, MutableState mutableValueState2, MutableState mutableValueState3) {
        this.density = layoutConstraints;
        this.maxOffsetX = f;
        this.maxOffsetY = f2;
        this.onOffsetChange = colorSink;
        this.offsetX = mutableValueState;
        this.offsetY = mutableValueState2;
        this.layoutDirection = mutableValueState3;
    }
    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // A new action is created on every invoke, so it always sees the current field values.
        DragOffsetAction dragAction = new DragOffsetAction(density, maxOffsetX, maxOffsetY, onOffsetChange, offsetX, offsetY, layoutDirection);
        Object obj3 = TransformGestureDetectorKt.detectTransformGestures(scope, false, dragAction, continuation);
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than COROUTINE_SUSPENDED becomes Unit, while the suspended marker is
        // returned as is so the caller suspends. For example, a detector that finishes returns
        // Unit, and a detector that is still waiting returns the marker.
        if (obj3 != coroutineSuspended) {
            obj3 = unit;
        }
        return obj3 == coroutineSuspended ? obj3 : unit;
    }
}
