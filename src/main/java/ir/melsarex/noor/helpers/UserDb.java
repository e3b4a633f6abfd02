/*
 * Wraps a prepackaged SQLite file: on first construction the file is copied from the app's assets
 * into the databases directory, and onUpgrade then migrates it through chained version steps. The
 * other methods read and write Settings row 1, the Jabeha level table, Joz rows, hefzproject rows
 * with their AyeDarJabe verse rows and MoroorLog history, and saved Quiz rows. Every query goes
 * through the shared mydb field, so open() must run before any of them. Dates are stored as
 * "yyyy-MM-dd HH:mm:ss" strings, whose text order matches time order, so due checks compare them
 * as plain strings.
 */
package ir.melsarex.noor.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.melsarex.noor.Quiz.Utils.QuizPage;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.JabehaClass;
import ir.melsarex.noor.classes.Jozclass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class UserDb extends SQLiteOpenHelper {
    /**
     * Used both as the asset name to copy and as the file name under DB_PATH; it must equal the
     * name given to the superclass, or the helper would open a different file from the one copied.
     */
    public final String Name = "dbtest";

    //The Android's default system path of your application database.
    private static String DB_PATH = "";
    /**
     * Single shared instance handed out by getInstance; it is created lazily and never replaced.
     */
    private static UserDb mInstance = null;
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade with the version stored in the
     * file, so each schema change needs a matching case there.
     */
    private static final int DB_VERSION = 11;
    /**
     * Null until open() runs; every data method dereferences it directly.
     */
    public SQLiteDatabase mydb;
    private final Context mycontext;

    /**
     * Scratch list refilled by each insertAyeHainNewProject call; for types 3 and 4 it becomes the
     * caller's own list rather than a copy.
     */
    ArrayList<Integer> selecetedids = new ArrayList<>();
    /**
     * Fixed-width timestamp format; because fields run from largest to smallest and are
     * zero-padded, string comparisons such as NextDate <= now order correctly.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Date-only format; updateJabeOfAye appends " 00:00:00" to it so a computed NextDate falls at
     * midnight.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public UserDb(Context context) {
        super(context, "dbtest", null, DB_VERSION);
        // DB_PATH must be set before copyDataBase, because checkDataBase and copyDBFile build the
        // file path from it.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.mycontext = context;
        // The copy happens in the constructor, so the file exists before any getWritableDatabase
        // call from open().
        copyDataBase();
    }

    /**
     * Left empty because the tables come from the copied asset file rather than being created
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // With WAL turned off, SQLite uses a rollback journal on this connection and keeps no -wal
        // or -shm side files next to the database.
        super.onOpen(db);
        // disable Write-Ahead Logging
        db.disableWriteAheadLogging();
    }

    /**
     * The cases have no break until the last one, so an upgrade enters at the stored version and
     * runs every later step. For example, a file at version 6 runs the 6, 7/8 and 9/10 steps and
     * then stops. Only versions 3 and 5 through 10 have entry points, so any other old version
     * matches no case.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("newVersion > oldVersion", newVersion + " " + oldVersion);
        if (newVersion > oldVersion) {
            Log.e("newVersion > oldVersion", newVersion + " " + oldVersion);
            // update
            switch (oldVersion) {
                case 3:
                    // Remaps existing levels: any JabeId below 6 becomes 1, and higher ones drop
                    // by 4, so 7 becomes 3 and 5 becomes 1.
                    db.execSQL("update AyeDarJabe set JabeId = CASE WHEN JabeId<6 THEN 1 ELSE JabeId - 4 END");
                    // hefzproject ADD FIELDS
                    db.execSQL("ALTER TABLE hefzproject ADD COLUMN jabeavg REAL");
                    // The new columns are filled from the project's AyeDarJabe rows: jabeavg with
                    // their average JabeId, then ayecount with their row count.
                    db.execSQL("update hefzproject set jabeavg =  (select avg(JabeId) from AyeDarJabe where AyeDarJabe.ProjectId = hefzproject.id)");
                    db.execSQL("ALTER TABLE hefzproject ADD COLUMN ayecount INT");
                    db.execSQL("update hefzproject set ayecount =  (select count(*) from AyeDarJabe  where AyeDarJabe.ProjectId = hefzproject.id)");
                    // ALTER TABLE appends columns at the end, so jabeavg, ayecount, isAvgCalced
                    // and later qariidlist become columns 9 to 12, which getOneHefz and Gethefz
                    // read by position.
                    db.execSQL("ALTER TABLE hefzproject ADD COLUMN isAvgCalced INT DEFAULT 0");
                    db.execSQL("ALTER TABLE AyeDarJabe ADD COLUMN State INT");
                    db.execSQL("update AyeDarJabe set Date = '' ");
                case 5:
                    db.execSQL("ALTER TABLE hefzproject ADD COLUMN qariidlist TEXT");
                    db.execSQL("CREATE TABLE Joz (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , HasAudio INT DEFAULT 0,qariidlist TEXT);");
                    // Seeds exactly 30 rows (i runs from 1 to 30); on the fresh table,
                    // autoincrement gives them ids 1 to 30 with HasAudio 0 and a NULL qariidlist.
                    for (int i = 1; i < 31; i++) {
                        String str = "Insert into Joz (HasAudio) Values (0)";
                        db.execSQL(str);
                    }
                    db.execSQL("CREATE TABLE Quiz (id INTEGER PRIMARY KEY AUTOINCREMENT,qtype INT,dateCreate TEXT,onvan  TEXT,pid INT,startid INT,endid INT,hastiming INT,time  TEXT,count INT,trueCount  INT,falseCount INT,localOrGlobal INT,manualOrAuto  INT,dateExpire TEXT,cartOrPageOrElse INT,saveQuestions INT,fullOrLimit INT,finishClock TEXT,remainTime TEXT);");
                    db.execSQL("CREATE TABLE Questions (id INTEGER PRIMARY KEY AUTOINCREMENT,qType INT,qId INT,qText TEXT,qVariable INT,qAyeId INT,qExtra TEXT," +
                            "answer1Text  TEXT,answer2Text TEXT,answer3Text  TEXT,answer4Text  TEXT,answer1AyeId INT,answer2AyeId INT, answer3AyeId INT,answer4AyeId INT, trueAnswer INT,showWhat INT);");
                    db.execSQL("CREATE TABLE FalseQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT,qType INT,quizId INT,date TEXT,ayeId  INT);");
                    db.execSQL("CREATE TABLE TrueQuizAnswers (id INTEGER PRIMARY KEY AUTOINCREMENT,qType  INT,quizId INT,date TEXT,ayeId INT);");
                    db.execSQL("CREATE TABLE TableVer ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tableName  TEXT, tableType  INT, tableVer   INT, tableExtra TEXT);");
                    // Registers 35 table names with type and version numbers; this helper only
                    // writes the registry and does not read it.
                    db.execSQL("INSERT INTO TableVer ( id, tableName, tableType, tableVer, tableExtra ) VALUES " +
                            "( 1, 'AlamatRects', 2, 1, NULL ),( 2, 'Audio', 1, 1, NULL ),( 3, 'AyeDarJabe', 2, 1, NULL ),( 4, 'AyeMatn', 3, 1, 'quran' ),( 5, 'AyeRects', 1, 1, NULL ),( 6, 'backgroundColors', 1, 1, NULL ),( 7, 'BookMarks', 2, 1, NULL ),( 8, 'en_shakir', 3, 1, 'translate' ),( 9, 'Explanation_Name', 1, 1, NULL ),( 10, 'fa_almizaan', 3, 1, 'tafsir' ),( 11, 'fa_ansarian', 3, 1, 'translate' ),( 12, 'fa_bahrampour', 3, 1, 'translate' ),( 13, 'fa_fooladvand', 3, 1, 'translate' ),( 14, 'fa_makarem', 3, 1, 'translate' ),( 15, 'FalseQuizAnswers', 2, 1, NULL ),( 16, 'glyphs', 1, 1, NULL ),( 17, 'hefzproject', 2, 1, NULL )," +
                            "( 18, 'hefzprojectTypes', 1, 1, NULL ),( 19, 'Hizb', 1, 1, NULL ),( 20, 'Jabeha', 1, 1, NULL ),( 21, 'Joz', 1, 1, NULL ),( 22, 'Maani', 3, 1, 'maani' ),( 23, 'MoroorLog', 2, 1, NULL )," +
                            "( 24, 'Qari', 1, 1, NULL ),( 25, 'Questions', 2, 1, NULL ),( 26, 'Quiz', 2, 1, NULL ),( 27, 'Search_arabic', 3, 1, NULL ),( 28, 'Settings', 2, 1, NULL )," +
                            "( 29, 'SubjectName', 1, 1, NULL ),( 30, 'Subjects', 1, 1, NULL ),( 31, 'sure', 1, 1, NULL ),( 32, 'Translators', 1, 1, NULL )," +
                            "( 33, 'TrueQuizAnswers', 2, 1, NULL ),( 34, 'users', 1, 1, NULL ),( 35, 'TableVer', 1, 1, NULL );");
                case 6:
                    // Adds NextDate and sets it to the current timestamp on every existing row, so
                    // each existing verse row counts as due in GetCountOfCanMoroor right after
                    // upgrading.
                    db.execSQL("ALTER TABLE AyeDarJabe ADD COLUMN NextDate TEXT");

                    Date j = new Date();
                    // The timestamp is concatenated into the SQL; it has a fixed format with only
                    // digits, dashes, spaces and colons.
                    db.execSQL("update AyeDarJabe set NextDate = '" + dateFormat.format(j) + "'");

                    // Removes these tables from this file; after this step no method in this class
                    // reads any of them.
                    db.execSQL("DROP TABLE IF EXISTS Audio");
                    db.execSQL("DROP TABLE IF EXISTS AyeMatn");
                    db.execSQL("DROP TABLE IF EXISTS AyeRects");
                    db.execSQL("DROP TABLE IF EXISTS backgroundColors");
                    db.execSQL("DROP TABLE IF EXISTS en_shakir");
                    db.execSQL("DROP TABLE IF EXISTS Explanation_Name");
                    db.execSQL("DROP TABLE IF EXISTS fa_almizaan");
                    db.execSQL("DROP TABLE IF EXISTS fa_ansarian");
                    db.execSQL("DROP TABLE IF EXISTS fa_bahrampour");
                    db.execSQL("DROP TABLE IF EXISTS fa_fooladvand");
                    db.execSQL("DROP TABLE IF EXISTS fa_makarem");
                    db.execSQL("DROP TABLE IF EXISTS glyphs");
                    db.execSQL("DROP TABLE IF EXISTS hefzprojectTypes");
                    db.execSQL("DROP TABLE IF EXISTS Hizb");
                    db.execSQL("DROP TABLE IF EXISTS Maani");
                    db.execSQL("DROP TABLE IF EXISTS Qari");
                    db.execSQL("DROP TABLE IF EXISTS Search_arabic");
                    db.execSQL("DROP TABLE IF EXISTS SubjectName");
                    db.execSQL("DROP TABLE IF EXISTS Subjects");
                    db.execSQL("DROP TABLE IF EXISTS sure");
                    db.execSQL("DROP TABLE IF EXISTS Translators");
                    db.execSQL("DROP TABLE IF EXISTS users");

                case 7:
                case 8:
                    Log.e("run 8", " start ");
                    // Rebuilds Jabeha with seven fixed rows. A failure is logged and swallowed, so
                    // control still falls into the 9/10 step.
                    try {
                        db.execSQL("DROP TABLE IF EXISTS Jabeha");
                        // The id is set explicitly and equals Number, which is the same convention
                        // InsertNewJabe follows, so UpdateJabeDay's "id=" match hits the same row
                        // as Number.
                        db.execSQL("CREATE TABLE Jabeha (id INTEGER PRIMARY KEY, Number INT,jonvan TEXT,days INT)");

                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('1','1','سطح 1','0')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('2','2','سطح 2','1')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('3','3','سطح 3','2')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('4','4','سطح 4','4')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('5','5','سطح 5','8')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('6','6','سطح 6','15')");
                        db.execSQL("Insert Into Jabeha (id,Number,jonvan,days) VALUES('7','7','سطح 7','30')");
                    } catch (SQLException sql) {
                        Log.e("SQLException 8", " ");
                        sql.printStackTrace();
                    }
                case 9:
                case 10:
                    // clear the Quiz table
                    Log.e("run 10", " start ");
                    try {
                        // Removes every saved quiz; an SQL error is only logged and the upgrade
                        // still completes.
                        db.execSQL("DELETE FROM Quiz");
                    } catch (SQLException sql) {
                        Log.e("sql 10", sql.toString());
                    }
                    break;
            }
        }
    }

    /////////////// APP

    public void open() {
        // Assigns the shared handle used by every query method; calling any of them before this
        // throws NullPointerException.
        this.mydb = this.getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        // When open() was never called, nothing is closed, not even the superclass helper. mydb is
        // not reset, so open() must be called again before further queries.
        if (mydb != null) {
            this.mydb.close();
            super.close();
        }
    }

    private void copyDataBase() {
        // Copies only when the file is missing, so data already written on the device is never
        // overwritten by the asset.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening once makes the helper create the databases directory and an empty file
            // there, so the FileOutputStream in copyDBFile has a directory to write into. The copy
            // then replaces that empty file.
            this.getReadableDatabase();
            try {
                this.copyDBFile();
            } catch (IOException e) {

                // Wraps the IOException in an unchecked Error, so a failed copy aborts
                // construction instead of leaving a half-built helper.
                throw new Error("Error copying database");
            }
        }
    }

    //Check that the database exists here: /data/data/your package/databases/Da Name
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + Name);
        Log.e("exists", dbFile.exists() + "");
        return dbFile.exists();
    }

    //Copy the database from assets
    private void copyDBFile() throws IOException {
        // Streams the asset in 1024-byte chunks until read returns -1; for example, a 2500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        InputStream mInput = mycontext.getAssets().open(Name);
        OutputStream mOutput = new FileOutputStream(DB_PATH + Name);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public static UserDb getInstance(Context ctx) {

        // Uses the application context so the shared instance keeps no reference to the caller's
        // Context. The instance is not opened here, so open() is still required.
        if (mInstance == null) {
            mInstance = new UserDb(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /////////////// Settings

    public void updatewidthheighratio(final float widthratio, final float heightratio) {
        ContentValues cv = new ContentValues();
        cv.put("widthratio", widthratio);
        cv.put("heightratio", heightratio);
        // All settings writes target the single row with id 1.
        this.mydb.update("Settings", cv, "id=1", null);
    }

    public void updateQariId(final int newQariId) {
        ContentValues cv = new ContentValues();
        cv.put("QariId", newQariId);
        this.mydb.update("Settings", cv, "id=1", null);
    }

    public void updateTranslateId(final int newTranslateId) {
        ContentValues cv = new ContentValues();
        cv.put("TranslateId", newTranslateId);
        this.mydb.update("Settings", cv, "id=1", null);
    }

    public Float[] getwidthheighratio() {
        // Assumes Settings row 1 exists; if it does not, the cursor is empty and reading column 0
        // throws.
        Cursor cu = this.mydb.rawQuery("select widthratio,heightratio from Settings where id=1", null);
        cu.moveToPosition(0);
        Float[] widthheight = {(float) cu.getDouble(0), (float) cu.getDouble(1)};
        cu.close();
        return widthheight;
    }

    public void savedefaultshowsettings(final int showayestate, final int showtarjome) {
        ContentValues cv = new ContentValues();
        cv.put("showayestate", showayestate);
        cv.put("showtarjome", showtarjome);
        this.mydb.update("Settings", cv, "id=1", null);
    }

    public int getAudioState(int ProjectId) {
        Cursor c = this.mydb.rawQuery("select HasAudio from hefzproject where id=" + ProjectId, null);
        c.moveToPosition(0);
        int audiostate = c.getInt(0);
        c.close();
        return audiostate;
    }

    public void setAudioState(int ProjectId, int audiostate, String nameTable) {
        ContentValues cv = new ContentValues();
        cv.put("HasAudio", audiostate);
        // The table name is a parameter so the same HasAudio update serves both hefzproject and
        // Joz rows, which both have that column.
        this.mydb.update(nameTable, cv, "id=" + ProjectId, null);
    }

    public int[] getdefaultshowsettings() {
        int[] result = new int[2];
        // Reads columns 1 and 2 by position from "select *", so the result depends on the physical
        // column order of Settings rather than on column names.
        Cursor cu = this.mydb.rawQuery("select * from Settings where id=1", null);
        cu.moveToPosition(0);
        result[0] = cu.getInt(1);
        result[1] = cu.getInt(2);
        cu.close();
        return result;
    }

    /////////////// Jabeha

    public int maxofjabeha() {
        Cursor cu = this.mydb.rawQuery("SELECT MAX(Number) FROM Jabeha", null);
        cu.moveToPosition(0);
        int max = cu.getInt(0);
        cu.close();
        return max;
    }

    public void deleteNJabe(final int n) {
        // Removes the n rows with the highest ids. For example, with ids 1 to 7 and n = 2, rows 6
        // and 7 are deleted.
        this.mydb.execSQL("delete from Jabeha where id IN (SELECT id from Jabeha order by id desc limit ?) ", new Object[]{n});
    }

    public void deleteOneJabe(final int id) {
        this.mydb.delete("Jabeha", "id=" + id, null);
    }

    public void deleteOneQuiz(final int id) {
        this.mydb.delete("Quiz", "id=" + id, null);
    }

    public Integer[] GetDaysOfJabeha() {
        // No ORDER BY is given, so the array follows whatever row order SQLite returns rather than
        // a guaranteed level order.
        Cursor cu = this.mydb.rawQuery("SELECT days from Jabeha", null);

        Integer[] result = new Integer[cu.getCount()];
        for (int i = 0; i < cu.getCount(); i++) {
            cu.moveToPosition(i);
            result[i] = cu.getInt(0);
        }
        cu.close();
        return result;
    }

    public void InsertNewJabe(final int number, final int days) {
        ContentValues cv = new ContentValues();
        // id and Number get the same value, so UpdateJabeDay can address the row by number. A
        // duplicate number makes SQLiteDatabase.insert fail and return -1 without adding a row.
        cv.put("id", number);
        cv.put("Number", number);
        cv.put("jonvan", "سطح " + number);
        cv.put("days", days);
        this.mydb.insert("Jabeha", null, cv);
    }

    public void UpdateJabeDay(final int number, final int days) {
        ContentValues cv = new ContentValues();
        cv.put("days", days);
        this.mydb.update("Jabeha", cv, "id=" + number, null);
    }

    public ArrayList<JabehaClass> GetJabeha() {
        ArrayList<JabehaClass> jabelist = new ArrayList<>();
        jabelist.clear();
        // Columns are read by position in the order created in the Jabeha rebuild: id, Number,
        // jonvan, days.
        Cursor cu = this.mydb.rawQuery("select * from Jabeha", null);
        cu.moveToPosition(0);
        for (int i = 0; i < cu.getCount(); i++) {
            cu.moveToPosition(i);
            JabehaClass jc = new JabehaClass();
            jc.setId(cu.getInt(0));
            jc.setJNumber(cu.getInt(1));
            jc.setOnvan(cu.getString(2));
            jc.setJdays(cu.getInt(3));
            jabelist.add(jc);
        }
        cu.close();
        return jabelist;
    }

    /////////////// Joz

    public ArrayList<Jozclass> GetJozlist() {
        ArrayList<Jozclass> jozclassArrayList = new ArrayList<>();
        // Positions follow the Joz table layout: id, HasAudio, qariidlist.
        Cursor cursor = this.mydb.rawQuery("select * from Joz", null);
        jozclassArrayList.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Jozclass j = new Jozclass();
            j.setID(cursor.getInt(0));
            j.setAudiostate(cursor.getInt(1));
            j.setQariDownloadedList(cursor.getString(2));
            jozclassArrayList.add(j);
        }
        cursor.close();
        return jozclassArrayList;
    }

    /////////////// Qari list

    public void setHefzProjectQList(int ProjectId, final String qlist, String tableName) {
        ContentValues cv = new ContentValues();
        cv.put("qariidlist", qlist);
        // Replaces the whole bracketed id list; AddQariToQariListOfproject and
        // DeleteQariFromQariListOfproject edit single entries instead.
        this.mydb.update(tableName, cv, "id=" + ProjectId, null);
    }

    public String getHefzProjectQList(int ProjectId, String tableName) {
        String result = "";
        // Returns the raw list string, which is null when the column is NULL (for example, Joz
        // rows before any id is added). A missing id leaves the cursor empty, and the read throws.
        Cursor cu = this.mydb.rawQuery("select qariidlist from " + tableName + " where id= " + ProjectId, null);
        cu.moveToPosition(0);
        result = cu.getString(0);
        cu.close();
        return result;
    }

    /////////////// HEFZ

    public boolean deleteonehefz(final int projectid) {
        // Child rows in AyeDarJabe and MoroorLog are removed first. The return value reflects only
        // whether the hefzproject row itself was deleted.
        this.mydb.delete("AyeDarJabe", "ProjectId=" + projectid, null);
        this.mydb.delete("MoroorLog", "ProjectId=" + projectid, null);
        return this.mydb.delete("hefzproject", "id=" + projectid, null) > 0;
    }

    public void DeleteAyeListFromHifz(final List<Ayeclass> ayes, int ProjectId, int LastCount) {
        for (Ayeclass ayeclass : ayes) {
            // AyeDarJabe rows are removed by their own row id (getID), while MoroorLog rows are
            // matched by verse id (getAyeid), so both values must be set on each Ayeclass.
            this.mydb.delete("AyeDarJabe", "id = ?", new String[]{"" + ayeclass.getID()});
            this.mydb.delete("MoroorLog", "ProjectId = ? and AyeId = ?", new String[]{"" + ProjectId, "" + ayeclass.getAyeid()});
        }
        ContentValues cv = new ContentValues();
        // ayecount is set to the caller's LastCount rather than recounted from AyeDarJabe.
        cv.put("ayecount", LastCount);
        this.mydb.update("hefzproject", cv, "id=" + ProjectId, null);
    }

    public void edithefzonvan(final int id, final String newname) {
        ContentValues cv = new ContentValues();
        cv.put("onvan", newname);
        this.mydb.update("hefzproject", cv, "id=" + id, null);
    }

    public Hefzhaclass getOneHefz(final int id) {
        Hefzhaclass s = new Hefzhaclass();
        // Reads all 13 columns by position; positions 9 to 12 are the columns appended by the
        // upgrade steps. A missing id leaves the cursor empty, and the first read throws.
        Cursor cu = this.mydb.rawQuery("select * from hefzproject where id=" + id, null);
        cu.moveToPosition(0);
        s.setID(cu.getInt(0));
        s.setName(cu.getString(1));
        s.setFirstayeid(cu.getInt(2));
        s.setLastayeid(cu.getInt(3));
        s.setStartDate(cu.getString(4));
        s.setLastDate(cu.getString(5));
        s.setType(cu.getInt(6));
        s.setImagestate(cu.getInt(7));
        s.setAudiostate(cu.getInt(8));
        s.setJabeavg(cu.getDouble(9));
        s.setAyecount(cu.getInt(10));
        s.setIsAvgCalced(cu.getInt(11));
        s.setQariDownloadedList(cu.getString(12));
        cu.close();
        return s;
    }

    public ArrayList<Hefzhaclass> GethefzForZaeefList() {
        // Lowest jabeavg comes first. Each row's LastDate is also converted to a Shamsi string
        // through MiladiToShamsiDate.
        Cursor cu = this.mydb.rawQuery("select * from hefzproject order by jabeavg asc", null);
        ArrayList<Hefzhaclass> hefzhaclassArrayList = new ArrayList<>();

        PersianDate pd = new PersianDate();
        for (int i = 0; i < cu.getCount(); i++) {
            cu.moveToPosition(i);
            Hefzhaclass hefzhaclassobject = new Hefzhaclass();
            hefzhaclassobject.setID(cu.getInt(0));
            hefzhaclassobject.setName(cu.getString(1));
            hefzhaclassobject.setStartDate(cu.getString(4));
            hefzhaclassobject.setLastDate(cu.getString(5));
            hefzhaclassobject.setType(cu.getInt(6));
            hefzhaclassobject.setJabeavg(cu.getDouble(9));
            hefzhaclassobject.setAyecount(cu.getInt(10));
            hefzhaclassobject.setIsAvgCalced(cu.getInt(11));
            hefzhaclassobject.setQariDownloadedList(cu.getString(12));
            hefzhaclassobject.setShamsiDate(MiladiToShamsiDate(hefzhaclassobject.getLastDate()));
            hefzhaclassArrayList.add(hefzhaclassobject);
        }
        cu.close();
        return hefzhaclassArrayList;
    }

    public ArrayList<Hefzhaclass> Gethefz(final String name, Boolean sureliste) {
        Cursor cu;
        // An empty name with sureliste limits the result to Type 3 or 4, the two types that
        // insertAyeHainNewProject fills from a caller-supplied id list. A non-empty name ignores
        // sureliste and matches onvan as a substring, passed as a bound argument.
        if (name.equals("") && sureliste)
            cu = this.mydb.rawQuery("select * from hefzproject where Type =3 Or Type=4 order by jabeavg asc, LastDate asc", null);
        else if (name.equals("") && !sureliste)
            cu = this.mydb.rawQuery("select * from hefzproject order by jabeavg asc, LastDate asc", null);
        else
            cu = this.mydb.rawQuery("select * from hefzproject where onvan like ? order by jabeavg asc, LastDate asc", new String[]{"%" + name + "%"});
        ArrayList<Hefzhaclass> hefzhaclassArrayList = new ArrayList<>();

        PersianDate pd = new PersianDate();
        for (int i = 0; i < cu.getCount(); i++) {
            cu.moveToPosition(i);
            Hefzhaclass hefzhaclassobject = new Hefzhaclass();
            hefzhaclassobject.setID(cu.getInt(0));
            hefzhaclassobject.setName(cu.getString(1));
            hefzhaclassobject.setStartDate(cu.getString(4));
            hefzhaclassobject.setLastDate(cu.getString(5));
            hefzhaclassobject.setType(cu.getInt(6));
            hefzhaclassobject.setJabeavg(cu.getDouble(9));
            hefzhaclassobject.setAyecount(cu.getInt(10));
            hefzhaclassobject.setIsAvgCalced(cu.getInt(11));
            hefzhaclassobject.setQariDownloadedList(cu.getString(12));
            hefzhaclassobject.setShamsiDate(MiladiToShamsiDate(hefzhaclassobject.getLastDate()));
            // Runs one extra count query per project to attach the number of its verse rows that
            // are due now.
            hefzhaclassobject.setCanMoroorCount(GetCountOfCanMoroor(hefzhaclassobject.getID()));
            hefzhaclassArrayList.add(hefzhaclassobject);
        }
        cu.close();
        return hefzhaclassArrayList;
    }

    public int CountAyeInHifzMainPage() {
        // DISTINCT means a verse present in several projects is counted once.
        Cursor cu = this.mydb.rawQuery("select count(Distinct AyeId) from AyeDarJabe", null);
        cu.moveToPosition(0);
        int result = cu.getInt(0);
        cu.close();
        return result;
    }

    public void ChangeGradeOfAyeList(ArrayList<Ayeclass> _alist, int JabeId) {
        ContentValues cv = new ContentValues();
        cv.put("JabeId", JabeId);
        for (int i = 0; i < _alist.size(); i++) {
            // The same ContentValues is reused for every row, so all listed rows get the same
            // JabeId.
            mydb.update("AyeDarJabe", cv, " id= " + _alist.get(i).getID(), null);
        }
    }


    /**
     * Updates one AyeDarJabe row and appends a MoroorLog entry with the same timestamp. NextDate
     * changes only when iscorrect is true. For level 0 it becomes the current timestamp, so the
     * row stays due. Otherwise it moves to midnight jabeadd days ahead: done at 14:30 with jabeadd
     * 4, it becomes that date plus 4 days at 00:00:00. When iscorrect is false, the previous
     * NextDate is kept.
     */
    public void updateJabeOfAye(final int id, final int newJobeid, final int projectid, final int ayeid, final int state, final int jabeadd, final boolean iscorrect) {
        Date d = new Date();
        String mdate = dateFormat.format(d);
        ContentValues cv = new ContentValues();
        cv.put("JabeId", newJobeid);
        cv.put("Date", mdate);
        if (iscorrect) {
            String nextDate = mdate;
            if (newJobeid != 0) {
                Calendar intialDate = Calendar.getInstance();
                intialDate.setTime(d);
                intialDate.add(Calendar.DATE, jabeadd);
                nextDate = sdf.format(intialDate.getTime()) + " 00:00:00";
            }

            cv.put("NextDate", nextDate);
        }

        cv.put("State", state);
        mydb.update("AyeDarJabe", cv, " id= " + id, null);

        ContentValues cv2 = new ContentValues();
        cv2.put("AyeId", ayeid);
        cv2.put("State", state);
        cv2.put("ProjectId", projectid);
        cv2.put("NewJabeId", newJobeid);
        cv2.put("Date", mdate);
        mydb.insert("MoroorLog", null, cv2);
    }

    public void setAsFaramooshShode(final int id) {
        ContentValues cv = new ContentValues();
        cv.put("State", 0);
        // Changes only State; JabeId and NextDate keep their values.
        mydb.update("AyeDarJabe", cv, " id= " + id, null);
    }

    private String MiladiToShamsiDate(String miladiDate) {
        PersianDate pd = new PersianDate();
        // Reads year, month and day from fixed character positions, so the input must start with
        // "yyyy-MM-dd". A shorter string throws StringIndexOutOfBoundsException. The output is not
        // zero-padded, so a month of 3 appears as "3".
        int[] t = pd.gregorian_to_jalali(Integer.parseInt(miladiDate.substring(0, 4)), Integer.parseInt(miladiDate.substring(5, 7))
                , Integer.parseInt(miladiDate.substring(8, 10)));

        return t[0] + "/" + t[1] + "/" + t[2];
    }

    public double GetSathBandiAVGByMin(int script, double average) {
        int max = maxofjabeha();

        // An average at or below 1 yields 0, so a project whose verse rows are all at level 1
        // scores 0.
        if (average <= 1)
            return 0;

        // number 0 -> 100
        double water = ((script * script) * 30.0 / (max * max)) + (70.0 / max * average);

        return (water / 10);
    }

    public double CalcAverage(int ProjectId) {
        // Aggregates over the project's AyeDarJabe rows. The minimum and the average go through
        // GetSathBandiAVGByMin, and the scaled result is stored in jabeavg with isAvgCalced set to
        // 1.
        Cursor cu = this.mydb.rawQuery("select avg(JabeId) , min(JabeId) from AyeDarJabe where ProjectId = " + ProjectId, null);
        cu.moveToPosition(0);

        double avg = cu.getDouble(0);

        // set AVG in sathbandi
        avg = GetSathBandiAVGByMin(cu.getInt(1), avg);

        ContentValues cv = new ContentValues();
        cv.put("jabeavg", avg);
        cv.put("isAvgCalced", 1);
        this.mydb.update("hefzproject", cv, "id=" + ProjectId, null);
        cu.close();
        return avg;
    }

    public void updateIsCalced(final int id_, final int isCalced) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("isAvgCalced", isCalced);
        // Writes the same flag that CalcAverage sets to 1 after storing jabeavg.
        mydb.update("hefzproject", contentValues, "id=" + id_, null);
    }

    public int insertAyeHainNewProject(final int type, final String onvan, final int sureId, final int safheId, ArrayList<Integer> Shamsaliste, ContentsDb cdb) {
        // Types 0 to 2 load verse ids through ContentsDb, while 3 and 4 use the caller's list
        // itself. Because of that, a later call's clear() empties that caller list. Any other
        // type, or an empty result, leaves the list empty, and get(0) then throws.
        selecetedids.clear();
        if (type == 0)
            selecetedids = cdb.GetSurehaID(sureId);
        else if (type == 1)
            selecetedids = cdb.GetSafheID(sureId, safheId);
        else if (type == 2)
            selecetedids = cdb.GetJozID(sureId);
        else if (type == 3)
            selecetedids = (Shamsaliste);
        else if (type == 4) {
            selecetedids = (Shamsaliste);
        }
        Date d = new Date();
        String mdate = dateFormat.format(d);

        ContentValues cv = new ContentValues();
        cv.put("onvan", onvan);
        // startid and endid are simply the first and last entries of the list, in the order given.
        cv.put("startid", selecetedids.get(0));
        cv.put("endid", selecetedids.get(selecetedids.size() - 1));
        cv.put("StartDate", mdate);
        cv.put("LastDate", mdate);
        cv.put("Type", type);
        cv.put("jabeavg", 0);
        cv.put("ayecount", selecetedids.size());
        cv.put("isAvgCalced", 0);

        // The new row id becomes the ProjectId of every AyeDarJabe row inserted below.
        Long LastInsertId = mydb.insert("hefzproject", null, cv);
        ContentValues cv2;
        for (int i = 0; i < selecetedids.size(); i++) {
            cv2 = new ContentValues();
            cv2.put("AyeId", selecetedids.get(i));
            cv2.put("ProjectId", LastInsertId);
            cv2.put("Date", "");
            cv2.put("NextDate", mdate);
            // Each verse starts at level 1 with an empty Date and a NextDate of now, so all new
            // rows are due immediately.
            cv2.put("JabeId", 1);
            mydb.insert("AyeDarJabe", null, cv2);
        }

        // Narrows the long row id to int by way of its string form.
        return Integer.parseInt(LastInsertId + "");
    }

    public void AddAyeHaInProject(final List<Ayeclass> ayeclassList, int ProjectId, int Count) {
        Date d = new Date();
        String mdate = dateFormat.format(d);
        for (int i = 0; i < ayeclassList.size(); i++) {
            ContentValues cv2 = new ContentValues();
            // Uses the verse id (getAyeid) and the same starting state as new projects. Rows are
            // inserted without checking IsAyeInHefz, and ayecount is set to the caller's Count.
            cv2.put("AyeId", ayeclassList.get(i).getAyeid());
            cv2.put("ProjectId", ProjectId);
            cv2.put("Date", "");
            cv2.put("NextDate", mdate);
            cv2.put("JabeId", 1);
            mydb.insert("AyeDarJabe", null, cv2);
        }
        ContentValues cv3 = new ContentValues();
        cv3.put("ayecount", Count);
        this.mydb.update("hefzproject", cv3, "id=" + ProjectId, null);
    }

    public boolean IsAyeInHefz(int ProjectId, int AyeId) {
        // Only the row count matters; the columns and sort order are unused.
        Cursor cu = this.mydb.rawQuery("select * from AyeDarJabe where AyeId = ? and ProjectId = ? order by AyeId", new String[]{"" + AyeId, "" + ProjectId});
        cu.moveToPosition(0);
        boolean result = cu.getCount() > 0;
        cu.close();
        return result;
    }

    public int GetCountOfCanMoroor(final int ProjectId) {
        Date d = new Date();
        String mdate = dateFormat.format(d);
        // The left join keeps every AyeDarJabe row, so only ProjectId and the string comparison of
        // NextDate with now decide the count. A row due at 00:00:00 today is counted at 09:00 the
        // same day.
        Cursor cu = this.mydb.rawQuery("SELECT count(*) FROM AyeDarJabe a left outer JOIN hefzproject d on a.ProjectId = d.id where a.ProjectId = ? And a.NextDate <= ?", new String[]{ProjectId + "", mdate});
        cu.moveToPosition(0);
        int result = 0;
        // count(*) always returns one row, so this branch always runs.
        if (cu.getCount() > 0)
            result = cu.getInt(0);
        cu.close();
        return result;
    }

    public int GetALLCountOfCanMoroor() {
        Date d = new Date();
        String mdate = dateFormat.format(d);
        // Counts due rows across all projects without a join.
        Cursor cu = this.mydb.rawQuery("SELECT count(*) FROM AyeDarJabe a where a.NextDate <= ?", new String[]{mdate});
        cu.moveToPosition(0);
        int result = 0;
        if (cu.getCount() > 0)
            result = cu.getInt(0);
        cu.close();
        return result;
    }

    public int GetCountOfCanMoroorALL() {
        Date d = new Date();
        String mdate = dateFormat.format(d);
        // Same count as GetALLCountOfCanMoroor but through the left join, which adds no filter on
        // hefzproject.
        Cursor cu = this.mydb.rawQuery("SELECT count(*) FROM AyeDarJabe a left outer JOIN hefzproject d on a.ProjectId = d.id where a.NextDate <= ?", new String[]{mdate});
        cu.moveToPosition(0);
        int result = 0;
        if (cu.getCount() > 0)
            result = cu.getInt(0);
        cu.close();
        return result;
    }

    public void AddQariToQariListOfproject(int ProjectId, int QariId, String TableName) {
        // Ids are wrapped in brackets so that a search for [1] does not match inside [12]. The NOT
        // LIKE check keeps an id from being added twice. A NULL list is treated as an empty one.
        String id_ = "[" + QariId + "]";
        mydb.execSQL("update " + TableName + " set qariidlist = IFNULL(qariidlist, '') ||  '" + id_ + "' where id = " + ProjectId
                + " And IFNULL(qariidlist, '') NOT LIKE '%" + id_ + "%' ");
        // Sets HasAudio to 1 even when the id was already in the list and the update above changed
        // nothing.
        setAudioState(ProjectId, 1, TableName);
    }

    public void AddQariToQariToAllProjects(int QariId) {
        String id_ = "[" + QariId + "]";
        // Appends the bracketed id to each hefzproject row that lacks it; Joz rows are not
        // touched.
        mydb.execSQL("update hefzproject set qariidlist = IFNULL(qariidlist, '') ||  '" + id_ + "' where id IN " +
                "(select " + "id" + " from hefzproject where IFNULL(qariidlist, '') NOT LIKE '%" + id_ + "%')");
    }

    public void DeleteQariFromQariListOfproject(int ProjectId, int QariId, String TableName) {
        String id_ = "[" + QariId + "]";
        // REPLACE removes every occurrence of the bracketed id; a NULL list stays NULL.
        mydb.execSQL("update " + TableName + " set qariidlist = REPLACE(qariidlist,'" + id_ + "','') where id = " + ProjectId);
    }

    public void DeleteQariFromAllProjectsAndJoz(int QariId) {
        String id_ = "[" + QariId + "]";
        // Removes the id from both tables, but HasAudio keeps its value in either table.
        mydb.execSQL("update hefzproject set qariidlist = REPLACE(qariidlist,'" + id_ + "','')");
        mydb.execSQL("update Joz set qariidlist = REPLACE(qariidlist,'" + id_ + "','')");
    }

    public void InsertQuiz(QuizSetting quizSettingObject) {
        ContentValues cv = new ContentValues();
        String querykey = "";
        // Builds the qtype key by joining the question types with dashes, so types [1, 3] give
        // "1-3-"; the same key is matched and stored.
        for (int q : quizSettingObject.getTypeOfQuestion())
            querykey += q + "-";
        Cursor cu = null;
        // A pid of 0 identifies a quiz by its start/end range plus qtype; otherwise pid plus qtype
        // is used. A match is updated in place instead of inserting a second row.
        if (quizSettingObject.getPid() == 0) {
            String query = "select id from Quiz where startid = " + quizSettingObject.getStartId() + " and endid = " + quizSettingObject.getEndId() + " and qtype = ?";
            cu = mydb.rawQuery(query, new String[]{querykey + ""});
        } else {
            String query = "select id from Quiz where pid = ? and qtype = ?";
            cu = mydb.rawQuery(query, new String[]{quizSettingObject.getPid() + "", querykey + ""});
        }
        Log.e("cu.getCount()", cu.getCount() + "");
        cv.put("qtype", querykey);
        cv.put("dateCreate", quizSettingObject.getQuizcreatedate());
        cv.put("onvan", quizSettingObject.getqOnvan());
        cv.put("pid", quizSettingObject.getPid());
        cv.put("startid", quizSettingObject.getStartId());
        cv.put("endid", quizSettingObject.getEndId());
        cv.put("hastiming", quizSettingObject.isHasTiming());
        cv.put("time", quizSettingObject.getqTime() + "");
        cv.put("count", quizSettingObject.getQuestionCount());
        cv.put("trueCount", quizSettingObject.getTrueCount());
        cv.put("falseCount", quizSettingObject.getFalseCount());
        cv.put("localOrGlobal", quizSettingObject.getIsOnline());
        cv.put("manualOrAuto", quizSettingObject.getManualOrAuto());
        cv.put("dateExpire", quizSettingObject.getDateExpire());
        // Stores the enum's ordinal, which GetAllQuiz turns back with values()[...]; reordering
        // QuizPage constants would change the meaning of rows already saved.
        cv.put("cartOrPageOrElse", quizSettingObject.getCartOrPage().ordinal());
        cv.put("saveQuestions", quizSettingObject.getSaveQuestions());
        cv.put("fullOrLimit", quizSettingObject.getFullOrLimit());
        cv.put("finishClock", quizSettingObject.getFinishClockShamsi());
        cv.put("remainTime", quizSettingObject.getTimeSpent());

        if (cu.getCount() > 0) {
            cu.moveToPosition(0);
            mydb.update("Quiz", cv, "id=" + cu.getInt(0), null);
        } else
            mydb.insert("Quiz", null, cv);
        cu.close();
    }

    public List<QuizSetting> GetAllQuiz(int Pid, ContentsDb cdb, int limit) {
        List<QuizSetting> quizSettingArrayList = new ArrayList<>();
        // Newest first by the dateCreate text; the limit caps how many rows are returned. Columns
        // are read by position in the Quiz table layout created in the version-5 step.
        Cursor cu = mydb.rawQuery("SELECT * from Quiz  where pid = " + Pid + " order by dateCreate desc limit " + limit, null);
        cu.moveToPosition(0);

        if (cu.getCount() > 0) {
            do {
                QuizSetting quizSetting = new QuizSetting();
                quizSetting.setId(cu.getInt(0));
                Log.e("NOE AZMOON", cu.getString(1));
                quizSetting.setTypeOfQuestion(quizSetting.GetQTypeListFromDashedStr(cu.getString(1)));
                quizSetting.setQuizcreatedate(cu.getString(2));
                quizSetting.setqOnvan(cu.getString(3));
                quizSetting.setPid(cu.getInt(4));
                quizSetting.setStartId(cu.getInt(5));
                quizSetting.setEndId(cu.getInt(6));

                // Fetches text for the start and end verse ids from ContentsDb and uses elements 2
                // and 1 of each result to build the labels.
                String[] ayeStuff = cdb.GetAyeAndSnameByAyeID(quizSetting.getStartId());
                quizSetting.setStartAyeText("آیه " + ayeStuff[2] + " " + ayeStuff[1]);
                ayeStuff = cdb.GetAyeAndSnameByAyeID(quizSetting.getEndId());
                quizSetting.setEndAyeText(ayeStuff[2] + " " + ayeStuff[1]);

                quizSetting.setHasTiming((cu.getInt(7) == 1));
                quizSetting.setqTime(cu.getInt(8));
                quizSetting.setQuestionCount(cu.getInt(9));
                quizSetting.setTrueCount(cu.getInt(10));
                quizSetting.setFalseCount(cu.getInt(11));
                quizSetting.setIsOnline(cu.getInt(12));
                quizSetting.setManualOrAuto(cu.getInt(13));
                quizSetting.setDateExpire(cu.getString(14));
                quizSetting.setCartOrPage(QuizPage.values()[cu.getInt(15)]);
                quizSetting.setSaveQuestions(cu.getInt(16));
                quizSetting.setFullOrLimit(cu.getInt(17));
                quizSetting.setFinishClockShamsi(cu.getString(18));
                quizSetting.setTimeSpent(cu.getString(19));
                quizSetting.setUsedHelp(false);

                quizSettingArrayList.add(quizSetting);
            } while (cu.moveToNext());
        }
        cu.close();
        return quizSettingArrayList;
    }

    public void DelteQuizPrev() {
        // A where clause of "1" is true for every row, so all quizzes are deleted.
        mydb.delete("Quiz", "1", null);
    }

}
