/*
 * Loads one aye range, from pageSize to pageSize, and publishes the resulting list on the view
 * model's progressFlow. create copies the view model into a new instance for the continuation, and
 * invoke runs that instance with Unit.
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

public final class ShareListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareViewModel viewModel;

    public ShareListFetcher(ShareViewModel shareViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shareViewModel;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShareListFetcher shareListFetcher = (ShareListFetcher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shareListFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShareViewModel shareViewModel = this.viewModel;
        return new ShareListFetcher(shareViewModel, continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(obj);
        ShareViewModel shareViewModel = this.viewModel;
        MutableStateFlow liveValue = shareViewModel.progressFlow;
        // pageSize is read when the body runs, not when the task is created. With the default
        // value of 1, the query is queryAyeRange(1, 1).
        int pageSizeValue = shareViewModel.pageSize;
        ArrayList ayeRange = shareViewModel.repository.queryAyeRange(pageSizeValue, pageSizeValue);
        liveValue.setValue(ayeRange);
        return Unit.INSTANCE;
    }
}
