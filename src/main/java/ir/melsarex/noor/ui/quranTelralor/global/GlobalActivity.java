/*
 * Shows the global list screen with a search field. onCreate gives an ActivityActionHelper the
 * search field, list, progress bar, no-result text and the stored user's id, loads data once
 * through refreshData, and then attaches listeners for navigation, swipe-to-refresh, search
 * submission and insets. searchState records whether search results are showing. In state 1 a back
 * press clears the search and reloads the full list instead of leaving, and onResume puts focus
 * back on the search field.
 */
package ir.melsarex.noor.ui.quranTelralor.global;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.EdgeToEdge;
import base.BaseActivity;
import app.core.ActivityActionHelper;
import actions.Refreshable;
import app.listeners.error.CallbackDispatcher;
import viewutils.ErrorListener;
import app.telralor.SearchEditorListener;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

public class GlobalActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public TextInputEditText eT;
    public RecyclerView myRv;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingProgress;
    public ActivityActionHelper controller;
    public BottomNavigationView navigationBar;
    public MaterialTextView noResultTv;
    /**
     * 0 means the plain list and 1 means search results are shown; onBackPressed acts only on
     * these two values.
     */
    public int searchState = DEFAULT_MODE;

    @Override
    public final void onBackPressed() {
        // These lookups return the same views already held in eT, noResultTv and myRv.
        TextView searchbar = findViewById(R.id.global_searchEt);
        View noResultView = findViewById(R.id.main_no_result_search);
        View listView = findViewById(R.id.item_globalRv);
        // Any value other than 0 or 1 matches no case, so the back press then does nothing.
        switch(searchState) {
            case 1 -> {
                // Clearing the text and restoring list visibility before refreshData returns the
                // screen to its pre-search look. Setting the state back to 0 makes the next back
                // press leave.
                searchbar.setText("");
                noResultView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                controller.refreshData();
                searchState = 0;
            }
            case 0 -> {
                navigationBar.setSelectedItemId(R.id.navigation_list);
                super.onBackPressed();
            }
        }

    }

    @Override
    public final void onResume() {
        // Focus goes back to the search field only while search results are showing.
        if(searchState == 1){
            eT.requestFocus();
        }
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global);
        eT = findViewById(R.id.global_searchEt);
        // Lets content draw behind the system bars; the insets listener attached at the end of
        // onCreate receives the resulting window insets.
        EdgeToEdge.enable(this);
        myRv = findViewById(R.id.item_globalRv);
        noResultTv = findViewById(R.id.main_no_result_search);
        noResultTv.setVisibility(View.GONE);
        navigationBar = findViewById(R.id.globalActivity_selectPage);
        // This selection happens before the navigation listener is set, so Refreshable is not
        // notified of it.
        navigationBar.setSelectedItemId(R.id.navigation_global);
        loadingProgress = findViewById(R.id.loading_global);
        refreshLayout = findViewById(R.id.global_pageSw);
        refreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this,R.color.swipe_refresh_color_background));
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_main);
        // The field mapping differs from AdminActivity: here extra holds the search field,
        // secondary the no-result text, store the progress bar, and state the list.
        controller = new ActivityActionHelper(4);
        controller.owner = this;
        controller.extra = eT;
        controller.secondary = noResultTv;
        controller.data = new PrefsManager(this, 1).getUserProfile().getId();
        controller.store = loadingProgress;
        controller.state = myRv;
        // Data loads once at creation, before any listener is attached; unlike AdminActivity,
        // onResume here does not reload.
        controller.refreshData();
        navigationBar.setOnItemSelectedListener(new Refreshable(28,this));
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(4,this));
        eT.setOnEditorActionListener(new SearchEditorListener(this, 1));
        View insetsRoot = findViewById(R.id.relativeLayout6);
        ErrorListener insetsListener = new ErrorListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);

    }
}
