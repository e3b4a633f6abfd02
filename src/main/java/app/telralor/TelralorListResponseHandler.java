/*
 * Turns the admin list response into the shared SessionStore cache and a new TelralorListAdapter
 * on the admin RecyclerView. On a success status, the data array is read item by item into
 * parallel lists, which replace the store's lists only after every item has parsed.
 * SearchEditorListener mode 0 later filters these store lists by index, so their alignment matters
 * there. The adapter receives the activity, the recycler, the status text and the per-item
 * remaining values. The failure modes only hide the progress and show a toast.
 */
package app.telralor;

import app.core.ActivityActionHelper;

import app.listeners.SessionStore;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the admin telralor list request. Mode 0 parses a success response, and modes 1 and 2
 * handle failures. Every path hides the progress, and modes 1 and 2 also show the error toast.
 */
public final class TelralorListResponseHandler implements ResponseCallback {
    public final int mode;
    /**
     * Through this helper, state is the MaterialTextView, secondary is the RecyclerView and owner
     * is the AdminActivity.
     */
    public final ActivityActionHelper holder;

    public TelralorListResponseHandler(ActivityActionHelper controller, int id) {
        this.mode = id;
        this.holder = controller;
    }

    @Override
    public final void onResponse(Object response1) {
        switch (this.mode) {
            case 0: {
                // The cast sits outside the try, so a response that is not a JSONObject throws
                // ClassCastException, which the catch does not handle.
                JSONObject response = (JSONObject) response1;
                ActivityActionHelper controller = this.holder;
                AdminActivity activity = (AdminActivity) controller.owner;
                try {
                    // A non-success status only logs and hides the progress, with no toast. A
                    // missing status or message key throws JSONException and goes to the catch
                    // instead.
                    if (!response.getString("status").equals("success")) {
                        Log.e("Error", response.getString("message"));
                        controller.hideProgress();
                        return;
                    }
                    // A missing data key throws here, before the reset, so the store keeps its
                    // earlier lists.
                    JSONArray data = response.getJSONArray("data");
                    // The reset comes before the loop, so a JSONException inside the loop leaves
                    // the store as the reset left it.
                    SessionStore.reset();
                    MaterialTextView textResult = (MaterialTextView) controller.state;
                    RecyclerView recycler = (RecyclerView) controller.secondary;
                    int countItems = data.length();
                    // An empty array is a valid answer: it shows the no-telralor message, not the
                    // error toast.
                    if (countItems == 0) {
                        recycler.setVisibility(View.INVISIBLE);
                        textResult.setText("ختمی ساخته نشده");
                        textResult.setVisibility(View.VISIBLE);
                        controller.hideProgress();
                        return;
                    }
                    recycler.setVisibility(View.VISIBLE);
                    textResult.setVisibility(View.GONE);
                    ArrayList ids = new ArrayList();
                    ArrayList names = new ArrayList();
                    ArrayList types = new ArrayList();
                    ArrayList sortKeys = new ArrayList();
                    ArrayList descriptions = new ArrayList();
                    ArrayList protectionFlags = new ArrayList();
                    ArrayList labels = new ArrayList();
                    ArrayList completedCounts = new ArrayList();
                    ArrayList fullReadingFlags = new ArrayList();
                    ArrayList startRanges = new ArrayList();
                    ArrayList endRanges = new ArrayList();
                    ArrayList retryFlags = new ArrayList();
                    ArrayList states = new ArrayList();
                    ArrayList adminTypes = new ArrayList();
                    ArrayList remaining = new ArrayList();
                    // Every item needs all thirteen keys read below. getInt throws JSONException
                    // for a missing or non-numeric value, which ends the whole parse.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        descriptions.add(object.getString("desc"));
                        ids.add(object.getInt("id"));
                        names.add(object.getString("title"));
                        sortKeys.add(object.getInt("type"));
                        types.add(object.getInt("range"));
                        // The remaining keys map as follows: startRanges holds type_telralorKol,
                        // endRanges holds type_telralorSore, fullReadingFlags holds status_user,
                        // protectionFlags holds admin and retryFlags holds get_telralor_again.
                        startRanges.add(object.getInt("type_telralorKol"));
                        endRanges.add(object.getInt("type_telralorSore"));
                        fullReadingFlags.add(object.getInt("status_user"));
                        protectionFlags.add(object.getInt("admin"));
                        retryFlags.add(object.getInt("get_telralor_again"));
                        states.add(object.getInt("state"));
                        adminTypes.add(object.getInt("type_admin"));
                        remaining.add(object.getInt("remaining"));
                    }
                    // The store lists are replaced only after the full loop, so index i of each
                    // one refers to the same telralor. Local names differ from the keys: sortKeys
                    // holds "type" and becomes types, and types holds "range" and becomes ranges.
                    SessionStore.getInstance().admins = protectionFlags;
                    SessionStore.getInstance().descriptions = descriptions;
                    SessionStore.getInstance().ids = ids;
                    SessionStore.getInstance().titles = names;
                    SessionStore.getInstance().types = sortKeys;
                    SessionStore.getInstance().ranges = types;
                    SessionStore.getInstance().setTelralorKolTypes(startRanges);
                    SessionStore.getInstance().setTelralorSoreTypes(endRanges);
                    SessionStore.getInstance().userStatuses = fullReadingFlags;
                    SessionStore.getInstance().readCounts = labels;
                    SessionStore.getInstance().completedCounts = completedCounts;
                    SessionStore.getInstance().getAgainFlags = retryFlags;
                    SessionStore.getInstance().states = states;
                    SessionStore.getInstance().adminTypes = adminTypes;
                    SessionStore.getInstance().setTelralorSoreTypes(endRanges);
                    // The remaining values reach only the adapter and are not kept in
                    // SessionStore.
                    TelralorListAdapter adapter = new TelralorListAdapter();
                    adapter.activity = activity;
                    adapter.recyclerView = recycler;
                    adapter.headerView = textResult;
                    adapter.remainders = remaining;
                    // The adapter is attached before the layout manager, and the progress is
                    // hidden only after notifyDataSetChanged.
                    recycler.setAdapter(adapter);
                    recycler.setLayoutManager(new LinearLayoutManager(activity));
                    adapter.notifyDataSetChanged();
                    controller.hideProgress();
                    return;
                } catch (JSONException e) {
                    // Any missing key or wrong type in the response ends here: the error is
                    // logged, the progress is hidden and the error toast is shown.
                    e.printStackTrace();
                    Log.e("JSON Error", e.toString());
                    controller.hideProgress();
                    Log.e("ContentValues", "2");
                    controller.showErrorToast();
                    return;
                }
            }
            case 1: {
                // The cast throws ClassCastException for any other object, and its value is not
                // read further.
                VolleyError vError = (VolleyError) response1;
                ActivityActionHelper controller = this.holder;
                controller.hideProgress();
                Log.e("ContentValues", "3");
                controller.showErrorToast();
                return;
            }
            case 2:
            // Mode 2 and any unknown mode show the toast before hiding the progress, the reverse
            // of mode 1.
            default: {
                VolleyError vError = (VolleyError) response1;
                ActivityActionHelper controller = this.holder;
                controller.showErrorToast();
                controller.hideProgress();
                return;
            }
        }
    }
}
