/*
 * Handles replies to the management screen's requests, choosing by the kind given at construction.
 * Kind 0 parses a transaction list from the "resp" string into Bookmark items and shows them in
 * the activity's transactionList through a MultiViewAdapter, or clears the list and shows a toast
 * when nothing came back. Kind 1 only closes the progress dialog. Any other kind treats the call
 * as a network error: it clears the activity's isLoading flag and shows an error toast. Every path
 * checks isShowing before it dismisses the shared ProgressDialog.
 */
package app.quiz.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;

import app.model.Bookmark;

import org.json.JSONArray;

public final class ManagementResponseListener implements ResponseCallback {
    public final ActivityManagement management;
    public final int kind;
    public final ProgressDialog dialog;

    public ManagementResponseListener(ActivityManagement management, ProgressDialog dialog, int i) {
        this.kind = i;
        this.management = management;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object param) {
        final ProgressDialog dialog = this.dialog;
        final ActivityManagement management = this.management;
        switch (this.kind) {
            case 0: {
                org.json.JSONObject response = (org.json.JSONObject) param;
                int defaultFilter = ActivityManagement.defaultFilter;
                management.getClass();
                try {
                    try {
                        Log.i("gyuje-fetchBannerData", String.valueOf(response));
                        String listjson = response.optString("resp");
                        Log.i("gyuje-fetchBannerData", String.valueOf(response));
                        // An absent or empty resp, or one equal to "[]", means there are no
                        // transactions: the adapter is removed so that old rows disappear, and the
                        // method returns early.
                        if (listjson == null || listjson.isEmpty() || listjson.equals("[]")) {
                            Log.i("gyuje-fetchBannerData", "myqlist == null");
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            management.transactionList.setAdapter(null);
                            Toast.makeText(management, "تراکنشی یافت نشد", Toast.LENGTH_SHORT).show();
                            if (management.isFinishing() || !dialog.isShowing()) {
                                return;
                            }
                            dialog.dismiss();
                            return;
                        }
                        // A malformed resp string or entry throws here and is caught below, which
                        // leaves the previous adapter in place.
                        org.json.JSONArray arr = new JSONArray(listjson);
                        java.util.ArrayList<Bookmark> myqlist = new java.util.ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            org.json.JSONObject o = arr.getJSONObject(i);
                            java.util.ArrayList<String> itemss = new java.util.ArrayList<>();
                            String es_uid = o.optString("es_uid");
                            itemss.add(es_uid);
                            int es_id = o.optInt("es_id");
                            String es_adminid = o.optString("es_adminid");
                            int es_price = o.optInt("es_price");
                            String es_mdate = o.optString("es_mdate");
                            String es_shdate = o.optString("es_shdate");
                            int es_jayezeid = o.optInt("es_jayezeid");
                            String es_desc = o.optString("es_desc");
                            int es_type = o.optInt("es_type");
                            int es_qid = o.optInt("es_qid");
                            int es_add_reduce = o.optInt("es_add_reduce");
                            // Each Bookmark is built from the price, the add_reduce flag, the
                            // shdate string and the description, in that order.
                            Bookmark item = new Bookmark(es_price, es_add_reduce, es_shdate, es_desc);
                            myqlist.add(item);
                        }
                        app.network.callbacks.MultiViewAdapter littleAdapter = new app.network.callbacks.MultiViewAdapter((android.content.Context) management, myqlist);
                        management.transactionList.setAdapter(littleAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (management.isFinishing() || !dialog.isShowing()) {
                        return;
                    }
                    dialog.dismiss();
                } finally {
                    if (!management.isFinishing()) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 1: {
                int defaultFilter = ActivityManagement.defaultFilter;
                if (!management.isFinishing()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            default: {
                // Resetting isLoading lets the screen send another request after a failure.
                management.isLoading = false;
                if (!management.isFinishing() && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(management, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
