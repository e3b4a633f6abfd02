/*
 * Runs as a coroutine body that reads the shouldFinish state once and calls onTimeout only when
 * that state is true, then completes with Unit. invoke uses create to build a fresh copy bound to
 * the given continuation and runs its invokeSuspend at once; the body has no suspension point, so
 * it finishes in one step.
 */
package app.quiz.ui;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class AutoSubmitEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State shouldFinish;
    public final Function0 onTimeout;

    public AutoSubmitEffect(Function0 onTimeout, State shouldFinish, Continuation continuation) {
        super(2, continuation);
        this.onTimeout = onTimeout;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AutoSubmitEffect(this.onTimeout, this.shouldFinish, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AutoSubmitEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The state is read once per run, so a later change to it does not call onTimeout unless
        // the body runs again. A null value would fail when it is unboxed to Boolean.
        if ((Boolean) this.shouldFinish.getValue()) {
            this.onTimeout.invoke();
        }
        return Unit.INSTANCE;
    }
}
