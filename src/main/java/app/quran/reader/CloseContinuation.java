/*
 * A suspend lambda that runs the captured ErrorToastAction once it is resumed. Invoke creates a
 * new instance for the supplied continuation and starts it with Unit, returning whatever
 * invokeSuspend returns.
 */
package app.quran.reader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CloseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ErrorToastAction $onDone;

    public CloseContinuation(ErrorToastAction stateT, Continuation continuation) {
        super(2, continuation);
        this.$onDone = stateT;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CloseContinuation) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseContinuation(this.$onDone, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // ResultKt.throwOnFailure rethrows when the resume value is a failed Result. This means
        // $onDone runs only on a normal resume.
        ResultKt.throwOnFailure(obj);
        this.$onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
