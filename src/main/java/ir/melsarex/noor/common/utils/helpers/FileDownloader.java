/*
 * Downloads a batch of DownloadItem files with one shared OkHttp client and shows a cancelable
 * horizontal progress dialog. startTask checks that the folder of the first item is app-private or
 * that storage permissions are held, then hands the batch to a LoaderParams task. startDownloads
 * opens the dialog and enqueues one call per file; it tracks each call in activeCalls and gives
 * each FileDownloadCallback its index and the batch's shared done and failed sets. startOnUiThread
 * posts progress to the UI thread. cancel stops every tracked call, closes the dialog and uses the
 * finished flag to report failure once.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import app.model.DownloadItem;
import app.model.PageType;
import app.model.PlayerCallback;
import app.model.StorageInfo;
import app.quran.listeners.DialogCancelListener;
import okhttp3.Request;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// ================================================================
// FILE DOWNLOADER
// ================================================================
public final class FileDownloader {

    /**
     * These fields are static, so each constructor call overwrites them for all instances.
     */
    public static PageType sharedListener;
    public static boolean sharedFlag;

    /**
     * The activity is held weakly so a pending download does not keep a closed activity alive.
     * Each entry point re-reads it and stops if it is gone, finishing or destroyed.
     */
    public final WeakReference<AppCompatActivity> activityRef;
    public final Context context;
    public final int mode;
    public final boolean showProgress;
    public final List files;
    public final PlayerCallback callback;
    public ProgressDialog progressDialog;
    /**
     * Marks the current batch as ended. It is volatile for cross-thread reads, and its
     * check-and-set is done while holding the lock on this downloader.
     */
    public volatile boolean finished = false;

    /**
     * Each enqueued call is added here so cancel() can reach calls still in flight. cancel also
     * locks the set to copy and clear it as one step.
     */
    public final Set activeCalls =
            Collections.synchronizedSet(new HashSet<Call>());
    public final boolean autoStart;
    public static final OkHttpClient httpClient;
    public ArrayList downloadItems;

    static {
        // Every downloader shares this client and so its connection pool. retryOnConnectionFailure
        // lets OkHttp retry a request after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        httpClient = builder.build();
    }


    public FileDownloader(
            AppCompatActivity activity,
            Context context,
            List files,
            PlayerCallback callback,
            boolean showProgress,
            int mode,
            boolean autoStart,boolean sharedFlag,PageType sharedListener) {

        activityRef = new WeakReference<>(activity);
        this.context = context;
        this.files = files;
        this.callback = callback;
        this.showProgress = showProgress;
        this.mode = mode;
        this.autoStart = autoStart;
        FileDownloader.sharedFlag = sharedFlag;
        FileDownloader.sharedListener = sharedListener;
    }

    // ================================
    // CANCEL HELPER
    // ================================
    public final void cancel() {
        // Because the set is copied and cleared under its lock, a second cancel finds it empty.
        // The Call.cancel() calls then run without holding the lock.
        List<Call> callsCopy;
        synchronized (activeCalls) {
            callsCopy = new ArrayList<>(activeCalls);
            activeCalls.clear();
        }
        for (Call call : callsCopy) {
            call.cancel();
        }
        // Nulling the field makes a repeated cancel skip the dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Ensures callback.onDownloadFailed() fires at most once per run. startDownloads sets finished back
        // to false for the next batch.
        boolean report;
        synchronized (this) {
            report = !finished;
            finished = true;
        }
        if (report && callback != null) {
            callback.onDownloadFailed();
        }

    }
    /**
     * On Android N and later the base folder is the stored KEYST_PATH preference, assigned inside
     * the StorageInfo arguments; before N it is the public Downloads folder. The .nomedia file
     * tells the media scanner to skip HifzQuran, and a failure to create it is only printed.
     */
    public final void createNoMediaDir() {
        File noMedia;
        String dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SharedPreferences p = context.getSharedPreferences("ir.melsarex.noor.st.STORAGE", Context.MODE_PRIVATE);
            new StorageInfo(p.getString("KEYST_STORELABEL", null)
                    , dir = p.getString("KEYST_PATH", null)
                    , p.getBoolean("KEYST_INTEROREXTER", true));
        }else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"";
        }
        noMedia = new File(dir+"/HifzQuran/.nomedia");
        File mainDir = new File(dir+"/HifzQuran");
        if (!mainDir.exists()){
            mainDir.mkdirs();
        }
        if (!noMedia.exists()){
            try { noMedia.createNewFile();}
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    // ================================
    // START DOWNLOAD
    // ================================
    public final void startTask() {
        // Only the first item's folder decides the permission path, so an empty list throws
        // IndexOutOfBoundsException here.
        String dir = ((DownloadItem) files.get(0)).directory;
        File mdir = new File(dir);
        File sDir = context.getFilesDir(); // /data/data/.../files
        File eDir = context.getExternalFilesDir(null); // /storage/.../Android/data/.../files
        // Paths under the app's internal or app-specific external files folders need no storage
        // permission. A folder inside getExternalFilesDir(null) passes the second test, while one
        // in public Downloads fails both. eDir is null-checked because it can be null when
        // external storage is unavailable.
        boolean accessOk = false;
        try {
            String fullPath = mdir.getAbsolutePath();
            if (fullPath.startsWith(sDir.getAbsolutePath())) {
                accessOk = true;
            } else if (eDir != null && fullPath.startsWith(eDir.getAbsolutePath())) {
                accessOk = true;
            }
        } catch (Exception ignored) {}
        if (!accessOk) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // This cast needs context to be an Activity. Request code 1001 identifies the
                // request in the activity's permission result.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        }, 1001);
                return; // wait for user result
            }
        }
        final AppCompatActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onDownloadFailed();
            return;
        }
        new LoaderParams(context, activity, files, showProgress, callback, mode, autoStart, 1).execute();

    }

    // ================================
    // PROGRESS DIALOG
    // ================================
    public static void startOnUiThread(
            FileDownloader d,
            HashSet doneIndexes,
            HashSet failedIndexes,
            int total,
            PlayerCallback cb,
            boolean isPageImage,
            int finalPageId) {

        AppCompatActivity activity = d.activityRef.get();

        // Holding d's lock while reading finished and calling cancel makes the read and cancel's
        // own check-and-set one step.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // activity is gone → stop everything
            boolean report;
            synchronized (d) {
                report = !d.finished;
                d.cancel();
            }
            // If the batch was still running, cancel() has already reported through d.callback. cb
            // is told separately only when it is a different object, which avoids a duplicate
            // report.
            if (report && cb != d.callback) {
                cb.onDownloadFailed();
            }
            return;
        }

        // The dialog must be updated on the UI thread, so the runnable carries the shared sets,
        // the total and the page data there.
        activity.runOnUiThread(new DownloadProgressRunnable(
                d,
                doneIndexes,
                total,
                failedIndexes,
                isPageImage,
                cb,
                finalPageId,activity,1));
    }
    public static void startDownloads(
            final FileDownloader d,
            final ArrayList files,
            final PlayerCallback cb,
            final boolean isPageImage,
            final int finalPageId) {

        d.downloadItems = files;
        final AppCompatActivity activity = d.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            cb.onDownloadFailed();
            return;
        }
        // finished is reset before any call starts, so cancel() and the callbacks treat this as a
        // new, unfinished batch.
        d.finished = false;
        final int total = files.size();
        final HashSet doneIndexes = new HashSet();
        final HashSet failedIndexes = new HashSet();

        d.progressDialog = new ProgressDialog(activity);
        d.progressDialog.setMessage(
                isPageImage ? "در حال دانلود تصویر صفحه..." : "در حال دانلود فایل\u200cها ..."
        );
        d.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar is scaled in whole files, so three files give a maximum of 3.
        d.progressDialog.setMax(total);
        d.progressDialog.setCancelable(true);
        d.progressDialog.setOnCancelListener(new DialogCancelListener(1,d));
        d.progressDialog.show();

        for (int i = 0; i < files.size(); i++) {
            DownloadItem item = (DownloadItem) files.get(i);
            File dir = new File(item.directory);
            if (!dir.exists()) dir.mkdirs();
            // The path is plain concatenation, so item.directory must end with a separator. An
            // existing file is deleted first so old content is not kept.
            File file = new File(item.directory + item.fileName);
            if (file.exists()) {
                file.delete();
            }
            Request.Builder rb = new Request.Builder();
            rb.url(item.url);

            Request req = rb.build();
            Call call = httpClient.newCall(req);
            // The call is registered before enqueue so a cancel() at any moment after this line
            // still reaches it.
            d.activeCalls.add(call);

            call.enqueue(new FileDownloadCallback(
                    d, file, failedIndexes, i, doneIndexes,
                    total, cb, isPageImage, finalPageId, item));
        }
    }

}
