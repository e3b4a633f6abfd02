/*
 * Moves a payment request list from a network reply to the management screen in two steps,
 * selected by kind. Kind 0 parses the "resp" JSON array into BannerAd objects and posts a kind 1
 * task through runOnUiThread, or posts a DispatchRunnable if parsing fails. Kind 1 dismisses the
 * progress dialog. It then either installs a new RecyclerAdapter for page 1 or appends the rows to
 * the existing adapter for later pages, and afterwards updates the activity's paging fields. The
 * fields are typed as Object so that one class can carry the data of both steps.
 */
package app.quiz.listeners;

import android.widget.Toast;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;

import org.json.JSONArray;

import app.dispatch.DispatchRunnable;
import app.model.PaymentRequestType;
import app.quiz.adapters.RecyclerAdapter;
import app.model.BannerAd;

public final class ManagementUiTask implements Runnable {
    public final int kind;
    public final Object host;
    public final Object data;
    public final Object extra;
    public final int page;

    /**
     * Builds the kind 1 task that kind 0 posts: data is the parsed list and extra is the dialog to
     * close.
     */
    public ManagementUiTask(ActivityManagement host, android.app.ProgressDialog extra, int page, java.util.ArrayList data) {
        this.kind = 1;
        this.host = host;
        this.extra = extra;
        this.page = page;
        this.data = data;
    }

    public ManagementUiTask(int page, int kind, Object extra, Object data, Object host) {
        this.kind = kind;
        this.host = extra;
        this.data = data;
        this.extra = host;
        this.page = page;
    }

    @Override
    public final void run() {
        final Object data = this.data;
        final int page = this.page;
        final Object extra = this.extra;
        final Object host = this.host;
        switch (this.kind) {
            case 0: {
                org.json.JSONObject response = (org.json.JSONObject) data;
                android.app.Dialog dialog = (android.app.Dialog) extra;
                int defaultFilter = ActivityManagement.defaultFilter;
                final ActivityManagement management = (ActivityManagement) host;
                management.getClass();
                try {
                    String listjson = response.optString("resp");
                    java.util.ArrayList<BannerAd> output = new java.util.ArrayList<>();
                    // An absent or empty resp, or one equal to "[]", yields an empty list; that
                    // list still goes to kind 1, so the screen can show its empty state.
                    if (listjson != null && !listjson.isEmpty() && !listjson.equals("[]")) {
                        org.json.JSONArray arr = new JSONArray(listjson);
                        for (int i = 0; i < arr.length(); i++) {
                            org.json.JSONObject o = arr.getJSONObject(i);
                            int ba_id = o.optInt("ba_id");
                            String ba_uid = o.optString("ba_uid");
                            String ba_adminuid = o.optString("ba_adminuid");
                            int ba_price = o.optInt("ba_price");
                            String ba_shomare = o.optString("ba_shomare");
                            String ba_desc = o.optString("ba_desc");
                            String ba_mdate = o.optString("ba_mdate");
                            String ba_shdate = o.optString("ba_shdate");
                            int ba_state = o.optInt("ba_state");
                            String ba_admindesc = o.optString("ba_admindesc");
                            int ba_userseen = o.optInt("ba_userseen");
                            int ba_type = o.optInt("ba_type", 0);
                            // ba_type indexes the list returned by BannerAd.getAll() and defaults
                            // to 0 when it is missing; an index outside that list throws and takes
                            // the error path.
                            PaymentRequestType requestType = (PaymentRequestType) BannerAd.getAll().get(ba_type);
                            String ba_answermdate = o.optString("ba_answermdate");
                            String ba_answershdate = o.optString("ba_answershdate");
                            String username = o.optString("name");
                            String phone = o.optString("phone");
                            output.add(new BannerAd(ba_id, ba_uid, ba_price, ba_shomare, ba_desc, ba_shdate, ba_state, ba_admindesc, requestType, username, phone));
                        }
                    }
                    java.util.ArrayList<BannerAd> finalOutput = output;
                    // The adapter and view changes happen in the kind 1 task, which runOnUiThread
                    // runs on the UI thread.
                    management.runOnUiThread(new ManagementUiTask(management, (android.app.ProgressDialog) dialog, page, finalOutput));
                } catch (Exception e) {
                    e.printStackTrace();
                    management.runOnUiThread(new DispatchRunnable(11, management, dialog));
                }
                break;
            }
            case 1: {
                int defaultFilter = ActivityManagement.defaultFilter;
                final ActivityManagement management_ = (ActivityManagement) host;
                // A finishing activity gets no UI updates, and its paging fields stay as they
                // were.
                if (management_.isFinishing()) {
                    break;
                }
                android.app.ProgressDialog pDialog = (android.app.ProgressDialog) extra;
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                java.util.ArrayList<BannerAd> bannerAds = (java.util.ArrayList<BannerAd>) data;
                // Page 1 replaces the list; an empty first page clears the adapter and shows a
                // toast instead.
                if (page == 1) {
                    if (bannerAds.isEmpty()) {
                        management_.transactionList.setAdapter(null);
                        Toast.makeText(management_, "موردی یافت نشد", Toast.LENGTH_SHORT).show();
                    } else {
                        String userUid = management_.sessionManager.getUserProfile().getId();
                        String groupId = management_.groupId;
                        RecyclerAdapter adapter = new RecyclerAdapter(bannerAds, management_, userUid, management_, groupId);
                        management_.transactionAdapter = adapter;
                        management_.transactionList.setAdapter(adapter);
                    }
                } else {
                    // Later pages append to the stored adapter, and startPosition is the old size:
                    // with 100 rows present and 40 new ones, rows 100 to 139 are reported as
                    // inserted.
                    RecyclerAdapter adapter2 = management_.transactionAdapter;
                    if (adapter2 != null && !bannerAds.isEmpty()) {
                        int startPosition = adapter2.items.size();
                        adapter2.items.addAll(bannerAds);
                        adapter2.notifyItemRangeInserted(startPosition, bannerAds.size());
                    }
                }
                // currentPage and isLoading are updated even when a later page is empty, so the
                // next page request is not blocked.
                management_.currentPage = page;
                management_.isLoading = false;
                // A page shorter than 100 items is the last one
                if (bannerAds.size() < 100) {
                    // A page of 37 items sets isFiltered, while a full page of 100 leaves it as it
                    // was.
                    management_.isFiltered = true;
                }
                break;
            }
            default: {
                // The library's download-result dispatch merged here stays out of the build
                // (ManagementUiTaskLibraryInternals.java); the app uses kinds 0 and 1 only.
                break;
            }
        }
    }
}
