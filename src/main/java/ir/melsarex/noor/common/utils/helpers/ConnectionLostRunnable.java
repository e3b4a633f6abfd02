/*
 * Shows, on the UI thread, the dialog that follows a download error taken as a lost connection,
 * using the state a DownloadTaskListener passes in. run first checks that the downloader's
 * activity is still usable. If it is not, run reports failure through the callback and detaches
 * the listener from the repository and from the downloader. Otherwise it closes the progress
 * dialog and shows a dialog whose positive button retries through RetryClickListener and whose
 * negative button goes to DialogClickHandler.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.AlertDialog;
import android.content.Context;

import app.model.PlayerCallback;
import app.ui.listeners.DialogClickHandler;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class ConnectionLostRunnable implements Runnable {
    public final DownloadTaskListener owner;
    public final PlayerCallback callback;
    public final Context context;
    public final boolean useCache;
    public final ArrayList files;
    public final int attempt;
    public final boolean overwrite;
    public final int mode;

    public ConnectionLostRunnable(
            DownloadTaskListener owner,
            PlayerCallback callback,
            Context context,
            boolean useCache,
            ArrayList files,
            int attempt,
            boolean overwrite,
            int mode) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.useCache = useCache;
        this.files = files;
        this.attempt = attempt;
        this.overwrite = overwrite;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AudioDownloadTask downloader = owner.downloader;
        // The activity comes from a weak reference, so it may already be gone.
        AppCompatActivity activity = (AppCompatActivity) downloader.activityRef.get();
        PlayerCallback cb = callback;
        // A dialog cannot be built on a missing, finishing or destroyed activity, so this path
        // ends the batch as failed instead of asking the user.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cb.onDownloadFailed();
            downloader.repository.removeListener(owner);
            downloader.listener = null;
            return;
        }
        // The progress dialog is dismissed first so the message dialog is not left sitting over
        // it.
        if (downloader.progressDialog != null) downloader.progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        builder.setMessage("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0642\u0637\u0639 \u0634\u062f. \u0644\u0637\u0641\u0627\u064b \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f.");
        // Back and outside touches cannot close the dialog, so the user has to pick one of the two
        // buttons to decide what happens to the batch.
        builder.setCancelable(false);

        builder.setPositiveButton(
                "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f",
                new RetryClickListener(
                        owner, activity, context, callback, useCache,
                        files, attempt, overwrite
                )
        );

        builder.setNegativeButton(
                "\u0644\u063a\u0648",
                new DialogClickHandler(mode, 2, owner, files, callback)
        );
        builder.show();
    }
}
