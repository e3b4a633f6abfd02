/*
 * Receives the server reply to a change-password request made from ActivityChangePassword; both
 * callbacks dismiss the progress dialog first, then report the outcome in a styled toast unless
 * parsing fails.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final ActivityChangePassword password;
    public final ProgressDialog dialog;

    public ChangePasswordCallback(ActivityChangePassword password, ProgressDialog dialog) {
        this.password = password ;
        this.dialog = dialog ;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        dialog.dismiss();
        FancyToast.makeStyledToast(password, "خطا در برقراری ارتباط", 1, 3).show();
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        dialog.dismiss();
        try {
            // An error value of false counts as success: prerecond is set true before finish()
            // closes the screen. Otherwise the server's resp text is shown; a missing key lands in
            // the catch, which only prints the trace.
            if (!object.getBoolean("error")){
                FancyToast.makeStyledToast(password, "رمز عبور با موفقیت تغییر کرد", 1, 1).show();
                password.prerecond = true;
                password.finish();
            }else {
                String resp = object.getString("resp");
                FancyToast.makeStyledToast(password, resp, 1, 3).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
