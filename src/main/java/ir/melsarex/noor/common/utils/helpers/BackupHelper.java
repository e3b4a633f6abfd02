package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.model.FileEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Backup and restore of the user database (dbtest: hifz projects, bookmarks, notes, highlights)
 * for the settings screen. Backups are copies named HefzNoorBackup_<date>.db in the app's external
 * Documents folder (SettingsClickListener 13 writes them with dateFormat); a restore checks that
 * the chosen file is a database with the hifz tables, then copies it over dbtest while the shared
 * HefzDatabaseHelper is closed and reopens it.
 */
public final class BackupHelper {
    public final Context context;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);

    public BackupHelper(Context context) {
        this.context = context;
    }

    /** The backups in the Documents folder, newest first (FileEntry: name, path, extension, file). */
    public final ArrayList getBackupFiles() {
        ArrayList<FileEntry> entries = new ArrayList<>();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File[] files = dir == null ? null : dir.listFiles(new BackupFileFilter());
        if (files == null) {
            return entries;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            entries.add(new FileEntry(file.getName(), file.getAbsolutePath(), "db", file));
        }
        return entries;
    }

    /** Same list as getBackupFiles (the backup list refreshes itself from it after a delete). */
    public final ArrayList listBackups() {
        return getBackupFiles();
    }

    /** Restores a backup row of the list. */
    public final boolean restoreBackup(File backup) {
        return restoreFrom(backup);
    }

    /**
     * Replaces dbtest with the given file when it is a database holding the hifz tables. Returns
     * false, leaving dbtest as it was, for anything else or when the copy fails.
     */
    public final boolean restoreFrom(File backup) {
        if (backup == null || !backup.isFile() || !isHifzDatabase(backup)) {
            return false;
        }
        HefzDatabaseHelper helper = HefzDatabaseHelper.instance;
        if (helper != null) {
            helper.close();
        }
        File target = context.getDatabasePath("dbtest");
        File journal = new File(target.getPath() + "-journal");
        File temp = new File(target.getPath() + ".restore");
        try (FileInputStream in = new FileInputStream(backup);
             FileOutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.close();
            if (!temp.renameTo(target)) {
                throw new IOException("could not replace " + target);
            }
        } catch (IOException e) {
            temp.delete();
            Log.e("BackupHelper", "restore failed", e);
            return false;
        } finally {
            if (helper != null) {
                helper.openWritableDatabase();
            }
        }
        if (journal.exists()) {
            journal.delete();
        }
        return true;
    }

    /** Opens a backup file with an app the user picks. */
    public final void openBackup(File backup) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(backup), "application/octet-stream");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "باز کردن فایل پشتیبان"));
    }

    /** Shares a backup file (offered right after a backup is made). */
    public final void shareBackup(File backup) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(backup));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "اشتراک\u200cگذاری فایل پشتیبان"));
    }

    private Uri uriOf(File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static boolean isHifzDatabase(File file) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)",
                     new String[]{"hefzproject", "AyeDarJabe"})) {
            return cursor.moveToFirst() && cursor.getInt(0) == 2;
        } catch (Exception e) {
            return false;
        }
    }
}
