/*
 * Suspend lambda that sets a shared integer state back to 0 when it runs. invoke builds a fresh
 * copy through create and runs its body at once, since the body never suspends.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState resultState;

    public ResetStateCoroutine(MutableState resultState, Continuation continuation) {
        super(2, continuation);
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetStateCoroutine coroutine = (ResetStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateCoroutine(this.resultState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Boxed as Integer, so readers that cast the value to Number get the int 0.
        this.resultState.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
