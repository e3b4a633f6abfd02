/*
 * Downloads a lesson file with an HTTP GET and writes it into the given directory, posting
 * progress to the activity's UI thread as the copy runs. The activity's isMediaPrepared flag is
 * shared state between this task and other code. It is set true when copying starts, checked after
 * every chunk so the download stops once it is cleared, and reset to false in the finally block
 * whatever the outcome. Success, a non-200 status, cancellation and I/O failure each end in a
 * different UI update.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.progress.ProgressBarRunnable;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask implements Runnable {
    public final ActivityLesson lesson;
    public final String url;
    public final String displayName;
    public final File directory;
    public final String fileName;
    public final long totalBytes;
    public final CircularProgressIndicator progressBar;
    public final TextView progressText;

    public FileDownloadTask(ActivityLesson activityLesson, String str, String str2, File file, String str3, long j, CircularProgressIndicator circularProgressIndicator, TextView textView) {
        this.lesson = activityLesson;
        this.url = str;
        this.displayName = str2;
        this.directory = file;
        this.fileName = str3;
        this.totalBytes = j;
        this.progressBar = circularProgressIndicator;
        this.progressText = textView;
    }

    @Override
    public final void run() {
        int i = ActivityLesson.noFlags;
        ActivityLesson activityLesson = this.lesson;
        activityLesson.getClass();
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            // The connection is stored on the activity, and every later call here reads it back
            // through that field rather than a local.
            activityLesson.downloadConnection = httpURLConnection;
            httpURLConnection.setRequestMethod("GET");
            activityLesson.downloadConnection.connect();
            Log.i("FileName", this.displayName);
            int responseCode = activityLesson.downloadConnection.getResponseCode();
            // Only status 200 writes a file. Any other code is logged and reported through
            // PlaybackProgressTask mode 3, and the download views are not restored on that path.
            if (responseCode == 200) {
                activityLesson.downloadConnection.getContentLength();
                File file = new File(this.directory, this.fileName);
                try (InputStream inputStream = activityLesson.downloadConnection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] bArr = new byte[1024];
                    activityLesson.isMediaPrepared = true;
                    long j = 0;
                    // the loop also ends once the flag is cleared elsewhere to cancel the download
                    while (true) {
                        int read = inputStream.read(bArr);
                        if (read == -1 || !activityLesson.isMediaPrepared) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                        j += read;
                        // The percentage uses the caller's totalBytes, not the server's length.
                        // For example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50. The
                        // product is computed in long, so large files don't overflow before the
                        // division.
                        int i2 = (int) ((100 * j) / this.totalBytes);
                        // The indicator and its label get the same percentage, posted once per
                        // chunk of up to 1024 bytes.
                        activityLesson.runOnUiThread(new ProgressBarRunnable(i2, 1, this.progressBar));
                        activityLesson.runOnUiThread(new ProgressTextRunnable(this.progressText, i2, 0));
                    }
                    // The flag still being true means the loop ended at end of stream rather than
                    // by cancellation.
                    if (activityLesson.isMediaPrepared) {
                        Log.i("FileSaved", "File successfully saved: " + file.getAbsolutePath());
                        activityLesson.runOnUiThread(new PlaybackProgressTask(activityLesson, 4));
                        Log.i("hghndc", "yes");
                    } else if (file.exists()) {
                        file.delete();
                        Log.i("DownloadCancelled", "Download cancelled and file deleted.");
                        restoreDownloadViews();
                    }
                } catch (IOException e) {
                    // The partial file is removed, the error shown and the download button restored.
                    if (file.exists()) {
                        file.delete();
                    }
                    activityLesson.runOnUiThread(new DownloadErrorRunnable(activityLesson, e, 0));
                    restoreDownloadViews();
                    e.printStackTrace();
                    Log.i("hghndc", String.valueOf(e));
                    Log.e("DownloadError", "Error downloading file: " + e.toString());
                }
            } else {
                Log.e("FileDownload", "Error: File not found on server. Response code: " + responseCode);
                activityLesson.runOnUiThread(new PlaybackProgressTask(activityLesson, 3));
            }
        } catch (IOException e2) {
            // Failures while opening the connection or reading the status are logged and reported
            // on the UI thread.
            activityLesson.runOnUiThread(new DownloadErrorRunnable(activityLesson, e2, 0));
            restoreDownloadViews();
            e2.printStackTrace();
            Log.i("hghndc", String.valueOf(e2));
        } finally {
            // Because the reset happens here, every path, errors included, leaves the flag false
            // for the next download.
            activityLesson.isMediaPrepared = false;
        }
    }

    /**
     * Shows the download button layout and hides the in-progress layout, posting the change to the
     * UI thread because this runs on the download thread.
     */
    private void restoreDownloadViews() {
        lesson.runOnUiThread(() -> {
            lesson.downloadAudioButtonLayout.setVisibility(View.VISIBLE);
            lesson.downloadingAudioLayout.setVisibility(View.GONE);
        });
    }
}
