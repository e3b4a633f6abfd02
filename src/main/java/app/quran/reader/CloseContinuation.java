package app.quran.reader;

import coroutines.Continuation;
import coroutines.lambda.CoroutineBase;
import functions.Function2;
import helpers.ApiUrls;

/**
 * Coroutine body whose only work is to call finish on the captured Finisher.
 */
public final class CloseContinuation extends CoroutineBase implements Function2 {
    public final Finisher $onDone;

    public CloseContinuation(Finisher stateT, Continuation continuation) {
        super(2, continuation);
        this.$onDone = stateT;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseContinuation) create(obj, (Continuation) obj2)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseContinuation(this.$onDone, continuation);
    }

    @Override // coroutines.lambda.CoroutineBase
    public final Object invokeSuspend(Object obj) {
        ApiUrls.throwOnFailure(obj);
        // finish runs once per invocation. The resumed value is passed to throwOnFailure first.
        this.$onDone.finish();
        return core.Unit.INSTANCE;
    }
}
