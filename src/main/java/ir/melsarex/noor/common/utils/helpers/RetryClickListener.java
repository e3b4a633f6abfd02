/*
 * Handles the retry button of the connection-lost dialog. It closes the dialog and detaches the
 * failed batch's listener from the repository and from its downloader. It then builds a new
 * AudioDownloadTask from the old downloader's items, flag and mode plus the static allowMobileData
 * and pageType, and starts it through AudioDownloadTask.checkAndStart.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.DialogInterface;

import app.model.PlayerCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final DownloadTaskListener owner;

    public final AppCompatActivity activity;

    public final Context context;

    public final PlayerCallback callback;

    public final boolean useCache;

    public final ArrayList files;

    public final int attempt;

    public final boolean overwrite;

    public RetryClickListener(
            DownloadTaskListener owner,
            AppCompatActivity activity,
            Context context,
            PlayerCallback callback,
            boolean useCache,
            ArrayList files,
            int attempt,
            boolean overwrite) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        this.useCache = useCache;
        this.files = files;
        this.attempt = attempt;
        this.overwrite = overwrite;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadTaskListener listener = owner;
        dialog.dismiss();
        // Detached before the new task starts, so the old batch's listener receives no more
        // events.
        listener.downloader.repository.removeListener(listener);
        listener.downloader.listener = null;

        // The activity is the one captured when the dialog was built.
        AudioDownloadTask newTask = new AudioDownloadTask(
                activity,
                context,
                owner.downloader.items,
                callback,
                owner.downloader.flag,
                owner.downloader.mode,
                useCache,
                AudioDownloadTask.allowMobileData,
                AudioDownloadTask.pageType
        );
        AudioDownloadTask.checkAndStart(attempt, callback, context, newTask, files, useCache, overwrite);

    }
}
