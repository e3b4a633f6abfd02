/*
 * Shows a user's account: cash balance, transaction history, pending requests and a payment
 * request action. onCreate resolves groupId (the group_id extra or "0") and userId (the userid
 * extra or the signed-in user). It hides the pay button when viewing someone else, checks the
 * btnTarakonesh toggle and loads the balance. onResume reloads the history each time the screen
 * comes to the front. The history and pending loads send the same body but use different URLs.
 * They differ in TarakoneshDataCallback mode (0 for history, 2 for pending) and in dismiss code.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.CheckedChangeDispatcher;

import app.callbacks.TaggedCallback;

import app.quiz.listeners.TarakoneshDataCallback;
import app.quiz.listeners.TarakoneshClickListener;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MultiTypeSpinnerAdapter;

import app.network.callbacks.DismissDialogListener;
import app.network.ApiRequest;
import app.noor.listeners.ActionDispatcher;
import app.ui.toast.FancyToast;

import base.BaseActivity;

public class ActivityTarakonesh extends BaseActivity {

    public static final int defaultUserType = 0;
    public RecyclerView paymentList;
    public TextView cashText;
    public MaterialButton payButton;
    public PrefsManager prefsManager;
    public String userId;
    public String groupId;
    public ImageView backButton;
    public MaterialButtonToggleGroup typeToggleGroup;
    public MultiTypeSpinnerAdapter paymentAdapter;

    /**
     * Uses groupId to choose the group or personal payment URL, so onCreate must have set it
     * first. The amount and user type are sent as strings, for example 5000 becomes "5000".
     */
    public final void sendPaymentRequest(int amount, int userType, String description, String accountNumber) {
        ProgressDialog progressDialog = new ProgressDialog(ActivityTarakonesh.this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        String url;
        if (!groupId.equals("0"))
            url = ApiUrls.groupPaymentUrl;
        else
            url = ApiUrls.paymentUrl;

        try {
            JSONObject json = new JSONObject();
            json.put("uid", prefsManager.getUserProfile().getUserId());
            json.put("jprice", amount + "");
            json.put("desc", description);
            json.put("type", userType + "");
            json.put("number", accountNumber);
            json.put("groupId", groupId);
            // Mode 1 marks a payment response, unlike mode 0 for history and 2 for pending.
            TarakoneshDataCallback dataCallback=new TarakoneshDataCallback(ActivityTarakonesh.this,progressDialog,1);
            DismissDialogListener dismissDialogListener=new DismissDialogListener(progressDialog, 13);
            new ApiRequest(ActivityTarakonesh.this).sendJsonRequest(true, url, 1, json, dataCallback, dismissDialogListener,false);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(
                    getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }
    }
    /**
     * Sends userId, which may be another user, together with an effective user type and groupId.
     * The result goes to callback mode 2.
     */
    public final void loadPendingRequests(){
        final ProgressDialog progressDialog = new ProgressDialog(ActivityTarakonesh.this);
        progressDialog.setMessage("درحال دریافت...");
        progressDialog.show();
        String url= ApiUrls.pendingRequestsUrl;
        JSONObject json=new JSONObject();
        try {
            json.put("uid",userId);
            // the signed-in user viewing their own account is sent as type 1
            int usertype=prefsManager.getUserProfile().getType();
            // For example, a profile of type 3 sends "1" when viewing its own account and "3" when
            // viewing another user.
            if (prefsManager.getUserProfile().getUserId().equals(userId))
                usertype=1;
            json.put("usertype",usertype+"");
            json.put("groupId",groupId);
            final TarakoneshDataCallback callback0 =new TarakoneshDataCallback(ActivityTarakonesh.this,progressDialog,2);
            final DismissDialogListener dismissDialogListener0 = new DismissDialogListener(progressDialog, 15);
            new ApiRequest(ActivityTarakonesh.this).sendJsonRequest(true,url, 1,json,
                    callback0,
                    dismissDialogListener0,true);
        } catch (JSONException e) {
            // Failing to build the body only closes the dialog; no request is sent and no message
            // is shown.
            progressDialog.dismiss();
        }

    }
    /**
     * Same body and type rule as loadPendingRequests, but it uses the history URL and callback
     * mode 0.
     */
    public final void loadTransactionHistory(){
        final ProgressDialog progressDialog = new ProgressDialog(ActivityTarakonesh.this);
        progressDialog.setMessage("درحال دریافت...");
        progressDialog.show();
        String url= ApiUrls.transactionHistoryUrl;
        JSONObject json=new JSONObject();
        try {
            json.put("uid",userId);
            int usertype=prefsManager.getUserProfile().getType();
            if (prefsManager.getUserProfile().getUserId().equals(userId))
                usertype=1;
            json.put("usertype",usertype+"");
            json.put("groupId",groupId);
            final TarakoneshDataCallback callback0=new TarakoneshDataCallback(ActivityTarakonesh.this,progressDialog,0);
            final DismissDialogListener dismissDialogListener0 = new DismissDialogListener(progressDialog, 14);
            new ApiRequest(ActivityTarakonesh.this).sendJsonRequest(true,url, 1,json,
                    callback0,
                    dismissDialogListener0,true);
        } catch (JSONException e) {
            progressDialog.dismiss();
        }

    }
    /**
     * Shows no progress dialog. The reply goes to a TaggedCallback with code 27, and a
     * body-building failure is only logged.
     */
    public final void loadCashBalance(){
        JSONObject json=new JSONObject();
        try {
            json.put("uid",userId);
            json.put("groupId",groupId);
            new ApiRequest(ActivityTarakonesh.this).sendJsonRequest(true, ApiUrls.cashBalanceUrl, 1,json,
                    new TaggedCallback(27,ActivityTarakonesh.this), new ActionDispatcher(5),true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarakonesh);

        if (getIntent().hasExtra("group_id"))
            groupId =getIntent().getStringExtra("group_id");
        else
            groupId ="0";
        paymentList=findViewById(R.id.recyclerview);
        cashText=findViewById(R.id.tv_cash);
        payButton=findViewById(R.id.btn_pay_request);
        typeToggleGroup=findViewById(R.id.toggleGroupType);
        backButton=findViewById(R.id.btnBack);
        prefsManager=new PrefsManager(getApplicationContext(),1);

        // Falls back to the signed-in user, so userId is never null for the comparisons below.
        userId=getIntent().getStringExtra("userid");
        if (userId==null) userId=prefsManager.getUserProfile().getUserId();
        // The back button is optional in the layout and is wired only if found.
        if (backButton!=null)
            backButton.setOnClickListener(new TarakoneshClickListener(this,0));

        payButton.setOnClickListener(new TarakoneshClickListener(this,1));
        typeToggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(8, this));

        // Only the account owner can request a payment.
        if (!userId.equals(prefsManager.getUserProfile().getUserId())) payButton.setVisibility(View.GONE);

        // The checked listener is added above, so this initial check already notifies dispatcher
        // code 8.
        typeToggleGroup.check(R.id.btnTarakonesh);
        loadCashBalance();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the history loads on the first display and again
        // after each return to this screen.
        loadTransactionHistory();
    }
}
