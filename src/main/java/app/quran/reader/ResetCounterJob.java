package app.quran.reader;

import base.Unit;
import coroutines.Continuation;
import functions.Function2;
import result.ResultKt;
import runtime.MutableState;
import coroutines.runtime.CoroutineScope;
import suspend.CoroutineBase;

/**
 * Coroutine that sets counter to 0 when launched. create gives each launch its own instance.
 */
public final class ResetCounterJob extends CoroutineBase implements Function2 {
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
        // A failed resume result is rethrown before the counter is touched.
        ResultKt.throwOnFailure(result);
        // The value is stored as a boxed Integer, so readers of the state must unbox it as
        // Integer.
        Integer zero = 0;
        counter.setValue(zero);
        return Unit.INSTANCE;
    }
}
