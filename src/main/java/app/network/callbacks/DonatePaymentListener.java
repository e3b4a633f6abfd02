/*
 * Drives the donation payment round trip. onResponse in mode 1 takes the server's reply, stores
 * its authority in the private "payment" preferences and opens payment_url through the activity's
 * paymentLauncher; any other mode shows the failure as a toast. When the payment page returns,
 * onActivityResult reads that stored authority back and restarts the donate screen with it, so the
 * save in onResponse has to happen before the launch.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivityDonate;

import org.json.JSONObject;

/**
 * Mode 1 handles a successful payment-start reply. Every other mode treats the response as an
 * VolleyError and shows it.
 */
public final class DonatePaymentListener implements ActivityResultCallback<ActivityResult>, ResponseCallback {

    // --------- فیلدها ----------
    public final ActivityDonate activity;
    public final int mode;

    public DonatePaymentListener(ActivityDonate activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    // Back from the payment page: reopen the donate screen with the saved authority
    @Override
    public void onActivityResult(ActivityResult result) {
        // A fresh ActivityDonate is started and the current one finished, so the donate screen
        // comes back marked with from_payment set to true.
        Intent intent = new Intent(activity, ActivityDonate.class);
        intent.putExtra("from_payment", true);

        SharedPreferences prefs = activity.getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Falls back to an empty string when no authority was saved, for example if the payment
        // reply never reached mode 1.
        String authority = prefs.getString("authority", "");
        intent.putExtra("authority", authority);

        activity.startActivity(intent);
        activity.finish();
    }

    // ---------- متدهای اصلی ----------
    @Override
    public void onResponse(Object response) {
        // Java matches cases by value, not by order, so mode 1 still reaches its case although
        // default is written first.
        switch (mode) {
            default:
                // The response must be a VolleyError here. A null message falls back to a fixed text.
                Throwable error = (com.android.volley.VolleyError) response;
                // مدیریت خطا
                FancyToast.makeStyledToast(activity, "\u062e\u0637\u0627 \u062f\u0631 \u0634\u0631\u0648\u0639 \u067e\u0631\u062f\u0627\u062e\u062a: " +
                                (error.getMessage() != null ? error.getMessage() : "\u062e\u0637\u0627\u06cc \u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647"),
                        1, 3).show();
                return;

            case 1:
                // The cast sits outside the try, so a reply that is not a JSONObject is not caught
                // by the toast handler below.
                JSONObject result = (JSONObject) response;
                try {
                    // A missing payment_url or authority key throws and is caught below, showing a
                    // fixed error toast instead of opening the browser.
                    String paymentUrl = result.getString("payment_url");
                    String authority = result.getString("authority");

                    activity.getSharedPreferences("payment", Context.MODE_PRIVATE)
                            .edit()
                            .putString("authority", authority)
                            .apply();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl));
                    activity.paymentLauncher.launch(browserIntent);

                } catch (Exception e) {
                    FancyToast.makeStyledToast(activity, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a URL \u067e\u0631\u062f\u0627\u062e\u062a",
                            1, 3).show();
                }
                return;
        }
    }
}
