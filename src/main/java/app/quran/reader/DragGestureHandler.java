package app.quran.reader;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/**
 * Each invocation builds a new DragOffsetAction from the current fields and passes it, wrapped in
 * C.s1_2, to C.C0_2.e.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final f1.l_2 density;
    public final float maxOffsetX;
    public final float maxOffsetY;
    public final Function1 onOffsetChange;
    public final Y.Z_2 offsetX;
    public final Y.Z_2 offsetY;
    public final Y.Z_2 layoutDirection;

    public DragGestureHandler(f1.l_2 layoutConstraints, float f, float f2, Function1 colorSink, Y.Z_2 mutableValueState, Y.Z_2 mutableValueState2, Y.Z_2 mutableValueState3) {
        this.density = layoutConstraints;
        this.maxOffsetX = f;
        this.maxOffsetY = f2;
        this.onOffsetChange = colorSink;
        this.offsetX = mutableValueState;
        this.offsetY = mutableValueState2;
        this.layoutDirection = mutableValueState3;
    }
    @Override
    public final Object invoke(E0.y_2 scope, Continuation continuation) {
        DragOffsetAction dragAction = new DragOffsetAction(density, maxOffsetX, maxOffsetY, onOffsetChange, offsetX, offsetY, layoutDirection);
        Object obj3 = C.C0_2.e(scope, new C.s1_2(dragAction, null), continuation);
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // COROUTINE_SUSPENDED is passed through, and any other result becomes Unit.
        if (obj3 != coroutineSuspended) {
            obj3 = unit;
        }
        return obj3 == coroutineSuspended ? obj3 : unit;
    }
}
