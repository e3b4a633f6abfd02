/*
 * Shows a form for asking to join a group. onCreate reads group_id from the launching intent and
 * fetches the class rules behind a progress dialog. onClick validates the entered name and mobile
 * number, and only then posts a join request. Both requests go through ApiRequest with a pair of
 * callbacks of one class, told apart by an integer; the rules callbacks also receive the progress
 * dialog.
 */
package ir.melsarex.noor.ui.classesSection;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.callbacks.FormRequestResponseCallback;
import app.callbacks.RulesResponseCallback;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.activity.EdgeToEdge;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;
import app.ui.toast.FancyToast;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityFormRequest extends BaseActivity implements View.OnClickListener {

    public static final int NONE = 0;

    public TextInputEditText phoneEdit,nameEdit;
    public Button saveButton;
    public PrefsManager sessionManager;
    public RecyclerView rulesList;
    /**
     * Read from the intent extra group_id and sent unchanged in the join request body; it stays
     * null if the extra is absent.
     */
    public String group_id;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_form_request);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(12);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        Log.i("dwq","init");
        sessionManager=new PrefsManager(getApplicationContext(), 1);
        phoneEdit = findViewById(R.id.edttxt_acFormReq_number);
        nameEdit = findViewById(R.id.edttxt_acFormReq_name);
        saveButton=findViewById(R.id.btn_acFormReq_save);
        saveButton.setOnClickListener(this);
        rulesList = findViewById(R.id.rv_acFormReq_rules);

        Intent returnIntent = getIntent();
         group_id = returnIntent.getStringExtra("group_id");
        Log.i("dwq","get_rules");
        // The dialog is shown before the request starts and is handed to both rules callbacks.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت اطلاعات...");

        progress.show();
        RulesResponseCallback api = new RulesResponseCallback(this, progress, 0);
        RulesResponseCallback singleton = new RulesResponseCallback(this, progress, 1);
        ApiRequest apiRequest = new ApiRequest(this);
        // The rules request sends a null body, unlike the join request, which carries the user and
        // group ids.
        apiRequest.sendRequest(true, ApiUrls.classRulesUrl, 1, null, api, singleton, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == saveButton.getId()) {
            Log.i("hfnfvk", "1");
            boolean validForm = true;
            Log.i("hfnfvk", "2");
            // String.valueOf turns a null Editable into the text "null" instead of throwing, and
            // trim drops surrounding spaces before the checks.
            String name = String.valueOf(nameEdit.getText()).trim();
            String phone = String.valueOf(phoneEdit.getText()).trim();

            if (name.isEmpty()) {

                Log.i("hfnfvk", "3");
                validForm = false;
            }
            if (phone.isEmpty()) {

                Log.i("hfnfvk", "3");
                validForm = false;
            }
            if (!phone.startsWith("09")) {
                Log.i("hfnfvk", "4");
                validForm = false;
            }
            if (phone.length() != 11) {
                Log.i("hfnfvk", "5");
                validForm = false;
            }

            if (validForm) {
                Log.i("hfnfvk", "6");

                FormRequestResponseCallback api = new FormRequestResponseCallback(this, 0);
                FormRequestResponseCallback singleton = new FormRequestResponseCallback(this, 1);
                try {
                    JSONObject body = new JSONObject();
                    body.put("user_id", sessionManager.getUser().getId());
                    body.put("group_id", group_id);
                    body.put("user_name", name);
                    body.put("phone_number", phone);
                    // post is sent as the fixed string 100 with every join request.
                    body.put("post", "100");
                    ApiRequest apiRequest = new ApiRequest(this);
                    apiRequest.sendRequest(true, ApiUrls.joinRequestUrl, 1, body, api, singleton, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any failed check produces this single generic toast; no individual field is
                // marked.
                FancyToast.makeStyledToast(getApplicationContext(), "اطلاعات صحیح نمی باشد", Toast.LENGTH_SHORT, 3).show();
            }


        }
    }
}
