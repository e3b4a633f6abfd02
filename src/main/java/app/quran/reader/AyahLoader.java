/*
 * Builds a StandaloneAyahModel for one ayah id by reading asset databases in three passes. The
 * first pass reads the Aye column of AyeMatn and the translator list from content. The second
 * reads the tr column from the translates table named by translatorKey. The third reads the sname
 * and shaye columns of the users row in content. invoke makes a fresh copy through create and runs
 * invokeSuspend on it directly; nothing in invokeSuspend suspends, so the model is its return
 * value. A database that cannot be opened leaves that pass's default text in place.
 */
package app.quran.reader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.assetdb.AssetDatabaseSource;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AyahLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AssetDatabaseSource dbHelper;
    /**
     * Names the translation table to read. A null value falls back to fa_ansarian.
     */
    public final String translatorKey;

    public final int ayahId;

    /**
     * Chooses between the two translator id sets and between the two fallback lists.
     */
    public final boolean useAltTranslators;

    public AyahLoader(AssetDatabaseSource assetDatabaseSource, String str, int i, boolean z, Continuation continuation) {
        super(2, continuation);
        this.dbHelper = assetDatabaseSource;
        this.translatorKey = str;
        this.ayahId = i;
        this.useAltTranslators = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AyahLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AyahLoader(this.dbHelper, this.translatorKey, this.ayahId, this.useAltTranslators, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any database is opened.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        AssetDatabaseSource assetDatabaseSource = this.dbHelper;
        // A null database skips this pass, so the Arabic text stays "..." and the translator list
        // stays empty.
        SQLiteDatabase sQLiteDatabaseCopyAndOpenDatabase = AssetDatabaseSource.copyAndOpenDatabase(assetDatabaseSource, "content");
        String arab = "...";
        int i = this.ayahId;
        if (sQLiteDatabaseCopyAndOpenDatabase != null) {
            // Each database is closed afterwards, with the failure that ended its use, if any
            Throwable contentFailure = null;
            try {
                Cursor cursorRawQuery = sQLiteDatabaseCopyAndOpenDatabase.rawQuery("SELECT Aye FROM AyeMatn WHERE Id = ?", new String[]{String.valueOf(i)});
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
                if (cursorRawQuery.moveToFirst()) {
                    arab = cursorRawQuery.getString(0);
                }
                cursorRawQuery.close();
                try {
                    // With useAltTranslators set, the ids are 1, 2, 3 and 12; otherwise 4 and 5
                    // are added.
                    Cursor cursorRawQuery2 = sQLiteDatabaseCopyAndOpenDatabase.rawQuery(this.useAltTranslators ?
                            "SELECT * FROM Translators WHERE id IN (1,2, 3,12)" : "SELECT * FROM Translators  WHERE id IN (1,2, 3,4,5,12)", null);
                    Intrinsics.checkNotNullExpressionValue(cursorRawQuery2, "rawQuery(...)");
                    if (cursorRawQuery2.moveToFirst()) {
                        do {
                            // Column 0 is the id. string2 from column 2 is passed second and
                            // string from column 1 third, the same order as the fallback entries,
                            // whose third value is a key such as fa_ansarian.
                            int i2 = cursorRawQuery2.getInt(0);
                            String string = cursorRawQuery2.getString(1);
                            String string2 = cursorRawQuery2.getString(2);
                            // A null in either text column throws here. The catch below then
                            // appends fallback entries after any rows already added.
                            Intrinsics.checkNotNull(string2);
                            Intrinsics.checkNotNull(string);
                            arrayList.add(new TranslatorModel(i2, string2, string));
                        } while (cursorRawQuery2.moveToNext());
                    }
                    cursorRawQuery2.close();
                } catch (Exception unused) {
                    // The fallback list holds ids 1, 2 and 3 normally, and ids 1, 3 and 4 when
                    // useAltTranslators is set.
                    arrayList.add(new TranslatorModel(1, "استاد انصاریان", "fa_ansarian"));
                    if (!this.useAltTranslators) {
                        arrayList.add(new TranslatorModel(2, "آیت\u200cالله مکارم", "fa_makarem"));
                    }
                    arrayList.add(new TranslatorModel(3, "استاد فولادوند", "fa_fooladvand"));
                    if (this.useAltTranslators) {
                        arrayList.add(new TranslatorModel(4, "مترجم چهارم", "fa_translator4"));
                    }
                }
            } catch (Throwable th) {
                // Only errors that escape the translator catch reach here, such as a failure of
                // the Arabic-text query. That query sits outside the inner try.
                contentFailure = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(sQLiteDatabaseCopyAndOpenDatabase, contentFailure);
            }
        }
        String str = this.translatorKey;
        if (str == null) {
            str = "fa_ansarian";
        }
        // A linear search finds the first translator whose tableName equals the key. Later
        // duplicates are ignored.
        Iterator it = arrayList.iterator();
        Object match = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((TranslatorModel) next).tableName.equals(str)) {
                    match = next;
                    break;
                }
            } else {
                break;
            }
        }
        TranslatorModel translatorModel = (TranslatorModel) match;
        // When no entry matches, including when the list is empty, the name falls back to a fixed
        // label.
        String str2 = translatorModel != null ? translatorModel.name : "ترجمه";
        // A null database leaves the translation as "...". A query failure, such as a missing
        // table for the key, gives a fixed not-available text instead.
        SQLiteDatabase sQLiteDatabaseCopyAndOpenDatabase2 = AssetDatabaseSource.copyAndOpenDatabase(assetDatabaseSource, "translates");
        String str3 = "...";
        if (sQLiteDatabaseCopyAndOpenDatabase2 != null) {
            Throwable translatesFailure = null;
            try {
                // The table name is quoted so the key can only name a table
                Cursor cursorRawQuery3 = sQLiteDatabaseCopyAndOpenDatabase2.rawQuery("SELECT tr FROM \"" + str.replace("\"", "\"\"") + "\" WHERE id = ?", new String[]{String.valueOf(i)});
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery3, "rawQuery(...)");
                if (cursorRawQuery3.moveToFirst()) {
                    str3 = cursorRawQuery3.getString(0);
                }
                cursorRawQuery3.close();
            } catch (Exception unused2) {
                str3 = "متن ترجمه در دسترس نیست";
            } catch (Throwable th) {
                translatesFailure = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(sQLiteDatabaseCopyAndOpenDatabase2, translatesFailure);
            }
        }
        // Opens content a second time. With no matching row, the name keeps its default and the
        // number stays 0. Exceptions here are not caught, so they leave invokeSuspend after the
        // database is closed.
        SQLiteDatabase sQLiteDatabaseCopyAndOpenDatabase3 = AssetDatabaseSource.copyAndOpenDatabase(assetDatabaseSource, "content");
        String str4 = "نامشخص";
        int i3 = 0;
        if (sQLiteDatabaseCopyAndOpenDatabase3 != null) {
            Throwable usersFailure = null;
            try {
                Cursor cursorRawQuery4 = sQLiteDatabaseCopyAndOpenDatabase3.rawQuery("SELECT sname, shaye FROM users WHERE id = ?", new String[]{String.valueOf(i)});
                Intrinsics.checkNotNullExpressionValue(cursorRawQuery4, "rawQuery(...)");
                if (cursorRawQuery4.moveToFirst()) {
                    str4 = cursorRawQuery4.getString(0);
                    i3 = cursorRawQuery4.getInt(1);
                }
                cursorRawQuery4.close();
            } catch (Throwable th) {
                usersFailure = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(sQLiteDatabaseCopyAndOpenDatabase3, usersFailure);
            }
        }
        // The info line is two spaces, the sname value, " _ ", then shaye formatted with the fa-IR
        // NumberFormat. For example, X and 12 give the spaces, X, the separator and 12 written in
        // that locale's digits.
        String strM = "  " + str4 + " _ " + NumberFormat.getInstance(new Locale("fa", "IR")).format(new Integer(i3));
        StandaloneAyahModel standaloneAyahModel = new StandaloneAyahModel(arab, str3, strM, str2, arrayList);
        return standaloneAyahModel;
    }
}
