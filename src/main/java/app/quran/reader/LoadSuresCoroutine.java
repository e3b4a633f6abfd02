/*
 * Runs as a coroutine body: invoke builds a fresh instance through create and runs invokeSuspend
 * once. That run makes sure the content database exists, then publishes the sura list to the flow.
 * The body never suspends, so it finishes in one pass on whatever dispatcher launched it.
 */
package app.quran.reader;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the sura list (app.model.Category rows of the content database's sure table) into the view
 * model's audioFilesFlow, the list the audio share's verse pickers choose from.
 */
public final class LoadSuresCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareViewModel viewModel;

    public LoadSuresCoroutine(ShareViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets a new instance bound to the given continuation, so one lambda object can
        // be launched more than once.
        return ((LoadSuresCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSuresCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed on resumption is rethrown here before any database work starts.
        ResultKt.throwOnFailure(result);
        // This must come before the query, because getSures reads the content database this call
        // prepares.
        HifzHelpers.ensureContentDatabase(this.viewModel.repository.context);
        this.viewModel.audioFilesFlow.setValue(AppDatabaseHelper.instance.getSures());
        return Unit.INSTANCE;
    }
}
