/*
 * Checks a list of download items in the background and decides how to fetch the missing ones.
 * onPreExecute builds a dialog from the customdownloaddialog layout that cannot be cancelled.
 * doInBackground collects the items whose isDownloaded is false into missing. onPostExecute then
 * reports completion, asks the user through a dialog, or starts downloading directly. mode picks
 * the downloader: 0 goes to AudioDownloadTask through its connection check, and any other value
 * goes to FileDownloader.startDownloads.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import ir.melsarex.noor.R;
import app.listeners.DialogClickListener;
import app.listeners.DialogClickListener2;
import app.model.DownloadItem;
import app.model.PageType;
import app.model.PlayerCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class LoaderParams extends AsyncTask<Void, Void, String> {
    /**
     * 0 selects AudioDownloadTask; any other value selects FileDownloader.
     */
    public final int mode;

    public final PlayerCallback callback;
    public AlertDialog progressDialog;
    public final Context context;
    public final List downloads;
    public final WeakReference activityRef;
    public final boolean showProgress;
    public final int index;
    public final boolean flag;
    /**
     * Filled on the worker thread by doInBackground and read only in onPostExecute, which
     * AsyncTask runs after doInBackground has returned.
     */
    public final ArrayList missing;

    public LoaderParams(Context context, androidx.appcompat.app.AppCompatActivity activity, List downloads, boolean showProgress, PlayerCallback callback, int index, boolean flag, int mode) {
        this.mode = mode;
        this.context = context;
        activityRef = new WeakReference<>(activity);
        this.downloads = downloads;
        this.callback = callback;
        this.showProgress = showProgress;
        this.index = index;
        this.flag = flag;
        missing = new ArrayList<>();
    }

    @Override
    public final void onPreExecute() {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // After a cancel, AsyncTask does not call onPostExecute, so the failure is reported to
            // the callback here.
            callback.onDownloadFailed();
            cancel(true);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(activity.getLayoutInflater().inflate(R.layout.customdownloaddialog, null));
        builder.setCancelable(false);
        // The dialog is built even when showProgress is false, so onPostExecute can dismiss it
        // without checking whether it was shown.
        progressDialog = builder.create();
        if (showProgress) {
            progressDialog.show();
        }
    }

    @Override
    public final String doInBackground(Void... voids) {
        // Collect the items that still have to be downloaded
        try {
            for (DownloadItem item : (List<DownloadItem>) downloads) {
                if (!item.isDownloaded()) {
                    missing.add(item);
                }
            }
        } catch (Exception e) {
            // a failed check leaves the list as collected so far
        }
        // The result string is passed to onPostExecute, which does not use it.
        return "Executed";
    }

    @Override
    public final void onPostExecute(String resultMessage) {
        // The progress dialog is closed before any branch, so it is gone on every path out of this
        // method.
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
        ArrayList missingFiles = missing;
        PlayerCallback callback = this.callback;

        // With no activity left, no dialog can be shown: for example, 5 items with 2 not
        // downloaded give a failure report, while 5 of 5 present give completion.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (!missingFiles.isEmpty()) {
                callback.onDownloadFailed();
            } else {
                callback.onDownloadComplete();
            }
            return;
        }

        if (!missingFiles.isEmpty()) {
            boolean show = this.showProgress;

            // showProgress also decides between asking the user first and starting at once.
            if (show) {
                // Ask the user before downloading
                String filesMessage = flag
                        ? "\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u062a\u0635\u0627\u0648\u06cc\u0631 \u0635\u0641\u062d\u0627\u062a \u0647\u0633\u062a\u06cc\u062f\u061f \n \u062d\u062c\u0645 \u062d\u062f\u0648\u062f\u06cc 70 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a"
                        : "\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u0647\u0633\u062a\u06cc\u062f\u061f";
                String pageMessage = "\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0647\u0633\u062a\u06cc\u062f\u061f \n \u0635\u0641\u062d\u0627\u062a \u0628\u0639\u062f\u06cc \u0628\u0647\u200c\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u06cc\u200c\u0634\u0648\u0646\u062f";
                // flag picks between the two general messages, and a page type of QURAN_PAGE
                // overrides both with the page message.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Each mode reads its page type from its own downloader's static field, which
                // holds whatever the most recent constructor of that class stored; each mode gives
                // its buttons different listener codes.
                if (mode == 0) {
                    builder.setMessage(AudioDownloadTask.pageType == PageType.QURAN_PAGE ? pageMessage : filesMessage);
                    builder.setPositiveButton("\u0628\u0644\u0647", new DialogClickListener2(8, this, activity));
                    builder.setNegativeButton("\u062e\u06cc\u0631", new DialogClickListener(3, this));
                } else {
                    builder.setMessage(FileDownloader.sharedListener == PageType.QURAN_PAGE ? pageMessage : filesMessage);
                    builder.setPositiveButton("\u0628\u0644\u0647", new DialogClickListener2(9, this, activity));
                    builder.setNegativeButton("\u062e\u06cc\u0631", new DialogClickListener(4, this));
                }
                builder.show();
            } else if (mode == 0) {
                // This first instance only creates the .nomedia folder, and show is false on this
                // branch; building it also rewrites AudioDownloadTask's statics with their current
                // values.
                new AudioDownloadTask(activity, context, downloads, callback, show, index, flag, AudioDownloadTask.allowMobileData, AudioDownloadTask.pageType).createNoMediaDir();
                AudioDownloadTask pobj = new AudioDownloadTask(activity, context, downloads, callback, showProgress, index, flag, AudioDownloadTask.allowMobileData, AudioDownloadTask.pageType);
                // index is passed in the constructor's mode position, and the missing list goes to
                // checkAndStart, which stores it and runs the connection check.
                AudioDownloadTask.checkAndStart(index, callback, context, pobj, missingFiles, flag, showProgress);
            } else {
                // Same pattern for FileDownloader: one instance prepares the folder, and a second
                // one downloads missingFiles.
                new FileDownloader(activity, context, downloads, callback, show, index, flag, FileDownloader.sharedFlag, FileDownloader.sharedListener).createNoMediaDir();
                FileDownloader.startDownloads(new FileDownloader(activity, context, downloads, callback, showProgress, index, flag, FileDownloader.sharedFlag, FileDownloader.sharedListener), missingFiles, callback, flag, index);
            }
        } else {
            // Nothing is missing, so completion is reported without any prompt or network work.
            callback.onDownloadComplete();
        }
    }
}
