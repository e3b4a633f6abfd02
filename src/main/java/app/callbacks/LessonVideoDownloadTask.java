/*
 * Streams one lesson file from url into directory/fileName on a background thread, posting every
 * view change through runOnUiThread. The connection is kept in lesson.downloadConnection, and
 * lesson.isMediaPrepared acts as a shared run flag: it is set true when copying starts, checked
 * after each chunk and reset in finally. If that flag is cleared while the copy runs, the partial
 * file is deleted and the download button and size label come back. A finished copy hands the
 * views to TaskRunnable mode 2, and failures restore the same views.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dispatch.TaskRunnable;
import app.progress.ProgressBarRunnable;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads a lesson file and reports the progress to the given views
public final class LessonVideoDownloadTask implements Runnable {

    public final ActivityLesson lesson;

    public final String url;
    public final String label;
    public final File directory;
    public final String fileName;
    public final int size;
    public final long sizeInBytes;
    public final SeekBar progressBar;
    public final TextView statusText;

    public LessonVideoDownloadTask(ActivityLesson lesson, String url, String label, File directory, String fileName, int size, long sizeInBytes, SeekBar progressBar, TextView statusText) {
        this.lesson = lesson;
        this.url = url;
        this.label = label;
        this.directory = directory;
        this.fileName = fileName;
        this.size = size;
        this.sizeInBytes = sizeInBytes;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public void run() {
        // The outer try ensures the finally block resets isMediaPrepared on every exit, including
        // exceptions the catch clauses don't handle.
        try {
            try {
                URL urlObj = new URL(url);
                lesson.downloadConnection = (HttpURLConnection) urlObj.openConnection();
                lesson.downloadConnection.setRequestMethod("GET");
                lesson.downloadConnection.connect();
                Log.i("FileName", label);
                int responseCode = lesson.downloadConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    lesson.downloadConnection.getContentLength();

                    File fileDownload = new File(directory, fileName);
                    // An IOException from opening either stream is caught by this try's own catch,
                    // so the partially created file is deleted there too.
                    try (InputStream inputStream = lesson.downloadConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(fileDownload)) {
                        byte[] buffer = new byte[1024];
                        long downloadedLength = 0;
                        int bytesRead;
                        // The flag is raised only after both streams are open, so a cancel that
                        // clears it can only take effect from here on.
                        lesson.isMediaPrepared = true;
                        Log.i("ghjfvg", "size:" + String.valueOf(size));
                        Log.i("ghjfvg", "sizeInBytes:" + String.valueOf(sizeInBytes));
                        // The loop ends either at end of stream or when isMediaPrepared is cleared
                        // elsewhere; the check after the loop tells these two cases apart.
                        while ((bytesRead = inputStream.read(buffer)) != -1 && lesson.isMediaPrepared) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            downloadedLength += bytesRead;
                            // Percent of the expected size: for example, 512000 of 1024000 bytes
                            // gives 512000*100/1024000 = 50. If the server sends more than
                            // sizeInBytes, this goes past 100.
                            int progress = (int) (downloadedLength * 100 / sizeInBytes);
                            Log.i("ghjfvg", "progress:" + String.valueOf(downloadedLength));
                            lesson.runOnUiThread(new ProgressBarRunnable(progress, 2, progressBar));
                            // The bar is given every value, but the text is updated only up to
                            // 100, so an overlong response never shows a figure above 100 percent.
                            if (progress <= 100) {
                                lesson.runOnUiThread(new ProgressTextRunnable(statusText, progress, 1));
                            }

                        }
                        if (lesson.isMediaPrepared) {
                            Log.i("FileSaved", "File successfully saved: " + fileDownload.getAbsolutePath());
                            lesson.runOnUiThread(new TaskRunnable(lesson,statusText,progressBar, 2));
                            Log.i("hghndc", "yes");
                        } else if (fileDownload.exists()) {
                            fileDownload.delete();
                            Log.i("DownloadCancelled", "Download cancelled and file deleted.");
                            restoreDownloadViews();

                        }


                    } catch (IOException e) {
                        // The partial file is deleted before the error is reported, so a later
                        // attempt finds no truncated file.
                        fileDownload.delete();
                        lesson.runOnUiThread(new DownloadErrorRunnable(lesson, e, 1));
                        restoreDownloadViews();
                        e.printStackTrace();
                        Log.i("hghndc", String.valueOf(e));
                        Log.e("DownloadError", "Error downloading file: " + e.toString());
                    }
                } else {
                    Log.e("FileDownload", "Error: File not found on server. Response code: " + responseCode);
                    // A non-200 answer only posts PlaybackProgressTask mode 6; the download views
                    // are not restored on this path.
                    lesson.runOnUiThread(new PlaybackProgressTask(lesson, 6));
                }
            } catch (IOException e) {
                lesson.runOnUiThread(new DownloadErrorRunnable(lesson, e, 1));
                e.printStackTrace();
                Log.i("hghndc", String.valueOf(e));
                restoreDownloadViews();
            }
        } finally {
            lesson.isMediaPrepared = false;
        }
    }

    /**
     * Hides the progress views and shows the download button and size label again, run on the UI
     * thread because this method is called from the download thread.
     */
    private void restoreDownloadViews() {
        lesson.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                lesson.videoDownloadButton.setVisibility(View.VISIBLE);
                lesson.videoSizeView.setVisibility(View.VISIBLE);
            }
        });
    }
}
