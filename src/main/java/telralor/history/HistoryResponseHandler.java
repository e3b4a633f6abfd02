/*
 * Handles the reply to the history request and drives the history screen's outcomes. With kind 0
 * the response is a JSON object whose status picks the path. success splits each entry of data
 * into parallel lists, stores them in SessionStore and shows them through a new mode-0
 * HistoryAdapter. noResult shows the empty state and, guarded by a preference flag, may jump to
 * GlobalActivity. Any other status logs the server message and shows the error view. Any other
 * kind treats the response as a Volley error and shows the error view. Every path hides the
 * loading indicator.
 */
package telralor.history;

import app.listeners.SessionStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.HistoryBinding;

public final class HistoryResponseHandler implements ResponseCallback {
    public final HistoryBinding binding;
    /**
     * 0 expects a JSONObject response and any other value a VolleyError. The cast throws
     * ClassCastException if the object is of the other type.
     */
    public final int kind;

    public HistoryResponseHandler(HistoryBinding binding, int callback) {
        kind = callback;
        this.binding = binding;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 0:
                JSONObject jsonResponse = (JSONObject) response;

                try {
                    // getString throws JSONException when status is missing, and the catch below
                    // turns that into the error view. The status comparisons are exact and
                    // case-sensitive.
                    String status = jsonResponse.getString("status");
                    if (status.equals("success")) {
                        //- get data (history)
                        final JSONArray dataArray = jsonResponse.getJSONArray("data");

                        //- set view info
                        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                        ((MaterialTextView) binding.noResultText).setVisibility(View.GONE);
                        ((LinearLayout) binding.noResultLayout).setVisibility(View.GONE);

                        //- split data to separate arrays

                        final ArrayList ids = new ArrayList();
                        final ArrayList titles = new ArrayList();
                        final ArrayList types = new ArrayList();
                        final ArrayList ranges = new ArrayList();
                        final ArrayList descriptions = new ArrayList();
                        final ArrayList admins = new ArrayList();
                        final ArrayList startRanges = new ArrayList();
                        final ArrayList endRanges = new ArrayList();
                        final ArrayList statusUser = new ArrayList();
                        final ArrayList telralorKolTypes = new ArrayList();
                        final ArrayList telralorSoreTypes = new ArrayList();
                        final ArrayList getTelralorAgain = new ArrayList();
                        final ArrayList typeAdmin = new ArrayList();
                        final ArrayList state = new ArrayList();

                        // Every key is read with getString or getInt, which throw if the key is
                        // absent or its value cannot be read as that type, so one bad entry sends
                        // the whole reply to the error path. The fourteen lists grow together, so
                        // index i describes entry i.
                        for (int i = 0; i < dataArray.length(); i++) {
                            final JSONObject obj = dataArray.getJSONObject(i);

                            descriptions.add(obj.getString("desc"));
                            ids.add(obj.getInt("id"));
                            titles.add(obj.getString("title"));
                            types.add(obj.getInt("type"));
                            ranges.add(obj.getInt("range"));
                            telralorKolTypes.add(obj.getInt("type_telralorKol"));
                            telralorSoreTypes.add(obj.getInt("type_telralorSore"));
                            statusUser.add(obj.getInt("status_user"));
                            admins.add(obj.getInt("admin"));
                            startRanges.add(obj.getInt("start_selected_range"));
                            endRanges.add(obj.getInt("end_selected_range"));
                            getTelralorAgain.add(obj.getInt("get_telralor_again"));
                            typeAdmin.add(obj.getInt("type_admin"));
                            state.add(obj.getInt("state"));
                        }

                        //- add params to 'SessionStore'

                        SessionStore.reset();
                        // Reset and setData must both run before the adapter is built, because the
                        // HistoryAdapter constructor reads its lists from SessionStore.
                        SessionStore.getInstance().setData(ids, titles, types, ranges, descriptions, telralorKolTypes, telralorSoreTypes, getTelralorAgain, startRanges, endRanges, admins, statusUser, typeAdmin, state);

                        //- Set RecyclerView (Declare Adapter)

                        HistoryActivity activity = (HistoryActivity) binding.activity;
                        // A new adapter is attached on every successful reply rather than an old
                        // one being refreshed.
                        HistoryAdapter adapter = new HistoryAdapter(activity);
                        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(activity));
                        adapter.notifyDataSetChanged();
                        binding.hideLoading();

                    } else if (status.equals("noResult")) {
                        HistoryActivity activity = (HistoryActivity) binding.activity;
                        ((RecyclerView) binding.recyclerView).setVisibility(View.INVISIBLE);
                        ((LinearLayout) binding.noResultLayout).setVisibility(View.VISIBLE);
                        // Mode 0 is MODE_PRIVATE. The flag defaults to true, so the first noResult
                        // reply with no stored value opens GlobalActivity and closes this screen.
                        // Writing false afterwards stops later empty replies from redirecting, and
                        // apply saves in the background.
                        boolean automaticSweepToGlobalActivity = activity.getSharedPreferences("ir.melsarex.noor.telralor_online", 0).getBoolean("SweepToGlobalActivityAutomatic", true);
                        if (automaticSweepToGlobalActivity) {
                            Intent intent = new Intent(activity, GlobalActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            SharedPreferences.Editor editor = activity.getSharedPreferences("ir.melsarex.noor.telralor_online", 0).edit();
                            editor.putBoolean("SweepToGlobalActivityAutomatic", false);
                            editor.apply();

                        }
                        // Runs whether or not the redirect happened, since finish does not end
                        // this method.
                        binding.hideLoading();
                    } else {
                        // Any other status must carry a message; otherwise getString throws and
                        // the catch shows the same error view.
                        String strMessage = jsonResponse.getString("message");
                        Log.e("Error", strMessage);
                        binding.hideLoading();
                        binding.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("JSON Error", e.toString());
                    //- Info for DataError
                    binding.hideLoading();
                    binding.showError();
                }
                break;

            default:
                VolleyError errorResponse = (VolleyError) response;

                // A Volley failure gets the same hide-then-error sequence as a bad reply.
                binding.hideLoading();
                binding.showError();
                break;
        }
    }
}
