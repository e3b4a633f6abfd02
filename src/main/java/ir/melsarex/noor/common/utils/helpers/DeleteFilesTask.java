/*
 * Deletes the files of a list of download items on a background thread while a blocking dialog is
 * shown, then reports the result. onPreExecute shows the dialog, or cancels the task when the
 * activity is gone. doInBackground tries each file and returns the string Success or Failed.
 * onPostExecute closes the dialog and, if the activity still exists, shows a toast for either
 * outcome; on success it also calls the callback.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import ir.melsarex.noor.R;

import app.model.DownloadItem;
import app.model.PlayerCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class DeleteFilesTask extends AsyncTask {
    /**
     * Held weakly so the task does not keep a closed activity alive; each use checks it for null,
     * finishing and destroyed.
     */
    public final WeakReference activityRef;
    public final List files;
    public final PlayerCallback callback;
    public AlertDialog progressDialog;

    public DeleteFilesTask(AppCompatActivity activity, List files, PlayerCallback callback, int batchId) {
        this.activityRef = new WeakReference((Activity) activity);
        this.files = files;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        boolean returnStatus = false;

        try {
            Iterator iterator = this.files.iterator();
            boolean allDeleted = true;
            while (iterator.hasNext()) {
                DownloadItem item = (DownloadItem) iterator.next();
                // The path is a plain string join, so directory must end with a separator for the
                // file to be found.
                File file = new File(item.directory + item.fileName);
                // A file that is already missing counts as deleted; only a failed delete of an
                // existing file marks the result failed. An empty list yields Success.
                if (file.exists() && !file.delete()) {
                    allDeleted = false;
                }
            }
            returnStatus = allDeleted;
        } catch (Exception ex) {
        }

        // Any exception thrown in the loop leaves returnStatus false, so it is reported as Failed.
        return returnStatus ? "Success" : "Failed";
    }

    @Override
    public final void onPreExecute() {
        Activity activity = (AppCompatActivity) activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // After cancel, AsyncTask passes the result to onCancelled instead of onPostExecute,
            // so no toast or callback follows.
            this.cancel(true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.customdownloaddialog, null);
            builder.setView(view);
            this.progressDialog = builder.create();
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

    }

    @Override
    public final void onPostExecute(Object result) {
        // Dismissed before the activity check so the dialog closes even when the result is then
        // dropped.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        Activity activity = (AppCompatActivity) this.activityRef.get();

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

            if ("Success".equals(result)) {
                this.callback.onPause2();
                Toast.makeText(activity, "\u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062d\u0630\u0641 \u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "\u062d\u0630\u0641 \u0628\u0631\u062e\u06cc \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f", Toast.LENGTH_SHORT).show();
            }
    }
}
