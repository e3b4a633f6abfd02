/*
 * Handles clicks on the plan details screen. Mode 0 sends a JSON payment-start request with the
 * plan id and price and hands the reply to PlanDetailsResponseListener mode 1, which opens the
 * payment page; any other mode shows a details dialog with a close button.
 */
package app.network.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import app.listeners.DialogCloseListener;
import app.network.ApiRequest;
import app.ui.toast.FancyToast;
import viewutils.ErrorListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.auth.PlanDetailsActivity;

import org.json.JSONObject;

public final class PlanDetailsClickListener implements View.OnClickListener {

    // --------- فیلدها ----------
    public final PlanDetailsActivity activity;
    public final int mode;

    public PlanDetailsClickListener(PlanDetailsActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:{
                JSONObject body = new JSONObject();
                // If building the body fails, a fixed error toast is shown and no request is sent.
                try {
                    body.put("plan_id", activity.planId);
                    body.put("amount",  activity.planPrice);
                } catch (Exception e) {
                    FancyToast.makeStyledToast(activity, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u06cc\u062c\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u067e\u0631\u062f\u0627\u062e\u062a",
                            1, 3).show();
                    return;
                }

                ApiRequest request = new ApiRequest(activity);

                // Failures go to an ErrorListener in mode 3 rather than back to this class.
                request.sendJsonRequest(
                        true,
                        "https://quran-app.example/api/v9/trygoto_pay_new.php",
                        1,
                        body,
                        new PlanDetailsResponseListener(activity,1),
                        new ErrorListener(3),
                        true
                );
            return;}

            default:{
                // A new dialog is inflated on each tap, and its close button is bound to this
                // dialog through DialogCloseListener mode 8 before it is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View layoutInflater = activity.getLayoutInflater().inflate(R.layout.cu_dialog_plan_details, null);

                Button btn_close = layoutInflater.findViewById(R.id.btn_close);

                builder.setView(layoutInflater);

                AlertDialog dialog = builder.create();
                btn_close.setOnClickListener(new DialogCloseListener(dialog, 8));
                dialog.show();
                return;
            }
        }
    }
}
