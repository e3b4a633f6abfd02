/*
 * Builds and sends a "new class" form: onCreate wires the views, fetches teacher info and class
 * types, and fills the audience spinner. Tapping images or document cards opens a picker, and
 * onActivityResult reads the chosen content into the byte-array fields. submitNewClass then
 * validates the text fields, builds string params and file attachments from that shared state, and
 * posts them as one multipart request. A single ProgressDialog field is shared between image
 * loading and submission.
 */
package ir.melsarex.noor.ui.classesSection;

import app.network.ApiRequest;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.ClassImageTarget;
import app.callbacks.MultiCheckedChangeListener;
import app.callbacks.NewClassCallback;
import app.callbacks.NewClassClickListener;

import api.ApiUrls;

import com.android.volley.toolbox.JsonObjectRequest;

import viewutils.ErrorListener;

import app.model.ViewPosition;

import com.bumptech.glide.request.RequestOptions;

import com.android.volley.RequestQueue;

import com.android.volley.Request;

import app.listeners.AdScheduler;

import app.ui.toast.FancyToast;

import app.groups.FileAttachment;
import app.groups.MultipartRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNewClass extends AppCompatActivity {
    /**
     * Upload cap in bytes: 5 * 1024 * 1024 = 5,242,880. Each size check uses a strict
     * greater-than, so a file of exactly 5,242,880 bytes still passes.
     */
    public final int maxUploadSize = 5 * 1024 * 1024; // 5 MB (برحسب بایت)
    /**
     * These four request codes are passed to startActivityForResult and matched again in
     * onActivityResult to decide which field receives the picked content.
     */
    private static final int PICK_FILE_REQUEST = 101;
    private static final int PICK_FILE_REQUEST_2 = 102;
    private static final int PICK_IMAGE_REQUEST = 1001;
    private static final int PICK_IMAGE_REQUEST_2 = 1002;

    public byte[] doc1Bytes = null;
    public String doc1Name = null;

    public LinearLayout teacherProfileLayout;

    public byte[] doc2Bytes = null;
    public String doc2Name = null;
    /**
     * When true, submitNewClass skips the teacher-field completeness check, so a submission can go
     * out with an empty teacher name, about text or image.
     */
    public boolean teacherInfoLoaded = false;

    public TextInputEditText memberLimitInput, classFeeInput, instructorAboutInput, teacherNameInput, classTitleInput, classDescriptionInput;
    public Spinner classTypeSpinner, audienceSpinner;
    public CheckBox memberLimitCheckBox;
    public ImageView classImageView, teacherImageView;
    public MaterialCardView doc1Card, doc2Card;
    public PrefsManager userSession;
    public byte[] classImageBytes = null;
    public byte[] teacherImageBytes = null;
    public ProgressDialog progressDialog;
    public String classUuid;
    public String teacherImageName;
    public static final int defaultClassType = 0;
    public TextInputLayout memberLimitLayout;
    public RadioGroup privacyRadioGroup;

    // رشته‌ی null یا "null" را به رشته‌ی خالی تبدیل می‌کند و بقیه را trim می‌کند
    public static String trimOrEmpty(String value) {
        // The "null" comparison ignores case, so "NULL" also yields "". For example, "  Math "
        // becomes "Math".
        if (value != null && !value.equalsIgnoreCase("null")) {
            return value.trim();
        }
        return "";
    }

    /**
     * Validates, builds params and attachments, then queues the upload. It must run after
     * onCreate, because it reads views, userSession and classUuid set there.
     */
    public final void submitNewClass() {
        boolean isValid = true;

        // 1. وارسی نام گروه
        if (classTitleInput.getText().toString().trim().isEmpty()) {
            FancyToast.makeStyledToast(getApplicationContext(),
                    "لطفا نام گروه را وارد کنید",
                    0,
                    2).show();
            isValid = false;
        }

        // 2. وارسی اطلاعات معلم
        if (instructorAboutInput.getText().toString().trim().isEmpty() || teacherImageBytes == null ||
                teacherNameInput.getText().toString().trim().isEmpty()) {

            // اگر قبلاً اطلاعات بارگذاری شده بود، نیازی به بررسی مجدد نیست
            if (!teacherInfoLoaded) {
                FancyToast.makeStyledToast(getApplicationContext(),
                        "اطلاعات مدرس باید کامل باشد",
                        0,
                        2).show();
                isValid = false;
            }
        }
        // Both checks run before this return, so a form missing both title and teacher info shows
        // two toasts.
        if (!isValid) {
            return;
        }
        // اگر همه چیز درست بود، اینجا ارسال فرم رو انجام بده
        // 2. تعیین وضعیت دسترسی (type)
        int type = 1;
        // Only the public radio button gives 1. Any other checked id, including -1 for no
        // selection, gives 0.
        if (privacyRadioGroup.getCheckedRadioButtonId() == R.id.radio_public) {
            type = 1;
        } else {
            type = 0;
        }

        // The dialog is shared with loadImagePreview and its message is set only on first
        // creation, so it keeps whichever text it was created with.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("درحال ارسال اطلاعات...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        // 3. ساخت پارامترهای ارسالی
        // باید Multipart ارسال شود چون فایل هست
        Map<String, String> params = new HashMap<>();

        // روش درست جلوگیری از null در مقدار پارامتر

        params.put("name", trimOrEmpty(
                classTitleInput.getText() != null ?
                        classTitleInput.getText().toString() : ""));

        // Each text field is null-guarded before trimOrEmpty, so a literal "null" typed by the
        // user is also sent as an empty string.
        params.put("about_me", trimOrEmpty(
                instructorAboutInput.getText() != null ?
                        instructorAboutInput.getText().toString() : ""));

        params.put("teacher_name", trimOrEmpty(
                teacherNameInput.getText() != null ?
                        teacherNameInput.getText().toString() : ""));

        params.put("description", trimOrEmpty(
                classDescriptionInput.getText() != null ?
                        classDescriptionInput.getText().toString() : ""));

        params.put("type", String.valueOf(type));

        // When the box is unchecked, or checked with an empty field, "30" is sent. Otherwise the
        // raw text is sent untrimmed.
        if (
                // اگر چک‌باکس انتخاب شده ولی ورودی پر نشده
                (memberLimitCheckBox.isChecked() &&
                        (memberLimitInput.getText() == null ||
                                memberLimitInput.getText().toString().trim().isEmpty())) ||
                        // یا اگر چک باکس انتخاب نشده
                        (!memberLimitCheckBox.isChecked())
        ) {
            // For example, an unchecked box with "50" typed still sends "30", while a checked box
            // with " 50" sends " 50" unchanged.
            params.put("count_members", "30");
        } else {
            // حالتی که چک باکس انتخاب شده و ورودی پر شده
            params.put("count_members", memberLimitInput.getText().toString());
        }
        // With no selection, class_type is sent as an empty string. No default type is substituted
        // here.
        params.put("class_type", classTypeSpinner.getSelectedItem() != null ?
                classTypeSpinner.getSelectedItem().toString() :
                "");

        // The fallback "همه" matches index 0 of the audience list set in onCreate.
        params.put("audience", audienceSpinner.getSelectedItem() != null ?
                audienceSpinner.getSelectedItem().toString() :
                "همه");
// اگر هزینه وارد نشده بود، پیش‌فرض 0
        params.put("cost", classFeeInput.getText() != null &&
                !classFeeInput.getText().toString().trim().isEmpty() ?
                classFeeInput.getText().toString() :
                "0");

        // classUuid holds the 16-character prefix generated in onCreate and is trimmed here again.
        params.put("uuid", trimOrEmpty(classUuid));

        // The user id comes from the session created in onCreate.
        params.put("user_id", trimOrEmpty(userSession.getUser().getId()));

        Log.i("ParamsLog", params.toString());

        // 4. ساخت فایل‌ها برای ارسال (لیست فایل‌ها)
        Map<String, FileAttachment> files = new HashMap<>();
        // تصویر کلاس
        if (classImageBytes != null) {
            // بررسی حجم
            if (classImageBytes.length > maxUploadSize) {
                // Each oversize branch dismisses the dialog and returns before anything is queued.
                // The params built above are then discarded, and the user can pick a smaller file
                // and submit again.
                FancyToast.makeStyledToast(this,
                        "حجم تصویر کلاس بیشتر از 2 مگابایت است",
                        0, 3).show();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            // No name is stored for the class image, so every submission gets a fresh random
            // picture_<uuid>.jpg name sent as image/jpeg.
            String imageFileName = "picture_" + java.util.UUID.randomUUID().toString() + ".jpg";
            files.put("picture_file",
                    new FileAttachment(imageFileName, "image/jpeg", classImageBytes));
        }

// فایل doc_file_1
        if (doc1Bytes != null) {
            if (doc1Bytes.length > maxUploadSize) {
                FancyToast.makeStyledToast(this,
                        "حجم فایل اول بیشتر از 2 مگابایت است",
                        0, 3).show();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            // The picker accepts any type, but both documents are sent as application/pdf. The
            // name from getFileName is kept when present; otherwise a doc1_<uuid>.pdf name is
            // generated.
            String fileName = doc1Name != null && !doc1Name.isEmpty() ? doc1Name :
                    "doc1_" + java.util.UUID.randomUUID().toString() + ".pdf";
            files.put("doc_file_1",
                    new FileAttachment(fileName, "application/pdf", doc1Bytes));
        }

// فایل doc_file_2
        if (doc2Bytes != null) {
            if (doc2Bytes.length > maxUploadSize) {
                FancyToast.makeStyledToast(this,
                        "حجم فایل دوم بیشتر از 2 مگابایت است",
                        0, 3).show();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            String fileName = doc2Name != null && !doc2Name.isEmpty() ? doc2Name :
                    "doc2_" + java.util.UUID.randomUUID().toString() + ".pdf";
            files.put("doc_file_2",
                    new FileAttachment(fileName, "application/pdf", doc2Bytes));
        }

// فایل profile_teacher
        if (teacherImageBytes != null) {
            if (teacherImageBytes.length > maxUploadSize) {
                FancyToast.makeStyledToast(this,
                        "حجم تصویر مدرس بیشتر از 2 مگابایت است",
                        0, 3).show();
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            // The teacher image uses the picked display name when available, otherwise
            // teacher_<uuid>.jpg.
            String fileName = teacherImageName != null && !teacherImageName.isEmpty() ? teacherImageName :
                    "teacher_" + java.util.UUID.randomUUID().toString() + ".jpg";
            files.put("profile_teacher",
                    new FileAttachment(fileName, "image/jpeg", teacherImageBytes));
        }

        RequestQueue queue = ApiRequest.getRequestQueue(this);

// ۵. ساخت Multipart Request
        Request multipartRequest = new MultipartRequest(
                ApiUrls.NEW_CLASS_URL,
                params,
                files,
                new NewClassCallback(this, 3),
                new NewClassCallback(this, 4)
        );
        // Raises Volley's per-attempt timeout to 30000 ms for the larger multipart body, keeping
        // the library's default retry count and backoff multiplier.
        multipartRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                30000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));  // 30 ثانیه
// 6. ارسال به سرور
        queue.add(multipartRequest);
    }

    /**
     * Shows the loading dialog, decodes the URI as a bitmap scaled to 250 by 250 pixels, and hands
     * it to a ClassImageTarget bound to the given view. Nothing in this method dismisses the
     * dialog.
     */
    public final void loadImagePreview(Uri imageUri, ImageView imageView) {
        if (imageUri == null) {
            Toast.makeText(this, "آدرس فایل نادرست است", Toast.LENGTH_SHORT).show();
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("درحال بارگذاری");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Glide.with(this).asBitmap()
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(250, 250))
                .into(new ClassImageTarget( this,imageView));
    }

    /**
     * Returns a display name for the URI. For content URIs it asks the provider for the
     * DISPLAY_NAME column, and try-with-resources closes the cursor.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx != -1) {
                        result = cursor.getString(idx);
                    }
                }
            }
        }
        // Fallback when the provider gave no name or the scheme is not "content": it keeps the
        // last path segment, so "/storage/docs/a.pdf" becomes "a.pdf".
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Opens a chooser for any openable content. The requestCode is returned unchanged to
     * onActivityResult, so it must be one of the four constants above.
     */
    public final void openFilePicker(int requestCode ) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "یک فایل را انتخاب کنید"), requestCode);
        } catch (android.content.ActivityNotFoundException ex) {
            // When no app can handle the picker intent, the user is only told to install a file
            // manager, and no result callback follows.
            Toast.makeText(this, "لطفا یک فایل منیجر نصب کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks. There is no size cap here; the 5 MB
     * limit is enforced only at submit time.
     */
    public final byte[] readUriBytes(Uri uri) throws IOException {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, bytesRead);
            }

            return byteBuffer.toByteArray();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a data URI are ignored, and every stored field keeps
        // its previous value.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri fileData = data.getData();
            try {

                // If readUriBytes throws, the assignment does not happen, so the field keeps the
                // earlier pick and the preview is not reloaded.
                if (requestCode == PICK_IMAGE_REQUEST) {
                    classImageBytes = readUriBytes(fileData);
                    loadImagePreview(fileData, classImageView);
                } else if (requestCode == PICK_IMAGE_REQUEST_2) {
                    teacherImageBytes = readUriBytes(fileData);
                    // The name is read only after the bytes succeed, so a failed read leaves both
                    // bytes and name from the previous pick.
                    teacherImageName = getFileName(fileData);
                    loadImagePreview(fileData, teacherImageView);
                }

                // This is a separate if-chain from the image codes above, but the four codes are
                // distinct, so at most one branch runs for each result.
                if (requestCode == PICK_FILE_REQUEST) {
                    doc1Bytes = readUriBytes(fileData);
                    doc1Name = getFileName(fileData);
                } else if (requestCode == PICK_FILE_REQUEST_2) {
                    doc2Bytes = readUriBytes(fileData);
                    doc2Name = getFileName(fileData);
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
        setContentView(R.layout.activity_new_class);

         // The title and description edit texts are looked up inside their container views rather
         // than directly from the activity root.
         View titleLayout = findViewById(R.id.txt_class_title);
         classTitleInput = titleLayout.findViewById(R.id.txt_class_titleEditText);

        View descLayout = findViewById(R.id.txt_class_description);
        classDescriptionInput = descLayout.findViewById(R.id.txt_class_descriptionEditText);

        privacyRadioGroup = findViewById(R.id.radioGroup_privacy);
         teacherProfileLayout = findViewById(R.id.profile_teacher);

        Button saveButton = findViewById(R.id.btn_save_new_class);
        // The save button, both images and both document cards each get a NewClassClickListener
        // with its own integer code from 0 to 4.
        saveButton.setOnClickListener(new NewClassClickListener(this,0));

        classTypeSpinner = findViewById(R.id.spinner_class_type);
        audienceSpinner = findViewById(R.id.spinner_audience);
        memberLimitCheckBox = findViewById(R.id.checkbox_member_limit);
        memberLimitLayout = findViewById(R.id.txt_member_limit);
        classImageView = findViewById(R.id.img_class_image);
        teacherImageView = findViewById(R.id.img_teacher_image);

        // فیلدهای متنی
        memberLimitInput = findViewById(R.id.txt_member_limitEditText);
        classFeeInput = findViewById(R.id.txt_class_feeEditText);
        instructorAboutInput = findViewById(R.id.txt_instructor_aboutEditText);
        teacherNameInput = findViewById(R.id.txt_class_teacherEditText);

        // The session must exist before the teacher-info request and the profile-image path below,
        // since both read the user id from it.
        userSession = new PrefsManager(getApplicationContext(), 1);

        classImageView.setOnClickListener(new NewClassClickListener(this,1));
        teacherImageView.setOnClickListener(new NewClassClickListener(this,2));
        memberLimitCheckBox.setOnCheckedChangeListener(new MultiCheckedChangeListener(this, 0));

        doc1Card = findViewById(R.id.card_upload_doc1);
        doc2Card = findViewById(R.id.card_upload_doc2);

        String pageProfile = ApiUrls.TEACHER_INFO_URL;
        NewClassCallback responseListener3 =new NewClassCallback(this,1);

        NewClassCallback errorListener3= new NewClassCallback(this,2);
        try {
            JSONObject jsonBody = new JSONObject();
            // JSONException can only come from this put. If it is thrown, the teacher-info request
            // is never sent and no message is shown to the user.
            jsonBody.put("user_id", userSession.getUser().getId());
            boolean isLoadBySelf=true;
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.send(
                    true,
                    pageProfile,  1,
                    jsonBody, responseListener3,errorListener3,isLoadBySelf);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        doc1Card.setOnClickListener(new NewClassClickListener(this,3));
        doc2Card.setOnClickListener(new NewClassClickListener(this,4));
         RequestQueue requestQueue =ApiRequest.getRequestQueue(this);
        String pageProfile3= ApiUrls.CLASS_TYPES_URL;
        NewClassCallback responseListener2 =new NewClassCallback(this,0);
        ErrorListener errorListener1= new ErrorListener(20);

        // Method 0 is Volley's GET, with no request body. The class-types response goes to a
        // NewClassCallback with code 0, and failures go to an ErrorListener built with 20.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, pageProfile3, null,
                responseListener2, errorListener1);
        requestQueue.add(jsonObjectRequest);



        // مقداردهی اولیه اسپینر مخاطبان
        // لیست جمعیت گروه
        String[] members = {"همه", "کودک", "نوجوان", "بزرگسال"};
        // اتصال Adapter به Spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner_selected, members);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        audienceSpinner.setAdapter(adapter);
        // Index 0 selects the first label, the same value submitNewClass falls back to when
        // nothing is selected.
        audienceSpinner.setSelection(0);


         // This builds a relative path of the form profiles/<userId>.jpg for Glide to load. No
         // base URL is prepended here.
         String fileName =userSession.getUser().getId();
        fileName="profiles/"+fileName+".jpg";
        // UUID کلاس
        classUuid = UUID.randomUUID().toString().substring(0, 16);

        android.util.Log.e("imageUrl",fileName);

        // بارگذاری تصویر پروفایل کاربر با Glide
        Glide.with(this)
                .load(fileName)
                .placeholder(R.drawable.class_icon_resize)
                .circleCrop()
                .error(R.drawable.class_icon_resize)
                .into(classImageView);
    }
}
