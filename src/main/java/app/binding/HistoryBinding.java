/*
 * Holds the telralor history screen's views and refreshes its list by sending userName as user_id
 * to the history endpoint. HistoryResponseHandler kinds 0 and 1 serve as the two callbacks. Every
 * view field and activity is dereferenced without a check, so all must be set before update()
 * runs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiRequest;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;
import telralor.history.HistoryResponseHandler;

/**
 * Views of the telralor history screen and the loading of its list (the telralors the user made or
 * took part in).
 */
public final class HistoryBinding {
    public static final String HISTORY_URL = "https://telralor-api.example/v9/telralor/get_remaining_khatms.php";

    public HistoryActivity activity;
    public RecyclerView recyclerView;
    public ProgressBar loadingBar;
    public TextInputEditText searchInput;
    public LinearLayout noResultLayout;
    public MaterialTextView noResultText;
    public String userName;

    /** Shows the loading bar and asks the list again; HistoryResponseHandler fills the screen. */
    public void update() {
        // The list stays hidden while loading, and showError makes it visible again.
        loadingBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        JSONObject body = new JSONObject();
        try {
            body.put("user_id", userName);
        } catch (JSONException e) {
            // If the body cannot be built, the spinner is hidden, the error toast is shown, and no
            // request is sent.
            hideLoading();
            showError();
            return;
        }
        new ApiRequest(activity).sendRequest(true, HISTORY_URL, 1, body,
                new HistoryResponseHandler(this, 0), new HistoryResponseHandler(this, 1), true);
    }

    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    public void showError() {
        recyclerView.setVisibility(View.VISIBLE);
        FancyToast.makeStyledToast(activity, "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", 0, 3).show();
    }
}
