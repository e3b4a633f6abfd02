/*
 * Shows the admin list screen. onCreate gives an ActivityActionHelper the search field, list,
 * progress bar, no-result text and the stored user's id, then attaches listeners for
 * swipe-to-refresh, bottom navigation, the add button, search submission and window insets.
 * onResume resets mode and calls sendUserUpdate, so data is requested on first display and on
 * every return. In mode 1 a back press reloads instead of leaving the screen.
 */
package ir.melsarex.noor.ui.quranTelralor.admin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;
import app.network.callbacks.ResponseHandler;
import app.callbacks.MultiClickListener2;
import app.core.ActivityActionHelper;
import actions.Refreshable;
import viewutils.ErrorListener;
import app.telralor.SearchEditorListener;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

public class AdminActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public final String TAG = "ADMINACTIVITY";
    public TextInputEditText mySearchEdit;
    public RecyclerView myRv;
    public ProgressBar loadingProgressbar;
    public BottomNavigationView navigationBar;
    public MaterialTextView noResultTv;
    public ActivityActionHelper controller;
    /**
     * onBackPressed tells only 1 apart from every other value, and this class itself only ever
     * assigns DEFAULT_MODE.
     */
    public int mode = DEFAULT_MODE;

    @Override
    public final void onBackPressed() {
        // In mode 1 the back press is consumed: mode returns to the default and the helper
        // reloads, while the activity stays open.
        if (mode == 1) {
            mode = 0;
            controller.sendUserUpdate();
        } else {
            // The bottom bar is switched to the list item before the default back handling closes
            // the screen.
            navigationBar.setSelectedItemId(R.id.navigation_list);
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        myRv = findViewById(R.id.item_adminRv);
        noResultTv = findViewById(R.id.admin_no_result_search);
        navigationBar = findViewById(R.id.adminActivity_selectPage);
        TextInputLayout searchLay = findViewById(R.id.admin_searchIl);
        mySearchEdit = findViewById(R.id.admin_searchEt);
        loadingProgressbar = findViewById(R.id.loading_admin);
        // This selection happens before the navigation listener is attached further down, so it is
        // not reported to Refreshable.
        navigationBar.setSelectedItemId(R.id.navigation_admin);
        // The helper gets its views through public fields, and all of them must be set before
        // onResume calls sendUserUpdate, which is why they are assigned here in onCreate.
        controller = new ActivityActionHelper(3);
        controller.owner = this;
        controller.extra = loadingProgressbar;
        controller.secondary = myRv;
        controller.store = mySearchEdit;
        controller.state = noResultTv;
        controller.data = new PrefsManager(this, 1).getUserProfile().getId();

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.admin_pageSw);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this,R.color.swipe_refresh_color_background));
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_main);
        swipeRefreshLayout.setOnRefreshListener(new ResponseHandler(23,this,swipeRefreshLayout));
        navigationBar.setOnItemSelectedListener(new Refreshable(26,this));
        findViewById(R.id.admin_add_telralorBtn).setOnClickListener(new MultiClickListener2(2,this));
        mySearchEdit.setOnEditorActionListener(new SearchEditorListener(this, 0));
        View insetsRoot = findViewById(R.id.relativeLayout6);
        ErrorListener insetsListener = new ErrorListener(8);
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);
    }

    @Override
    public final void onResume() {
        // Each resume resets mode and reloads, so a pending mode-1 state is dropped whenever the
        // screen comes back to the foreground.
        navigationBar.setSelectedItemId(R.id.navigation_admin);
        mode = DEFAULT_MODE;
        Log.e("ONRESUME", "showadmin");
        controller.sendUserUpdate();
        super.onResume();
    }

}
