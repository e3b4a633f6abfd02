/*
 * Wraps a plain no-argument callback as a two-argument coroutine block so it can be launched in a
 * scope; each launch builds a fresh instance and runs the callback once.
 */
package app.quiz.ui;

public final class ActionContinuation extends coroutines.CoroutineBase implements functions.Function2 {
    public final functions.ActionCallback action;

    public ActionContinuation(functions.ActionCallback actionCallback, continuations.Continuation continuation) {
        super(2, continuation);
        this.action = actionCallback;
    }

    @Override // functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        // Builds a fresh continuation bound to the caller's continuation and starts it at once
        // with Unit; the scope argument is not used.
        return ((ActionContinuation) create((coroutines.runtime.CoroutineScope) arg0, (continuations.Continuation) arg1)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override // coroutines.CoroutineBase
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new ActionContinuation(this.action, continuation);
    }

    @Override // coroutines.CoroutineBase
    public final Object invokeSuspend(Object obj) {
        util.ApiUrls.throwOnFailure(obj);
        this.action.invoke();
        return core.Unit.INSTANCE;
    }
}
