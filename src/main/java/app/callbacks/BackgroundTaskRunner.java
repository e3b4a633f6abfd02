/*
 * Runs one of two background jobs, chosen by kind, which only the constructor sets: kind 0 posts
 * an annex record with a file name, lesson id and file size, and kind 1 streams a URL into a local
 * file. The payload fields are untyped, and each branch casts them back, so a runner must keep the
 * pairing its constructor made. The download shares the host activity's connection and
 * isDownloading fields, and clearing that flag stops the copy. Toasts and the finish callback go
 * back through runOnUiThread.
 */
package app.callbacks;

import android.os.Trace;
import app.listeners.ErrorMessageHolder;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import app.dispatch.TaskRunnable;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTaskRunner implements Runnable {
    public final int kind;
    public final Object host;
    public final Object first;
    public final String text;
    public final Object second;
    public final Object target;

    /**
     * Download form: text is the URL, first is the display name (used in logs and the finish
     * callback), target is the directory, and second is the file name inside it.
     */
    public BackgroundTaskRunner(ActivityProfileTeacher host, String text, String first, File target, String second) {
        kind = 1;
        this.host = host;
        this.text = text;
        this.first = first;
        this.target = target;
        this.second = second;
    }

    /**
     * Annex form: text is the file name, first is the lesson id, second is the file size, and
     * target is the image view given to the success handler.
     */
    public BackgroundTaskRunner(ErrorMessageHolder host, String text, String first, String second, AppCompatImageView target) {
        kind = 0;
        this.host = host;
        this.text = text;
        this.first = first;
        this.second = second;
        this.target = target;
    }

    @Override
    public final void run() {
        int idx = this.kind;
        Object hostObject = this.host;
        Object firstObject = this.first;
        String text = this.text;
        Object secondObject = this.second;
        Object targetObject = this.target;
        switch (idx) {
            case 0: {
                String lessonId = (String) firstObject;
                String fileSize = (String) secondObject;
                ErrorMessageHolder sessionHolder = (ErrorMessageHolder) hostObject;
                int flag = ActivityAddLesson.DEFAULT_FLAG;
                ActivityAddLesson addLesson = (ActivityAddLesson) sessionHolder.activity;
                ResponseHandler responseHandler = new ResponseHandler(2, addLesson, (AppCompatImageView) targetObject);
                AddLessonCallback errorCallback = new AddLessonCallback(addLesson, 1);
                try {
                    JSONObject requestBody = new JSONObject();
                    // String.valueOf turns a null argument into the text "null" instead of
                    // throwing, so missing values still produce a request body.
                    requestBody.put("file_name", String.valueOf(text));
                    requestBody.put("lesson_id", String.valueOf(lessonId));
                    requestBody.put("file_size", String.valueOf(fileSize));
                    ApiRequest hc = new ApiRequest(addLesson);
                    hc.sendRequest(true, "https://app-server.example/api/v8/add_sql_annex.php", 1, requestBody,
                            responseHandler, errorCallback, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                String displayName = (String) firstObject;
                File directory = (File) targetObject;
                String fileName = (String) secondObject;
                int flag = ActivityProfileTeacher.DEFAULT_FLAG;
                ActivityProfileTeacher teacher = (ActivityProfileTeacher) hostObject;
                try {
                    try {
                        // This is network I/O, so run() must be off the main thread, where Android
                        // throws NetworkOnMainThreadException. A malformed URL or a failed connect
                        // goes to the outer catch.
                        teacher.connection = (HttpURLConnection) new URL(text).openConnection();
                        teacher.connection.setRequestMethod("GET");
                        teacher.connection.connect();
                        Log.i("FileName", displayName);
                        int responseCode = teacher.connection.getResponseCode();
                        // Any status other than 200 counts as a failure, including other 2xx
                        // codes. The early return still passes through finally, which resets
                        // isDownloading.
                        if (responseCode != 200) {
                            Log.e("FileDownload", "Error: File not found on server. Response code: " + responseCode);
                            teacher.runOnUiThread(new ProfileToastRunnable(teacher, 0));
                            return;
                        }
                        // This can be -1 when the server sends no length. The value is only logged
                        // and never limits the copy.
                        int fileLength = teacher.connection.getContentLength();
                        File file = new File(directory, fileName);
                        Log.i("tyhjklfdc", String.valueOf(fileLength));
                        // Opening the input stream or creating the output file can also throw.
                        // Both cases reach the inner catch, which deletes any file that was
                        // created.
                        try (InputStream inputStream = teacher.connection.getInputStream();
                                FileOutputStream outputStream = new FileOutputStream(file)) {
                            byte[] buffer = new byte[1024];
                            // The flag is set only after both streams are open. From here on,
                            // another thread can clear it to cancel.
                            teacher.isDownloading = true;
                            // Copies until the end of the stream or until the download is cancelled
                            while (true) {
                                // Each read returns at most 1024 bytes. A 2500-byte body might
                                // arrive as 1024, 1024 and 452 bytes before -1 ends the loop.
                                int bytesRead = inputStream.read(buffer);
                                if (bytesRead == -1 || !teacher.isDownloading) {
                                    break;
                                }
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            // If the flag is still true, the end of the stream was reached rather
                            // than a cancel, so the finish callback with code 3 runs on the UI
                            // thread.
                            if (teacher.isDownloading) {
                                Log.i("FileSaved", "File successfully saved: " + file.getAbsolutePath());
                                teacher.runOnUiThread(new TaskRunnable(teacher, fileName, displayName, 3));
                                Log.i("hghndc", "yes");
                            } else if (file.exists()) {
                                file.delete();
                                Log.i("DownloadCancelled", "Download cancelled and file deleted.");
                            }
                        } catch (IOException e) {
                            // A read failure always gets a toast, and the partial file is removed.
                            teacher.runOnUiThread(new ProfileToastRunnable(teacher, 1));
                            if (file.exists()) {
                                file.delete();
                            }
                            e.printStackTrace();
                            Log.i("hghndc", String.valueOf(e));
                            Log.e("DownloadError", "Error downloading file: " + e.toString());
                        }
                    } catch (IOException e) {
                        teacher.runOnUiThread(new ProfileToastRunnable(teacher, 1));
                        e.printStackTrace();
                        Log.i("hghndc", String.valueOf(e));
                    }
                } finally {
                    // This runs on every exit, including the early return and errors, so the next
                    // download starts with a cleared flag.
                    teacher.isDownloading = false;
                }
                return;
            }
            // Kind 2 (Compose background text measurement) is in BackgroundTaskRunnerLibraryInternals.
            default:
                return;
        }
    }
}
