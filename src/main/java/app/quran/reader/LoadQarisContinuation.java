/*
 * Loads a list of ChapterRef entries from the app database into Compose state and picks an initial
 * selection, packaged as a two-argument coroutine lambda. create copies the captured context, view
 * model and two MutableState holders into a fresh instance bound to a new continuation, and invoke
 * builds that copy and runs invokeSuspend once with Unit. invokeSuspend prepares the content
 * database, fetches the list, keeps the entries whose position is 6, publishes them to qarisState
 * and then sets selectedQari.
 */
package app.quran.reader;

import android.content.Context;

import app.model.ChapterRef;
import app.reader.PlaybackViewModel;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadQarisContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final PlaybackViewModel viewModel;
    public final MutableState qarisState;
    public final MutableState selectedQari;

    public LoadQarisContinuation(Context context, PlaybackViewModel viewModel, MutableState qarisState, MutableState selectedQari, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.qarisState = qarisState;
        this.selectedQari = selectedQari;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        MutableState qarisState = this.qarisState;
        // Rethrows the failure carried by result, if there is one, before any database work
        // starts.
        ResultKt.throwOnFailure(result);
        try {
            String dbDirectory = AppDatabaseHelper.dbDirectory;
            HifzHelpers.ensureContentDatabase(context);
            AppDatabaseHelper dbHelper = AppDatabaseHelper.instance;
            HefzDatabaseHelper hefzDbHelper = HefzDatabaseHelper.instance;
            HifzHelpers.ensureContentDatabase(context);
            // Every element must be a ChapterRef; any other element makes the cast below throw
            // ClassCastException, which the catch block swallows before either state has been
            // touched.
            ArrayList qaris = dbHelper.getQariList(0, HefzDatabaseHelper.instance);
            ArrayList arrayList = new ArrayList<>();
            for (Object qari : qaris) {
                if (((ChapterRef) qari).position == 6) {
                    arrayList.add(qari);
                }
            }
            // The filtered list is published even when it is empty, replacing whatever list
            // qarisState held.
            qarisState.setValue(arrayList);
            ChapterRef value = viewModel.selectedTranslate.getValue();
            MutableState selectedQari = this.selectedQari;
            // The view model's current value wins and is not checked against the filtered list;
            // only when it is null does the first filtered entry become the selection, and with an
            // empty list selectedQari keeps its previous value.
            if (value != null) {
                selectedQari.setValue(value);
            } else if (!((List) qarisState.getValue()).isEmpty()) {
                selectedQari.setValue((ChapterRef) ((List) qarisState.getValue()).get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope argument; the body has no suspension point, so it runs to
        // completion on the calling thread before invoke returns.
        LoadQarisContinuation load = (LoadQarisContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        load.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        MutableState qarisState = this.qarisState;
        MutableState selectedQari = this.selectedQari;
        return new LoadQarisContinuation(this.context, viewModel, qarisState, selectedQari, continuation);
    }
}
