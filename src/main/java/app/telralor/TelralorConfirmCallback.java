/*
 * Handles the outcome of the finish-confirmation request. A success status sets the session state
 * to 1 and redraws the activity. Any other status changes nothing, and malformed JSON is only
 * logged. The error type hides the loading indicator and shows the load error.
 */
package app.telralor;

import android.util.Log;

import app.ui.adapters.MenuClickHandler;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.TelralorSession;

/**
 * Handles the finish-confirmation request. The handler's holder must be a TelralorClickListener, or
 * the cast throws.
 */
public final class TelralorConfirmCallback implements ResponseCallback {
    // 0: handles the JSON response, otherwise the request error
    public final int type;
    public final MenuClickHandler menuClickHandler;

    public TelralorConfirmCallback(MenuClickHandler menuClickHandler, int type) {
        this.type = type;
        this.menuClickHandler = menuClickHandler;
    }

    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        switch (type) {
            case 0: {
                JSONObject jSONObject = (JSONObject) obj;
                try {
                    if (jSONObject.getString("status").equals("success")) {
                        // State 1 lets TelralorClickListener offer a new selection, and lets
                        // TelralorStatusCallback show the finished banner once nothing remains.
                        TelralorSession.getInstance().state = 1;
                        TelralorActivity activity = ((TelralorClickListener) this.menuClickHandler.holder).activity;
                        activity.updateViews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("MainActivity", e.toString());
                }
                return;
            }
            default: {
                TelralorClickListener clickListener = (TelralorClickListener) this.menuClickHandler.holder;
                TelralorActivity activity = clickListener.activity;
                // Loading is hidden before the error toast, matching the range request's error
                // path.
                activity.hideLoading();
                TelralorActivity.showLoadError(clickListener.activity);
                return;
            }
        }
    }
}
