/*
 * Builds a searchable history list with bottom navigation and pull-to-refresh. onCreate looks up
 * the views, copies them and the user name stored by PrefsManager into one HistoryBinding,
 * attaches a listener to each control, and loads the list with binding.update(). onResume, and a
 * back press in mode 2, reset the search field and reload through that same binding. Both
 * therefore depend on onCreate having run first.
 */
package ir.melsarex.noor.ui.quranTelralor.history;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.callbacks.MultiClickListener2;

import viewutils.ErrorListener;

import app.listeners.error.CallbackDispatcher;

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

import actions.Refreshable;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.WeakHashMap;

import app.binding.HistoryBinding;

import base.BaseActivity;

import app.telralor.SearchEditorListener;

/**
 * Telralor history screen with a search field, bottom navigation and pull-to-refresh. All list
 * loading goes through binding.update().
 */
public class HistoryActivity extends BaseActivity {
    /**
     * onBackPressed puts mode back to this value after it leaves mode 2.
     */
    public static final int UNSET_MODE = 0;
    /**
     * Only the value 2 changes what back does; any other value, including the default 0, lets back
     * close the screen.
     */
    public int mode;
    public TextInputLayout searchLayout;
    public TextInputEditText searchInput;
    public BottomNavigationView bottomNav;
    public RecyclerView historyRecycler;
    public ProgressBar loadingBar;
    public LinearLayout noResultLayout;
    public MaterialTextView noResultText , moveToGlobalText;
    /**
     * Created in onCreate and reused by onBackPressed and onResume, so neither may run before
     * onCreate.
     */
    public HistoryBinding binding;
    public SwipeRefreshLayout pageSwipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        historyRecycler = findViewById(R.id.item_historyRv);
        TextView titlePageHistoryTextView = findViewById(R.id.history_titlePageTv);
        noResultText = findViewById(R.id.global_no_result_search);
        historyRecycler = findViewById(R.id.item_historyRv);
        searchInput = findViewById(R.id.history_searchEt);
        searchLayout = findViewById(R.id.history_searchIl);
        bottomNav = findViewById(R.id.historyActivity_selectPage);
        // This is set before the item-selected listener is attached below, so this first selection
        // does not reach that listener.
        bottomNav.setSelectedItemId(R.id.navigation_list);
        loadingBar = findViewById(R.id.loading_history);
        noResultLayout = findViewById(R.id.no_result_history);
        pageSwipeRefresh = findViewById(R.id.history_pageSw);
        moveToGlobalText = findViewById(R.id.move_to_global_main);
        pageSwipeRefresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this , R.color.swipe_refresh_color_background));
        pageSwipeRefresh.setColorSchemeResources(R.color.swipe_refresh_color_main);

        // The binding receives every view it uses and the stored user name before any listener or
        // update() call can reach it.
        HistoryBinding historyBinding = new HistoryBinding();
        historyBinding.activity = this;
        historyBinding.recyclerView = historyRecycler;
        historyBinding.loadingBar = loadingBar;
        historyBinding.searchInput = searchInput;
        historyBinding.noResultLayout = noResultLayout;
        historyBinding.noResultText = noResultText;
        historyBinding.userName = new PrefsManager(this , 1).getUser().getName();
        binding = historyBinding;

        searchInput.setOnEditorActionListener(new SearchEditorListener(HistoryActivity.this , 2));

        moveToGlobalText.setOnClickListener(new MultiClickListener2(4 , HistoryActivity.this));

        bottomNav.setOnItemSelectedListener(new Refreshable(1 , HistoryActivity.this));

        pageSwipeRefresh.setOnRefreshListener(new CallbackDispatcher(5 , HistoryActivity.this));

        // The list is loaded here, and onResume runs after onCreate on first launch, so update()
        // is called twice on a fresh start.
        binding.update();
        View insetsRoot = findViewById(R.id.relativeLayout6);
        ErrorListener insetsListener = new ErrorListener(10);
        ViewCompat.setOnApplyWindowInsetsListener(insetsRoot, insetsListener);
    }

    @Override
    public final void onBackPressed() {
        // Every back press shows the loading bar and hides the list, including the branch that
        // closes the screen.
        loadingBar.setVisibility(ProgressBar.VISIBLE);
        historyRecycler.setVisibility(RecyclerView.GONE);
        // In mode 2, back restores the plain list instead of leaving: the search is emptied, the
        // no-result text is hidden and reset, the list is reloaded and mode returns to 0, so a
        // second back closes the screen.
        if ( mode == 2 ) {
            searchInput.setText("ختمی با این عنوان پیدا نشد");
            noResultText.setVisibility(LinearLayout.GONE);
            noResultText.setText("ختمی درست نکردید");
            searchInput.setText("");
            historyRecycler.setVisibility(RecyclerView.VISIBLE);
            binding.update();
            mode = UNSET_MODE;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        // Each return to the screen clears the search, reselects the list tab and reloads, all
        // before super.onResume().
        searchInput.setText("");
        bottomNav.setSelectedItemId(R.id.navigation_list);
        binding.update();
        super.onResume();
    }
}
