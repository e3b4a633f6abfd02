package app.quiz.listeners;

import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the change-password screen from the server's has-password answer.
 */
public final class ChangePasswordStatusCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final ActivityChangePassword password;

    public ChangePasswordStatusCallback(ActivityChangePassword password) {
        this.password = password ;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network error, the screen falls back to asking for the old password.
        password.submitButton.setEnabled(true);
        password.submitEnabled = true;
        password.oldPasswordEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        // The submit button is enabled even when the server reports an error or the JSON fails to
        // parse.
        password.submitButton.setEnabled(true);
        try {
            if (!object.getBoolean("error")) {
                // submitEnabled mirrors has_pass. When it is false the old-password field is
                // hidden and emptied.
                password.submitEnabled = object.getBoolean("has_pass");
                if (!password.submitEnabled){//there is no password
                    password.oldPasswordEdit.setVisibility(View.GONE);
                    password.oldPasswordEdit.setText("");
                }else
                    password.oldPasswordEdit.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
