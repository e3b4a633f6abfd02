package app.quran.reader;

import app.util.ComposeInterop;
import app.util.TwoArgDispatchLambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 installs a tap callback that turns the tap into a hue colour. Any other kind installs a
 * drag callback (TwoArgDispatchLambda kind 8) that does the same for each move.
 */
public final class ShareGestureHandler implements PointerInputEventHandler {

    public final int kind;
    public final MutableState state;

    public ShareGestureHandler(MutableState mutableValueState, int idx) {
        this.kind = idx;
        this.state = mutableValueState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object obj3 = Unit.INSTANCE;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        MutableState mutableState = state;
        switch (kind) {
            case 0: {
                // scope is passed as first, and ShareActionCallback case 0 reads its width.
                Function1 tapCallback = new ShareActionCallback(0, scope, mutableState);

                Object obj4 = ComposeInterop.detectTapGestures(scope, tapCallback, continuation);

                return obj4 == coroutineSuspended ? obj4 : obj3;
            } default: {

                TwoArgDispatchLambda dragCallback = new TwoArgDispatchLambda(8, scope, mutableState);
                // detectDragGestures' own machinery, which the code held inlined under R8 names, is the served
                // library's (ShareGestureHandlerLibraryInternals.java, out of the build).
                Object obj4 = ComposeInterop.detectDragGestures(scope, dragCallback, continuation);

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
