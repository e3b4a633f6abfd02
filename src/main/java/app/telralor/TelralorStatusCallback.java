/*
 * Fills the status counters from the response and stores the remaining count in the shared
 * TelralorLoader. A success status shows all three counts, and the finished banner appears only
 * when the remaining count is 0 and the session state is 1. A non-success status, a missing key or
 * a non-numeric value leads to the loader's error toast.
 */
package app.telralor;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.TelralorSession;

/**
 * Fills the three telralor counters from a status response and swaps in the finished banner when
 * nothing remains.
 */
public final class TelralorStatusCallback implements ResponseCallback {
    /**
     * Supplies the activity for the banner drawable and the error toast, and receives the
     * remaining count.
     */
    public final TelralorLoader telralorLoader;
    public final MaterialTextView allTelralorText, whileReadText, remainingText, finishedText;
    public final LinearLayout container;

    public TelralorStatusCallback(TelralorLoader telralorLoader, MaterialTextView allTelralorText, MaterialTextView whileReadText, MaterialTextView remainingText, MaterialTextView finishedText, LinearLayout container) {
        this.telralorLoader = telralorLoader;
        this.allTelralorText = allTelralorText;
        this.whileReadText = whileReadText;
        this.remainingText = remainingText;
        this.finishedText = finishedText;
        this.container = container;
    }

    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        TelralorLoader telralorLoader = this.telralorLoader;
        try {
            if (jSONObject.getString("status").equals("success")) {
                // All three counts are read before any text is set, so a missing key throws before
                // a counter changes.
                int i = jSONObject.getInt("all_read_telralor");
                int i2 = jSONObject.getInt("while_read_telralor");
                int i3 = jSONObject.getInt("remaining_read_telralor");
                // Stored before display; both the remaining counter and the banner check read this
                // stored value.
                telralorLoader.remainingTelralor = i3;
                this.allTelralorText.setText(String.valueOf(i));
                this.whileReadText.setText(String.valueOf(i2));
                this.remainingText.setText(String.valueOf(telralorLoader.remainingTelralor));
                // A remaining count of 0 in any state other than 1, such as state 0, leaves the
                // counters visible.
                if (telralorLoader.remainingTelralor == 0 && TelralorSession.getInstance().state == 1) {
                    this.finishedText.setBackground(telralorLoader.activity.getDrawable(R.drawable.background_finish_main));
                    this.finishedText.setText("ختم تمام شد");
                    // GONE removes the counters from the layout so the banner takes their place;
                    // nothing here shows them again.
                    this.container.setVisibility(View.GONE);
                    this.finishedText.setVisibility(View.VISIBLE);
                }
            } else {
                // Only the status value is logged; the response's message is not read.
                Log.e("TAG", "onResponse: " + jSONObject.getString("status"));
                telralorLoader.showError();
            }
        } catch (JSONException e) {
            Log.e("Volley Error", e.toString());
            e.printStackTrace();
            telralorLoader.showError();
        }
    }
}
