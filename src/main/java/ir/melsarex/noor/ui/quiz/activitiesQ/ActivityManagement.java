/*
 * Shows a user's financial screen in two modes chosen by a MaterialButtonToggleGroup: a balance
 * request and a paged, filterable transaction list. onCreate resolves the group and user ids from
 * the intent, falling back to "0" and the stored profile id. It builds type and status spinners of
 * RewardItem, where id 200 stands for "no filter", and wires touch, selection, toggle and scroll
 * listeners that all receive this activity. requestBalance and loadTransactions each build a JSON
 * body, send it through ApiRequest, and pass the progress dialog to the response listeners so they
 * can dismiss it. The public paging fields are shared with those listeners.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.CheckedChangeDispatcher;
import app.listeners.DispatchingClickListener;
import app.listeners.SelectionListener;

import app.listeners.ActionHandler;

import app.quiz.listeners.ManagementResponseListener;

import app.quiz.adapters.RecyclerAdapter;

import app.adapters.MultiTypeSpinnerAdapter;

import app.network.ApiRequest;

import app.listeners.GestureTouchListener;

import app.ui.listeners.PagingScrollListener;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.Tag;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;

import java.util.ArrayList;

import org.json.JSONObject;

import api.ApiUrls;

import base.BaseActivity;

public class ActivityManagement extends BaseActivity implements Tag {
    /**
     * Paging state read by the listeners: currentPage starts at 1, and isLoading is raised when a
     * page request begins and lowered here again if building that request fails.
     */
    public boolean isBusy = false;
    public int currentPage = 1;
    public boolean isLoading = false;
    public boolean isFiltered = false;
    public static final int defaultFilter = 0;
    public LinearLayoutManager layoutManager;
    public MultiTypeSpinnerAdapter typeAdapter, statusAdapter;
    public RecyclerView transactionList;
    public RecyclerAdapter transactionAdapter;
    public Spinner typeSpinner, statusSpinner;
    public TextView cashText;
    public String userId, groupId;
    public MaterialButtonToggleGroup typeToggleGroup;
    public LinearLayout filterLayout;
    public PrefsManager sessionManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modiriat_mali);

        // Without a "group_id" extra the requests send groupId "0".
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
        } else {
            groupId = "0";
        }

        // Initialize Views
        transactionList = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        transactionList.setLayoutManager(layoutManager);

        typeToggleGroup = findViewById(R.id.toggleGroupType);
        filterLayout = findViewById(R.id.lay_filter);

        cashText = findViewById(R.id.tv_cash);
        statusSpinner = findViewById(R.id.spState);
        typeSpinner = findViewById(R.id.spType);

        try{
            cashText.setText("---");
        }catch (Exception e){}

        try {
            findViewById(R.id.btnBack).setOnClickListener(new DispatchingClickListener(18, this));
        } catch (Exception in) {
        }

        sessionManager = new PrefsManager(this.getApplicationContext(), 1);

        userId = getIntent().getStringExtra("userid");

        // When the intent has no "userid", the logged-in user's own profile id is used instead.
        if (userId == null) {
            sessionManager.getUserProfile();
            userId = sessionManager.getUserProfile().getId();
        }

        // Setup Spinners
        ArrayList<RewardItem> itemsType = new ArrayList<>();
        itemsType.add(new RewardItem("همه", 200));
        itemsType.addAll(RewardItem.getCardItems());
        typeAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller, 2, this, itemsType);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setSelection(0);

        // Status ids are 0, 1 and 2 after the id-200 "all" entry. Selecting position 1 makes the
        // first real status (id 0) the default filter instead of "all".
        ArrayList<RewardItem> itemsStatus = new ArrayList<>();
        itemsStatus.add(new RewardItem("همه", 200));
        ArrayList<RewardItem> l = new ArrayList<>();
        l.add(new RewardItem("درحال بررسی", 0));
        l.add(new RewardItem("انجام شده", 1));
        l.add(new RewardItem("رد شده", 2));
        itemsStatus.addAll(l);

        statusAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller, 2, this, itemsStatus);
        statusSpinner.setAdapter(statusAdapter);
        statusSpinner.setSelection(1);

        // A single touch listener instance and a single selection listener instance are shared by
        // both spinners, so they handle events from either spinner.
        GestureTouchListener touchListener = new GestureTouchListener(3, this);
        typeSpinner.setOnTouchListener(touchListener);
        statusSpinner.setOnTouchListener(touchListener);

        SelectionListener selectionListener = new SelectionListener(8, this);
        typeSpinner.setOnItemSelectedListener(selectionListener);

        statusSpinner.setOnItemSelectedListener(selectionListener);

        typeToggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(4, this));

        // Default state
        typeToggleGroup.check(R.id.btnTarakonesh);

        // Scroll listener
        transactionList.addOnScrollListener(new PagingScrollListener(4, this));

        // Initial Load
        if (typeToggleGroup.getCheckedButtonId() == R.id.btnPayRequest) {
            filterLayout.setVisibility(View.VISIBLE);
            currentPage = 1;
            isFiltered = false;
            isLoading = false;
            loadTransactions(1);
        } else {
            filterLayout.setVisibility(View.GONE);
            requestBalance();
        }
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it shows a non-cancelable dialog and
     * gives it to both listeners, modes 0 for success and 1 for error, so one of them closes it.
     * This method dismisses the dialog itself only if building the request throws.
     */
    public final void requestBalance() {
        if (isFinishing()) return;

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("درحال دریافت تراکنش‌ها...");
        dialog.setCancelable(false);
        dialog.show();

        String url = ApiUrls.BALANCE_URL;
        try {
            JSONObject data = new JSONObject();
            data.put("uid", userId);
            data.put("usertype", "" + sessionManager.getUserProfile().getType());
            data.put("groupId",groupId);

            Log.i("ABaba", data + "");

            ManagementResponseListener listener = new ManagementResponseListener( this,dialog,0);
            ManagementResponseListener errorListener = new ManagementResponseListener(this,dialog,1);

            ApiRequest jsObjRequest = new ApiRequest(this);
            jsObjRequest.q(true, url, 1, data, listener, errorListener, true);
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    /**
     * Only page 1 gets a progress dialog; later pages, such as page 3 requested while scrolling,
     * pass a null dialog to the listeners and send "page":"3".
     */
    public final void loadTransactions(int page) {
        if (isFinishing()) return;

        isLoading = true;

        // Loading Indicator
        ProgressDialog progressDialog = null;
        if (page == 1) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null) {
            progressDialog.setMessage("درحال دریافت اطلاعات...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        String url = ApiUrls.TRANSACTIONS_URL;

        try {
            JSONObject data = new JSONObject();
            String pstate = "200";

            // Status ID (pstate)
            if (statusAdapter != null && statusSpinner != null && statusAdapter.items.size() > statusSpinner.getSelectedItemPosition()) {
                int id = ((RewardItem) statusAdapter.items.get(statusSpinner.getSelectedItemPosition())).id;
                if (id != 200) pstate = String.valueOf(id);
            }

            // Type ID (ptype)
            String ptype = "200";
            if (typeAdapter != null && typeSpinner != null && typeAdapter.items.size() > typeSpinner.getSelectedItemPosition()) {
                int id = ((RewardItem) typeAdapter.items.get(typeSpinner.getSelectedItemPosition())).id;
                if (id != 200) ptype = String.valueOf(id);
            }


            // Every value is sent as a string, including the page number and the default "200"
            // filters.
            data.put("getall", "1");
            data.put("pstate", pstate);
            data.put("ptype", ptype);
            data.put("usertype", "" + sessionManager.getUserProfile().getType());
            data.put("page", String.valueOf(page));
            data.put("groupId",groupId);

            Log.i("ABaba", data + "");

            final ProgressDialog pd = progressDialog;

            // ActionHandler receives the page number so the success handling knows which page
            // arrived; failures go to ManagementResponseListener in mode 2 with the same dialog,
            // which may be null.
            ActionHandler listener = new ActionHandler(this, pd, page, 1);
            ManagementResponseListener errorListener = new ManagementResponseListener(this, pd, 2);

            ApiRequest jsObjRequest = new ApiRequest(this);
            jsObjRequest.q(true, url, 1, data, listener, errorListener, true);

        } catch (Exception e) {
            // Clearing isLoading lets a later scroll request a page again after the request could
            // not be built.
            e.printStackTrace();
            isLoading = false;
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }
}
