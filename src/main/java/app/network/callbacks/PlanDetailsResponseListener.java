/*
 * Handles replies and payment returns for the plan details screen. Mode 1 reads payment_url and
 * authority, saves the authority and plan id in the private "payment" preferences and opens the
 * page through gameLauncher; any other mode reads a tips array and fills up to four description
 * lines. onActivityResult later reads the saved authority back, opens ActivitySubscription with
 * from_payment set and finishes the current screen.
 */
package app.network.callbacks;

import app.model.Token;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivitySubscription;
import ir.melsarex.noor.ui.auth.PlanDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlanDetailsResponseListener implements ActivityResultCallback<ActivityResult>, ResponseCallback {

    // --------- فیلدها ----------
    public final PlanDetailsActivity activity;
    public final int mode;

    public PlanDetailsResponseListener(PlanDetailsActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    // Back from the payment page: open the subscription screen with the saved authority
    @Override
    public void onActivityResult(ActivityResult result) {
        Intent i = new Intent(activity, ActivitySubscription.class);
        i.putExtra("from_payment", true);
        // The authority falls back to an empty string if mode 1 never stored one.
        i.putExtra("authority", activity.getSharedPreferences("payment", Context.MODE_PRIVATE).getString("authority", ""));
        activity.startActivity(i);
        activity.finish();
    }

    // ---------- متدهای اصلی ----------
    @Override
    public void onResponse(Object response) {
        // Cases match by value, so mode 1 reaches its case even though default comes first.
        switch (mode) {
            default:
                JSONObject tipsJson = (JSONObject) response;
                try {
                    JSONArray tips = tipsJson.getJSONArray("tips");

                    List<Token> list = new ArrayList<>();
                    // Only each tip's message is kept; id, sort and status are read but not
                    // stored, so a tip lacking any of them throws and ends the parse.
                    for (int i = 0; i < tips.length(); i++) {
                        JSONObject t = tips.getJSONObject(i);
                        t.getInt("id");
                        String msg = t.getString("message");
                        t.getInt("sort");
                        t.getString("status");
                        list.add(new Token(msg));
                    }

                    // Views are looked up only after the whole array parsed, so a parse error
                    // leaves every line as it was.
                    TextView txt1 = activity.findViewById(R.id.txt_des1);
                    TextView txt2 = activity.findViewById(R.id.txt_des2);
                    TextView txt3 = activity.findViewById(R.id.txt_des3);
                    TextView txt4 = activity.findViewById(R.id.txt_des4);
                    TextView txtTitle = activity.findViewById(R.id.txtTitle);

                    // The title shows only when at least one tip exists. Example: two tips fill
                    // txt_des1 and txt_des2 and hide the other two; tips past the fourth are not
                    // shown.
                    if (!list.isEmpty()) {
                        txt1.setText(list.get(0).value);
                        txt1.setVisibility(View.VISIBLE);

                        txtTitle.setVisibility(View.VISIBLE);
                    } else {
                        txt1.setVisibility(View.GONE);
                        txtTitle.setVisibility(View.GONE);
                    }

                    if (list.size() >= 2) {
                        txt2.setText(list.get(1).value);
                        txt2.setVisibility(View.VISIBLE);
                    } else txt2.setVisibility(View.GONE);

                    if (list.size() >= 3) {
                        txt3.setText(list.get(2).value);
                        txt3.setVisibility(View.VISIBLE);
                    } else txt3.setVisibility(View.GONE);

                    if (list.size() >= 4) {
                        txt4.setText(list.get(3).value);
                        txt4.setVisibility(View.VISIBLE);
                    } else txt4.setVisibility(View.GONE);

                } catch (Exception ignored) {
                }
                return;

            case 1:
                // The cast is outside the try, so a non-JSONObject reply is not caught here; a
                // missing key is caught and ignored without telling the user.
                JSONObject res = (JSONObject) response;

                try {
                    String url = res.getString("payment_url");
                    String authority = res.getString("authority");

                    // Saved before leaving for the payment page, because onActivityResult later reads this
                    // authority back from the same "payment" preferences.
                    activity.getSharedPreferences("payment", Context.MODE_PRIVATE)
                            .edit()
                            .putString("authority", authority)
                            .putInt("plan_id", activity.planId)
                            .apply();

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.gameLauncher.launch(browserIntent);

                } catch (Exception ignored) {
                }
                return;
        }
    }
}
