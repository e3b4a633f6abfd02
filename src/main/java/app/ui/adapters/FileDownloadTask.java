/*
 * Downloads one URL into a local file on a background thread. It reports progress, success,
 * cancellation and errors by posting tasks to the adapter's activity, because views may only be
 * changed on the UI thread. It shares `connection`, `isDownloading` and `isCancelled` with the
 * FileListAdapter. Clearing `isDownloading` from elsewhere stops the copy loop, and the partial
 * file is then deleted.
 */
package app.ui.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.util.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask implements Runnable {
    public final String url;
    public final String remoteName;
    public final File directory;
    /**
     * Name of the file written inside `directory`. The click listener passes the request id here,
     * while `remoteName` is the name sent in the URL.
     */
    public final String fileName;
    /**
     * Byte count used for the percentage instead of the server's content length; 0 or less turns
     * progress off.
     */
    public final long expectedSize;
    public final DownloadViewHolder progressHolder;
    public final FileListAdapter host;

    public FileDownloadTask(FileListAdapter adapter, String url, String remoteName, File directory, String fileName, long expectedSize, DownloadViewHolder holder) {
        this.host = adapter;
        this.url = url;
        this.remoteName = remoteName;
        this.directory = directory;
        this.fileName = fileName;
        this.expectedSize = expectedSize;
        this.progressHolder = holder;
    }

    @Override
    public final void run() {
        int responseCode;
        File outputFile;
        try {
            // The connection is kept on the adapter's public field rather than in a local
            // variable.
            host.connection = (HttpURLConnection) new URL(url).openConnection();
            host.connection.setRequestMethod("GET");
            host.connection.connect();
            Log.i("FileName", remoteName);
            responseCode = host.connection.getResponseCode();
            Activity activity = host.activity;
            // Any status other than 200 posts ToastTask type 0 and returns without creating a
            // file. The finally block still clears `isDownloading`.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e("FileDownload", "Error: File not found on server. Response code: " + responseCode);
                activity.runOnUiThread(new ToastTask(host, 0));
                return;
            }
            int totalFileSize = host.connection.getContentLength();
            outputFile = new File(directory, fileName);
            Log.i("tyhjklfdc", String.valueOf(totalFileSize));
            // Try-with-resources closes both streams on every exit, including a cancelled loop,
            // before the partial file is deleted.
            try (InputStream inputStream = host.connection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                long totalBytesRead = 0;
                int bytesRead;
                // Set just before the loop. Because the read comes before the flag check in the
                // loop condition, a chunk read after the flag is cleared is not written.
                host.isDownloading = true;
                // Stops early once the download flag is cleared
                while ((bytesRead = inputStream.read(buffer)) != -1 && host.isDownloading) {
                    outputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                    // For example, 128000 bytes read of an expected 256000 gives 50. Nothing caps
                    // the value at 100.
                    int progressPercentage = expectedSize > 0 ? (int) ((totalBytesRead * 100) / expectedSize) : 0;
                    // Each chunk posts two tasks: type 0 updates the bar and type 1 updates the
                    // percent text.
                    activity.runOnUiThread(new ProgressUpdateTask(progressHolder, progressPercentage, 0));
                    activity.runOnUiThread(new ProgressUpdateTask(progressHolder, progressPercentage, 1));
                }
                // The flag is still true only when the loop ended on end of stream.
                if (host.isDownloading) {
                    Log.i("FileSaved", "File successfully saved: " + outputFile.getAbsolutePath());
                    activity.runOnUiThread(new Action(9, progressHolder));
                    Log.i("hghndc", "yes");
                    host.isCancelled = true;

                } else {
                    // On cancellation, only the progress layout is hidden here; the idle layout is
                    // not shown again by this branch.
                    if (outputFile.exists()) {
                        outputFile.delete();
                        Log.i("DownloadCancelled", "Download cancelled and file deleted.");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressHolder.progressLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }

            } catch (IOException e) {
                // The error toast appears only when the flag was already cleared. A failure during
                // an active copy is only logged.
                if (!host.isDownloading) {
                    activity.runOnUiThread(new ToastTask(host, 1));
                }
                e.printStackTrace();
                Log.i("hghndc", String.valueOf(e));
                Log.e("DownloadError", "Error downloading file: " + e.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("hghndc", String.valueOf(e));
            host.activity.runOnUiThread(new ToastTask(host, 1));
            // The row gets its download control back, so the download can be started again.
            host.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressHolder.progressLayout.setVisibility(View.GONE);
                    progressHolder.idleLayout.setVisibility(View.VISIBLE);
                }
            });
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            host.isDownloading = false;
        }
    }
}
