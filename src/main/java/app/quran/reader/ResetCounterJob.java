/*
 * Coroutine body that sets a Compose state holding a counter back to the integer 0. The create
 * method copies the captured state into a new instance, and invoke runs that instance once.
 */
package app.quran.reader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetCounterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState counter;

    public ResetCounterJob(MutableState counter, Continuation continuation) {
        super(2, continuation);
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetCounterJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        return new ResetCounterJob(counter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, so the state is cleared only on a
        // normal start.
        ResultKt.throwOnFailure(result);
        Integer zero = 0;
        // The state receives a boxed Integer, so readers that cast it to Integer or Number see 0.
        counter.setValue(zero);
        return Unit.INSTANCE;
    }
}
