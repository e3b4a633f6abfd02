/*
 * Coroutine body that reads every sura's id and name from the content database into Category
 * objects and publishes the list to the view model's suraList flow. The body never suspends, so
 * invoke just creates a copy bound to the continuation and runs invokeSuspend once. If the
 * database cannot be opened, an empty list is published. If the query throws an Exception, the
 * list holds whatever rows were read before the error.
 */
package app.quran.reader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.assetdb.AssetDatabaseSource;
import app.model.Category;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadSuraListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AyahActionViewModel viewModel;

    public LoadSuraListCoroutine(AyahActionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create makes a new instance, so each run gets its own continuation.
        LoadSuraListCoroutine coroutine = (LoadSuraListCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSuraListCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        AyahActionViewModel viewModel = this.viewModel;
        MutableStateFlow liveValue = viewModel.suraList;
        AssetDatabaseSource assetDatabaseSource = viewModel.repository;
        assetDatabaseSource.getClass();
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase db = assetDatabaseSource.openContentDatabase();
        if (db != null) {
            // The database is closed afterwards, also when an error escapes.
            try {
                try {
                    Cursor cursor = db.rawQuery("SELECT id, sure FROM sure", null);
                    Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
                    // moveToFirst is false for an empty table, so the list stays empty. Columns
                    // are read by position, id at 0 and name at 1, matching the SELECT order.
                    if (cursor.moveToFirst()) {
                        do {
                            Category suraModel = new Category();
                            suraModel.id = cursor.getInt(0);
                            suraModel.name = cursor.getString(1);
                            arrayList.add(suraModel);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(db, t);
                }
            }
            // On the normal path the database is closed with no pending error.
            CloseableKt.closeFinally(db, null);
        }
        liveValue.getClass();
        // Replaces the flow's value with the list built above.
        liveValue.setValue(arrayList);
        return Unit.INSTANCE;
    }
}
