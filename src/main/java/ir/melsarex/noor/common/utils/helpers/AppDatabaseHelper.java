/*
 * Gives the app read access to a prebuilt SQLite content database shipped in the assets. The
 * constructor copies it into the databases directory on first run, or when the file's stored user
 * version is below DATABASE_VERSION. The query methods then map rows into model objects such as
 * Verse, Options, ChapterRef, City and Session. Most queries use the shared database field, which
 * ensureDatabaseOpen fills from getWritableDatabase, so a method that calls it must run before
 * methods that use the field directly. Cursor work in each query method sits inside a catch-all
 * that prints the error and returns a partial or default result. Three list fields are reused
 * across calls, so a list returned earlier is cleared and refilled by the next call that fills the
 * same field.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import calendar.JalaliCalendar;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import app.quran.reader.TranslatorModel;
import app.model.Category;
import app.model.ChapterRef;
import app.model.City;
import app.model.Options;
import app.model.Reciter;
import app.model.Session;
import app.model.Tag;
import app.model.Verse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Extends SQLiteOpenHelper for its version bookkeeping and lazy opening; the tables come from the
 * copied asset file, which is why onCreate and onUpgrade do nothing.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Target schema version: passed to the SQLiteOpenHelper constructor and compared with the
     * file's user version in the constructor. Raising it makes the next start replace an existing
     * file whose stored version is lower with a fresh copy from the assets.
     */
    private static final int DATABASE_VERSION = 41;

    /**
     * Absolute path of the databases directory with a trailing slash. It is static, so each new
     * helper overwrites it, and file names such as content, content.tmp and dbtest are appended to
     * it directly.
     */
    public static String dbDirectory = "";

    /** File name of the content database, in the databases directory and in the assets. */
    public static final String DB_NAME = "content";

    public static AppDatabaseHelper instance;
    /**
     * Used to open the content asset when copying.
     */
    public final Context context;
    /**
     * Shared connection for most queries. It stays null until ensureDatabaseOpen runs, and methods
     * that use it without calling that method rely on an earlier call having opened it.
     */
    public SQLiteDatabase database;

    /**
     * Reused result list for getSubjects: cleared at the start of each call and returned itself,
     * so a reference kept from an earlier call changes when the method runs again.
     */
    public final ArrayList subjectList = new ArrayList();
    /**
     * Shared by getSures and loadSureSummaries: either one clears it first, and loadSureSummaries
     * leaves its results only here.
     */
    public final ArrayList sureList = new ArrayList();
    /**
     * Shared by getTranslatorsOfType1 and getTranslatorsOfType2, which both clear and return this
     * same list. After calling one and then the other, both returned references hold the second
     * type's rows.
     */
    public final ArrayList translatorList = new ArrayList();

    /**
     * Parses NextDate text in getAyahsByScenario. SimpleDateFormat keeps internal state, and its
     * only use is inside that synchronized method, so calls on one helper never parse with it at
     * the same time.
     */
    public final SimpleDateFormat dateFormat;

    /**
     * Prepares the file before anything opens it: SQLiteOpenHelper opens its database only on the
     * first getReadableDatabase or getWritableDatabase call, so the copy or replacement done here
     * is already in place by then.
     */
    public AppDatabaseHelper(Context context) {
        // The name content and DATABASE_VERSION tie the helper's version bookkeeping to the same
        // file the constructor prepares.
        super(context, "content", null, DATABASE_VERSION);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getDatabasePath gives the path SQLiteOpenHelper itself uses for the name content. Its
        // parent becomes dbDirectory, with the app data directory plus /databases/ as the fallback
        // when there is no parent.
        File initialDbFile = context.getDatabasePath("content");
        if (initialDbFile.getParentFile() != null) {
            dbDirectory = initialDbFile.getParentFile().getAbsolutePath() + "/";
        } else {
            dbDirectory = context.getApplicationInfo().dataDir + "/databases/";
        }
        this.context = context;

        File dbDirFile = new File(dbDirectory);
        // The directory must exist before copyDatabaseFromAssets writes content.tmp into it; a
        // false return from mkdirs is not checked.
        if (!dbDirFile.exists()) {
            dbDirFile.mkdirs();
        }

        File dbFile = new File(dbDirectory + "content");
        // Files of 1024 bytes or less count as absent and are overwritten by a copy, so a
        // zero-length or truncated file is replaced instead of being opened.
        if (dbFile.exists() && dbFile.length() > 1024) {
            // Database file exists, check its version
            SQLiteDatabase checkDb = SQLiteDatabase.openDatabase(
                dbDirectory + "content", null, SQLiteDatabase.OPEN_READWRITE);
            // getVersion reads SQLite's user_version header, the value SQLiteOpenHelper writes
            // after onCreate or onUpgrade. A file this helper has already opened therefore reads
            // back 41 here. The handle is closed at once so the helper can open the file itself
            // later.
            int currentDbVersion = checkDb.getVersion();
            checkDb.close();

            // Example: a file stamped 40 is below 41, so it and its -wal and -shm files are
            // deleted and the asset is copied again. A file at 41 or higher is kept with whatever
            // it holds. Copy failures throw Error, which is unchecked, so construction fails.
            if (currentDbVersion < DATABASE_VERSION) {
                // Old version - delete old database and copy new one from assets
                deleteDatabaseFiles(new File(dbDirectory + "content"));
                try {
                    copyDatabaseFromAssets();
                } catch (final IOException e) {
                    e.printStackTrace();
                    throw new Error("Error copying upgraded database");
                }
            }
            // If version >= DATABASE_VERSION, keep existing database (don't copy)
        } else {
            // No usable file, so the asset is copied. Unlike the upgrade path, the IOException is
            // not printed before the Error is thrown.
            try {
                copyDatabaseFromAssets();
            } catch (final IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Expects text starting with a yyyy-MM-dd date. Characters 0-3 are read as the year, 5-6 as
     * the month and 8-9 as the day, so the separators at 4 and 7 can be any character. Shorter
     * text throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException. The
     * three numbers are joined with slashes without zero padding, so an array {1402, 1, 5} gives
     * 1402/1/5.
     */
    public static String toJalaliDateString(String gregorianDateString) {
        new JalaliCalendar();
        final int[] jalaliDate = JalaliCalendar.gregorianToJalali(
                Integer.parseInt(gregorianDateString.substring(0, 4)),
                Integer.parseInt(gregorianDateString.substring(5, 7)),
                Integer.parseInt(gregorianDateString.substring(8, 10)));
        return jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2];
    }

    /**
     * Delete the database and all its WAL (Write-Ahead Logging) files.
     *
     * @param dbFile The main database file
     */
    public static void deleteDatabaseFiles(File dbFile) {
        // Each delete is skipped when the file is missing, and its boolean result is ignored.
        // Calling this on a path with no database does nothing, and a failed delete goes
        // unnoticed.
        if (dbFile.exists()) {
            dbFile.delete();
        }
        // Also delete WAL and SHM files
        File walFile = new File(dbFile.getPath() + "-wal");
        // SQLite names its write-ahead log and shared-memory index by appending -wal and -shm to
        // the database path. Removing them with the main file keeps leftovers of a replaced
        // database from sitting next to the new copy.
        File shmFile = new File(dbFile.getPath() + "-shm");
        if (walFile.exists()) walFile.delete();
        if (shmFile.exists()) shmFile.delete();
    }

    /**
     * Returns the parent column of the city with this id, or 0 when no row matches or the query
     * fails. Uses the database field directly, so it needs an earlier ensureDatabaseOpen.
     */
    public final int getCityParent(int id) {
        int result = 0;
        try {
            final Cursor cursor = database.rawQuery("select parent from cities where id = " + id, null);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one Tag per QariType row from its first two columns by position. With no ORDER BY,
     * the order is whatever SQLite returns, and an error part way through returns the tags read so
     * far.
     */
    public final ArrayList getQariTypes() {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select * from QariType ", null);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            Tag tag = new Tag();
                            tag.index = cursor.getInt(0);
                            tag.text = cursor.getString(1);
                            result.add(tag);
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists every Qari row joined with its QariType row as ChapterRef objects, ordered by Qari's
     * own sort. The type's onvan and sort come after all Qari columns, so the positional reads
     * below assume Qari's column layout, while type_sort is looked up by name. When userId is
     * positive, the chosen ids come from the given HefzDatabaseHelper.
     */
    public final ArrayList getQariList(int userId, HefzDatabaseHelper tbookmark) {

        // Ensure database is open before querying
        ensureDatabaseOpen();

        final ArrayList result = new ArrayList();
        try (final Cursor cursor = database.rawQuery(
                "select a.*,b.onvan, b.sort as type_sort " +
                        "from Qari a " +
                        "left outer join QariType b on a.type = b.id " +
                        "order by a.sort", null)) {
            // qids stays empty for userId 0 or below. With a negative userId the check below still
            // runs, so selected becomes false on every entry.
            String qids = "";
            if (userId > 0) {
                qids = tbookmark.getQariIdList(userId);
            }

            if (cursor != null && !cursor.isClosed()) {

                // Walks rows by absolute position; an exception on any row ends the loop, and the
                // entries already added are returned.
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);


                    ChapterRef tag = new ChapterRef();
                    tag.id = cursor.getInt(0);
                    tag.title = cursor.getString(1);
                    tag.label = cursor.getString(2);

                    tag.summary = cursor.getString(3);
                    tag.position = cursor.getInt(4);
                    cursor.getString(5);

                    tag.subtitle = cursor.getString(6);
                    tag.endIndex = cursor.getInt(9);
                    tag.iconUrl = cursor.getString(10);

                    cursor.getInt(4);

                    cursor.getString(10);
                    int type_sort = cursor.getInt(cursor.getColumnIndexOrThrow("type_sort")); // category sort order

                    // Read the sort column from the Qari table
                    int sortIndex = cursor.getColumnIndex("sort");
                    if (sortIndex >= 0) {
                        tag.startIndex = cursor.getInt(sortIndex); // sort
                    } else {
                        tag.startIndex = tag.id;
                    }

                    // Matches the id wrapped in brackets. With qids "[3][12]", entry 12 is
                    // selected while entry 1 is not, because "[1]" is not a substring of it.
                    if (userId != 0 && qids != null) {
                        tag.selected = qids.contains("[" + tag.id + "]");
                    }

                    result.add(tag);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns sname for the users row with this id. It returns "" when there is no row or the
     * query fails, and null when the column itself is NULL.
     */
    public final String getUserName(int id) {
        String result = "";
        try {
            final Cursor cursor = database.rawQuery("select sname from users where id =" + id, null);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getString(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Helper: خواندن رکوردهای رندوم
    public final ArrayList getRandomSearchTexts(int limit) {
        ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select SearchAE2 from searchTable ORDER BY RANDOM() LIMIT " + limit, null);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            result.add(cursor.getString(0));
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Helper: خواندن رکوردهای کامل رندوم
    public final ArrayList getRandomSearchItems(int limit) {
        ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select id,SearchAE2,SearchSP from searchTable ORDER BY RANDOM() LIMIT " + limit, null);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            Verse item = new Verse();
                            item.displayText = cursor.getString(1);
                            item.id = cursor.getInt(0);
                            item.sectionName = cursor.getString(2);
                            result.add(item);
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Helper: خواندن کلمات رندوم
    public final ArrayList getRandomWords(int limit) {
        ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select SearchAE2 from searchTable ORDER BY RANDOM() LIMIT " + limit, null);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            // split on a single space yields empty strings where spaces repeat;
                            // those, like one-letter words, are rejected by the length test below.
                            // Each row needs at least one word of two or more characters, because
                            // the retry loop has no other exit.
                            String[] optionss = cursor.getString(0).split(" ");
                            String randomWord;
                            do {
                                // A new Random is made for each pick, and retries are independent,
                                // so a row whose words are "a bc" repeats until index 1 comes up.
                                int wordIndex = new Random().nextInt(optionss.length);
                                randomWord = optionss[wordIndex];
                            } while (randomWord.length() < 2);
                            result.add(randomWord);

                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the children of the given parent in book 1, ordered by Type, in the shared
     * subjectList. Each child costs two more queries, countSubjectChildren and countSubjects, so a
     * parent with n children issues 2n + 1 queries.
     */
    public final ArrayList getSubjects(String id) {
        subjectList.clear();
        try {
            final Cursor cursor = database.rawQuery("SELECT a.id,a.Name,a.Parent_ID,a.Type  FROM SubjectName a where a.Parent_ID= ? and a.bookid=1 order by a.Type", new String[]{id});
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    Reciter Subject = new Reciter();

                    // Reciter fields hold subject data here: name holds the id, url the Name,
                    // folder the Parent_ID and total the Type. The id in name is then the key for
                    // both counts.
                    Subject.name = cursor.getString(0);
                    Subject.url = cursor.getString(1);
                    Subject.folder = cursor.getString(2);
                    Subject.total = cursor.getInt(3);
                    Subject.count = countSubjectChildren(Subject.name);
                    Subject.rank = countSubjects(Subject.name);
                    subjectList.add(Subject);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subjectList;
    }

    /**
     * Same mapping as getSubjects for one id, but it uses select *, so it depends on SubjectName's
     * first four columns being id, Name, Parent_ID and Type. An unknown id returns a Reciter with
     * default field values.
     */
    public final Reciter getSubject(String id) {
        Reciter Subject = new Reciter();
        try {
            final Cursor cursor = database.rawQuery("SELECT * from SubjectName  where id= ?", new String[]{id});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        Subject.name = cursor.getString(0);
                        Subject.url = cursor.getString(1);
                        Subject.folder = cursor.getString(2);
                        Subject.total = cursor.getInt(3);
                        Subject.count = countSubjectChildren(Subject.name);
                        Subject.rank = countSubjects(Subject.name);
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Subject;
    }

    /**
     * Lists sure rows in the shared sureList, each joined with the users rows whose shaye is 1 and
     * whose shso equals the sure id. A sure with several such rows appears once per row. A sure
     * with none still appears, with NULL joz and sa, which getInt reads as 0.
     */
    public final ArrayList getSures() {
        ensureDatabaseOpen();
        sureList.clear();
        try {
            final Cursor cursor = database.rawQuery(
                    "select a.*,b.joz,b.sa from sure a" +
                            " left outer join (" +
                            "select shso,joz,sa from users where shaye = 1)" +
                            " b On b.shso= a.id", null);
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    Category tag = new Category();
                    tag.name = cursor.getString(1);
                    tag.id = cursor.getInt(0);
                    tag.size = cursor.getInt(2);
                    // Index 9 is read by position, so which joined value it lands on depends on
                    // how many columns sure has ahead of joz and sa.
                    tag.order = cursor.getInt(9);
                    cursor.getInt(10);
                    sureList.add(tag);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sureList;
    }

    /**
     * Runs one of six named AyeDarJabe queries for a project and returns Verse rows ordered by
     * AyeId. params must fill that scenario's placeholders: UnseenAyat, TamrinAyat and
     * GetAyehaByPidAndJid take two, the others one. synchronized keeps two calls on one helper
     * from attaching the alias ccdb at the same time.
     */
    public final synchronized ArrayList getAyahsByScenario(String name, String[] params) {
        String query = "select *";
        int state = -1;
        final ArrayList list = new ArrayList();
        // The reference time is fixed once here, so every row in one call is compared against the
        // same moment.
        final Date now = new Date();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);

        // Ensure database is open before querying
        ensureDatabaseOpen();
        // Attach test database
        database.execSQL("ATTACH DATABASE '" + dbDirectory + "dbtest' AS ccdb");

        // ATTACH runs before this try, so a failure there reaches the caller. Unqualified table
        // names that are absent from the main database are resolved in attached ones, which lets
        // these queries read tables kept in the dbtest file.
        try {
            // Maps the scenario name to a state. An unrecognised name leaves state at -1 and the
            // query at "select *", which SQLite rejects for lacking a FROM clause; the caught
            // error yields an empty list.
            switch (name) {
                case "UnseenAyat":
                    state = 0;
                    break;
                case "FaramooshAyat":
                    state = 1;
                    break;
                case "TamrinAyat":
                    state = 2;
                    break;
                case "GetAyehaByPid":
                    state = 3;
                    break;
                case "GetAyehaByPidWithSearchArabic":
                    state = 4;
                    break;
                case "GetAyehaByPidAndJid":
                    state = 5;
                    break;
            }
            switch (state) {
                // Due rows: NextDate not later than the second parameter, compared as stored
                // values, so text dates order correctly only in a fixed-width form such as
                // yyyy-MM-dd HH:mm:ss.
                case 0:
                    query = "SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN AyeMatn e on a.AyeId = e.id"
                            + " where a.ProjectId = ? And  a.NextDate <= ?"
                            + " order by a.AyeId";
                    break;
                // Rows whose State is 0, with one parameter.
                case 1:
                    query = "SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN AyeMatn e on a.AyeId = e.id"
                            + " where a.ProjectId = ? And a.State = 0"
                            + " order by a.AyeId";
                    break;
                // Rows whose JabeId lies between 1 and the second parameter, both ends included; a
                // second parameter below 1 matches nothing.
                case 2:
                    query = "SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN AyeMatn e on a.AyeId = e.id"
                            + " where a.ProjectId = ? And a.JabeId BETWEEN 1 And ?"
                            + " order by a.AyeId";
                    break;
                // Every row of the project, with one parameter.
                case 3:
                    query = "SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN AyeMatn e on a.AyeId = e.id"
                            + " where a.ProjectId = ?"
                            + " order by a.AyeId ";
                    break;
                // Like GetAyehaByPid, but the text comes from searchTable.SearchAE2 renamed Aye,
                // so the by-name reads below still find it, and SearchP is added for sectionName.
                case 4:
                    query = "SELECT a.*,b.sname,f.SearchAE2 as Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz, d.onvan"
                            + ",d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount,f.SearchP"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN searchTable f on a.AyeId = f.id "
                            + " where a.ProjectId = ? order by a.AyeId";

                    break;
                // Rows of the project in the single JabeId given as the second parameter.
                case 5:
                    query = "SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount"
                            + " FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id"
                            + " left outer JOIN hefzproject d on a.ProjectId = d.id"
                            + " left outer JOIN AyeMatn e on a.AyeId = e.id"
                            + " where a.ProjectId = ? And a.JabeId = ?"
                            + " order by a.AyeId";
                    break;
            }
            final Cursor cursor = database.rawQuery(query, params);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    int juz2 = 0;
                    int sa = 0;
                    int lastIndex = 0;
                    do {
                        final Verse item = new Verse();

                        // Read by name because a.* puts the AyeDarJabe columns first.
                        // getColumnIndexOrThrow returns the first column called id, which is
                        // AyeDarJabe's, while the joined tables' columns are listed under their
                        // own names.
                        item.surah = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        item.id = cursor.getInt(cursor.getColumnIndexOrThrow("AyeId"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("ProjectId"));
                        // Date goes to pageText and NextDate to translation. Both must be
                        // non-null, because isEmpty and parse below would otherwise throw and stop
                        // the loop with only the rows read so far.
                        item.pageText = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
                        item.ayahNumber = cursor.getInt(cursor.getColumnIndexOrThrow("JabeId"));
                        item.translation = cursor.getString(cursor.getColumnIndexOrThrow("NextDate"));
                        item.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                        item.displayText = cursor.getString(cursor.getColumnIndexOrThrow("Aye"));
                        item.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                        item.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                        item.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                        item.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                        item.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                        item.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                        cursor.getString(cursor.getColumnIndexOrThrow("onvan"));
                        cursor.getString(cursor.getColumnIndexOrThrow("StartDate"));
                        cursor.getString(cursor.getColumnIndexOrThrow("LastDate"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
                        item.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("glyphcount"));

                        if (name.equals("GetAyehaByPidWithSearchArabic")) {
                            item.sectionName = cursor.getString(cursor.getColumnIndexOrThrow("SearchP"));
                        }
                        // Both checks write arabicText. When NextDate is non-empty its converted
                        // date replaces the one from Date, so Date is used only when NextDate is
                        // empty.
                        if (!(item.pageText.isEmpty()))
                            item.arabicText = toJalaliDateString(item.pageText);
                        if (!(item.translation.isEmpty()))
                            item.arabicText = toJalaliDateString(item.translation);

                        // isBookmarked becomes true when the parsed NextDate is strictly before
                        // the time taken at the start of the call. Text that cannot be parsed with
                        // the yyyy-MM-dd HH:mm:ss pattern leaves it at its default, and the row is
                        // still added.
                        try {
                            final Date date = dateFormat.parse(item.translation);
                            item.isBookmarked = calendar.getTime().after(date);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // juz counts rows within each run of consecutive rows that share sa,
                        // restarting at 0 when sa changes; lastIndex counts all rows. Example: sa
                        // values 1, 1, 2, 2, 1 in AyeId order give juz 0, 1, 0, 1, 0 and lastIndex
                        // 0 to 4. Runs follow row order, not grouping, so the last 1 starts over.
                        // A first row with sa 0 continues from the initial 0 without a reset.
                        if (item.sa != sa) {
                            sa = item.sa;
                            juz2 = 0;
                        }
                        item.juz = juz2;
                        juz2 += 1;
                        item.lastIndex = lastIndex++;

                        list.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Detaching here, after success or failure, frees the alias ccdb; if it stayed
            // attached, the next call's ATTACH of the same alias would fail.
            database.execSQL("DETACH DATABASE ccdb");
        }

        return list;

    }

    /**
     * Rebuilds the shared translatorList from Translators rows of Type 2 and returns that list.
     * Each TranslatorModel receives column 0, then column 2, then column 1, in that argument
     * order.
     */
    public final ArrayList getTranslatorsOfType2() {
        translatorList.clear();
        try {
            final Cursor cursor = database.rawQuery(
                    "select * from Translators where Type = 2",
                    null);
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    TranslatorModel item = new TranslatorModel(cursor.getInt(0), cursor.getString(2), cursor.getString(1));
                    cursor.getString(3);
                    translatorList.add(item);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translatorList;
    }

    /**
     * Returns four strings for the users row with this id: the AyeMatn text, sname, shaye and
     * shso, with the last two read as text. Slots stay null when there is no row or the query
     * fails, so the caller gets a length-4 array in every case.
     */
    public final String[] getUserInfo(int id) {
        // Ensure database is open before querying
        ensureDatabaseOpen();
        String[] result = new String[4];
        try {
            final Cursor cursor = database.rawQuery("SELECT b.Aye,a.sname,a.shaye,a.shso,a.sa FROM users a left outer JOIN AyeMatn b on a.id = b.id  where a.id=" + id, null);
            try {
                if (cursor.moveToFirst()) {
                    result[0] = cursor.getString(0);
                    result[1] = cursor.getString(1);
                    result[2] = cursor.getString(2);
                    result[3] = cursor.getString(3);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as getTranslatorsOfType2 for Type 1, and it writes into the same shared list.
     */
    public final ArrayList getTranslatorsOfType1() {
        translatorList.clear();
        try {
            final Cursor cursor = database.rawQuery(
                    "select * from Translators where Type = 1",
                    null);
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    TranslatorModel item = new TranslatorModel(cursor.getInt(0), cursor.getString(2), cursor.getString(1));
                    cursor.getString(3);
                    translatorList.add(item);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translatorList;
    }

    /**
     * Splits the SearchAE2, SearchA and SearchP text of one searchTable row into words and pairs
     * them by position, with level holding the position. Example: SearchAE2 "a b c" yields three
     * Options with levels 0, 1 and 2, each taking the word at the same position from the other two
     * columns.
     */
    public final ArrayList getSearchWords(int id) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select id,SearchAE2,SearchA,SearchP from searchTable where id = ?", new String[]{"" + id});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        // Trimming first stops leading or trailing spaces from producing empty
                        // first or last tokens; an inner double space still produces one.
                        String SearchAE2 = cursor.getString(1).trim();
                        String SearchA = cursor.getString(2).trim();
                        String SearchP = cursor.getString(3).trim();

                        String[] SearchAE2_ = SearchAE2.split(" ");
                        String[] SearchAr_ = SearchA.split(" ");
                        String[] SearchP_ = SearchP.split(" ");
                        // The loop length comes from SearchAE2 alone, so SearchA and SearchP need
                        // at least as many words. A shorter one throws at the missing index, and
                        // the caught error returns the Options built so far.
                        for (int j = 0; j < SearchAE2_.length; j++) {
                            Options option = new Options();
                            option.label = SearchAE2_[j].trim();
                            option.tag = SearchAr_[j].trim();
                            option.category = SearchP_[j].trim();
                            option.level = j;
                            result.add(option);
                        }

                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Closes the connection stored in database, then lets SQLiteOpenHelper close its own
     * reference; both point to the connection that getWritableDatabase handed out.
     */
    @Override
    public final synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Like getSearchWords but with two columns and no trimming: SearchAE2 words go to label and
     * SearchP words to start. A SearchP with fewer words than SearchAE2 ends the list early
     * through the caught index error.
     */
    public final ArrayList getSearchPairs(int id) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select id,SearchAE2,SearchP from searchTable where id = ?", new String[]{"" + id});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        String SearchAE2 = cursor.getString(1);
                        String SearchP = cursor.getString(2);
                        String[] SearchAE2_ = SearchAE2.split(" ");
                        String[] SearchP_ = SearchP.split(" ");
                        for (int j = 0; j < SearchAE2_.length; j++) {
                            Options option = new Options();
                            option.label = SearchAE2_[j];
                            option.start = SearchP_[j];
                            result.add(option);
                        }

                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Picks up to limit Options from searchTable words selected by one of six SQL shapes chosen by
     * type. Every shape puts the chosen SearchP word at column 2 and its SearchAE2 counterpart at
     * column 3, which the loop below reads as start and label. key, word2, searchType and
     * word.start are written into the SQL text between single quotes.
     */
    public final ArrayList getHardSearchResults(int limit, Options word, ArrayList options, String searchType, String key, String word2, String type) {
        final ArrayList result = new ArrayList();
        String query = "";
        if (type.equals("HardStart1")) {
            // Each substr(x,1,instr(x||' ',' ')-1) takes the first word of x, and
            // substr(x,instr(x||' ',' ')+1) takes the rest. The appended space makes a one-word
            // value come back whole as its first word, with "" as the rest. Example: for "ab cd
            // ef", instr gives 3, the first word is "ab" and the rest is "cd ef". Here b and c are
            // the first words of SearchP and SearchAE2, k2p is the second SearchP word and k3p the
            // third. The query keeps rows whose second and third words equal key and word2, drops
            // those starting with word.start, and returns one row per first word in random order.
            query = "select k2p,k3p,b,c from " +
                    "(select *,substr(g,1,instr(g||' ',' ')-1) as k3p from (" +
                    "select b,c,e,f,substr(e,1,instr(e||' ',' ')-1) as k2p," +
                    "substr(e,instr(e||' ',' ')+1) as g," +
                    "substr(f,instr(f||' ',' ')+1) as h " +
                    "from (select * from (select  id, SearchP," +
                    "substr(SearchP,1,instr(SearchP||' ',' ')-1) as b, " +
                    "substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c, " +
                    "substr(SearchP,instr(SearchP||' ',' ')+1) as e, " +
                    "substr(SearchAE2,instr(SearchAE2||' ',' ')+1) as f  " +
                    "from  searchTable ) " +
                    "   ) " +
                    "    ) )" +
                    "where k2p='" + key + "' and k3p = '" + word2 + "'" +
                    "and b!='" + word.start + "' group by b order by random()";

        } else if (type.equals("HardStart2")) {
            // HardStart2 groups rows by the first word of SearchP, keeping one id and a row count
            // per word. It keeps words that contain searchType anywhere or match '% _X_ %', where
            // X is searchType; the contains pattern already covers the prefix and suffix forms.
            query = "select * from" +
                    " (select * from" +
                    " (select  id,count(*) as s, substr(SearchP,1,instr(SearchP||' ',' ')-1) as b," +
                    "substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c  from  searchTable group by b ) " +
                    " where  b like '" + searchType + "%' OR b like '%" + searchType + "' OR b like '%" + searchType + "%'" +
                    " OR b like '% _" + searchType + "_ %' ";
            // For a searchType longer than two characters, two looser patterns are added: all but
            // its last character as a prefix, and all but its first as a suffix. Example: abcd
            // adds b like 'abc%' and b like '%bcd'.
            if (searchType.length() > 2) {
                query += " OR b like '";
                query += searchType.substring(0, searchType.length() - 1) + "%' OR b like '%";
                query += searchType.substring(1) + "' ";
            }
            // Drops the word itself and keeps only words shorter than its length plus 2. For a
            // four-character searchType, l is 6, so only words of up to five characters remain, in
            // random order.
            int l = searchType.length() + 2;
            query += ") where b != '" + searchType + "' and length(b) <" + l + " order by random() ";
        } else if (type.equals("HardStart3")) {
            // HardStart3 is HardStart1 without the third-word condition: only the second SearchP
            // word must equal key. It also computes k3a, the third SearchAE2 word, and returns it
            // first in place of k2p.
            query = "select k3a,k3p,b,c from " +
                    "(select *,substr(g,1,instr(g||' ',' ')-1) as k3p," +
                    "substr(h,1,instr(h||' ',' ')-1) as k3a from (" +
                    "select b,c,e,f,substr(e,1,instr(e||' ',' ')-1) as k2p," +
                    "substr(f,1,instr(f||' ',' ')-1) as k2a ," +
                    "substr(e,instr(e||' ',' ')+1) as g," +
                    "substr(f,instr(f||' ',' ')+1) as h " +
                    "from (select * from (select  id, SearchP," +
                    "substr(SearchP,1,instr(SearchP||' ',' ')-1) as b, " +
                    "substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c, " +
                    "substr(SearchP,instr(SearchP||' ',' ')+1) as e, " +
                    "substr(SearchAE2,instr(SearchAE2||' ',' ')+1) as f  " +
                    "from  searchTable ) " +
                    "   ) " +
                    "    ) )" +
                    "where k2p='" + key + "'" +
                    " and b!='" + word.start + "' group by b order by random()";
        } else if (type.equals("HardEnd1")) {
            // HardEnd1 works from the end of the text. rtrim(s, replace(s,' ','')) strips from the
            // right every character that occurs in s's words and stops at the last space, leaving
            // everything before the last word; replace then removes that prefix. Example: for ab
            // cd ef the character set is abcdef, rtrim gives 'ab cd ', and the result is ef. A
            // one-word value gives an empty prefix, and replace with an empty pattern returns the
            // value whole.
            query = "select n2, replace(trim(e), rtrim(trim(e), replace(trim(e), ' ', '')), '') as n3," +
                    "n ,na" +
                    " from (select *, replace(trim(c), rtrim(trim(c), replace(trim(c), ' ', '')), '') as n2," +
                    "rtrim(trim(c), replace(trim(c), ' ', '')) as e" +
                    " from (select replace(SearchP, rtrim(SearchP, replace(SearchP, ' ', '')), '') as n ," +
                    "replace(SearchAE2, rtrim(SearchAE2, replace(SearchAE2, ' ', '')), '') " +
                    "as na ," +
                    "                        rtrim(SearchP, replace(SearchP, ' ', '')) " +
                    "as c from searchTable)" +
                    " )" +
                    "where n2='" + key + "' and n3 = '" + word2 + "'" +
                    " and n !='" + word.start + "'" +
                    "  group by n  order by random()";
        } else if (type.equals("HardEnd3")) {
            // HardEnd3 uses the same columns as HardEnd1. c is SearchP without its last word, n2
            // is the last word of trim(c), and n3 is the last word before n2, so for ab cd ef, n
            // is ef, n2 is cd and n3 is ab. HardEnd1 requires n2 to equal key and n3 to equal
            // word2; this branch requires only n2 to equal key. Rows whose last word equals
            // word.start are dropped, and one row per last word is kept.
            query = "select n2, replace(trim(e), rtrim(trim(e), replace(trim(e), ' ', '')), '') as n3," +
                    "n ,na" +
                    " from (select *, replace(trim(c), rtrim(trim(c), replace(trim(c), ' ', '')), '') as n2," +
                    "rtrim(trim(c), replace(trim(c), ' ', '')) as e" +
                    " from (select replace(SearchP, rtrim(SearchP, replace(SearchP, ' ', '')), '') as n ," +
                    "replace(SearchAE2, rtrim(SearchAE2, replace(SearchAE2, ' ', '')), '') " +
                    "as na ," +
                    "                        rtrim(SearchP, replace(SearchP, ' ', '')) " +
                    "as c from searchTable)" +
                    " )" +
                    "where n2='" + key + "'" +
                    " and n !='" + word.start + "'" +
                    "  group by n  order by random()";
        } else if (type.equals("HardEnd2")) {
            // HardEnd2 applies HardStart2 to the last word of the trimmed SearchP, with the
            // matching last SearchAE2 word in c; the LIKE, length and exclusion rules below are
            // the same.
            query = "select * from" +
                    " (select * from" +
                    " (select  id,count(*) as s, replace(trim(SearchP), rtrim(trim(SearchP), replace(trim(SearchP), ' ', '')), '') as b," +
                    "replace(trim(SearchAE2), rtrim(trim(SearchAE2), replace(trim(SearchAE2), ' ', '')), '') as c  from  searchTable group by b ) " +
                    " where  b like '" + searchType + "%' OR b like '%" + searchType + "' OR b like '%" + searchType + "%'" +
                    " OR b like '% _" + searchType + "_ %' ";
            if (searchType.length() > 2) {
                query += " OR b like '";
                query += searchType.substring(0, searchType.length() - 1) + "%' OR b like '%";
                query += searchType.substring(1) + "' ";
            }
            int l = searchType.length() + 2;
            query += ") where b != '" + searchType + "' and length(b) <" + l + " order by random() ";
        }

        try {
            final Cursor cursor = database.rawQuery(query, null);
            try {
                // Walks rows until the cursor ends or result reaches limit. The check comes after
                // each row, so a limit of 0 or less still lets the first unique row in.
                if (cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    do {
                        // اضافه شی با تمام ستون‌ها
                        Options newOption = new Options();
                        newOption.start = cursor.getString(2);
                        newOption.label = cursor.getString(3);
                        // A candidate is kept only if its start and label both differ from the
                        // given word and from every entry already in options or result, so no two
                        // returned entries share a start or a label. options must hold Options
                        // objects for the casts below. A NULL start or label makes equals throw
                        // and ends the walk with what was collected.
                        boolean isUnique = !newOption.start.equals(word.start) &&
                                !newOption.label.equals(word.label);
                        // چک کردن عدم تکرار در options
                        for (Options existing : (ArrayList<Options>) options) {
                            if (newOption.label.equals(existing.label) ||
                                    newOption.start.equals(existing.start)) {
                                isUnique = false;
                            }
                        }

                        // چک کردن عدم تکرار در result
                        for (Options existing : (ArrayList<Options>) result) {
                            if (newOption.label.equals(existing.label) ||
                                    newOption.start.equals(existing.start)) {
                                isUnique = false;
                            }
                        }

                        if (isUnique) {
                            result.add(newOption);
                        }

                    } while (cursor.moveToNext() && result.size() < limit);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns one Verse per users row with id between the two params, both included, ordered by
     * id. searchTable's SearchAE2 becomes displayText and SearchP becomes sectionName; rows with
     * no matching searchTable id leave those null.
     */
    public final ArrayList getAyahsInRange(String[] params) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("SELECT b.sname,f.SearchAE2,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id,f.SearchP FROM users b left outer JOIN searchTable f on b.id = f.id where b.id between ? and ? order by b.id", params);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            final Verse item = new Verse();
                            item.sname = cursor.getString(0);
                            item.displayText = cursor.getString(1);
                            item.shaye = cursor.getInt(2);
                            item.shso = cursor.getInt(3);
                            item.teay = cursor.getInt(4);
                            item.teka = cursor.getInt(5);
                            item.sa = cursor.getInt(6);
                            item.joz = cursor.getInt(7);
                            item.id = cursor.getInt(8);
                            item.sectionName = cursor.getString(9);
                            result.add(item);
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fills the shared sureList with the distinct (sname, teay, shso) combinations among users ids
     * in the inclusive range and returns nothing, so callers read sureList afterwards. shso
     * becomes the id and teay the size, and the rows come in no set order.
     */
    public final void loadSureSummaries(int sureStartId, int sureEndId) {
        sureList.clear();
        try {
            final Cursor cursor = database.rawQuery(
                    "select DISTINCT sname,teay,shso from users where id between ? and ?",
                    new String[]{"" + sureStartId, "" + sureEndId});
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    Category item = new Category();
                    item.name = cursor.getString(0);
                    item.id = cursor.getInt(2);
                    item.size = cursor.getInt(1);
                    sureList.add(item);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns shaye for the users row with this id, or 0 when no row matches or the query fails,
     * so a missing row and a stored 0 look the same.
     */
    public final int getUserShaye(int id) {
        int result = 0;
        try {
            final Cursor cursor = database.rawQuery("select shaye from users where id =" + id, null);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds searchTable rows whose SearchSP, SearchP, SearchAE, SearchSA or SearchA contain the
     * text anywhere. % and _ in the input still act as LIKE wildcards. An empty string becomes %%
     * and matches every row with a non-NULL value in any of those columns.
     */
    public final ArrayList searchText(String slist) {
        final ArrayList list = new ArrayList<Verse>();
        final String query = "select a.*,b.sure from searchTable a left outer JOIN sure b on a.sooreh = b.id where "
                + "a.SearchSP like ? or a.SearchP like ? or a.SearchAE like ? or a.SearchSA like ? or "
                + "a.SearchA like ?";
        // The search text is bound as a parameter instead of being concatenated into the query
        final String pattern = "%" + slist + "%";
        try {
            // Uses getReadableDatabase instead of the database field, so this works even before
            // ensureDatabaseOpen has run.
            final Cursor cursor = getReadableDatabase().rawQuery(query,
                    new String[]{pattern, pattern, pattern, pattern, pattern});
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    do {
                        final Verse item = new Verse();
                        // Columns from searchTable's a.* are read by position, while the joined
                        // sure name is looked up by its name; enabled is set false on every
                        // result.
                        item.id = cursor.getInt(0);
                        item.shaye = cursor.getInt(2);
                        item.shso = cursor.getInt(1);
                        item.sa = cursor.getInt(3);
                        item.joz = cursor.getInt(4);

                        item.positionInPage = cursor.getInt(6);

                        item.displayText = cursor.getString(9);

                        item.sname = cursor.getString(cursor.getColumnIndexOrThrow("sure"));
                        item.enabled = false;


                        list.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the cities whose parent equals id, preceded by a fixed entry with id -1 and parent
     * 0, so the list has at least one element even when the query finds nothing or fails. Columns
     * are read as id at 0, parent at 1 and name at 2.
     */
    public final ArrayList getCities(int id) {
        ArrayList cities = new ArrayList();

        City city = new City(-1, 0, "انتخاب کنید");
        cities.add(city);
        try {

            final Cursor cursor = database.rawQuery("select * from cities where parent = " + id, null);
            try {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);

                    int cityId = cursor.getInt(0);
                    String cityName = cursor.getString(2);
                    int parentId = cursor.getInt(1);
                    cursor.getInt(3);
                    cities.add(new City(cityId, parentId, cityName));
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * Copies the content asset into content.tmp, then deletes the current file with its -wal and
     * -shm and moves the copy into place. The target is removed only after the whole copy
     * succeeds, so an exception while copying leaves it as it was. A stale content.tmp is deleted
     * first.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        final File targetFile = new File(dbDirectory + "content");
        File tempFile = new File(dbDirectory + "content.tmp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        InputStream input = context.getAssets().open("content");
        try (OutputStream output = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, so the loop copies the whole asset in
            // chunks of at most 8192 bytes.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } finally {
            input.close();
        }

        deleteDatabaseFiles(targetFile);

        // When renameTo reports failure, the asset is read a second time and written straight to
        // the target, and the temporary file is then removed without checking the result.
        boolean renamed = tempFile.renameTo(targetFile);
        if (!renamed) {
            input = context.getAssets().open("content");
            try (OutputStream output = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                output.flush();
            } finally {
                input.close();
            }
            tempFile.delete();
        }
    }

    /**
     * Counts SubjectName rows in book 1 whose Parent_ID equals parentId; returns 0 on error.
     */
    public final int countSubjectChildren(String parentId) {
        int count = 0;

        try {
            final Cursor cursor = database.rawQuery("select count(*) from SubjectName where Parent_ID=? and bookid=1", new String[]{parentId});
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Counts Subjects rows whose ID_SUBJECT equals id, returning 0 on error; getSubjects and
     * getSubject store the count in rank.
     */
    public final int countSubjects(String id) {
        int result = 0;
        try {
            final Cursor cursor = database.rawQuery("select count(*) from Subjects where ID_SUBJECT =?", new String[]{id});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        result = cursor.getInt(0);
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns joz for the users row with shso equal to sure and this shaye. When nothing is found
     * for shaye 0, it asks again with shaye 1: getJoz(5, 0) with no shaye-0 row returns getJoz(5,
     * 1). The retry has shaye 1, so recursion stops after one step and may still return 0.
     */
    public final int getJoz(int sure, int shaye) {
        int juz = 0;
        try {
            String[] selectionArgs = new String[]{String.valueOf(sure), String.valueOf(shaye)};
            final Cursor cursor = database.rawQuery(
                    "SELECT joz FROM users WHERE shso = ? AND shaye = ? LIMIT 1",
                    selectionArgs);
            try {
                if (cursor.moveToFirst()) {
                    juz = cursor.getInt(0); // Get the first column's value
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (juz == 0 && shaye == 0) return getJoz(sure, 1);
        else
            return juz;
    }

    /**
     * For each searchTable row with id in the inclusive range, records the first and last words of
     * SearchAE2 and SearchP with the id, plus sname and shaye from the users row with the same id.
     * Each row issues two more queries, so a range of n rows costs 2n + 1 queries.
     */
    public final ArrayList getSearchItemsInRange(int StartId, int EndId) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery(
                    "select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?",
                    new String[]{"" + StartId, "" + EndId});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            int id = cursor.getInt(0);
                            String SearchAE2 = cursor.getString(1);
                            String SearchP = cursor.getString(2);

                            // lastIndexOf returns -1 when there is no space, so substring(0) keeps
                            // the whole value: the last word of ab cd ef is ef, and of ab it is
                            // ab. A trailing space gives an empty last word.
                            String lastWordAE = SearchAE2.substring(SearchAE2.lastIndexOf(" ") + 1);
                            String lastWordP = SearchP.substring(SearchP.lastIndexOf(" ") + 1);

                            // split with limit 2 stops after the first space, so parts[0] is the
                            // first word: ab for ab cd ef, and the whole text when there is no
                            // space. A leading space makes it empty.
                            String[] parts = SearchAE2.split(" ", 2);
                            String firstWordAE = parts[0];
                            parts = SearchP.split(" ", 2);
                            String firstWordP = parts[0];

                            Options option = new Options();
                            option.label = firstWordAE;
                            option.start = firstWordP;
                            option.finish = lastWordAE;
                            option.tag = lastWordP;
                            option.from = id;
                            option.name = getUserName(id);
                            option.size = getUserShaye(id);
                            result.add(option);
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the distinct sa values of users ids in the inclusive range, in ascending order.
     */
    public final void loadDistinctSaValues(int sureStartId, int sureEndId) {
        ArrayList sa_ = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery(
                    "select DISTINCT sa from users where id between ? and ? order by sa asc",
                    new String[]{"" + sureStartId, "" + sureEndId});
            try {
                if (cursor.moveToFirst()) {
                    do {
                        sa_.add(cursor.getInt(0));
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same range walk as getSearchItemsInRange, but it records only the first words, in label and
     * start, with the same two extra users queries per row.
     */
    public final ArrayList getSearchPairsInRange(int StartId, int EndId) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery(
                    "select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?",
                    new String[]{"" + StartId, "" + EndId});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            int id = cursor.getInt(0);
                            String SearchAE2 = cursor.getString(1);
                            String SearchP = cursor.getString(2);
                            String[] parts = SearchAE2.split(" ", 2);
                            String firstWordAE = parts[0];
                            parts = SearchP.split(" ", 2);
                            String firstWordP = parts[0];

                            Options option = new Options();
                            option.label = firstWordAE;
                            option.start = firstWordP;
                            option.from = id;
                            option.name = getUserName(id);
                            option.size = getUserShaye(id);
                            result.add(option);
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads one Qari row with its type title as a ChapterRef, reading the same positions as
     * getQariList; an unknown id returns a ChapterRef with default values.
     */
    public final ChapterRef getQari(int id) {
        // Ensure database is open before querying
        ensureDatabaseOpen();
        final ChapterRef tag = new ChapterRef();
        try {
            final Cursor cursor = database.rawQuery(
                    "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id where a.Id  = ?",
                    new String[]{"" + id});
            try {
                if (cursor.moveToFirst()) {

                    tag.id = cursor.getInt(0);
                    tag.title = cursor.getString(1);
                    tag.label = cursor.getString(2);

                    tag.summary = cursor.getString(3);
                    tag.position = cursor.getInt(4);
                    cursor.getString(5);

                    tag.subtitle = cursor.getString(6);
                    tag.endIndex = cursor.getInt(9);
                    tag.iconUrl = cursor.getString(10);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tag;
    }

    /**
     * Returns the users id for a shso and shaye pair, or 0 if none. With several matching rows,
     * the first row returned is used.
     */
    public final int getUserId(int sure, int shaye) {
        int result = 0;
        try {
            final Cursor cursor = database.rawQuery("select id from users where shaye = " + shaye + " And shso =" + sure, null);
            try {
                if (cursor.moveToFirst()) {
                    result = cursor.getInt(0);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the name stored in Qari.segmentTable for this id. It falls back to segment when no
     * row matches, the value is NULL or blank, or the query fails.
     */
    public final String getQariSegmentTable(int qid) {
        String segmentTable = "segment";
        try {
            final Cursor cursor = database.rawQuery("SELECT segmentTable FROM Qari WHERE Id = ?", new String[]{String.valueOf(qid)});
            try {
                if (cursor.moveToFirst()) {
                    segmentTable = cursor.getString(0);
                    if (segmentTable == null || segmentTable.trim().isEmpty()) {
                        segmentTable = "segment";
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return segmentTable;
    }

    /**
     * Looks up the Translators row whose Id equals TranslateId in settings row 1, with dbtest
     * attached as cqdb for the query and detached in finally. The attach runs before the try on
     * the database field, so it needs an open connection and its errors reach the caller. With no
     * match, the result is TranslatorModel(0, null, null).
     */
    public final TranslatorModel getTranslator() {

        TranslatorModel item = new TranslatorModel(0, null, null);
        database.execSQL("ATTACH DATABASE '" + dbDirectory + "dbtest' AS cqdb");
        try {
            final Cursor cursor = database.rawQuery("select * from Translators where Id  = (select TranslateId from settings where Id= 1)", null);
            try {
                if (cursor.moveToFirst()) {

                    item = new TranslatorModel(cursor.getInt(0), cursor.getString(2), cursor.getString(1));
                    cursor.getString(3);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.execSQL("DETACH DATABASE cqdb");
        }

        return item;
    }

    /**
     * SQLiteOpenHelper calls this each time it opens the connection; switching off write-ahead
     * logging here makes writes go to the main file rather than a -wal sidecar.
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Ensure the database is open before any query operation.
     */
    public final void ensureDatabaseOpen() {
        // A connection closed by close() fails isOpen, so the next call gets a fresh handle from
        // getWritableDatabase.
        if (database == null || !database.isOpen()) {
            database = this.getWritableDatabase();
        }
    }

    /**
     * Runs a caller-supplied query and maps its first row onto a Session by position: end page,
     * start page, title, total, mode, count, errors and score in columns 0 to 7. round and index
     * come from columns 8 and 9 only when present and non-NULL. label is mode taken as a char, so
     * mode 65 gives A. No row or an error returns a Session with default fields.
     */
    public final Session querySettingsRecord(final String query, final String[] args) {
        Session presets = new Session();
        try {
            final Cursor cur = database.rawQuery(query, args);
            try {
                if (cur.moveToFirst()) {
                    presets = new Session();
                    presets.endPage = cur.getInt(0);
                    presets.startPage = cur.getInt(1);
                    presets.title = cur.getString(2);
                    presets.total = cur.getInt(3);
                    presets.mode = cur.getInt(4);
                    presets.count = cur.getInt(5);
                    presets.errors = cur.getInt(6);
                    presets.score = cur.getInt(7);
                    if (cur.getColumnCount() > 8 && !cur.isNull(8)) presets.round = cur.getInt(8);
                    if (cur.getColumnCount() > 9 && !cur.isNull(9)) presets.index = cur.getInt(9);

                    presets.label = String.valueOf((char) presets.mode);
                }
            } finally {
                if (cur != null) cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return presets;
    }

    /**
     * Same range walk as getSearchItemsInRange, but it records only the last words, SearchAE2 in
     * label and SearchP in start.
     */
    public final ArrayList getSearchWordsInRange(int StartId, int EndId) {
        final ArrayList result = new ArrayList();
        try {
            final Cursor cursor = database.rawQuery("select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?", new String[]{"" + StartId, "" + EndId});
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        do {
                            int id = cursor.getInt(0);
                            String SearchAE2 = cursor.getString(1);
                            String SearchP = cursor.getString(2);

                            String lastWordAE = SearchAE2.substring(SearchAE2.lastIndexOf(" ") + 1);
                            String lastWordP = SearchP.substring(SearchP.lastIndexOf(" ") + 1);

                            Options option = new Options();
                            option.label = lastWordAE;
                            option.start = lastWordP;
                            option.from = id;
                            option.name = getUserName(id);
                            option.size = getUserShaye(id);
                            result.add(option);

                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns a fixed default for id 0 without reading the cursor, although the query still runs.
     * For other ids it maps the first Avatars row, joined with its AvatarTypes row, by position.
     * An unknown id gives a QuizQuestion with default fields.
     */
    public final QuizQuestion getAvatar(int id) {

        // Ensure database is open before querying
        ensureDatabaseOpen();
        final String query = "select a.*,b.minscore,b.level from Avatars a left outer JOIN AvatarTypes b on a.type = b.id where a.id = " + id;
        QuizQuestion avv = new QuizQuestion();
        try (final Cursor cursor = database.rawQuery(query, null)) {
            if (id == 0) {
                avv = new QuizQuestion();
                avv.id = 0;
                avv.explanation = "";
                avv.type = -100000;
                avv.text = "defaultavatar";
                avv.answer = "https://app.example/avatars/";
            } else {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    avv = new QuizQuestion();
                    avv.id = cursor.getInt(0);
                    cursor.getInt(1);
                    avv.explanation = cursor.getString(2);
                    avv.text = cursor.getString(3);
                    avv.type = cursor.getInt(4);
                    cursor.getInt(5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avv;
    }

    /**
     * Loads the users row whose id is params[0] together with its AyeMatn text; with no row it
     * returns a fresh Verse with default fields.
     */
    public final Verse getAyahById(String[] params) {
        Verse item = new Verse();
        try {
            final Cursor cursor = database.rawQuery("SELECT b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id FROM users b left outer JOIN AyeMatn e on b.id = e.id  where b.id = ?", params);
            try {
                if (cursor.moveToFirst()) {
                    if (cursor.getCount() > 0) {
                        item = new Verse();
                        item.sname = cursor.getString(0);
                        item.displayText = cursor.getString(1);
                        item.shaye = cursor.getInt(2);
                        item.shso = cursor.getInt(3);
                        item.teay = cursor.getInt(4);
                        item.teka = cursor.getInt(5);
                        item.sa = cursor.getInt(6);
                        item.joz = cursor.getInt(7);
                        item.id = cursor.getInt(8);
                    }
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the city with this id, reading id, parent and name from columns 0, 1 and 2, or null
     * when there is no row or the query fails; unlike getCities, there is no fixed first entry.
     */
    public final City getCity(int id) {
        City city = null;
        try {
            final Cursor cursor = database.rawQuery("select * from cities where id = " + id, null);
            try {
                if (cursor.moveToFirst()) {
                    int cityId = cursor.getInt(0);
                    String cityName = cursor.getString(2);
                    int parentId = cursor.getInt(1);
                    cursor.getInt(3);
                    city = new City(cityId, parentId, cityName);
                }
            } finally {
                if (cursor != null) cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * SQLiteOpenHelper calls this for a file whose user version is 0 and then writes
     * DATABASE_VERSION, so a copied asset without a version reads 41 at the next constructor
     * check.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Database is already copied from assets, no need to create tables
    }

    /**
     * Called when the stored version is below DATABASE_VERSION. Afterwards the helper writes 41,
     * so the constructor keeps this file from then on.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version check is handled in the constructor
    }
}
