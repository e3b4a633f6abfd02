package ir.melsarex.noor.ui.hifz;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HifzListAdapter;
import app.callbacks.DialogButtonListener;
import app.listeners.DialogClickListener2;
import app.listeners.GestureHandler;
import app.listeners.HifzListClickListener;
import app.listeners.HifzTouchForwarder;
import app.listeners.SearchTextWatcher;
import app.listeners.BoxesSyncTask;

import base.BaseActivity;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The list of hifz projects: search by title, sort by review date, title, progress or type in
 * either order, a selection mode for deleting several projects, and a button for a new project.
 * Its controls are handled by HifzListClickListener (0 sort menu, 1 sort order, 2 and 3 new
 * project, 4 clear search, 5 selection mode, 6 delete the selected projects).
 */
public class ActivityHifzList extends BaseActivity {

    /** Static, as its listeners read it without a reference to this screen. */
    public static EditText searchEditText;

    public RecyclerView recyclerView;
    public HifzListAdapter adapter;
    public HefzDatabaseHelper database;
    public PrefsManager preferences;
    public GestureDetector gestureDetector;
    public ImageButton sortOrderButton;
    public TextView sortLabel;
    public Button deleteButton;
    public View emptyView;

    public boolean selectionMode = false;
    public boolean sortAscending = false;
    /** A column of hefzproject: lastdate, onvan, jabeavg or type. */
    public String sortKey = "lastdate";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifz_list);

        HifzHelpers.init(this);
        database = HefzDatabaseHelper.instance;
        database.openWritableDatabase();

        preferences = new PrefsManager(this, 1);
        SharedPreferences storage = getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", MODE_PRIVATE);
        sortKey = storage.getString("sort_by", "lastdate");
        sortAscending = storage.getBoolean("sort_order", false);

        searchEditText = findViewById(R.id.edtSearch);
        ImageButton clearButton = findViewById(R.id.btnClearSearch);
        ImageView searchIcon = findViewById(R.id.imgSearch);
        sortLabel = findViewById(R.id.txtSortLabel);
        sortOrderButton = findViewById(R.id.btnSortOrder);
        deleteButton = findViewById(R.id.btnDeleteSelected);
        emptyView = findViewById(R.id.layEmpty);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new HifzListAdapter();
        adapter.items = new ArrayList();
        adapter.selectedIds = new HashSet();
        adapter.hostActivity = this;
        adapter.selectionActivity = this;
        adapter.progressStore = database;
        adapter.imageLoader = new BoxesSyncTask(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A long press on a row starts the selection mode with that row selected.
        gestureDetector = new GestureDetector(this, new GestureHandler(this, 1));
        recyclerView.addOnItemTouchListener(new HifzTouchForwarder(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this, clearButton, searchIcon));
        findViewById(R.id.btnSort).setOnClickListener(new HifzListClickListener(this, 0));
        sortOrderButton.setOnClickListener(new HifzListClickListener(this, 1));
        findViewById(R.id.fabNewProject).setOnClickListener(new HifzListClickListener(this, 2));
        findViewById(R.id.btnEmptyNewProject).setOnClickListener(new HifzListClickListener(this, 3));
        clearButton.setOnClickListener(new HifzListClickListener(this, 4));
        findViewById(R.id.btnSelectMode).setOnClickListener(new HifzListClickListener(this, 5));
        deleteButton.setOnClickListener(new HifzListClickListener(this, 6));

        sortOrderButton.setRotation(sortAscending ? 0.0f : 180.0f);
        updateSortLabel();
        updateDeleteButton(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a project shows its new progress and due count.
        loadList(searchEditText.getText().toString().trim());
    }

    /** Reloads the projects whose title contains the query, in the chosen order. */
    public final void loadList(String query) {
        adapter.items = database.getProjects(query, sortAscending ? "asc" : "desc", sortKey);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.items.isEmpty() && query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Enters or leaves the selection mode; leaving it clears the selection. */
    public final void toggleSelectionMode() {
        selectionMode = !selectionMode;
        adapter.showCheckboxes = selectionMode;
        if (!selectionMode) {
            adapter.selectedIds.clear();
        }
        adapter.notifyDataSetChanged();
        updateDeleteButton(adapter.selectedIds.size());
    }

    /** The delete button shows in the selection mode, enabled once something is selected. */
    public final void updateDeleteButton(int count) {
        deleteButton.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        deleteButton.setEnabled(count > 0);
        deleteButton.setText("حذف (" + count + ")");
    }

    public final void updateSortLabel() {
        String label;
        if ("onvan".equals(sortKey)) {
            label = "عنوان پروژه";
        } else if ("jabeavg".equals(sortKey)) {
            label = "درصد پیشرفت";
        } else if ("type".equals(sortKey)) {
            label = "نوع حفظ";
        } else {
            label = "تاریخ مرور";
        }
        sortLabel.setText(label);
    }

    /** Asks before deleting the given projects; DialogClickListener2 0 deletes them. */
    public final void confirmDelete(HashSet ids) {
        if (ids.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("حذف پروژه")
                .setMessage(ids.size() + " پروژه با همه آیات و سوابق مرورش حذف شود؟")
                .setPositiveButton("حذف", new DialogClickListener2(0, this, ids))
                .setNegativeButton("انصراف", new DialogButtonListener(2))
                .show();
    }
}
