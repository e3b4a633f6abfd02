/*
 * Shows the tasks of one group, taken from the "group_id" intent extra, in a RecyclerView and lets
 * the user filter them as all, publishing or expired. Each filter button clears the list, stores a
 * new type filter and filter state, and calls fetchTasks. fetchTasks posts group_id, limit_time,
 * search_txt and type_filter to the group-tasks endpoint, with TaskDetailCallback objects as the
 * response and error listeners. appendTasks adds received items to listItems and hands that list
 * to the adapter. loadMore asks for a further page by sending limitTime as limit_time instead of a
 * blank value.
 */
package ir.melsarex.noor.ui.classesSection;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.network.callbacks.MultiViewAdapter;

import app.ui.listeners.PagingScrollListener;

import app.callbacks.TaskDetailCallback;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.EdgeToEdge;

import ir.melsarex.noor.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiRequest;

import base.BaseActivity;

public class ActivityDetailTask extends BaseActivity implements View.OnClickListener {

    public static final int defaultIndex;
    public Button publishingButton, expiredButton, allButton;
    public RecyclerView taskRecyclerView;
    public CardView createTaskCard;
    public TextView emptyTextView;
    public ir.melsarex.noor.common.utils.helpers.PrefsManager userSession;
    public String groupId, unusedText;
    public MultiViewAdapter taskAdapter;
    /**
     * Selects which filter button is highlighted: 0 for all, 1 for publishing, -1 for expired. Any
     * other value leaves the buttons as they are in updateFilterButtons.
     */
    public int filterState = 0;
    /**
     * typeFilter is sent as type_filter. It starts as "AND 1" for the first load, while the
     * buttons later set "0" (all), "1" (publishing) or "2" (expired). limitTime is sent as
     * limit_time only on non-reset fetches.
     */
    public String typeFilter = "AND 1", limitTime;
    public final ArrayList tasks = new ArrayList<>();
    /**
     * Advanced by 5 per page in loadMore and set back to 0 on each filter change; it is not put in
     * the request body.
     */
    public int pageOffset = 0;
    public boolean loading = false;
    public final String searchText = "";
    /**
     * Holds every item shown for the current filter. appendTasks adds to it and passes it to the
     * adapter, and each filter click clears it before the new request.
     */
    public final ArrayList listItems = new ArrayList<>();

    static {
        defaultIndex = 0;
    }

    public ActivityDetailTask() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing is enabled before the layout is set, and the root view then gets a
        // window-insets listener.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detail_task);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(11);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        // The session supplies the signed-in user's id when the add-task screen is opened.
        userSession = new ir.melsarex.noor.common.utils.helpers.PrefsManager(getApplicationContext(), 1);
        groupId = getIntent().getStringExtra("group_id");

        createTaskCard = findViewById(R.id.floating_main_createNewTask);
        publishingButton = findViewById(R.id.btn_acDetailTask_publishing);
        expiredButton = findViewById(R.id.btn_acDetailTask_expired);
        allButton = findViewById(R.id.btn_acDetailTask_all);
        emptyTextView = findViewById(R.id.txt_acDetailTask_no_task);

        createTaskCard.setOnClickListener(this);
        publishingButton.setOnClickListener(this);
        expiredButton.setOnClickListener(this);
        allButton.setOnClickListener(this);

        taskRecyclerView = findViewById(R.id.rv_acDetailTask_list);
        // The adapter starts with this empty local list; later loads swap in listItems through
        // updateItems.
        ArrayList listViewModels = new ArrayList<>();
        taskAdapter = new MultiViewAdapter(8);
        new ArrayList<>();
        Log.i("datads", "group.getName()");
        Log.i("databaseClasses", String.valueOf(listViewModels));
        taskAdapter.items = listViewModels;
        taskAdapter.host = this;
        taskRecyclerView.setAdapter(taskAdapter);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskRecyclerView.addOnScrollListener(new PagingScrollListener(2, this));

