/*
 * Handles Volley results for the edit-class screen, with one instance per request and the kind
 * field choosing how onResponse reads its argument. Kind 0 expects a raw NetworkResponse from a
 * save request, kind 2 expects a JSONObject from a disband request, and any other kind treats the
 * argument as a VolleyError. Results are reported with styled toasts. The save path and
 * onErrorResponse close the activity's progress dialog when it is showing.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;


import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditClassCallback implements Response.ErrorListener, Response.Listener, ResponseCallback {

    public final int kind;
    public final ActivityEditClass activity;

    public EditClassCallback(ActivityEditClass activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * On a network failure the dialog is closed first; then the error is logged and a
     * connection-error toast is shown.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        ActivityEditClass activityEditClass = this.activity;
        Dialog loadingDialog = activityEditClass.progressDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            activityEditClass.progressDialog.dismiss();
        }
        Log.i("ghjhyu", String.valueOf(error));
        FancyToast.makeStyledToast(activityEditClass, "خطا در برقراری ارتباط", 1, 3).show();
    }

    @Override
    public final void onResponse(Object obj) {
        int i = ActivityEditClass.defaultValue;
        ActivityEditClass activityEditClass = this.activity;
        switch (this.kind) {
            case 0: {
                NetworkResponse response = (NetworkResponse) obj;
                String responseText = response.toString();
                byte[] body = response.data;
                Log.d("ghjhyu", responseText);
                try {
                    // The body is decoded as UTF-8 before parsing; a reply that is not a JSON
                    // object goes to the JSONException branch below.
                    String text = new String(body, "UTF-8");
                    Log.d("ijkdnd", text);
                    JSONObject json = new JSONObject(text);
                    Log.d("ijkdnd", json.toString());
                    if ("ok".equals(json.getString("resp"))) {
                        // A reply with resp "ok" and msg "no row updated" skips the success toast
                        // but still schedules the follow-up, so saving unchanged data acts as a
                        // quiet success.
                        if (!json.getString("msg").equals("no row updated")) {
                            FancyToast.makeStyledToast(activityEditClass, "اطلاعات با موفقیت ذخیره شد", 1, 1).show();
                        }

                        // The follow-up runs DispatchRunnable kind 3 on the looper of the thread
                        // running this callback, 300 ms after the toast is queued.
                        new Handler().postDelayed(new DispatchRunnable(3, activityEditClass), 300);
                    } else {
                        FancyToast.makeStyledToast(activityEditClass.getApplicationContext(), "مشکلی پیش آمده! دوباره امتحان کنید", 1, 3).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    // An UnsupportedEncodingException is rethrown unchecked, which skips the
                    // dialog dismissal that follows the try.
                    throw new RuntimeException(e);
                } catch (JSONException e2) {
                    java.nio.charset.Charset utf8 = StandardCharsets.UTF_8;
                    try {
                        // Decodes the body again with the UTF-8 charset constant and logs it; a
                        // second JSONException is only printed, and the error toast below is shown
                        // either way.
                        String retryText = new String(body, utf8);
                        Log.d("ijkdn2d", retryText);
                        Log.d("ijkdn2d", new JSONObject(retryText).toString());
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    Log.d("ghjhyu", String.valueOf(e2));
                    e2.printStackTrace();
                    FancyToast.makeStyledToast(activityEditClass, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
                }
                // Reached after both the parsed-reply path and the JSON-error path, so the dialog
                // closes whether or not the save succeeded.
                Dialog loadingDialog = activityEditClass.progressDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    activityEditClass.progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                JSONObject json2 = (JSONObject) obj;
                try {
                    if ("ok".equals(json2.getString("resp"))) {
                        // Only msg "is_admin" counts as a finished disband: it shows a toast and
                        // opens ActivityMainPageClass. Any other msg with resp "ok" is reported as
                        // lacking access.
                        if (json2.getString("msg").equals("is_admin")) {
                            FancyToast.makeStyledToast(activityEditClass, "کلاس با موفقیت منحل گردید", 0, 1).show();
                            activityEditClass.startActivity(new Intent(activityEditClass, ActivityMainPageClass.class));
                        } else {
                            FancyToast.makeStyledToast(activityEditClass, "شما به این بخش دسترسی ندارید", 0, 3).show();
                        }
                    } else {
                        FancyToast.makeStyledToast(activityEditClass, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    FancyToast.makeStyledToast(activityEditClass, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            }
            // Kinds other than 0 and 2, kind 1 included, take this branch and cast the argument to
            // VolleyError, so they must only be given error objects.
            default: {
                VolleyError error = (VolleyError) obj;
                FancyToast.makeStyledToast(activityEditClass, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }
        }
    }
}
