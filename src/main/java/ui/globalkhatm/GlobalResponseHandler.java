/*
 * Handles one kind of network reply, chosen by the type code fixed at construction. Codes 0 and 2
 * parse a success payload of items into parallel lists, store them in SessionStore and then call
 * owner.syncTelralorIds. Code 4 parses per-item read counts and installs a new GlobalListAdapter
 * on the owner's RecyclerView. Codes 1, 3 and every other value treat the reply as a VolleyError,
 * hide the progress indicator and show an error toast. The adapter indexes SessionStore lists by
 * the same positions as the read counts, so the item lists must be stored before a code-4 reply
 * arrives.
 */
package ui.globalkhatm;

import app.core.ActivityActionHelper;

import app.listeners.SessionStore;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GlobalResponseHandler مسئول تحلیل پاسخ‌های شبکه‌ای مربوط به بخش ختم‌های جمعی است.
 * بر اساس پارامتر type، پاسخ مناسب را تفکیک کرده و داده‌ها را در مخزن SessionStore ذخیره می‌کند.
 */
public final class GlobalResponseHandler implements ResponseCallback {

    /**
     * Decides both the branch taken and the runtime type expected: JSONObject for 0, 2 and 4,
     * VolleyError otherwise. A mismatched object throws ClassCastException in onResponse.
     */
    public final int type;
    public final ActivityActionHelper owner;

    public GlobalResponseHandler(ActivityActionHelper owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {

        switch (type) {

            // ---------------- Global Telralor Response ----------------

            case 0:
                handleGlobalTelralor((JSONObject) response);
                break;

            case 1: {
                VolleyError error = (VolleyError) response;
                owner.hideProgress();
                owner.showErrorToast();
                break;
            }

            // ---------------- Global Telralor Response (with noResult) ----------------

            case 2:
                handleUserTelralor((JSONObject) response);
                break;

            case 3: {
                VolleyError error = (VolleyError) response;
                owner.hideProgress();
                owner.showErrorToast();
                break;
            }

            // ---------------- Telavat (read counts) ----------------

            case 4:
                handleReadCounts((JSONObject) response);
                break;

            // Codes 1 and 3 above behave exactly like this fallback.
            default: {
                VolleyError error = (VolleyError) response;
                owner.hideProgress();
                owner.showErrorToast();
            }
        }
    }

    // =====================================================================
    // Handler for Global Telralor (type = 0)
    // =====================================================================

    private void handleGlobalTelralor(JSONObject response) {

        try {

            // A non-success status returns before SessionStore.reset(), so previously stored items
            // stay. A missing message key throws JSONException into the catch below.
            if (!response.getString("status").equals("success")) {
                owner.hideProgress();
                Log.e("Error", response.getString("message"));
                Log.i("Response Debug", response.toString());
                owner.showErrorToast();
                return;
            }

            ArrayList<Integer> id = new ArrayList<>();
            ArrayList<String> title = new ArrayList<>();
            ArrayList<Integer> totalCount = new ArrayList<>();
            ArrayList<Integer> unitType = new ArrayList<>();
            ArrayList<String> desc = new ArrayList<>();
            ArrayList<Integer> telralorKolType = new ArrayList<>();
            ArrayList<Integer> telralorSoreType = new ArrayList<>();
            ArrayList<Integer> telralorAgain = new ArrayList<>();
            ArrayList<Integer> adminType = new ArrayList<>();
            ArrayList<Integer> state = new ArrayList<>();

            ArrayList<Integer> zero1 = new ArrayList<>();
            ArrayList<Integer> zero2 = new ArrayList<>();
            ArrayList<Integer> zero3 = new ArrayList<>();
            ArrayList<Integer> two = new ArrayList<>();

            // Fetched before the reset, so a reply without a data array also leaves the stored
            // items untouched.
            JSONArray items = response.getJSONArray("data");
            SessionStore.reset();

            // If parsing fails partway through, control lands in the catch after the reset has
            // already run, so update is never called.
            for (int i = 0; i < items.length(); i++) {

                JSONObject obj = items.getJSONObject(i);

                id.add(obj.getInt("id"));
                desc.add(obj.getString("desc"));
                title.add(obj.getString("title"));
                // The JSON key type fills the totalCount list and range fills unitType.
                totalCount.add(obj.getInt("type"));
                unitType.add(obj.getInt("range"));
                telralorKolType.add(obj.getInt("type_telralorKol"));
                telralorSoreType.add(obj.getInt("type_telralorSore"));
                telralorAgain.add(obj.getInt("get_telralor_again"));
                adminType.add(obj.getInt("type_admin"));

                // One filler value per item keeps all fourteen lists the same length, so index i
                // refers to the same item in each.
                two.add(2);
                zero2.add(0);
                zero3.add(0);
                zero1.add(0);

                state.add(obj.getInt("state"));
            }

            // Arguments are positional, so their order must match update's parameters; the twelfth
            // slot receives the list of 2s.
            SessionStore.getInstance().update(
                    id,
                    title,
                    totalCount,
                    unitType,
                    desc,
                    telralorKolType,
                    telralorSoreType,
                    telralorAgain,
                    zero3,
                    zero1,
                    zero2,
                    two,
                    adminType,
                    state
            );

            // Reached only when every item parsed and the store was updated.
            owner.syncTelralorIds();

        } catch (JSONException e) {
            e.printStackTrace();
            owner.showErrorToast();
            Log.e("TAG", e.toString());
            owner.hideProgress();
            owner.showErrorToast();
        }
    }

    // =====================================================================
    // Handler for type = 2
    // =====================================================================

    private void handleUserTelralor(JSONObject response) {
        String status;
        try {
            // Status is read on its own so that a reply without it only logs and toasts, without
            // touching either view or the progress indicator.
            status = response.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSON Error", e.toString());
            owner.showErrorToast();
            return;
        }

        // The owner's secondary view serves as the empty-state label and its state view as the
        // list; both casts must hold for this handler to run.
        MaterialTextView noContent = (MaterialTextView) owner.secondary;
        RecyclerView rv = (RecyclerView) owner.state;
        try {
            if (status.equals("success")) {
                JSONArray array = response.getJSONArray("data");
                // Visibility flips before parsing, so a failure partway through the loop leaves
                // the list shown while the store is unchanged.
                rv.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);

                ArrayList<Integer> id = new ArrayList<>();
                ArrayList<String> title = new ArrayList<>();
                ArrayList<Integer> total_count = new ArrayList<>();
                ArrayList<Integer> unit_type = new ArrayList<>();
                ArrayList<String> desc = new ArrayList<>();
                ArrayList<Integer> type_telralorKol = new ArrayList<>();
                ArrayList<Integer> type_telralorSore = new ArrayList<>();
                ArrayList<Integer> get_telralor_again = new ArrayList<>();
                ArrayList<Integer> type_admin = new ArrayList<>();
                ArrayList<Integer> zero = new ArrayList<>();
                ArrayList<Integer> zero2 = new ArrayList<>();
                ArrayList<Integer> zero3 = new ArrayList<>();
                // Unlike code 0, the twelfth update argument here is a list of zeros, so that slot
                // holds 0 per item instead of 2.
                ArrayList<Integer> zero4 = new ArrayList<>();
                ArrayList<Integer> state = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    desc.add(object.getString("desc"));
                    id.add(object.getInt("id"));
                    title.add(object.getString("title"));
                    total_count.add(object.getInt("type"));
                    unit_type.add(object.getInt("range"));
                    type_telralorKol.add(object.getInt("type_telralorKol"));
                    type_telralorSore.add(object.getInt("type_telralorSore"));
                    get_telralor_again.add(object.getInt("get_telralor_again"));
                    type_admin.add(object.getInt("type_admin"));
                    zero.add(0);
                    zero2.add(0);
                    zero3.add(0);
                    zero4.add(0);
                    state.add(object.getInt("state"));
                }
                // No SessionStore.reset() precedes this update, unlike the code 0 path.
                SessionStore.getInstance().update(id, title, total_count, unit_type, desc, type_telralorKol, type_telralorSore,
                        get_telralor_again, zero3, zero4, zero, zero2, type_admin, state);

                owner.syncTelralorIds();


            } else if (status.equals("noResult")) {
                // INVISIBLE keeps the list's space while the label takes over, and the stored
                // items are left as they were.
                rv.setVisibility(View.INVISIBLE);
                noContent.setVisibility(View.VISIBLE);
            } else {
                // Any other status logs the server's message and toasts, leaving the views as they
                // were.
                Log.e("Error", response.getString("message"));
                owner.showErrorToast();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSON Error", e.toString());
            owner.showErrorToast();
        }
    }

