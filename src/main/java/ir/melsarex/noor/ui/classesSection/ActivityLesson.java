/*
 * Shows one lesson screen and lets the user play, download, add or upload its media and edit its
 * name and description. onCreate binds the views, turns edit mode off and posts a lesson-info
 * request, with callback objects that receive this activity. showAudioItem and showVideoItem
 * connect the audio and video controls and pick a layout from whether the file already exists
 * under the app's external files directory. Picking a file goes from onClick to the system picker
 * and then onActivityResult, which checks the extension and a five-file limit before it shows the
 * save button. Saving either sends an edit-lesson request or calls uploadMedia, which reads the
 * file, copies it to the cache and enqueues a multipart POST. The media broadcast receiver is
 * registered in onStart and onResume and unregistered in onPause and onStop.
 */
package ir.melsarex.noor.ui.classesSection;

import app.lessons.FetchUiHelpers;


import app.callbacks.MediaBroadcastReceiver;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.network.callbacks.ResponseHandler;

import app.callbacks.FileRequestBody;
import app.callbacks.LessonResponseCallback;
import app.callbacks.TaskDataHandler;
import app.callbacks.PlaybackClickListener;
import app.callbacks.PlayerPreparedListener;
import app.callbacks.PlaybackCompletionListener;
import app.callbacks.LessonClickListener;
import app.callbacks.ConfirmDialogClickListener;
import app.callbacks.MediaServiceConnection;
import app.callbacks.ViewClickListener;
import app.callbacks.LessonSeekBarListener;
import app.callbacks.LessonMenuClickListener;
import app.callbacks.LessonProgressUpdater;
import app.callbacks.TouchHandler;
import app.callbacks.ActionClickListener;
import app.callbacks.ShowReloadIconTask;

import app.ui.adapters.FileListAdapter;

import app.groups.MemberInfo;
import app.groups.LessonDetailData;

import app.callbacks.UploadProgressListener;
import app.listeners.ErrorMessageHolder;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.network.ApiRequest;

import api.ApiUrls;

import app.ui.toast.FancyToast;


import app.core.ActivityActionHelper;

import androidx.core.content.ContextCompat;



import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * onClick compares the clicked view's id with each registered view in turn, using separate if
 * blocks rather than else-if, so every branch whose id matches runs. Request callbacks in this
 * class are built with this activity as an argument, and most fields are public.
 */
