package app.quran.reader;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 installs a tap callback that turns the tap into a hue colour. Any other kind builds the
 * handler chain passed to C.C0_2.e, giving it state through C.t0_2.
 */
public final class ShareGestureHandler implements PointerInputEventHandler {

    public final int kind;
    public final Y.Z_2 state;

    public ShareGestureHandler(Y.Z_2 mutableValueState, int idx) {
        this.kind = idx;
        this.state = mutableValueState;
    }

    @Override
    public final Object invoke(E0.y_2 scope, Continuation continuation) {
        Object obj3 = Unit.INSTANCE;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Y.Z_2 mutableState = state;
        switch (kind) {
            case 0: {
                // scope is passed as first, and ShareActionCallback case 0 casts it to E0.N_2 to
                // read the width. That case therefore needs scope to be an E0.N_2 as well.
                Function1 tapCallback = new ShareActionCallback(0, scope, mutableState);

                Object obj4 = C.q1_2.d(scope, null, tapCallback, continuation, 7);

                return obj4 == coroutineSuspended ? obj4 : obj3;
            } default: {

                C.t0_2 suspendingPointerInputFilter$PointerEventHandlerCoroutine = new C.t0_2(8, scope, mutableState);
                B.D startCallback = new B.D(6);
                B.s0_2 ref$ObjectRef = new B.s0_2(4);
                B.s0_2 ref$ObjectRef2 = new B.s0_2(4);

                C.y_2 callbackAdapter = new C.y_2(0, startCallback);

                C.z_2 outerKt$awaitPointerEventScope$2ForAction = new C.z_2(ref$ObjectRef, 0);
                B.s0_2 ref$ObjectRef3 = new B.s0_2(3);
                y6.r_2 baseKt$pointerInput$3 = new y6.r_2();

                C.A_2 selectionGestureKt$detectSelectionGestures$10 = new C.A_2(ref$ObjectRef3, baseKt$pointerInput$3, null, callbackAdapter, suspendingPointerInputFilter$PointerEventHandlerCoroutine, ref$ObjectRef2, outerKt$awaitPointerEventScope$2ForAction, null);

                Object obj4 = C.C0_2.e(scope, selectionGestureKt$detectSelectionGestures$10, continuation);

                // The repeated checks reduce to one rule: COROUTINE_SUSPENDED passes through, and
                // anything else becomes Unit.
                if (obj4 != coroutineSuspended) {
                    obj4 = obj3;
                }
                if (obj4 != coroutineSuspended) {
                    obj4 = obj3;
                }
                return obj4 == coroutineSuspended ? obj4 : obj3;
            }
        }
    }
}
