/*
 * Coroutine body that calls flush on the captured ErrorHandler once and completes with Unit.
 * invoke makes a fresh copy through create, bound to the given continuation, and runs
 * invokeSuspend on it directly. The body never suspends.
 */
package app.quran.reader;

import app.util.ErrorHandler;
import continuations.Continuation;
import core.Unit;
import coroutines.runtime.CoroutineScope;
import functions.Function2;
import screens.ApiUrls;
import suspending.CoroutineBase;

public final class FlushStateSuspendLambda extends CoroutineBase implements Function2 {
    public final ErrorHandler flusher;

    public FlushStateSuspendLambda(ErrorHandler flusher, Continuation continuation) {
        super(2, continuation);
        this.flusher = flusher;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FlushStateSuspendLambda item = (FlushStateSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        item.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only flusher and the continuation are carried over; the scope argument is not stored.
        return new FlushStateSuspendLambda(this.flusher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes through ApiUrls.throwOnFailure before flush, so flush runs only
        // if that call returns normally.
        ApiUrls.throwOnFailure(obj);
        this.flusher.flush();
        return Unit.INSTANCE;
    }
}
