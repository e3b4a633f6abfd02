/*
 * Singleton that returns the app's no-backup files directory, throwing NullPointerException when
 * either the context or the directory it reports is null.
 */
package app.dispatch;

import android.content.Context;

import java.io.File;

import java.util.Objects;

public final class NoBackupDirProvider {
    public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();

    public final File getNoBackupDir(Context context) {
        Objects.requireNonNull(context, "context");
        File noBackupFilesDir = context.getNoBackupFilesDir();
        Objects.requireNonNull(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
