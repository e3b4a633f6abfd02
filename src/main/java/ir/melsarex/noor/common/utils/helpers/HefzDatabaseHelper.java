/*
 * Keeps the app's local SQLite store of memorization projects, per-verse review boxes, review
 * logs, quizzes, bookmarks, highlights and display settings. On construction, the database file is
 * copied from the bundled asset if it is missing or tiny, and SQLiteOpenHelper then applies the
 * chained migrations in onUpgrade when it first opens it. Most methods share the single `database`
 * field, which openWritableDatabase refreshes, so methods that use it without opening it first
 * depend on an earlier call having done so. Box intervals live as a JSON array of day counts in
 * hefzproject.Boxes, and syncBoxes, getBoxes, getProject and getProjects all parse or rewrite that
 * array. Review dates are stored as "yyyy-MM-dd HH:mm:ss" text so that plain string comparison
 * orders them by time.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.adapters.RequestCallbackHandler;
import calendar.JalaliCalendar;
import app.listeners.error.CallbackDispatcher;
import api.ApiUrls;
import app.util.FilterMapper;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import app.model.Highlight;
import app.model.Project;
import app.model.Stat;
import app.model.Verse;
import app.network.ApiRequest;
import app.tasks.Refreshable;

/**
 * SQLiteOpenHelper subclass whose methods mostly swallow query errors and return a default (0,
 * false, null, an empty list or the seven-box default) rather than propagating them.
 */
