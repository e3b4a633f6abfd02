package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import app.listeners.SessionStore;
import app.network.ApiRequest;
import app.telralor.TelralorListResponseHandler;
import app.ui.toast.FancyToast;
import ui.globalkhatm.GlobalResponseHandler;

/**
 * Loads the telralor list of the admin screen (kind 3) or of the global screen (kind 4).
 * The views are given by the screen: admin: extra = progress bar, secondary = list, store = search
 * field, state = empty text; global: extra = search field, secondary = empty text, store = progress
 * bar, state = list. data is the user id.
 */
public final class ActivityActionHelper {
    /** The admin list: the telralors of the user with their remaining counts. */
    public static final String ADMIN_LIST_URL = "https://telralor-api.example/v9/telralor/get_remaining_khatms.php";

    public final int kind;
    public Activity owner;
    public Object extra;
    public Object secondary;
    public Object store;
    public Object state;
    public Object data;

    public ActivityActionHelper(int kind) {
        this.kind = kind;
    }

    public void showErrorToast() {
        FancyToast.makeStyledToast(owner, "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", 0, 3).show();
    }

    public void hideProgress() {
        switch (kind) {
            case 3:
                ((ProgressBar) extra).setVisibility(View.GONE);
                return;
            default:
                ((ProgressBar) store).setVisibility(View.GONE);
                ((RecyclerView) state).setVisibility(View.VISIBLE);
        }
    }

    /** Loads the list of the screen again (pull to refresh). */
    public void reload() {
        if (kind == 3) {
            sendUserUpdate();
        } else {
            refreshData();
        }
    }

    /** Admin screen: reloads the user's telralors. */
    public void sendUserUpdate() {
        ((ProgressBar) extra).setVisibility(View.VISIBLE);
        TextInputEditText input = (TextInputEditText) store;
        input.setText("");
        input.clearFocus();
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", (String) data);
        } catch (JSONException exception) {
            Log.e("ContentValues", "1");
            showErrorToast();
        }
        new ApiRequest(owner).sendRequest(true, ADMIN_LIST_URL, 1, body,
                new TelralorListResponseHandler(this, 0), new TelralorListResponseHandler(this, 1), true);
    }

    /** Global screen: reloads the telralors open to everyone. */
    public void refreshData() {
        ((ProgressBar) store).setVisibility(View.VISIBLE);
        ((RecyclerView) state).setVisibility(View.GONE);
        ((MaterialTextView) secondary).setVisibility(View.GONE);
        TextInputEditText input = (TextInputEditText) extra;
        input.setText("");
        input.clearFocus();
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", (String) data);
        } catch (JSONException exception) {
            hideProgress();
            showErrorToast();
        }
        new ApiRequest(owner).sendRequest(true, ApiUrls.TELRALOR_GLOBAL_LIST, 1, body,
                new GlobalResponseHandler(this, 0), new GlobalResponseHandler(this, 1), true);
    }

    /** Asks the read counts of the telralors now in SessionStore. */
    public void syncTelralorIds() {
        JSONObject body = new JSONObject();
        JSONArray telralorIds = new JSONArray();
        try {
            for (Object id : SessionStore.getInstance().ids) {
                telralorIds.put(((Integer) id).intValue());
            }
            body.put("id_telralor_list", telralorIds);
        } catch (JSONException exception) {
            showErrorToast();
            hideProgress();
        }
        new ApiRequest(owner).sendRequest(true, ApiUrls.TELRALOR_LIST_BY_IDS, 1, body,
                new GlobalResponseHandler(this, 4), new GlobalResponseHandler(this, 5), true);
        hideProgress();
    }
}
