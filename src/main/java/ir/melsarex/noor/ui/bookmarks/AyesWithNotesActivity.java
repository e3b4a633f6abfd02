/*
 * Shows a filterable list of the verses that have at least one note. onCreate opens this screen's
 * own HefzDatabaseHelper and gets the shared AppDatabaseHelper instance, whose surah list fills
 * the surah filter. It then reads the distinct ayeid values from the notes table, wraps each one
 * in a Verse and stores them in items. applyFilter then hands the matching subset to the adapter.
 * Because items keeps the full list, the filter can be run again with new values without reading
 * the database a second time.
 */
package ir.melsarex.noor.ui.bookmarks;

import app.listeners.DispatchingClickListener;

import app.model.Verse;

import app.util.Action;

import app.network.callbacks.MultiViewAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;

import base.BaseActivity;

public class AyesWithNotesActivity extends BaseActivity {

    /**
     * Full, unfiltered list of Verse objects. applyFilter only reads it, so the adapter is always
     * given a separate copy.
     */
    public final ArrayList items = new ArrayList();
    public MultiViewAdapter adapter;
    public HefzDatabaseHelper database;
    public AppDatabaseHelper repository;
    public RecyclerView recyclerView;

    public static final int NO_SELECTION = 0;

    public View filterView;

    /**
     * Reads the current search text and surah choice from filterView and keeps, in their original
     * order, each verse that HifzHelpers.matchesAyeFilter accepts. filterView and recyclerView
     * must already be set, so this can only run after onCreate has found them.
     */
    public final void applyFilter() {
        String text = HifzHelpers.getListFilterText(filterView);
        int selectedSurah = HifzHelpers.getSelectedSpinnerValue((Spinner) filterView.findViewById(R.id.spFilterSurah));

        ArrayList<Verse> filtered = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Verse verse = (Verse) items.get(i);
            if (HifzHelpers.matchesAyeFilter(verse, text, selectedSurah)) {
                filtered.add(verse);
            }
        }

        // The first call creates the adapter and attaches it. Later calls swap in a fresh copy of
        // the list and notify the same adapter, so the RecyclerView keeps its adapter.
        if (adapter == null) {
            adapter = new MultiViewAdapter(this, filtered);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.items = new ArrayList(filtered);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayes_with_notes);
        this.database = new HefzDatabaseHelper(this);
        this.database.openWritableDatabase();
        String dbDirectory = AppDatabaseHelper.dbDirectory;
        // Runs before AppDatabaseHelper.instance is read and opened on the next lines, so keep
        // this order.
        HifzHelpers.ensureContentDatabase(this);
        this.repository = AppDatabaseHelper.instance;
        this.repository.ensureDatabaseOpen();
        this.recyclerView = findViewById(R.id.recyclerViewAyesWithNotes);
        this.filterView = findViewById(R.id.includeListFilter);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        HifzHelpers.setupSurahFilterSpinner(this, this.filterView, this.repository.getSures(), new Action(3, this));

        View btnToggle = findViewById(R.id.btnToggleFilter);
        if (btnToggle != null) {
            btnToggle.setOnClickListener(new DispatchingClickListener(6, this));
        }

        this.items.clear();
        HefzDatabaseHelper database = this.database;
        ArrayList ayeIds = new ArrayList();
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // DISTINCT makes a verse with several notes appear once. For example, ayeid 12 with three
        // notes gives one row. The cursor is closed by try-with-resources. On any exception the
        // trace is printed and the ids read so far are kept, so the list may be partial or empty.
        try (Cursor cursor = readableDatabase.rawQuery("SELECT DISTINCT ayeid FROM notes", null)) {
            if (cursor.moveToFirst()) {
                do {
                    ayeIds.add(Integer.valueOf(cursor.getInt(0)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Iterator it = ayeIds.iterator();
        while (it.hasNext()) {
            this.items.add(new Verse(((Integer) it.next()).intValue(), this, 1, 0));
        }
        // Runs the filter once so the adapter is created and attached with the initial list.
        applyFilter();
    }

    @Override
    public void onDestroy() {
        // The helper opened in onCreate is this screen's own, so it is closed with it.
        this.database.close();
        super.onDestroy();
    }
}
