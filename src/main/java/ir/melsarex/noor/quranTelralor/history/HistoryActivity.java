/*
 * Shows the session user's list in a RecyclerView with a search field, pull-to-refresh and bottom
 * navigation. All loading goes through a HistoryController, which is handed direct references to
 * the list, loading bar, search field and no-result views. onCreate must finish wiring that
 * controller before any listener or refresh runs. onResume then clears the search and refreshes
 * again, so on a fresh start the list is refreshed twice, once in each. Back navigation leaves the
 * search state (searchMode 2) by restoring the full list, and closes the screen only otherwise.
 */
package ir.melsarex.noor.quranTelralor.history;

import insets.InsetsListener;
import insets.ViewTagStore;
import insets.WindowInsetsHelper;

import listeners.ClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.WeakHashMap;

import handlers.HistoryController;
import handlers.ViewHelper;

import compat.ColorCompat;

import refresh.RefreshListener;

import search.SearchEditorListener;

public class HistoryActivity extends BaseActivity {
    public static final int INITIAL_MODE = 0;

    public RecyclerView historyList;
    public BottomNavigationView bottomNav;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Read by onBackPressed: the value 2 makes back restore the full list instead of leaving the
     * screen, and that method sets it back to 0 afterwards.
     */
    public int searchMode;
    public LinearLayout noResultLayout;
    public TextInputLayout searchInputLayout;
    public ProgressBar loadingBar;
    public MaterialTextView noResultText;
    public MaterialTextView globalLinkText;
    public HistoryController historyController;
    public TextInputEditText searchInput;


    @Override
    public final void onBackPressed() {
        loadingBar.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.GONE);
        if (searchMode == 2) {
            searchInput.setText("ختمی با این عنوان پیدا نشد");
            noResultText.setVisibility(View.GONE);
            noResultText.setText("ختمی درست نکردید");
            // The field ends up empty before refresh is called; the controller was handed this
            // same EditText in onCreate.
            searchInput.setText("");
            historyList.setVisibility(View.VISIBLE);
            historyController.refresh();
            // Reset only after refresh has been started, so a second back press takes the else
            // branch and leaves the screen.
            searchMode = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyList = findViewById(R.id.item_historyRv);
        TextView titlePage = findViewById(R.id.history_titlePageTv);
        noResultText = findViewById(R.id.global_no_result_search);
        historyList = findViewById(R.id.item_historyRv);
        searchInput = findViewById(R.id.history_searchEt);
        searchInputLayout = findViewById(R.id.history_searchIl);
        bottomNav = findViewById(R.id.historyActivity_selectPage);
        bottomNav.setSelectedItemId(R.id.navigation_list);
        loadingBar = findViewById(R.id.loading_history);
        noResultLayout = findViewById(R.id.no_result_history);
        swipeRefresh = findViewById(R.id.history_pageSw);
        globalLinkText = findViewById(R.id.move_to_global_main);

        swipeRefresh.setProgressBackgroundColorSchemeColor(ColorCompat.getColor(this, R.color.swipe_refresh_color_background));
        swipeRefresh.setColorSchemeResources(R.color.swipe_refresh_color_main);

        // The controller receives the field values as they are at this point, so every
        // findViewById call above must come first or it would be handed nulls.
        HistoryController controller = new HistoryController();
        controller.activity = this;
        controller.recyclerView = historyList;
        controller.loadingBar = loadingBar;
        controller.searchInput = searchInput;
        controller.noResultLayout = noResultLayout;
        controller.noResultText = noResultText;
        // The user id is copied into the controller once, at creation.
        controller.userId = new SessionManager(this, 1).getUser().getId();
        historyController = controller;

        // Each listener below is given this activity, and historyController is already set on the
        // field by the time they are attached.
        searchInput.setOnEditorActionListener(new SearchEditorListener(this, 2));

        globalLinkText.setOnClickListener(new ClickHandler(9, this));

        bottomNav.setOnItemSelectedListener(new ViewHelper(8, this));

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 1));

        // First load. Android calls onResume after onCreate, and onResume refreshes once more.
        historyController.refresh();

        // call fix insets
        View bodyLayout = findViewById(R.id.relativeLayout6);
        // Applies window insets to the body layout through an InsetsListener.
        InsetsListener insetsListener = new InsetsListener(25);
        WeakHashMap viewTags = ViewTagStore.tags;
        WindowInsetsHelper.applyInsets(bodyLayout, insetsListener);
    }

    @Override
    public final void onResume() {
        // Each return to this screen starts from an empty query with the list tab selected, then
        // reloads.
        searchInput.setText("");
        bottomNav.setSelectedItemId(R.id.navigation_list);
        historyController.refresh();
        super.onResume();
    }
}
