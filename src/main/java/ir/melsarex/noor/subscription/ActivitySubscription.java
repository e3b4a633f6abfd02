/*
 * Subscription screen. It shows the current and reserved plans and a plan list built with adapter
 * type 13. It verifies a payment when opened with from_payment/authority extras or by a VIEW link
 * whose host is "subscription". Logged-out users see their display name and a click target.
 * Logged-in users get their subscription data from SUBSCRIPTION_URL, and the reply goes to
 * QuranRepository handlers.
 */
package ir.melsarex.noor.subscription;

import api.ApiClient;

import observers.AyahLiveDataObserver;

import ui.ActionClickListener;
import ui.CriticalVersesAdapter;

import config.ApiEndpoints;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

import components.DialogResponseListener;
import components.QuranRepository;

public class ActivitySubscription extends BaseActivity {

    public SessionManager helper;
    public TextView dayOfSub, textView3, txt_reserved;
    public RecyclerView recyclerViewPlans;
    public ArrayList plans;
    public CriticalVersesAdapter planAdapter;
    public static final int defaultValue = 0;


    /**
     * Sends an empty JSON body. The authority reaches only the success observer (code 24), and
     * errors go to QuranRepository code 2.
     */
    public final void verifyPayment(String authority) {
        ApiClient apiClient = new ApiClient(this);
        JSONObject jsonBody = new JSONObject();
        apiClient.request(true, ApiEndpoints.SUBSCRIPTION_URL, 1, jsonBody,
                new AyahLiveDataObserver(24,this,authority), new QuranRepository(this, 2), true);
    }

    public final void handleIntent(Intent intent) {
        // Boolean.parseBoolean treats only "true" (in any letter case) as success, so "1" or a
        // missing value counts as failed. Each payment's status is stored in the private "payment"
        // preferences; for example, authority A1 with success is saved as payment_status_A1 =
        // "success". apply() writes the value asynchronously. A missing or empty authority stores
        // nothing and verifies nothing.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && "subscription".equals(data.getHost())) {
                String authority = data.getQueryParameter("authority");
                String successStr = data.getQueryParameter("success");

                boolean success = Boolean.parseBoolean(successStr);
                if (authority != null && !authority.isEmpty()) {
                    SharedPreferences prefs = getSharedPreferences("payment", MODE_PRIVATE);
                    prefs.edit()
                            .putString("payment_status_" + authority, success ? "success" : "failed")
                            .apply();
                    verifyPayment(authority);
                }
            }
        }
    }

    /**
     * The same dialog goes to both response handlers (codes 0 and 1).
     */
    public final void loadActiveSubscription() {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت اطلاعات ...");
        progress.show();
        JSONObject requestBody = new JSONObject();
        ApiClient apiClient = new ApiClient(this);
        apiClient.request(false, ApiEndpoints.ACTIVE_PLAN_URL, 1, requestBody,
                new DialogResponseListener(this, progress, 0), new DialogResponseListener(this, progress, 1), true);
    }

    public final void refreshSubscription() {
        // The logged-out branch resets the texts, hides the reserved plan and attaches
        // ActionClickListener code 19. The logged-in branch requests the subscription instead.
        if (!helper.isLoggedIn()) {
            dayOfSub.setText(helper.getDisplayName());
            textView3.setText(" ");
            txt_reserved.setVisibility(View.GONE);
            dayOfSub.setOnClickListener(new ActionClickListener(19,this));
        } else {
            ApiClient apiClient = new ApiClient(this);
            JSONObject requestBody = new JSONObject();
            apiClient.request(true, ApiEndpoints.SUBSCRIPTION_URL, 1, requestBody,
                    new QuranRepository(this, 0), new QuranRepository(this, 1), true);
        }
    }

    /**
     * An empty activePlan shows the default plan with unlimited days. If plan_title or
     * remaining_days is missing, the display name is shown instead. The reserved line is shown
     * only when reservedPlan is non-empty and has a plan_title.
     */
    public final void showSubscriptionInfo(JSONObject activePlan, JSONObject reservedPlan) {
        if (activePlan.length() > 0) {
            try {
                dayOfSub.setText("اشتراک فعلی: " + activePlan.getString("plan_title"));
                textView3.setText("روزهای باقیمانده: " + activePlan.getString("remaining_days"));
            } catch (Exception e) {
                dayOfSub.setText(helper.getDisplayName());
                textView3.setText(" ");
            }
        } else {
            dayOfSub.setText("اشتراک فعلی: طرح صلوات");
            textView3.setText("روزهای باقیمانده: نامحدود");
        }
        if (reservedPlan.length() > 0) {
            try {
                txt_reserved.setText("اشتراک رزرو: " + reservedPlan.getString("plan_title"));
                txt_reserved.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                txt_reserved.setVisibility(View.GONE);
            }
        } else {
            txt_reserved.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        dayOfSub = findViewById(R.id.txtActivePlan);
        textView3 = findViewById(R.id.txtRemainingDays);
        txt_reserved = findViewById(R.id.tvReservedPlan);
        helper = new SessionManager(getApplicationContext(), 1);
        recyclerViewPlans = findViewById(R.id.rv_subscription_plans);
        recyclerViewPlans.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        plans = new ArrayList();
        // The activity and items are assigned directly after construction. The adapter reads the
        // same plans list that later replies fill.
        planAdapter = new CriticalVersesAdapter(13);
        planAdapter.activity = this;
        planAdapter.items = plans;
        recyclerViewPlans.setAdapter(planAdapter);
        Intent intent = getIntent();
        boolean fromPayment = intent.getBooleanExtra("from_payment", false);
        String authority = intent.getStringExtra("authority");
        dayOfSub.setText(helper.getDisplayName());
        textView3.setText(" ");
        // When the extras carry an authority, verifyPayment runs here. handleIntent below can call
        // it again if the same intent is also a VIEW link with an authority.
        if (fromPayment && authority != null && !authority.isEmpty()) {
            verifyPayment(authority);
        } else {
            refreshSubscription();
            loadActiveSubscription();
        }
        handleIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only logged-out users refresh on resume. Logged-in users rely on the request sent from
        // onCreate.
        if (!helper.isLoggedIn()) {
            refreshSubscription();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent before the payment link is
        // handled.
        setIntent(intent);
        handleIntent(intent);
    }

}
