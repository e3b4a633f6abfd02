/*
 * SQLite helper for a single messages table, keyed by an autoincrement id, with a required
 * group_id and nine optional text columns. onCreate builds the table on a fresh database.
 * onUpgrade rebuilds it in place for versions below 3, then makes sure it exists.
 */
package app.groups;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MessagesDbHelper extends SQLiteOpenHelper {
    /**
     * The version passed here is compared with the stored one to decide whether onUpgrade runs.
     */
    public MessagesDbHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createMessagesTable = "CREATE TABLE IF NOT EXISTS messages ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "group_id TEXT NOT NULL, "
                + "sender_id TEXT, "
                + "txt_message TEXT, "
                + "voice_file TEXT, "
                + "voice_time TEXT, "
                + "voice_name TEXT, "
                + "image_file TEXT, "
                + "send_date TEXT, "
                + "status_content TEXT)";
        db.execSQL(createMessagesTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This step requires an existing messages table: if it is missing, the SELECT in the copy
        // step fails and the upgrade aborts.
        if (oldVersion < 3) {
            // 1. Create a temporary table with the new schema
            String createTempTableQuery = "CREATE TABLE IF NOT EXISTS new_messages (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "group_id TEXT NOT NULL, " +
                    "sender_id TEXT, " +
                    "txt_message TEXT, " +
                    "voice_file TEXT, " +
                    "voice_time TEXT, " +
                    "voice_name TEXT, " +
                    "image_file TEXT, " +
                    "send_date TEXT, " +
                    "status_content TEXT)";
            db.execSQL(createTempTableQuery);

            // 2. Copy data from the old table to the new table
            String copyDataQuery = "INSERT INTO new_messages (id, group_id, sender_id, txt_message, voice_file, voice_time, voice_name, image_file, send_date, status_content) " +
                    "SELECT id, group_id, sender_id, txt_message, voice_file, voice_time, voice_name, image_file, CAST(send_date AS INTEGER), status_content FROM messages";
            db.execSQL(copyDataQuery);

            // 3. Drop the old table
            String dropOldTableQuery = "DROP TABLE IF EXISTS messages";
            // The old table must be dropped before the rename. ALTER TABLE RENAME fails while a
            // table named messages still exists.
            db.execSQL(dropOldTableQuery);

            // 4. Rename the new table to the old table's name
            String renameTableQuery = "ALTER TABLE new_messages RENAME TO messages";
            db.execSQL(renameTableQuery);
        }
        // Runs on every upgrade, after the block above. Any leftover temporary table is dropped
        // and the messages table is created only if missing, so stored messages survive an upgrade.
        String dropTable = "DROP TABLE IF EXISTS new_messages";
        db.execSQL(dropTable);
        String createTable = "CREATE TABLE IF NOT EXISTS messages (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "group_id TEXT NOT NULL, " +
                "sender_id TEXT, " +
                "txt_message TEXT, " +
                "voice_file TEXT, " +
                "voice_time TEXT, " +
                "voice_name TEXT, " +
                "image_file TEXT, " +
                "send_date TEXT, " +
                "status_content TEXT)";
        db.execSQL(createTable);
    }
}
