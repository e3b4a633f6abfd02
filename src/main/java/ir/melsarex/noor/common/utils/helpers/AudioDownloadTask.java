/*
 * Prepares a batch of download items for an activity that is held only weakly, so each step that
 * touches the UI first re-reads the reference and stops if the activity is gone.
 * requestPermissionsAndStart uses the first item's directory to decide whether storage permissions
 * are needed. It then hands the batch to a LoaderParams task, which finds the missing files and
 * comes back through checkAndStart. createNoMediaDir prepares the target folder, confirmDelete
 * asks before a delete, and startOnUiThread forwards per-file progress to the UI thread.
 * allowMobileData and pageType are static, so each new instance overwrites them for every other
 * instance.
 */
package ir.melsarex.noor.common.utils.helpers;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import app.quran.listeners.DialogButtonListener;
import com.tonyodev.fetch2.Fetch;
import ir.melsarex.noor.common.base.NoorApp;
import app.listeners.DialogClickListener2;
import app.model.DownloadItem;
import app.model.PageType;
import app.model.PlayerCallback;
import app.model.StorageInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class AudioDownloadTask {
    /**
     * Shared by all instances; the constructor writes it on every call, so it holds the value from
     * the most recently built task.
     */
    public static boolean allowMobileData;
    /**
     * LoaderParams reads this to choose its prompt text; like allowMobileData it reflects the last
     * constructor call.
     */
    public static PageType pageType;

    public final List items;

    public final Fetch repository;
    public final PlayerCallback callback;

    public ProgressDialog progressDialog;
    public final Context context;
    public final boolean showProgress;
    /**
     * Set by checkAndStart to the items still to download, before the connection check is started.
     */
    public ArrayList pendingFiles;
    public final int mode;
    public final boolean flag;

    /**
     * Weak so the task does not keep a closed activity alive; each use must handle null as well as
     * a finishing or destroyed activity.
     */
    public final WeakReference activityRef;
    /**
     * Marked volatile so writes are seen across threads; startOnUiThread sets it before reporting
     * failure and skips the report once it is set.
     */
    public volatile boolean finished = false;
    public DownloadTaskListener listener;

    public AudioDownloadTask(androidx.appcompat.app.AppCompatActivity activity, Context context, List items, PlayerCallback callback,
                             boolean showProgress, int mode, boolean flag, boolean allowMobileData, PageType pageType) {
        this.activityRef = new WeakReference<>(activity);
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.showProgress = showProgress;
        this.mode = mode;
        this.flag = flag;
        AudioDownloadTask.allowMobileData = allowMobileData;
        AudioDownloadTask.pageType = pageType;
        // Takes the app-wide Fetch instance from NoorApp rather than receiving it as an argument.
        this.repository = NoorApp.instance;
    }

    public static void checkAndStart(int index, PlayerCallback callback, Context context, AudioDownloadTask task, ArrayList missing, boolean flag, boolean showProgress) {
        task.pendingFiles = missing;
        // The missing list is stored on the task before the check is started, then every argument
        // is passed on to DownloadConnectionCallback, which receives the check's outcome; the
        // activity handed over may already be null.
        PrefsManager.getInstance().checkConnection((Activity) task.activityRef.get(), true, new DownloadConnectionCallback(index, callback, context, task, missing, flag, showProgress));
    }

    public final void requestPermissionsAndStart() {
        // Only the first item's directory is checked, so items must hold at least one entry.
        String firstPath = ((DownloadItem) items.get(0)).directory;
        File file = new File(firstPath);
        File internalDir = context.getFilesDir();
        File externalDir = context.getExternalFilesDir(null);
        boolean isInternal;
        try {
            String filePath = file.getAbsolutePath();
            // Prefix test on absolute paths: a directory such as <filesDir>/audio counts as
            // internal, and so does anything under the external app-specific directory when that
            // exists (getExternalFilesDir returns null when no external storage is available).
            isInternal = filePath.startsWith(internalDir.getAbsolutePath());
            if (!isInternal && externalDir != null) {
                isInternal = filePath.startsWith(externalDir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If resolving the paths throws, the location is treated as internal and no permission
            // is asked for.
            isInternal = true;
        }
        // Files outside the app's own directories need storage permissions
        if (!isInternal) {
            // From API 33 only READ_MEDIA_AUDIO is requested; earlier versions need both legacy
            // storage permissions, and either one missing triggers the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1001);
                    // Requesting only asks the user; this call stops here, and the loader starts
                    // only on a later call made once the permission is held. context is cast to
                    // Activity for the request.
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                return;
            }
        }
        // The activity is re-read after the permission checks; if it has gone, the callback gets a
        // failure instead of work being started on a dead screen.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onDownloadFailed();
            return;
        }
        // LoaderParams takes (…, index, flag, mode) in that order, so this task's mode lands in
        // its index slot and its own mode is 0, which sends LoaderParams through its
        // AudioDownloadTask branch.
        LoaderParams params = new LoaderParams(context, activity, items, showProgress, callback, mode, flag, 0);
        params.execute(new Void[0]);
    }

    public final void confirmDelete() {
        // A dialog needs a live activity window, so nothing is shown when the activity is gone or
        // closing.
        Activity activity = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dialog cannot be cancelled, so it closes only through its two buttons; the positive
        // one receives this task and the activity.
        new AlertDialog.Builder(activity).setMessage("\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u060c \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f").setCancelable(false).setPositiveButton("\u0628\u0644\u0647", new DialogClickListener2(7, this, activity)).setNegativeButton("\u062e\u06cc\u0631", new DialogButtonListener(5)).create().show();
    }

    public final void createNoMediaDir() {
        String path;
        // From API 24 the base path comes from saved storage preferences; before that it is the
        // public Downloads directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            String storeLabel = sharedPreferences.getString("KEYST_STORELABEL", null);
            path = sharedPreferences.getString("KEYST_PATH", null);
            new StorageInfo(storeLabel, path, sharedPreferences.getBoolean("KEYST_INTEROREXTER", true));
        } else {
            path = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        // Both paths hang off the same base: the folder is created first, then an empty .nomedia
        // file inside it, each only if absent.
        File noMediaFile = new File((path + "/HifzQuran/.nomedia"));
        File mainDir = new File((path + "/HifzQuran"));
        if (!mainDir.exists()) {
            mainDir.mkdirs();
        }
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress handling is posted to the UI thread. If the activity is gone, the dialog is
     * dismissed and cleared so it is not dismissed twice, and onStart is reported once per task.
     */
    public final void startOnUiThread(HashSet doneIds, HashSet failedIds, int index, PlayerCallback callback, boolean showProgress, int mode) {
        // When the activity is dead, any progress dialog is dismissed and nulled so a later call
        // does not dismiss it again.
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Dialog dialog = progressDialog;
            if (dialog != null) {
                dialog.dismiss();
                this.progressDialog = null;
            }
            // finished is set before the callback, so repeated calls after the activity is gone
            // report the failure once.
            if (!finished) {
                finished = true;
                callback.onDownloadFailed();
            }
            return;
        }
        // The progress work itself runs in DownloadProgressRunnable on the activity's UI thread,
        // which is given this task, the id sets, the index and the callback.
        activity.runOnUiThread(new DownloadProgressRunnable(this, doneIds, index, failedIds, showProgress, callback, mode, activity, 0));
    }
}
