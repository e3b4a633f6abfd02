/*
 * Dispatches clicks on the teacher profile edit screen according to the int kind fixed at
 * construction. Kind 0 opens a system chooser for an image with request code 1002. Kind 2 and
 * every other value ask the activity to pick a document with codes 101 and 102. Kind 1 submits the
 * form. Submitting reads the picked bytes and names that the activity holds, shows its
 * progressDialog, and queues a multipart POST whose reply goes to EditProfileCallback, which
 * dismisses that dialog. Any picks must already be stored on the activity before kind 1 runs,
 * because only non-null byte arrays are attached.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityEditProfileTeacher;

import app.groups.FileAttachment;
import app.groups.MultipartRequest;
import app.network.ApiRequest;
import com.android.volley.DefaultRetryPolicy;
import app.ui.toast.FancyToast;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityEditProfileTeacher activity;

    public EditProfileClickListener(ActivityEditProfileTeacher activityEditProfileTeacher, int i) {
        this.kind = i;
        this.activity = activityEditProfileTeacher;
    }

    @Override
    public final void onClick(View view) {
        ActivityEditProfileTeacher activity = this.activity;
        switch (this.kind) {
            case 0:
                int i1 = ActivityEditProfileTeacher.NONE;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 1002);
                break;
            case 1:
                Editable inputText = activity.aboutEdit.getText();
                // requireNonNull throws NullPointerException if the field has no Editable. The
                // blank check uses the trimmed text, so a value of only spaces counts as empty.
                Objects.requireNonNull(inputText);
                if (!inputText.toString().trim().isEmpty()) {
                    Editable inputText1 = activity.classNameEdit.getText();
                    Objects.requireNonNull(inputText1);
                    if (!inputText1.toString().trim().isEmpty()) {
                        byte[] bArr = activity.doc1Bytes;
                        String str = activity.doc1Name;
                        byte[] bArr2 = activity.doc2Bytes;
                        String str2 = activity.doc2Name;
                        byte[] bArr3 = activity.selectedImageBytes;
                        String str3 = activity.selectedImageName;
                        // The dialog is built once and reused on later submits; because
                        // setCancelable(false) is set, only a dismiss call from
                        // EditProfileCallback clears it.
                        if (activity.progressDialog == null) {
                            activity.progressDialog = new ProgressDialog(activity);
                            activity.progressDialog.setMessage("درحال ارسال اطلاعات...");
                            activity.progressDialog.setCancelable(false);
                        }
                        activity.progressDialog.show();
                        RequestQueue requestQueue = ApiRequest.getRequestQueue(activity);
                        HashMap hashMap = new HashMap();
                        String aboutMe = "";
                        if (activity.aboutEdit.getText() != null) {
                            aboutMe = activity.aboutEdit.getText().toString();
                        }
                        // The literal text "null", in any letter case, is sent as an empty string;
                        // any other value is trimmed, so "  abc  " is sent as "abc".
                        if (aboutMe != null && !aboutMe.equalsIgnoreCase("null")) {
                            aboutMe = aboutMe.trim();
                        } else {
                            aboutMe = "";
                        }
                        hashMap.put("about_me", aboutMe);
                        String teacherName = "";
                        if (activity.classNameEdit.getText() != null) {
                            teacherName = activity.classNameEdit.getText().toString();
                        }
                        if (teacherName != null && !teacherName.equalsIgnoreCase("null")) {
                            teacherName = teacherName.trim();
                        } else {
                            teacherName = "";
                        }
                        hashMap.put("teacher_name", teacherName);
                        // The session user id goes through the same handling, so a null or "null"
                        // id is sent as an empty user_id.
                        String iD = activity.sessionManager.getUserProfile().getId();
                        if (iD != null && !iD.equalsIgnoreCase("null")) {
                            iD = iD.trim();
                        } else {
                            iD = "";
                        }
                        hashMap.put("user_id", iD);
                        Log.i("ParamsLog", hashMap.toString());
                        HashMap hashMap2 = new HashMap();
                        // Each file is attached only if its bytes were picked. A null or empty
                        // name is replaced with a random one, for example doc1_ followed by a UUID
                        // and .pdf. The MIME type is fixed for each slot and is not taken from the
                        // file.
                        if (bArr != null) {
                            hashMap2.put("doc_file_1", new FileAttachment((str == null || str.isEmpty()) ? "doc1_" + UUID.randomUUID() + ".pdf" : str, "application/pdf", bArr));
                        }
                        if (bArr2 != null) {
                            hashMap2.put("doc_file_2", new FileAttachment((str2 == null || str2.isEmpty()) ? "doc2_" + UUID.randomUUID() + ".pdf" : str2, "application/pdf", bArr2));
                        }
                        if (bArr3 != null) {
                            hashMap2.put("profile_teacher", new FileAttachment((str3 == null || str3.isEmpty()) ? "teacher_" + UUID.randomUUID() + ".jpg" : str3, "image/jpeg", bArr3));
                        }
                        // Both callbacks, with kinds 2 and 3, take EditProfileCallback's
                        // NetworkResponse branch, which dismisses the dialog and parses the reply.
                        MultipartRequest multipartRequest = new MultipartRequest("https://studyapp.example/mobileapi/v11/edit_profile_teacher.php", hashMap, hashMap2, new EditProfileCallback(activity, 2), new EditProfileCallback(activity, 3));
                        // Each attempt may wait 30000 ms, well above Volley's default timeout,
                        // because the body can carry up to three files; the retry count and
                        // backoff stay at Volley's defaults.
                        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(multipartRequest);
                        break;
                    }
                }
                // Reached only when the about text or the name is blank after trimming, because
                // the submit path breaks before this line.
                FancyToast.makeStyledToast(activity.getApplicationContext(), "اطلاعات مدرس باید کامل باشد", 0, 2).show();
                break;
            case 2:
                int i3 = ActivityEditProfileTeacher.NONE;
                activity.pickFile(101);
                break;
            default:
                int i2 = ActivityEditProfileTeacher.NONE;
                activity.pickFile(102);
                break;
        }
    }
}
