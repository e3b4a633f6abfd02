/*
 * Finds which files in a list of AudioFile entries are missing on disk, downloads them, or deletes
 * them, and reports each outcome to a FileDownloaderListener. checkAudioFiles starts a background
 * scan. The scan points each missing file at a temporary "a/a" path and then, after an optional
 * confirmation, starts one of two download strategies, chosen by the static dlMethode setting.
 * Strategy 0 queues the files in the system DownloadManager and a broadcast receiver moves each
 * finished file to its final name. Strategy 1 streams them with OkHttp straight to the final path.
 * Both count finished files against the list size to decide when to report completion. A Volley
 * variant follows the same counting pattern.
 */
package ir.melsarex.noor;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.classes.AudioFile;
import ir.melsarex.noor.classes.FileDownloaderListener;
import ir.melsarex.noor.helpers.GetSpecificUri;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyAudioManager {
    FileDownloaderListener mListener;
    AppCompatActivity apact1;
    private Context context1;
    private List<AudioFile> audioFiles;
    private final boolean showAllowDialog;
    private int joznumber;
    private boolean isImages;
    private boolean isInternal;
    SharedStorageUtils storage;
    /**
     * Download strategy read from storage by every constructor; being static, the most recently
     * built instance decides for all tasks. 0 selects DownloadManager and 1 selects OkHttp; any
     * other value starts no download at all.
     */
    static int dlMethode;

    /**
     * Only stores its arguments and refreshes dlMethode, so the storage setting is read at
     * construction time, not when a download starts.
     */
    public MyAudioManager(AppCompatActivity apact1, Context ct, List<AudioFile> audioFiles, FileDownloaderListener mListener, boolean dialogAllow, int jozNumber, boolean isImages, boolean isInternal) {
        this.context1 = ct;

        this.audioFiles = audioFiles;

        this.mListener = mListener;
        this.apact1 = apact1;
        this.showAllowDialog = dialogAllow;
        this.joznumber = jozNumber;
        this.isImages = isImages;
        this.isInternal = isInternal;
        this.storage = new SharedStorageUtils(ct);
        dlMethode = this.storage.load_DLMethode();
    }


    /**
     * Passes showAllowDialog through, so the scan asks the user before downloading only when the
     * manager was built with dialogAllow true.
     */
    public void checkAudioFiles() {
        new MyAudioManager.checkDownloadedFiles(context1, apact1, audioFiles, showAllowDialog, mListener, joznumber, isImages).execute();
    }


    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside it, so the
     * user must pick one of the two buttons. Only the positive button starts the background
     * deletion; the negative one just closes the dialog.
     */
    public void deleteAudioFiles() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context1);
        builder.setMessage("آیاا از حذف این فایل ها، اطمینان دارید؟");
        builder.setCancelable(false);
        builder.setPositiveButton("بله", (di, i) -> {

                    di.dismiss();

                    MyAudioManager.DeleteFilesAsync dl = new MyAudioManager.DeleteFilesAsync(context1, apact1, audioFiles, mListener, joznumber);
                    dl.execute();
                }
        );

        builder.setNegativeButton("خیر", (di, i) -> di.cancel());
        builder.create().show();
    }


    /**
     * Moves a file that DownloadManager saved under the temporary name to its final name by
     * copying and then deleting the source. Directory is joined by plain string concatenation, so
     * it must end with a separator: "/q/" and "5.mp3" move "/q/a/a5.mp3" to "/q/5.mp3". If the
     * copy throws, the source is not deleted and the IOException reaches the caller.
     */
    private static void copyAndDeletefiles(String Directory, String filename) throws IOException {

        File from = new File(Directory + "a/a" + filename);
        Log.e("source file***", from.getPath() + "-----" + Directory + "a/a" + filename);
        File to = new File(Directory + filename);
        // On API 26+ Files.copy is called without REPLACE_EXISTING, so an existing target makes it
        // throw FileAlreadyExistsException. The stream copy on older versions overwrites the
        // target instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Files.copy(from.toPath(), to.toPath());
            from.delete();

        } else {
            try (InputStream in = new FileInputStream(from)) {
                try (OutputStream out = new FileOutputStream(to)) {
                    // Transfer bytes from in to out
                    byte[] buf = new byte[4096];
                    int len;
                    // read returns -1 at end of stream; 0 cannot occur with a non-empty buffer, so
                    // "> 0" ends the loop only at end of file.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    from.delete();
                }

            }
        }
    }


    /**
     * Creates a HifzQuran folder under the base path from GetSpecificUri and an empty .nomedia
     * file inside it. Failures of createNewFile are only logged.
     */
    private static void makeNomedia(Context context) {
        GetSpecificUri getSpecificUri = new GetSpecificUri();
        String uri = getSpecificUri.MakeUri(context);

        File file = new File(uri + "/HifzQuran/.nomedia");
        if (!file.exists()) {
            // mkdir returns false when the folder already exists, so the isDirectory check lets an
            // existing folder through. mkdir creates only the last level, so the base path must
            // already exist.
            if (new File(uri + "/HifzQuran").mkdir() || new File(uri + "/HifzQuran").isDirectory()) {

                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    private void checkWritePermission(Context ct) {


    }

    private static void showDownloadConfirmationDialog() {


    }

    private static void showDownloadProgressDialogq() {
        Log.e("test", "showDownloadProgressDialog");

    }


    /**
     * Background scan task that holds the context and activity through weak references, so a
     * pending task does not keep a finished activity in memory. It shows a wait dialog, collects
     * the missing files off the main thread, then decides on the main thread whether to prompt,
     * download or report completion.
     */
    private static class checkDownloadedFiles extends AsyncTask<Void, Integer, String> {
        WeakReference<Context> ct;
        WeakReference<AppCompatActivity> apact;
        List<AudioFile> audioFiles1;
        FileDownloaderListener mListener1;
        AlertDialog.Builder mbuilder22;
        AlertDialog dia;
        boolean showdialog;
        int joz = 0;
        boolean isimage;
        /**
         * Filled in doInBackground and read in onPostExecute; AsyncTask runs these two steps in
         * that order, so the list is complete when it is read.
         */
        List<AudioFile> filesToDownload = new ArrayList<>();


        public checkDownloadedFiles(Context context, AppCompatActivity activity1, List<AudioFile> audioList, boolean isShowDialog, FileDownloaderListener mListener, int jozNo, boolean isImages) {
            ct = new WeakReference<>(context);
            apact = new WeakReference<>(activity1);

            audioFiles1 = audioList;
            mListener1 = mListener;
            showdialog = isShowDialog;
            joz = jozNo;
            isimage = isImages;
        }


        @Override
        protected void onPreExecute() {
            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();
            if (context == null || appactivity == null) {
                return;
            }
            mbuilder22 = new AlertDialog.Builder(context);
            View myview = appactivity.getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
            mbuilder22.setView(myview);
            mbuilder22.setCancelable(false);
            dia = mbuilder22.create();

            dia.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dia.cancel();

        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(Void... voids) {


            try {
                Context context = ct.get();
                if (context != null) {


                    for (AudioFile audioFile : audioFiles1) {

                        File file = new File(audioFile.getFilePath() + audioFile.getFileName());
                        if (!file.exists()) {
                            audioFile.setFileuri(Uri.fromFile(new File(audioFile.getFilePath() + "a/a" + audioFile.getFileName())));
                            filesToDownload.add(audioFile);
                        }

                    }
                    // Closes the wait dialog once every file has been checked.
                    dia.cancel();

                }

            } catch (Exception e) {

            }


            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {


            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();

            if (context == null || appactivity == null) {
                return;
            }


            if (!filesToDownload.isEmpty()) {
                if (showdialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    // The prompt text depends on which activity the context is, so the same task
                    // serves page audio, page images and general audio downloads.
                    if (context instanceof QuranPage) {
                        builder.setMessage("آیا مایل به دانلود فایل های این صفحه هستید؟ \n صفحات بعدی به صورت خودکار دانلود می شوند");
                    } else if (context instanceof ListOfQariForDL) {
                        builder.setMessage("آیا مایل به دانلود تصاویر صفحات هستید؟ \n حجم حدودی 70 مگابایت (فقط یک بار نیاز به دانلود وجود دارد)");
                    } else {
                        builder.setMessage("آیا مایل به دانلود فایل های صوتی هستید؟");
                    }

                    // Both API branches do the same work: ensure the .nomedia file exists, then
                    // start the strategy selected by dlMethode. Choosing "no" leaves everything
                    // untouched and sends no callback.
                    builder.setPositiveButton("بله", (dialog, which) -> {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            makeNomedia(context);

                            if (dlMethode == 0) {
                                DownloadFilesAsync dl = new DownloadFilesAsync(context, appactivity, filesToDownload, isimage, mListener1, joz);
                                dl.execute();
                            } else if (dlMethode == 1) {
                                downloadFiles2(context, filesToDownload, mListener1, isimage, joz);
                            }

                        } else {
                            makeNomedia(context);
                            if (dlMethode == 0) {
                                DownloadFilesAsync dl = new DownloadFilesAsync(context, appactivity, filesToDownload, isimage, mListener1, joz);
                                dl.execute();
                            } else if (dlMethode == 1) {
                                downloadFiles2(context, filesToDownload, mListener1, isimage, joz);
                            }

                        }
                    });
                    builder.setNegativeButton("خیر", null);
                    builder.show();
                } else {
                    // Without the prompt, the download starts directly and makeNomedia is not
                    // called.
                    if (dlMethode == 0) {
                        DownloadFilesAsync dl = new DownloadFilesAsync(context, appactivity, filesToDownload, isimage, mListener1, joz);
                        dl.execute();
                    } else if (dlMethode == 1) {
                        downloadFiles2(context, filesToDownload, mListener1, isimage, joz);
                    }
                }
            } else {
                // Nothing was missing, so the listener is told the given joz number is complete
                // without any download.
                mListener1.onDownloadComplete(joz);
            }

        }
    }


    /**
     * DownloadManager strategy. doInBackground only registers a completion receiver and enqueues
     * one request per file, then returns. The real progress arrives later as
     * ACTION_DOWNLOAD_COMPLETE broadcasts handled on the main thread. Completion is decided by
     * counting successful broadcasts against filesToDownload.size(), so the list must not change
     * while downloads run.
     */
    private static class DownloadFilesAsync extends AsyncTask<Void, Integer, Void> {
        WeakReference<Context> ct;
        WeakReference<AppCompatActivity> apact;
        List<AudioFile> filesToDownload;
        FileDownloaderListener mListener1;
        AlertDialog.Builder mbuilder2;
        AlertDialog.Builder dlmbuilder;
        AlertDialog downdia;
        WeakReference<ProgressBar> mProgressBar;
        WeakReference<TextView> tvCancelDl;
        WeakReference<TextView> dlMessage;
        WeakReference<TextView> tvdarsad;
        BroadcastReceiver receiver;

        boolean isImg;
        int joz = 0;
        DownloadManager downloadManager;

        /**
         * Number of downloads that reported STATUS_SUCCESSFUL. It is incremented even when the
         * later move fails, so it counts finished downloads, not moved files.
         */
        private int downloadedFileCount;
        /**
         * Set when the task is cancelled so that broadcasts arriving later no longer trigger
         * completion callbacks or progress updates.
         */
        private boolean downloadCanceled;


        public DownloadFilesAsync(Context context, AppCompatActivity activity1, List<AudioFile> audioList, boolean isImagemode, FileDownloaderListener mListener, int jozNo) {

            ct = new WeakReference<>(context);
            apact = new WeakReference<>(activity1);
            filesToDownload = audioList;
            isImg = isImagemode;
            mListener1 = mListener;
            joz = jozNo;
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadedFileCount = 0;//for count downloaded Files

        }

        @Override
        protected void onCancelled() {
            downdia.cancel();
            downloadCanceled = true;
            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();


            if (context == null) {
                return;
            } else {

                appactivity.runOnUiThread(() -> {

                    Toast.makeText(context, "دانلود با خطا مواجه شد", Toast.LENGTH_SHORT).show();

                });

                cancel(true);
            }
        }

        @Override
        protected void onPreExecute() {
            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();
            if (context == null || appactivity == null) {
                return;
            }
            mbuilder2 = new AlertDialog.Builder(context);
            View myview = appactivity.getLayoutInflater().inflate(R.layout.cu_dialog_download, null);
            ProgressBar progressBar = myview.findViewById(R.id.progressBar);
            dlmbuilder = new AlertDialog.Builder(context);

            progressBar.setIndeterminate(false);

            mProgressBar = new WeakReference<ProgressBar>(progressBar);
            TextView tvCancelDlw = myview.findViewById(R.id.btncancell);
            tvCancelDlw.setOnClickListener(view -> cancel(true));
            tvCancelDl = new WeakReference<TextView>(tvCancelDlw);


            TextView tvdarsadx = myview.findViewById(R.id.txtdarsad);
            tvdarsad = new WeakReference<TextView>(tvdarsadx);
            tvCancelDl = new WeakReference<TextView>(tvCancelDlw);
            TextView dlmsgx = myview.findViewById(R.id.progressmsg);

            dlMessage = new WeakReference<TextView>(dlmsgx);


            dlmbuilder.setView(myview);
            dlmbuilder.setCancelable(true);
            // Dismissing the dialog by back press or outside tap warns the user, stops listening
            // for broadcasts, and cancels the task.
            dlmbuilder.setOnCancelListener(dialog -> {
                FancyToast.makeText(context, "دانلود متوقف شد", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                releaseReceiver(context);
                cancel(true);
            });

            downloadCanceled = false;
            downdia=  dlmbuilder.create();


            downdia.show();


        }

        @Override
        protected Void doInBackground(Void... voids) {


            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();
            if (context == null) {
                cancel(true);
                return null;
            } else {
                Log.e("pos 13", "doInBackground");
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Every DownloadManager completion in the app arrives here. Matching the
                        // broadcast id against the ids stored on the files ignores downloads this
                        // task did not start.
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                        Log.e("downloadId", downloadId + "");
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                            for (int i = 0, filesToDownloadSize = filesToDownload.size(); i < filesToDownloadSize; i++) {

                                if (downloadId == (filesToDownload.get(i).getDownloadId())) {

                                    DownloadManager.Query query = new DownloadManager.Query();
                                    query.setFilterById(downloadId);
                                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                    Cursor cursor = manager.query(query);
                                    // The broadcast does not say whether the download succeeded,
                                    // so its status is read from DownloadManager by id. Statuses
                                    // other than successful or failed are ignored.
                                    if (cursor.moveToFirst()) {

                                        int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);

                                        int status = cursor.getInt(columnIndex);
                                        Log.i("DOWNLOAD_STATUS", status + String.valueOf(status));

                                        // Success path: count the file, then move it from the
                                        // temporary name to the final one. If the move throws, the
                                        // file's own renameFile is used instead. Example with 3
                                        // files: the first success gives 1 and publishes progress
                                        // (33%), and the third gives 3 and reports completion.
                                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                            downloadedFileCount++;
                                            try {
                                                copyAndDeletefiles(filesToDownload.get(i).getFilePath(), filesToDownload.get(i).getFileName());
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                filesToDownload.get(i).renameFile();
                                            }
                                            if (!downloadCanceled) {
                                                if (downloadedFileCount == filesToDownload.size()) {
                                                    // In image mode the listener receives only the file
                                                    // whose broadcast completed the set, not the whole
                                                    // list; otherwise it receives the joz number.
                                                    if (isImg) {
                                                        mListener1.onImageDownloaded(filesToDownload.get(i));
                                                    } else {
                                                        mListener1.onDownloadComplete(joz);
                                                        Toast.makeText(context, "دانلود با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // Unregisters the receiver and closes the dialog
                                                    // after the last file, so later broadcasts are no
                                                    // longer handled.
                                                    releaseReceiver(context);
                                                    downdia.dismiss();
                                                } else {
                                                    Log.e("publishProgress", downloadedFileCount + "");
                                                    publishProgress(downloadedFileCount);

                                                }
                                            }
                                        } else if (status == DownloadManager.STATUS_FAILED) {
                                            // A single failed download ends the whole batch: the
                                            // receiver is released and the listener is told, even
                                            // if other files are still downloading.
                                            releaseReceiver(context);
                                            downdia.dismiss();
                                            mListener1.onDownloadFailed();
                                        }
                                    }
                                    cursor.close();
                                }
                            }
                        }
                    }

                };

                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

                // Registered with the app context passed in, which must stay valid until
                // releaseReceiver unregisters it on the same context.
                ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);

                for (int i = 0, audioFilesSize = filesToDownload.size(); i < audioFilesSize; i++) {

                    AudioFile audioFile = filesToDownload.get(i);


                    // Stops queuing further requests once cancelled. Requests already queued keep
                    // their stored ids.
                    if (isCancelled()) {
                        break;
                    }


                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(audioFile.getUrl()));
                    request.setTitle(audioFile.getFileName());
                    // Destination is the temporary URI set by the scan, not the final path; the
                    // receiver moves the file afterwards.
                    request.setDestinationUri(audioFile.getFileuri());

                    long downId = downloadManager.enqueue(request);

                    // The id is stored on the AudioFile itself, which is how the receiver later
                    // finds which file a broadcast belongs to.
                    filesToDownload.get(i).setDownloadId(downId);
                }
                Log.e("pos 17", "setDownloadId");
                return null;
            }


        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            Context context = ct.get();

            if (context == null) {
                return;
            } else {
                Log.e("pos 18", "onProgressUpdate");

                // Percentage of finished files, computed in float and truncated to int: 1 of 3
                // gives 33.33, shown as 33%. The list is never empty here because the scan starts
                // this task only for missing files.
                int darsad = (int) (((float) progress[0]) / filesToDownload.size() * 100f);
                tvdarsad.get().setText(darsad + "%");
                dlMessage.get().setText("دانلود شده: " + progress[0] + " از " + filesToDownload.size() + " فایل");
                mProgressBar.get().setProgress(darsad);

            }


        }

        @Override
        protected void onPostExecute(Void result) {


        }

        /**
         * The null check makes repeated calls harmless. Success, failure and dialog cancel can
         * each reach here, and unregistering an already unregistered receiver throws
         * IllegalArgumentException.
         */
        private void releaseReceiver(Context context) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }


    }

    /**
     * Deletes, in the background, every listed file that exists at its final path, behind a dialog
     * that cannot be cancelled. Missing files are skipped rather than treated as failures. A
     * failed delete only clears isdeleted and prints the path.
     */
    private static class DeleteFilesAsync extends AsyncTask<Void, Integer, String> {
        WeakReference<Context> ct;
        WeakReference<AppCompatActivity> apact;
        List<AudioFile> audioFiles1;
        FileDownloaderListener mListener1;
        AlertDialog.Builder mbuilder22;
        AlertDialog dia;
        boolean isdeleted = true;
        int joz = 0;


        public DeleteFilesAsync(Context context, AppCompatActivity activity1, List<AudioFile> audioList, FileDownloaderListener mListener, int jozNo) {
            ct = new WeakReference<>(context);
            apact = new WeakReference<>(activity1);
            audioFiles1 = audioList;
            mListener1 = mListener;
            joz = jozNo;
        }


        @Override
        protected void onPreExecute() {
            Context context = ct.get();
            AppCompatActivity appactivity = apact.get();

            if (context == null || appactivity == null) {
                return;
            }

            mbuilder22 = new AlertDialog.Builder(context);
            View myview = appactivity.getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
            mbuilder22.setView(myview);
            dia = mbuilder22.create();
            dia.setCancelable(false);
            dia.show();
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(Void... voids) {

            Context context = ct.get();
            if (context != null) {
                try {

                    for (AudioFile audioFile : audioFiles1) {
                        File file = new File(audioFile.getFilePath() + audioFile.getFileName());
                        if (file.exists()) {
                            if (!file.delete()) {
                                isdeleted = false;
                                System.out.println("file not Deleted :" + audioFile.getFilePath() + audioFile.getFileName());

                            }

                        }

                    }
                } catch (Exception e) {

                }

                // Closes the wait dialog after the loop, including when the loop ended early with
                // an exception.
                dia.cancel();

            }

            return "Executed";
        }

        /**
         * onDeleteComplete is sent whenever the context is still alive, whether or not every
         * delete succeeded, since isdeleted is not consulted.
         */
        @Override
        protected void onPostExecute(String result) {
            Context context = ct.get();
            if (context != null) {

                mListener1.onDeleteComplete(joz);
            }


        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Volley strategy that writes each response straight to the final path with no temporary file.
     * Volley delivers responses and errors on the main thread, so the shared counter and the
     * dialog are updated without locking. Each response or error counts once, and the queue is
     * stopped when the count reaches the list size.
     */
    public static void startDownloadsbyvolley(Context ct, List<AudioFile> audioFiles1, FileDownloaderListener mListener, boolean isimage, int joz) {
        RequestQueue queue = Volley.newRequestQueue(ct);


        int filescount = audioFiles1.size();
        // A one-element array so the lambdas can change a counter that must itself be effectively
        // final.
        int[] downloadedFiles = {0};

        ProgressDialog progressDialog = new ProgressDialog(ct);
        progressDialog.setMessage("در حال دانلود فایل ها ...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(filescount);
        progressDialog.setCancelable(true);
        // Cancelling the dialog reports a failure to the listener; requests already added to the
        // queue are not removed here.
        progressDialog.setOnCancelListener(dialog -> mListener.onDownloadFailed());
        progressDialog.show();


        for (int i1 = 0, audioFilesSize = audioFiles1.size(); i1 < audioFilesSize; i1++) {
            AudioFile audioFile = audioFiles1.get(i1);
            String Url = audioFile.getUrl();

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, Url,
                    response -> {

                        try {
                            File dirr = new File(audioFile.getFilePath());
                            if (!dirr.exists()) {
                                dirr.mkdirs();
                            }
                            File filez = new File(audioFile.getFilePath(), audioFile.getFileName());
                            OutputStream outx = new FileOutputStream(filez);
                            // ISO-8859-1 maps each byte to one char and back, so converting the
                            // string parsed below back to bytes returns the original response
                            // bytes unchanged.
                            byte data[] = response.getBytes(StandardCharsets.ISO_8859_1);
                            outx.write(data);
                            outx.close();

                            downloadedFiles[0]++;
                            updateProgress(ct, downloadedFiles[0], filescount, mListener, isimage, joz, audioFile, true, progressDialog);
                        } catch (IOException e) {
                            e.printStackTrace();
                            downloadedFiles[0]++;
                            updateProgress(ct, downloadedFiles[0], filescount, mListener, isimage, joz, audioFile, false, progressDialog);
                        }
                        if (downloadedFiles[0] == filescount) {
                            queue.stop();
                        }
                    },
                    error -> {

                        downloadedFiles[0]++;
                        updateProgress(ct, downloadedFiles[0], filescount, mListener, isimage, joz, audioFile, false, progressDialog);
                        if (downloadedFiles[0] == filescount) {
                            queue.stop();
                        }
                    }) {
                @Override
                protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                    // The body is decoded as ISO-8859-1 instead of the charset from the headers,
                    // so binary audio or image data survives the detour through a String.
                    return com.android.volley.Response.success(new String(response.data, StandardCharsets.ISO_8859_1), HttpHeaderParser.parseCacheHeaders(response));
                }
            };

            queue.add(stringRequest);

        }


    }

    /**
     * OkHttp strategy. A dispatcher backed by a fixed pool of 5 threads over an unbounded queue
     * runs at most 5 downloads at once and holds the rest waiting. Callbacks run on pool threads,
     * so every outcome goes through postProgress, which moves counting and dialog updates to the
     * main thread. Files are written directly to the final path.
     */
    public static void downloadFiles2(Context ct, List<AudioFile> audioFiles1, FileDownloaderListener mListener, boolean isimage, int joz) {
        int filescount = audioFiles1.size();
        int[] downloadedFiles = {0};

        ProgressDialog progressDialog = new ProgressDialog(ct);
        progressDialog.setMessage("در حال دانلود فایل ها ...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(filescount);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(dialog -> {

            mListener.onDownloadFailed();

        });
        progressDialog.show();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(new ThreadPoolExecutor(5, 5, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())))
                .build();
        Request[] requests = new Request[audioFiles1.size()];

        for (int i = 0, size = audioFiles1.size(); i < size; i++) {
            AudioFile audioFile = audioFiles1.get(i);
            requests[i] = new Request.Builder().url(audioFile.getUrl()).build();


            Call call = httpClient.newCall(requests[i]);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failure counts as one finished file and reports failure.
                    postProgress(httpClient, ct, downloadedFiles, filescount, mListener, isimage, joz, audioFile, false, progressDialog);// Update progress and check for completion
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Both sizes come from the response headers and default to -1 when
                        // unknown. A Content-Length of 1048576 matches a body length of 1048576
                        // and the file is saved; a response without a length gives -1 on both
                        // sides and is also saved.
                        long filesize = Long.parseLong(response.header("Content-Length", "-1"));
                        long downloadedSize = 0;
                        if (response.body() != null) {
                            downloadedSize = response.body().contentLength();
                        }
                        ResponseBody body = response.body();
                        if (body != null) {
                            InputStream inputStream = body.byteStream();
                            try {
                                File dirr = new File(audioFile.getFilePath());
                                if (!dirr.exists()) {
                                    dirr.mkdirs();
                                }
                                File filez = new File(audioFile.getFilePath(), audioFile.getFileName());
                                Log.e("FilePath",filez.getPath());
                                Log.e("FileSizeURL"+filesize,"downloadedSIZE"+downloadedSize);

                                if (filesize==downloadedSize){

                                    BufferedInputStream bis = new BufferedInputStream(inputStream);

                                    // If writing fails, the partial file is deleted and the
                                    // exception is rethrown to the outer catch, which reports the
                                    // file as failed.
                                    try (OutputStream outx = new FileOutputStream(filez)) {
                                        byte[] buffer = new byte[8192];
                                        int readBytes;
                                        while ((readBytes = bis.read(buffer)) != -1) {
                                            outx.write(buffer, 0, readBytes);
                                        }

                                        outx.flush();
                                    } catch (IOException ex) {
                                        filez.delete();
                                        throw ex;
                                    }
                                    bis.close();
                                    postProgress(httpClient, ct, downloadedFiles, filescount, mListener, isimage, joz, audioFile, true, progressDialog);
                                }else {
                                    Log.e("NOT SAVED","NOT SAVED");
                                    postProgress(httpClient, ct, downloadedFiles, filescount, mListener, isimage, joz, audioFile, false, progressDialog);
                                }


                            } catch (IOException e) {
                                postProgress(httpClient, ct, downloadedFiles, filescount, mListener, isimage, joz, audioFile, false, progressDialog);// Update progress and check for completion
                            } finally {

                                // The body is closed in every case once it was obtained, releasing
                                // the connection for the next queued request.
                                body.close();
                            }
                        }
                    } else {
                        // A non-2xx status is reported as a failure without writing anything.
                        postProgress(httpClient, ct, downloadedFiles, filescount, mListener, isimage, joz, audioFile, false, progressDialog);// Update progress and check for completion
                    }
                }
            });
        }
    }

    /**
     * Posts to the main looper so the shared counter is only ever changed on one thread. Each call
     * counts one finished file, success or failure. When the count reaches the total, the pool is
     * shut down so its threads can end.
     */
    private static void postProgress(OkHttpClient httpClient, Context ct, int[] downloadedFiles, int filescount, FileDownloaderListener mListener, boolean isimage, int joz, AudioFile audioFile, boolean isSuccess, ProgressDialog progressDialog) {
        new Handler(Looper.getMainLooper()).post(() -> {
            downloadedFiles[0]++;
            updateProgress(ct, downloadedFiles[0], filescount, mListener, isimage, joz, audioFile, isSuccess, progressDialog);
            if (downloadedFiles[0] == filescount) {
                httpClient.dispatcher().executorService().shutdown();
            }
        });
    }

    /**
     * Must run on the main thread because it touches the dialog. Completion is reported only when
     * the last file succeeds and the dialog is still showing. Any failure dismisses the dialog and
     * calls onDownloadFailed at once. Example with 3 files: if the second fails, the listener
     * hears a failure; when the third then succeeds the count is 3 but the dialog is gone, so no
     * completion follows. The same holds after the user cancels the dialog.
     */
    private static void updateProgress(Context ct, int downloadedFiles, int filescount, FileDownloaderListener mListener, boolean isimage, int joz, AudioFile audioFile, boolean isSuccess, ProgressDialog progressDialog) {
            progressDialog.setProgress(downloadedFiles);
            if (isSuccess) {
                if (downloadedFiles == filescount && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (isimage) {
                        // In image mode only the file that completed the set is passed to the
                        // listener.
                        mListener.onImageDownloaded(audioFile);
                    } else {
                        mListener.onDownloadComplete(joz);

                    }
                }
            } else {
                progressDialog.dismiss();
                mListener.onDownloadFailed();
            }
    }
}