        // The highlight matches filterState 0 (all), and the first page is requested with isReset
        // true, so limit_time is sent empty.
        updateFilterButtons();
        fetchTasks(searchText, typeFilter, true);
    }

    public final void updateFilterButtons() {
        if (filterState == 0) {
            expiredButton.setBackgroundResource(R.drawable.background_label_notif);
            publishingButton.setBackgroundResource(R.drawable.background_label_notif);
            allButton.setBackgroundResource(R.drawable.background_label_notif_selected);
        } else if (filterState == -1) {
            publishingButton.setBackgroundResource(R.drawable.background_label_notif);
            expiredButton.setBackgroundResource(R.drawable.background_label_notif_selected);
            allButton.setBackgroundResource(R.drawable.background_label_notif);
        } else if (filterState == 1) {
            publishingButton.setBackgroundResource(R.drawable.background_label_notif_selected);
            expiredButton.setBackgroundResource(R.drawable.background_label_notif);
            allButton.setBackgroundResource(R.drawable.background_label_notif);
        }
    }

    /**
     * Shows a progress dialog and posts the request. The same dialog goes to both callbacks,
     * created with modes 0 and 1. With isReset, limit_time is empty; otherwise the stored
     * limitTime is sent, so a follow-up page starts from that value. If building the JSON body
     * throws, the exception is only printed and no request is sent.
     */
    public final void fetchTasks(String search, String type, boolean isReset) {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("درحال دریافت اطلاعات...");
        pDialog.show();

        TaskDetailCallback responseListener = new TaskDetailCallback(this, pDialog, 0);
        TaskDetailCallback errorListener = new TaskDetailCallback(this, pDialog, 1);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("group_id", groupId);

            if (isReset) {
                jsonBody.put("limit_time", "");
            } else {
                Log.i("dssa", limitTime);
                jsonBody.put("limit_time", String.valueOf(limitTime));
            }

            jsonBody.put("search_txt", String.valueOf(search));
            jsonBody.put("type_filter", String.valueOf(type));

            new ApiRequest(this).send(true, ApiUrls.GROUP_TASKS, 1, jsonBody, responseListener, errorListener, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds newTasks to listItems and passes that same list to the adapter. Both branches append;
     * only isReset also calls notifyDataSetChanged, so a fresh list is redrawn in full. Clearing
     * for a reset happens in onClick before the fetch. Nothing happens while the adapter is still
     * null.
     */
    public final void appendTasks(ArrayList newTasks, boolean isReset) {
        Log.i("gfdhcn", "1setUpImportClasses");
        if (taskAdapter != null) {
            Log.i("gfdhcn", "2setUpImportClasses");
            ArrayList tempList = listItems;
            if (isReset) {
                Log.i("gfdhcn", "3setUpImportClasses");
                tempList.addAll(newTasks);
                taskAdapter.updateItems(tempList);
                taskAdapter.notifyDataSetChanged();
            } else {
                Log.i("gfdhcn", "4setUpImportClasses");
                tempList.addAll(newTasks);
                taskAdapter.updateItems(tempList);
            }
        }
    }

    /**
     * Requests the next page only when the adapter's item count divided by position, using integer
     * division, equals 10. For example, 20 items at position 2 gives 20/2 = 10 and a page is
     * fetched, and 21/2 is also 10. 30 items at position 2 gives 15, so nothing loads. The fetch
     * is non-reset, so limit_time carries limitTime.
     */
    public final void loadMore(int position) {
        if (((ArrayList) taskAdapter.items).size() / position == 10) {
            pageOffset += 5;
            Log.i("Position", "yessss");
            Log.i("Position", String.valueOf(pageOffset));
            fetchTasks(searchText, typeFilter, false);
            taskAdapter.notifyDataSetChanged();
        } else {
            Log.i("Position", "no n on ");
        }
    }

    @Override
    public final void onBackPressed() {
        // finish runs before the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Opens the add-task screen for this group with in_lesson false and the session user's id.
        if (v.getId() == createTaskCard.getId()) {
            Intent intentActivity = new Intent(this, ActivityAddTask.class);
            intentActivity.putExtra("group_id", groupId);
            intentActivity.putExtra("in_lesson", false);
            intentActivity.putExtra("user_id", userSession.getUser().getId());
            startActivity(intentActivity);
        }

        // Each filter branch follows the same order: clear listItems and show the empty list,
        // reset paging, store the new filter, and fetch with isReset true so the response is
        // appended to an empty list. Only then are the buttons repainted.
        if (v.getId() == publishingButton.getId()) {
            loading = false;
            listItems.clear();
            taskAdapter.updateItems(listItems);
            pageOffset = 0;
            typeFilter = "1";
            filterState = 1;
            fetchTasks(searchText, typeFilter, true);
            updateFilterButtons();
        }

        // Expired uses state -1 and type "2".
        if (v.getId() == expiredButton.getId()) {
            loading = false;
            listItems.clear();
            taskAdapter.updateItems(listItems);
            pageOffset = 0;
            filterState = -1;
            typeFilter = "2";
            fetchTasks(searchText, typeFilter, true);
            updateFilterButtons();
        }

        // All uses state 0 and type "0".
        if (v.getId() == allButton.getId()) {
            loading = false;
            listItems.clear();
            taskAdapter.updateItems(listItems);
            pageOffset = 0;
            typeFilter = "0";
            filterState = 0;
            fetchTasks(searchText, typeFilter, true);
            updateFilterButtons();
        }
    }
}
