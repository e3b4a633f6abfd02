/*
 * Receives the reply saying whether the user already has a password and shows or hides the
 * old-password field of ActivityChangePassword to match; btnOpen is re-enabled in every outcome.
 */
package app.quiz.listeners;

import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordStatusCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final ActivityChangePassword password;

    public ChangePasswordStatusCallback(ActivityChangePassword password) {
        this.password = password ;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // A network failure is treated as if a password exists, so the old-password field stays
        // visible.
        password.btnOpen.setEnabled(true);
        password.prerecond = true;
        password.ed_oldpass.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        password.btnOpen.setEnabled(true);
        try {
            // If error is true, prerecond and the field keep their current state.
            if (!object.getBoolean("error")) {
                password.prerecond = object.getBoolean("has_pass");
                if (!password.prerecond){//there is no password
                    // The hidden field is also emptied so no earlier input remains in it.
                    password.ed_oldpass.setVisibility(View.GONE);
                    password.ed_oldpass.setText("");
                }else
                    password.ed_oldpass.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
