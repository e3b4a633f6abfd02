/*
 * Builds the change-password form with its submit button disabled, then at once posts the stored
 * phone number to the change-password endpoint on Volley's shared queue. One
 * ChangePasswordStatusCallback class handles both the reply and the error. Clicks on the submit
 * button go to the shared DispatchingClickListener under code 16.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.DispatchingClickListener;
import app.quiz.listeners.ChangePasswordStatusCallback;
import app.network.ApiRequest;

import api.ApiUrls;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.toolbox.JsonObjectRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityChangePassword extends BaseActivity {
    public static final int defaultIndex;
    public Button btnOpen;
    public EditText ed_newpass;
    public EditText ed_oldpass;
    public EditText ed_repeatpass;
    public boolean prerecond = true;
    public PrefsManager sm;
    public PrefsManager sm2;

    static {
        defaultIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        this.ed_oldpass = findViewById(R.id.ed_old_pass);
        this.ed_newpass = findViewById(R.id.ed_new_pass);
        this.ed_repeatpass = findViewById(R.id.ed_repeat_new_pass);
        this.btnOpen = findViewById(R.id.btn_submit_pass);
        this.sm = new PrefsManager(this, 1);
        this.sm2 = new PrefsManager(this, 2);
        // The button starts disabled, before any request is made.
        this.btnOpen.setEnabled(false);
        JSONObject jSon = new JSONObject();
        try {
            // If the phone is null, put removes the key and the body is sent as an empty object.
            jSon.put("hthpj_phone", this.sm.getUserProfile().getPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChangePasswordStatusCallback changePasswordStatusCallback = new ChangePasswordStatusCallback(this);
        ChangePasswordStatusCallback changePasswordStatusCallback2 = new ChangePasswordStatusCallback(this);
        // Method 1 is Volley's POST. The request skips ApiRequest.send and goes straight onto the
        // queue that getRequestQueue returns.
        ApiRequest.getRequestQueue(this).add(new JsonObjectRequest(1, ApiUrls.CHANGE_PASSWORD, jSon, changePasswordStatusCallback, changePasswordStatusCallback2));
        this.btnOpen.setOnClickListener(new DispatchingClickListener(16, this));
    }
}
