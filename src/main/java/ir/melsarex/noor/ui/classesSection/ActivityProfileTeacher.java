/*
 * Shows a teacher's profile for the id passed in the "puid" intent extra, and offers helpers for
 * the teacher's documents. onCreate binds the views and a PrefsManager. Each onResume posts two
 * requests keyed by that id, one to the user-profile endpoint and one to the teacher-profile
 * endpoint, with ProfileTeacherResponse objects built on this activity as their listeners.
 * hasLocalDocument checks a Documents folder in app-specific external storage, downloadFile hands
 * a download to a background thread, and openFile opens a local file in another app, chosen by its
 * extension.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.BackgroundTaskRunner;
import app.callbacks.ProfileTeacherResponse;
import app.callbacks.RequestParams;

import app.network.ApiRequest;

import api.ApiUrls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityProfileTeacher extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public PrefsManager imageLoader;
    /**
     * Teacher id read from the "puid" extra in onCreate. onResume sends it as both user_id and
     * teacher_id, so onCreate must have run first.
     */
    public String puid;

    public ImageView teacherProfileImage;

    // ویوهای رابط کاربری جدید
    public TextView tvName;
    public TextView tvDescription;
    public MaterialCardView cardDownloadDoc1;
    public MaterialCardView cardDownloadDoc2;
    public RecyclerView rvClasses;
    public LinearLayout layResume;
    public ImageView fabEditProfile;

    public String fileNameHint;
    public String formatHint;

    public boolean isDownloading = false;
    public HttpURLConnection connection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_teacher);
        // Pads the root view by the system-bar insets so content is not drawn under the status and
        // navigation bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        puid = getIntent().getStringExtra("puid");

        // مقداردهی اولیه ویوها
        tvName = findViewById(R.id.tv_teacher_name);
        tvDescription = findViewById(R.id.tv_teacher_description);
        cardDownloadDoc1 = findViewById(R.id.card_download_doc1);
        cardDownloadDoc2 = findViewById(R.id.card_download_doc2);
        rvClasses = findViewById(R.id.rv_classes);
        layResume = findViewById(R.id.lay_resume);
        teacherProfileImage = findViewById(R.id.iv_teacher_profile);
        fabEditProfile = findViewById(R.id.fab_edit_profile);

        // Built with the application context, so the activity itself is not passed to it.
        imageLoader = new PrefsManager(getApplicationContext(), 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each request gets its own pair of listeners, told apart by their int code: 2 and 3 for
        // the user-profile call, 0 and 1 for the teacher-profile call. Because this runs in
        // onResume, both profiles are fetched again every time the activity returns to the
        // foreground.
        ProfileTeacherResponse teacherSuccessListener = new ProfileTeacherResponse(this, 2);
        ProfileTeacherResponse teacherErrorListener = new ProfileTeacherResponse(this, 3);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", puid);
            new ApiRequest(this).send(true, ApiUrls.userProfile, 1, jsonObject, teacherSuccessListener, teacherErrorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProfileTeacherResponse profileSuccessListener = new ProfileTeacherResponse(this, 0);
        ProfileTeacherResponse profileErrorListener = new ProfileTeacherResponse(this, 1);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("teacher_id", puid);
            new ApiRequest(this).send(true, ApiUrls.teacherProfile, 1, jsonObject, profileSuccessListener, profileErrorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //checks the file is available or not
    public boolean hasLocalDocument(String fileName) {
        // Creates the Documents folder under app-specific external storage on first use. It then
        // returns true only when an entry with that name exists and is a regular file, so a
        // directory of the same name counts as absent.
        File cacheDir = new File(getExternalFilesDir(null), "Documents");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = new File(cacheDir, fileName);
        return (file.exists() && file.isFile());
    }

    // download files method
    public static void downloadFile(final ActivityProfileTeacher activity, final String fileName, final String format, final File file) {
        // fileName is percent-encoded before it is appended to the query string.
        String file_url = "https://downloads.example/app/uploads/media_downloader.php?file_name=" + Uri.encode(fileName);

        Log.i("guwww", fileName);
        Log.i("guwww", file_url);

        // The download runs on a new thread. The activity, target file and format are handed to
        // BackgroundTaskRunner, and this method returns at once without waiting.
        new Thread(new BackgroundTaskRunner(activity, file_url, fileName, file, format)).start();
    }

    // open files method
    public static void openFile(Context context, File file, String format) {
        Log.i("hrdd", String.valueOf("file:" + file));
        Log.i("hrdd", String.valueOf("format:" + format));
        try {
            Intent intent;
            // uri : file url
            Uri fileUri;
            List imageExtension = Arrays.asList("jpg", "jpeg", "png", "gif");
            RequestParams mimeTypes = new RequestParams();
            mimeTypes.put("pdf", "application/pdf");
            mimeTypes.put("doc", "application/msword");
            mimeTypes.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            mimeTypes.put("txt", "text/plain");
            String mimeType = "*/*";
            boolean isSupported = false;
            if (imageExtension.contains(format.toLowerCase())) {
                mimeType = "image/*";
                isSupported = true;
            } else if (mimeTypes.containsKey(format.toLowerCase())) {
                mimeType = mimeTypes.get(format.toLowerCase());
                isSupported = true;
            }

            if (isSupported) {
                intent = new Intent(Intent.ACTION_VIEW);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //if build version is higher than Android 7
                    fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    //add permission, without this permission open files won't work in some cases
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(file);
                }

                intent.setDataAndType(fileUri, mimeType);
                Intent chooser = Intent.createChooser(intent, "Open file with");
                context.startActivity(chooser);
            } else {
                Toast.makeText(context, "Unsupported file format!", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException ignored) {
            // Reached when no app can handle the intent; the failure is reported with a toast.
            Toast.makeText(context, "No application found to open this file type", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
