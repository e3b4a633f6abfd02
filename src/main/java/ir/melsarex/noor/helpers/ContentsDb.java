/*
 * Copies a prebuilt SQLite file named content from the app assets into the databases folder, then
 * answers the app's read queries against it, mapping rows into model objects such as Ayeclass,
 * Subject, Qari, Avatar and Meaning. Construction runs copyDataBase at once, which replaces the
 * file whenever its stored user_version is below DB_VERSION. Queries go through the cdb field,
 * which only open() sets (GetAyerect and GetAyerectForLimit call it themselves), so callers take
 * getInstance and call open() before querying. Methods that need project, settings or review data
 * attach a second file, dbtest, from the same folder under a short alias and detach it before
 * returning, so table names in those queries can be found in either file. Geometry queries scale
 * stored coordinates by width and height ratios read from UserDb, and makecounts with updatecountw
 * writes derived word counts back into the content file.
 */
package ir.melsarex.noor.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.AyeAudioSegment;
import ir.melsarex.noor.classes.AyeInfo;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.City;
import ir.melsarex.noor.classes.ColorOfTheme;
import ir.melsarex.noor.classes.DefaultColorsList;
import ir.melsarex.noor.classes.GlyphInfo;
import ir.melsarex.noor.classes.JabehaClass;
import ir.melsarex.noor.classes.Meaning;
import ir.melsarex.noor.classes.Qari;
import ir.melsarex.noor.classes.QariType;
import ir.melsarex.noor.classes.Subject;
import ir.melsarex.noor.classes.Sureclass;
import ir.melsarex.noor.classes.Translator;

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
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import saman.zamani.persiandate.PersianDate;

