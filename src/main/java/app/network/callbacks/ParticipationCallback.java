/*
 * Serves the participation screen as network response handler, activity-result handler and scroll
 * listener, with mode choosing which response onResponse expects. The default mode applies the
 * initial load: headline stats, target segments, config, the user's history, user assets and
 * roadmap tasks. Modes 5 and 6 handle a donor page arriving or failing, and modes 2 and 3 handle
 * the payment-order reply or its network error. Pagination state lives on the activity (isLoading,
 * isEndReached, startIndex, donorList). Scrolling to the bottom and returning from another
 * activity both lead to loadDonors.
 */
package app.network.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.model.UserProfile;
import app.ui.toast.FancyToast;
import com.android.volley.VolleyError;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivityParticipation;
import androidx.activity.result.ActivityResultCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callback for initial loads, payment creation, and donor pagination */
public final class ParticipationCallback
        implements NestedScrollView.OnScrollChangeListener, ResponseCallback, ActivityResultCallback {
    public final ActivityParticipation participation;
    /**
     * Values 2, 3, 5 and 6 select their branches, and anything else is treated as the initial
     * load.
     */
    public final int mode;

    public ParticipationCallback(ActivityParticipation participation, int mode) {
        this.mode = mode;
        this.participation = participation;
    }

    @Override
    public void onResponse(Object j) {
        switch (mode) {
            // Clearing isLoading lets the next scroll to the bottom request the page again.
            // isEndReached is left unchanged.
            case 6 -> { // donors load error
                participation.isLoading = false;
                participation.progressBar.setVisibility(View.GONE);
            }
            case 5 -> { // donors pagination success
                JSONObject res4 = (JSONObject) j;
                // The flag is cleared before parsing, so a malformed page cannot leave pagination
                // stuck in the loading state.
                participation.isLoading = false;
                participation.progressBar.setVisibility(View.GONE);
                try {
                    // A reply without an "error" key counts as an error because of the true
                    // default. Nothing is added and startIndex does not move.
                    if (res4.optBoolean("error", true)) return;
                    // "resp" holds the array as a JSON string, so it is parsed a second time here.
                    JSONArray list =
                            new org.json.JSONArray(res4.getString("resp"));
                    // A short page marks the end. For example, with COUNT 20, a page of 12 rows
                    // stops further loading. A full page of exactly 20 allows one more request,
                    // and an empty reply to that request then sets the end.
                    if (list.length() < participation.COUNT) {
                        participation.isEndReached = true;
                    }

                    List<UserProfile> newItems = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        newItems.add(
                                new UserProfile(
                                        list.getJSONObject(i)));
                    }
                    // Read before addAll so the insert notice covers only the new rows. For
                    // example, 20 existing plus 12 new gives notifyItemRangeInserted(20, 12).
                    int positionStart = participation.donorList.size();
                    participation.donorList.addAll(newItems);
                    participation.donorAdapter.notifyItemRangeInserted(
                            positionStart, newItems.size());

                    // Advances by the rows received. Since onActivityResult resets it together
                    // with donorList, it stays equal to the list size.
                    participation.startIndex += newItems.size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 2 -> { // create payment order (pay)
                JSONObject res3 = (JSONObject) j;
                // Shares the isLoading flag with donor pagination, so a payment reply also
                // unblocks scrolling.
                participation.isLoading = false;
                try {
                    // payment_url wins over error. A reply with neither key shows nothing.
                    if (res3.has("payment_url")) {
                        String url = res3.getString("payment_url");
                        // The inner catch covers failure to start an activity for the URL and
                        // shows a no-browser toast. The outer catch covers reading the reply.
                        try {
                            Intent i =
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            participation.startActivity(i);
                        } catch (Exception e) {
                            FancyToast.makeStyledToast(
                                            participation,
                                            "مرورگری یافت نشد",
                                            0,
                                            3)
                                    .show();
                        }
                    } else if (res3.has("error")) {
                        FancyToast.makeStyledToast(
                                        participation,
                                        res3.getString("error"),
                                        1,
                                        3)
                                .show();
                    }
                } catch (Exception e) {
                    FancyToast.makeStyledToast(
                                    participation,
                                    "خطا در پاسخ سرور",
                                    0,
                                    3)
                            .show();
                }
            }
            case 3 -> { // create payment order (error)
                VolleyError n = (VolleyError) j;
                participation.isLoading = false;
                // Logs the server body only when a response with data exists. The connection toast
                // is shown in every case.
                if (n.networkResponse != null && n.networkResponse.data != null)
                    Log.e("PAYMENT_ERR", new String(n.networkResponse.data));
                FancyToast.makeStyledToast(
                                participation,
                                "خطا در اتصال",
                                0,
                                3)
                        .show();
            }
            default -> { // initial load
                JSONObject res =
                        (JSONObject) j;
                // Defaults passed to updateMyStatus when the user is logged out or user_assets is
                // absent: zero counts and not bani.
                boolean isBani = false;
                int userId = 0;
                int myLantern = 0;

                // All sections share one try, so a failure part way through, such as total_stats
                // lacking "percent", also skips everything after it, including updateMyStatus.
                try {
                    if (res.has("targets")) {
                        participation.segmentsArray = res.getJSONArray("targets");
                        participation.showSegments(participation.segmentsArray);
                        participation.tvBtnViewDetails.setVisibility(View.VISIBLE);
                    }
                    if (res.has("total_stats")) {
                        JSONObject stats = res.getJSONObject("total_stats");
                        int percent = stats.getInt("percent");
                        participation.tvTotalPercent.setText(percent + "%");
                        // Groups thousands, for example 1500000 becomes "1,500,000", using the
                        // default locale's symbols.
                        NumberFormat nf = new DecimalFormat("#,###");
                        long collected = stats.getLong("collected");
                        participation.tvProgressDetails
                                .setText(
                                        "تأمین شده: "
                                                + nf.format(collected)
                                                + " تومان");
                        long needed = stats.getLong("needed");
                        participation.tvTargetAmount
                                .setText(
                                        "هدف این ماه: "
                                                + nf.format(needed)
                                                + " تومان");
                    }
                    if (res.has("config")) {
                        participation.planData = res.getJSONObject("config");
                    }
                    if (res.has("my_history")) {
                        participation.historyArray = res.getJSONArray("my_history");
                    }
                    boolean isLoggedIn = participation.helper.isLoggedIn();
                    if (isLoggedIn && res.has("user_assets")) {
                        JSONObject assets = res.getJSONObject("user_assets");
                        isBani = assets.optBoolean("is_bani", false);
                        myLantern = assets.optInt("total_lanterns", 0);
                        // The value named userId receives the "candles" count and is passed as the
                        // second argument.
                        userId = assets.optInt("candles", 0);
                    }
                    participation.updateMyStatus(myLantern, userId, isLoggedIn, isBani);
                    if (res.has("roadmap_tasks")) {
                        // roadmap_tasks goes into donorsArray, which is separate from the paged
                        // donorList. The roadmap button appears only for a non-empty array.
                        participation.donorsArray = res.getJSONArray("roadmap_tasks");
                        if (participation.donorsArray.length() > 0) {
                            participation.tvBtnRoadmap.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(Object r) {
        // Resets paging before reloading, so the first new page is inserted at position 0 and
        // startIndex starts from 0 again. Reloading before this reset would append to stale rows.
        participation.donorList.clear();
        participation.startIndex = 0;
        participation.isEndReached = false;
        participation.donorAdapter.notifyDataSetChanged();
        participation.loadParticipation();
        participation.loadDonors();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldScrollY) {
        // The bottom is detected by exact equality. For example, content 2400 px tall in a 1800 px
        // view fires at y = 600. The guards stop a second request while one is marked loading, or
        // after the end.
        View view = v.getChildAt(0);
        if (y == view.getMeasuredHeight() - v.getMeasuredHeight()) {
            if (!participation.isLoading && !participation.isEndReached) {
                participation.loadDonors();
            }
        }
    }
}
