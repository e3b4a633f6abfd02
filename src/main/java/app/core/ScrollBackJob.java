/*
 * Defines a two-argument suspend block that calls scrollBack on its TranslatorCache. invoke
 * creates a fresh copy for the given scope and continuation and runs its body at once.
 */
package app.core;

import k6.Unit;
import o6.Continuation;
import q6.SuspendLambda;
import x6.Function2;

public final class ScrollBackJob extends SuspendLambda implements Function2 {
    public final TranslatorCache controller;

    public ScrollBackJob(TranslatorCache controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Returns a fresh copy with the same controller and ignores value, so each launch has its
        // own continuation state.
        return new ScrollBackJob(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScrollBackJob) create((I6.v_2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a7.e_2.a0(result);
        // There are no suspension points, so the block finishes in a single step and returns Unit.
        this.controller.scrollBack();
        return Unit.INSTANCE;
    }
}
