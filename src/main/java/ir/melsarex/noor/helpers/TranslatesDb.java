package ir.melsarex.noor.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.melsarex.noor.classes.Meaning;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TranslatesDb extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "";
    public final String tdbName = "translates";
    private final Context mycontext;
    public SQLiteDatabase tdb;
    //must be equal with this.database version in SQLiteOpenHelper
    private static final int DB_VERSION=27;
    private static TranslatesDb mInstance = null;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context
     */
    public TranslatesDb(Context context) {
        super(context, "translates", null, DB_VERSION);
        // Static, but set on every construction; it must be set before copyDataBase(), which
        // builds every path from it.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.mycontext = context;
        // Runs before open(), so the first getWritableDatabase() sees the asset copy rather than
        // an empty file.
        copyDataBase(context, DB_VERSION);
    }

    /**
     * Lazily creates one shared instance, holding only the application context so no Activity is
     * kept alive.
     */
    public static TranslatesDb getInstance(Context ctx) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (mInstance == null) {
            mInstance = new TranslatesDb(ctx.getApplicationContext());
        }
        return mInstance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the database in a single file, matching how it is replaced by a plain file copy.
        db.disableWriteAheadLogging();
    }

    public void onCreate(SQLiteDatabase db) {
    }

    //todo When you need to open your database.
    public void open() {
        // Must be called before any query method; until then tdb is null.
        tdb = getWritableDatabase();
    }

    //todo When you need to close the database.
    @Override
    public synchronized void close() {
        if (tdb != null) {
            tdb.close();
        }
        super.close();
    }



    /**
     * Creates an empty database on the system and rewrites it with your own database.
     */
    private void copyDataBase(Context context, int new_version) {
        if (!checkDataBase()) {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            this.close();
            try {
                //Copy the database from assets
                copyDBFile();
            } catch (IOException mIOException) {
                // A failed first copy aborts construction, so no instance ever exists without the
                // database file.
                throw new Error("ErrorCopyingDataBase");
            }
        } else {
            // Opened directly, not through the helper, so the stored user_version can be read
            // before the helper compares it and runs onUpgrade().
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH + tdbName, null, 0);
            int stored_version = db.getVersion();
            Log.d("DBVERSION", "The stored database version is " + String.valueOf(stored_version));
            db.close();
            Log.d("version", "" + new_version);
            // A stored version below DB_VERSION means the file came from an older asset. It is
            // replaced whole, so nothing written to the old file survives.
            if (stored_version < new_version) {
                File dbFile = new File(DB_PATH + tdbName);
                if (dbFile.exists()) {
                    dbFile.delete();
                }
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

    //todo Check if the database exist to avoid re-copy the data.
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + tdbName);
        return dbFile.exists();
    }

    //todo Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    //todo This is done by transferring bytestream.
    private void copyDBFile() throws IOException {
        InputStream mInput = mycontext.getAssets().open(tdbName);
        OutputStream mOutput = new FileOutputStream(DB_PATH + tdbName);

        byte[] mBuffer = new byte[1024];
        int mLength;
        // read() returns -1 at end of stream. The copy also stops on a 0-byte read.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    public String getTafsir(int ayenumber, int snumber, String table) {
        String tafsir;

        //should check if id is already available in db;
        String Query = "select Value from " + table + "  where sura = " + snumber + " and " + ayenumber + " BETWEEN fromnumber and tonumber";
        Cursor cursor = tdb.rawQuery(Query, null);
        cursor.moveToPosition(0);
        tafsir = cursor.getString(0);

        cursor.close();
        return tafsir;
    }




    public String getTafsirFileName(int ayenumber, int snumber, String table) {
        String tafsir;
        //should check if id is already available in db;
        String Query = "select firsttype from " + table + "  where sura = " + snumber + " and " + ayenumber + " BETWEEN fromnumber and tonumber";
        Cursor cursor = tdb.rawQuery(Query, null);
        cursor.moveToPosition(0);
        tafsir = cursor.getString(0);

        cursor.close();
        return tafsir;
    }

    public String GetTafsirIdText(int ayenumber, int snumber, String table, String snamefa) {

        String tafsir;
        String Query = "select fromnumber,tonumber from " + table + "  where sura = " + snumber + " and " + ayenumber + " BETWEEN fromnumber and tonumber";
        Cursor cursor = tdb.rawQuery(Query, null);
        cursor.moveToPosition(0);
        int fromnumber = cursor.getInt(0);
        int tonumber = cursor.getInt(1);

        // A single-verse range uses the singular wording; a 5..7 range gives "آیات 5 تا 7".
        if (fromnumber == tonumber)
            tafsir = "تفسیر آیه " + fromnumber + " سوره " + snamefa;
        else
            tafsir = "تفسیر آیات " + fromnumber + " تا " + tonumber + " سوره " + snamefa;

        cursor.close();
        return tafsir;
    }

    public String getTarjome(int vid, String translator, Context context, ContentsDb contentsDb) {
        // A null translator falls back to the table chosen in settings.
        if (translator == null) {
            translator = contentsDb.getTranslatorFromSettings().getTableName();
        }
        String query = "SELECT tr FROM " + translator + " where id =" + vid;
        Cursor c = tdb.rawQuery(query, null);
        c.moveToPosition(0);

        String tarjome = "";
        if (!c.getString(0).equals("")) {
            tarjome = c.getString(0);
        }
        c.close();
        return tarjome;
    }



    public String getMaani(int vid) {
        String maani = null;

        String query = "SELECT Matn FROM fa_Maani where id =" + vid;
        Cursor c = tdb.rawQuery(query, null);
        c.moveToPosition(0);
        maani = c.getString(0);
        c.close();

        return maani;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<Meaning> getWordByWord(int sno, int ayeno) {

        ArrayList<Meaning> meanings = new ArrayList<Meaning>();
        Meaning meaning = new Meaning();
        //should check if id is already available in db;
        String Query = "select * from fa_meanings where surahno =? and verseno = ?";
        Cursor cursor = tdb.rawQuery(Query, new String[]{sno + "", ayeno + ""});
        // No matching rows returns an empty list, never null.
        for (int k = 0; k < cursor.getCount(); k++) {
            cursor.moveToPosition(k);
            meaning = new Meaning();

            // Indexes follow the column order of fa_meanings as returned by "select *". Column 7
            // is not read.
            meaning.setId(cursor.getInt(0));
            meaning.setSnumber(cursor.getInt(1));
            meaning.setAyenumber(cursor.getInt(2));
            meaning.setWordno(cursor.getInt(3));
            meaning.setArabicwordid(cursor.getInt(4));
            meaning.setEnglishmeaning(cursor.getString(5));
            meaning.setRootid(cursor.getInt(6));
            meaning.setArabicword(cursor.getString(8));
            meaning.setPersianword(cursor.getString(9));
            meanings.add(meaning);
        }
        cursor.close();
        return meanings;
    }


    public ArrayList<Meaning> getWordByWordByAyeId(int kid) {

        ArrayList<Meaning> meanings = new ArrayList<Meaning>();
        Meaning meaning = new Meaning();
        //should check if id is already available in db;
        String Query = "select * from fa_meanings where ayeid =? ";
        Cursor cursor = tdb.rawQuery(Query, new String[]{kid + ""});
        for (int k = 0; k < cursor.getCount(); k++) {
            cursor.moveToPosition(k);
            meaning = new Meaning();

            meaning.setId(cursor.getInt(0));
            meaning.setSnumber(cursor.getInt(1));
            meaning.setAyenumber(cursor.getInt(2));
            meaning.setWordno(cursor.getInt(3));
            meaning.setArabicwordid(cursor.getInt(4));
            meaning.setEnglishmeaning(cursor.getString(5));
            meaning.setRootid(cursor.getInt(6));
            meaning.setArabicword(cursor.getString(8));
            meaning.setPersianword(cursor.getString(9));
            meanings.add(meaning);
        }
        cursor.close();
        return meanings;
    }

    public Meaning getwordbypoistion(int ayeno, int wordno) {

        Meaning meaning = new Meaning();
        //should check if id is already available in db;
        String Query = "select * from fa_meanings where ayeid = " + ayeno + " and wordno = " + wordno;
        Cursor cursor = tdb.rawQuery(Query, null);
        cursor.moveToPosition(0);
        // When no word matches, an empty Meaning is returned instead of null.
        if (cursor.getCount() > 0) {
            meaning.setId(cursor.getInt(0));
            meaning.setArabicword(cursor.getString(8));
            meaning.setPersianword(cursor.getString(9));
        }
        cursor.close();
        return meaning;
    }
}
