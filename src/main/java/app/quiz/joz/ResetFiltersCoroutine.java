/*
 * Coroutine body that calls SortViewModel.startCollecting once. invoke builds a fresh copy bound
 * to the given continuation through create and runs its body at once. The body never suspends, so
 * invoke always returns Unit.
 */
package app.quiz.joz;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ResetFiltersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SortViewModel viewModel;

    public ResetFiltersCoroutine(SortViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetFiltersCoroutine resetFiltersCoroutine = (ResetFiltersCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetFiltersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetFiltersCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        this.viewModel.startCollecting();
        return Unit.INSTANCE;
    }
}
