/*
 * Drives a form for composing a lesson: a name, an optional description, a type chosen from a
 * three-entry spinner, up to five picked media files and an optional linked task and exam. Picked
 * files are held as Uri slots. Tapping a slot's status icon reads that file into memory, copies it
 * to the cache directory and posts it as multipart form data with lessonId and groupId. Saving
 * sends the lesson fields and the summed size of all picked files through ApiRequest, and
 * AddLessonCallback instances receive the outcome. Task and exam ids are read from and written to
 * the lesson item kept by PrefsManager: onResume copies their names into the labels, the delete
 * icons clear them, and onDestroy queues background deletion of any ids still set.
 */
package ir.melsarex.noor.ui.classesSection;

import app.ui.toast.FancyToast;

import okhttp3.MultipartBody;

import app.listeners.SelectionListener;

import androidx.core.view.ViewCompat;
import viewutils.ErrorListener;

import app.callbacks.FileRequestBody;
import app.callbacks.StartActivityClickListener;
import app.callbacks.LessonTypeItem;
import app.callbacks.AddLessonCallback;
import app.callbacks.DismissDialogListener;
import app.callbacks.ShowReloadIconTask;

import app.groups.LessonItem;

import app.callbacks.UploadProgressListener;
import app.listeners.ErrorMessageHolder;
import androidx.work.OneTimeWorkRequest;

import okhttp3.Request;
import okhttp3.OkHttpClient;
import androidx.work.Data;
import androidx.work.WorkManager;

import api.ApiUrls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;



import app.network.ApiRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.workers.DeleteExamWorker;
import ir.melsarex.noor.ui.classesSection.workers.DeleteTaskWorker;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

/**
 * Acts as the single click listener for every button, picker layout, clear icon and upload status
 * icon registered in onCreate, and onClick tells them apart by view id.
 */
public class ActivityAddLesson extends BaseActivity implements View.OnClickListener {
    public ConstraintLayout
            videoPickerLayout,
            audioPickerLayout,
            imagePickerLayout,
            documentPickerLayout1,
            documentPickerLayout2,
            taskButtonLayout,
            examButtonLayout,
            mediaSectionLayout,
            progressLayout1,
            progressLayout2,
            progressLayout3,
            progressLayout4,
            progressLayout5;
    public Spinner lessonTypeSpinner;
    public Button saveButton;
    public AppCompatImageView
            clearMedia1Icon,
            clearMedia2Icon,
            clearMedia3Icon,
            clearMedia4Icon,
            clearMedia5Icon,
            deleteTaskIcon,
            deleteExamIcon;
    public TextView
            taskLabel,
            examLabel,
            media1NameText,
            media2NameText,
            media3NameText,
            media4NameText,
            media5NameText;
    public TextInputEditText nameInput, descriptionInput;
    /**
     * groupId comes from the launching intent's group_id extra and is sent with the lesson, with
     * every media upload and to the task and exam screens. lessonId is passed as the lesson_id
     * field of every media upload.
     */
    public String groupId, lessonId;
    /**
     * When true, onDestroy queues no deletion and leaves the stored exam and task ids as they are.
     */
    public boolean skipCleanup = false;
    /**
     * Both come from the launching intent, default to 0 when the extra is absent, and are sent on
     * save as season_id and l_sort.
     */
    public int seasonId, sortOrder;
    public final static int DEFAULT_FLAG = 0x00000000;
    public final ArrayList reservedListW = new ArrayList();
    public final ArrayList reservedListX = new ArrayList();
    public final ArrayList reservedListY = new ArrayList();
    public PrefsManager sessionHelper;
    /**
     * selectedFileCount is raised only by countSelectedFiles.
     */
    public int selectedFileCount = 0, spareCounter = 0;
    /**
     * Slot 1 holds a video, slot 2 audio, slot 3 an image, and slots 4 and 5 documents, as
     * onActivityResult fills them. A null slot means nothing is picked, and saving counts only
     * non-null slots in the size total.
     */
    public Uri mediaUri1, mediaUri2, mediaUri3, mediaUri4, mediaUri5;

