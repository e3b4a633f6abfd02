/*
 * Coroutine body that gathers what an ayah header needs from local databases. It opens the content
 * database twice: once to read the surah name and ayah number from the users table, and once to
 * read the ayah text from AyeMatn. Each handle is closed after its query. It then prepares the
 * helper databases and asks the translation database for the ayah's translation. The results are
 * packed into an AyahHeaderInfo whose surah title has a fixed prefix in front of the name.
 */
package app.quran.reader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.assetdb.AssetDatabaseSource;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AyahInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetDatabaseSource database;
    public final int ayahId;

    public AyahInfoLoader(AssetDatabaseSource database, int ayahId, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.ayahId = ayahId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once, resuming
        // with Unit.
        return ((AyahInfoLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies database and ayahId so that each run queries the same source and the same row.
        return new AyahInfoLoader(this.database, this.ayahId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AssetDatabaseSource assetDatabaseSource = this.database;
        SQLiteDatabase contentDatabase = assetDatabaseSource.openContentDatabase();
        // The ayah text starts empty and stays empty if the database can't be opened or no row
        // matches; the surah name and number get the same kind of defaults below.
        String ayahText = "";
        int ayahId = this.ayahId;
        String surahName;
        int ayahNumber;
        if (contentDatabase != null) {
            try {
                Cursor cursorRawQuery = contentDatabase.rawQuery("SELECT sname, shaye FROM users WHERE id = ?", new String[]{String.valueOf(ayahId)});
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
                // Only the first matching row is read. For example, if no row has id 5, surahName
                // stays empty and ayahNumber stays 0.
                if (cursorRawQuery.moveToFirst()) {
                    surahName = cursorRawQuery.getString(0);
                    ayahNumber = cursorRawQuery.getInt(1);
                } else {
                    surahName = "";
                    ayahNumber = 0;
                }
                cursorRawQuery.close();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(contentDatabase, e);
                }
            }
            // On the normal path the database is closed with no pending exception; the catch path
            // closes it while rethrowing the caught error.
            CloseableKt.closeFinally(contentDatabase, null);
        } else {
            surahName = "";
            ayahNumber = 0;
        }
        // A second handle is opened for the text query, so the two lookups don't share a
        // connection.
        SQLiteDatabase contentDatabase2 = assetDatabaseSource.openContentDatabase();
        if (contentDatabase2 != null) {
            try {
                Cursor cursorRawQuery2 = contentDatabase2.rawQuery("SELECT Aye FROM AyeMatn WHERE id = ?", new String[]{String.valueOf(ayahId)});
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery2, "rawQuery(...)");
                if (cursorRawQuery2.moveToFirst()) {
                    ayahText = cursorRawQuery2.getString(0);
                }
                cursorRawQuery2.close();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(contentDatabase2, e);
                }
            }
            CloseableKt.closeFinally(contentDatabase2, null);
        }
        Context context = assetDatabaseSource.context;
        String dbDirectory = AppDatabaseHelper.dbDirectory;
        // The content database is ensured, the app helper is opened, and the translation database
        // is opened for writing, all before the translation lookup that depends on them.
        HifzHelpers.ensureContentDatabase(context);
        AppDatabaseHelper appDatabaseHelper = AppDatabaseHelper.instance;
        appDatabaseHelper.ensureDatabaseOpen();
        String databaseDir = TranslationDatabase.databaseDir;
        HifzHelpers.ensureContentDatabase(context);
        TranslationDatabase translationDatabase = TranslationDatabase.instance;
        translationDatabase.openWritableDatabase();
        // The translation is looked up by ayahId, with the app helper passed in. A null result
        // stops at checkNotNull below and never reaches AyahHeaderInfo.
        String translation = translationDatabase.getTranslation(ayahId, null, appDatabaseHelper);
        // The title is a fixed prefix followed by the surah name, so an id with no row gives the
        // prefix with nothing after it.
        String surahTitle = "\u0633\u0648\u0631\u0647 \u0645\u0628\u0627\u0631\u06a9\u0647 " + surahName;
        Intrinsics.checkNotNull(translation);
        return new AyahHeaderInfo(ayahText, surahTitle, ayahNumber, translation);
    }
}
