/*
 * Queries the repository for the aye range from startIndex to endIndex and publishes the resulting
 * list on the view model's progressFlow, replacing the previous value. create copies the view
 * model and both indices into a new instance for the given continuation, and invoke runs that
 * instance with Unit.
 */
package app.quran.reader;

import kotlin.ResultKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadPageRangeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareViewModel viewModel;
    public final int startIndex;
    public final int endIndex;

    public LoadPageRangeTask(ShareViewModel viewModel, int startIndex, int endIndex, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LoadPageRangeTask task = (LoadPageRangeTask) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShareViewModel viewModel = this.viewModel;
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        return new LoadPageRangeTask(viewModel, startIndex, endIndex, continuation);
    }
    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine resumed with a failure, before the query runs.
        ResultKt.throwOnFailure(object);
        ShareViewModel viewModel = this.viewModel;
        MutableStateFlow progressFlow = viewModel.progressFlow;
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        // The query runs on whatever dispatcher launched this task; ShareViewModel.loadPages
        // launches it on IO.
        ArrayList result = viewModel.repository.queryAyeRange(startIndex, endIndex);
        // The whole list replaces the flow's value; nothing is merged with earlier results.
        progressFlow.setValue(result);
        return Unit.INSTANCE;
    }
}
