/*
 * Edits a group's settings. onCreate loads the group's details from the group-detail endpoint
 * using group_id and the session user's id, and populateFields copies the stored name,
 * description, notice, member limit, privacy type and image into the form. A picked image is
 * decoded by Glide into a 250 by 250 bitmap and handed to ImageLoadCallback. Save sends the form,
 * plus that bitmap if there is one, as a multipart request to the edit-group endpoint. The
 * progressDialog field is shared by the image load and the upload, while back press and the delete
 * buttons go through confirmation dialogs handled by ClassDeleteDialogListener.
 */
package ir.melsarex.noor.ui.classesSection;

import app.ui.toast.FancyToast;


import app.callbacks.EditClassCallback;
import app.callbacks.GroupInfoCallback;
import app.callbacks.MultiClickListener2;
import app.callbacks.ImageLoadCallback;
import app.callbacks.ClassDeleteDialogListener;
import app.callbacks.DismissDialogListener;

import app.groups.DismissClickListener;
import app.groups.FileAttachment;
import app.groups.MultipartRequest;

import app.listeners.AdScheduler;

import api.ApiUrls;

import app.util.AppHelpers;

import app.network.ApiRequest;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.android.volley.RequestQueue;

import ir.melsarex.noor.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityEditClass extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue;
    public Button saveButton, requestOfficialButton, changeImgButton, deleteImgButton, showImgButton,
            deleteClassButton;
    public TextInputEditText nameEditText, descriptionEditText, noticeEditText, limitMemberEditText;
    public RadioButton publicRadio, privateRadio;
    public ir.melsarex.noor.common.utils.helpers.PrefsManager userSession;
    public ImageView groupImageView;
    public Bitmap bitmap;
    /**
     * Values held between loading and saving. In populateFields, groupType "0" means private;
     * userPost "4" keeps the delete-class button; imageUrl is a relative path appended to the
     * upload base address.
     */
    public String groupType, notice, limitMember, imageUrl, unusedText, groupName, groupDescription, groupId, userPost;
    public String privacyFilter = "-1";
    /**
     * When imageSet is true, the show-image button displays the local bitmap; otherwise it opens
     * imageUrl.
     */
    public boolean edited = false, imageSet = false;
    public FrameLayout imageFrame;
    public ConstraintLayout imageLayout, toolBoxLayout, officialLayout;
    /**
     * Created lazily by whichever of uploadGroupData or onActivityResult runs first, and its
     * message stays the one set at that time. So after an image is picked, saving shows the
     * loading text rather than the saving text.
     */
    public ProgressDialog progressDialog;
    public Uri imageUri;

    static {
        defaultValue = 0;
    }

    /**
     * Builds the text fields and an optional JPEG file part, then queues a MultipartRequest on the
     * shared Volley queue from ApiRequest. EditClassCallback in modes 0 and 1 serves as the
     * success and error listeners. The dialog is not cancelable, so the user waits for a callback.
     */
    public final void uploadGroupData(String type, Bitmap bitmap, String groupId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("درحال ذخیره اطلاعات");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        RequestQueue requestQueue = ApiRequest.getRequestQueue(this);

        HashMap params = new HashMap<>();
        params.put("name", String.valueOf(nameEditText.getText()));
        // A null description is sent as an empty string.
        params.put("description", descriptionEditText.getText() != null ? descriptionEditText.getText().toString() : "");
        params.put("type", String.valueOf(type));
        // notice comes from the field set when the group was loaded, not from noticeEditText.
        params.put("notice", String.valueOf(notice));
        params.put("group_id", String.valueOf(groupId));
        // A null member-limit text falls back to 100, which is sent as "100".
        params.put("limit_member", String.valueOf(limitMemberEditText.getText() != null ? limitMemberEditText.getText().toString() : 100));
        Log.d("qedacz", String.valueOf(params));

        HashMap data = new HashMap<>();
        Log.i("trgfvb", "no");
        // Without a bitmap, data stays empty and only the text fields are sent.
        if (bitmap != null) {
            Log.i("trgfvb", "yes");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is compressed as JPEG at quality 90 and named with a random UUID, so each
            // upload has a distinct file name; it is sent under picture_file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            String fileName = "picture" + UUID.randomUUID() + ".jpg";
            byte[] groupImgBytes = byteArrayOutputStream.toByteArray();
            data.put("picture_file", new FileAttachment(fileName, "image/jpeg", groupImgBytes));
        } else {
            Log.d("sendGroupData", "No image selected, proceeding without image.");
        }

        EditClassCallback successListener = new EditClassCallback(this, 0);
        EditClassCallback errorListener = new EditClassCallback(this, 1);
        MultipartRequest multipartRequest = new MultipartRequest(ApiUrls.EDIT_GROUP, params, data, successListener, errorListener);
        requestQueue.add(multipartRequest);
    }

    /**
     * Fills the form from the loaded values; groupType "0" checks private and any other value
     * checks public. The image loads only when imageUrl is non-null, not the text "null", not
     * empty, and the view exists. On a load error Glide shows the default icon.
     */
    public final void populateFields() {
        nameEditText.setText(groupName);
        descriptionEditText.setText(groupDescription);
        noticeEditText.setText(notice);
        limitMemberEditText.setText(limitMember);

        if (groupType.equals("0")) {
            privateRadio.setChecked(true);
        } else {
            publicRadio.setChecked(true);
        }

        if (imageUrl != null && !imageUrl.equals("null") && !imageUrl.isEmpty() && groupImageView != null) {
            String fullImg = "https://dl.app.example/app/uploads/" + imageUrl;

            Glide.with(this)
                    .load(fullImg)
                    .error(R.drawable.class_icon_resize)
                    .into(groupImageView);

        } else {
            // Clearing cancels any pending Glide load on the view before the default circular icon
            // is set, so a late result cannot replace it.
            Glide.with(this).clear(groupImageView);
            groupImageView.setBackgroundResource(R.drawable.circular_background);
            groupImageView.setImageResource(R.drawable.class_icon_resize);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        saveButton = findViewById(R.id.btn_editGroup_save);
        noticeEditText = findViewById(R.id.txt_editclass_detailEditText);

        requestOfficialButton = findViewById(R.id.btn_acEditGroup_reqOfficial);
        requestOfficialButton.setOnClickListener(this);
        officialLayout = findViewById(R.id.cons_aceditGroup_consOfficial);

        imageFrame = findViewById(R.id.frameLayout_aceditGroup_imgGroup);
        imageLayout = findViewById(R.id.cons_aceditGroup_layImg);

        RadioGroup privacyRadioGroup = findViewById(R.id.radioGroup_privacy);
        nameEditText = findViewById(R.id.txt_editclass_nameEditText);
        descriptionEditText = findViewById(R.id.txt_editclass_descriptionEditText);
        limitMemberEditText = findViewById(R.id.txtmember_aceditGroup_limitmember);
        publicRadio = findViewById(R.id.radio_public_editClass);
        groupImageView = findViewById(R.id.img_aceditGroup_groupImg);
        privateRadio = findViewById(R.id.radio_private_editClass);
        changeImgButton = findViewById(R.id.btn_aceditGroup_changeImg);
        deleteImgButton = findViewById(R.id.btn_aceditGroup_delImg);
        showImgButton = findViewById(R.id.btn_aceditGroup_showImg);
        toolBoxLayout = findViewById(R.id.cons_aceditGroup_toolBoxImg);

        userSession = new ir.melsarex.noor.common.utils.helpers.PrefsManager(getApplicationContext(), 1);

        groupId = getIntent().getStringExtra("group_id");
        userPost = getIntent().getStringExtra("user_post");

        deleteClassButton = findViewById(R.id.btn_editGroup_delClass);

        // Only userPost "4" keeps the delete-class button; for any other value it is hidden and
        // disabled.
        if (!userPost.equals("4")) {
            deleteClassButton.setVisibility(View.GONE);
            deleteClassButton.setEnabled(false);
        }

        // The detail request runs with a progress dialog, and the same dialog goes to both
        // GroupInfoCallback instances, modes 0 and 1.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("درحال دریافت اطلاعات...");
        pDialog.show();

        GroupInfoCallback responseListener = new GroupInfoCallback(this, pDialog, 0);
        GroupInfoCallback errorListener = new GroupInfoCallback(this, pDialog, 1);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("group_id", groupId);
            jsonBody.put("user_id", userSession.getUser().getId());

            new ApiRequest(this).send(true, ApiUrls.GROUP_DETAIL, 1, jsonBody, responseListener, errorListener, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveButton.setOnClickListener(this);
        changeImgButton.setOnClickListener(this);
        deleteImgButton.setOnClickListener(this);
        showImgButton.setOnClickListener(this);
        deleteClassButton.setOnClickListener(this);
        groupImageView.setOnClickListener(new MultiClickListener2(0, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();

            if (imageUri == null) {
                Toast.makeText(this, "آدرس فایل نادرست است", Toast.LENGTH_SHORT).show();
                return;
            }

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("درحال بارگیری...");
                progressDialog.setCancelable(false);
            }
            progressDialog.show();

            // The picked image is decoded at 250 by 250 into ImageLoadCallback in mode 0, which
            // receives the bitmap asynchronously.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUri)
                    .apply(new RequestOptions().override(250, 250))
                    .into(new ImageLoadCallback(this, 0));
        }
    }

    @Override
    public final void onBackPressed() {
        if (saveButton.isEnabled()) {
            AlertDialog.Builder saveChangeDialog = new AlertDialog.Builder(this);
            saveChangeDialog.setTitle("تأیید");
            saveChangeDialog.setMessage("آیا می\u200cخواهید اطلاعات را ثبت کنید؟");
            saveChangeDialog.setPositiveButton(
                    "بله",
                    new ClassDeleteDialogListener(this, 3)
            );
            saveChangeDialog.setNegativeButton(
                    "خیر",
                    new ClassDeleteDialogListener(this, 2)
            );
            saveChangeDialog.show();

        } else {
            finish();
            super.onBackPressed();

        }
    }

    @Override
    public void onClick(View v) {
        // Opens the official-request form with the group id and the session user's id.
        if (v.getId() == requestOfficialButton.getId()) {
            Intent intentActivity = new Intent(this, ActivityFormRequest.class);
            intentActivity.putExtra("group_id", groupId);
            intentActivity.putExtra("user_id", userSession.getUser().getId());

            startActivity(intentActivity);
        }

        if (v.getId() == saveButton.getId()) {
            // Save needs a name that is not blank after trimming. A null groupType is sent as the
            // text "null", and bitmap is null when no image was picked.
            if (nameEditText != null) {
                if (!nameEditText.getText().toString().trim().isEmpty()) {
                    uploadGroupData(groupType == null ? "null" : groupType, bitmap, groupId);
                } else {
                    FancyToast.makeStyledToast(getApplicationContext(), "نام گروه نمی تواند خالی باشد", Toast.LENGTH_SHORT, 1).show();
                }
            }
        }

        if (showImgButton.getId() == v.getId()) {
            // A locally picked image is shown from the bitmap in a full-screen dialog, after the
            // window switches to immersive full screen. Otherwise the image is opened from
            // imageUrl through AppHelpers.
            if (imageSet) {
                Bitmap bitmapShow = bitmap;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);

                final Dialog skeleton = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                skeleton.setContentView(R.layout.dialog_full_image);
                ImageView imageView = skeleton.findViewById(R.id.full_image_view);
                MaterialButton buttonOne = skeleton.findViewById(R.id.btn_acFullScreenImg_back);
                MaterialButton buttonTow = skeleton.findViewById(R.id.btn_acFullScreenImg_more);
                // The back button dismisses the dialog, and the second button is hidden.
                buttonOne.setOnClickListener(new DismissClickListener(skeleton, 1));
                buttonTow.setVisibility(View.GONE);
                if (imageView != null && bitmapShow != null) {
                    imageView.setImageBitmap(bitmapShow);
                } else {
                    skeleton.dismiss();
                }
                skeleton.show();
            } else {
                AppHelpers.showImageFromUrl(imageUrl, this);
            }

        }

        // Dissolving the class asks for confirmation first: the positive action is
        // ClassDeleteDialogListener mode 0 and the negative one is DismissDialogListener 7.
        if (deleteClassButton.getId() == v.getId()) {
            AlertDialog.Builder deleteClassDialog = new AlertDialog.Builder(this);
            deleteClassDialog.setTitle("انحلال گروه");
            deleteClassDialog.setMessage("آیا از انحلال کلاس مطمئن هستید؟" + '\n' + "با این کار کلاس برای همه اعضا از بین می رود");
            deleteClassDialog.setPositiveButton(
                    "مطمئنم",
                    new ClassDeleteDialogListener(this, 0)
            );
            deleteClassDialog.setNegativeButton(
                    "خیر",
                    new DismissDialogListener(7)
            );
            deleteClassDialog.show();
        }

        // Deleting the image also asks first, with ClassDeleteDialogListener mode 1 on yes.
        if (deleteImgButton.getId() == v.getId()) {
            AlertDialog.Builder deleteImgDialog = new AlertDialog.Builder(this);
            deleteImgDialog.setTitle("تأیید");
            deleteImgDialog.setMessage("از حذف عکس اطمینان دارید؟");
            deleteImgDialog.setPositiveButton(
                    "بله",
                    new ClassDeleteDialogListener(this, 1)
            );
            deleteImgDialog.setNegativeButton(
                    "خیر",
                    new DismissDialogListener(8)
            );
            deleteImgDialog.show();
        }

        // Launches a system chooser for any image type with request code 1, which onActivityResult
        // checks.
        if (changeImgButton.getId() == v.getId()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(
                    Intent.createChooser(intent, "انتخاب پروفایل"),
                    1
            );
        }
    }
}
