/*
 * Shows the current and reserved subscription and a list of plans, and reconciles payment returns.
 * onCreate first shows the cached plan title. It then either verifies a payment authority passed
 * as extras, or requests status and plans. A "subscription" deep link, at launch or through
 * onNewIntent, records the reported result in local preferences and also asks the server for
 * status. Network results go to callback objects that receive this activity.
 */
package ir.melsarex.noor.ui.auth;

import app.listeners.DispatchingClickListener;

import app.network.callbacks.ResponseHandler;
import app.network.callbacks.SubscriptionPlansCallback;
import app.network.callbacks.SubscriptionStatusCallback;

import app.network.ApiRequest;

import api.ApiUrls;

import app.network.callbacks.MultiViewAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

import org.json.JSONObject;

import base.BaseActivity;

public class ActivitySubscription extends BaseActivity {

    public TextView activePlanText, remainingDaysText, reservedPlanText;
    public RecyclerView planList;
    public ArrayList plans;
    public MultiViewAdapter planAdapter;
    public PrefsManager helper;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_subscribe);

        activePlanText = findViewById(R.id.txtActivePlan);
        remainingDaysText = findViewById(R.id.txtRemainingDays);
        reservedPlanText = findViewById(R.id.tvReservedPlan);
        helper = new PrefsManager(getApplicationContext(), 1);

        planList = findViewById(R.id.rv_subscription_plans);
        planList.setLayoutManager(new LinearLayoutManager(this));
        plans = new ArrayList<>();
        // The adapter is built with code 2 and then given this activity and the plans list through
        // its fields, and it is set on the RecyclerView only after both are assigned.
        MultiViewAdapter adapter = new MultiViewAdapter(2);
        adapter.items = this;
        adapter.host = plans;
        planAdapter = adapter;
        planList.setAdapter(adapter);

        Intent intent = getIntent();
        boolean fromPayment = intent.getBooleanExtra("from_payment", false);
        String authority = intent.getStringExtra("authority");

        // The cached plan title is shown at once so the header is not empty while requests are in
        // flight.
        activePlanText.setText(helper.getPlanTitle());
        remainingDaysText.setText(" ");

        // Returning from payment with a non-empty authority only checks that payment. The status
        // and plan requests run only in the other case.
        if (fromPayment && authority != null && !authority.isEmpty()) {
            checkPaymentStatus(authority);
        } else {
            refreshSubscriptionState();
            loadSubscriptionInfo();
        }

        // This runs after either branch, so a deep-link intent can trigger a status check in
        // addition to one started from the extras.
        handlePaymentReturn(intent);
    }

    public final void handlePaymentReturn(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && "subscription".equals(data.getHost())) {
                String authority = data.getQueryParameter("authority");
                // Boolean.parseBoolean accepts only "true", ignoring case, so "1" or a missing
                // parameter counts as failed, unlike ActivityParticipation, which also accepts
                // "1".
                boolean success = Boolean.parseBoolean(data.getQueryParameter("success"));
                if (authority != null && !authority.isEmpty()) {
                    // Example: authority "A1" with success=true stores "success" under
                    // "payment_status_A1" in the private "payment" preferences. A missing or empty
                    // authority stores and checks nothing.
                    SharedPreferences prefs = getSharedPreferences("payment", MODE_PRIVATE);
                    prefs.edit().putString("payment_status_" + authority, success ? "success" : "failed").apply();
                    checkPaymentStatus(authority);
                }
            }
        }
    }

    public final void checkPaymentStatus(String authority) {
        // The authority reaches ResponseHandler, and the request body itself is empty.
        new ApiRequest(this).sendRequest(true, ApiUrls.SUBSCRIPTION_STATUS, 1,
                new JSONObject(), new ResponseHandler(1, this, authority), new SubscriptionStatusCallback(this, 0),
                true);
    }

    public final void loadSubscriptionInfo() {
        // One dialog instance is handed to both the success and the error callback.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("درحال دریافت اطلاعات ...");
        pd.show();

        JSONObject postData = new JSONObject();
        new ApiRequest(this).sendRequest(false, ApiUrls.PLANS,
                1, postData,
                new SubscriptionPlansCallback(this, pd, 0), new SubscriptionPlansCallback(this, pd, 1), true);
    }

    public final void refreshSubscriptionState() {
        if (helper.isLoggedIn()) {
            new ApiRequest(this).sendRequest(true, ApiUrls.SUBSCRIPTION_STATUS, 
                    1, new JSONObject(),
                    new SubscriptionStatusCallback(this, 1), new SubscriptionStatusCallback(this, 2), true);
        } else {
            // When logged out, the screen is drawn from the cached title with no network request,
            // the reserved row is hidden, and tapping the plan text dispatches code 3.
            activePlanText.setText(helper.getPlanTitle());
            remainingDaysText.setText(" ");
            reservedPlanText.setVisibility(View.GONE);
            activePlanText.setOnClickListener(new DispatchingClickListener(3, this));
        }
    }

    public final void showSubscriptionInfo(JSONObject active, JSONObject reserved) {
        // An empty active object shows a fixed default plan with unlimited days. A missing
        // plan_title or remaining_days makes getString throw JSONException and falls back to the
        // cached title.
        if (active.length() > 0) {
            try {
                activePlanText.setText("اشتراک فعلی: " + active.getString("plan_title"));
                remainingDaysText.setText("روزهای باقیمانده: " + active.getString("remaining_days"));
            } catch (Exception e) {
                activePlanText.setText(helper.getPlanTitle());
                remainingDaysText.setText(" ");
            }
        } else {
            activePlanText.setText("اشتراک فعلی: طرح صلوات");
            remainingDaysText.setText("روزهای باقیمانده: نامحدود");
        }

        // The reserved row is visible only when the object is non-empty and has a plan_title.
        if (reserved.length() > 0) {
            try {
                reservedPlanText.setText("اشتراک رزرو: " + reserved.getString("plan_title"));
                reservedPlanText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                reservedPlanText.setVisibility(View.GONE);
            }
        } else {
            reservedPlanText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePaymentReturn(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only logged-out users get a refresh on resume, and it redraws from the cache. The
        // logged-in status request is sent from onCreate.
        if (!helper.isLoggedIn()) {
            refreshSubscriptionState();
        }
    }
}