    /**
     * Writes the bytes to a new file in the app cache directory and returns that file. Null or
     * empty input returns null after a toast posted to the UI thread. If the write fails, the
     * partial file is deleted and the IOException is rethrown, and the stream is closed in every
     * case.
     */
    public final File saveBytesToCache(Context context, byte[] fileBytes, Uri originalUri) throws IOException {
        File tempFile = null;
        if (fileBytes == null || fileBytes.length == 0) {
            runOnUiThread(() -> Toast.makeText(context, "خطا در ذخیره سازی فایل.", Toast.LENGTH_SHORT).show());
            return null; // Return null for empty or null byte arrays
        }

        OutputStream outputStream = null;
        try {
            // Generate a temporary file name, e.g., "temp_upload_uuid.tmp" or "temp_upload_uuid.jpg"
            String fileNamePrefix = "temp_upload_" + UUID.randomUUID().toString();
            String fileName = null;

            // Try to preserve original file extension if possible
            String lastSegment = originalUri.getLastPathSegment();
            // The extension is taken from the last dot of the last path segment. A segment of
            // lecture.final.mp4 gives temp_upload_<uuid>.mp4, and a segment with no dot falls
            // through to the .tmp name below.
            if (lastSegment != null && lastSegment.contains(".")) {
                int dotIndex = lastSegment.lastIndexOf(".");
                fileName = fileNamePrefix + lastSegment.substring(dotIndex); // e.g., "temp_upload_uuid.jpg"
            }
            if (fileName == null) {
                fileName = fileNamePrefix + ".tmp"; // Default temporary extension
            }

            tempFile = new File(context.getCacheDir(), fileName);

            outputStream = new FileOutputStream(tempFile);
            outputStream.write(fileBytes);
            outputStream.flush(); // Ensure all bytes are written to the file

        } catch (IOException e) {
            Toast.makeText(context, "خطا در ذخیره سازی فایل.", Toast.LENGTH_SHORT).show();
            // Clean up partial file if an error occurred
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            throw e; // Re-throw the exception to be handled by the caller
        } finally {
            // Ensure the output stream is closed
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // Log this error, but don't re-throw
                    android.util.Log.e("fgjgj", "Error closing output stream", e);
                }
            }
        }

        return tempFile;
    }

    /**
     * Posts exam_id, as a string, to removeExamUrl, with AddLessonCallback codes 5 and 6 as the
     * success and error handlers. Its callers zero the stored exam id right after this returns and
     * do not check the server reply.
     */
    public final void removeExamOnServer(int e_id) {
        AddLessonCallback se = new AddLessonCallback(this, 5);
        AddLessonCallback er = new AddLessonCallback(this, 6);

        try {
            JSONObject params = new JSONObject();
            params.put("exam_id", String.valueOf(e_id));
            new ApiRequest(ActivityAddLesson.this)
                    .sendRequest(
                            true,
                            ApiUrls.removeExamUrl,
                            1,
                            params,
                            se,
                            er,
                            true
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts task_id, as a string, to removeTaskUrl, with AddLessonCallback codes 0 and 2 as the
     * success and error handlers. Its callers reset the stored task right after this returns.
     */
    public final void removeTaskOnServer(int t_id) {
        AddLessonCallback se = new AddLessonCallback(this, 0);
        AddLessonCallback er = new AddLessonCallback(this, 2);

        try {
            JSONObject params = new JSONObject();
            params.put("task_id", String.valueOf(t_id));
            new ApiRequest(ActivityAddLesson.this)
                    .sendRequest(
                            true,
                            ApiUrls.removeTaskUrl,
                            1,
                            params,
                            se,
                            er,
                            true
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For content Uris the name is the DISPLAY_NAME column of the first row, and
     * getColumnIndexOrThrow throws if the provider lacks that column. Otherwise, or when no row
     * comes back, the name is the path after its last slash. A path of
     * /storage/emulated/0/Download/notes.pdf gives notes.pdf, and a path with no slash is returned
     * whole.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            // Attempt to get the display name from the content resolver (works for most file providers)
            try (android.database.Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        if (result == null) {
            // Fallback to path for file:// URIs or as a last resort
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    // Helper to get the file size from the Uri
    public final long getFileSize(Uri uri) {
        // Reads the SIZE column from the first row of the provider's cursor. A null cursor leaves
        // the result at 0, so an unknown file adds nothing to the total sent on save.
        long fileSize = 0;
        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            cursor.moveToFirst();
            fileSize = cursor.getLong(sizeIndex);
            cursor.close();
        }
        return fileSize;
    }

    // Helper to count how many files were successfully selected
    public final void countSelectedFiles() {
        // Adds one for each non-null slot to the current count without resetting it first. For
        // example, two calls with three slots filled leave the count at 6.
        if (mediaUri1 != null) selectedFileCount++;
        if (mediaUri2 != null) selectedFileCount++;
        if (mediaUri3 != null) selectedFileCount++;
        if (mediaUri4 != null) selectedFileCount++;
        if (mediaUri5 != null) selectedFileCount++;
    }

    public final void pickFile(String[] fileTypes, int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
        startActivityForResult(Intent.createChooser(intent, "Select File"), code);
    }

    /**
     * Buffers the whole stream in memory, 1024 bytes at a time. Returns null with a toast when the
     * provider gives no stream.
     */
    public final byte[] readUriBytes(Context context, Uri uri) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);

            if (inputStream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024]; // A buffer for reading data in chunks
                int len;
                long totalBytesRead = 0;

                // The limit is checked after each chunk against 104,857,600 bytes with a strict
                // greater-than. A file of exactly 100 MiB passes, and one byte more returns null,
                // having buffered at most one chunk past the limit.
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                    totalBytesRead += len;
                    // Size limit: 100MB = 100 * 1024 * 1024 bytes
                    if (totalBytesRead > 100 * 1024 * 1024) {
                        runOnUiThread(() -> Toast.makeText(context, "حجم فایل نمی\u200cتواند بیشتر از 100 مگابایت باشد.", Toast.LENGTH_SHORT).show());
                        return null; // Return null if the file is too large
                    }
                }
                return byteArrayOutputStream.toByteArray(); // Return the byte array if successful
            } else {
                runOnUiThread(() -> Toast.makeText(context, "خطا: امکان دسترسی به فایل وجود ندارد.", Toast.LENGTH_SHORT).show());
                return null;
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "خطا: فایل یافت نشد.", Toast.LENGTH_SHORT).show();
            throw e;
        } catch (IOException e) {
            Toast.makeText(context, "خطا در خواندن فایل.", Toast.LENGTH_SHORT).show();
            throw e;
        } finally {
            // Close both streams, even if exceptions occur
            try {
                // Closing a ByteArrayOutputStream has no effect. The input stream is the one that
                // holds the provider's resource.
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // Ignore close failures
            }
        }
    }

    /**
     * Reads and caches the file on the calling thread, then hands the POST to OkHttp's enqueue, so
     * only the read and the copy block the caller. Upload progress goes through
     * UploadProgressListener into the given bar, text and icon. The response goes to
     * ErrorMessageHolder, which is built with the same icon and id.
     */
    public final void uploadMedia(Uri uri, final String url, final String id, final ProgressBar progressBar, final TextView progressText, final AppCompatImageView statusIcon) {
        File file;
        Log.i("fgjgj", "uri:" + uri);
        try {
            // If either helper throws, both have already shown their own toast. The catch below
            // logs the error, adds a general toast and ends the upload before any request is
            // built.
            byte[] fileBytes = readUriBytes(this, uri);
            file = saveBytesToCache(this, fileBytes, uri);
        } catch (IOException ex) {
            Log.e("fgjgj", "An IOException occurred during file processing." , ex);

            Toast.makeText(this, "خطایی در پردازش فایل رخ داد.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A file over 100 MB, one with no stream or an empty one reads as null, already reported.
        if (file == null) {
            // The reload task gets the same status icon that onClick uses to start a retry for
            // this slot.
            runOnUiThread((new ShowReloadIconTask(statusIcon, 0)));
            return;
        }
        try {
            // The multipart part carries the provider's display name, not the cache file name, so
            // the receiving side sees what the user picked.
            String fileName = getFileName(uri);
            // Determine the MIME type of the file
            String mimeType = getContentResolver().getType(uri);

            // Fallback to determine MIME type from file extension if needed
            if (mimeType == null && fileName != null) {
                // For a display name of notes.PDF, the extension PDF is lowercased to pdf before
                // the lookup, which gives application/pdf.
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
                if (extension != null) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                }
            }
            // Use a default if the type couldn't be determined
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            Log.i("okil", "fileName:" + fileName);
            Log.i("okil", "mimeType:" + mimeType);
            Log.i("okil", "file:" + file);

            // Wrapping the cache file lets UploadProgressListener see bytes as they are written to
            // the connection. The part is named media_file.
            FileRequestBody requestFile = new FileRequestBody(file, mimeType, new UploadProgressListener(this, progressBar, progressText, statusIcon, 3));
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addPart(MultipartBody.Part.createFormData("media_file", fileName, requestFile));

            // Form fields sent with the file
            builder.addFormDataPart("lesson_id", id);
            builder.addFormDataPart("class_id", groupId);

            MultipartBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();

            // A new client is built for each upload, with 30-second connect, read and write
            // timeouts.
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            httpBuilder.connectTimeout(30L, unit);
            httpBuilder.readTimeout(30L, unit);
            httpBuilder.writeTimeout(30L, unit);
            OkHttpClient client = httpBuilder.build();

            // enqueue returns at once, and OkHttp delivers success or failure to
            // ErrorMessageHolder on one of its own threads, not the UI thread.
            client.newCall(request).enqueue(new ErrorMessageHolder
                    (
                            this,
                            statusIcon,
                            id,
                            false
                    )
            );
        } catch (Exception e) {
            // Any failure while building the request shows a styled toast and posts the reload
            // task for this slot's status icon.
            Log.i("gyhjrgdrf", String.valueOf(e));
            FancyToast.makeStyledToast(this, "خطا در آپلود!", 0, 3).show();
            runOnUiThread((new ShowReloadIconTask(statusIcon, 0)));
        }
    }

    @Override
    public final void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the slot unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();
            String fileName = null;
            Log.i("peno", "selectedUri:" + selectedUri);
            if (selectedUri != null) {
                // The shown name prefers the provider's DISPLAY_NAME column. The index is checked
                // for -1 first, so a provider without that column falls through to the last path
                // segment.
                if (selectedUri.getScheme().equals("content")) {
                    // Query the content resolver for the file name
                    try (Cursor cursor = getContentResolver().query(selectedUri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            if (nameIndex != -1) {
                                fileName = cursor.getString(nameIndex);
                            }
                        }
                    }
                }

                // Fallback to getting the last path segment if the cursor fails
                if (fileName == null) {
                    fileName = selectedUri.getLastPathSegment();
                }

                // Request codes come from onClick. Code 1 is video and fills slot 1; code 2 is the
                // image picker and fills slot 3; code 3 is the audio picker and fills slot 2;
                // codes 4 and 5 fill the two document slots. Any other code stores nothing, even
                // though the name was already computed.
                switch (requestCode) {
                    case 1:
                        mediaUri1 = selectedUri;
                        media1NameText.setText(fileName);
                        break;
                    case 2:
                        mediaUri3 = selectedUri;
                        media3NameText.setText(fileName);
                        break;
                    case 3:
                        mediaUri2 = selectedUri;
                        media2NameText.setText(fileName);
                        break;
                    case 4:
                        mediaUri4 = selectedUri;
                        media4NameText.setText(fileName);
                        break;
                    case 5:
                        mediaUri5 = selectedUri;
                        media5NameText.setText(fileName);
                        break;
                }
                Log.i("peno", "a1:" + mediaUri2);
                Log.i("peno", "i1:" + mediaUri3);
                Log.i("peno", "d1:" + mediaUri4);
                Log.i("peno", "d21:" + mediaUri5);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch is a separate if, so every registered id is compared on each click. A slot's
        // status icon hides itself and starts an upload of that slot's Uri to uploadMediaUrl under
        // lessonId, using that slot's progress bar and text.
        if (v.getId() == findViewById(R.id.img_status_upload_media1).getId()) {
            findViewById(R.id.img_status_upload_media1).setVisibility(View.GONE);
            uploadMedia(
                    mediaUri1,
                    ApiUrls.uploadMediaUrl,
                    lessonId,
                    findViewById(R.id.progressBar1),
                    findViewById(R.id.progressText1),
                    (AppCompatImageView) findViewById(R.id.img_status_upload_media1)
            );
        }
        if (v.getId() == findViewById(R.id.img_status_upload_media2).getId()) {
            findViewById(R.id.img_status_upload_media2).setVisibility(View.GONE);
            uploadMedia(
                    mediaUri2,
                    ApiUrls.uploadMediaUrl,
                    lessonId,
                    findViewById(R.id.progressBar2),
                    findViewById(R.id.progressText2),
                    (AppCompatImageView) findViewById(R.id.img_status_upload_media2)
            );
        }
        if (v.getId() == findViewById(R.id.img_status_upload_media3).getId()) {
            findViewById(R.id.img_status_upload_media3).setVisibility(View.GONE);
            uploadMedia(
                    mediaUri3,
                    ApiUrls.uploadMediaUrl,
                    lessonId,
                    findViewById(R.id.progressBar3),
                    findViewById(R.id.progressText3),
                    (AppCompatImageView) findViewById(R.id.img_status_upload_media3)
            );
        }
        if (v.getId() == findViewById(R.id.img_status_upload_media4).getId()) {
            findViewById(R.id.img_status_upload_media4).setVisibility(View.GONE);
            uploadMedia(
                    mediaUri4,
                    ApiUrls.uploadMediaUrl,
                    lessonId,
                    findViewById(R.id.progressBar4),
                    findViewById(R.id.progressText4),
                    (AppCompatImageView) findViewById(R.id.img_status_upload_media4)
            );
        }
        if (v.getId() == findViewById(R.id.img_status_upload_media5).getId()) {
            findViewById(R.id.img_status_upload_media5).setVisibility(View.GONE);
            uploadMedia(
                    mediaUri5,
                    ApiUrls.uploadMediaUrl,
                    lessonId,
                    findViewById(R.id.progressBar5),
                    findViewById(R.id.progressText5),
                    (AppCompatImageView) findViewById(R.id.img_status_upload_media5)
            );
        }
        // A clear icon empties its slot and its name text. The file then drops out of the size
        // total sent on save, and a status icon tap for that slot no longer has a Uri to read.
        if (v.getId() == clearMedia1Icon.getId()) {
            mediaUri1 = null;
            media1NameText.setText("");
        }
        if (v.getId() == clearMedia2Icon.getId()) {
            mediaUri2 = null;
            media2NameText.setText("");
        }
        if (v.getId() == clearMedia3Icon.getId()) {
            mediaUri3 = null;
            media3NameText.setText("");
        }
        if (v.getId() == clearMedia4Icon.getId()) {
            mediaUri4 = null;
            media4NameText.setText("");
        }
        if (v.getId() == clearMedia5Icon.getId()) {
            mediaUri5 = null;
            media5NameText.setText("");
        }
        if (v.getId() == videoPickerLayout.getId()) {
            // Video accepts MP4, AVI and Matroska by MIME type, under request code 1.
            pickFile(
                    new String[]{
                            "video/mp4",
                            "video/x-msvideo",
                            "video/x-matroska"
                    },
                    1
            );
        }
        if (v.getId() == audioPickerLayout.getId()) {
            // Audio uses request code 3, which onActivityResult stores in slot 2, not slot 3.
            pickFile(
                    new String[]{
                            "audio/ogg",
                            "audio/mpeg" // mp3
                    },
                    3
            );
        }
        if (v.getId() == imagePickerLayout.getId()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
        }
        if (v.getId() == documentPickerLayout1.getId()) {
            // Both document pickers accept the same PDF, Word and plain-text types. They differ
            // only in request code, 4 or 5, and so in the slot they fill.
            pickFile(
                    new String[]{
                            "application/pdf",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "text/plain"
                    },
                    4
            );
        }
        if (v.getId() == documentPickerLayout2.getId()) {
            pickFile(
                    new String[]{
                            "application/pdf",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                            "text/plain"
                    },
                    5
            );
        }
        if (v.getId() == saveButton.getId()) {

            // Only the trimmed name is required. A name that is empty or only spaces shows the
            // styled toast and sends nothing.
            String lesson_name = String.valueOf(nameInput.getText()).trim();
            if (!lesson_name.isEmpty()) {
                // The button is hidden before the request goes out, so a second tap cannot send
                // the same lesson twice.
                saveButton.setVisibility(View.GONE);
                AddLessonCallback se = new AddLessonCallback(this, 3);
                AddLessonCallback er = new AddLessonCallback(this, 4);

                try {
                    JSONObject params = new JSONObject();
                    // Task and exam ids come from the stored lesson item and are sent only when
                    // non-zero, because 0 stands for none attached.
                    LessonItem ui = sessionHelper.getLessonInfo();
                    int task_id = ui.taskId;
                    int exam_id = ui.examId;
                    params.put("name", lesson_name);
                    Log.i("gfvbgrgvb", " 3: " + seasonId);
                    params.put("season_id", String.valueOf(seasonId));
                    params.put("l_sort", String.valueOf(sortOrder));
                    params.put("user_id", String.valueOf(sessionHelper.getUser().getId()));
                    // l_status is always sent as -1, and every numeric field is sent as a string.
                    params.put("l_status", String.valueOf(-1));
                    params.put("group_id", String.valueOf(groupId));
                    if (task_id != 0)
                        params.put("task_id", String.valueOf(task_id));

                    if (exam_id != 0)
                        params.put("exam_id", String.valueOf(exam_id));

                    String desc = descriptionInput.getText().toString().trim();
                    if (!desc.isEmpty()) params.put("text", desc);

                    // The selected LessonTypeItem supplies its value field: content, exam or task,
                    // in spinner order.
                    LessonTypeItem selectedItem = (LessonTypeItem) lessonTypeSpinner.getSelectedItem();
                    params.put("type", selectedItem.value);

                    // Calculate the total file size from all selected files
                    long totalFileSize = 0;
                    // Sizes are summed in bytes over the non-null slots, with each one queried
                    // from its provider through getFileSize.
                    if (mediaUri1 != null) {
                        totalFileSize += getFileSize(mediaUri1);
                    }
                    if (mediaUri3 != null) {
                        totalFileSize += getFileSize(mediaUri3);
                    }
                    if (mediaUri2 != null) {
                        totalFileSize += getFileSize(mediaUri2);
                    }
                    if (mediaUri4 != null) {
                        totalFileSize += getFileSize(mediaUri4);
                    }
                    if (mediaUri5 != null) {
                        totalFileSize += getFileSize(mediaUri5);
                    }

                    // Total size in kilobytes
                    double totalFileSizeKb = totalFileSize / 1024.0;
                    params.put("total_file_size", String.valueOf(totalFileSizeKb));

                    // This second put replaces the earlier group_id. Because JSONObject.put with a
                    // null value removes the key, a null groupId leaves group_id out instead of
                    // sending the text null.
                    params.put("group_id", groupId);
                    Log.i("fdfdf", String.valueOf(params));

                    new ApiRequest(ActivityAddLesson.this)
                            .sendRequest(
                                    true,
                                    ApiUrls.addLessonUrl,
                                    1,
                                    params,
                                    se,
                                    er,
                                    true
                            );
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                FancyToast.makeStyledToast(
                        ActivityAddLesson.this,
                        "نام و توضیحات جلسه نمیتواند خالی باشد",
                        0,
                        3
                ).show();
            }
        }
        // The stored id is zeroed and saved right after the removal request is handed to
        // ApiRequest, without waiting for a reply, so onDestroy will not queue the same task for
        // deletion again.
        if (v.getId() == deleteTaskIcon.getId()) {
            Log.i("ugfjnhj", "click");
            LessonItem ui = sessionHelper.getLessonInfo();
            int t_id = ui.taskId;
            Log.i("ugfjnhj", "t_id: " + t_id);
            if (t_id != 0) {

                removeTaskOnServer(t_id);
                ui.taskName = "";
                ui.taskId = 0;
                sessionHelper.saveLessonInfo(ui);
                taskLabel.setText("تکلیف جلسه");
            }
        }
        if (v.getId() == deleteExamIcon.getId()) {
            LessonItem ui = sessionHelper.getLessonInfo();
            int e_id = ui.examId;

            // Same as the task delete above: the exam is removed on the server and zeroed locally,
            // and the label returns to its default text.
            if (e_id != 0) {

                removeExamOnServer(e_id);
                ui.examName = "";
                ui.examId = 0;
                sessionHelper.saveLessonInfo(ui);
                examLabel.setText("آزمون جلسه");
            }
        }
        // If a task is already attached, building another would replace it, so a confirmation
        // dialog comes first. Otherwise the task screen opens straight away.
        if (v.getId() == taskButtonLayout.getId()) {
            LessonItem ui = sessionHelper.getLessonInfo();
            int t_id = ui.taskId;
            if (t_id != 0) {
                new AlertDialog.Builder(this)
                        .setMessage("با ساخت تکلیف مجدد تکلیف ساخته شده از بین میرود")
                        .setTitle("ساخت دوباره تکلیف")
                        .setPositiveButton("تایید", new StartActivityClickListener(this, t_id, ui, 0))
                        .setNegativeButton("بازگشت", new DismissDialogListener( 0))
                        .show();
            } else {

                // The task screen receives the group, in_lesson set to true and the current user's
                // id.
                startActivity(
                        new Intent(ActivityAddLesson.this, ActivityAddTask.class)
                                .putExtra("group_id", groupId)
                                .putExtra("in_lesson", true)
                                .putExtra("user_id", sessionHelper.getUser().getId())
                );
            }
        }
        if (v.getId() == examButtonLayout.getId()) {
            LessonItem lessonItem = sessionHelper.getLessonInfo();
            int e_id = lessonItem.examId;
            // As with tasks, an attached exam triggers a confirmation dialog.
            // StartActivityClickListener receives mode 1 here and DismissDialogListener mode 1.
            if (e_id != 0) {
                new AlertDialog.Builder(this)
                        .setMessage("با ساخت آزمون مجدد آزمون ساخته شده از بین میرود")
                        .setTitle("ساخت دوباره آزمون")
                        .setPositiveButton("تایید", new StartActivityClickListener(this, e_id, lessonItem, 1))
                        .setNegativeButton("بازگشت", new DismissDialogListener( 1))
                        .show();
            } else {

                // The quiz design screen receives the group and is_exam_lesson set to true.
                startActivity(
                        new Intent(
                                ActivityAddLesson.this,
                                ActivityOnlineQuizDesign.class
                        ).putExtra("group_id", groupId)
                                .putExtra("is_exam_lesson", true)
                );
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson);
        // Window insets for the root view go to ErrorListener with mode 4.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ErrorListener(4));

        // The lesson item read throughout this screen, on save, on delete, on resume and on
        // destroy, is reached through this PrefsManager, built with mode 1.
        sessionHelper = new PrefsManager(getApplicationContext(), 1);
        // Every key in this preferences file is wiped on each new start; a screen recreated after a
        // configuration change (a rotation) keeps the task and exam it holds.
        SharedPreferences.Editor out_editor = (getApplicationContext()).getSharedPreferences(
                "ir.melsarex.noor.lesson.STORAGE", MODE_PRIVATE).edit();
        if (savedInstanceState == null) out_editor.clear();
        // apply runs whether or not clear was staged, and with nothing staged it changes nothing.
        out_editor.apply();
        seasonId = getIntent().getIntExtra("season_id", 0);
        Log.i("gfvbgrgvb", " 2: " + seasonId);
        sortOrder = getIntent().getIntExtra("sort", 0);

        // Without a group_id extra, groupId stays null, and that null then flows into the uploads
        // and the save request.
        groupId = getIntent().getStringExtra("group_id");
        progressLayout1 = findViewById(R.id.cons_acAddLesson_progressUpload1);
        progressLayout2 = findViewById(R.id.cons_acAddLesson_progressUpload2);
        progressLayout3 = findViewById(R.id.cons_acAddLesson_progressUpload3);
        progressLayout4 = findViewById(R.id.cons_acAddLesson_progressUpload4);
        progressLayout5 = findViewById(R.id.cons_acAddLesson_progressUpload5);
        mediaSectionLayout = findViewById(R.id.cons_acAddLesson_media);


        lessonTypeSpinner = findViewById(R.id.spinner_lesson_type);
        // Lesson types shown in the spinner
        LessonTypeItem[] lessonTypes = {
                new LessonTypeItem("درس", "content"),
                new LessonTypeItem("آزمون", "exam"),
                new LessonTypeItem("تکلیف", "task")
        };

        // The adapter displays the string representation of each LessonTypeItem.
        final ArrayAdapter<LessonTypeItem> adapter = new ArrayAdapter<>(
                this,
                R.layout.item_spinner_selected, // A layout for the selected item
                lessonTypes
        );
        // Layout for the dropdown list
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

        lessonTypeSpinner.setAdapter(adapter);
        lessonTypeSpinner.setSelection(0);

        // Type changes go to SelectionListener, built with mode 1 and this activity.
        lessonTypeSpinner.setOnItemSelectedListener(new SelectionListener(
                1,
                this
        ));

        nameInput = findViewById(R.id.txt_acAddLesson_edName);
        descriptionInput = findViewById(R.id.txt_acAddLesson_edDesc);
        deleteExamIcon = findViewById(R.id.img_acAddLesson_delExam);
        deleteTaskIcon = findViewById(R.id.img_acAddLesson_delTask);
        taskButtonLayout = findViewById(R.id.cons_acAddLesson_task);
        examButtonLayout = findViewById(R.id.cons_acAddLesson_exam);
        videoPickerLayout = findViewById(R.id.cons_acAddLesson_media1);
        audioPickerLayout = findViewById(R.id.cons_acAddLesson_media2);
        imagePickerLayout = findViewById(R.id.cons_acAddLesson_media3);
        documentPickerLayout1 = findViewById(R.id.cons_acAddLesson_media4);
        documentPickerLayout2 = findViewById(R.id.cons_acAddLesson_media5);
        clearMedia1Icon = findViewById(R.id.img_acAddLesson_delMedia1);
        clearMedia2Icon = findViewById(R.id.img_acAddLesson_delMedia2);
        clearMedia3Icon = findViewById(R.id.img_acAddLesson_delMedia3);
        clearMedia4Icon = findViewById(R.id.img_acAddLesson_delMedia4);
        clearMedia5Icon = findViewById(R.id.img_acAddLesson_delMedia5);
        saveButton = findViewById(R.id.btn_acAddLesson_save);
        taskLabel = findViewById(R.id.txt_acAddLesson_taskName);
        examLabel = findViewById(R.id.txt_acAddLesson_examName);
        media1NameText = findViewById(R.id.txt_acAddLesson_media1Name);
        media2NameText = findViewById(R.id.txt_acAddLesson_media2Name);
        media3NameText = findViewById(R.id.txt_acAddLesson_media3Name);
        media4NameText = findViewById(R.id.txt_acAddLesson_media4Name);
        media5NameText = findViewById(R.id.txt_acAddLesson_media5Name);

        // Every interactive view is routed to onClick, which picks the action by id, so a view not
        // registered here never reaches its branch there.
        saveButton.setOnClickListener(this);
        taskButtonLayout.setOnClickListener(this);
        examButtonLayout.setOnClickListener(this);
        videoPickerLayout.setOnClickListener(this);
        audioPickerLayout.setOnClickListener(this);
        imagePickerLayout.setOnClickListener(this);
        documentPickerLayout1.setOnClickListener(this);
        documentPickerLayout2.setOnClickListener(this);
        clearMedia1Icon.setOnClickListener(this);
        clearMedia2Icon.setOnClickListener(this);
        clearMedia3Icon.setOnClickListener(this);
        clearMedia4Icon.setOnClickListener(this);
        clearMedia5Icon.setOnClickListener(this);
        deleteExamIcon.setOnClickListener(this);
        deleteTaskIcon.setOnClickListener(this);
        // Status icons are not kept in fields. Both here and in onClick they are looked up by id
        // each time.
        findViewById(R.id.img_status_upload_media1).setOnClickListener(this);
        findViewById(R.id.img_status_upload_media2).setOnClickListener(this);
        findViewById(R.id.img_status_upload_media3).setOnClickListener(this);
        findViewById(R.id.img_status_upload_media4).setOnClickListener(this);
        findViewById(R.id.img_status_upload_media5).setOnClickListener(this);
    }

    /**
     * Unless skipCleanup is set, any exam or task id still held in the stored lesson item is
     * handed to a background worker for deletion. The local id is then zeroed so it is not queued
     * again.
     * Nothing is queued while the screen is only being recreated (a rotation).
     */
    @Override
    public final void onDestroy() {

        // Unless cleanup is skipped, the exam and task created for this lesson are deleted in the background.
        if (!skipCleanup && !isChangingConfigurations()) {
            // The item is read once and changed in place, so the task branch saves an item whose
            // exam fields the exam branch has already zeroed.
            LessonItem selectedItem = sessionHelper.getLessonInfo();
            int e_id = selectedItem.examId;
            int t_id = selectedItem.taskId;
            Log.i("qwsaqwsaq", "onDestroy:" + e_id);
            Log.i("qwsaqwsaq", "onDestroy:" + t_id);
            if (e_id != 0) {
                HashMap map = new HashMap<>();
                // DeleteExamWorker receives the exam id under the key EXAM_ID, and
                // DeleteTaskWorker below receives TASK_ID.
                map.put("EXAM_ID", e_id);
                Data inputData = new Data(map);
                Data.toByteArrayInternalV1(inputData);
                OneTimeWorkRequest.Builder request =
                        new OneTimeWorkRequest.Builder(DeleteExamWorker.class);
                request.setInputData(inputData);
                OneTimeWorkRequest workRequest = request.build();
                // WorkManager keeps enqueued work and runs it after this activity is gone, which
                // is why the deletion is not a direct request here.
                WorkManager.getInstance(this).enqueue(
                        workRequest
                );
                selectedItem.examName = "";
                selectedItem.examId = 0;
                sessionHelper.saveLessonInfo(selectedItem);
                taskLabel.setText("آزمون درس");
            }
            if (t_id != 0) {
                HashMap map = new HashMap<>();
                map.put("TASK_ID", t_id);
                Data inputData = new Data(map);
                Data.toByteArrayInternalV1(inputData);
                OneTimeWorkRequest.Builder request =
                        new OneTimeWorkRequest.Builder(DeleteTaskWorker.class);
                request.setInputData(inputData);
                OneTimeWorkRequest workRequest = request.build();
                WorkManager.getInstance(this).enqueue(
                        workRequest
                );
                selectedItem.taskName = "";
                selectedItem.taskId = 0;
                sessionHelper.saveLessonInfo(selectedItem);
                taskLabel.setText("تکلیف درس");
            }
        }
        // The base class is destroyed only after the stored item has been saved.
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Runs after onCreate and again on each return to this screen, so names stored in the
        // lesson item while another screen was in front appear here. A label changes only for a
        // non-zero id. A zero id leaves its text as it was, such as the default set by the delete
        // handlers.
        super.onResume();
        LessonItem selectedItem = sessionHelper.getLessonInfo();
        int t_id = selectedItem.taskId;
        int e_id = selectedItem.examId;
        String e_name = selectedItem.examName;
        String t_name = selectedItem.taskName;
        Log.i("gfvbgrgvb", " e_id: " + e_id);
        Log.i("gfvbgrgvb", " t_id: " + t_id);
        if (e_id != 0)
            examLabel.setText(e_name);
        if (t_id != 0)
            taskLabel.setText(t_name);
    }

}