public class ContentsDb extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * Name of both the asset and the database file under DB_PATH; checkDataBase, copyDataBase and
     * copyDBFile build the full path as DB_PATH plus this name, and the constructor passes the
     * same literal to the helper, so the two must stay equal.
     */
    public final String cdbName = "content";

    /**
     * Shared result list for SearchForSubject and GetSubject: each call clears and refills this
     * one instance and returns it, so a list a caller got earlier changes when either method runs
     * again.
     */
    ArrayList<Subject> sublist = new ArrayList<>();
    /**
     * Shared result list for Getsure, SearchForSureByName and GetsureListByStartAndEndId, cleared
     * and refilled by each of them, so their returned lists are the same object.
     */
    ArrayList<Sureclass> slist = new ArrayList<>();
    /**
     * Filled by both GetTranslatorlist and GetTafsitlist; calling one empties and refills the list
     * the other returned.
     */
    ArrayList<Translator> trlist = new ArrayList<>();
    /**
     * Pattern for the NextDate strings parsed in GetAyatList, GetMapAyehGylphPid and
     * GetMapAyehGylphJidPid; text in another shape throws ParseException, which those methods
     * catch.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Compared in copyDataBase with the user_version stored in the existing file; raising it makes
     * any install whose stored version is lower delete its file and copy the asset again the next
     * time this class is constructed.
     */
    private static final int DB_VERSION = 27;

    /**
     * Handle every query uses; it stays null until open() runs, so calling a query method first
     * fails with a NullPointerException.
     */
    public SQLiteDatabase cdb;

    /**
     * Source of the assets in copyDBFile and the Context handed to TranslatesDb in
     * GetSomeRandomAyeTranslate.
     */
    private final Context mycontext;

    /**
     * Runs each time the helper opens a connection, including the short opens inside copyDataBase,
     * so write-ahead logging is switched off on every one.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    /**
     * Sets cdb from the helper's writable connection; SQLiteOpenHelper hands back its cached
     * connection while it is still open, so repeated calls, as GetAyerect makes, reuse the same
     * database object.
     */
    public void open() {
        this.cdb = this.getWritableDatabase();
    }

    /**
     * Closes cdb first and then the helper's own connection; cdb keeps pointing at the closed
     * database, so open() must run again before any further query.
     */
    @Override
    public synchronized void close() {
        if (this.cdb != null) {
            this.cdb.close();
        }
        super.close();
    }


    /**
     * Single shared instance handed out by getInstance, created lazily with the first Context
     * passed in.
     */
    private static ContentsDb mInstance = null;


    /**
     * Besides registering name and version with the helper, this fixes DB_PATH from the app's data
     * directory and runs copyDataBase immediately, so the file is present and current before any
     * query; it does not set cdb.
     */
    public ContentsDb(Context context) {
        super(context, "content", null, DB_VERSION);
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.mycontext = context;
        copyDataBase(context, DB_VERSION);
    }


    /**
     * Left empty: the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    /**
     * Decides whether to put the asset file in place. With no file, a readable open and close
     * first makes the helper create the databases folder and an empty file, which copyDBFile then
     * overwrites. With a file present its user_version is read; below DB_VERSION the file is
     * deleted and recopied, otherwise only a readable open and close follow. A failed copy ends in
     * an Error, not an exception, so catch blocks for Exception do not stop it.
     */
    private void copyDataBase(Context context,int DB_VERSION) {

        if (!checkDataBase()) {
            this.getReadableDatabase();
            this.close();
            try {
                copyDBFile();
            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        } else {
            // Opened directly, outside the helper, so reading the version runs neither onCreate
            // nor onUpgrade and reports the value as stored in the file.
            SQLiteDatabase checkdb = SQLiteDatabase.openDatabase(DB_PATH + cdbName, null, SQLiteDatabase.OPEN_READWRITE);
            int version = checkdb.getVersion();
            Log.d("DBVERSION CO", "The stored database version is " + String.valueOf(version));
            checkdb.close();
            Log.d("version CO", "" + DB_VERSION);
            // Example: stored version 26 against DB_VERSION 27 takes this branch and replaces the
            // file; stored 27 or higher keeps the existing file.
            if (version < DB_VERSION) {
                if (new File(DB_PATH + cdbName).exists())
                    new File(DB_PATH + cdbName).delete();
                //Copy the database from assets
                try {
                    copyDBFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Error("Error copying upgraded database");
                }
            } else {
                this.getReadableDatabase();
                this.close();
            }
        }
    }


    //Check that the database file exists in the app's databases folder
    private boolean checkDataBase() {
        // Only the file's presence is tested, not its contents or version; copyDataBase checks the
        // version separately.
        File dbFile = new File(DB_PATH + cdbName);
        return dbFile.exists();
    }

    //Copy the database from assets
    private void copyDBFile() throws IOException {
        // Opens the asset with the same name as the database file, so asset and target share
        // cdbName.
        InputStream mInput = mycontext.getAssets().open(cdbName);
        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(DB_PATH + cdbName);
        //transfer bytes from the input file to the output file
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in chunks of up to 1024 bytes; read returns -1 at the end of the asset, which
        // ends the loop.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Empty because an older stored version is handled by copying the whole file again in
     * copyDataBase; the helper still calls this on open when the file's version is below
     * DB_VERSION.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

//region select methods
    public static ContentsDb getInstance(Context context) {
        // Builds the instance on the first call only; later calls ignore their Context and return
        // the same object, whose cdb stays null until open() runs.
        if (mInstance == null) {
            mInstance = new ContentsDb(context);
        }
        return mInstance;
    }


//region basic operations

    public ArrayList<String> GetBackgroundColors() {
        // Returns the Colorhex value of every backgroundColors row in cursor order; an empty table
        // gives an empty list.
        ArrayList<String> returnlist = new ArrayList<String>();
        String selectQuery = "select Colorhex from backgroundColors";
        Cursor cursor = cdb.rawQuery(selectQuery,null);
        for(int i=0;i<cursor.getCount();i++)
        {
            cursor.moveToPosition(i);

            returnlist.add(cursor.getString(0));
        }
        cursor.close();
        return returnlist;
    }

    /**
     * Returns four strings: the aye text from AyeMatn and the sname, shaye and shso columns of
     * users for that id; sa is selected as well but only indexes 0 to 3 are copied. The cursor is
     * read without a count check, so the id must exist in users.
     */
    public String[] GetAyeAndSnameByAyeID(int AyeId) {
        String[] returnlist = new String[4];

        String selectQuery = "SELECT b.Aye,a.sname,a.shaye,a.shso,a.sa FROM users a left outer JOIN AyeMatn b on a.id = b.id " +
                " where a.id=" + AyeId;

        Cursor cursor = cdb.rawQuery(selectQuery, null);
        cursor.moveToPosition(0);
        returnlist[0] = cursor.getString(0);
        returnlist[1] = cursor.getString(1);
        returnlist[2] = cursor.getString(2);
        returnlist[3] = cursor.getString(3);
        cursor.close();
        return returnlist;
    }

    public int GetCountOfchild(String Pid) {
        int count = 0;
        // Counts the direct children of a subject in SubjectName, limited to bookid 1; Pid is
        // bound as a parameter.
        String selectQuery = "select count(*) from SubjectName where Parent_ID=? and bookid=1";
        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{Pid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Counts the Subjects rows whose ID_SUBJECT equals Pid, the same rows GetAyeListBySubId joins
     * to users through ID_VERSE.
     */
    public int GetCountOfsubjectAye(String Pid) {
        int count = 0;
        String selectQuery = "select count(*) from Subjects where ID_SUBJECT =?";
        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{Pid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Loads one SubjectName row by id and fills both counts with two more queries; with no
     * matching row the returned Subject carries only what its no-argument constructor sets.
     */
    private Subject GetSubjectById(String Id) {

        Subject subject = new Subject();
        String selectQuery = "SELECT * from SubjectName  where id= ?";
        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{Id+""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            subject.setId(cursor.getString(0));
            subject.setName(cursor.getString(1));
            subject.setParentid(cursor.getString(2));
            subject.setSubjecttype(cursor.getInt(3));
            subject.setChildcount(GetCountOfchild(subject.getId()));
            subject.setAyecount(GetCountOfsubjectAye(subject.getId()));
        }
        cursor.close();
        return subject;
    }


    /**
     * Builds the breadcrumb from the root down. The list starts with a fixed root Subject with id
     * 0, and each Subject found is inserted at index 1, pushing earlier inserts right. Example:
     * subject 12 whose parent is 5, whose parent is 0, gives [root, 5, 12]. At most three levels
     * are looked up (subject, parent, grandparent); anything above the grandparent is left out,
     * and Id "0" returns the root alone.
     */
    public ArrayList<Subject> GetBreadCrumbSubjects(String Id) {
        ArrayList<Subject> returnlist = new ArrayList<Subject>();
        returnlist.clear();
        returnlist.add(new Subject("0", "0", "حفظ موضوعی", 0, 0, 0));

        if (!Id.equals("0")) {
            Subject tempSubject = GetSubjectById(Id);
            returnlist.add(1, tempSubject);
            if (!tempSubject.getParentid().equals("0")) {
                Subject parentSubject = GetSubjectById(tempSubject.getParentid());
                returnlist.add(1, parentSubject);
                if (!parentSubject.getParentid().equals("0")) {
                    Subject GrandParent = GetSubjectById(parentSubject.getParentid());
                    returnlist.add(1, GrandParent);
                }
            }
        }
        return returnlist;
    }

    /**
     * Matches names containing the search text anywhere, bookid 1 only, sorted by Type; each hit
     * costs two more count queries for its child and aye counts.
     */
    public ArrayList<Subject> SearchForSubject(String search) {
        String selectQuery = "SELECT * from SubjectName where Name like ? and bookid=1 order by Type";

        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{"%" + search + "%"});
        sublist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Subject sub = new Subject();
            sub.setId(cursor.getString(0));
            sub.setName(cursor.getString(1));
            sub.setParentid(cursor.getString(2));
            sub.setSubjecttype(cursor.getInt(3));
            sub.setChildcount(GetCountOfchild(sub.getId()));
            sub.setAyecount(GetCountOfsubjectAye(sub.getId()));
            sublist.add(sub);
        }
        cursor.close();
        return sublist;
    }

    /**
     * Returns the direct children of Pid in bookid 1, ordered by Type, with the same per-row
     * counts as SearchForSubject and in the same shared sublist.
     */
    public ArrayList<Subject> GetSubject(String Pid) {
        String selectQuery = "SELECT a.id,a.Name,a.Parent_ID,a.Type"
                + " FROM SubjectName a where a.Parent_ID= ? and a.bookid=1 order by a.Type";

        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{Pid + ""});
        sublist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Subject sub = new Subject();
            sub.setId(cursor.getString(0));
            sub.setName(cursor.getString(1));
            sub.setParentid(cursor.getString(2));
            sub.setSubjecttype(cursor.getInt(3));
            sub.setChildcount(GetCountOfchild(sub.getId()));
            sub.setAyecount(GetCountOfsubjectAye(sub.getId()));
            sublist.add(sub);
        }
        cursor.close();
        return sublist;
    }

    /**
     * Lists every sure row. The joined subquery keeps only users rows whose shaye is 1, matched to
     * the sure by shso, so each sure picks up joz and sa from that row.
     */
    public ArrayList<Sureclass> Getsure() {
        String selectQuery = "select a.*,b.joz,b.sa from sure a left outer join " +
                "(select shso,joz,sa from users where shaye = 1) b On b.shso= a.id";

        Cursor cursor = cdb.rawQuery(selectQuery, null);
        slist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {

            cursor.moveToPosition(i);
            Sureclass sur = new Sureclass();
            sur.setName(cursor.getString(1));
            sur.setID(cursor.getInt(0));
            sur.setAyecount(cursor.getInt(2));
            // a.* is read as nine sure columns (0 to 8), so joz and sa land at indexes 9 and 10;
            // adding a column to sure shifts both.
            sur.setJoz(cursor.getInt(9));
            sur.setPageNumber(cursor.getInt(10));
            slist.add(sur);
        }
        cursor.close();
        return slist;
    }

    /**
     * Returns the cities under the given parent after a placeholder City with id -1 at index 0, so
     * the list is never empty. Columns are read as id at 0, parent at 1, name at 2 and a fourth
     * value at 3.
     */
    public ArrayList<City> GetCitiesByParents(int parent) {
        String query = "select * from cities where parent = " + parent;

        Cursor cursor = cdb.rawQuery(query, null);
        ArrayList<City> list = new ArrayList<>();
        list.add(new City(-1, "انتخاب کنید", 0, 0));
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            City city = new City(cursor.getInt(0), cursor.getString(2),
                    cursor.getInt(1), cursor.getInt(3));
            list.add(city);
        }
        cursor.close();
        return list;
    }

    /**
     * Reads one city by id without a count check, so the id must exist.
     */
    public City GetOneCity(int CId) {
        String query = "select * from cities where id = " + CId;

        Cursor cursor = cdb.rawQuery(query, null);
        cursor.moveToPosition(0);

        City city = new City(cursor.getInt(0), cursor.getString(2),
                cursor.getInt(1), cursor.getInt(3));
        cursor.close();
        return city;
    }

    /**
     * Returns the parent column of the city, the same key GetCitiesByParents filters on.
     */
    public int GetOstanOfCity(int CId) {
        String query = "select parent from cities where id = " + CId;
        Cursor cursor = cdb.rawQuery(query, null);

        cursor.moveToPosition(0);
        int parent = cursor.getInt(0);

        cursor.close();
        return parent;
    }

    /**
     * Same mapping as Getsure, filtered by a contains match on either the sure or the ar_name
     * column; the one pattern is bound twice.
     */
    public ArrayList<Sureclass> SearchForSureByName(String sureName) {
        String query = "select a.*,b.joz,b.sa from sure a left outer join " +
                "(select shso,joz,sa from users where shaye = 1) b On b.shso= a.id " +
                "where sure like ? or ar_name like ?";

        Cursor cursor = cdb.rawQuery(query, new String[]{"%" + sureName + "%", "%" + sureName + "%"});
        slist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Sureclass sur = new Sureclass();
            sur.setName(cursor.getString(1));
            sur.setID(cursor.getInt(0));
            sur.setAyecount(cursor.getInt(2));
            sur.setJoz(cursor.getInt(9));
            sur.setPageNumber(cursor.getInt(10));
            slist.add(sur);
        }
        cursor.close();
        return slist;
    }

    public ArrayList<Sureclass> GetsureListByStartAndEndId(int startayeID, int endayeID) {
        // DISTINCT over sname, teay and shso collapses all ids of one sure into a single row, so
        // the result lists each sure the id range touches, with teay stored as its aye count.
        // Example: a range running from the end of one sure into the next gives two entries.
        String query = "select DISTINCT sname,teay,shso from users where id between ? and ?";

        Cursor cursor = cdb.rawQuery(query, new String[]{startayeID + "", endayeID + ""});

        slist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Sureclass sur = new Sureclass();
            sur.setName(cursor.getString(0));
            sur.setID(cursor.getInt(2));
            sur.setAyecount(cursor.getInt(1));
            slist.add(sur);
        }
        cursor.close();
        return slist;
    }

    /**
     * temp must hold exactly two values, first and last id, both inclusive. SearchAE2 from
     * searchTable becomes the aye text and SearchP the AyePers, in id order.
     */
    public ArrayList<Ayeclass> GetAyeListForQuiz(String[] temp) {
        ArrayList<Ayeclass> allotemp = new ArrayList<Ayeclass>();
        String selectQuery = "SELECT b.sname,f.SearchAE2,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id,f.SearchP FROM users b " +
                "left outer JOIN searchTable f on b.id = f.id" +
                " where b.id between ? and ? order by b.id";
        Cursor cursor = cdb.rawQuery(selectQuery, temp);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass tempclass = new Ayeclass();
                tempclass.setSname(cursor.getString(0));
                tempclass.setAye(cursor.getString(1));
                tempclass.setAyeNumber(cursor.getInt(2));
                tempclass.setSnumber(cursor.getInt(3));
                tempclass.setAyecount(cursor.getInt(4));
                tempclass.setWordcount(cursor.getInt(5));
                tempclass.setPage(cursor.getInt(6));
                tempclass.setJoz(cursor.getInt(7));
                tempclass.setAyeid(cursor.getInt(8));
                tempclass.setAyePers(cursor.getString(9));
                allotemp.add(tempclass);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return allotemp;
    }

    /**
     * Loads every users row with its AyeMatn text, with no filter and no ORDER BY, using the same
     * column mapping as GetAyeListByJoz.
     */
    public ArrayList<Ayeclass> GetKolAyeList() {
        ArrayList<Ayeclass> allotemp = new ArrayList<Ayeclass>();
        String selectQuery = "SELECT b.sname,e.aye,b.shaye,b.shso,b.teay," +
                "b.teka,b.sa,b.joz,b.id FROM users b left outer JOIN AyeMatn e on b.id = e.id ";

        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass tempclass = new Ayeclass();
                tempclass.setSname(cursor.getString(0));
                tempclass.setAye(cursor.getString(1));
                tempclass.setAyeNumber(cursor.getInt(2));
                tempclass.setSnumber(cursor.getInt(3));
                tempclass.setAyecount(cursor.getInt(4));
                tempclass.setWordcount(cursor.getInt(5));
                tempclass.setPage(cursor.getInt(6));
                tempclass.setJoz(cursor.getInt(7));
                tempclass.setAyeid(cursor.getInt(8));

                allotemp.add(tempclass);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return allotemp;
    }

    /**
     * temp holds the single id to bind. A found id fills every field; otherwise a blank Ayeclass
     * comes back rather than null.
     */
    public Ayeclass GetOneAyeByIdForTafsir(String[] temp) {

        Ayeclass tempclass = new Ayeclass();
        String selectQuery = "SELECT b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.id FROM users b " +
                "left outer JOIN AyeMatn e on b.id = e.id " +
                " where b.id = ?";
        Cursor cursor = cdb.rawQuery(selectQuery, temp);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            tempclass = new Ayeclass();
            tempclass.setSname(cursor.getString(0));
            tempclass.setAye(cursor.getString(1));
            tempclass.setAyeNumber(cursor.getInt(2));
            tempclass.setSnumber(cursor.getInt(3));
            tempclass.setAyecount(cursor.getInt(4));
            tempclass.setWordcount(cursor.getInt(5));
            tempclass.setPage(cursor.getInt(6));
            tempclass.setJoz(cursor.getInt(7));
            tempclass.setAyeid(cursor.getInt(8));


        }
        cursor.close();
        return tempclass;
    }

    /**
     * The starting value 1 is replaced by the query result without a count check, so the aye and
     * sure numbers must match a users row.
     */
    public int GetIdOfAyeBySureAndAye(int sureNumber, int ayeNumber) {
        int id = 1;

        String selectQuery = "select id from users where shaye = " + ayeNumber + " And shso =" + sureNumber;

        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        id = cursor.getInt(0);
        cursor.close();
        return id;
    }

    /**
     * Single-value lookup by id, called per row by GetFirstWordOfLimit and its two siblings; the
     * id must exist.
     */
    public String GetSNameWithId(int id) {
        String result;

        String selectQuery = "select sname from users where id =" + id;

        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        result = cursor.getString(0);
        cursor.close();
        return result;
    }

    /**
     * Same pattern as GetSNameWithId for the shaye column.
     */
    public int GetAyeNumberWithId(int id) {

        int result;
        String selectQuery = "select shaye from users where id =" + id;

        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    /**
     * Attaches dbtest from the same folder as cqdb so the settings table in the subquery can be
     * found there; SQLite looks up an unqualified name in main first and then in attached
     * databases. Returns the translator whose Id equals TranslateId in settings row 1. The DETACH
     * must run before the alias is attached again, since SQLite rejects a second ATTACH under a
     * name already in use.
     */
    public Translator getTranslatorFromSettings() {
        Translator temp = new Translator();
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cqdb");

        String query = "select * from Translators where Id " +
                " = (select TranslateId from settings where Id= 1)";
        Cursor cursor = cdb.rawQuery(query, null);

        cursor.moveToPosition(0);
        temp.setId(cursor.getInt(0));
        temp.setTableName(cursor.getString(1));
        temp.setName(cursor.getString(2));
        temp.setLanguage(cursor.getString(3));

        cursor.close();
        cdb.execSQL("DETACH DATABASE cqdb");

        return temp;
    }

    /**
     * Same attach pattern as getTranslatorFromSettings, alias cqdb, for the QariId in settings row
     * 1. Qari's own columns are indexes 0 to 7 with 7 not read; index 8 is onvan from QariType,
     * stored as the type name.
     */
    public Qari getQariFromSettings() {
        Qari temp = new Qari();
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cqdb");

        String query = "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id " +
                " where a.Id =" +
                " (select QariId from settings where Id= 1)";
        Cursor cursor = cdb.rawQuery(query, null);

        cursor.moveToPosition(0);
        int id = cursor.getInt(0);
        temp.setId(id);
        temp.setName(cursor.getString(1));
        temp.setPath(cursor.getString(2));
        temp.setLink(cursor.getString(3));
        temp.setTypeid(cursor.getInt(4));
        temp.setLanguage(cursor.getString(5));
        temp.setNarrtor(cursor.getString(6));
        temp.setType(cursor.getString(8));
        cursor.close();
        cdb.execSQL("DETACH DATABASE cqdb");
        return temp;
    }

    /**
     * Same mapping as getQariFromSettings for a given id, without attaching dbtest; the id must
     * exist.
     */
    public Qari getQariById(int qariId) {
        String query = "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id " +
                " where a.Id =?";
        Cursor cursor = cdb.rawQuery(query, new String[]{qariId + ""});

        cursor.moveToPosition(0);
        Qari temp = new Qari();
        temp.setId(cursor.getInt(0));
        temp.setName(cursor.getString(1));
        temp.setPath(cursor.getString(2));
        temp.setLink(cursor.getString(3));
        temp.setTypeid(cursor.getInt(4));
        temp.setLanguage(cursor.getString(5));
        temp.setNarrtor(cursor.getString(6));

        temp.setType(cursor.getString(8));
        cursor.close();
        return temp;
    }

    /**
     * Returns every avatar ordered by type, with a built-in default Avatar inserted first, so
     * database rows start at index 1. Avatars columns 0 to 3 are followed by minscore and level
     * from AvatarTypes at 4 and 5.
     */
    public List<Avatar> GetAllAvatars() {
        List<Avatar> avatars = new ArrayList<>();

        String query = "select a.*,b.minscore,b.level from Avatars a left outer JOIN AvatarTypes b " +
                "on a.type = b.id order by type asc";
        Cursor cursor = cdb.rawQuery(query, null);
        Avatar def = new Avatar(0, "", 0, -100000, "defaultavatar", 0, false);
        avatars.add(0, def);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);

            do {
                Avatar ava = new Avatar();
                ava.setId(cursor.getInt(0));
                ava.setType(cursor.getInt(1));
                ava.setFileName(cursor.getString(2));
                ava.setDesc(cursor.getString(3));
                ava.setMinscore(cursor.getInt(4));
                ava.setLevel(cursor.getInt(5));
                avatars.add(ava);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return avatars;
    }

    public List<Avatar> GetAvatars(int TypeId) {
        List<Avatar> avatars = new ArrayList<>();

        String query = "select a.*,b.minscore,b.level from Avatars a left outer JOIN " +
                "AvatarTypes b on a.type = b.id where a.type = " + TypeId;
        Cursor cursor = cdb.rawQuery(query, null);
        // Only type 1 gets the built-in default at the head of the list; other types return
        // database rows only.
        if (TypeId == 1) {
            Avatar def = new Avatar(0, "", 0, -100000, "default", 0, false);
            avatars.add(0, def);
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);

            do {
                Avatar ava = new Avatar();
                ava.setId(cursor.getInt(0));
                ava.setType(cursor.getInt(1));
                ava.setFileName(cursor.getString(2));
                ava.setDesc(cursor.getString(3));
                ava.setMinscore(cursor.getInt(4));
                ava.setLevel(cursor.getInt(5));
                avatars.add(ava);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return avatars;
    }

    /**
     * Id 0 returns the built-in default without reading the cursor; any other id fills fields from
     * the row when one exists, and otherwise an empty Avatar comes back.
     */
    public Avatar GetOneAvatars(int AvaId) {
        String query = "select a.*,b.minscore,b.level from Avatars a left outer JOIN " +
                "AvatarTypes b on a.type = b.id where a.id = " + AvaId;
        Cursor cursor = cdb.rawQuery(query, null);
        Avatar ava = new Avatar();
        if (AvaId == 0) {
            ava = new Avatar(0, "", 0, -100000, "defaultavatar", 0, false);
        } else {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToPosition(0);

                ava.setId(cursor.getInt(0));
                ava.setType(cursor.getInt(1));
                ava.setFileName(cursor.getString(2));
                ava.setDesc(cursor.getString(3));
                ava.setMinscore(cursor.getInt(4));
                ava.setLevel(cursor.getInt(5));
            }
        }
        cursor.close();
        return ava;
    }

    /**
     * Binds one contains-pattern to five text columns, so a hit in any of them returns the row.
     * a.* is read as thirteen searchTable columns with the sure name at 13; index 1 becomes the
     * sure number and index 2 the aye number.
     */
    public List<Ayeclass> SearchForAyat(String searchValue) {

        List<Ayeclass> alist = new ArrayList<>();
        String query = "select a.*,b.sure from searchTable a left outer JOIN sure b " +
                "on a.sooreh = b.id where a.SearchSP like ? or a.SearchP like ? or a.SearchAE like ? " +
                "or a.SearchSA like ? or a.SearchA like ?";
        String pattern = "%" + searchValue + "%";
        Cursor cursor = cdb.rawQuery(query, new String[]{pattern, pattern, pattern, pattern, pattern});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            do {
                Ayeclass temp = new Ayeclass();
                temp.setAyeid(cursor.getInt(0));
                temp.setAyeNumber(cursor.getInt(2));
                temp.setSnumber(cursor.getInt(1));
                temp.setPage(cursor.getInt(3));
                temp.setJoz(cursor.getInt(4));
                temp.setPositionInPage(cursor.getInt(6));
                temp.setAye(cursor.getString(9));
                temp.setSname(cursor.getString(13));
                temp.setSelected(false);

                alist.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return alist;
    }

    /**
     * Central loader for the ayat of one project. Query selects one of six fixed SQL texts and
     * must match a case label; temp must hold exactly the values its placeholders need, such as
     * one project id for GetAyehaByPid or project id and jabe id for GetAyehaByPidAndJid. Each row
     * becomes an Ayeclass with Shamsi dates, a review flag from NextDate, a fresh in-page position
     * and a list index; with aggrinHbandi each aye also gets its glyphs, one per line.
     */
    public ArrayList<Ayeclass> GetAyatList(String Query, String[] temp, boolean aggrinHbandi) {
        ArrayList<Ayeclass> allotemp = new ArrayList<Ayeclass>();

        Date currentDate = new Date();
        Calendar calender = Calendar.getInstance();
        calender.setTime(currentDate);
        // dbtest is attached as ccdb for the whole method; UnseenAyat names ccdb.users explicitly
        // while the other texts use unqualified names that SQLite resolves in main first. The
        // matching DETACH comes after the loop.
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS ccdb");

        Cursor cursor = null;
        switch (Query) {
            // Rows of the project whose State is 0; temp holds only the project id.
            case "FaramooshAyat":
                String selectQueryF = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa," +
                        "b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount FROM AyeDarJabe " +
                        "a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                        "where a.ProjectId = ? And a.State = 0 order by a.AyeId";

                cursor = cdb.rawQuery(selectQueryF, temp);

                break;
            case "UnseenAyat":
                // Needs two values, the project id and the cut-off that a.Date must be below.
                String selectQueryU = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa," +
                        "b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount FROM AyeDarJabe a " +
                        "left outer JOIN ccdb.users b " +
                        "on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                        "where a.ProjectId = ? And a.Date < ? order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryU, temp);
                break;
            case "GetAyehaByPidAndJid":
                String selectQueryAPJ = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount FROM AyeDarJabe a " +
                        "left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                        "where a.ProjectId = ? And a.JabeId = ? order by a.AyeId";

                cursor = cdb.rawQuery(selectQueryAPJ, temp);
                break;

            case "GetAyehaByPid":
                String selectQueryAP = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa," +
                        "b.joz,d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount FROM AyeDarJabe a " +
                        "left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                        "where a.ProjectId = ? order by a.AyeId ";

                cursor = cdb.rawQuery(selectQueryAP, temp);
                break;

            case "GetAyehaByPidWithSearchArabic":
                // Differs from the other five texts: column 8 is SearchAE2 from searchTable
                // instead of AyeMatn's aye, and SearchP is appended as column 21, read only for
                // this Query value.
                String selectQueryWA = "SELECT a.*,b.sname,f.SearchAE2,b.shaye,b.shso,b.teay,b.teka,b.sa," +
                        "b.joz, d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount,f.SearchP " +
                        "FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id left outer JOIN searchTable f on a.AyeId = f.id " +
                        " where a.ProjectId = ? order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryWA, temp);
                break;

            // Keeps JabeId from 1 up to the second bound value, both inclusive, after the project
            // id.
            case "TamrinAyat":
                String selectQueryT = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "d.onvan,d.StartDate,d.LastDate,d.Type,b.positioninpage,b.glyphcount FROM AyeDarJabe a " +
                        "left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                        "where a.ProjectId = ? And a.JabeId BETWEEN 1 And ? order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryT, temp);
                break;
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            int indexpage = 0;
            int lastpage = 0;
            int indexlist = 0;

            do {
                Ayeclass tempclass = new Ayeclass();
                // a.* occupies indexes 0 to 6, of which 5 is not read, and the joined columns
                // follow from 7, so AyeDarJabe must keep seven columns for these indexes to line
                // up. positioninpage at 19 is always replaced below, and glyphcount at 20 is
                // replaced when aggrinHbandi is true.
                tempclass.setID(cursor.getInt(0));
                tempclass.setAyeid(cursor.getInt(1));
                tempclass.setPid(cursor.getInt(2));
                tempclass.setAyeDarJabeDate(cursor.getString(3));
                tempclass.setJid(cursor.getInt(4));
                tempclass.setNextDate(cursor.getString(6));
                tempclass.setSname(cursor.getString(7));
                tempclass.setAye(cursor.getString(8));
                tempclass.setAyeNumber(cursor.getInt(9));
                tempclass.setSnumber(cursor.getInt(10));
                tempclass.setAyecount(cursor.getInt(11));
                tempclass.setWordcount(cursor.getInt(12));
                tempclass.setPage(cursor.getInt(13));
                tempclass.setJoz(cursor.getInt(14));
                tempclass.setPonvan(cursor.getString(15));
                tempclass.setPstartdate(cursor.getString(16));
                tempclass.setPlastdate(cursor.getString(17));
                tempclass.setPtype(cursor.getInt(18));
                tempclass.setPositionInPage(cursor.getInt(19));
                tempclass.setNumberOfGlyphs(cursor.getInt(20));
                if (Query.equals("GetAyehaByPidWithSearchArabic")) {
                    tempclass.setAyePers(cursor.getString(21));
                }
                // Shamsi copies are made only for non-empty strings, since MiladiToShamsiDate
                // needs at least the yyyy-MM-dd prefix.
                if (!tempclass.getAyeDarJabeDate().equals("")) {
                    tempclass.setAyeDarjabeShamsi(MiladiToShamsiDate(tempclass.getAyeDarJabeDate()));
                }
                if (!tempclass.getNextDate().equals("")) {
                    tempclass.setNextDateShamsi(MiladiToShamsiDate(tempclass.getNextDate()));

                }


                // An aye can be reviewed once the current time is past its NextDate. If NextDate
                // does not parse, the exception is printed and CanMoroor keeps whatever the
                // Ayeclass already held; here Jid 1 gets no special case, unlike
                // GetMapAyehGylphPid.
                try {
                    Date nextdate = dateFormat.parse(tempclass.getNextDate());
                    if (calender.getTime().after(nextdate))
                        tempclass.setCanMoroor(true);
                    else
                        tempclass.setCanMoroor(false);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }


                // Positions restart at 0 whenever the page differs from the previous row's page.
                // Example: rows on pages 7, 7, 8, 8, 8 get positions 0, 1, 0, 1, 2; because
                // lastpage starts at 0, the first row also begins at 0.
                if (tempclass.getPage() != lastpage) {
                    lastpage = tempclass.getPage();
                    indexpage = 0;
                }
                tempclass.setPositionInPage(indexpage);
                indexpage++;

                // Running index over all returned rows, independent of pages.
                tempclass.setIndexinlist(indexlist);
                indexlist++;
                if (aggrinHbandi) {
                    Map<Integer, AyeInfo> ayeglyphcopy = new TreeMap<>();
                    String selectQueryA = "SELECT * from glyphs where sura_number = ? AND ayah_number  = ?";
                    Cursor cursor1 = cdb.rawQuery(selectQueryA, new String[]{tempclass.getSnumber() + "", tempclass.getAyeNumber() + ""});
                    cursor1.moveToPosition(0);
                    AyeInfo tempinfo;
                    int counted = 0;
                    if (cursor1.getCount() > 0) {
                        do {
                            counted++;
                            tempinfo = new AyeInfo();
                            tempinfo.setGLYPHID(cursor1.getInt(0));
                            tempinfo.setCOL_LINE(cursor1.getInt(2));
                            tempinfo.setCOL_POSITION(cursor1.getInt(5));
                            tempinfo.setMIN_X(cursor1.getInt(6));
                            tempinfo.setMAX_X(cursor1.getInt(7));
                            tempinfo.setMIN_Y(cursor1.getInt(8));
                            tempinfo.setMAX_Y(cursor1.getInt(9));
                            ayeglyphcopy.put(cursor1.getInt(2), tempinfo);
                        } while (cursor1.moveToNext());
                    }

                    tempclass.setAyeglyph(ayeglyphcopy);
                    tempclass.setNumberOfGlyphs(counted);
                    cursor1.close();
                }
                allotemp.add(tempclass);
            } while (cursor.moveToNext());
        }

        // Detach comes before the cursor is closed; by then every row has been copied into
        // allotemp.
        cdb.execSQL("DETACH DATABASE ccdb");
        cursor.close();
        return allotemp;
    }

    /**
     * Reads one aye's glyphs in position order and scales their rectangles by the given ratios;
     * with isLastGLyph false, rows with islast 1 are left out. Columns 11 and 12 become the islast
     * and ispause flags, and only non-pause glyphs get a RealWordNo counted from 1. Example: word,
     * pause, word gives numbers 1, none, 2.
     */
    public List<AyeInfo> getglyphsforaye(int ayeid, float realWidthRatio, float realHeightRatio, boolean isLastGLyph) {
        List<AyeInfo> ayeglyphcopy = new ArrayList<>();
        String selectQueryA;
        if (isLastGLyph)
            selectQueryA = "SELECT * from glyphs where thisayeid  = ?  order by position";
        else
            selectQueryA = "SELECT * from glyphs where thisayeid  = ? and islast = 0  order by position";

        Cursor cursor1 = cdb.rawQuery(selectQueryA, new String[]{ayeid + ""});
        cursor1.moveToPosition(0);
        AyeInfo tempinfo;
        int wordno = 0;

        if (cursor1.getCount() > 0) {
            do {
                tempinfo = new AyeInfo();
                tempinfo.setGLYPHID(cursor1.getInt(0));
                tempinfo.setCOL_LINE(cursor1.getInt(2));
                tempinfo.setCOL_POSITION(cursor1.getInt(5));
                tempinfo.setMIN_X(cursor1.getInt(6));
                tempinfo.setMAX_X(cursor1.getInt(7));
                tempinfo.setMIN_Y(cursor1.getInt(8));
                tempinfo.setMAX_Y(cursor1.getInt(9));
                tempinfo.setGlyphRects(realWidthRatio, realHeightRatio);
                tempinfo.setIslast(cursor1.getInt(11) == 1);
                tempinfo.setIspause(cursor1.getInt(12) == 1);
                if (!tempinfo.getIspause()) {
                    wordno++;
                    tempinfo.setRealWordNo(wordno);
                }

                ayeglyphcopy.add(tempinfo);

            } while (cursor1.moveToNext());
        }
        cursor1.close();
        return ayeglyphcopy;
    }


    /**
     * Like GetAyatList but groups ayat by page in a TreeMap with ascending page keys. Query is one
     * of byjid, normal, tamrin or faramoosh and fixes which AyeDarJabe rows of project Pid are
     * read; only byjid uses jabeId. Each aye gets its outline rectangles through
     * contentsDb.GetAyerect, a review flag and, with aggrinHbandi, its non-last glyphs. With
     * TekrarSheydeh true only ayat whose CanMoroor ends up true are kept.
     */
    public Map<Integer, ArrayList<Ayeclass>> GetMapAyehGylphPid(String Query, int Pid, ContentsDb contentsDb, int jabeId, boolean TekrarSheydeh,
                                                                UserDb udb, boolean aggrinHbandi) {
        Date currentDate = new Date();

        Calendar calender = Calendar.getInstance();
        calender.setTime(currentDate);
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cgdb");
        final Map<Integer, ArrayList<Ayeclass>> ayemap = new TreeMap<>();

        // Index 0 is the width ratio and index 1 the height ratio; both scale every rectangle and
        // glyph built in this method.
        Float[] widthratio = udb.getwidthheighratio();
        float realWidthRatio = widthratio[0];
        float realHeightRatio = widthratio[1];
        Cursor cursor = null;
        // Query must match one of the four case labels, since cursor is used right after the
        // switch.
        switch (Query) {
            case "byjid":
                String selectQueryA = "SELECT a.*,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "c.Number,c.jonvan,d.onvan,d.StartDate,d.LastDate,d.Type," +
                        "b.sname," +
                        "b.positioninpage,b.glyphcount FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN Jabeha c on a.JabeId = c.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "where a.ProjectId = ? and c.id = ? order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryA, new String[]{Pid + "", jabeId + ""});
                break;
            case "normal":
                String selectQueryN = "SELECT a.*,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "c.Number,c.jonvan,d.onvan,d.StartDate,d.LastDate,d.Type," +
                        "b.sname," +
                        "b.positioninpage,b.glyphcount FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN Jabeha c on a.JabeId = c.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "where a.ProjectId = ? order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryN, new String[]{Pid + ""});
                break;

            // JabeId 1 to 4 inclusive, a fixed range, unlike TamrinAyat in GetAyatList where the
            // upper bound is bound.
            case "tamrin":
                String selectQueryT = "SELECT a.*,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "c.Number,c.jonvan,d.onvan,d.StartDate,d.LastDate,d.Type," +
                        "b.sname," +
                        "b.positioninpage,b.glyphcount FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN Jabeha c on a.JabeId = c.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "where a.ProjectId = ? And a.JabeId BETWEEN 1 And 4 order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryT, new String[]{Pid + ""});
                break;
            case "faramoosh":
                String selectQueryF = "SELECT a.*,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                        "c.Number,c.jonvan,d.onvan,d.StartDate,d.LastDate,d.Type," +
                        "b.sname," +
                        "b.positioninpage,b.glyphcount FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                        "left outer JOIN Jabeha c on a.JabeId = c.id " +
                        "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                        "where a.ProjectId = ?  And a.State = 0 order by a.AyeId";
                cursor = cdb.rawQuery(selectQueryF, new String[]{Pid + ""});
                break;
        }
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            int index = 0;
            int indexinlist = 0;
            do {

                Ayeclass temp = new Ayeclass();
                // Index layout: a.* at 0 to 6, users columns 7 to 12, Jabeha Number and jonvan at
                // 13 and 14 (not read), hefzproject at 15 to 18, sname at 19, positioninpage at 20
                // (not read) and glyphcount at 21.
                temp.setID(cursor.getInt(0));
                temp.setAyeid(cursor.getInt(1));
                temp.setPid(cursor.getInt(2));
                temp.setAyeDarJabeDate(cursor.getString(3));
                temp.setJid(cursor.getInt(4));
                temp.setNextDate(cursor.getString(6));
                temp.setAyeNumber(cursor.getInt(7));
                temp.setSnumber(cursor.getInt(8));
                temp.setAyecount(cursor.getInt(9));
                temp.setWordcount(cursor.getInt(10));
                temp.setPage(cursor.getInt(11));
                temp.setJoz(cursor.getInt(12));
                temp.setPonvan(cursor.getString(15));
                temp.setPstartdate(cursor.getString(16));
                temp.setPlastdate(cursor.getString(17));
                temp.setPtype(cursor.getInt(18));
                temp.setSname(cursor.getString(19));
                // One AyeRects query per aye; GetAyerect also calls open() on each call.
                ArrayList<RectF> ayeRects = contentsDb.GetAyerect(temp.getAyeid(), realWidthRatio, realHeightRatio);
                temp.setRealBound(ayeRects);
                if (!temp.getAyeDarJabeDate().equals("")) {
                    temp.setAyeDarjabeShamsi(MiladiToShamsiDate(temp.getAyeDarJabeDate()));
                }
                if (!temp.getNextDate().equals("")) {
                    temp.setNextDateShamsi(MiladiToShamsiDate(temp.getNextDate()));

                }


                try {

                    Date nextdate = dateFormat.parse(temp.getNextDate());
                    // Jid 1 counts as reviewable whatever its date, even when NextDate doesn't parse.
                    if (calender.getTime().after(nextdate) || temp.getJid() == 1)
                        temp.setCanMoroor(true);
                    else
                        temp.setCanMoroor(false);

                } catch (ParseException ex) {
                    ex.printStackTrace();
                    temp.setCanMoroor(temp.getJid() == 1);
                }
                temp.setNumberOfGlyphs(cursor.getInt(21));

                // isLastGLyph is false here, so glyphs flagged islast are left out of the list.
                if (aggrinHbandi) {
                    List<AyeInfo> ayeInfo = getglyphsforaye(temp.getAyeid(), realWidthRatio, realHeightRatio, false);
                    temp.setAyeInfoList(ayeInfo);
                }

                // The condition reduces to not TekrarSheydeh or CanMoroor. Ayat dropped here take
                // no position and no list index, so indexes stay contiguous among kept rows, and
                // index restarts only when a page's list is first created. Example: kept ayat on
                // pages 3, 3, 4 get positions 0, 1, 0 and list indexes 0, 1, 2.
                if (!TekrarSheydeh || (TekrarSheydeh && temp.isCanMoroor())) {
                    if (ayemap.get(temp.getPage()) == null) {
                        ayemap.put(temp.getPage(), new ArrayList<Ayeclass>());
                        index = 0;
                    }
                    temp.setPositionInPage(index);
                    temp.setIndexinlist(indexinlist);
                    ayemap.get(temp.getPage()).add(temp);
                    index++;
                    indexinlist++;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        cdb.execSQL("DETACH DATABASE cgdb");
        return ayemap;
    }


    /**
     * Distinct sa values, ascending, for the users rows whose id appears in the project's
     * AyeDarJabe rows; dbtest is attached as cpadb so AyeDarJabe can be found there.
     */
    public ArrayList<Integer> getPageNumberListForHifz(int pid) {
        ArrayList<Integer> temp = new ArrayList<>();
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cpadb");

        String selectQueryAP = "select DISTINCT sa from users where id IN(select AyeId from " +
                "AyeDarJabe where ProjectId = ?) order by sa asc";
        Cursor cursor = cdb.rawQuery(selectQueryAP, new String[]{pid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                temp.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        cdb.execSQL("DETACH DATABASE cpadb");
        return temp;
    }

    /**
     * Distinct sa values, ascending, for ids startId to endId inclusive.
     */
    public ArrayList<Integer> getPageNumberListByIds(int startId, int endId) {
        ArrayList<Integer> temp = new ArrayList<>();

        String query = "select DISTINCT sa from users where id between ? and ? order by sa asc";
        Cursor cursor = cdb.rawQuery(query, new String[]{startId + "", endId + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                temp.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return temp;
    }


    /**
     * Reads one AyeDarJabe row for the project and aye, with dbtest attached as cqudb; the row
     * must exist. Only id, AyeId, JabeId, sname, aye, shaye and NextDate are set.
     */
    public Ayeclass GetAyePidandAyeID(int ayeID, int pid) {

        Ayeclass temp = new Ayeclass();
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cqudb");

        String selectQueryA = "SELECT a.id,a.AyeId,a.JabeId,b.sname,e.aye,b.shaye,a.NextDate FROM AyeDarJabe a " +
                " left outer JOIN users b on a.AyeId = b.id " +
                " left outer JOIN hefzproject d on a.ProjectId = d.id " +
                " left outer JOIN AyeMatn e on a.AyeId = e.id " +
                " where a.ProjectId = ? and AyeId = ? order by a.AyeId";

        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{pid + "", ayeID + ""});


        cursor.moveToPosition(0);

        temp.setID(cursor.getInt(0));
        temp.setAyeid(cursor.getInt(1));
        temp.setJid(cursor.getInt(2));
        temp.setSname(cursor.getString(3));
        temp.setAye(cursor.getString(4));
        temp.setAyeNumber(cursor.getInt(5));
        temp.setNextDate(cursor.getString(6));

        cursor.close();
        cdb.execSQL("DETACH DATABASE cqudb");
        return temp;
    }

    /**
     * Same lookup as GetAyeNumberWithId; the id must exist.
     */
    public int GetAyeNumeberByAyeId(int Aid) {
        String selectQueryA = "select shaye from users where id =" + Aid;

        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        cursor.moveToPosition(0);

        int result = cursor.getInt(0);

        cursor.close();
        return result;
    }

    public int GetPageBetweenTwoJoz(int startjoz, int endjoz) {
        // Each scalar subquery yields its first row: the sa of the highest id in endjoz and the sa
        // of the lowest id in startjoz. Their difference plus one counts pages inclusively.
        // Example: start page 22 and end page 41 give 20.
        String query = "SELECT (SELECT sa FROM users WHERE joz = " +
                endjoz + " order by id desc) - (SELECT sa FROM users WHERE  joz = " + startjoz
                + " order by id asc)+1 AS age_difference";

        Cursor cursor = cdb.rawQuery(query, null);
        cursor.moveToPosition(0);

        int result = cursor.getInt(0);

        cursor.close();
        return result;
    }


    /**
     * All users ids whose shso equals the given number, in cursor order.
     */
    public ArrayList<Integer> GetSurehaID(int SurehID) {

        String selectQueryA = "select id from users where shso =" + SurehID;

        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        cursor.moveToPosition(0);

        ArrayList<Integer> temp = new ArrayList<Integer>();

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            temp.add(cursor.getInt(0));
        }
        cursor.close();
        return temp;
    }

    /**
     * Ids whose sa lies between the two page numbers, both ends inclusive.
     */
    public ArrayList<Integer> GetSafheID(int firstsafheID, int lastsafheID) {

        String selectQueryA = "select id from users where sa >= ? AND sa <= ?";

        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{firstsafheID + "", lastsafheID + ""});

        cursor.moveToPosition(0);

        ArrayList<Integer> temp = new ArrayList<Integer>();

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            temp.add(cursor.getInt(0));
        }
        cursor.close();
        return temp;
    }

    /**
     * All users ids in the given joz, in cursor order.
     */
    public ArrayList<Integer> GetJozID(int joznumber) {

        String selectQueryA = "select id from users where joz =" + joznumber;

        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        cursor.moveToPosition(0);

        ArrayList<Integer> temp = new ArrayList<Integer>();

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            temp.add(cursor.getInt(0));
        }
        cursor.close();
        return temp;
    }

    public ArrayList<RectF> GetAyerectForWordByWord(int realid, float realW, float realH, int lastwordno) {
        ArrayList<RectF> temp = new ArrayList<RectF>();

        String query = "select MAX(max_x),MIN(min_x),MIN(min_y),MAX(max_y),islast,Line_number from " +
                "(select * from glyphs where islast=0 And thisayeid=? LIMIT -1 OFFSET ?)  GROUP BY line_number ";

        Cursor cursor = cdb.rawQuery(query, new String[]{realid + "", lastwordno + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            temp.clear();
            do {

                int maxx = cursor.getInt(0);
                int minx = cursor.getInt(1);
                int miny = cursor.getInt(2);
                int maxy = cursor.getInt(3);

                // Stored coordinates are multiplied by the screen ratios. Example: max_x 100 with
                // realW 1.5 gives a right edge of 150.
                float r = maxx * realW;
                float l = minx * realW;
                float t = miny * realH;
                float b = maxy * realH;


                RectF reR = new RectF(l, t, r, b);
                temp.add(reR);

            } while (cursor.moveToNext());

        }
        cursor.close();

        return temp;

    }

    /**
     * Same scaling as GetAyerectForWordByWord without grouping or offset, so each non-last glyph
     * of the aye gets its own rectangle.
     */
    public ArrayList<RectF> GetAyerectForWordByWordfast(int realid, float realW, float realH) {
        ArrayList<RectF> temp = new ArrayList<RectF>();

        String query = "select max_x,min_x,min_y,max_y,islast,Line_number from " +
                "(select * from glyphs where islast=0 And thisayeid=?) ";
        Cursor cursor = cdb.rawQuery(query, new String[]{realid + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            temp.clear();
            do {

                int maxx = cursor.getInt(0);
                int minx = cursor.getInt(1);
                int miny = cursor.getInt(2);
                int maxy = cursor.getInt(3);

                float r = maxx * realW;
                float l = minx * realW;
                float t = miny * realH;
                float b = maxy * realH;


                RectF reR = new RectF(l, t, r, b);
                temp.add(reR);

            } while (cursor.moveToNext());

        }
        cursor.close();

        return temp;

    }

    /**
     * Returns the stored AyeRects outlines of one aye scaled by the ratios; calling open() first
     * lets this run even before anyone else has opened cdb.
     */
    public ArrayList<RectF> GetAyerect(int realid, float realW, float realH) {
        this.open();
        ArrayList<RectF> temp = new ArrayList<RectF>();
        String query = "select leftR,rightR,Top,Bottom from AyeRects where AyeId=?";
        Cursor cursor = cdb.rawQuery(query, new String[]{realid + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            temp.clear();
            do {

                float left = cursor.getInt(0) * realW;
                float right = cursor.getInt(1) * realW;
                float top = cursor.getInt(2) * realH;
                float bottom = cursor.getInt(3) * realH;


                RectF reR = new RectF(left, top, right, bottom);
                temp.add(reR);

            } while (cursor.moveToNext());

        }
        cursor.close();
        return temp;

    }

    public ArrayList<RectF> GetAyerectForLimit(int realid, int startW, int lastW, float realW, float realH) {
        this.open();
        ArrayList<RectF> temp = new ArrayList<RectF>();
        // The wordno range is inclusive on both ends.
        String query = "select leftR,rightR,Top,Bottom from AyeRects where AyeId=? and wordno between ? and ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{realid + "", startW + "", lastW + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            temp.clear();
            do {

                float left = cursor.getInt(0) * realW;
                float right = cursor.getInt(1) * realW;
                float top = cursor.getInt(2) * realH;
                float bottom = cursor.getInt(3) * realH;


                RectF reR = new RectF(left, top, right, bottom);
                temp.add(reR);

            } while (cursor.moveToNext());

        }
        cursor.close();
        return temp;

    }


    /**
     * Builds a map from joz number 1 to 30 to that joz's audio entries, one AudioFile per users
     * row in id order. Each Ayeclass is filled only to build a local path with MakeFilePath and a
     * download url with MakeUrl, and the file name is the aye number plus .mp3. A joz with no rows
     * gets no key, and the method runs thirty separate queries.
     */
    public Map<Integer, List<AudioFile>> GetJozMapAudioList(Qari qari, Context context,
                                                            String jozNumberFarsi) {
        Map<Integer, List<AudioFile>> temp = new TreeMap<>();
        temp.clear();
        String selectQueryA = "SELECT b.sname,b.shaye,b.shso,b.teay,b.teka," +
                "b.sa,b.joz,b.id FROM users b " +
                " where b.joz = ? order by b.id";
        for (int i = 1; i <= 30; i++) {
            Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{i + ""});
            List<AudioFile> jozaudio = new ArrayList<>();
            cursor.moveToPosition(0);
            if (cursor.getCount() > 0) {
                do {
                    Ayeclass tempclass = new Ayeclass();
                    tempclass.setSname(cursor.getString(0));
                    tempclass.setAyeNumber(cursor.getInt(1));
                    tempclass.setSnumber(cursor.getInt(2));
                    tempclass.setAyecount(cursor.getInt(3));
                    tempclass.setWordcount(cursor.getInt(4));
                    tempclass.setPage(cursor.getInt(5));
                    tempclass.setJoz(cursor.getInt(6));
                    tempclass.setAyeid(cursor.getInt(7));
                    String pathtofile = tempclass.MakeFilePath(qari.getPath(), context, jozNumberFarsi);
                    String url = tempclass.MakeUrl(qari.getLink());
                    AudioFile temp2 = new AudioFile(url, tempclass.getAyeNumber() + ".mp3", pathtofile);
                    temp2.fileExists();
                    jozaudio.add(temp2);
                } while (cursor.moveToNext());
                temp.put(i, jozaudio);
            }
            cursor.close();
        }
        return temp;
    }

    /**
     * temp holds the one joz number to bind; the mapping matches GetKolAyeList, ordered by id.
     */
    public ArrayList<Ayeclass> GetAyeListByJoz(String[] temp) {
        ArrayList<Ayeclass> allotemp = new ArrayList<Ayeclass>();
        String selectQuery = "SELECT b.sname,e.aye,b.shaye,b.shso,b.teay," +
                "b.teka,b.sa,b.joz,b.id FROM users b " +
                "left outer JOIN AyeMatn e on b.id = e.id where b.joz = ? order by b.id";

        Cursor cursor = cdb.rawQuery(selectQuery, temp);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass tempclass = new Ayeclass();
                tempclass.setSname(cursor.getString(0));
                tempclass.setAye(cursor.getString(1));
                tempclass.setAyeNumber(cursor.getInt(2));
                tempclass.setSnumber(cursor.getInt(3));
                tempclass.setAyecount(cursor.getInt(4));
                tempclass.setWordcount(cursor.getInt(5));
                tempclass.setPage(cursor.getInt(6));
                tempclass.setJoz(cursor.getInt(7));
                tempclass.setAyeid(cursor.getInt(8));

                allotemp.add(tempclass);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return allotemp;
    }
// region update test

    public void makecounts() {
        // Recomputes per-aye word data and writes it back. Column 1 of each AyeMatn row is split
        // on spaces to count words and find those containing one of the listed sign characters;
        // their 1-based positions are joined as "-p" pieces, so signs in words 2 and 5 give "-2-5"
        // with pausecount 2. Column 2's word count is stored as countwout, with one update per aye
        // plus one per sign.
        String selectQuery = "select * from AyeMatn ";
        Cursor cursor = cdb.rawQuery(selectQuery, null);
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                int ayeid = cursor.getInt(0);
                // Splitting on single spaces counts an empty word wherever two spaces sit
                // together.
                String[] words = cursor.getString(1).split(" ");
                int wordcount = words.length;
                StringBuilder positions = new StringBuilder();
                List<Integer> signPositions = new ArrayList<>();
                signPositions.clear();
                int pausecount = 0;
                for (int i = 0; i < words.length; i++) {
                    // words carrying a Quranic annotation sign
                    if (words[i].matches(".*[\u06de\u06db\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9].*")) {
                        int position = i + 1;
                        positions.append("-");
                        positions.append(position);
                        pausecount++;
                        signPositions.add(position);
                    }
                }
                updatecountw(ayeid, wordcount, cursor.getString(2).split(" ").length, pausecount,
                        positions.toString(), signPositions);
                signPositions.clear();
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Writes the four values into the AyeMatn row with this Id, then sets issign to 1 on each
     * glyph of the aye whose position equals a sign position, matching glyph positions directly
     * against the 1-based word positions.
     */
    public void updatecountw(int ayeid, int countedw, int countwout, int pausecount, String testpositions,
                             List<Integer> signPositions) {
        ContentValues values = new ContentValues();
        values.put("countedw", countedw);
        values.put("countwout", countwout);
        values.put("pausecount", pausecount);
        values.put("testpositions", testpositions);
        cdb.update("AyeMatn", values, "Id=" + ayeid, null);
        for (Integer position : signPositions) {
            int pos = position;
            ContentValues signValues = new ContentValues();
            signValues.put("issign", 1);
            cdb.update("glyphs", signValues, "thisayeid= " + ayeid + " and position =" + pos, null);
        }
    }

    /**
     * Counts all glyph rows of the aye, last glyphs included.
     */
    public int GetNumberOfGlypphsOfAye(int realid) {
        int count = 0;
        String selectQuery = "select count(*) from glyphs where thisayeid=?";
        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{realid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

// endregion

    public Map<Integer, ArrayList<Ayeclass>> GetMapAyehGylphForQuranPage(UserDb udb) {
        // Groups every users row by page (column 6) into a TreeMap, in id order. PositionInPage
        // comes straight from column 8 of users, while IndexInList counts across the whole table
        // without restarting per page.
        Map<Integer, ArrayList<Ayeclass>> ayemap = new TreeMap<>();
        Float[] widthratio = udb.getwidthheighratio();
        float realWidthRatio = widthratio[0];
        float realHeightRatio = widthratio[1];

        String selectQueryT = "SELECT * FROM  users order by id";
        Cursor cursor
                = cdb.rawQuery(selectQueryT, null);
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            int indexinpage = 0;
            do {

                Ayeclass temp = new Ayeclass();
                temp.setAyeid(cursor.getInt(0));
                temp.setSname(cursor.getString(1));
                temp.setAyeNumber(cursor.getInt(2));
                temp.setSnumber(cursor.getInt(3));
                temp.setAyecount(cursor.getInt(4));
                temp.setWordcount(cursor.getInt(5));
                temp.setPage(cursor.getInt(6));
                temp.setJoz(cursor.getInt(7));
                if (ayemap.get(temp.getPage()) == null) {
                    ayemap.put(temp.getPage(), new ArrayList<Ayeclass>());

                }
                temp.setPositionInPage(cursor.getInt(8));


                temp.setIndexinlist(indexinpage);
                ayemap.get(temp.getPage()).add(temp);


                indexinpage++;

            } while (cursor.moveToNext());
        }
        cursor.close();

        return ayemap;
    }

    /**
     * Like GetMapAyehGylphForQuranPage limited to ids firstId to endId inclusive, but positions
     * are recomputed: indexinpage restarts at 0 when a page's list is first created, and each aye
     * gets its AyeRects outlines scaled by udb's ratios through contentsDb.
     */
    public Map<Integer, ArrayList<Ayeclass>> GetMapAyehGylphForPlan(UserDb udb, int firstId, int endId, ContentsDb contentsDb) {
        Map<Integer, ArrayList<Ayeclass>> ayemap = new TreeMap<>();
        Float[] widthratio = udb.getwidthheighratio();
        float realWidthRatio = widthratio[0];
        float realHeightRatio = widthratio[1];

        String selectQueryT = "SELECT * FROM  users where id between ? and ? order by id";
        Cursor cursor
                = cdb.rawQuery(selectQueryT, new String[]{firstId + "", endId + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            int indexinpage = 0;
            int indexinlist = 0;
            do {

                Ayeclass temp = new Ayeclass();
                temp.setAyeid(cursor.getInt(0));
                temp.setSname(cursor.getString(1));
                temp.setAyeNumber(cursor.getInt(2));
                temp.setSnumber(cursor.getInt(3));
                temp.setAyecount(cursor.getInt(4));
                temp.setWordcount(cursor.getInt(5));
                temp.setPage(cursor.getInt(6));
                temp.setJoz(cursor.getInt(7));
                ArrayList<RectF> ayeRects = contentsDb.GetAyerect(temp.getAyeid(), realWidthRatio, realHeightRatio);
                temp.setRealBound(ayeRects);
                if (ayemap.get(temp.getPage()) == null) {
                    ayemap.put(temp.getPage(), new ArrayList<Ayeclass>());
                    indexinpage = 0;
                }
                temp.setPositionInPage(indexinpage);
                temp.setIndexinlist(indexinlist);

                ayemap.get(temp.getPage()).add(temp);

                indexinlist++;
                indexinpage++;

            } while (cursor.moveToNext());
        }
        cursor.close();

        return ayemap;
    }

    /**
     * Every users row in cursor order, without text or glyph data.
     */
    public List<Ayeclass> GetAllAyatForQuranPage() {
        List<Ayeclass> ayemap = new ArrayList<>();
        String selectQueryT = "SELECT * FROM  users ";
        Cursor cursor
                = cdb.rawQuery(selectQueryT, null);
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            do {
                Ayeclass temp = new Ayeclass();
                temp.setAyeid(cursor.getInt(0));
                temp.setSname(cursor.getString(1));
                temp.setAyeNumber(cursor.getInt(2));
                temp.setSnumber(cursor.getInt(3));
                temp.setAyecount(cursor.getInt(4));
                temp.setWordcount(cursor.getInt(5));
                temp.setPage(cursor.getInt(6));
                temp.setJoz(cursor.getInt(7));
                ayemap.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ayemap;
    }

    // endregion

    // region subject

    public ArrayList<Ayeclass> GetAyeListBySubId(String subid) {
        // Ayat tagged with one subject in bookid 1, ordered by users id. c.* is read as ten users
        // columns (0 to 9), followed by the aye text at 10, the subject name at 11, its Parent_ID
        // at 12 and the subject id at 13.
        ArrayList<Ayeclass> allotemp = new ArrayList<Ayeclass>();
        String selectQuery = "SELECT c.*,d.Aye,b.Name,b.Parent_ID, a.ID_SUBJECT " +
                " FROM Subjects a " +
                "left outer JOIN SubjectName b on a.ID_SUBJECT = b.id " +
                "left outer JOIN users c on c.id = a.ID_VERSE " +
                "left outer JOIN AyeMatn d on c.id = d.Id " +
                "where a.ID_SUBJECT = ?  and b.bookid=1 order by c.id";

        Cursor cursor = cdb.rawQuery(selectQuery, new String[]{subid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass tempclass = new Ayeclass();
                tempclass.setAyeid(cursor.getInt(0));
                tempclass.setSname(cursor.getString(1));
                tempclass.setAye(cursor.getString(10));
                tempclass.setAyeNumber(cursor.getInt(2));
                tempclass.setSnumber(cursor.getInt(3));
                tempclass.setAyecount(cursor.getInt(4));
                tempclass.setWordcount(cursor.getInt(5));
                tempclass.setPage(cursor.getInt(6));
                tempclass.setJoz(cursor.getInt(7));
                tempclass.setSubjectId(cursor.getString(13));
                tempclass.setSubjectName(cursor.getString(11));
                tempclass.setParentId(cursor.getString(12));

                allotemp.add(tempclass);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return allotemp;
    }

    // endregion subject
    // region quiz
    public ArrayList<String> GetSomeRandomWords(int howmany) {
        ArrayList<String> List = new ArrayList<String>();
        // howmany is appended to the SQL as text, giving that many random searchTable rows at
        // most.
        String selectQuery = "select SearchAE2 from searchTable ORDER BY RANDOM() LIMIT " + howmany;
        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                String temp = cursor.getString(0);
                String[] words = temp.split(" ");
                String re;
                // Draws random words from the row until one has at least two characters; the loop
                // only ends when such a word exists, so each row reached must contain one.
                do {
                    int rand = new Random().nextInt(words.length);
                    re = words[rand];
                } while (re.length() < 2);
                List.add(re);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List;
    }

    /**
     * Returns the full SearchAE2 text of up to howmany random rows.
     */
    public ArrayList<String> GetSomeRandomAye(int howmany) {
        ArrayList<String> List = new ArrayList<String>();
        String selectQuery = "select SearchAE2 from searchTable ORDER BY RANDOM() LIMIT " + howmany;
        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                String temp = cursor.getString(0);
                List.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List;
    }

    /**
     * Random rows with id, SearchAE2 as the aye text and SearchSP as AyePers.
     */
    public ArrayList<Ayeclass> GetSomeRandomAyeNew(int howmany) {
        ArrayList<Ayeclass> List = new ArrayList<Ayeclass>();
        String selectQuery = "select id,SearchAE2,SearchSP from searchTable ORDER BY RANDOM() LIMIT " + howmany;
        Cursor cursor = cdb.rawQuery(selectQuery, null);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass temp = new Ayeclass();
                temp.setAye(cursor.getString(1));
                temp.setAyeid(cursor.getInt(0));
                temp.setAyePers(cursor.getString(2));
                List.add(temp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return List;
    }

    /**
     * The cdb parameter is a ContentsDb passed on to TranslatesDb, while this.cdb is the
     * SQLiteDatabase field the query runs on. For each random row the translator table is read
     * again from settings, one ATTACH and DETACH per row, and tdb.getTarjome fetches that aye's
     * translation.
     */
    public ArrayList<String> GetSomeRandomAyeTranslate(int howmany, TranslatesDb tdb,ContentsDb cdb) {
        ArrayList<String> tarjomehhat = new ArrayList<String>();
        String selectQuery = "select SearchAE2,id from searchTable ORDER BY RANDOM() LIMIT " + howmany;
        Cursor cursor1 = this.cdb.rawQuery(selectQuery, null);
        cursor1.moveToPosition(0);
        if (cursor1.getCount() > 0) {
            do {

                // Runs inside the loop, so each translation uses the table set in settings at that
                // moment.
                String trantable = this.getTranslatorFromSettings().getTableName();
                String tarj = tdb.getTarjome(cursor1.getInt(1), trantable,this.mycontext,cdb);
                tarjomehhat.add(tarj);
            } while (cursor1.moveToNext());
        }


        cursor1.close();
        return tarjomehhat;
    }

    /**
     * Finds wrong answer choices for a word quiz. level picks one of six SQL texts and must match
     * one, since any other value leaves the query empty. Every text returns a candidate Persian
     * word at column 2 and its Arabic word at column 3, in random order. Candidates equal to the
     * true answer in either language, or matching an entry of wrongmean or one already chosen, are
     * skipped, and reading stops once count are collected.
     */
    public List<Meaning> GetWordsBySimialrStart(int count, Meaning Tword, List<Meaning> wrongmean, String start, String aaaCount, String midaa, String endaa, String endcount, String level) {
        List<Meaning> wrongs = new ArrayList<>();

        String query = "";
        if (level.equals("HardStart1"))

        {
            // substr(x,1,instr(x||' ',' ')-1) is the text before the first space and
            // substr(x,instr(x||' ',' ')+1) the rest; the appended space lets a one-word string
            // return itself as its first word. b and c are the first Persian and Arabic words, k2p
            // the second Persian word and k3p the third. HardStart1 keeps rows whose second word
            // equals aaaCount and third equals endaa, one per distinct b other than the true
            // Persian word.
            query = "select k2p,k3p,b,c from (select *,substr(g,1,instr(g||' ',' ')-1) as k3p from" +
                    " (select b,c,e,f,substr(e,1,instr(e||' ',' ')-1) as k2p," +
                    "substr(e,instr(e||' ',' ')+1) as g," +
                    "substr(f,instr(f||' ',' ')+1) as h " +

                    "from (select * from " +
                    "(select  id, SearchP,substr(SearchP,1,instr(SearchP||' ',' ')-1) as b, " +
                    "substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c, " +
                    "substr(SearchP,instr(SearchP||' ',' ')+1) as e, " +
                    "substr(SearchAE2,instr(SearchAE2||' ',' ')+1) as f " +

                    " from  searchTable " +
                    " )   " +
                    " )    " +
                    " ) )" +
                    "where k2p='" + aaaCount + "' and k3p = '" + endaa + "'" +
                    "and b!='" + Tword.getPersianword() + "' group by b order by random()";
        } else if (level.equals("HardStart3"))

        {
            // Same split as HardStart1, also computing k2a and k3a for the Arabic side, but only
            // the second Persian word must equal aaaCount; b and c stay at columns 2 and 3.
            query = "select k3a,k3p,b,c from (select *,substr(g,1,instr(g||' ',' ')-1) as k3p,substr(h,1,instr(h||' ',' ')-1) as k3a from" +
                    " (select b,c,e,f,substr(e,1,instr(e||' ',' ')-1) as k2p,substr(f,1,instr(f||' ',' ')-1) as k2a ," +
                    "substr(e,instr(e||' ',' ')+1) as g," +
                    "substr(f,instr(f||' ',' ')+1) as h " +

                    "from (select * from " +
                    "(select  id, SearchP,substr(SearchP,1,instr(SearchP||' ',' ')-1) as b, " +
                    "substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c, " +
                    "substr(SearchP,instr(SearchP||' ',' ')+1) as e, " +
                    "substr(SearchAE2,instr(SearchAE2||' ',' ')+1) as f " +

                    " from  searchTable " +
                    " )   " +
                    " )    " +
                    " ) )" +
                    "where k2p='" + aaaCount + "' and b!='" + Tword.getPersianword() + "' group by b order by random()";
        } else if (level.equals("HardStart2"))

        {
            // Groups searchTable by the first Persian word b, so each distinct first word appears
            // once with its count s and one Arabic c. A word is kept when it starts with, ends
            // with or contains start; for start longer than two characters also when it starts
            // with start minus its last character or ends with start minus its first. The outer
            // filter drops start itself and anything two or more characters longer. Example: start
            // of length 4 keeps candidates up to length 5.
            String s1 = "select * from (select * from (select  id,count(*) as s, substr(SearchP,1,instr(SearchP||' ',' ')-1) as b" +
                    ",substr(SearchAE2,1,instr(SearchAE2||' ',' ')-1) as c " +
                    " from  searchTable "
                    + " group by b )  where"
                    + " b like '" + start + "%' OR b like '%" + start + "' OR " +
                    "b like '%" + start + "%'" +
                    " OR b like '% _" + start + "_ %' ";

            if (start.length() > 2) {
                s1 += " OR b like '" + start.substring(0, start.length() - 1) + "%' OR b like '%" + start.substring(1) + "' ";
            }
            s1 += ") where b != '" + start + "' and length(b) <" + (start.length() + 2);
            query = s1 + " order by random() ";
        } else if (level.equals("HardEnd2"))

        {
            // Same filters as HardStart2 applied to the last word. replace(trim(x),' ','') lists
            // every non-space character, rtrim then strips the trailing run made of those
            // characters, which is the whole last word, and removing that leading part from x
            // leaves the last word; a one-word text is stripped to empty and replace returns it
            // whole.
            String s1 = "select * from (select * from (select  id,count(*) as s, replace(trim(SearchP), rtrim(trim(SearchP), replace(trim(SearchP), ' ', '')), '') as b" +
                    ",replace(trim(SearchAE2), rtrim(trim(SearchAE2), replace(trim(SearchAE2), ' ', '')), '') as c " +
                    " from  searchTable "
                    + " group by b )  where"
                    + " b like '" + start + "%' OR b like '%" + start + "' OR " +
                    "b like '%" + start + "%'" +
                    " OR b like '% _" + start + "_ %' ";


            if (start.length() > 2) {
                s1 += " OR b like '" + start.substring(0, start.length() - 1) + "%' OR b like '%" + start.substring(1) + "' ";
            }
            s1 += ") where b != '" + start + "' and length(b) <" + (start.length() + 2);
            query = s1 + " order by random() ";
        } else if (level.equals("HardEnd1"))

        {
            // Builds last-word columns the same way: n and na are the last Persian and Arabic
            // words, c is the Persian text without its last word, n2 the last word of c and n3 the
            // word before that. HardEnd1 keeps rows whose second-to-last word equals aaaCount and
            // third-to-last equals endaa, one per distinct n other than the true Persian word,
            // with n and na at columns 2 and 3.
            query = "select n2, replace(trim(e), rtrim(trim(e), replace(trim(e), ' ', '')), '') as n3,n ,na from " +
                    "(select *, replace(trim(c), rtrim(trim(c), replace(trim(c), ' ', '')), '') as n2,rtrim(trim(c), replace(trim(c), ' ', '')) as e from (select " +
                    "replace(SearchP, rtrim(SearchP, replace(SearchP, ' ', '')), '') as n ," +
                    "replace(SearchAE2, rtrim(SearchAE2, replace(SearchAE2, ' ', '')), '') as  na , " +
                    "                       rtrim(SearchP, replace(SearchP, ' ', '')) as  c from searchTable) )" +
                    "where n2='" + aaaCount + "' and n3 = '" + endaa + "' and n !='" + Tword.getPersianword() + "'  group by n  order by random()";
        } else if (level.equals("HardEnd3")) {
            // As HardEnd1 without the endaa condition on n3.
            query = "select n2, replace(trim(e), rtrim(trim(e), replace(trim(e), ' ', '')), '') as n3,n ,na from " +
                    "(select *, replace(trim(c), rtrim(trim(c), replace(trim(c), ' ', '')), '') as n2,rtrim(trim(c), replace(trim(c), ' ', '')) as e from (select " +
                    "replace(SearchP, rtrim(SearchP, replace(SearchP, ' ', '')), '') as n ," +
                    "replace(SearchAE2, rtrim(SearchAE2, replace(SearchAE2, ' ', '')), '') as  na , " +
                    "                       rtrim(SearchP, replace(SearchP, ' ', '')) as  c from searchTable) )" +
                    "where n2='" + aaaCount + "' and n !='" + Tword.getPersianword() + "'  group by n  order by random()";

        }
        Cursor cursor = cdb.rawQuery(query, null);

        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);

            do {

                Meaning tempWrongM = new Meaning();
                tempWrongM.setPersianword(cursor.getString(2));
                tempWrongM.setArabicword(cursor.getString(3));

                Log.e("tempWrongM.getPersia", tempWrongM.getPersianword());
                Log.e("trueAnswer.getPersia", Tword.getPersianword());

                boolean like = true;


                if (tempWrongM.getPersianword().equals(Tword.getPersianword()) || tempWrongM.getArabicword().equals(Tword.getArabicword())) {
                    like = false;
                    Log.e("islikeTRUE", "islikeTRUE");
                }
                for (Meaning old : wrongmean) {
                    if (tempWrongM.getArabicword().equals(old.getArabicword()) || tempWrongM.getPersianword().equals(old.getPersianword())) {
                        like = false;
                        Log.e("islikeWRONG", "islikeWRONG");
                    }
                }
                for (Meaning newtemp : wrongs) {
                    if (tempWrongM.getArabicword().equals(newtemp.getArabicword()) || tempWrongM.getPersianword().equals(newtemp.getPersianword())) {
                        like = false;
                    }
                }

                if (like) {
                    wrongs.add(tempWrongM);
                }

            } while (cursor.moveToNext() && wrongs.size() < count);

        }
        cursor.close();
        return wrongs;
    }

    /**
     * Picks first words of random ayat as distractors, excluding in SQL any row whose SearchP
     * contains the true Persian word. The LIMIT text is count followed by the digits 10, so count
     * 3 reads up to 310 rows. A candidate matching any wrongmean entry in either language is
     * skipped, and reading stops once count results are collected.
     */
    public List<Meaning> GetFirstWordofSomeAye(int count, Meaning trueAnswer, List<Meaning> wrongmean) {

        List<Meaning> wrongs = new ArrayList<>();
        String query2 = "select SearchP,SearchAE2 from searchTable where SearchP Not LIKE '%" + trueAnswer.getPersianword() + "%' ORDER BY RANDOM() LIMIT " + count + "10";
        Cursor cursor2 = cdb.rawQuery(query2, null);

        if (cursor2.getCount() > 0) {
            cursor2.moveToPosition(0);
            do {

                // Split with limit 2 keeps everything after the first space in element 1, so
                // element 0 is the first word even for a one-word text.
                String[] res = cursor2.getString(1).split(" ", 2);
                String[] rese = cursor2.getString(0).split(" ", 2);
                Meaning tempWrongM = new Meaning();
                tempWrongM.setArabicword(res[0]);
                tempWrongM.setPersianword(rese[0]);

                boolean like = true;

                for (Meaning temp : wrongmean) {
                    if (tempWrongM.getArabicword().equals(temp.getArabicword()) || tempWrongM.getPersianword().equals(temp.getPersianword())) {
                        like = false;
                    }
                }


                if (like == true) {
                    wrongs.add(tempWrongM);
                }

            } while (cursor2.moveToNext() && wrongs.size() < count);

        }

        cursor2.close();


        return wrongs;
    }

    /**
     * Same as GetFirstWordofSomeAye, including the LIMIT built as count followed by 10, but takes
     * the last word of each text.
     */
    public List<Meaning> GetLastWordofSomeAye(int count, Meaning trueAnswer, List<Meaning> wrongmean) {

        List<Meaning> wrongs = new ArrayList<>();

        String query2 = "select SearchP,SearchAE2 from searchTable where SearchP Not LIKE '%" + trueAnswer.getPersianword() + "%' ORDER BY RANDOM() LIMIT " + count + "10";
        Cursor cursor2 = cdb.rawQuery(query2, null);

        if (cursor2.getCount() > 0) {
            cursor2.moveToPosition(0);
            do {

                String res = cursor2.getString(1);
                // lastIndexOf returns -1 when there is no space, so the +1 makes substring start
                // at 0 and a one-word text is kept whole.
                res = res.substring(res.lastIndexOf(" ") + 1);

                String rese = cursor2.getString(0);
                rese = rese.substring(rese.lastIndexOf(" ") + 1);

                Meaning tempWrongM = new Meaning();
                tempWrongM.setArabicword(res);
                tempWrongM.setPersianword(rese);

                boolean like = true;

                for (Meaning temp : wrongmean) {
                    if (tempWrongM.getArabicword().equals(temp.getArabicword()) || tempWrongM.getPersianword().equals(temp.getPersianword())) {
                        like = false;
                    }
                }


                if (like == true) {
                    wrongs.add(tempWrongM);
                }

            } while (cursor2.moveToNext() && wrongs.size() < count);

        }

        cursor2.close();


        return wrongs;
    }

// endregion

    //region aya pages
    public ArrayList<Translator> GetTranslatorlist() {

        // Translators with Type 1, read into the shared trlist.
        String selectQueryA = "select * from Translators where Type = 1";
        Cursor cursor = cdb.rawQuery(selectQueryA, null);

        trlist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Translator tr = new Translator();
            tr.setId(cursor.getInt(0));
            tr.setTableName(cursor.getString(1));
            tr.setName(cursor.getString(2));
            tr.setLanguage(cursor.getString(3));

            trlist.add(tr);

        }
        cursor.close();
        return trlist;
    }

    /**
     * Type 2 rows read into the same trlist as GetTranslatorlist, so calling either clears the
     * list the other returned.
     */
    public ArrayList<Translator> GetTafsitlist() {

        String selectQueryA = "select * from Translators where Type = 2";
        Cursor cursor = cdb.rawQuery(selectQueryA, null);

        trlist.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Translator tr = new Translator();
            tr.setId(cursor.getInt(0));
            tr.setTableName(cursor.getString(1));
            tr.setName(cursor.getString(2));
            tr.setLanguage(cursor.getString(3));

            trlist.add(tr);

        }
        cursor.close();
        return trlist;
    }

    /**
     * All QariType rows as id and name, in cursor order.
     */
    public List<QariType> GetQariTypeList() {
        List<QariType> temp = new ArrayList<>();
        String selectQueryA = "select * from QariType ";
        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {

                QariType type = new QariType();
                type.setId(cursor.getInt(0));
                type.setName(cursor.getString(1));
                temp.add(type);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    /**
     * type 0 returns every Qari, any other value filters on Qari.type, and both order by the sort
     * column. Index 7 of Qari is not read, onvan is at 8, and each Qari's QariType is rebuilt from
     * the type id at 4 and the name at 8.
     */
    public ArrayList<Qari> GetQarilistByType(int type) {
        Cursor cursor;
        if (type == 0) {
            String selectQueryA = "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id order by a.sort";
            cursor = cdb.rawQuery(selectQueryA, null);

        } else {
            String selectQueryA = "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id where a.type = ? order by a.sort";
            cursor = cdb.rawQuery(selectQueryA, new String[]{type + ""});
        }
        ArrayList<Qari> alist = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Qari q = new Qari();
            q.setId(cursor.getInt(0));
            q.setName(cursor.getString(1));
            q.setPath(cursor.getString(2));
            q.setLink(cursor.getString(3));
            q.setTypeid(cursor.getInt(4));
            q.setLanguage(cursor.getString(5));
            q.setNarrtor(cursor.getString(6));

            q.setType(cursor.getString(8));
            q.setQariType(new QariType(cursor.getInt(4), cursor.getString(8)));
            alist.add(q);
        }
        cursor.close();
        return alist;
    }

    /**
     * Lists every Qari in sort order. With a non-zero project id, the string from
     * udb.getHefzProjectQList is searched for the Qari id wrapped in brackets, which marks it
     * downloaded; for id 5 the test looks for "[5]", which "[15]" does not contain. With project
     * id 0, or a null string, Downloaded is left untouched.
     */
    public ArrayList<Qari> GetQarilist(int hefzprojectId, String qlist, UserDb udb) {

        String selectQueryA = "select a.*,b.onvan from Qari a left outer join QariType b on a.type = b.id order by a.sort";
        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        ArrayList<Qari> alist = new ArrayList<>();
        String hefzquranids = "";
        if(hefzprojectId !=0 )
        {
            hefzquranids = udb.getHefzProjectQList(hefzprojectId, qlist);
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            Qari q = new Qari();
            q.setId(cursor.getInt(0));
            q.setName(cursor.getString(1));
            q.setPath(cursor.getString(2));
            q.setLink(cursor.getString(3));
            q.setTypeid(cursor.getInt(4));
            q.setLanguage(cursor.getString(5));
            q.setNarrtor(cursor.getString(6));

            q.setType(cursor.getString(8));
            q.setQariType(new QariType(cursor.getInt(4), cursor.getString(8)));
            if(hefzprojectId !=0 )
            {
                if(hefzquranids != null)
                {
                    q.setDownloaded(hefzquranids.contains("[" + q.getId() + "]"));
                }
            }

            alist.add(q);
        }
        cursor.close();
        return alist;
    }

// endregion

    //region ayapageinjabe
    public Map<Integer, ArrayList<Ayeclass>> GetMapAyehGylphJidPid(int Pid, int jabeId,
                                                                    ContentsDb contentsDb, boolean TekrarSheydeh
            , UserDb udb) {
        // Page-grouped ayat of one jabe in a project, like the byjid case of GetMapAyehGylphPid,
        // but PositionInPage comes from users.positioninpage at column 19 instead of a running
        // count, no glyphs are loaded, and a NextDate that fails to parse leaves CanMoroor
        // unchanged with no Jid 1 rule.
        Date currentDate = new Date();

        Calendar calender = Calendar.getInstance();
        calender.setTime(currentDate);
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cgdb");
        final Map<Integer, ArrayList<Ayeclass>> ayemap = new TreeMap<>();

        Float[] widthratio = udb.getwidthheighratio();
        float realWidthRatio = widthratio[0];
        float realHeightRatio = widthratio[1];

        // Index layout: a.* at 0 to 6, users at 7 to 12, Jabeha at 13 and 14, hefzproject at 15 to
        // 18 and positioninpage at 19.
        String selectQueryA = "SELECT a.*,b.shaye,b.shso,b.teay,b.teka,b.sa," +
                "b.joz,c.Number,c.jonvan,d.onvan,d.StartDate,d.LastDate,d.Type," +
                "b.positioninpage FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id " +
                "left outer JOIN Jabeha c on a.JabeId = c.id " +
                "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                "where a.ProjectId = ? and c.id = ? order by a.AyeId";
        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{Pid + "", jabeId + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            int indexinlist = 0;
            do {

                Ayeclass temp = new Ayeclass();
                temp.setID(cursor.getInt(0));
                temp.setAyeid(cursor.getInt(1));
                temp.setPid(cursor.getInt(2));
                temp.setAyeDarJabeDate(cursor.getString(3));
                temp.setJid(cursor.getInt(4));
                temp.setNextDate(cursor.getString(6));
                temp.setAyeNumber(cursor.getInt(7));
                temp.setSnumber(cursor.getInt(8));
                temp.setAyecount(cursor.getInt(9));
                temp.setWordcount(cursor.getInt(10));
                temp.setPage(cursor.getInt(11));
                temp.setJoz(cursor.getInt(12));
                temp.setPonvan(cursor.getString(15));
                temp.setPstartdate(cursor.getString(16));
                temp.setPlastdate(cursor.getString(17));
                temp.setPtype(cursor.getInt(18));
                ArrayList<RectF> ayeRects = contentsDb.GetAyerect(temp.getAyeid(), realWidthRatio, realHeightRatio);
                temp.setRealBound(ayeRects);
                if (!temp.getAyeDarJabeDate().equals("")) {
                    temp.setAyeDarjabeShamsi(MiladiToShamsiDate(temp.getAyeDarJabeDate()));
                }
                if (!temp.getNextDate().equals("")) {
                    temp.setNextDateShamsi(MiladiToShamsiDate(temp.getNextDate()));

                }


                try {

                    Date nextdate = dateFormat.parse(temp.getNextDate());
                    if (calender.getTime().after(nextdate))
                        temp.setCanMoroor(true);
                    else
                        temp.setCanMoroor(false);

                } catch (ParseException ex) {
                    ex.printStackTrace();
                }

                // Kept when TekrarSheydeh is false or CanMoroor is true; list indexes count kept
                // rows only.
                if (!TekrarSheydeh || (TekrarSheydeh && temp.isCanMoroor())) {
                    if (ayemap.get(temp.getPage()) == null) {
                        ayemap.put(temp.getPage(), new ArrayList<Ayeclass>());
                    }
                    temp.setPositionInPage(cursor.getInt(19));
                    temp.setIndexinlist(indexinlist);
                    ayemap.get(temp.getPage()).add(temp);
                    indexinlist++;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        cdb.execSQL("DETACH DATABASE cgdb");
        return ayemap;
    }

    /**
     * Distributes the project's ayat into the given JabehaClass objects, which are changed in
     * place and returned. Each aye goes to every jabe whose id equals its Jid, takes a position
     * within that jabe's current page, and raises the jabe's reviewable count when CanMoroor is
     * true. The per-jabe page and index counters live on those objects, so they carry over from
     * any earlier call on the same objects.
     */
    public ArrayList<JabehaClass> GetAyehaHaInJabe(int Pid, ArrayList<JabehaClass> jabeha) {
        Date currentDate = new Date();

        Calendar calender = Calendar.getInstance();
        calender.setTime(currentDate);
        // dbtest is attached as cjdb and detached after the cursor closes.
        cdb.execSQL("ATTACH DATABASE '" + DB_PATH + "dbtest' AS cjdb");

        String selectQueryA = "SELECT a.*,b.sname,e.aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz," +
                "d.onvan,d.StartDate,d.LastDate,d.Type FROM AyeDarJabe a " +
                "left outer JOIN users b on a.AyeId = b.id " +
                "left outer JOIN hefzproject d on a.ProjectId = d.id " +
                "left outer JOIN AyeMatn e on a.AyeId = e.id " +
                "where a.ProjectId = ? order by a.AyeId";
        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{Pid + ""});
        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                Ayeclass tempclass = new Ayeclass();
                tempclass.setID(cursor.getInt(0));
                tempclass.setAyeid(cursor.getInt(1));
                tempclass.setPid(cursor.getInt(2));
                tempclass.setAyeDarJabeDate(cursor.getString(3));
                tempclass.setJid(cursor.getInt(4));
                tempclass.setNextDate(cursor.getString(6));
                tempclass.setSname(cursor.getString(7));
                tempclass.setAye(cursor.getString(8));
                tempclass.setAyeNumber(cursor.getInt(9));
                tempclass.setSnumber(cursor.getInt(10));
                tempclass.setAyecount(cursor.getInt(11));
                tempclass.setWordcount(cursor.getInt(12));
                tempclass.setPage(cursor.getInt(13));
                tempclass.setJoz(cursor.getInt(14));
                tempclass.setPonvan(cursor.getString(15));
                tempclass.setPstartdate(cursor.getString(16));
                tempclass.setPlastdate(cursor.getString(17));
                tempclass.setPtype(cursor.getInt(18));
                // A new formatter per row with the same pattern as the dateFormat field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (!tempclass.getAyeDarJabeDate().equals("")) {
                    tempclass.setAyeDarjabeShamsi(MiladiToShamsiDate(tempclass.getAyeDarJabeDate()));
                }
                if (!tempclass.getNextDate().equals("")) {
                    tempclass.setNextDateShamsi(MiladiToShamsiDate(tempclass.getNextDate()));
                }

                try {
                    Date nextdate = format.parse(tempclass.getNextDate());
                    // Same rule as GetMapAyehGylphPid, including the fallback when NextDate does
                    // not parse.
                    if (calender.getTime().after(nextdate) || tempclass.getJid() == 1)
                        tempclass.setCanMoroor(true);
                    else
                        tempclass.setCanMoroor(false);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                    tempclass.setCanMoroor(tempclass.getJid() == 1);
                }

                // Example: a jabe whose last page was 12 and that now receives ayat on pages 12,
                // 13, 13 continues its page-12 count for the first, then assigns 0 and 1 on page
                // 13.
                for (int i = 0; i < jabeha.size(); i++) {
                    JabehaClass jabe = jabeha.get(i);
                    if (tempclass.getJid() == jabe.getId()) {
                        // restart the in-page position when this jabe moves to another page
                        if (tempclass.getPage() != jabe.getTemprevpage()) {
                            jabe.setTempindexpage(0);
                            jabe.setTemprevpage(tempclass.getPage());
                        }
                        tempclass.setPositionInPage(jabe.getTempindexpage());
                        jabe.setTempindexpage(jabe.getTempindexpage() + 1);
                        jabe.setPid(tempclass.getPid());
                        jabe.AddAyeToJabe(tempclass);
                        if (tempclass.isCanMoroor()) {
                            jabe.increaseJCanMoroor();
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        cdb.execSQL("DETACH DATABASE cjdb");
        return jabeha;
    }

    /**
     * sa of the first row SQLite returns for that joz; there is no ORDER BY, and the joz must have
     * rows.
     */
    public int GetPageNumberOFjoz(int joz) {
        String selectQueryA = "select sa from users where joz= " + joz + " limit 1";
        Cursor cursor = cdb.rawQuery(selectQueryA, null);
        cursor.moveToPosition(0);
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }


    /**
     * Reads year, month and day from fixed offsets 0 to 3, 5 to 6 and 8 to 9 of a yyyy-MM-dd
     * string, converts them with PersianDate.gregorian_to_jalali and joins the three parts with
     * slashes, without zero padding. A shorter string throws StringIndexOutOfBoundsException and
     * non-digits NumberFormatException.
     */
    private String MiladiToShamsiDate(String miladiDate) {
        PersianDate pdate = new PersianDate();
        int year = Integer.parseInt(miladiDate.substring(0, 4));
        int month = Integer.parseInt(miladiDate.substring(5, 7));
        int day = Integer.parseInt(miladiDate.substring(8, 10));
        int[] newdate = pdate.gregorian_to_jalali(year, month, day);

        return newdate[0] + "/" + newdate[1] + "/" + newdate[2];

    }

    //endregion

    //region thememanagment
    public ColorOfTheme getpagebackFromSettings(int colorindex, int highlightcolor) {
        ColorOfTheme temp = new ColorOfTheme();

        // Loads the background row with id colorindex and derives its int value and darkness; the
        // row must exist, and Color.parseColor throws on text it cannot parse.
        String selectQueryA = "select * from backgroundColors where id= ?";
        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{colorindex + ""});
        cursor.moveToPosition(0);

        temp.setId(cursor.getInt(0));
        temp.setColorText(cursor.getString(1));
        temp.setColorCode(Color.parseColor(temp.getColorText()));
        temp.setDark(isColorDark(temp.getColorCode()));

        // highlightcolor is an index into both DefaultColorsList lists, so it must be valid for
        // each.
        temp.setHighlightColor(Color.parseColor(DefaultColorsList.GetHighLightColors().get(highlightcolor)));
        temp.setTransparentHighlight(Color.parseColor(DefaultColorsList.TransparentGetHighLightColors().get(highlightcolor)));
        cursor.close();
        return temp;
    }

    /**
     * Card variant: the highlight is derived from the background itself through MakeHighlightColor
     * instead of the fixed lists, and no transparent highlight is set.
     */
    public ColorOfTheme getcardbackFromSettings(int colorindex) {
        ColorOfTheme temp = new ColorOfTheme();

        String selectQueryA = "select * from backgroundColors where id= ?";
        Cursor cursor = cdb.rawQuery(selectQueryA, new String[]{colorindex + ""});
        cursor.moveToPosition(0);

        temp.setId(cursor.getInt(0));
        temp.setColorText(cursor.getString(1));
        temp.setColorCode(Color.parseColor(temp.getColorText()));
        temp.setDark(isColorDark(temp.getColorCode()));

        temp.setHighlightColor(MakeHighlightColor(temp.getColorCode(), temp.isDark()));
        cursor.close();
        return temp;
    }


    /**
     * Weights red 0.299, green 0.587 and blue 0.114; darkness is one minus that sum over 255, and
     * 0.5 or more counts as dark. Examples: white gives 0, black gives 1, and grey 128,128,128
     * gives about 0.498, so it is not dark.
     */
    public boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5 ? false : true;
    }

    /**
     * Scales each channel by 1.2 on a dark background or 0.8 on a light one, rounds, and caps at
     * 255, keeping alpha. Examples: 200 on light becomes 160, 50 on dark becomes 60, and 250 on
     * dark becomes 300 and is capped at 255.
     */
    public int MakeHighlightColor(int pagebackcolor, boolean isDark) {
        float vari = 0.8F;
        if (isDark)
            vari = 1.2F;
        else
            vari = 0.8F;
        int returnColor;
        int alpha = Color.alpha(pagebackcolor);
        int red = Color.red(pagebackcolor);
        int green = Color.green(pagebackcolor);
        int blue = Color.blue(pagebackcolor);

        red = Math.round(red * vari);
        green = Math.round(green * vari);
        blue = Math.round(blue * vari);


        red = Math.min(red, 255);
        green = Math.min(green, 255);
        blue = Math.min(blue, 255);

        returnColor = Color.argb(alpha, red, green, blue);

        return returnColor;
    }

    /**
     * Picks one of two fixed translucent colors by comparing the passed int with 13; isDark plays
     * no part.
     */
    public int MakeTransparentHighlightColor(int pagebackcolor, boolean isDark) {

        int returnColor;
        if (pagebackcolor <= 13) {
            returnColor = Color.argb(80, 200, 200, 250);
        } else
            returnColor = Color.argb(60, 247, 247, 81);

        return returnColor;
    }

    // endregion theme management

    // region internal listen


    public List<Meaning> GetWordByWordWithoutP(int AyeId) {
        // Pairs the Arabic and Persian words of one aye by index after splitting SearchAE2 and
        // SearchP on spaces; the loop follows the Arabic word count, so the Persian text needs at
        // least as many words. An unknown id returns an empty list.
        List<Meaning> temp = new ArrayList<>();
        String query = "select id,SearchAE2,SearchP from searchTable where id = ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{AyeId + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            String AEstring = cursor.getString(1);
            String Pstring = cursor.getString(2);
            String[] aeArr = AEstring.split(" ");
            String[] pArr = Pstring.split(" ");
            for (int i = 0; i < aeArr.length; i++) {
                String aestring = aeArr[i];
                String pstring = pArr[i];

                Meaning cml = new Meaning();
                cml.setArabicword(aestring);
                cml.setPersianword(pstring);
                temp.add(cml);
            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Like GetWordByWordWithoutP but over three columns, trimming both the texts and each word,
     * and numbering words from 0 through setWordno; SearchA and SearchP need at least as many
     * words as SearchAE2.
     */
    public List<Meaning> GetWordByWordForTyping(int AyeId) {
        List<Meaning> temp = new ArrayList<>();
        String query = "select id,SearchAE2,SearchA,SearchP from searchTable where id = ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{AyeId + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            String AEstring = cursor.getString(1).trim();
            String AKstring = cursor.getString(2).trim();
            String PKstring = cursor.getString(3).trim();
            String[] aeArr = AEstring.split(" ");
            String[] aKArr = AKstring.split(" ");
            String[] pKArr = PKstring.split(" ");
            for (int i = 0; i < aeArr.length; i++) {
                String aestring = aeArr[i].trim();
                String AKstring2 = aKArr[i].trim();
                String PKstring2 = pKArr[i].trim();

                Meaning cml = new Meaning();
                cml.setArabicword(aestring);
                cml.setArabicKForTyping(AKstring2);
                cml.setPersianKForTyping(PKstring2);
                cml.setWordno(i);
                temp.add(cml);
            }
        }
        cursor.close();
        return temp;
    }

    /**
     * For each id in the inclusive range, returns the first Arabic and Persian word plus the sure
     * name and aye number, which take two extra users queries per row.
     */
    public List<Meaning> GetFirstWordOfLimit(int startid, int endid) {
        List<Meaning> temp = new ArrayList<>();
        String query = "select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{startid + "", endid + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                int ayeid = cursor.getInt(0);
                String AEstring = cursor.getString(1);
                String Pstring = cursor.getString(2);
                String[] aeArr = AEstring.split(" ", 2);
                String[] pArr = Pstring.split(" ", 2);
                String aestring = aeArr[0];
                String pstring = pArr[0];

                Meaning cml = new Meaning();
                cml.setArabicword(aestring);
                cml.setPersianword(pstring);
                cml.setId(ayeid);
                cml.setSura(GetSNameWithId(ayeid));
                cml.setAyenumber(GetAyeNumberWithId(ayeid));
                temp.add(cml);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    /**
     * Same as GetFirstWordOfLimit but takes the text after the last space, so a one-word text is
     * kept whole.
     */
    public List<Meaning> GetLastWordOfLimit(int startid, int endid) {
        List<Meaning> temp = new ArrayList<>();
        String query = "select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{startid + "", endid + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                int ayeid = cursor.getInt(0);
                String AEstring = cursor.getString(1);
                String Pstring = cursor.getString(2);
                String aestring = AEstring.substring(AEstring.lastIndexOf(" ") + 1);
                String pstring = Pstring.substring(Pstring.lastIndexOf(" ") + 1);

                Meaning cml = new Meaning();
                cml.setArabicword(aestring);
                cml.setPersianword(pstring);
                cml.setId(ayeid);
                cml.setSura(GetSNameWithId(ayeid));
                cml.setAyenumber(GetAyeNumberWithId(ayeid));
                temp.add(cml);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    /**
     * Combines both lookups: the first words go into the main fields and the last words into the
     * Last fields, so a one-word aye gives the same word in both.
     */
    public List<Meaning> GetFirstAndLastWordOfLimit(int startid, int endid) {
        List<Meaning> temp = new ArrayList<>();
        String query = "select id,SearchAE2,SearchP from searchTable where id >= ? and id <= ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{startid + "", endid + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            do {
                int ayeid = cursor.getInt(0);
                String AEstring = cursor.getString(1);
                String Pstring = cursor.getString(2);
                String aestring = AEstring.substring(AEstring.lastIndexOf(" ") + 1);
                String pstring = Pstring.substring(Pstring.lastIndexOf(" ") + 1);

                String[] aeArr = AEstring.split(" ", 2);
                String[] pArr = Pstring.split(" ", 2);
                String aestringFirst = aeArr[0];
                String pstringFirst = pArr[0];

                Meaning cml = new Meaning();
                cml.setArabicword(aestringFirst);
                cml.setPersianword(pstringFirst);
                cml.setArabicwordLast(aestring);
                cml.setPersianwordLast(pstring);
                cml.setId(ayeid);
                cml.setSura(GetSNameWithId(ayeid));
                cml.setAyenumber(GetAyeNumberWithId(ayeid));
                temp.add(cml);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return temp;
    }

    /**
     * Looks up the segment for one word position of an aye; with no match the returned object has
     * only default fields. Columns 1 and 2 are stored as the from and to values.
     */
    public AyeAudioSegment getWordSegment(int ayeid, int wordno) {
        AyeAudioSegment temp = new AyeAudioSegment();
        String query = "select * from segment where thisayeid = " + ayeid + " and position = " + wordno + "";
        Cursor cursor = cdb.rawQuery(query, null);

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {

            temp.setId(cursor.getInt(0));
            temp.setFrommill(cursor.getInt(1));
            temp.setTomill(cursor.getInt(2));
            temp.setPosition(cursor.getInt(3));

        }
        cursor.close();
        return temp;
    }

    // endregion

    //region new glyph

    public List<GlyphInfo> getGlypsOfPage(int pageNo) {
        // Reads the page's quran15 rows in cursor order and turns each into a GlyphInfo whose
        // chars are its code cast to a char. When the next row has type 4 (column 5), its char is
        // appended, its word text becomes the pause and the cursor moves past it, so a word
        // followed by a pause yields one GlyphInfo. Example: rows word, pause, word give two
        // glyphs, the first holding two chars.
        List<GlyphInfo> glyphs = new ArrayList<>();
        String query = "select * from quran15 where page = ?";
        Cursor cursor = cdb.rawQuery(query, new String[]{pageNo + ""});

        cursor.moveToPosition(0);
        if (cursor.getCount() > 0) {
            // Set false when moveToNext fails, either after this row or after a merged pause row,
            // which ends the loop without reading past the last row.
            boolean hasnext = true;
            do {
                GlyphInfo glyph = new GlyphInfo();
                glyph.setId(cursor.getInt(0));
                glyph.setAyeid(cursor.getInt(1));
                glyph.setWord(cursor.getString(2));
                glyph.setLine(cursor.getInt(3));
                glyph.setCode(cursor.getInt(4));
                glyph.setType(cursor.getInt(5));
                glyph.setSurahNo(cursor.getInt(6));
                glyph.setAyahNo(cursor.getInt(7));
                glyph.setWordNo(cursor.getInt(8));
                glyph.setChars((char) glyph.getCode() + "");
                if (cursor.moveToNext()) {
                    hasnext = true;
                    // a following pause glyph (type 4) is merged into this word
                    if (cursor.getInt(5) == 4) {
                        glyph.setChars(glyph.getChars() + (char) cursor.getInt(4));
                        glyph.setPause(cursor.getString(2));
                        if (!cursor.moveToNext())
                            hasnext = false;
                    }
                } else {
                    hasnext = false;
                }
                Log.e("glyph", glyph.getWord());
                glyphs.add(glyph);

            } while (hasnext);
        }
        cursor.close();
        return glyphs;
    }

    //endregion

    public ArrayList<Ayeclass> setAyeDetailsForAyelist(ArrayList<Ayeclass> list) {
        // Returns the same list object unchanged.
        return list;
    }
}
