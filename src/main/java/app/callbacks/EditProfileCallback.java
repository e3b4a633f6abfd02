/*
 * Handles the replies for the teacher profile edit screen and pushes the results into
 * ActivityEditProfileTeacher's views. The int kind fixed at construction selects how onResponse
 * reads its argument. Kind 0 takes a JSONObject with the stored profile and fills the name, the
 * about text and the photo. Kind 1 takes a VolleyError and only shows a toast. Every other kind
 * takes a raw NetworkResponse from the profile upload, dismisses the shared progressDialog and
 * closes the screen on success. onErrorResponse handles failed Volley requests and also dismisses
 * that dialog, which EditProfileClickListener creates and shows before it queues the upload.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityEditProfileTeacher;

import app.ui.toast.FancyToast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind never changes, so one listener object always takes the same branch; the click listener
 * builds two of them with kinds 2 and 3, and both reach the default branch of onResponse.
 */
public final class EditProfileCallback implements ResponseCallback, Response.Listener, ErrorListener {
    public final int kind;
    public final ActivityEditProfileTeacher activity;

    public EditProfileCallback(ActivityEditProfileTeacher activityEditProfileTeacher, int i) {
        this.kind = i;
        this.activity = activityEditProfileTeacher;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ActivityEditProfileTeacher activity = this.activity;

        // The dialog is dismissed before the toast so the non-cancelable dialog does not keep
        // covering the screen after a failure; the null check covers a failure that arrives when
        // the dialog was never created.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        String networkMessage = error.getMessage();

        // When the server replied with a body, that body is decoded as UTF-8 and logged; otherwise
        // only the exception is logged. In both cases the user sees the same generic connection
        // toast.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String serverMessage = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            Log.e("UploadError", "Server Error: " + serverMessage);
        } else {
            Log.e("UploadError", "Volley Error: ", error);
        }

        FancyToast.makeStyledToast(activity,
                "خطا در ارتباط با سرور. لطفا اتصال اینترنت را چک کنید",
                0, 3).show();
    }

    @Override
    public void onResponse(Object response) {
        ActivityEditProfileTeacher activity = this.activity;

        switch (kind) {
            case 0:
                // The cast sits outside the try block, so an argument that is not a JSONObject
                // throws ClassCastException rather than reaching the parse-error toast.
                JSONObject jsonObject = (JSONObject) response;
                int i1 = ActivityEditProfileTeacher.NONE;
                try {
                    Log.i("fdfef", String.valueOf(jsonObject));

                    // getString and getJSONObject throw JSONException when a key is absent, so a
                    // reply missing resp, data or any field read below ends in the parse-error
                    // toast, possibly after some fields were already filled.
                    String resp = jsonObject.getString("resp");
                    if ("ok".equals(resp)) {
                        JSONObject data = jsonObject.getJSONObject("data");


                        activity.classNameEdit.setText(data.getString("name"));
                        activity.aboutEdit.setText(data.getString("about_me"));

                        String fileHint1 = data.getString("resume_file_1");
                        String fileHint2 = data.getString("resume_file_2");

                        String imagePath = data.getString("image");

                        // A JSON null read through getString comes back as the text "null", so
                        // that text and an empty path both fall back to the person icon; clearing
                        // Glide first stops an earlier load from replacing the icon.
                        if (!imagePath.equals("null") && !imagePath.isEmpty()
                                && activity.teacherImage != null) {

                            // A stored path such as a/b.jpg becomes the uploads URL followed by
                            // a/b.jpg, and Glide shows the person icon if that load fails.
                            String imageUrl = "https://www.dl.studyapp.example/mobileapp/uploads/" + imagePath;
                            com.bumptech.glide.Glide.with(activity)
                                    .load(imageUrl)
                                    .error(R.drawable.person_icon)
                                    .into(activity.teacherImage);
                        } else {
                            com.bumptech.glide.Glide.with(activity).clear(activity.teacherImage);
                            activity.teacherImage.setImageResource(R.drawable.person_icon);
                        }

                    } else {
                        FancyToast.makeStyledToast(activity, jsonObject.getString("msg"), 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
            break;
            case 1:
                VolleyError networkError1 = (VolleyError) response;
                int i2 = ActivityEditProfileTeacher.NONE;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت",
                        0, 3).show();
            break;
            default:
                // Its data bytes are the whole reply body, which is decoded as UTF-8 below before
                // JSON parsing.
                NetworkResponse errorBody = (NetworkResponse) response;

        // بستن ProgressDialog در صورت اجرا بودن
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        try {
            // تبدیل بایت‌ها به رشته
            String responseDataString = new String(errorBody.data, java.nio.charset.StandardCharsets.UTF_8);

            // لاگ کردن پاسخ خام سرور برای دیباگ
            Log.d("Response Data", responseDataString);

            // تبدیل رشته JSON به آبجکت JSONObject
            JSONObject jsonResponse = new JSONObject(responseDataString);
            String result = jsonResponse.getString("resp");

            // On ok, the server's msg (or a default success text) is shown and the activity
            // finishes; any other resp keeps the screen open so the user can correct the form and
            // send it again.
            if ("ok".equals(result)) {
                String successMessage = jsonResponse.optString("msg", "عملیات باموفقیت انجام شد");
                FancyToast.makeStyledToast(activity, successMessage, 1, 1).show();
                activity.finish();
            } else {
                String errorMessage = jsonResponse.optString("msg", "خطایی در ثبت اطلاعات رخ داد");
                FancyToast.makeStyledToast(activity, errorMessage, 0, 3).show();
            }
        } catch (JSONException e) {
            // گزارش خطا در صورت بروز مشکل در پردازش پاسخ
            Log.d("Response Data", String.valueOf(e));
            e.printStackTrace();
            // A body that is not JSON or has no resp key still closes the screen after logging,
            // and no toast is shown.
            activity.finish();
        }
        break;
    }
}
}
