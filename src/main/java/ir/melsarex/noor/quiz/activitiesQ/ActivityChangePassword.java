/*
 * Opens the change-password form and immediately posts the user's stored phone number to
 * CHANGE_PASSWORD_URL. The post is queued on the RequestManager singleton. Both of its outcomes go
 * to ChangePasswordListener instances bound to this activity, and submit clicks go to
 * ActionClickListener code 10.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import queue.RequestManager;

import requests.JsonPostRequest;

import listeners.ActionClickListener;

import api.ApiEndpoints;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import handlers.ChangePasswordListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChangePassword extends BaseActivity {
    public static final int INITIAL_FLAG = 0;
    public SessionManager session;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText repeatPasswordInput;
    public Button submitButton;
    /**
     * Opened with mode 2, unlike session, which uses mode 1.
     */
    public SessionManager secondarySession;
    public boolean ready = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_change_password);
        this.oldPasswordInput =  findViewById(R.id.ed_old_pass);
        this.newPasswordInput =  findViewById(R.id.ed_new_pass);
        this.repeatPasswordInput =  findViewById(R.id.ed_repeat_new_pass);
        this.submitButton =  findViewById(R.id.btn_submit_pass);
        this.session = new SessionManager(this, 1);
        this.secondarySession = new SessionManager(this, 2);
        // The submit button starts disabled; onCreate itself never enables it.
        this.submitButton.setEnabled(false);

        JSONObject body = new JSONObject();

        // If put throws, the stack trace is printed and the request below still goes out, without
        // the phone key.
        try {
            body.put("hthpj_phone", this.session.getProfile().getPhoneNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChangePasswordListener successListener = new ChangePasswordListener(this);
        ChangePasswordListener errorListener = new ChangePasswordListener(this);
        // Method code 1; the request is handed to the queue rather than executed inline.
        JsonPostRequest request = new JsonPostRequest(1, ApiEndpoints.CHANGE_PASSWORD_URL, body, successListener, errorListener);
        RequestManager.getInstance(this).add(request);
        this.submitButton.setOnClickListener(new ActionClickListener(10, this));
    }
}