    // =====================================================================
    // Handler for Telavat Counts (type = 4)
    // =====================================================================

    private void handleReadCounts(JSONObject response) {

        // owner.owner must be the GlobalActivity the adapter uses for resources and colors.
        GlobalActivity act = (GlobalActivity) owner.owner;
        RecyclerView rv = (RecyclerView) owner.state;
        try {
            ArrayList<Integer> readCounts = new ArrayList<>();
            if (response.getString("status").equals("success")) {
                JSONArray array = response.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Counts are kept in reply order, and the adapter pairs count i with the
                    // SessionStore item at index i. With three stored items and four counts,
                    // binding position 3 would throw IndexOutOfBoundsException.
                    int allRead = object.getInt("all_read_telralor");
                    readCounts.add(allRead);
                }

                rv.setVisibility(View.VISIBLE);
                Log.e("ContentValues", "sam " + ((ArrayList) SessionStore.getInstance().states).size());
                // A new adapter and layout manager replace any previous ones on every successful
                // reply, so the list always reflects this reply's counts.
                GlobalListAdapter adapter = new GlobalListAdapter(act, readCounts);
                rv.setAdapter(adapter);
                rv.setLayoutManager(new LinearLayoutManager(act));
                adapter.notifyDataSetChanged();

            } else {
                // A non-success status only toasts; the list and progress indicator are left as
                // they were.
                owner.showErrorToast();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.showErrorToast();
            Log.e("ContentValues", e.toString());
            // This method calls hideProgress only after a parse error.
            owner.hideProgress();
        }
    }
}
