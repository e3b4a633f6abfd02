/*
 * Copies a bundled SQLite database from app assets into the app's database directory on first use,
 * then opens it read-only. An AssetDatabaseSource holds the Context used for the asset read and
 * the database path. queryAyeRange opens the "content" database through the companion, maps a
 * range of rows to SelectableAyah objects, and closes the database before returning.
 */
package app.assetdb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.quran.reader.SelectableAyah
import java.io.FileOutputStream

class AssetDatabaseSource {

    companion object {
        /**
         * Copy an asset database file to internal storage and open it.
         *
         * Looks for the database in two asset paths:
         *   1. assets/[assetName] — primary
         *   2. assets/[assetName].db — fallback
         */
        @JvmStatic
        fun copyAndOpenDatabase(dbSource: AssetDatabaseSource, assetName: String): SQLiteDatabase? {
            val ctx = dbSource.context
            val dbFile = ctx.getDatabasePath(assetName)
            // The copy runs only when no file exists at the target path, so an existing file is
            // reused even if the asset has changed.
            if (!dbFile.exists()) {
                dbFile.parentFile?.mkdirs()
                // Try primary path
                val copied = try {
                    ctx.assets.open(assetName).use { input ->
                        FileOutputStream(dbFile).use { output -> input.copyTo(output) }
                    }
                    true
                } catch (_: Exception) {
                    false
                }
                // Try fallback path with .db extension
                if (!copied) {
                    try {
                        ctx.assets.open("$assetName.db").use { input ->
                            FileOutputStream(dbFile).use { output -> input.copyTo(output) }
                        }
                    } catch (_: Exception) {
                        return null
                    }
                }
            }
            return try {
                SQLiteDatabase.openDatabase(dbFile.path, null, SQLiteDatabase.OPEN_READONLY)
            } catch (_: Exception) {
                null
            }
        }
    }

    @JvmField val targetElement: Int
    @JvmField val context: Context

    constructor(context: Context, target: Int, copyMode: Boolean) {
        targetElement = target
        this.context = context
    }


    constructor(context: Context, target: Int) {
        targetElement = target
        // Keeps the application context, while the three-argument constructor keeps the context it
        // is given.
        this.context = context.applicationContext
    }

    fun openContentDatabase(): SQLiteDatabase? {
        return when (targetElement) {
            2 -> copyAndOpenDatabase(this, "content")
            else -> copyAndOpenDatabase(this, "content")
        }
    }

    fun queryAyeRange(startId: Int, endId: Int): ArrayList<SelectableAyah> {
        val ayahs = ArrayList<SelectableAyah>()
        // queryAyeRange(10, 5) gives lo=5 and hi=10, and BETWEEN includes both ends, so ids 5
        // through 10 match.
        val lo = minOf(startId, endId)
        val hi = maxOf(startId, endId)
        // If the database cannot be opened, the result is an empty list, the same as a range with
        // no matching rows.
        val db = openContentDatabase() ?: return ayahs
        // The inner join returns only ids that also have a row in users, and use closes the
        // database when the block ends.
        db.use { sqlDb ->
            val cursor = sqlDb.rawQuery(
                "SELECT a.Id, a.Aye, u.shso, u.shaye \nFROM AyeMatn a \nINNER JOIN users u ON a.Id = u.id \nWHERE a.Id BETWEEN ? AND ?",
                arrayOf(lo.toString(), hi.toString())
            )
            if (cursor.moveToFirst()) {
                do {
                    ayahs.add(
                        SelectableAyah(
                            cursor.getInt(0),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(1)!!
                        )
                    )
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return ayahs
    }
}
