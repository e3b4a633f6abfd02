/*
 * Lets a teacher pick a profile image and two documents through the system file chooser, keeping
 * each picked file's bytes and display name in public fields. onCreate binds the views and gives
 * the image, the save button and the two document cards each their own EditProfileClickListener,
 * told apart only by the integers 0 to 3. It then posts the session user's id to the teacher
 * profile endpoint. A picked file comes back through onActivityResult, which uses readBytes and
 * getFileName to fill the field pair chosen by the request code; for the image it also previews
 * the file with loadImage.
 */
package ir.melsarex.noor.ui.classesSection;

import com.bumptech.glide.request.RequestOptions;

import app.callbacks.EditProfileCallback;
import app.callbacks.EditProfileClickListener;
import app.callbacks.TeacherImageLoadTarget;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityEditProfileTeacher extends BaseActivity {

    public static final int NONE = 0;

    public ImageView teacherImage;
    public TextInputEditText classNameEdit;
    public TextInputEditText aboutEdit;

    public MaterialCardView doc1Card, doc2Card;
    public MaterialButton saveButton;

    /**
     * Filled only by onActivityResult for request code 1002, and null until an image has been
     * picked.
     */
    public byte[] selectedImageBytes;
    public String selectedImageName;

    /**
     * Bytes and name of the first document, set together for request code 101; null means no
     * document has been picked yet.
     */
    public byte[] doc1Bytes = null;
    public String doc1Name = null;

    /**
     * Second document pair, set together for request code 102 in the same way as the first.
     */
    public byte[] doc2Bytes = null;
    public String doc2Name = null;

    public ProgressDialog progressDialog;
    public PrefsManager sessionManager;

    /**
     * Shows a progress dialog that cannot be cancelled, then has Glide decode the uri as a bitmap
     * with a 250 by 250 size override. The activity, the dialog and the target view all go to
     * TeacherImageLoadTarget, which receives the loaded bitmap.
     */
    public final void loadImage(Uri uri, ImageView targetView) {
        ProgressDialog progressGlide = new ProgressDialog(this);
        progressGlide.setMessage("درحال بارگذاری");
        progressGlide.setCancelable(false);
        progressGlide.show();

        Glide.with(this)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(250, 250))
                .into(new TeacherImageLoadTarget(this, progressGlide, targetView));
    }

    /**
     * Opens a chooser for any openable content type. The caller's requestCode returns in
     * onActivityResult and picks the field pair to fill: 1002 for the image, 101 and 102 for the
     * documents. If no app can handle the intent, a toast is shown instead of the chooser.
     */
    public final void pickFile(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "یک فایل را انتخاب کنید"), requestCode);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "لطفا یک فایل منیجر نصب کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content uris and otherwise falls back to the last
     * path segment. For example, the path /storage/docs/cv.pdf yields cv.pdf, and a path with no
     * '/' is returned whole.
     */
    public final String getFileName(Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor. A null cursor, an empty result or a missing
            // name column all leave result null, so the path fallback below runs.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        result = cursor.getString(nameIndex);
                    }
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    // helper: خواندن بایت‌های فایل از uri
    public final byte[] readBytes(Uri uri) throws IOException {
        // Copies the stream into memory in 1024-byte chunks, so the whole file ends up in one
        // array. A 2500-byte file, for example, takes reads of 1024, 1024 and 452 bytes before
        // read returns -1.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }

            return byteBuffer.toByteArray();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without a uri are ignored, which leaves any earlier
        // selection in place.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri selectedUri = data.getData();
            try {
                // The image check is a separate if, so the 101/102 chain is still tested after it;
                // only one of the three codes can match a given result.
                if (requestCode == 1002) {
                    selectedImageBytes = readBytes(selectedUri);
                    selectedImageName = getFileName(selectedUri);
                    loadImage(selectedUri, teacherImage);
                }
                if (requestCode == 101) {
                    doc1Bytes = readBytes(selectedUri);
                    doc1Name = getFileName(selectedUri);
                } else if (requestCode == 102) {
                    doc2Bytes = readBytes(selectedUri);
                    doc2Name = getFileName(selectedUri);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "خطا در خواندن فایل", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_teacher);
        // The session's current user supplies the user_id for the profile request at the end of
        // onCreate.
        sessionManager=new PrefsManager(ActivityEditProfileTeacher.this, 1);
        teacherImage = findViewById(R.id.img_teacher_image);
        classNameEdit = findViewById(R.id.txt_class_teacherEditText);
        aboutEdit = findViewById(R.id.txt_instructor_aboutEditText);

        doc1Card = findViewById(R.id.card_upload_doc1);
        doc2Card = findViewById(R.id.card_upload_doc2);

        saveButton = findViewById(R.id.btn_save_new_class);

        teacherImage.setOnClickListener(new EditProfileClickListener(this, 0));

        saveButton.setOnClickListener(new EditProfileClickListener(this, 1));

        doc1Card.setOnClickListener(new EditProfileClickListener(this, 2));

        doc2Card.setOnClickListener(new EditProfileClickListener(this, 3));

        // Two EditProfileCallback instances, distinguished by 0 and 1, are passed to sendRequest
        // with the URL and body. A JSONException while building the body skips the request
        // entirely.
        EditProfileCallback api = new EditProfileCallback(this, 0);
        EditProfileCallback singleton = new EditProfileCallback(this, 1);
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", sessionManager.getUser().getId());
            new ApiRequest(this).sendRequest(true, ApiUrls.teacherProfileUrl, 1, body, api, singleton, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
