/*
 * Wraps a plain callback as a coroutine body so it can be launched in a coroutine scope. invoke
 * makes a new instance bound to the given continuation and runs the body straight away. The body
 * checks the resume value for a failure, then calls the callback once and returns Unit.
 */
package app.quiz.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/**
 * Coroutine body that runs the captured callback once.
 */
public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public InvokeCallbackCoroutine(Function0 actionCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = actionCallback;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeCallbackCoroutine invokeCallbackCoroutine = (InvokeCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        invokeCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy holds the same callback object, so each launch runs that same callback.
        return new InvokeCallbackCoroutine(this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
