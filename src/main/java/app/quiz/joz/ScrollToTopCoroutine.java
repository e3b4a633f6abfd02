/*
 * Consumes a pending scroll request held in scrollTarget. When the state holds an index, the body
 * starts a separate CategoryLoadCoroutine in the given scope with the grid state and that index.
 * It then sets the state back to null so the same request is not started twice. invoke creates a
 * copy bound to the continuation and runs the body directly.
 */
package app.quiz.joz;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ResultKt;

public final class ScrollToTopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState scrollTarget;
    public final CoroutineScope scope;

    public final LazyGridState gridState;

    public ScrollToTopCoroutine(MutableState scrollTarget, CoroutineScope scope, LazyGridState gridState, Continuation continuation) {
        super(2, continuation);
        this.scrollTarget = scrollTarget;
        this.scope = scope;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuation) {
        ScrollToTopCoroutine scrollToTopCoroutine = (ScrollToTopCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        scrollToTopCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScrollToTopCoroutine(this.scrollTarget, this.scope, this.gridState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState target = this.scrollTarget;
        Integer index = (Integer) target.getValue();
        // Launch the scroll for a pending index, then clear it
        if (index != null) {
            // launch returns without waiting, so the target is cleared before the scroll work has
            // run. For example, a target of 5 starts one job for index 5 and leaves null behind. A
            // second run then finds null and does nothing.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoadCoroutine(this.gridState, index.intValue(), null));
            target.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
