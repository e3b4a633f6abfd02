/*
 * Shows history and cash details for an account: either the signed-in user's, or the one whose id
 * arrives in the "userid" intent extra. The signed-in user can also send a payment request.
 * onCreate resolves userId and hides the pay button when it differs from the session user's id. It
 * then wires listeners that receive this activity and a code, and calls loadUserData. onResume
 * follows onCreate and every later return to the screen, so requestHistory runs on first display
 * and again after each resume. Each request posts JSON through ApiClient, and each one except
 * loadUserData shows a ProgressDialog.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import errors.ErrorListener;

import results.ResultCallback;

import network.ApiClient;

import listeners.ToggleListener;
import listeners.DialogCloser;

import adapters.SpinnerAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import handlers.TarakoneshClickListener;
import handlers.TarakoneshResponseListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiEndpoints;

import toasts.ToastUtils;

public class ActivityTarakonesh extends BaseActivity {

    public static final int defaultType = 0;
    public SessionManager userSession;
    public RecyclerView recyclerView;
    public MaterialButton payButton;
    public ImageView backButton;
    /**
     * Holds the account being viewed: the "userid" extra, or the session user's id when that extra
     * is absent, so it is non-null after onCreate.
     */
    public String userId;
    public TextView cashText;
    public SpinnerAdapter listAdapter;
    public MaterialButtonToggleGroup toggleGroupType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarakonesh);

        recyclerView = findViewById(R.id.recyclerview);
        cashText = findViewById(R.id.tv_cash);
        payButton = findViewById(R.id.btn_pay_request);
        toggleGroupType = findViewById(R.id.toggleGroupType);
        backButton = findViewById(R.id.btnBack);

        userSession = new SessionManager(getApplicationContext(), 1);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
        if (userId == null) {
            userId = userSession.getUser().getId();
        }

        // The layout may lack btnBack, so the listener is attached only when the view was found.
        if (backButton != null) {
            backButton.setOnClickListener(new TarakoneshClickListener(this,0));
        }

        payButton.setOnClickListener(new TarakoneshClickListener(this,1));
        toggleGroupType.f(new ToggleListener(9, this));

        // Pay requests are offered only on the user's own account.
        if (!userId.equals(userSession.getUser().getId())) {
            payButton.setVisibility(View.GONE);
        }

        toggleGroupType.g(R.id.btnTarakonesh,true);
        loadUserData();
    }

    /**
     * Sends a payment request for the session user rather than userId. The amount j and type i go
     * out as text, so j of 5000 is sent as "5000", along with the description and the number.
     */
    public final void submitPayRequest(int j, int i, String description, String cherkNumber) {

        final ProgressDialog progress = new ProgressDialog(ActivityTarakonesh.this);
        progress.setMessage("درحال دریافت اطلاعات ...");
        progress.show();

        try {
            JSONObject json = new JSONObject();
            json.put("uid", userSession.getUser().getId());
            json.put("jprice", j + "");
            json.put("desc", description);
            json.put("type", i + "");
            json.put("number", cherkNumber);

            ApiClient apiClient = new ApiClient(ActivityTarakonesh.this);
            apiClient.request(true,ApiEndpoints.PAY_REQUEST,1,json,
                    new TarakoneshResponseListener(this, progress,0),
                    new DialogCloser(progress,12),false);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.makeText(getApplicationContext(),"خطا در آماده\u200cسازی درخواست",Toast.LENGTH_LONG,3).show();
        }
    }

    public final void requestUserInfo() {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت...");
        progress.show();

        JSONObject json = new JSONObject();

        try {

            json.put("uid", userId);
            // the own account is always sent as type 1
            int u = userSession.getUser().getLevel();
            // For another account the session user's level is sent instead, so level 6 becomes
            // "6".
            json.put("usertype", userSession.getUser().getId().equals(userId) ? "" + 1 : "" + u);

            ApiClient apiClient = new ApiClient(ActivityTarakonesh.this);
            apiClient.request(true, ApiEndpoints.USER_INFO, 1, json,
                    new TarakoneshResponseListener(this, progress,2),
                    new DialogCloser(progress,14),true);

        } catch (JSONException e) {
            // Unlike submitPayRequest, a JSON error here only closes the dialog, with no message.
            progress.dismiss();
        }
    }

    /**
     * Sends the same body as requestUserInfo, but to HISTORY with response code 1 and closer code
     * 13. It is called from onResume, so the list is fetched again whenever the screen returns.
     */
    public final void requestHistory() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت...");
        progress.show();

        JSONObject json = new JSONObject();

        try {
            json.put("uid", userId);
            // the own account is always sent as type 1
            int u = userSession.getUser().getLevel();
            json.put("usertype", userSession.getUser().getId().equals(userId) ? "" + 1 : "" + u);

            ApiClient apiClient = new ApiClient(ActivityTarakonesh.this);
            apiClient.request(true, ApiEndpoints.HISTORY, 1, json,
                    new TarakoneshResponseListener(this, progress,1),
                    new DialogCloser(progress,13),true);

        } catch (JSONException e) {
            progress.dismiss();
        }
    }

    /**
     * Sends only userId and shows no progress dialog; the result goes to ResultCallback with code
     * 19 and failures to ErrorListener with code 8.
     */
    public final void loadUserData() {
        JSONObject json = new JSONObject();

        try {
            json.put("uid", userId);

            ApiClient apiClient = new ApiClient(ActivityTarakonesh.this);
            apiClient.request(true, ApiEndpoints.USER_DATA, 1, json,
                    new ResultCallback(19, this),
                    new ErrorListener(8),
                    true);

        } catch (JSONException e) {
            // A JSON error here is only logged, and nothing is shown to the user.
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        requestHistory();
    }
}