public final class HefzDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Version handed to SQLiteOpenHelper; a stored version below this makes the helper call
     * onUpgrade, whose switch starts at the stored version and falls through to the last case, 15.
     */
    private static final int DATABASE_VERSION_16 = 16;
    /**
     * Serves both as the on-disk database name and as the asset name that copyDatabaseFromAssets
     * reads, so the two must stay identical.
     */
    private static final String DATABASE_FILE = "dbtest";
    /**
     * Static slot that no code shown here assigns or reads.
     */
    public static HefzDatabaseHelper instance;
    public final Context context;
    /**
     * Directory holding the database file, always ending in "/" so DATABASE_FILE can be appended
     * directly.
     */
    public String databasePath = "";
    /**
     * Shared handle used by most methods; it stays null until openWritableDatabase runs, so
     * getDisplaySettings, updateDisplaySettings, updateTranslation, countDueAyes, getQariIdList,
     * saveQuiz and getQuizzes rely on an earlier call having opened it.
     */
    public SQLiteDatabase database;
    /**
     * Full timestamp format for Date, NextDate, LastDate and StartDate; its fixed-width,
     * most-significant-first layout makes string comparison in countDueAyes match chronological
     * order.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Day-only format used to build midnight next-review times in recordReview.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Prepares the file before SQLiteOpenHelper opens anything; the helper opens lazily, so the
     * asset copy lands before the first getWritableDatabase call runs the version check.
     */
    public HefzDatabaseHelper(Context context) {
        super(context, DATABASE_FILE, null, DATABASE_VERSION_16);
        // Uses the platform database path, falling back to dataDir + "/databases/" only when that
        // path has no parent directory.
        File dbFile = context.getDatabasePath(DATABASE_FILE);
        if (dbFile.getParentFile() != null) {
            this.databasePath = dbFile.getParentFile().getAbsolutePath() + "/";
        } else {
            String packageName = context.getApplicationInfo().dataDir;
            this.databasePath = packageName + "/databases/";
        }
        this.context = context;
        // The copy writes into this directory, so it is created first if absent.
        File dir = new File(this.databasePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(this.databasePath + DATABASE_FILE);
        // A file of 1024 bytes or less is treated as not a real database and is replaced by the
        // asset copy; a larger existing file is kept, so user data survives restarts.
        if (!f.exists() || f.length() <= 1024) {
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Copy failures become an unchecked Error, so construction itself throws and no
                // helper is returned.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Reads the year, month and day from fixed positions 0-4, 5-7 and 8-10 of a "yyyy-MM-dd..."
     * string and returns the converted parts joined with "/"; shorter input throws
     * StringIndexOutOfBoundsException and non-digit parts throw NumberFormatException.
     */
    public static String toJalaliDate(String persianDate) {
        new JalaliCalendar();
        int[] jalaliDate = JalaliCalendar.toJalali(
                Integer.parseInt(persianDate.substring(0, 4)),
                Integer.parseInt(persianDate.substring(5, 7)),
                Integer.parseInt(persianDate.substring(8, 10))
        );
        // Parts are joined without zero padding, so single-digit months and days appear as one
        // digit.
        return jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2];
    }

    /**
     * Averages the State column of every MoroorLog row that recordReview wrote for this project,
     * scaled by 100 in SQL; for example, states 0, 1, 1 give 66.67, read back as 66.
     */
    public final int getAverageState(int projectId) {
        SQLiteDatabase db = getReadableDatabase();
        int averageState = 0;
        // With no matching rows AVG returns NULL, getInt reads it as 0, and the method returns 0.
        try (Cursor cursor = db.rawQuery("SELECT AVG(State) * 100 FROM MoroorLog WHERE ProjectId = ?",
                new String[]{String.valueOf(projectId)})) {
            if (cursor.moveToFirst()) {
                averageState = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return averageState;
    }

    /**
     * Maps a local hefzproject id to the id stored for it on the server; returns 0 when the row is
     * missing or server_project_id is NULL.
     */
    public final int getServerProjectId(int localProjectId) {
        openWritableDatabase();
        int serverProjectId = 0;
        // getReadableDatabase returns the same open instance that openWritableDatabase just
        // cached, so both refer to one connection.
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT server_project_id FROM hefzproject WHERE id = ?",
                new String[]{String.valueOf(localProjectId)})) {
            if (cursor.moveToFirst()) {
                serverProjectId = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverProjectId;
    }

    /**
     * Returns the two values from columns 1 and 2 of the Settings row with id 1, by position; if
     * the row is missing, or `database` is still null, the array stays {0, 0} because the
     * exception is caught.
     */
    public final int[] getDisplaySettings() {
        int[] settings = new int[2];
        try (Cursor cursor = database.rawQuery("select * from Settings where id=1", null)) {
            if (cursor.moveToFirst()) {
                settings[0] = cursor.getInt(1);
                settings[1] = cursor.getInt(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Creates a project from a non-empty list of verse ids (an empty list throws on get(0)) and
     * returns its new row id; each verse starts in box 1 and is due immediately.
     */
    public final int insertProject(int isOnline, String name, ArrayList<Integer> ayes) {
        openWritableDatabase();
        String currentDate = dateTimeFormat.format(new Date());
        ContentValues projectValues = new ContentValues();
        projectValues.put("onvan", name);
        // startid and endid come from the list's first and last elements as given, not from its
        // minimum and maximum, so callers pass the verses in order.
        projectValues.put("startid", ayes.get(0));
        projectValues.put("endid", ayes.get(ayes.size() - 1));
        projectValues.put("StartDate", currentDate);
        projectValues.put("LastDate", currentDate);
        projectValues.put("Type", 4);
        projectValues.put("jabeavg", 0);
        projectValues.put("ayecount", ayes.size());
        projectValues.put("is_online", isOnline);
        projectValues.put("isAvgCalced", 0);
        // Default day intervals per box, the same seven values that migration case 8 seeded into
        // Jabeha and that the readers fall back to.
        projectValues.put("Boxes", "[0,1,2,4,8,15,30]");
        // insert returns -1 on failure, and that value is then used as ProjectId for the verse
        // rows and as the return value.
        long newProjectId = database.insert("hefzproject", null, projectValues);
        // These inserts are not wrapped in a transaction, so an exception partway leaves the
        // project with only some of its verses.
        for (Integer ayeId : ayes) {
            ContentValues ayeValues = new ContentValues();
            ayeValues.put("AyeId", ayeId);
            ayeValues.put("ProjectId", newProjectId);
            ayeValues.put("Date", "");
            // An empty Date marks a verse that has never been reviewed, and a NextDate of now
            // makes countDueAyes count it at once.
            ayeValues.put("NextDate", currentDate);
            ayeValues.put("JabeId", 1);
            ayeValues.put("server_id", 0);
            database.insert("AyeDarJabe", null, ayeValues);
        }
        // SQLite row ids are longs; the cast keeps only the low 32 bits.
        return (int) newProjectId;
    }

    /**
     * Checks the bookmark table created in migration case 11; any query error is logged and
     * reported as not bookmarked.
     */
    public final boolean isBookmarked(int verseId) {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("bookmark", new String[]{"ayeid"}, "ayeid=?",
                new String[]{String.valueOf(verseId)}, null, null, null)) {
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the project's is_online flag, true only for the value 1; a missing row or a NULL
     * column gives false. syncBoxes uses this to choose between the server call and a local
     * update.
     */
    public final boolean isOnline(int projectId) {
        openWritableDatabase();
        boolean isOnline = false;
        try (Cursor cursor = database.rawQuery("SELECT is_online FROM hefzproject WHERE id = ?",
                new String[]{String.valueOf(projectId)})) {
            if (cursor.moveToFirst()) {
                isOnline = cursor.getInt(0) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }

    /**
     * Reassigns the shared `database` field; SQLiteOpenHelper caches the open database, so
     * repeated calls return the same instance while it stays open.
     */
    public final void openWritableDatabase() {
        this.database = getWritableDatabase();
    }

    /**
     * Closes the shared handle and then the helper's own state, but only when openWritableDatabase
     * has run; otherwise neither is closed.
     */
    @Override
    public final synchronized void close() {
        if (this.database != null) {
            this.database.close();
            super.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    /**
     * Called by SQLiteOpenHelper on every open, after any create or upgrade step.
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the database in rollback-journal mode; copyDatabaseFromAssets likewise deletes any
        // -wal and -shm files before replacing the file.
        db.disableWriteAheadLogging();
    }

    /**
     * SQLiteOpenHelper runs this inside its own transaction and records version 16 afterwards;
     * each step catches its own SQLException, so a failed step is logged and the following cases
     * still run.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("newVersion > oldVersion", newVersion + " " + oldVersion);
        if (newVersion > oldVersion) {
            // Cases fall through so that every later migration runs as well.
            switch (oldVersion) {
                // Compresses the old box numbers: JabeId 1 to 5 become 1 and higher ones shift
                // down by 4 (6 becomes 2, 9 becomes 5). It then adds and fills the cached average
                // and verse-count columns.
                case 3:
                    try {
                        db.execSQL("update AyeDarJabe set JabeId = CASE WHEN JabeId<6 THEN 1 ELSE JabeId - 4 END");
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN jabeavg REAL");
                        // jabeavg starts as the plain average box number, later replaced by
                        // calculateProjectAverage's weighted score once isAvgCalced is reset.
                        db.execSQL("update hefzproject set jabeavg =  (select avg(JabeId) from AyeDarJabe where AyeDarJabe.ProjectId = hefzproject.id)");
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN ayecount INT");
                        db.execSQL("update hefzproject set ayecount =  (select count(*) from AyeDarJabe  where AyeDarJabe.ProjectId = hefzproject.id)");
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN isAvgCalced INT DEFAULT 0");
                        db.execSQL("ALTER TABLE AyeDarJabe ADD COLUMN State INT");
                        db.execSQL("update AyeDarJabe set Date = '' ");
                    } catch (SQLException e) {
                        Log.e("UserDb", "Migration case 3 failed", e);
                    }
                // Adds the per-project reciter list, a Joz table and the quiz and table-version
                // tables.
                case 4:
                case 5:
                    try {
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN qariidlist TEXT");
                        db.execSQL("CREATE TABLE Joz (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , HasAudio INT DEFAULT 0,qariidlist TEXT);");
                        // Runs for i = 1 to 30, inserting 30 rows whose AUTOINCREMENT ids become 1
                        // through 30 on a fresh table.
                        for (int i = 1; i < 31; i++) {
                            db.execSQL("Insert into Joz (HasAudio) Values (0)");
                        }
                        db.execSQL("CREATE TABLE Quiz (id INTEGER PRIMARY KEY AUTOINCREMENT,qtype INT,dateCreate TEXT,onvan  TEXT,pid INT,startid INT,endid INT,hastiming INT,time  TEXT,count INT,trueCount  INT,falseCount INT,localOrGlobal INT,manualOrAuto  INT,dateExpire TEXT,cartOrPageOrElse INT,saveQuestions INT,fullOrLimit INT,finishClock TEXT,remainTime TEXT);");
                        db.execSQL("CREATE TABLE Questions (id INTEGER PRIMARY KEY AUTOINCREMENT,qType INT,qId INT,qText TEXT,qVariable INT,qAyeId INT,qExtra TEXT,answer1Text  TEXT,answer2Text TEXT,answer3Text  TEXT,answer4Text  TEXT,answer1AyeId INT,answer2AyeId INT, answer3AyeId INT,answer4AyeId INT, trueAnswer INT,showWhat INT);");
                        db.execSQL("CREATE TABLE FalseQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT,qType INT,quizId INT,date TEXT,ayeId  INT);");
                        db.execSQL("CREATE TABLE TrueQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT,qType  INT,quizId INT,date TEXT,ayeId INT);");
                        // TableVer lists each known table with a type and version value, which the
                        // shown code does not read anywhere else.
                        db.execSQL("CREATE TABLE TableVer ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tableName  TEXT, tableType  INT, tableVer   INT, tableExtra TEXT);");
                        db.execSQL("INSERT INTO TableVer ( id, tableName, tableType, tableVer, tableExtra ) VALUES ( 1, 'AlamatRects', 2, 1, NULL ),( 2, 'Audio', 1, 1, NULL ),( 3, 'AyeDarJabe', 2, 1, NULL ),( 4, 'AyeMatn', 3, 1, 'quran' ),( 5, 'AyeRects', 1, 1, NULL ),( 6, 'backgroundColors', 1, 1, NULL ),( 7, 'BookMarks', 2, 1, NULL ),( 8, 'en_shakir', 3, 1, 'translate' ),( 9, 'Explanation_Name', 1, 1, NULL ),( 10, 'fa_almizaan', 3, 1, 'tafsir' ),( 11, 'fa_ansarian', 3, 1, 'translate' ),( 12, 'fa_bahrampour', 3, 1, 'translate' ),( 13, 'fa_fooladvand', 3, 1, 'translate' ),( 14, 'fa_makarem', 3, 1, 'translate' ),( 15, 'FalseQuizAnswers', 2, 1, NULL ),( 16, 'glyphs', 1, 1, NULL ),( 17, 'hefzproject', 2, 1, NULL ),( 18, 'hefzprojectTypes', 1, 1, NULL ),( 19, 'Hizb', 1, 1, NULL ),( 20, 'Jabeha', 1, 1, NULL ),( 21, 'Joz', 1, 1, NULL ),( 22, 'Maani', 3, 1, 'maani' ),( 23, 'logMoroor', 2, 1, NULL ),( 24, 'Qari', 1, 1, NULL ),( 25, 'Questions', 2, 1, NULL ),( 26, 'Quiz', 2, 1, NULL ),( 27, 'Search_arabic', 3, 1, NULL ),( 28, 'Settings', 2, 1, NULL ),( 29, 'SubjectName', 1, 1, NULL ),( 30, 'Subjects', 1, 1, NULL ),( 31, 'sure', 1, 1, NULL ),( 32, 'Translators', 1, 1, NULL ),( 33, 'TrueQuizAnswers', 2, 1, NULL ),( 34, 'users', 1, 1, NULL ),( 35, 'TableVer', 1, 1, NULL );");
                    } catch (SQLException e) {
                        Log.e("UserDb", "Migration case 5 failed", e);
                    }

                // Adds NextDate and sets it to the upgrade moment for every existing verse, so all
                // of them are due at once; it then drops a fixed list of tables from this file.
                case 6:
                    try {
                        db.execSQL("ALTER TABLE AyeDarJabe ADD COLUMN NextDate TEXT");
                        Date now = new Date();
                        // The timestamp is concatenated into the SQL because execSQL is called
                        // here without bound arguments.
                        db.execSQL("update AyeDarJabe set NextDate = '" + dateTimeFormat.format(now) + "'");
                        List<String> tables = Arrays.asList("Audio", "AyeMatn", "AyeRects", "backgroundColors", "en_shakir", "Explanation_Name",
                                "fa_almizaan", "fa_ansarian", "fa_bahrampour", "fa_fooladvand", "fa_makarem", "glyphs",
                                "hefzprojectTypes", "Hizb", "Maani", "Qari", "Search_arabic", "SubjectName", "Subjects", "sure", "Translators", "users");
                        for (String table : tables) {
                            db.execSQL("DROP TABLE IF EXISTS " + table);
                        }
                    } catch (SQLException e) {
                        Log.e("UserDb", "Migration case 6 failed", e);
                    }

                // Recreates Jabeha with seven levels whose days column holds 0, 1, 2, 4, 8, 15 and
                // 30, the values case 12 later copies into Boxes.
                case 7:
                case 8:
                    try {
                        db.execSQL("DROP TABLE IF EXISTS Jabeha");
                        db.execSQL("CREATE TABLE Jabeha (id INTEGER PRIMARY KEY, Number INT,jonvan TEXT,days INT)");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('1','1','سطح 1','0')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('2','2','سطح 2','1')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('3','3','سطح 3','2')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('4','4','سطح 4','4')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('5','5','سطح 5','8')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('6','6','سطح 6','15')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('7','7','سطح 7','30')");
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                // Clears every saved quiz, leaving the Quiz table itself in place.
                case 9:
                case 10:
                    try {
                        db.execSQL("DELETE FROM Quiz");
                    } catch (SQLException ignored) {
                    }
                // Adds server linkage columns and creates the notes, highlight, highlight-category
                // and bookmark tables; bookmark's ayeid is the primary key, so one verse can be
                // bookmarked only once.
                case 11:
                    try {
                        db.execSQL("ALTER TABLE AyeDarJabe ADD COLUMN server_id INTEGER");
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN is_online INTEGER;");
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN server_project_id INTEGER;");
                        db.execSQL("CREATE TABLE notes (note_id INTEGER PRIMARY KEY AUTOINCREMENT, ayeid INTEGER, note_text TEXT, created_at TEXT)");
                        db.execSQL("CREATE TABLE highlight_categories (category_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, color TEXT)");
                        db.execSQL("CREATE TABLE highlights (highlight_id INTEGER PRIMARY KEY AUTOINCREMENT, glyph_id INTEGER, ayeid INTEGER, category_id INTEGER, page INTEGER)");
                        db.execSQL("CREATE TABLE bookmark (ayeid INTEGER PRIMARY KEY)");

                        // Seeds three highlight categories, pairing categories[i] with colors[i]
                        // by index, so both arrays must keep the same length.
                        String[] categories = {"ضعیف", "فراموش شده", "نیاز به دقت"};
                        String[] colors = {"#F29393", "#EBDC78", "#94D594"};
                        for (int i = 0; i < categories.length; i++) {
                            ContentValues values = new ContentValues();
                            values.put("title", categories[i]);
                            values.put("color", colors[i]);
                            db.insert("highlight_categories", null, values);
                        }
                    } catch (SQLException ignored) {
                    }
                // Moves the box intervals from Jabeha into hefzproject.Boxes, then drops Jabeha.
                case 12:
                    Log.e("run 12", "start");
                    try {
                        db.execSQL("ALTER TABLE hefzproject ADD COLUMN Boxes TEXT");
                        // ORDER BY Number keeps the JSON array in box order, so index i of the
                        // array holds box i+1's day count.
                        try (Cursor cursor = db.rawQuery("SELECT Number, days FROM Jabeha ORDER BY Number", null)) {
                            JSONArray jsonArray = new JSONArray();
                            if (cursor.moveToFirst()) {
                                do {
                                    int days = cursor.getInt(cursor.getColumnIndexOrThrow("days"));
                                    jsonArray.put(days);
                                } while (cursor.moveToNext());
                            }
                            String boxesJson = jsonArray.toString();
                            Log.e("UserDb", "Migrated boxes: " + boxesJson);
                            ContentValues values = new ContentValues();
                            values.put("Boxes", boxesJson);
                            // A null where clause updates every project, so all existing projects
                            // get the same array.
                            db.update("hefzproject", values, null, null);
                        }
                        // Skipped when any earlier statement in this block throws, since control
                        // jumps to the catch.
                        db.execSQL("DROP TABLE IF EXISTS Jabeha");
                    } catch (SQLException e) {
                        Log.e("SQLException 12", e.getMessage());
                    }
                // Cases 13 and 14 only log and fall through to 15.
                case 13:
                    Log.e("onUpgrade", "Applying changes for version 13 to 14");
                case 14:
                    Log.e("onUpgrade", "Applying changes for version 14 to 15");
                // The column check inside addInPageColumn lets this step run again without adding
                // inPage twice.
                case 15:
                    Log.e("onUpgrade", "Applying changes for version 15 to 16");
                    try {
                        addInPageColumn(db);
                    } catch (SQLException e) {
                        Log.e("UserDb", "Quiz inPage migration failed", e);
                    }
            }
        }
    }

    /**
     * Returns "" when the project row is missing, but null when the row exists with a NULL
     * qariidlist; it uses the shared handle without opening it.
     */
    public final String getQariIdList(int projectId) {
        String idlist = "";
        try (Cursor cursor = database.rawQuery("select qariidlist from hefzproject where id= " + projectId, null)) {
            if (cursor.moveToFirst()) {
                idlist = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idlist;
    }

    /**
     * Writes Settings row 1 through the shared handle, so an earlier openWritableDatabase call is
     * required.
     */
    public final void updateDisplaySettings(int showAye, int showTranslation) {
        ContentValues values = new ContentValues();
        values.put("showayestate", showAye);
        values.put("showtarjome", showTranslation);
        database.update("Settings", values, "id=1", null);
    }

    /**
     * Appends verses to an existing project in box 1, due immediately; the caller supplies the
     * resulting total as newAyeCount, since nothing here counts rows.
     */
    public final void addAyesToProject(ArrayList<Verse> newVerses, int projectId, int newAyeCount) {
        openWritableDatabase();
        String currentDate = dateTimeFormat.format(new Date());
        // These rows set no server_id, unlike those from insertProject, so the column is left
        // NULL.
        for (int i = 0; i < newVerses.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("AyeId", newVerses.get(i).id);
            values.put("ProjectId", projectId);
            values.put("Date", "");
            values.put("NextDate", currentDate);
            values.put("JabeId", 1);
            database.insert("AyeDarJabe", null, values);
        }
        ContentValues projectValues = new ContentValues();
        projectValues.put("ayecount", newAyeCount);
        // The where clause matches only this project's row; with no match, nothing is updated.
        database.update("hefzproject", projectValues, "id=" + projectId, null);
    }

    /**
     * Builds a Project from hefzproject by column position, so the Java mapping depends on the
     * table's physical column order; a missing row returns an empty Project.
     */
    public final Project getProject(int projectId) {
        openWritableDatabase();
        Log.e("getOneHefz", "pid " + projectId);
        Project project = new Project();
        try (Cursor cursor = database.rawQuery("select * from hefzproject where id=" + projectId, null)) {
            if (cursor.moveToFirst()) {
                // Several getString and getInt calls discard their results and only read the
                // column.
                project.id = cursor.getInt(0);
                project.name = cursor.getString(1);
                project.status = cursor.getInt(2);
                project.ownerId = cursor.getInt(3);
                cursor.getString(4);
                project.boxes = cursor.getString(5);
                project.type = cursor.getInt(6);
                cursor.getInt(7);
                cursor.getInt(8);
                project.progress = cursor.getDouble(9);
                project.startPage = cursor.getInt(10);
                project.endPage = cursor.getInt(11);
                cursor.getString(12);
                project.loadCount = cursor.getInt(13);
                project.rank = cursor.getInt(14);
                // Default intervals, kept when Boxes cannot be parsed at all.
                int[] boxes = {0, 1, 2, 4, 8, 15, 30};
                String boxesStr = cursor.getString(cursor.getColumnIndexOrThrow("Boxes"));
                // When the JSON is valid but an element is not an integer, the loop stops at that
                // element and later slots stay 0.
                if (boxesStr != null && !boxesStr.isEmpty()) {
                    try {
                        // Boxes holds day intervals per box; for example "[0,1,3]" gives a
                        // three-box project whose box 3 waits three days.
                        JSONArray boxesArray = new JSONArray(boxesStr);
                        boxes = new int[boxesArray.length()];
                        for (int i = 0; i < boxesArray.length(); i++) {
                            boxes[i] = boxesArray.getInt(i);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    // A NULL or empty Boxes value is written back as the default, so later reads
                    // find it set.
                    ContentValues values = new ContentValues();
                    values.put("Boxes", "[0,1,2,4,8,15,30]");
                    database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(projectId)});
                }
                project.boxSizes = boxes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return project;
    }

    /**
     * Clears the flag that calculateProjectAverage sets to 1 after it stores a fresh jabeavg.
     */
    public final void markAverageNotCalced(int projectId) {
        openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isAvgCalced", 0);
        database.update("hefzproject", values, "id=" + projectId, null);
    }

    /**
     * Computes a weighted box score from the project's average and minimum JabeId, stores it as
     * jabeavg with isAvgCalced 1, and returns it.
     */
    public final double calculateProjectAverage(int projectId, int ayeCount) {
        openWritableDatabase();
        double jabeAvg = 0;
        // Aggregates over the project's AyeDarJabe rows; with no rows, avg reads back as 0, which
        // the check below turns into a 0 score.
        try (Cursor cursor = database.rawQuery("select avg(JabeId) , min(JabeId) from AyeDarJabe where ProjectId = " + projectId, null)) {
            if (cursor.moveToFirst()) {
                double averageJabeId = cursor.getDouble(0);
                int minJabeId = cursor.getInt(1);
                // Example with ayeCount 10, average 3 and minimum 2: 70/10*3 = 21 plus 30*4/100 =
                // 1.2, giving 22.2 before the division below.
                jabeAvg = (70.0D / ayeCount) * averageJabeId + (30.0D * minJabeId * minJabeId / (ayeCount * ayeCount));
                // An average of 1 or less means every verse is still in box 1, so the score is
                // forced to 0.
                if (averageJabeId <= 1) {
                    jabeAvg = 0;
                }
                // Scales the score down by ten, so the example above stores 2.22.
                jabeAvg = jabeAvg / 10.0D;
                ContentValues values = new ContentValues();
                values.put("jabeavg", jabeAvg);
                values.put("isAvgCalced", 1);
                database.update("hefzproject", values, "id=" + projectId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jabeAvg;
    }

    /**
     * Records one review of a verse: it updates its AyeDarJabe row, stamps the project's LastDate
     * and appends a MoroorLog row; getAverageState later averages those rows.
     */
    public final void recordReview(Verse verse, int newJabeId, int projectId, int state, int daysToNextReview) {
        openWritableDatabase();
        Date now = new Date();
        String currentDate = dateTimeFormat.format(now);
        ContentValues values = new ContentValues();
        values.put("JabeId", newJabeId);
        values.put("Date", currentDate);
        // NextDate is only changed when verse.isBookmarked is true; otherwise the verse keeps its
        // previous next-review time.
        if (verse.isBookmarked) {
            String nextDate = currentDate;
            // When newJabeId is 0 or less, the next review is set to now; otherwise it lands on
            // midnight daysToNextReview days ahead.
            if (newJabeId > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.DAY_OF_MONTH, daysToNextReview);
                // With daysToNextReview 4, the verse becomes due at 00:00:00 four days later, so
                // countDueAyes counts it from the start of that day.
                nextDate = dateFormat.format(calendar.getTime()) + " 00:00:00";
            }
            values.put("NextDate", nextDate);
        }
        values.put("State", state);
        // The row is located by verse.surah, used here as the AyeDarJabe row id, while the log
        // below stores verse.id as AyeId; removeAyesFromProject uses the same pairing.
        database.update("AyeDarJabe", values, "id = ?", new String[]{String.valueOf(verse.surah)});
        ContentValues projectValues = new ContentValues();
        projectValues.put("LastDate", currentDate);
        database.update("hefzproject", projectValues, "id=" + projectId, null);
        ContentValues logValues = new ContentValues();
        logValues.put("AyeId", verse.id);
        logValues.put("State", state);
        logValues.put("ProjectId", projectId);
        logValues.put("NewJabeId", newJabeId);
        logValues.put("Date", currentDate);
        // Every call appends one log row; nothing here removes old rows except
        // removeAyesFromProject.
        database.insert("MoroorLog", null, logValues);
    }

    /**
     * Replaces a project's box intervals: online projects send them to the server and report
     * through the Refreshable callback, and offline ones are updated locally in one transaction,
     * which then calls listener.onSuccess or onFailure.
     */
    public final void syncBoxes(int projectId, int[] newBoxes, String token, LoadingListener listener) {
        JSONArray jsonArray = new JSONArray();
        for (int box : newBoxes) {
            jsonArray.put(box);
        }
        String boxesJson = jsonArray.toString();
        // Only the offline branch writes Boxes here; what the online request does with boxesJson
        // is left to RequestCallbackHandler.
        if (isOnline(projectId)) {
            Refreshable callback = new Refreshable(9, listener);
            try {
                JSONObject params = new JSONObject();
                params.put("uid", token);
                params.put("projectId", getServerProjectId(projectId));
                // The array is rebuilt from the JSON text so the request carries a JSON array, not
                // a string.
                params.put("boxes", new JSONArray(boxesJson));
                // The request gets both a success handler and an error dispatcher built on the
                // same Refreshable, so each outcome reaches the listener through it.
                new ApiRequest(context).sendRequest(
                        false,
                        ApiUrls.BOXES_URL,
                        1,
                        params,
                        new RequestCallbackHandler(this, boxesJson, projectId, callback),
                        new CallbackDispatcher(11, callback),
                        false
                );
            } catch (JSONException e) {
                // Building the JSON parameters can throw JSONException, which ends in the failure
                // callback without sending any request.
                callback.onFailure();
            }
        } else {
            openWritableDatabase();
            // Grouping the verse moves and the Boxes update lets a failure roll all of them back
            // together.
            database.beginTransaction();
            try {
                // Reads the stored intervals before they are overwritten, since the reschedule
                // needs the old day counts.
                int[] oldBoxes = getBoxes(projectId);
                int oldLength = oldBoxes.length;
                int newLength = newBoxes.length;
                // Verses in boxes that no longer exist move to the new last box with a rescheduled next date.
                if (newLength < oldLength && !isOnline(projectId)) {
                    // The last remaining box's interval becomes the reference for shifting the
                    // dates of the moved verses.
                    int firstNewBoxValue = newBoxes[newLength - 1];
                    // Selects only verses sitting in boxes beyond the new count, that is JabeId
                    // greater than newLength.
                    try (Cursor cursor = database.rawQuery(
                            "SELECT id, JabeId FROM AyeDarJabe WHERE ProjectId = ? AND JabeId > ?",
                            new String[]{String.valueOf(projectId), String.valueOf(newLength)}
                    )) {
                        if (cursor.moveToFirst()) {
                            do {
                                int ayeId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                                int jabeId = cursor.getInt(cursor.getColumnIndexOrThrow("JabeId"));
                                // A JabeId beyond the old box count has no old interval to look
                                // up, so such rows are left unchanged.
                                if (jabeId <= oldLength) {
                                    int oldBoxValue = oldBoxes[jabeId - 1];
                                    // Example: old [0,1,2,4,8,15,30] and new [0,1,2,4,8]; a verse
                                    // in box 7 gives 30 - 8 = 22, so NextDate becomes now minus 22
                                    // days and the verse moves to box 5.
                                    int days = oldBoxValue - firstNewBoxValue;
                                    Calendar calendar = Calendar.getInstance();
                                    // Subtracting puts NextDate in the past, so the moved verse
                                    // counts as due at once in countDueAyes.
                                    calendar.add(Calendar.DAY_OF_YEAR, -days);
                                    String newNextDate = dateTimeFormat.format(calendar.getTime());
                                    ContentValues values = new ContentValues();
                                    // JabeId is 1-based, so newLength is the new last box.
                                    values.put("JabeId", newLength);
                                    values.put("NextDate", newNextDate);
                                    database.update("AyeDarJabe", values, "id = ?", new String[]{String.valueOf(ayeId)});
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                }
                // Written inside the same transaction, after the verse moves.
                ContentValues values = new ContentValues();
                values.put("Boxes", boxesJson);
                database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(projectId)});
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                // Ending without setTransactionSuccessful rolls back every change made in this
                // call before the failure is reported.
                database.endTransaction();
                listener.onFailure();
                return;
            } catch (Throwable e) {
                // Any other exception also rolls back, then propagates unchanged to the caller.
                database.endTransaction();
                throw e;
            }
            // Commits, because setTransactionSuccessful was called on the normal path.
            database.endTransaction();
            listener.onSuccess();
        }
    }

    /**
     * Opens the shared handle itself before writing QariId to Settings row 1.
     */
    public final void updateQari(int qariId) {
        openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("QariId", qariId);
        database.update("Settings", values, "id=1", null);
    }

    /**
     * Unlike updateQari, this writes through the shared handle without opening it first.
     */
    public final void updateTranslation(int translateId) {
        ContentValues values = new ContentValues();
        values.put("TranslateId", translateId);
        database.update("Settings", values, "id=1", null);
    }

    /**
     * Counts the project's verses whose NextDate is at or before now; the result is shown as
     * memberCount by getProjects.
     */
    public final int countDueAyes(int projectId) {
        int count = 0;
        Date now = new Date();
        String currentDate = dateTimeFormat.format(now);
        // The <= compares text, which matches time order only because NextDate and currentDate
        // share the zero-padded "yyyy-MM-dd HH:mm:ss" layout.
        try (Cursor cursor = database.rawQuery(
                "SELECT count(*) FROM AyeDarJabe a left outer JOIN hefzproject d on a.ProjectId = d.id where a.ProjectId = ? And a.NextDate <= ?",
                new String[]{projectId + "", currentDate}
        )) {
            // A count(*) query always returns one row, so on success count is the real total, and
            // it stays 0 only if the query throws.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Lists projects, filtered by a substring of onvan when projectName is non-empty; sortField
     * and sortDirection are inserted verbatim into ORDER BY.
     */
    public final ArrayList<Project> getProjects(String projectName, String sortDirection, String sortField) {
        openWritableDatabase();
        String query = "select * from hefzproject";
        String[] queryArgs = null;
        // An empty name means no filter; a null name throws before the query runs.
        if (!projectName.isEmpty()) {
            query += " where onvan like ?";
            queryArgs = new String[]{"%" + projectName + "%"};
        }
        // The sort text is not bound as an argument, so it must be a valid column and direction.
        query += " order by " + sortField + " " + sortDirection;
        ArrayList<Project> projects = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(query, queryArgs)) {
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                // Moves the cursor by index for every row from 0 to count - 1.
                cursor.moveToPosition(i);
                Project project = new Project();
                project.id = cursor.getInt(0);
                project.name = cursor.getString(1);
                cursor.getString(4);
                project.boxes = cursor.getString(5);
                project.type = cursor.getInt(6);
                project.progress = cursor.getDouble(9);
                project.startPage = cursor.getInt(10);
                project.endPage = cursor.getInt(11);
                cursor.getString(12);
                project.loadCount = cursor.getInt(13);
                project.rank = cursor.getInt(14);
                // Parsed the same way as in getProject, with whitespace trimmed and the default
                // written back for a NULL or empty value.
                int[] boxes = {0, 1, 2, 4, 8, 15, 30};
                String boxesStr = cursor.getString(cursor.getColumnIndexOrThrow("Boxes"));
                if (boxesStr != null && !boxesStr.isEmpty()) {
                    try {
                        JSONArray boxesArray = new JSONArray(boxesStr.trim());
                        boxes = new int[boxesArray.length()];
                        for (int j = 0; j < boxesArray.length(); j++) {
                            boxes[j] = boxesArray.getInt(j);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    ContentValues values = new ContentValues();
                    values.put("Boxes", "[0,1,2,4,8,15,30]");
                    database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(project.id)});
                }
                project.boxSizes = boxes;
                toJalaliDate(project.boxes);
                // Runs one extra count query per project row.
                project.memberCount = countDueAyes(project.id);
                projects.add(project);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return projects;
    }

    /**
     * Saves a quiz, updating the row with the same range or page and question-type key when one
     * exists, otherwise inserting a new one.
     */
    public final void saveQuiz(QuizDetails quiz) {
        ContentValues values = new ContentValues();
        StringBuilder qTypes = new StringBuilder();
        // Builds the type key by appending "-" after each type, so [1, 3] becomes "1-3-"; the same
        // string is both the lookup value and the stored qtype.
        for (Integer type : quiz.getQuestionTypes()) {
            qTypes.append(type.intValue()).append("-");
        }
        // A pageId of 0 matches by start and end verse ids; any other value matches by page id
        // instead.
        try (Cursor cursor = quiz.getPageId() == 0
                ? database.rawQuery("select id from Quiz where startid = " + quiz.getStartId() + " and endid = " + quiz.getEndId() + " and qtype = ?",
                new String[]{qTypes.toString()})
                : database.rawQuery("select id from Quiz where pid = ? and qtype = ?",
                new String[]{String.valueOf(quiz.getPageId()), qTypes.toString()})) {
            // The values are filled before the branch because the same set serves both the update
            // and the insert.
            values.put("qtype", qTypes.toString());
            values.put("dateCreate", quiz.getCreateDate());
            values.put("onvan", quiz.getTitle());
            values.put("pid", quiz.getPageId());
            values.put("startid", quiz.getStartId());
            values.put("endid", quiz.getEndId());
            values.put("hastiming", quiz.hasTiming());
            values.put("time", quiz.getQuestionTime() + "");
            values.put("count", quiz.getQuestionCount());
            values.put("trueCount", quiz.getTrueCount());
            values.put("falseCount", quiz.getFalseCount());
            values.put("localOrGlobal", quiz.getLocalOrGlobal());
            values.put("manualOrAuto", quiz.getManualOrAuto());
            values.put("dateExpire", quiz.getDateExpire());
            values.put("cartOrPageOrElse", FilterMapper.ordinal(quiz.getCartOrPage()));
            // This column exists only after addInPageColumn has run.
            values.put("inPage", quiz.isInPage() ? 1 : 0);
            values.put("saveQuestions", quiz.getSaveQuestions());
            values.put("fullOrLimit", quiz.getFullOrLimit());
            values.put("finishClock", quiz.getFinishClockShamsi());
            values.put("remainTime", quiz.getTimeSpent());
            // Only the first matching row is updated; any other duplicates are left as they are.
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    database.update("Quiz", values, "id=" + cursor.getInt(0), null);
                }
            } else {
                // Reached only when no row matched the key.
                database.insert("Quiz", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first highlight on the given glyph, or null when there is none or the query
     * throws; fields are read by column position.
     */
    public final Highlight getHighlightByGlyph(int glyphId) {
        Highlight highlight = null;
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("highlights", null, "glyph_id=?",
                new String[]{String.valueOf(glyphId)}, null, null, null)) {
            if (cursor.moveToFirst()) {
                highlight = new Highlight();
                // Columns 0 and 4 are read but not stored on the Highlight.
                cursor.getInt(0);
                highlight.glyphId = cursor.getInt(1);
                highlight.ayeId = cursor.getInt(2);
                highlight.categoryId = cursor.getInt(3);
                cursor.getInt(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return highlight;
    }

    /**
     * Replaces the database file with the bundled asset, copying to a temporary file first so a
     * failed copy leaves the existing file untouched.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        File realDbFile = new File(this.databasePath + DATABASE_FILE);
        File tempDbFile = new File(this.databasePath + DATABASE_FILE + ".tmp");

        // Removes a leftover temporary file from an earlier interrupted copy.
        if (tempDbFile.exists()) {
            tempDbFile.delete();
        }
        Context ctx = this.context;

        // An IOException here propagates before anything is deleted, so the real file survives a
        // failed read or write.
        try (InputStream myInput = ctx.getAssets().open(DATABASE_FILE); FileOutputStream myOutput = new FileOutputStream(tempDbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
        // File.renameTo may not overwrite an existing target, so the old file is removed first.
        if (realDbFile.exists()) {
            realDbFile.delete();
        }
        // Stale journal side files from the old database must not be applied to the fresh copy.
        File walFile = new File(realDbFile.getPath() + "-wal");
        File shmFile = new File(realDbFile.getPath() + "-shm");
        if (walFile.exists()) walFile.delete();
        if (shmFile.exists()) shmFile.delete();
        // If the rename does not succeed, the asset is copied straight onto the real path and the
        // temporary file is removed.
        if (!tempDbFile.renameTo(realDbFile)) {
            try (InputStream myInput = ctx.getAssets().open(DATABASE_FILE);
                 FileOutputStream myOutput = new FileOutputStream(realDbFile)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            }
            tempDbFile.delete();
        }
    }

    /**
     * Returns every highlight category, reusing Stat: count holds category_id, name holds the
     * title and value holds the color.
     */
    public final ArrayList<Stat> getHighlightCategories() {
        ArrayList<Stat> categories = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query("highlight_categories", null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    Stat stat = new Stat();
                    // Read by position, in the column order that migration case 11 created.
                    stat.count = cursor.getInt(0);
                    stat.name = cursor.getString(1);
                    stat.value = cursor.getString(2);
                    categories.add(stat);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Returns a project's box intervals from hefzproject.Boxes, or the seven-value default when
     * the row is missing or the value cannot be parsed.
     */
    public final int[] getBoxes(int projectId) {
        openWritableDatabase();
        // The default stays in place for a missing row, a NULL or empty value, or text that is not
        // a JSON array.
        int[] boxes = {0, 1, 2, 4, 8, 15, 30};
        try (Cursor cursor = database.rawQuery("SELECT Boxes FROM hefzproject WHERE id = " + projectId, null)) {
            if (cursor.moveToFirst()) {
                String boxesStr = cursor.getString(cursor.getColumnIndexOrThrow("Boxes"));
                // syncBoxes indexes this array with JabeId - 1, so its length is the project's box
                // count.
                if (boxesStr != null && !boxesStr.isEmpty()) {
                    try {
                        JSONArray boxesArray = new JSONArray(boxesStr.trim());
                        boxes = new int[boxesArray.length()];
                        for (int i = 0; i < boxesArray.length(); i++) {
                            boxes[i] = boxesArray.getInt(i);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    // A NULL or empty value is written back as the default.
                    ContentValues values = new ContentValues();
                    values.put("Boxes", "[0,1,2,4,8,15,30]");
                    database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(projectId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boxes;
    }

    /**
     * Deletes the bookmark for one verse id; deleting one that does not exist changes nothing.
     */
    public final void removeBookmark(int verseId) {
        // Uses a fresh writable handle, so it does not depend on the shared field having been
        // opened.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("bookmark", "ayeid=?", new String[]{String.valueOf(verseId)});
    }

    /**
     * Removes the given verses' box rows and review log entries for this project; the caller
     * supplies the remaining total as newAyeCount.
     */
    public final void removeAyesFromProject(ArrayList<Verse> verses, int projectId, int newAyeCount) {
        openWritableDatabase();
        Iterator<Verse> iterator = verses.iterator();
        while (iterator.hasNext()) {
            Verse verse = iterator.next();
            // The AyeDarJabe row is matched by verse.surah, the same row id recordReview updates.
            database.delete("AyeDarJabe", "id = ?", new String[]{verse.surah + ""});
            // Log rows are matched by project and verse id, so this verse's entries in other
            // projects remain.
            database.delete("MoroorLog", "ProjectId = ? and AyeId = ?", new String[]{projectId + "", verse.id + ""});
        }
        ContentValues values = new ContentValues();
        values.put("ayecount", newAyeCount);
        database.update("hefzproject", values, "id=" + projectId, null);
    }

    /**
     * Returns this project's quizzes, newest dateCreate first; the quizType argument is placed in
     * LIMIT and caps how many rows come back.
     */
    public final ArrayList<QuizDetails> getQuizzes(int projectId, AppDatabaseHelper appDbHelper, int quizType) {
        ArrayList<QuizDetails> quizzes = new ArrayList<>();
        // A LIMIT of 0 returns no rows, and a negative value returns all of them in SQLite.
        String query = "SELECT * from Quiz  where pid = " + projectId + " order by dateCreate desc limit " + quizType;
        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    QuizDetails quiz = new QuizDetails();
                    quiz.setId(cursor.getInt(0));
                    quiz.setQuestionTypes(QuizDetails.parseQuestionTypes(cursor.getString(1)));
                    quiz.setCreateDate(cursor.getString(2));
                    quiz.setTitle(cursor.getString(3));
                    quiz.setPageId(cursor.getInt(4));
                    quiz.setStartId(cursor.getInt(5));
                    quiz.setEndId(cursor.getInt(6));
                    // Uses elements 1 and 2 of getUserInfo's result for both the start and end
                    // labels, so that array needs at least three elements.
                    String[] ayeInfo = appDbHelper.getUserInfo(quiz.getStartId());
                    quiz.setStartAyeText("آیه " + ayeInfo[2] + " " + ayeInfo[1]);
                    ayeInfo = appDbHelper.getUserInfo(quiz.getEndId());
                    quiz.setEndAyeText(ayeInfo[2] + " " + ayeInfo[1]);
                    quiz.setHasTiming(cursor.getInt(7) == 1);
                    quiz.setQuestionTime(cursor.getInt(8));
                    quiz.setQuestionCount(cursor.getInt(9));
                    quiz.setTrueCount(cursor.getInt(10));
                    quiz.setFalseCount(cursor.getInt(11));
                    quiz.setLocalOrGlobal(cursor.getInt(12));
                    quiz.setManualOrAuto(cursor.getInt(13));
                    quiz.setDateExpire(cursor.getString(14));
                    // A stored ordinal outside FilterMapper.values(4) is clamped to 0 instead of
                    // throwing on the array index.
                    int cartOrPage = cursor.getInt(15);
                    if (cartOrPage < 0 || cartOrPage >= FilterMapper.values(4).length) {
                        cartOrPage = 0;
                    }
                    quiz.setCartOrPage(FilterMapper.values(4)[cartOrPage]);
                    quiz.setSaveQuestions(cursor.getInt(16));
                    quiz.setFullOrLimit(cursor.getInt(17));
                    quiz.setFinishClockShamsi(cursor.getString(18));
                    quiz.setTimeSpent(cursor.getString(19));
                    // Position 20 relies on inPage being the last column, as ALTER TABLE in
                    // addInPageColumn appends it.
                    quiz.setInPage(cursor.getInt(20) == 1);
                    quiz.setUsedHelp(false);
                    quizzes.add(quiz);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quizzes;
    }

    /**
     * Adds Quiz.inPage once and remaps the old cartOrPageOrElse codes; it is static so onUpgrade
     * can call it with its own handle.
     */
    public static void addInPageColumn(SQLiteDatabase db) {
        boolean hasColumn = false;
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(Quiz)", null)) {
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    if ("inPage".equalsIgnoreCase(name)) {
                        hasColumn = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
        }
        // If the column already exists, the data remap is skipped as well, so rerunning cannot
        // shift the values twice.
        if (hasColumn) return;
        db.execSQL("ALTER TABLE Quiz ADD COLUMN inPage INT DEFAULT 0");
        // Old code 1 becomes inPage = 1 with code 0; this must run before the shift below, or rows
        // moved from 2 to 1 would be caught here too.
        db.execSQL("UPDATE Quiz SET inPage = 1, cartOrPageOrElse = 0 WHERE cartOrPageOrElse = 1");
        // Codes above 1 move down by one, for example 2 to 1 and 3 to 2; rows with code 0 keep it
        // with inPage 0 from the default.
        db.execSQL("UPDATE Quiz SET cartOrPageOrElse = cartOrPageOrElse - 1 WHERE cartOrPageOrElse > 1");
    }

}
