/*
 * Completes the admin screen's local title search. It keeps the lists that SearchEditorListener
 * mode 0 filtered from SessionStore. When the remaining-khatms request answers, it adds one server
 * value per returned item and builds a new TelralorListAdapter on the admin RecyclerView. A
 * non-success status, or any exception while parsing or building the adapter, shows the error
 * toast. Every path ends by hiding the progress.
 */
package app.telralor;

import app.core.ActivityActionHelper;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TelralorSearchResponseHandler implements ResponseCallback {
    public final ActivityActionHelper holder;
    public final ArrayList titles;
    public final ArrayList subtitles;
    public final ArrayList urls;
    public final ArrayList types;
    public final ArrayList ids;
    public final ArrayList descriptions;
    public final ArrayList ranges;
    public final ArrayList statuses;
    public final ArrayList states;
    public final ArrayList readCounts;
    public final ArrayList adminFlags;
    public final ArrayList totals;
    public final ArrayList remainings;

    /**
     * SearchEditorListener mode 0 passes its lists in this order. So statuses holds the store's
     * admins values, readCounts its completedCounts values and adminFlags its userStatuses values.
     */
    public TelralorSearchResponseHandler(ActivityActionHelper holder, ArrayList titles, ArrayList subtitles, ArrayList urls, ArrayList types, ArrayList ids, ArrayList descriptions, ArrayList ranges, ArrayList statuses, ArrayList states, ArrayList readCounts, ArrayList adminFlags, ArrayList totals, ArrayList remainings) {
        this.holder = holder;
        this.titles = titles;
        this.subtitles = subtitles;
        this.urls = urls;
        this.types = types;
        this.ids = ids;
        this.descriptions = descriptions;
        this.ranges = ranges;
        this.statuses = statuses;
        this.states = states;
        this.readCounts = readCounts;
        this.adminFlags = adminFlags;
        this.totals = totals;
        this.remainings = remainings;
    }

    @Override
    public final void onResponse(Object response1) {
        // These locals are the same list objects the constructor received.
        ArrayList titles = this.titles;
        ArrayList subtitles = this.subtitles;
        ArrayList urls = this.urls;
        ArrayList types = this.types;
        ArrayList ids = this.ids;
        ArrayList descriptions = this.descriptions;
        ArrayList ranges = this.ranges;
        ArrayList statuses = this.statuses;
        ArrayList states = this.states;
        ArrayList readCounts = this.readCounts;
        ArrayList adminFlags = this.adminFlags;
        ArrayList totals = this.totals;
        ArrayList remainings = this.remainings;
        // These casts run before the try, so a wrong response or view type throws outside the
        // catch.
        JSONObject response = (JSONObject)response1;
        ActivityActionHelper controller = this.holder;
        AdminActivity activity = (AdminActivity)controller.owner;
        RecyclerView recycler = (RecyclerView)controller.secondary;
        try {
            // A missing status key throws JSONException and lands in the catch below.
            if (response.getString("status").equals("success")) {
                ArrayList remainingReads = new ArrayList();
                JSONArray data = response.getJSONArray("data");

                // Every item must carry an integer "remaining_read_telralor". A single bad item ends
                // in the catch, and no adapter is set.
                for(int i = 0; i < data.length(); ++i) {
                    JSONObject object = data.getJSONObject(i);
                    // remainingReads gets one entry per item in data, in the response's order.
                    remainingReads.add(object.getInt("remaining_read_telralor"));
                }

                // The filtered lists go in constructor order, followed by the recycler, the status
                // text view and remainingReads.
                TelralorListAdapter adapter = new TelralorListAdapter(
                        (AdminActivity)controller.owner,
                        titles, subtitles, urls, types, ids, descriptions,
                        ranges, statuses, states, readCounts, adminFlags, totals,
                        remainings, (RecyclerView)controller.secondary,
                        (MaterialTextView)controller.state,
                        remainingReads
                );
                recycler.setAdapter(adapter);
                recycler.setLayoutManager(new LinearLayoutManager(activity));
                adapter.notifyDataSetChanged();
                controller.hideProgress();
            } else {
                // Only the status value is logged before the toast.
                Log.e("ContentValues", response.getString("status"));
                controller.showErrorToast();
                controller.hideProgress();
            }
        } catch (Exception e) {
            FancyToast.makeStyledToast(activity, "پاسخ نامعتبر", 0, 3).show();
            controller.showErrorToast();
            controller.hideProgress();
        }
    }
}
