/*
 * Handles the outcome of the range-selection request and reaches the activity through the
 * listener's owner. On a success status it copies the selected start and end into the shared
 * TelralorSession, sets its state to 0 and redraws the activity. A non-success status or malformed
 * JSON shows the load error instead. The error type hides the loading indicator and then shows the
 * same error.
 */
package app.telralor;

import android.util.Log;

import app.callbacks.ActionClickListener;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.TelralorSession;

/**
 * Handles the range-selection request. The listener's owner must be a TelralorClickListener, or the
 * cast throws before any response handling.
 */
public final class RangeResponseCallback implements ResponseCallback {
    // 0: handles the JSON response, otherwise the request error
    public final int type;
    /**
     * Its owner is the TelralorClickListener that built it for the range dialog.
     */
    public final ActionClickListener clickListener;

    public RangeResponseCallback(ActionClickListener clickListener, int type) {
        this.type = type;
        this.clickListener = clickListener;
    }

    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        switch (type) {
            case 0: {
                JSONObject jSONObject = (JSONObject) obj;
                TelralorClickListener onClickListener = (TelralorClickListener) this.clickListener.owner;
                try {
                    if (jSONObject.getString("status").equals("success")) {
                        // The range is written before the state change and the redraw, so
                        // updateViews already sees the new start and end.
                        TelralorSession.getInstance().startRange = jSONObject.getInt("start_selected_range");
                        TelralorSession.getInstance().endRange = jSONObject.getInt("end_selected_range");
                        // State 0 makes the next click in TelralorClickListener open the finish
                        // confirmation instead of the range dialog.
                        TelralorSession.getInstance().state = 0;
                        TelralorActivity activity = onClickListener.activity;
                        activity.updateViews();
                    } else {
                        TelralorActivity.showLoadError(onClickListener.activity);
                        // If the response has no message key, getString throws and the catch below
                        // runs.
                        Log.e("MainActivity", "message: " + jSONObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("MainActivity", e.toString());
                    // A missing status or range key also ends here, leaving the session unchanged.
                    TelralorActivity.showLoadError(onClickListener.activity);
                }
                return;
            }
            default: {
                TelralorClickListener onClickListener = (TelralorClickListener) this.clickListener.owner;
                TelralorActivity activity = onClickListener.activity;
                // The error path hides the loading bar before the error toast.
                activity.hideLoading();
                TelralorActivity.showLoadError(onClickListener.activity);
                return;
            }
        }
    }
}
