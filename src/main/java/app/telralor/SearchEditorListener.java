/*
 * Filters the cached khatm list, or sends a title search, when the user submits a search field, on
 * one of three screens chosen by mode. Admin and history searches are done in memory: each index
 * of SessionStore.titles whose text contains the query copies that index from every parallel store
 * list, so each result row stays aligned. The admin search then requests extra data and passes its
 * filtered lists to TelralorSearchResponseHandler. The global search sends the query to the server
 * instead. Before matching, Persian and Arabic-Indic digits in the query are turned into ASCII
 * digits.
 */
package app.telralor;

import app.core.ActivityActionHelper;

import app.listeners.SessionStore;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.network.ApiRequest;

import app.callbacks.DispatchRunnable;

import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;

import ui.globalkhatm.GlobalResponseHandler;

import telralor.history.HistoryAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.HistoryBinding;

import base.BaseActivity;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    /**
     * 0 selects AdminActivity, 1 selects GlobalActivity, and any other value selects
     * HistoryActivity. The host must be of that class, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final int mode;
    public final BaseActivity host;

    public SearchEditorListener(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // actionId and event are never read, so any editor action runs the search, not only a
        // search key.
        switch (this.mode) {
            case 0: {
                AdminActivity activity = (AdminActivity) this.host;
                // An empty query returns false and changes no state or views.
                if (!activity.mySearchEdit.getText().toString().isEmpty()) {
                    activity.mode = 1;
                    ActivityActionHelper controller = activity.controller;
                    ArrayList ids = new ArrayList();
                    ArrayList titles = new ArrayList();
                    ArrayList ranges = new ArrayList();
                    ArrayList types = new ArrayList();
                    ArrayList descriptions = new ArrayList();
                    ArrayList safeptotection = new ArrayList();
                    ArrayList states = new ArrayList();
                    ArrayList complete_khatms = new ArrayList();
                    ArrayList admins = new ArrayList();
                    ArrayList subtitles = new ArrayList();
                    ArrayList links = new ArrayList();
                    ArrayList total_readTelralor = new ArrayList();
                    ArrayList remaing = new ArrayList();
                    // The query is read through controller.store, cast to TextInputEditText.
                    String s = ((TextInputEditText) controller.store).getText().toString();
                    StringBuilder sb = new StringBuilder();
                    for(char c : s.toCharArray()) {
                        // Shifts one digit range onto '0'..'9'. For example, 1781 - 1728 = 53,
                        // which is '5', and 1637 - 1584 = 53 as well. Every other char is appended
                        // unchanged.
                        if(c >= 1776 && c <= 1785) {
                            c -= 1728; // تبدیل اعداد فارسی به انگلیسی
                        } else if(c >= 1632 && c <= 1641) {
                            c -= 1584; // تبدیل اعداد عربی به انگلیسی
                        }
                        sb.append(c);
                    }
                    String s2 = sb.toString();
                    // keep the cached khatms whose title contains the query
                    for (int j = 0; j < SessionStore.getInstance().titles.size(); j++) {
                        if (SessionStore.getInstance().titles.get(j).contains(s2)) {
                            ids.add(SessionStore.getInstance().ids.get(j));
                            titles.add(SessionStore.getInstance().titles.get(j));
                            // Note the crossing: ranges receives the store's types and types
                            // receives the store's ranges. All thirteen lists are filled at the
                            // same j, so position k in each one describes the same khatm.
                            ranges.add(SessionStore.getInstance().types.get(j));
                            types.add(SessionStore.getInstance().ranges.get(j));
                            descriptions.add(SessionStore.getInstance().descriptions.get(j));
                            safeptotection.add(SessionStore.getInstance().admins.get(j));
                            states.add(SessionStore.getInstance().readCounts.get(j));
                            complete_khatms.add(SessionStore.getInstance().completedCounts.get(j));
                            admins.add(SessionStore.getInstance().userStatuses.get(j));
                            subtitles.add(SessionStore.getInstance().telralorKolTypes.get(j));
                            links.add(SessionStore.getInstance().telralorSoreTypes.get(j));
                            total_readTelralor.add(SessionStore.getInstance().getAgainFlags.get(j));
                            remaing.add(SessionStore.getInstance().states.get(j));
                        }
                    }
                    // With no match, the message is shown and the list becomes INVISIBLE, keeping
                    // its space. No request is sent.
                    if (ids.isEmpty()) {
                        ((MaterialTextView) controller.state).setText("ختمی با این عنوان یافت نشد");
                        ((MaterialTextView) controller.state).setVisibility(View.VISIBLE);
                        ((RecyclerView) controller.secondary).setVisibility(View.INVISIBLE);
                    } else {
                        ((MaterialTextView) controller.state).setVisibility(View.GONE);
                        ((RecyclerView) controller.secondary).setVisibility(View.VISIBLE);
                        ((ProgressBar) controller.extra).setVisibility(View.VISIBLE);
                        // The body carries only user_id. The query is not sent, because the
                        // filtering has already happened locally.
                        JSONObject jsonBody = new JSONObject();
                        try {
                            jsonBody.put("user_id", (String) controller.data);
                        } catch (JSONException e) {
                            controller.showErrorToast();
                        }
                        // The filtered lists go to TelralorSearchResponseHandler, which builds the
                        // adapter once the response arrives. On failure, TelralorListResponseHandler
                        // mode 2 shows the error toast and hides the progress.
                        new ApiRequest((AdminActivity) controller.owner).sendRequest(true, "https://telralor-api.example/v9/telralor/get_remaining_khatms.php", 1, jsonBody, new TelralorSearchResponseHandler(controller, titles, subtitles, links, types, ids, descriptions, ranges, safeptotection, states, complete_khatms, admins, total_readTelralor, remaing), new TelralorListResponseHandler(controller, 2), true);
                    }
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling of the action still runs.
                return false;
            }
            // Unlike modes 0 and 2, this branch has no empty-text check, so an empty title is also
            // sent.
            case 1: {
                GlobalActivity activity = (GlobalActivity) this.host;
                ActivityActionHelper controller = activity.controller;
                ((ProgressBar) controller.store).setVisibility(View.VISIBLE);
                ((RecyclerView) controller.state).setVisibility(View.GONE);
                JSONObject jsonBody = new JSONObject();
                // Each character class matches both digit forms, so for example "۱٢" becomes "12".
                String title = ((TextInputEditText) controller.extra).getText().toString().replaceAll("[۰٠]", "0").replaceAll("[۱١]", "1").replaceAll("[۲٢]", "2").replaceAll("[۳٣]", "3").replaceAll("[۴٤]", "4").replaceAll("[۵٥]", "5").replaceAll("[۶٦]", "6").replaceAll("[۷٧]", "7").replaceAll("[۸٨]", "8").replaceAll("[۹٩]", "9");
                try {
                    Log.e("ContentValues", "searchTitle: " + title);
                    jsonBody.put("title", title);
                    jsonBody.put("user_id", (String) controller.data);
                } catch (JSONException e) {
                    controller.hideProgress();
                    controller.showErrorToast();
                }

                // GlobalResponseHandler mode 2 sits in the response slot and mode 3 in the failure
                // slot, the same slots used by the admin request.
                new ApiRequest((GlobalActivity) controller.owner).sendRequest(true, "https://telralor-api.example/v9/telralor/search_telralor_title.php", 1, jsonBody, new GlobalResponseHandler(controller, 2), new GlobalResponseHandler(controller, 3), true);
                // This runs as soon as sendRequest returns.
                controller.hideProgress();
                // searchState is set to 1 whatever the outcome of the request.
                activity.searchState = 1;
                return false;
            }
            case 2:
            default: {
                HistoryActivity activity = (HistoryActivity) this.host;
                // An empty query returns false and changes nothing.
                if (!activity.searchInput.getText().toString().isEmpty()) {
                    activity.mode = 2;
                    HistoryBinding binding = activity.binding;
                    final View v = activity.searchLayout;
                    TextInputEditText searchInput = binding.searchInput;
                    // The input and its layout are forced visible, and the loading bar replaces
                    // the list until the filter result decides what to show.
                    searchInput.setVisibility(View.VISIBLE);
                    v.setVisibility(View.VISIBLE);
                    binding.loadingBar.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    String s = searchInput.getText().toString();
                    StringBuilder sb = new StringBuilder();
                    for(char c : s.toCharArray()) {
                        if(c >= 1776 && c <= 1785) {
                            c -= 1728; // تبدیل اعداد فارسی به انگلیسی
                        } else if(c >= 1632 && c <= 1641) {
                            c -= 1584; // تبدیل اعداد عربی به انگلیسی
                        }
                        sb.append(c);
                    }
                    String s2 = sb.toString();
                    ArrayList sortItems = new ArrayList();
                    ArrayList titles = new ArrayList();
                    ArrayList tekrarcount = new ArrayList();
                    ArrayList ids = new ArrayList();
                    ArrayList subtitles = new ArrayList();
                    ArrayList makabaltaCount = new ArrayList();
                    ArrayList taratllmPage = new ArrayList();
                    ArrayList taratllmLine = new ArrayList();
                    ArrayList taratllmCount = new ArrayList();


                    ArrayList reasMaternityClinicPage = new ArrayList();
                    ArrayList reasMaternityClinicLine = new ArrayList();
                    ArrayList questions = new ArrayList();

                    // keep the cached khatms whose title contains the query
                    for (int j = 0; j < SessionStore.getInstance().titles.size(); j++) {
                        if (SessionStore.getInstance().titles.get(j).contains(s2)) {
                            // Twelve lists are filled at the same j, and several local names
                            // differ from their source. sortItems holds store ids, titles holds
                            // descriptions, ids holds ranges, and questions holds titles. The
                            // store's states list is not used in this mode.
                            sortItems.add(SessionStore.getInstance().ids.get(j));
                            titles.add(SessionStore.getInstance().descriptions.get(j));
                            tekrarcount.add(SessionStore.getInstance().types.get(j));
                            ids.add(SessionStore.getInstance().ranges.get(j));
                            subtitles.add(SessionStore.getInstance().telralorKolTypes.get(j));
                            makabaltaCount.add(SessionStore.getInstance().telralorSoreTypes.get(j));
                            taratllmPage.add(SessionStore.getInstance().userStatuses.get(j));
                            taratllmLine.add(SessionStore.getInstance().admins.get(j));
                            taratllmCount.add(SessionStore.getInstance().readCounts.get(j));
                            reasMaternityClinicPage.add(SessionStore.getInstance().completedCounts.get(j));
                            reasMaternityClinicLine.add(SessionStore.getInstance().getAgainFlags.get(j));
                            questions.add(SessionStore.getInstance().titles.get(j));
                        }
                    }
                    // questions gets one entry per match, so its emptiness decides between the
                    // no-result text and the adapter.
                    if(questions.isEmpty()) {
                        binding.noResultLayout.setVisibility(View.GONE);
                        searchInput.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.INVISIBLE);
                        binding.noResultText.setText("ختمی با این نام وجود ندارد");
                        binding.noResultText.setVisibility(View.VISIBLE);
                    } else{
                        binding.noResultText.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        HistoryAdapter adapter = new HistoryAdapter();
                        adapter.activity = binding.activity;
                        // Traced to the store: names gets titles, titles gets telralorKolTypes,
                        // descriptions gets telralorSoreTypes, ids gets ranges, sortKeys gets ids,
                        // subtitles gets descriptions, types gets types, ranges gets admins,
                        // startRanges gets readCounts, endRanges gets completedCounts,
                        // finishedFlags gets userStatuses, and states gets getAgainFlags.
                        adapter.names = questions;
                        adapter.titles = subtitles;
                        adapter.descriptions = makabaltaCount;
                        adapter.ids = ids;
                        adapter.sortKeys = sortItems;
                        adapter.subtitles = titles;
                        adapter.types = tekrarcount;
                        adapter.ranges = taratllmLine;
                        adapter.startRanges = taratllmCount;
                        adapter.endRanges = reasMaternityClinicPage;
                        adapter.finishedFlags = taratllmPage;
                        adapter.states = reasMaternityClinicLine;
                        binding.recyclerView.setAdapter(adapter);
                        // Each search builds a new adapter that replaces the previous one on the
                        // same RecyclerView.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter.notifyDataSetChanged();
                    }
                    // This runs whether or not anything matched. It posts DispatchRunnable code 17
                    // with the binding 500 ms later, on the Looper of the calling thread.
                    new Handler().postDelayed(new DispatchRunnable(17,binding), 500);
                }
                // Returns false here too, so the default editor action handling still runs.
                return false;
            }
        }
    }
}
