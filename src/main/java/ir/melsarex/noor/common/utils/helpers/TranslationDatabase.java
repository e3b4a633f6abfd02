package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.model.Options;

public final class TranslationDatabase extends SQLiteOpenHelper {

	private static final int CURRENT_DATABASE_VERSION = 36;
	private static final String DB_NAME = "translates";
	public static TranslationDatabase instance;
	public static String databaseDir = "";
	public final Context context;
	public SQLiteDatabase database;

	/**
	 * Constructor takes and keeps a reference of the passed context in order to access to the application assets and
	 * resources.
	 */
	public TranslationDatabase(Context context) {
		// onCreate and onUpgrade do nothing. Version changes are handled below by copying the
		// bundled asset again.
		super(context, DB_NAME, null, CURRENT_DATABASE_VERSION);
		// Get database file directory
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.getParentFile() != null) {
			// databaseDir is static, so each new instance overwrites it for every user of the
			// class.
			databaseDir = dbFile.getParentFile().getAbsolutePath() + "/";
		} else {
			databaseDir = context.getApplicationInfo().dataDir + "/databases/";
		}
		this.context = context;
		// Create directory if it doesn't exist
		File dbDir = new File(databaseDir);
		if (!dbDir.exists()) {
			//noinspection ResultOfMethodCallIgnored
			dbDir.mkdirs();
		}
		// Check if database exists and needs upgrade
		File existingDb = new File(databaseDir + DB_NAME);
		// Check if file exists AND has content (more than 1KB means real data)
		boolean needsCopy = !existingDb.exists() || existingDb.length() <= 1024;
		// Check database version if it exists
		if (!needsCopy) {
			SQLiteDatabase tempDb = SQLiteDatabase.openDatabase(
					databaseDir + DB_NAME,
					null,
					SQLiteDatabase.OPEN_READWRITE);
			// getVersion reads the file's user_version. The bundled asset must carry version 36 or
			// higher, or it is copied again on every construction.
			int currentVersion = tempDb.getVersion();
			tempDb.close();
			if (currentVersion < CURRENT_DATABASE_VERSION) {
				// The old file and its -wal and -shm files are removed before the new copy
				// arrives.
				deleteDatabaseFiles(new File(databaseDir + DB_NAME));
				try {
					copyDatabaseFromAssets();
				} catch (IOException e) {
					e.printStackTrace();
					// Throwing Error makes construction fail outright rather than leave a
					// half-copied database.
					throw new Error("Error copying upgraded database");
				}
			}
		} else {
			// Copy database from assets if it doesn't exist or is empty
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * Helper method to delete all database-related files
	 */
	public static void deleteDatabaseFiles(File dbFile) {
		if (dbFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			dbFile.delete();
		}
		// SQLite keeps journal files next to the main file. Leftover ones could be applied to the
		// fresh copy.
		File walFile = new File(dbFile.getPath() + "-wal");
		File shmFile = new File(dbFile.getPath() + "-shm");
		if (walFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			walFile.delete();
		}
		if (shmFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			shmFile.delete();
		}
	}

	/**
	 * Copies database from assets to the database directory
	 *
	 * - Copies into a temporary file first
	 * - Deletes old database files including WAL/SHM
	 */
	public void copyDatabaseFromAssets() throws IOException {
		File targetFile = new File(databaseDir + DB_NAME);
		// The asset is written to a .tmp file first, so a failed read does not touch the existing
		// database.
		File tempFile = new File(databaseDir + DB_NAME + ".tmp");
		// Copy to temporary file first
		if (tempFile.exists()) {
			//noinspection ResultOfMethodCallIgnored
			tempFile.delete();
		}
		try (InputStream inputStream = this.context.getAssets().open(DB_NAME);
			 OutputStream outputStream =
					 new FileOutputStream(tempFile)) {
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
		}
		// Delete old database and related files
		deleteDatabaseFiles(targetFile);
		// Rename temp file to actual database file
		if (!tempFile.renameTo(targetFile)) {
			// If rename fails, copy again
            try (InputStream inputStream = this.context.getAssets().open(DB_NAME);
            OutputStream outputStream = new
                    FileOutputStream(targetFile)) {
                // Fallback when the rename fails: the asset is copied straight over the target,
                // and the temp file is then deleted.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
            }
			// Clean up temp file
			//noinspection ResultOfMethodCallIgnored
			tempFile.delete();
		}
	}

	/**
	 * Closes the database and super
	 */
	@Override
    public synchronized void close() {
		if (this.database != null) {
			if (this.database.isOpen()) {
				this.database.close();
				super.close();
			}
		}
	}

	@Override
    public void onCreate(SQLiteDatabase db) {
		// The database is copied from assets, nothing to create here
	}

	@Override
    public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Disable WAL (Write-Ahead Logging) mode
		db.disableWriteAheadLogging();
	}

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
		// Upgrades are handled by copying the asset database again in the constructor
	}

	public final String getArabicWords(int AyeID, int FromPosition, int ToPosition) {
		String result = "";
		StringBuilder sql = new StringBuilder();
		// Swaps reversed bounds so BETWEEN still matches. For example, (7, 5, 2) reads words 2
		// through 5 of aye 7.
		if (FromPosition > ToPosition) {
			int temp = FromPosition;
			FromPosition = ToPosition;
			ToPosition = temp;
		}
		// group_concat gives NULL when no rows match, so IFNULL turns that into an empty string.
		sql.append("SELECT IFNULL(group_concat(arabicword, ' '), '') FROM (")
				.append("    SELECT arabicword")
				.append("    FROM fa_meanings")
				.append("    WHERE ayeid=? AND wordno BETWEEN ? AND ?")
				.append("    ORDER BY wordno")
				.append(" )");
		String[] args = new String[]{
				String.valueOf(AyeID),
				String.valueOf(FromPosition),
				String.valueOf(ToPosition),
		};
		// database must already be open through openWritableDatabase. Otherwise the call fails
		// inside the try and returns an empty string.
		try (Cursor cursor = database.rawQuery(sql.toString(), args)) {
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public final ArrayList<Options> getVerseMeanings(int suraNo, int verseNo) {
		ArrayList<Options> list = new ArrayList<>();
		String[] args = new String[]{
				suraNo + "",
				verseNo + "",
		};
		// The columns are read by position from select *, so they depend on the column order of
		// fa_meanings.
		try (Cursor cursor = database.rawQuery("select * from fa_meanings where surahno =? and verseno = ?",
				args)) {
			if (cursor.moveToFirst()) {
				do {
					Options ops = new Options();
					ops.from = cursor.getInt(0);
					ops.to = cursor.getInt(1);
					ops.size = cursor.getInt(2);
					ops.level = cursor.getInt(3);
					// Columns 4 to 6 are read and then dropped, and column 7 is skipped.
					cursor.getInt(4);
					cursor.getString(5);
					cursor.getInt(6);
					ops.label = cursor.getString(8);
					ops.start = cursor.getString(9);
					list.add(ops);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Empty when no rows match or the query fails.
		return list;
	}

	/**
	 * Opens database for writing with a single write connection
	 */
	public final void openWritableDatabase() {
		if (this.database == null || !this.database.isOpen()) {
			// Get writable database connection
			this.database = getWritableDatabase();
		}
	}

	public final String getFirstType(int verseNo, int suraNo, String tableName) {
		String firstType = "";
		StringBuilder sql = new StringBuilder();
		sql.append("select firsttype from ")
				.append(tableName)
				.append("  where ")
				.append("sura")
				.append(" = ")
				.append(suraNo)
				.append(" and ")
				.append(verseNo)
				.append(" BETWEEN fromnumber and tonumber");
		try (Cursor cursor = this.database.rawQuery(sql.toString(), null)) {
			if (cursor.moveToFirst()) {
				firstType = cursor.getString(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return firstType;
	}

	/**
	 * Execute queries that return a single integer value
	 */
	public final int queryInt(String sql, String[] whereArgs) {
		// Opens the database if needed, so this method also works before any other open call.
		openWritableDatabase();
		int result = 0;
		try (Cursor cursor = this.database.rawQuery(sql, whereArgs)) {
			if (cursor.moveToFirst()) {
				if (!cursor.isNull(0)) {
					result = cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No row, a NULL value and a failed query all return 0, the same as a real 0.
		return result;
	}

	public final String getTranslation(int id, String trName, AppDatabaseHelper db) {
		String result = "";
		if (trName == null) {
			// A null name falls back to the translator's table from the given helper.
			trName = db.getTranslator().tableName;
		}
		try (Cursor cursor =
					 this.database.rawQuery("SELECT tr FROM " + trName + " where id =" + id, null)) {
			if (cursor.moveToFirst()) {
				// A NULL tr value makes equals throw inside the try, so it also returns an empty
				// string.
				if (!cursor.getString(0).equals("")) {
					result = cursor.getString(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
