/*
 * Represents one row of the users verse table and loads such rows through the shared
 * AppDatabaseHelper. The four-argument constructor fills this object from the first or last row
 * matching one column, while loadVerses returns a list of new Verse objects, one per matching row
 * in id order; both call HifzHelpers.ensureContentDatabase and open the helper before querying.
 * For project membership, loadVerses attaches the HefzDatabaseHelper file as cgdb for the length
 * of the query. buildAudioPath and buildAudioUrl derive audio locations from shso and shaye and
 * store them in urlPath and audioUrl.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class Verse implements Comparable {
    /**
     * Key of the users row; compareTo and the ORDER BY in both loaders sort on it.
     */
    public int id;
    /**
     * shaye and shso are zero-padded to three digits in buildAudioUrl; shso alone also names the
     * folder in buildAudioPath, and queryType 3 matches on it.
     */
    public int shaye;
    public int shso;
    public int teay;
    public int teka;
    /**
     * queryType 2 matches on sa in both loaders.
     */
    public int sa;
    /**
     * queryType 4 matches on joz in both loaders.
     */
    public int joz;
    public String sname;
    /**
     * Read from the positioninpage column.
     */
    public int positionInPage;
    public String displayText;
    public String translation;
    public int flag = 0;
    public int ayahNumber;
    public String audioPath;
    public boolean audioAvailable;
    /**
     * Written as a side effect of buildAudioUrl.
     */
    public String audioUrl;
    public String pageText;
    public int mode;
    /**
     * Starts at 2, unlike Options.repeat, which starts at 1.
     */
    public int repeat = 2;
    /**
     * Both constructors set enabled and visible to true and hidden to false.
     */
    public boolean enabled;
    public boolean hidden;
    public boolean visible;
    public boolean isSelected = false;
    public String arabicText;
    public String sectionName;
    public int lastIndex = -1;
    public int teaCount;
    /**
     * Written as a side effect of buildAudioPath.
     */
    public String urlPath;
    /**
     * Set only by loadVerses, and only for queryType 6.
     */
    public HefzDatabaseHelper noorHelper;
    /**
     * Set by the loading constructor and by loadVerses; the no-argument constructor leaves it
     * null, so does any Verse created by loadVerses.
     */
    public AppDatabaseHelper helper;
    /** AyeDarJabe row id. */
    public int surah;
    /** Due for review: now is after NextDate. */
    public boolean isBookmarked;
    /** Index within the run of rows of equal sa. */
    public int juz;

    /**
     * Builds an empty verse: numeric fields 0 except repeat 2 and lastIndex -1, strings null.
     * loadVerses creates each list item this way and then fills it.
     */
    public Verse() {
        new HashMap<>();
        new ArrayList<>();
        this.enabled = true;
        this.hidden = false;
        this.visible = true;

    }

    /**
     * Orders by id ascending; ids 5 and 9 give -4. The difference must fit in an int, and an
     * argument that is not a Verse throws ClassCastException.
     */
    public final int compareTo(Object o) {
        Verse other = (Verse) o;
        return this.id - other.id;
    }

    /**
     * Neither loader sets displayText, so a loaded verse prints as null until a caller assigns it.
     */
    public final String toString() {
        return this.displayText;
    }

    /**
     * Loads the first (order 0 or 1) or last verse matching the value; queryType selects the column:
     * 1 id, 2 sa, 3 shso, 4 joz, 5 hizb.
     */
    public Verse(int value, Context context, int queryType, int order) {
        new HashMap<>();
        new ArrayList<>();
        this.enabled = true;
        this.hidden = false;
        this.visible = true;
        String dbDirectory = AppDatabaseHelper.dbDirectory;
        // Same preparation as loadVerses: ensureContentDatabase, then the shared instance,
        // ensureDatabaseOpen, and only then getReadableDatabase.
        HifzHelpers.ensureContentDatabase(context);
        this.helper = AppDatabaseHelper.instance;
        this.helper.ensureDatabaseOpen();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        // Orders 0 and 1 sort ascending, so LIMIT 1 yields the lowest matching id; any other
        // value, such as 2 or -1, sorts descending and yields the highest. Example: queryType 2
        // with rows of ids 10 to 17 for that sa loads id 10 for order 0 and id 17 for order 2.
        String query = order != 0 && order != 1 ? "id DESC" : "id ASC";
        if (queryType == 1) {
            // The value is bound as a query argument; only the ORDER BY text is concatenated, and
            // it is always one of the two fixed strings above.
            query = "SELECT id, shaye, shso, teay, teka, sa, joz, sname, positioninpage, hizb FROM users WHERE id =  ? ORDER BY " + query + " LIMIT 1";
            String[] args = new String[]{String.valueOf(value)};

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(query, args);
                // With no matching row every field keeps its default (id 0, sname null) and no
                // exception reaches the caller.
                if (cursor != null && cursor.moveToFirst()) {
                    // Columns are looked up by name, so their order in the SELECT does not matter.
                    // If getColumnIndexOrThrow or a read throws, the catch below swallows it and
                    // the fields set so far stay set; finally still closes the cursor.
                    this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    this.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                    this.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                    this.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                    this.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                    this.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                    this.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                    this.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                    this.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) cursor.close();
            }

        } else if (queryType == 2) {
            // Same steps as the id branch, matching on sa.
            query = "SELECT id, shaye, shso, teay, teka, sa, joz, sname, positioninpage, hizb FROM users WHERE sa =  ? ORDER BY " + query + " LIMIT 1";
            String[] args = new String[]{String.valueOf(value)};

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.moveToFirst()) {
                    this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    this.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                    this.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                    this.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                    this.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                    this.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                    this.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                    this.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                    this.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) cursor.close();
            }

        } else if (queryType == 4) {
            // Same steps again, matching on joz.
            query = "SELECT id, shaye, shso, teay, teka, sa, joz, sname, positioninpage, hizb FROM users WHERE joz =  ? ORDER BY " + query + " LIMIT 1";
            String[] args = new String[]{String.valueOf(value)};

            Cursor cursor = null;
            try {
                cursor = database.rawQuery(query, args);
                if (cursor != null && cursor.moveToFirst()) {
                    this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    this.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                    this.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                    this.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                    this.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                    this.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                    this.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                    this.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                    this.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) cursor.close();
            }

        } else {
            // Only 5 (hizb) and 3 (shso) are handled here. Any other type, including 6, runs no
            // query and leaves the verse at its defaults, though the helper has already been
            // opened.
            if (queryType == 5) {
                query = "SELECT id, shaye, shso, teay, teka, sa, joz, sname, positioninpage, hizb FROM users WHERE hizb  = ? ORDER BY " + query + " LIMIT 1";
                String[] args = new String[]{String.valueOf(value)};

                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(query, args);
                    if (cursor != null && cursor.moveToFirst()) {
                        this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        this.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                        this.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                        this.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                        this.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                        this.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                        this.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                        this.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                        this.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) cursor.close();
                }
            } else if (queryType == 3) {
                query = "SELECT id, shaye, shso, teay, teka, sa, joz, sname, positioninpage, hizb FROM users WHERE shso  = ? ORDER BY " + query + " LIMIT 1";
                String[] args = new String[]{String.valueOf(value)};

                Cursor cursor = null;
                try {
                    cursor = database.rawQuery(query, args);
                    if (cursor != null && cursor.moveToFirst()) {
                        this.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        this.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                        this.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                        this.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                        this.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                        this.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                        this.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                        this.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                        this.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) cursor.close();
                }
            }

        }
    }

    /**
     * Loads all verses matching the value; queryType selects the column:
     * 2 sa, 3 shso, 4 joz, 5 hizb, 6 verses of a memorization project.
     */
    public final ArrayList loadVerses(int value, int queryType, Context context) {
        ArrayList<Verse> verses = new ArrayList<>();
        String dbDirectory = AppDatabaseHelper.dbDirectory;
        HifzHelpers.ensureContentDatabase(context);
        this.helper = AppDatabaseHelper.instance;
        this.helper.ensureDatabaseOpen();
        SQLiteDatabase database = this.helper.getReadableDatabase();
        // The alias b lets the project branch join AyeDarJabe as a without ambiguous column names.
        String query = "SELECT b.id, b.shaye, b.shso, b.teay, b.teka, b.sa, b.joz, b.sname, b.positioninpage, b.hizb FROM users b";
        String[] args;
        String condition;
        // Each of these types binds the value as the single argument; the unqualified column in
        // the condition resolves to b, the only table in this FROM.
        if (queryType == 2) {
            condition = " WHERE sa = ?";
            args = new String[]{String.valueOf(value)};
        } else if (queryType == 4) {
            condition = " WHERE joz = ?";
            args = new String[]{String.valueOf(value)};
        } else if (queryType == 5) {
            condition = " WHERE hizb = ?";
            args = new String[]{String.valueOf(value)};
        } else if (queryType == 3) {
            condition = " WHERE shso = ?";
            args = new String[]{String.valueOf(value)};
        } else {
            // Unsupported types, including 1, return the empty list before any query or ATTACH.
            if (queryType != 6) {
                return verses;
            }

            // Prepares the project helper the same way as the content one; its databasePath is
            // needed for the ATTACH below.
            HifzHelpers.ensureContentDatabase(context);
            this.noorHelper = HefzDatabaseHelper.instance;
            this.noorHelper.openWritableDatabase();
            // The project tables live in a separate database file
            StringBuilder attach = new StringBuilder("ATTACH DATABASE '");
            // dbtest is appended straight after databasePath, so databasePath must end with a
            // separator; a databasePath of /data/x/ gives '/data/x/dbtest'.
            attach.append(this.noorHelper.databasePath);
            attach.append("dbtest' AS cgdb");
            // If cgdb is already attached this throws and the method ends with that exception; the
            // DETACH at the end keeps repeated calls from reaching that state.
            database.execSQL(attach.toString());
            args = new String[]{String.valueOf(value)};
            // AyeDarJabe has no cgdb prefix, so SQLite looks for it in main first and then in
            // attached databases. The where on a.ProjectId drops verses without a row for this
            // project, so the join acts as an inner join, and a verse listed twice for the project
            // appears twice.
            query = "SELECT b.id, b.shaye, b.shso, b.teay, b.teka, b.sa, b.joz, b.sname, b.positioninpage, b.hizb FROM users b left outer JOIN AyeDarJabe a on a.AyeId = b.id ";
            condition = " where a.ProjectId = ? ";
        }

        // Example: queryType 4 with value 30 runs the base SELECT plus WHERE joz = ? ORDER BY
        // b.id, with "30" bound to the placeholder.
        String fullQuery = query + condition + " ORDER BY b.id";

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(fullQuery, args);
            // An empty result returns an empty list; each row becomes a new Verse whose helper
            // fields stay null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Verse verse = new Verse();
                    verse.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    verse.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                    verse.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                    verse.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                    verse.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                    verse.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                    verse.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                    verse.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                    verse.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                    // Added only after all of its reads succeed; a row that throws is dropped, as
                    // are all later rows, while earlier ones stay in the list.
                    verses.add(verse);
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }

        // Runs after the cursor is closed and after the catch that swallows query errors, so a
        // failed query still detaches cgdb.
        if (queryType == 6) {
            database.execSQL("DETACH DATABASE cgdb");
        }
        return verses;
    }

    public final String buildAudioPath(String reciterFolder, String baseDirectory) {
        // Example: baseDirectory /sdcard, folder r1 and shso 2 give /sdcard/HifzQuran/r1/2/; shso
        // is not padded here, unlike in buildAudioUrl.
        return this.urlPath = baseDirectory + "/HifzQuran/" + reciterFolder + "/" + this.shso + "/";
    }

    public final String buildAudioUrl(String host) {
        return this.audioUrl = "https://" + host + String.format(Locale.US, "%03d", this.shso)
                + String.format(Locale.US, "%03d", this.shaye) + ".mp3";
    }

}
