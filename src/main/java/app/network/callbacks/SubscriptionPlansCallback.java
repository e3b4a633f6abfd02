/*
 * Handles the plans request for the subscription screen. Mode 0 parses the plans and tips from the
 * reply, replaces the activity's plan list, refreshes its adapter and shows up to four tips in
 * fixed text views. Any other mode treats the call as a failure and shows an error toast. The
 * progress dialog is dismissed on every path.
 */
package app.network.callbacks;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import app.model.Token;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivitySubscription;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callback for activity_subscription plans and tips information */
public final class SubscriptionPlansCallback implements ResponseCallback {
    /**
     * Shown by the caller and dismissed here once the reply is handled.
     */
    public final ProgressDialog pd;
    public final ActivitySubscription subscription;
    public final int mode;

    public SubscriptionPlansCallback(
            ActivitySubscription subscription, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.subscription = subscription;
        this.pd = dialog;
    }

    @Override
    public final void onResponse(Object j) {
        switch (mode) {
            case 0 -> { // Store plans in the activity list and show tips
                JSONObject jObj2 = (JSONObject) j;

                try {
                    // plans loading
                    JSONArray products2 = jObj2.getJSONArray("plans");

                    // Plans are collected in a local list first, so a parse error leaves the
                    // activity's current list untouched.
                    ArrayList<PlanItem> plans = new ArrayList<>();

                    // Every key read here is required. A missing id, image or details aborts the
                    // whole parse.
                    for (int i = 0; i < products2.length(); i++) {
                        JSONObject product = products2.getJSONObject(i);
                        int id = product.getInt("id");
                        String s = product.getString("title");
                        String name = product.getString("desc");
                        int price = product.getInt("price");
                        String unit = product.getString("image");
                        String subscriptionPeriod = product.getString("details");
                        PlanItem plan = new PlanItem();
                        // title goes to text, desc to title and the price to order.
                        plan.text = s;
                        plan.title = name;
                        plan.order = price;
                        plan.id = id;
                        plan.image = unit;
                        plan.details = subscriptionPeriod;
                        plans.add(plan);
                    }

                    // ---- Load Tips ----
                    JSONArray offerStatuses = jObj2.getJSONArray("tips");
                    ArrayList<Token> offers = new ArrayList<>();

                    for (int i = 0; i < offerStatuses.length(); i++) {
                        JSONObject offer = offerStatuses.getJSONObject(i);
                        // id, sort and status must be present with the right types, or the whole
                        // reply fails. The Token is built from message alone.
                        int id = offer.getInt("id");
                        String message = offer.getString("message");
                        int sort = offer.getInt("sort");
                        String status = offer.getString("status");
                        Token token = new Token(message);
                        offers.add(token);
                    }

                    // update adapters and views
                    subscription.plans.clear();
                    subscription.plans.addAll(plans);
                    subscription.planAdapter.notifyDataSetChanged();
                    TextView desc1 = subscription.findViewById(R.id.txt_des1);
                    TextView desc2 = subscription.findViewById(R.id.txt_des2);
                    TextView desc3 = subscription.findViewById(R.id.txt_des3);
                    TextView desc4 = subscription.findViewById(R.id.txt_des4);
                    TextView titleTv = subscription.findViewById(R.id.txtTitle);

                    // Tips map to the four views in order. For example, two tips show desc1 and
                    // desc2 and hide desc3 and desc4. With no tips the title hides as well, and
                    // tips beyond the fourth are not shown.
                    if (!offers.isEmpty()) {
                        desc1.setText(offers.get(0).value);
                        desc1.setVisibility(View.VISIBLE);
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        desc1.setVisibility(View.GONE);
                        titleTv.setVisibility(View.GONE);
                    }

                    if (offers.size() >= 2) {
                        desc2.setText(offers.get(1).value);
                        desc2.setVisibility(View.VISIBLE);
                    } else desc2.setVisibility(View.GONE);

                    if (offers.size() >= 3) {
                        desc3.setText(offers.get(2).value);
                        desc3.setVisibility(View.VISIBLE);
                    } else desc3.setVisibility(View.GONE);

                    if (offers.size() >= 4) {
                        desc4.setText(offers.get(3).value);
                        desc4.setVisibility(View.VISIBLE);
                    } else desc4.setVisibility(View.GONE);

                } catch (Exception e) {
                    // Any failure above, including a missing tips array, ends here with the error
                    // toast.
                    FancyToast.makeStyledToast(
                                    subscription,
                                    "خطا در دریافت اطلاعات",
                                    1,
                                    3)
                            .show();
                }
                // Runs after success and failure alike.
                pd.dismiss();
            }
            default -> {
                pd.dismiss();
                FancyToast.makeStyledToast(
                                subscription,
                                "خطا در دریافت اطلاعات",
                                1,
                                3)
                        .show();
            }
        }
    }
}
