/*
 * Shows the user's current and reserved subscription on the subscription screen. Mode 0 is a
 * request error: it shows a toast and placeholder texts. Mode 1 hands the active and pending
 * objects to showSubscriptionInfo. Any other mode falls back to the locally stored plan title.
 */
package app.network.callbacks;

import android.view.View;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivitySubscription;

import org.json.JSONObject;

/** Callback for active and pending subscription information */
public final class SubscriptionStatusCallback
        implements ResponseCallback {

    public final ActivitySubscription subscription;
    public final int mode;

    public SubscriptionStatusCallback(
            ActivitySubscription subscription, int mode) {
        this.mode = mode;
        this.subscription = subscription;
    }

    @Override
    public final void onResponse(Object j) {
        switch (mode) {
            case 0 -> { // status request error
                FancyToast.makeStyledToast(
                                subscription,
                                "خطا در ارتباط با سرور",
                                1,
                                3)
                        .show();
                subscription.activePlanText.setText("اشتراک فعلی: خطا در فراخوانی");
                subscription.remainingDaysText.setText("روزهای باقیمانده: نامشخص");
                subscription.reservedPlanText.setVisibility(View.GONE);
            }
            case 1 -> { // Handle status response
                JSONObject jObj2 = (JSONObject) j;
                try {
                    // Both keys must be objects. If either is missing, the catch shows the stored
                    // plan title, a blank remaining-days line and a hidden reserved line.
                    JSONObject active = jObj2.getJSONObject("active");
                    JSONObject pending = jObj2.getJSONObject("pending");
                    subscription.showSubscriptionInfo(active, pending);
                } catch (Exception e) {
                    subscription.activePlanText.setText(subscription.helper.getPlanTitle());
                    // A single space rather than an empty string.
                    subscription.remainingDaysText.setText(" ");
                    subscription.reservedPlanText.setVisibility(View.GONE);
                }
            }
            // Same fallback as a parse failure, without the toast that mode 0 shows.
            default -> { // status request error
                subscription.activePlanText.setText(subscription.helper.getPlanTitle());
                subscription.remainingDaysText.setText(" ");
                subscription.reservedPlanText.setVisibility(View.GONE);
            }
        }
    }
}
