/*
 * Shows a filterable list of bookmarked verses. onCreate opens this screen's own
 * HefzDatabaseHelper and uses the shared AppDatabaseHelper instance for the surah filter spinner.
 * It then reads the ayeid column of the bookmark table into Verse objects held in items.
 * applyFilter copies the entries that match the current text and surah into the adapter. items is
 * never changed by filtering, so the filter can be reapplied at any time without another query.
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

public class BookmarksActivity extends BaseActivity {

    public MultiViewAdapter adapter;
    public HefzDatabaseHelper database;
    public AppDatabaseHelper repository;
    public RecyclerView recyclerView;
    /**
     * Complete list of bookmarked verses; applyFilter reads it and never modifies it.
     */
    public final ArrayList items = new ArrayList();

    public static final int NO_SELECTION = 0;

    public View filterView;

    /**
     * Keeps the verses that HifzHelpers.matchesAyeFilter accepts for the current text and surah,
     * in list order. It depends on filterView and recyclerView, which are set in onCreate.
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

        // Creates and attaches the adapter on the first call. Later calls replace its items with a
        // new copy and call notifyDataSetChanged so the same adapter redraws.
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
        setContentView(R.layout.activity_bookmarks);
        this.database = new HefzDatabaseHelper(this);
        this.database.openWritableDatabase();
        String dbDirectory = AppDatabaseHelper.dbDirectory;
        // Kept ahead of the reads of AppDatabaseHelper.instance that follow.
        HifzHelpers.ensureContentDatabase(this);
        this.repository = AppDatabaseHelper.instance;
        this.repository.ensureDatabaseOpen();
        this.recyclerView = findViewById(R.id.recyclerViewBookmarks);
        this.filterView = findViewById(R.id.includeListFilter);
        // 1 is LinearLayoutManager.VERTICAL; false keeps normal, non-reversed order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        HifzHelpers.setupSurahFilterSpinner(this, this.filterView, this.repository.getSures(), new Action(4, this));

        View btnToggle = findViewById(R.id.btnToggleFilter);
        if (btnToggle != null) {
            btnToggle.setOnClickListener(new DispatchingClickListener(7, this));
        }

        this.items.clear();
        HefzDatabaseHelper database = this.database;
        ArrayList ayeIds = new ArrayList();
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // No DISTINCT and no ordering are used, so a verse with two bookmark rows is listed twice
        // and rows come in the order SQLite returns them. The cursor is closed automatically. Any
        // exception is printed, and whatever ids were read before it are still used.
        try (Cursor cursor = readableDatabase.query("bookmark", new String[] { "ayeid" }, null, null, null, null, null)) {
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
        // First filter run; this is what creates the adapter.
        applyFilter();
    }

    @Override
    public void onDestroy() {
        // The helper opened in onCreate is this screen's own, so it is closed with it.
        this.database.close();
        super.onDestroy();
    }
}