public class ActivityLesson extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; each request body in this class takes user_id from its user profile.
     */
    public PrefsManager sessionManager;
    public VideoView videoView;
    public ImageView playVideoButton;
    /**
     * Read from the "id" intent extra and defaults to 0 when the extra is missing; requests and
     * the upload send it as a string.
     */
    public int lessonId;
    /**
     * Read from the "group_id" extra and null when absent; String.valueOf on a null String yields
     * the text "null" in the lesson-info body.
     */
    public String groupId;


    public ImageButton playPauseAudioButton;

    public boolean isMediaPrepared = false;
    public ProgressBar audioLoadingBar;
    public SeekBar audioSeekBar;
    public LinearLayout videoControllerLayout;
    public RecyclerView mediaRecyclerView;
    public FileListAdapter sessionAdapter;
    /**
     * Only updateProgressTask is removed from this handler, in onDestroy, so no pending run of it
     * fires after the activity is destroyed.
     */
    public final Handler handler = new Handler();
    /**
     * Carries only hideControllerTask, which scheduleControllerHide removes and re-posts.
     */
    public final Handler uiHandler = new Handler();
    public boolean isVideoShown = false;

    /**
     * Passed to bindService when the audio file is present and to unbindService in onDestroy.
     */
    public final MediaServiceConnection serviceConnection = new MediaServiceConnection(0, this);

    /**
     * This class only resets it to false, in onDestroy; onDestroy calls unbindService only while
     * it is true.
     */
    public boolean isServiceBound = false;

    /**
     * Null until showVideoItem assigns it, so scheduleControllerHide relies on showVideoItem
     * having run first.
     */
    public LessonProgressUpdater hideControllerTask;

    public final LessonProgressUpdater updateProgressTask = new LessonProgressUpdater(this, 1);

    /**
     * onActivityResult treats a non-empty value as one file toward the five-file limit and as
     * taking the mkv, mp4 and avi extensions.
     */
    public String videoFileName;

    /**
     * showAudioItem takes the text after its last '/' as the local file name, so it must be
     * non-null before showAudioItem runs; a non-empty value also counts toward the limit and takes
     * the ogg and mp3 extensions.
     */
    public String audioFileName;
    public MediaPlayerLesson mediaPlayer;

    /**
     * Passed to startActivityForResult for the picker and matched again in onActivityResult before
     * the picked URI is kept.
     */
    public final int pickFileRequestCode = 1;
    public static final int noFlags = 0;

    public TextView lessonNameView;
    public TextView lessonDescView;
    public TextView lessonDateView;
    public TextView taskNameView;
    public TextView examNameView;
    public TextView captionDateView;
    public TextView videoTimeView;
    public TextView audioTimeView;
    public TextView videoSizeView;
    public TextView audioSizeView;
    public TextView typeView;
    // Layouts
    public ConstraintLayout videoLayout;
    public ConstraintLayout taskLayout;
    public ConstraintLayout mediaLayout;
    public ConstraintLayout examLayout;
    /**
     * Decides whether tapping the task card opens the task detail screen or requests GET_TASK, and
     * whether the edit button does anything.
     */
    public boolean isTaskLesson = false;
    /**
     * Toggled only by editInfoButton; while true the save button sends an edit-lesson request,
     * otherwise it uploads selectedUri.
     */
    public boolean isEditing = false;
    // Buttons/Icons
    public AppCompatImageView editInfoButton;
    public AppCompatImageView editMediaButton;
    public AppCompatImageView moreTaskButton;
    public AppCompatImageView moreExamButton;
    public AppCompatImageView videoDeleteButton;
    public AppCompatImageView videoDownloadButton;
    public Button saveButton;
    /**
     * The menu ids and positions are passed unchanged to showActionPopup when the matching "more"
     * button is tapped.
     */
    public int examMenuId;
    public int taskMenuId;
    public int examMenuPosition;
    public int taskMenuPosition;
    // Media Player Logic
    public ImageButton playPauseVideoButton;
    public ImageButton forwardVideoButton;
    public ImageButton rewindVideoButton;
    public ImageButton fullScreenButton;
    public SeekBar videoSeekBar;

    public ImageView videoThumbnailView;
    public ImageView videoBackgroundView;

    public TextInputLayout descriptionInputLayout;
    public TextInputLayout nameInputLayout;
    public TextInputEditText nameInput;
    public TextInputEditText descriptionInput;

    public ConstraintLayout downloadAudioButtonLayout;
    public HttpURLConnection downloadConnection;

    public ConstraintLayout downloadingAudioLayout;


    /**
     * Handed to the quiz screen through the static ActivityOnlineQuizStart.pendingQuiz rather than
     * an intent extra.
     */
    public QuizDetails quizDetails = new QuizDetails();

    /**
     * Its taskId is the only value sent to the task detail screen when isTaskLesson is true.
     */
    public final LessonDetailData taskRequest = new LessonDetailData();

    public AppCompatImageView uploadStatusImage;
    public ProgressBar uploadProgressBar;
    public TextView uploadProgressText;
    /**
     * Set by onActivityResult for the picker request code, set back to null by the remove button,
     * and read by both upload paths in onClick.
     */
    public Uri selectedUri;

    public ImageButton forwardAudioButton;
    public ImageButton rewindAudioButton;
    // declaring views
    public ConstraintLayout audioLayout;
    public ConstraintLayout addMediaLayout;
    public ConstraintLayout audioNotDownloadedLayout;
    public ConstraintLayout audioDownloadedLayout;
    public AppCompatImageView addDelMediaButton;
    public TextView addMediaNameView;

    /**
     * VISIBLE and GONE switch the edit, more and delete icons and the top divider together; GONE
     * also removes them from layout, so surrounding views shift.
     */
    public final void setVideoControlsVisible(boolean visible) {
        if (visible) {
            editInfoButton.setVisibility(View.VISIBLE);
            editMediaButton.setVisibility(View.VISIBLE);
            moreTaskButton.setVisibility(View.VISIBLE);
            moreExamButton.setVisibility(View.VISIBLE);
            videoDeleteButton.setVisibility(View.VISIBLE);
            findViewById(R.id.line_top).setVisibility(View.VISIBLE);
            findViewById(R.id.line_top).setVisibility(View.VISIBLE);
        } else {
            editInfoButton.setVisibility(View.GONE);
            editMediaButton.setVisibility(View.GONE);
            moreExamButton.setVisibility(View.GONE);
            moreTaskButton.setVisibility(View.GONE);
            videoDeleteButton.setVisibility(View.GONE);
            findViewById(R.id.line_top).setVisibility(View.GONE);
            findViewById(R.id.line_top).setVisibility(View.GONE);
        }
    }

    // Helper method to update the audio player UI depending on whether the file is downloaded
    public final void setAudioDownloadedState(boolean isDownloaded) {
        // A true argument binds the playback service before switching layouts; each call with true
        // binds again with the same connection object.
        if (isDownloaded) {
            // Show the "File Downloaded" layout
            Intent playIntent = new Intent(ActivityLesson.this, MediaPlayerLesson.class);
            // BIND_AUTO_CREATE creates the MediaPlayerLesson service if it is not running; the
            // connection object receives the bind result asynchronously.
            bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            audioNotDownloadedLayout.setVisibility(View.GONE);
            audioDownloadedLayout.setVisibility(View.VISIBLE);

        } else {
            // Show the "File Not Downloaded" layout
            audioNotDownloadedLayout.setVisibility(View.VISIBLE);
            audioDownloadedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The displayed and checked name comes from audioFileName, not from sourceURL; for example
     * "files/a/lesson.mp3" gives "lesson.mp3". size must be decimal text of a kilobyte count,
     * because Integer.parseInt throws NumberFormatException otherwise.
     */
    public final void showAudioItem(String sourceURL, String size) {

        String[] serverParts = audioFileName.split("/");

        String original_name = serverParts[serverParts.length - 1];
        // setOnClickListener replaces the listener onCreate set, so after this call clicks on the
        // download layout no longer reach onClick.
        downloadAudioButtonLayout.setOnClickListener(new ActionClickListener(this, original_name, size, 0));


        ((TextView) findViewById(R.id.txt_acLesson_nameAudio)).setText(original_name);
        // For example a size of "2500" is shown as "2.5 MB", and "800" as "800 KB".
        audioSizeView.setText(formatFileSize(Integer.parseInt(size)));

        ((AppCompatImageView) findViewById(R.id.btn_acDataClass_audioMore)).setOnClickListener(new LessonMenuClickListener(ActivityLesson.this, sourceURL, size));


        // isFileDownloaded also creates the Audios directory if it is missing, so this check has
        // that side effect.
        boolean fileExists = isFileDownloaded("Audios", original_name);


        if (fileExists) {
            setAudioDownloadedState(true);
        } else {
            setAudioDownloadedState(false);
        }
    }

    /**
     * The local file name comes from socketPath, while the delete menu gets sourceURL and the play
     * button gets the local name. The thumbnail stays visible and the VideoView hidden until a
     * play action changes them.
     */
    public final void showVideoItem(String sourceURL, String socketPath, String size) {
        // بخش ویدیو

        FrameLayout layoutVideoItem_imgVWithBack = findViewById(R.id.frameLayout_video);

        // Starting from the thumbnail state means a repeated call also resets a view that was
        // showing video.
        videoThumbnailView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        videoBackgroundView.setVisibility(View.GONE);

        // 1. استخراج نام فایل از مسیر
        String[] socketPath_parts = socketPath.split("/");

        // The last '/' segment is the name used both for the Videos directory check and for
        // playback and full screen.
        String original_name = socketPath_parts[socketPath_parts.length - 1];

        // 3. نمایش حجم
        videoSizeView.setText(formatFileSize((Integer.parseInt(size))));


        // 4. بررسی وضعیت دانلود: آیا فایل در فضای ذخیره سازی موجود است؟
        boolean fileExists = isFileDownloaded("Videos", original_name);

        // The download icon and size text are shown only when no regular file with this name
        // exists in the Videos directory.
        if (fileExists) {
            // فایل موجود است: مخفی کردن دکمه دانلود و حجم
            videoDownloadButton.setVisibility(View.GONE);
            videoSizeView.setVisibility(View.GONE);
        } else {
            // فایل موجود نیست: نمایش دکمه دانلود و حجم
            videoDownloadButton.setVisibility(View.VISIBLE);
            videoSizeView.setVisibility(View.VISIBLE); // نمایش حجم
        }
        // The download listener receives socketPath and the local name, so the file it saves must
        // use that same name for the existence check above to find it.
        videoDownloadButton.setOnClickListener(new ViewClickListener(this, socketPath, original_name, size));
        videoDeleteButton.setOnClickListener(new LessonMenuClickListener(ActivityLesson.this, sourceURL, 0));

        playVideoButton.setOnClickListener(new LessonMenuClickListener(ActivityLesson.this, original_name, 1));

        // The integers 0, 1 and 2 give each PlaybackClickListener a separate tag for play/pause,
        // rewind and forward.
        playPauseVideoButton.setOnClickListener(new PlaybackClickListener(ActivityLesson.this, 0));

        rewindVideoButton.setOnClickListener(new PlaybackClickListener(ActivityLesson.this, 1));

        forwardVideoButton.setOnClickListener(new PlaybackClickListener(ActivityLesson.this, 2));

        videoSeekBar.setOnSeekBarChangeListener(new LessonSeekBarListener(ActivityLesson.this, 1));

        videoView.setOnPreparedListener(new PlayerPreparedListener(0, this));


        videoView.setOnCompletionListener(new PlaybackCompletionListener(0, this));


        fullScreenButton.setOnClickListener(new LessonClickListener(this, original_name, 0));

        // Assigned here and nowhere else in this class, which is why scheduleControllerHide
        // depends on this method having run.
        hideControllerTask = new LessonProgressUpdater(this, 0);


        // مدیریت لمس
        layoutVideoItem_imgVWithBack.setOnTouchListener(new TouchHandler(0, this));
    }

    /**
     * Sends user_id and group_id to GROUP_LESSONS; the media list is handed to the success
     * handler, not added to the body.
     */
    public final void loadGroupLessons(ArrayList media) {


        ResponseHandler addGroupTaskSuccessHandler = new ResponseHandler(4, this, media);
        LessonResponseCallback addGroupTaskErrorHandler = new LessonResponseCallback(this, 6);
        try {
            // Setup dynamic parameter list
            JSONObject jsonBody = new JSONObject();
            // JSONObject.put only throws here for invalid values; if it does, the catch prints the
            // trace and no request is sent.
            jsonBody.put("user_id", sessionManager.getUserProfile().getId());
            jsonBody.put("group_id", groupId);
            Log.i("ABaba", String.valueOf(jsonBody));

            final ApiRequest apiJsonRequest = new ApiRequest(this);
            apiJsonRequest.send(true, ApiUrls.GROUP_LESSONS, 1, jsonBody, addGroupTaskSuccessHandler, addGroupTaskErrorHandler, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns null after a toast when the bytes are null or empty, so callers must check for null
     * as uploadMedia does. On a write failure it deletes any partial file and rethrows the
     * IOException.
     */
    public final File saveUploadToCache(Context context, byte[] fileBytes, Uri originalUri) throws IOException {
        OutputStream fos = null;
        File outputFile = null;

        if (fileBytes == null || fileBytes.length == 0) {
            Toast.makeText(context, "خطا در ذخیره سازی فایل.", Toast.LENGTH_SHORT).show();
            return null;
        }

        try {

            // --- العملیات ذخیره‌سازی Byte Array ---

            String extension = ".tmp";
            // The random UUID keeps repeated uploads from overwriting one another in the cache
            // directory.
            String cacheFileName = "temp_upload_" + UUID.randomUUID().toString();

            // 1. تعیین پسوند فایل
            String originalFileName = originalUri.getLastPathSegment();
            // The extension is the text from the last dot of the URI's last path segment, e.g.
            // "report.final.pdf" gives ".pdf"; a segment with no dot, common in content URIs,
            // keeps ".tmp".
            if (originalFileName != null && originalFileName.contains(".")) {
                extension = originalFileName.substring(originalFileName.lastIndexOf("."));
            }
            cacheFileName += extension;

            // 2. ایجاد فایل در دایرکتوری کش
            outputFile = new File(context.getCacheDir(), cacheFileName);

            // 3. نوشتن Byte Array در فایل
            fos = new FileOutputStream(outputFile);
            // The whole array is written in one call, so memory use already equals the file size
            // from readUriBytes.
            fos.write(fileBytes);
            fos.flush();


        } catch (IOException e) {
            Toast.makeText(context, "خطا در ذخیره سازی فایل.", Toast.LENGTH_SHORT).show();
            if (outputFile != null && outputFile.exists()) {
                outputFile.delete();
            }
            throw e;

        } finally {
            // Closing happens in finally for both outcomes; a close failure is only logged and
            // does not replace a result or an exception already produced.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("fgjgj", "Error closing output stream", e);
                }
            }
        }

        return outputFile;
    }

    /**
     * The display texts and the input fields are shown in opposite states, and the cards and
     * adapter are disabled while editing so taps cannot leave the screen mid-edit.
     */
    public final void setEditMode(boolean editing) {
        if (editing) {
            lessonNameView.setVisibility(View.GONE);
            lessonDescView.setVisibility(View.GONE);
            captionDateView.setVisibility(View.GONE);
            lessonDateView.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
            editInfoButton.setImageResource(R.drawable.remove);
            // The adapter is null until the lesson list has been loaded, which includes the call
            // from onCreate.
            if (sessionAdapter != null)sessionAdapter.enabled = false;
            examLayout.setEnabled(false);
            taskLayout.setEnabled(false);
            videoLayout.setEnabled(false);
            mediaLayout.setEnabled(false);
            nameInputLayout.setVisibility(View.VISIBLE);
            descriptionInputLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            lessonNameView.setVisibility(View.VISIBLE);
            lessonDescView.setVisibility(View.VISIBLE);
            captionDateView.setVisibility(View.VISIBLE);
            lessonDateView.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.VISIBLE);
            editInfoButton.setImageResource(R.drawable.ic_edit_lesson);
            if (sessionAdapter != null)sessionAdapter.enabled = true;
            examLayout.setEnabled(true);
            taskLayout.setEnabled(true);
            videoLayout.setEnabled(true);
            mediaLayout.setEnabled(true);
            nameInputLayout.setVisibility(View.GONE);
            descriptionInputLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a URI with a scheme, since getScheme() is compared directly; non-content URIs skip the
     * query and use the path.
     */
    public final String getDisplayName(Uri uri) {
        String displayName = null;
        if (uri.getScheme().equals("content")) {
            // استفاده از try-with-resources برای تضمین بسته شدن خودکار Cursor
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                // Unlike uploadMedia, getColumnIndexOrThrow throws IllegalArgumentException when
                // the provider has no DISPLAY_NAME column instead of falling back.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                    displayName = cursor.getString(index);
                }
            }
        }

        if (displayName == null) {
            // When the provider gave no name, the path's last segment is used; for example
            // "/storage/docs/a.pdf" becomes "a.pdf".
            displayName = uri.getPath();
            // مدیریت زمانی که ContentResolver نام مستقیم را ارائه نمی دهد
            int cut = displayName.lastIndexOf('/');
            // A path with no '/' is returned whole.
            if (cut != -1) {
                displayName = displayName.substring(cut + 1);
            }
        }
        return displayName;
    }

    /**
     * Posts task_id, group_id and user_id to ASSIGN_TASK_TO_GROUP; the success handler keeps the
     * task name and group id that the request used.
     */
    public final void assignTaskToGroup(String GroubId, String taskId, String taskName) {
        TaskDataHandler addGroupTaskSuccessHandler = new TaskDataHandler(this, taskName, GroubId, 0);
        LessonResponseCallback addGroupTaskErrorHandler = new LessonResponseCallback(this, 2);
        try {
            // Setup dynamic parameter list
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("task_id", taskId);
            jsonBody.put("group_id", GroubId);
            jsonBody.put("user_id", sessionManager.getUserProfile().getId());

            Log.i("ABaba", String.valueOf(jsonBody));

            final ApiRequest apiJsonRequest = new ApiRequest(this);
            apiJsonRequest.send(true, ApiUrls.ASSIGN_TASK_TO_GROUP, 1, jsonBody, addGroupTaskSuccessHandler, addGroupTaskErrorHandler, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * setContentView must run before any findViewById, and every view setEditMode touches must be
     * bound before its call, or it throws NullPointerException. The lesson-info request is sent
     * last, after all listeners are in place.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_lesson);

        View mainLayout = findViewById(R.id.main);
        // The window-insets listener is attached to the root view with the tag 16.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new ErrorListener(16));

        // 1. Initialize audio player controls
        playPauseAudioButton = findViewById(R.id.btn_play_pause_audio);
        audioLoadingBar = findViewById(R.id.progress_loadingAudio);
        rewindAudioButton = findViewById(R.id.btn_rewind_audio);
        forwardAudioButton = findViewById(R.id.btn_forward_audio);
        audioSeekBar = findViewById(R.id.audio_sekkbar);
        // 2. Retrieve Intent data
        lessonId = getIntent().getIntExtra("id", 0);
        // A missing "id" extra leaves lessonId at 0, which is still sent in the lesson-info
        // request.
        groupId = getIntent().getStringExtra("group_id");

        // 3. Initialize Session Manager
        sessionManager = new PrefsManager(getApplicationContext(), 1);

        // 5. Initialize Layouts
        videoLayout = findViewById(R.id.cons_acLesson_video);
        lessonNameView = findViewById(R.id.txt_acLesson_name);
        lessonDescView = findViewById(R.id.txt_acLesson_desc);
        lessonDateView = findViewById(R.id.txt_acLesson_cDate);

        taskLayout = findViewById(R.id.cons_acLesson_task);

        addDelMediaButton = findViewById(R.id.img_acLesson_AddDelMedia);
        addMediaNameView = findViewById(R.id.txt_acLesson_AddMediaName);
        addMediaLayout = findViewById(R.id.cons_acLesson_AddMedia);
        videoTimeView = findViewById(R.id.time_video);


        mediaLayout = findViewById(R.id.cons_acLesson_media);

        // 4. Initialize Buttons
        editInfoButton = findViewById(R.id.img_acLesson_editLInfo);
        editMediaButton = findViewById(R.id.img_acLesson_editLMedia);

        moreExamButton = findViewById(R.id.img_acLesson_moreExam);
        moreTaskButton = findViewById(R.id.img_acLesson_moreTask);
        examLayout = findViewById(R.id.cons_acLesson_exam);
        taskNameView = findViewById(R.id.txt_acLesson_taskName);
        ConstraintLayout uploadMediaLayout1 = findViewById(R.id.cons_acAddLesson_progressUpload1);
        uploadProgressBar = findViewById(R.id.progressBar1);
        uploadProgressText = findViewById(R.id.progressText1);
        uploadStatusImage = findViewById(R.id.img_status_upload_media1);


        examNameView = findViewById(R.id.txt_acLesson_examName);

        captionDateView = findViewById(R.id.txt_acLesson_captionDate);

        nameInput = findViewById(R.id.edt_acLesson_lName);
        descriptionInput = findViewById(R.id.edt_acLesson_lDesc);
        saveButton = findViewById(R.id.btn_acLesson_save);

        audioSizeView = findViewById(R.id.txt_acLesson_sizeAudio);

        descriptionInputLayout = findViewById(R.id.txt_acLesson_layoutEdDesc);
        nameInputLayout = findViewById(R.id.txt_acLesson_layoutEdName);
        videoView = findViewById(R.id.video_acLesson_videoLesson);
        playVideoButton = findViewById(R.id.btn_acLesson_playVideo);
        videoThumbnailView = findViewById(R.id.thumbnail_acLesson_video);
        videoBackgroundView = findViewById(R.id.background_video);
        videoDeleteButton = findViewById(R.id.img_acLesson_videoDel);
        videoDownloadButton = findViewById(R.id.img_acLesson_videoDownload);
        videoSizeView = findViewById(R.id.txt_acLesson_sizeVideo);
        audioLayout = findViewById(R.id.cons_acLesson_audio);

        audioNotDownloadedLayout = findViewById(R.id.cons_acLesson_audioNoDownloaded);
        audioDownloadedLayout = findViewById(R.id.cons_acLesson_audioDownloaded);
        downloadAudioButtonLayout = findViewById(R.id.cons_acLesson_icDownloadAudio);
        downloadingAudioLayout = findViewById(R.id.cons_acLesson_icDownloadingAudio);


        // The audio area always starts with the download icon shown and the in-progress icon
        // hidden.
        downloadAudioButtonLayout.setVisibility(View.VISIBLE);
        downloadingAudioLayout.setVisibility(View.GONE);


        playPauseVideoButton = findViewById(R.id.btn_play_pause);
        rewindVideoButton = findViewById(R.id.btn_rewind);
        forwardVideoButton = findViewById(R.id.btn_forward);
        fullScreenButton = findViewById(R.id.btn_fullScreen);
        videoSeekBar = findViewById(R.id.seek_bar);
        videoControllerLayout = findViewById(R.id.video_controller);
        typeView = findViewById(R.id.txt_acLesson_type);
        audioTimeView = findViewById(R.id.time_audio);
        mediaRecyclerView = findViewById(R.id.rv_acLesson_medias);

        // Set initial state
        setEditMode(false);

        // 6. Set Click Listeners
        editInfoButton.setOnClickListener(this);
        // Each registration sends the click to onClick, which identifies the view by id.
        examLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        moreTaskButton.setOnClickListener(this);
        moreExamButton.setOnClickListener(this);
        editMediaButton.setOnClickListener(this);
        addMediaLayout.setOnClickListener(this);
        addDelMediaButton.setOnClickListener(this);
        uploadStatusImage.setOnClickListener(this);
        downloadAudioButtonLayout.setOnClickListener(this);
        // 7. API Request
        LessonResponseCallback successHandler = new LessonResponseCallback(this, 1);
        // The success path uses a LessonResponseCallback with tag 1 and the error path an
        // ErrorListener with tag 15.
        ErrorListener errorListener = new ErrorListener(15);
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", sessionManager.getUserProfile().getId());
            json.put("lesson_id", String.valueOf(lessonId));
            // groupId goes through String.valueOf, so a missing extra is sent as the text "null".
            json.put("group_id", String.valueOf(groupId));
            Log.i("ABaba", String.valueOf(json));

            final ApiRequest apiJsonRequest = new ApiRequest(this);
            apiJsonRequest.send(true, ApiUrls.LESSON_INFO, 1, json, successHandler, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches for exam, menus, task, media editing, picking, retry, save and edit run in this
     * order; a view matching none does nothing.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == examLayout.getId()) {
            Intent intent = new Intent(this, ActivityOnlineQuizStart.class);
            intent.putExtra("islist", true);
            intent.putExtra("is_exam_lesson", true);
            intent.putExtra("groupId", groupId);
            // The quiz object travels through a static field, so it must be set before
            // startActivity and is shared with any other caller that sets it.
            ActivityOnlineQuizStart.pendingQuiz = quizDetails;

            startActivity(intent);
        }
        if (v.getId() == moreExamButton.getId()) {
            showActionPopup(v, examMenuId, "آزمون", examMenuPosition);
        }
        if (v.getId() == moreTaskButton.getId()) {
            showActionPopup(v, taskMenuId, "تکلیف", taskMenuPosition);
        }

        if (v.getId() == taskLayout.getId()) {

            // A task lesson opens its detail screen directly; otherwise the task list is requested
            // with an empty JSON body.
            if (isTaskLesson) {
                Intent intent = new Intent(this, ActivityDetailOneTask.class);
                intent.putExtra("task_id", taskRequest.taskId);
                intent.putExtra("is_task_lesson", true);
                startActivity(intent);
            } else {


                LessonResponseCallback successHandler = new LessonResponseCallback(this, 5);
                LessonResponseCallback errorHandler = new LessonResponseCallback(this, 7);

                JSONObject json = new JSONObject();

                Log.i("ABaba", String.valueOf(json));

                final ApiRequest apiJsonRequest = new ApiRequest(this);
                apiJsonRequest.send(true, ApiUrls.GET_TASK, 1, json, successHandler, errorHandler, true);

            }
        }
        if (v.getId() == editMediaButton.getId()) {
            addMediaLayout.setVisibility(View.VISIBLE);
        }

        // Clearing selectedUri here means a later save or retry uploads null unless a new file is
        // picked.
        if (v.getId() == addDelMediaButton.getId()) {
            selectedUri = null;
            addMediaLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
        if (v.getId() == addMediaLayout.getId()) {
            // Define allowed MIME types
            final String[] mimeTypes = {
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "text/plain",
                    "image/*",  // ✅ Any image type
                    "audio/ogg",
                    "audio/mpeg",
                    "video/mp4",
                    "video/x-msvideo",    // AVI
                    "video/x-matroska"    // MKV
            };

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            startActivityForResult(Intent.createChooser(intent, "Select File"), pickFileRequestCode);
        }

        // Retry hides the reload icon and uploads the same selectedUri again with the same
        // progress views.
        if (v.getId() == uploadStatusImage.getId()) {
            uploadStatusImage.setVisibility(View.GONE);
            uploadMedia(selectedUri, ApiUrls.UPLOAD_MEDIA, String.valueOf(lessonId), uploadProgressBar, uploadProgressText, uploadStatusImage);
        }
        if (v.getId() == saveButton.getId()) {
            if (isEditing) {
                // String.valueOf guards against a null Editable, and trim makes a field of only
                // spaces count as empty.
                String name = String.valueOf(nameInput.getText()).trim();
                String description = String.valueOf(descriptionInput.getText()).trim();

                // Both fields must be non-empty; for example a blank description shows the error
                // toast and sends nothing.
                if (!name.isEmpty() && !description.isEmpty()) {
                    TaskDataHandler editLessonSuccessHandler = new TaskDataHandler(this, name, description, 1);

                    LessonResponseCallback editLessonErrorHandler = new LessonResponseCallback(this, 0);
                    try {
                        JSONObject js = new JSONObject();
                        js.put("lesson_id", String.valueOf(lessonId));
                        js.put("lesson_name", name);
                        js.put("lesson_desc", description);
                        js.put("user_id", sessionManager.getUserProfile().getId());
                        Log.i("ABaba", String.valueOf(js));

                        final ApiRequest apiJsonRequest2 = new ApiRequest(this);
                        apiJsonRequest2.send(true, ApiUrls.EDIT_LESSON, 1, js, editLessonSuccessHandler, editLessonErrorHandler, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    FancyToast.makeStyledToast(ActivityLesson.this, "نام جلسه و توضیحات نمیتواند خالی باشد", 0, 3).show();
                }

            } else {
                uploadMedia(selectedUri, ApiUrls.UPLOAD_MEDIA, String.valueOf(lessonId), uploadProgressBar, uploadProgressText, uploadStatusImage);
            }
        }

        // Editing can be toggled only for a task lesson. Entering edit mode copies the current
        // texts into the inputs; leaving it restores the display texts without saving the inputs.
        if (v.getId() == editInfoButton.getId()) {
            if (isTaskLesson) {
                if (isEditing) {
                    isEditing = false;
                    setEditMode(false);

                } else {
                    isEditing = true;
                    setEditMode(true);
                    String name = String.valueOf(lessonNameView.getText()).trim();

                    String description = String.valueOf(lessonDescView.getText()).trim();

                    descriptionInput.setText(description);
                    nameInput.setText(name);
                }
            }
        }

    }

    /**
     * خواندن کامل محتوای فایل در حافظه؛ فایل‌های بزرگ‌تر از 100 مگابایت رد می‌شوند.
     */
    public final byte[] readUriBytes(Context context, Uri uri) throws IOException {
        // Reads in 1024-byte chunks into a growing in-memory buffer. A null stream or an
        // over-limit file yields null after a toast, while read errors toast and rethrow, so
        // callers see null for a refused file and an exception for a failed one.
        InputStream inputStream = null;
        ByteArrayOutputStream buffer = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                Toast.makeText(context, "خطا: امکان دسترسی به فایل وجود ندارد.", Toast.LENGTH_SHORT).show();
                return null;
            }

            buffer = new ByteArrayOutputStream();

            byte[] chunk = new byte[1024];
            int bytesRead;
            long totalBytesRead = 0;

            // محدودیت حجم (100 مگابایت در بایت).
            final long MAX_FILE_SIZE_BYTES = 100L * 1024L * 1024L; // 100 MB

            // The limit is checked after each chunk is appended, so a file of exactly 104,857,600
            // bytes passes and any larger one is refused with up to one extra chunk already
            // buffered.
            while ((bytesRead = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, bytesRead);
                totalBytesRead += bytesRead;

                if (totalBytesRead > MAX_FILE_SIZE_BYTES) {
                    Toast.makeText(context, "حجم فایل نمی‌تواند بیشتر از 100 مگابایت باشد.", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }

            return buffer.toByteArray();

        } catch (java.io.FileNotFoundException e) {
            Toast.makeText(context, "خطا: فایل یافت نشد.", Toast.LENGTH_SHORT).show();
            throw e;
        } catch (java.io.IOException e) {
            Toast.makeText(context, "خطا در خواندن فایل.", Toast.LENGTH_SHORT).show();
            throw e;
        } finally {
            // اطمینان از بسته شدن منابع
            try {
                // Both streams are closed whether the method returned or threw; close errors are
                // dropped so they cannot replace the real result.
                if (buffer != null) buffer.close();
                if (inputStream != null) inputStream.close();
            } catch (java.io.IOException ignored) {
                // خطا در بستن منابع معمولاً مهم نیست
            }
        }
    }

    /**
     * Enables seeking and the skip buttons and swaps the loading spinner for the play/pause
     * button.
     */
    public final void showAudioReady() {
        audioSeekBar.setEnabled(true);
        forwardAudioButton.setEnabled(true);
        rewindAudioButton.setEnabled(true);
        audioLoadingBar.setVisibility(View.GONE);
        playPauseAudioButton.setVisibility(View.VISIBLE);
    }

    /**
     * Removing before posting restarts the 5-second timer on each call, so calls at 0 s and 3 s
     * hide the controller at 8 s rather than 5 s.
     */
    public final void scheduleControllerHide() {
        uiHandler.removeCallbacks(hideControllerTask);
        uiHandler.postDelayed(hideControllerTask, 5000);
    }

    // Copies the picked file to the cache and uploads it as a multipart request
    public final void uploadMedia(Uri uri, String uploadUrl, String lessonId, ProgressBar progressBar, TextView progressText, AppCompatImageView reloadImage) {
        // Runs on the main thread up to enqueue: reading, caching and MIME lookup block the UI,
        // and only the network call runs on OkHttp's threads.
        Log.i("fgjgj", "uri:" + uri);
        byte[] fileData;
        String fileMimeType;
        File file;

        try {
            // 1. خواندن داده‌های فایل (مدیریت محدودیت حجم 100 مگابایت در readUriBytes)
            fileData = readUriBytes(this, uri);

            // 2. استخراج نام فایل واقعی (Display Name)
            String fileName = null;
            // A content URI is asked for its DISPLAY_NAME; getColumnIndex returns -1 when the
            // column is absent, which the check below handles.
            if (uri.getScheme().equals("content")) {
                // استفاده از try-with-resources برای بستن خودکار Cursor
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (nameIndex >= 0) {
                            // نام فایل (مثلاً "video.mp4")
                            fileName = cursor.getString(nameIndex);
                        }
                    }
                }
            }

            if (fileName == null) {
                // اگر نام فایل از URI استخراج نشد، از مسیر URI استفاده کنید.
                fileName = uri.getLastPathSegment();
            }

            // ذخیره فایل در کش
            file = saveUploadToCache(ActivityLesson.this, fileData, uri);
            // A null file covers both a refused read and a failed cache write; the helpers have
            // already shown a toast, so this returns silently.
            if (file == null) {
                return;
            }
        } catch (IOException e) {
            Log.e("fgjgj", "An IOException occurred during file processing.", e);
            Toast.makeText(this, "خطایی در پردازش فایل رخ داد.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // 3. دریافت نام و نوع فایل
            String fileName = getDisplayName(uri);
            // The resolver's type is preferred; otherwise the extension is lower-cased and looked
            // up, so "notes.PDF" resolves to application/pdf.
            fileMimeType = getContentResolver().getType(uri);
            if (fileMimeType == null && fileName != null)
            {
                String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(fileName);
                if (extension != null) {
                    fileMimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                }
            }
            // اگر هنوز نوع مشخص نشده، پیش فرض را تنظیم کنید.
            if (fileMimeType == null) {
                // Used when neither the provider nor the extension gives a type.
                fileMimeType = "application/octet-stream";
            }


            // 4. ایجاد RequestBody سفارشی و اتصال به Listener
            FileRequestBody fileRequestBody = new FileRequestBody(
                    file,
                    fileMimeType,
                    new UploadProgressListener(this, progressBar, progressText, reloadImage, 4)
            );


            // 5. ساخت بدنه multipart
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            // The form carries three parts: media_file with the progress-reporting body,
            // lesson_id, and class_id, which takes groupId.
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addPart(MultipartBody.Part.createFormData("media_file", fileName, fileRequestBody));
            multipartBuilder.addFormDataPart("lesson_id", lessonId);
            multipartBuilder.addFormDataPart("class_id", groupId);
            MultipartBody requestBody = multipartBuilder.build();

            // 6. ساخت Request اصلی
            Request.Builder requestBuilder = new Request.Builder();
            // The lessonId parameter, not the field, is what goes into the form and into the
            // result callback.
            requestBuilder.url(uploadUrl);
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();

            // 7. اجرای درخواست با تایم‌اوت‌های 30 ثانیه‌ای
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // A new client is built for each upload, each with 30-second connect, read and write
            // timeouts.
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(30L, unit);
            clientBuilder.readTimeout(30L, unit);
            clientBuilder.writeTimeout(30L, unit);
            // The call is enqueued, not executed, so this method returns before the upload
            // finishes. Progress goes to UploadProgressListener and the result goes to the
            // ErrorMessageHolder callback.
            clientBuilder.build()
                    .newCall(request)
                    .enqueue(new ErrorMessageHolder(ActivityLesson.this, reloadImage, lessonId,4));

        } catch (Exception e) {
            // Any exception while building or enqueueing shows an error toast and posts the reload
            // icon to the UI thread so the user can retry.
            Log.i("gyhjrgdrf", String.valueOf(e));
            FancyToast.makeStyledToast(ActivityLesson.this, "خطا در آپلود!", 0, 3).show();
            runOnUiThread(new ShowReloadIconTask(reloadImage, 5));

        }

    }

    /**
     * Builds a one-item popup anchored under the tapped view; the item's listener receives the
     * title, id, position and the popup itself.
     */
    public final void showActionPopup(View anchorView, int padId, String padTitle, int position) {
        // Inflate custom menu layout
        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null root drops the layout's root parameters, so the PopupWindow's
        // WRAP_CONTENT size applies.
        View popupView = inflater.inflate(R.layout.custom_menu_layout, null);

        // Create the PopupWindow
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true // focusable
        );


        // Get your menu item views
        LinearLayout item1 = popupView.findViewById(R.id.itemMenu_acMainClass_1);


        // Items two and three and both badges are hidden, leaving item one as the only choice.
        LinearLayout item2 = popupView.findViewById(R.id.itemMenu_acMainClass_2);
        LinearLayout item3 = popupView.findViewById(R.id.itemMenu_acMainClass_3);
        View badge1 = popupView.findViewById(R.id.badge_acMainClass_1);
        View badge2 = popupView.findViewById(R.id.badge_acMainClass_2);

        TextView txtSaveAudio = popupView.findViewById(R.id.txt_acMainClass_1);
        TextView txtSeenAll = popupView.findViewById(R.id.txt_acMainClass_2);
        TextView txtSeenAll2 = popupView.findViewById(R.id.txt_acMainClass_3);
        txtSaveAudio.setText("غیرفعال کردن");
        item2.setVisibility(View.GONE);
        item3.setVisibility(View.GONE);
        item1.setVisibility(View.VISIBLE);
        badge1.setVisibility(View.GONE);
        badge2.setVisibility(View.GONE);

        // Add click listeners
        item1.setOnClickListener(new ConfirmDialogClickListener(this, anchorView, padTitle, padId, position, popupWindow));
        // Popup styling
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-null background, even transparent, together with outside-touchable lets a tap
        // outside dismiss the popup.
        popupWindow.setOutsideTouchable(true);

        // Show popup below the anchor view
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no Intent is ignored.
        if (resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();
            Log.i("fgjgj", "selectedUri:" + selectedUri);
            if (selectedUri != null) {
                String fileName = null;
                if (selectedUri.getScheme().equals("content")) {

                    // استفاده از try-with-resources برای تضمین بسته شدن خودکار Cursor
                    try (Cursor cursor = getContentResolver().query(selectedUri, null, null, null, null)) {
                        // A content URI's name comes from DISPLAY_NAME when the column exists.
                        if (cursor != null && cursor.moveToFirst()) {
                            // ایندکس ستون نام نمایشی را دریافت کنید
                            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            // getColumnIndex returns -1 for a missing column, in which case the
                            // name falls back to the URI's last path segment.
                            if (index != -1) {
                                fileName = cursor.getString(index);
                            }
                        }
                    }
                }

                // اگر نام فایل هنوز null است، از آخرین بخش مسیر استفاده کنید:
                if (fileName == null) {
                    fileName = selectedUri.getLastPathSegment();
                }

                // Only the picker's request code stores the URI and runs the checks; the local
                // selectedUri hides the field, so the explicit this is needed.
                if (requestCode == pickFileRequestCode) {

                    this.selectedUri = selectedUri;

                    addMediaNameView.setText(fileName);
                    // The format is the text after the first dot; for example "notes.pdf" gives
                    // "pdf", "lecture.part1.mp4" gives "part1", and a name with no dot gives "".
                    String[] nameParts = fileName.split("\\.");
                    String format = nameParts.length > 1 ? nameParts[1] : "";

                    // پسوند فایل‌های فعلی جلسه
                    ArrayList<String> patterns = new ArrayList<>();
                    // Requires the adapter to be set, since its list is read without a null check;
                    // each file's extension is taken from its id the same way.
                    for (int i = 0; i < sessionAdapter.files.size(); i++) {
                        String[] fileParts = ((MemberInfo) sessionAdapter.files.get(i)).id.split("\\.");
                        patterns.add(fileParts.length > 1 ? fileParts[1] : "");
                    }
                    int count = patterns.size();

                    // An existing video counts as one file and takes all three video extensions,
                    // so any further video pick is refused; audio does the same with ogg and mp3.
                    if (videoFileName != null && !videoFileName.isEmpty()) {
                        count = count + 1;
                        patterns.add("mkv");
                        patterns.add("mp4");
                        patterns.add("avi");
                    }
                    if (audioFileName != null && !audioFileName.isEmpty()) {
                        count = count + 1;
                        patterns.add("ogg");
                        patterns.add("mp3");
                    }
                    // For example three listed files plus a video and an audio give a count of 5,
                    // which is refused; three files plus a video give 4, accepted if the extension
                    // is new.
                    if (count < 5) {
                        if (!patterns.contains(format)) {

                            saveButton.setVisibility(View.VISIBLE);


                        } else {
                            FancyToast.makeStyledToast(this, "قبلا همین نوع فایل به این جلسه اضافه شده است", 0, 3).show();
                        }
                    } else {
                        FancyToast.makeStyledToast(this, "ظرفیت تعداد فایل های هر جلسه حداکثر 5 عدد است", 0, 3).show();

                    }
                }
            }
        }
    }

    /**
     * Looks under the app's external files directory and creates the subdirectory as a side effect
     * of checking.
     */
    public final boolean isFileDownloaded(final String DownloadPath, final String fileName) {
        File appDir = getExternalFilesDir(null);

        File sessionDir = new File(appDir, DownloadPath);

        if (!sessionDir.exists()) {
            sessionDir.mkdirs();
        }

        // Check if the file exists
        File file = new File(sessionDir, fileName);
        // isFile excludes a directory that happens to have the same name.
        return file.exists() && file.isFile();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(updateProgressTask);
        if (isServiceBound) {
            unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    // this stops the broadcast receiver
    @Override
    public final void onPause() {
        // This call has no catch, unlike onStop, so unregistering a receiver that is not
        // registered would throw here.
        super.onPause();
        unregisterReceiver(mediaReceiver);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; ContextCompat handles the
     * flag on each API level.
     */
    @Override
    public final void onResume() {
        // This registers the same mediaReceiver that onStart registered, with the same two
        // actions. The onPause/onStop pair removes it again, so the two register calls and the two
        // unregister calls must stay matched.
        super.onResume();
        // Register your dynamic receiver here
        IntentFilter filter = new IntentFilter("MEDIA_DURATION_AVAILABLE");
        // Registers for the same two actions as onStart.
        filter.addAction("MEDIA_PLAYBACK_COMPLETE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use the compatibility method
            ContextCompat.registerReceiver(this, mediaReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            // For older versions, use the standard method
            registerReceiver(mediaReceiver, filter);
        }
    }

    /**
     * Registration happens in onStart before the first onResume registers the receiver again.
     */
    @Override
    public final void onStart() {
        // The receiver listens for both playback-complete and duration-available here. onResume
        // registers both actions again after each pause.
        super.onStart();

        // **IMPORTANT**: Register your receiver here.
        // Use an IntentFilter for the action you want to listen for.
        IntentFilter filter = new IntentFilter();
        // The receiver gets both actions here, matching the filter built in onResume.
        filter.addAction("MEDIA_PLAYBACK_COMPLETE");
        filter.addAction("MEDIA_DURATION_AVAILABLE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use the compatibility method
            ContextCompat.registerReceiver(this, mediaReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            // For older versions, use the standard method
            registerReceiver(mediaReceiver, filter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The catch covers IllegalArgumentException when the receiver is not registered at this
        // point.
        try {
            // Unregister the receiver here.
            // Wrap it in a try-catch block in case it wasn't registered.
            unregisterReceiver(mediaReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before any lifecycle method, so the receiver exists by the time
     * onStart registers it, even though it is declared last.
     */
    public final MediaBroadcastReceiver mediaReceiver = new MediaBroadcastReceiver(1, this);


    /**
     * فرمت زمان پخش: دقیقه:ثانیه (00:00)
     */
    public static String formatMinutesSeconds(int milliseconds) {
        // Whole hours are dropped by the modulo; for example 3,725,000 ms is 3,725 s, 62 % 60 = 2
        // minutes and 5 seconds, giving "02:05".
        int totalSeconds = milliseconds / 1000;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * فرمت زمان: کل دقیقه‌ها:ثانیه (00:00)
     */
    public static String formatClock(int milliseconds) {
        // Minutes are not wrapped at 60, so 3,725,000 ms gives 62 minutes and 5 seconds, "62:05".
        int minutes = milliseconds / 60000;        // دقیقه
        int seconds = milliseconds % 60000 / 1000; // ثانیه

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * فرمت حجم فایل
     */
    public static String formatFileSize(int sizeInKilobytes) {
        // Uses decimal steps of 1000; for example 999 gives "999 KB" and 1500 gives "1.5 MB".
        if (sizeInKilobytes < 1000) {
            // کمتر از 1000 کیلوبایت، نمایش بر اساس کیلوبایت
            return sizeInKilobytes + " KB";
        } else {
            // از 1000 کیلوبایت به بالا، نمایش بر اساس مگابایت (1000 KB = 1 MB)
            float sizeInMegabytes = (float) sizeInKilobytes / 1000;
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return String.format("%.1f MB", sizeInMegabytes);
        }
    }

}
