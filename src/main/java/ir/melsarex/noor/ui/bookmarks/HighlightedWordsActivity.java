/*
 * Lists every highlighted word with its verse, category name and color, filterable by search text,
 * surah and category. loadHighlights reads all rows of the highlights table and runs one category
 * lookup per row. It also fetches the word text from quran15 through this screen's own
 * AppDatabaseHelper, builds HighlightedWordItem objects into items, then filters. onCreate wires
 * both filter spinners and loads once. onResume loads again, so a fresh start loads twice, and
 * returning from another screen picks up changes. Both helpers are closed in onDestroy.
 */
package ir.melsarex.noor.ui.bookmarks;

import app.listeners.SelectionListener;

import app.model.Highlight;
import app.model.Stat;
import app.model.Verse;

import app.util.Action;

import app.network.callbacks.MultiViewAdapter;

import app.ui.listeners.HighlightedWordItem;
import app.ui.listeners.HighlightedWordsClickListener;
import app.ui.listeners.PagingScrollListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import base.BaseActivity;

public class HighlightedWordsActivity extends BaseActivity {

    /**
     * Full list of HighlightedWordItem objects, rebuilt from scratch by each loadHighlights call
     * and only read by applyFilter.
     */
    public final ArrayList items = new ArrayList();
    public MultiViewAdapter adapter;
    public HefzDatabaseHelper database;
    public AppDatabaseHelper repository;
    public ExtendedFloatingActionButton addCategoryButton;
    public RecyclerView recyclerView;

    public static final int NO_SELECTION = 0;

    public View filterView;

    /**
     * A spinner value of -1 turns that test off; the category spinner's first entry maps to -1. An
     * item must pass the surah test, the category test and the text test to be kept.
     */
    public final void applyFilter() {
        String text = HifzHelpers.getListFilterText(filterView);
        Spinner spSurah = filterView.findViewById(R.id.spFilterSurah);
        Spinner spCategory = filterView.findViewById(R.id.spFilterCategory);
        int surahId = HifzHelpers.getSelectedSpinnerValue(spSurah);
        int categoryId = HifzHelpers.getSelectedSpinnerValue(spCategory);

        ArrayList<HighlightedWordItem> filtered = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            HighlightedWordItem item = (HighlightedWordItem) items.get(i);

            if (surahId != -1 && item.surahNumber != surahId) continue;
            if (categoryId != -1 && item.categoryId != categoryId) continue;

            // The search text is matched case-insensitively, in the default locale, against the
            // word, the verse title and the category name joined with spaces. For example, typing
            // "bak" matches an item whose category name is "Baking". An empty or null search text
            // keeps every item that passed the spinner tests.
            String content = item.text + " " + item.title + " " + item.categoryName;
            if (text != null && !text.isEmpty()) {
                if (content == null || !content.toLowerCase(Locale.getDefault())
                        .contains(text.toLowerCase(Locale.getDefault()))) {
                    continue;
                }
            }
            filtered.add(item);
        }

        // Creates the adapter once. Later calls reuse it with a new copy of the list and
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new MultiViewAdapter(this, filtered);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.items = new ArrayList(filtered);
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadHighlights() {
        // Cleared first so that repeated calls, such as the one in onResume, do not append
        // duplicates.
        items.clear();

        HefzDatabaseHelper database = this.database;
        ArrayList highlights = new ArrayList();
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // All columns are read by position, so this depends on the table's column order: 1 is the
        // glyph id, 2 the verse id and 3 the category id. On any exception the trace is printed
        // and the rows read so far are still used.
        try (Cursor cursor = readableDatabase.query("highlights", null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    Highlight info = new Highlight();
                    // columns 0 and 4 are read but not stored
                    cursor.getInt(0);
                    info.glyphId = cursor.getInt(1);
                    info.ayeId = cursor.getInt(2);
                    info.categoryId = cursor.getInt(3);
                    cursor.getInt(4);
                    highlights.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Iterator it = highlights.iterator();

        while (it.hasNext()) {

            Highlight highlight = (Highlight) it.next();
            SQLiteOpenHelper helper = this.database;

            int highlightCategoryId = highlight.categoryId;

            SQLiteDatabase categoryDatabase = helper.getReadableDatabase();
            Stat category = null;
            // One query per highlight. category stays null when no row has that category_id or
            // when the query fails.
            try (Cursor cursor = categoryDatabase.query("highlight_categories", null, "category_id=?", new String[] { String.valueOf(highlightCategoryId) }, null, null, null)) {
                if (cursor.moveToFirst()) {
                    category = new Stat();

                    // Stat is reused here: count holds the category id, name the title and value
                    // the hex color, taken from columns 0, 1 and 2.
                    category.count = cursor.getInt(0);
                    category.name = cursor.getString(1);
                    category.value = cursor.getString(2);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Verse verse = new Verse(highlight.ayeId, this, 1, 0);
            AppDatabaseHelper appDatabaseHelper = this.repository;
            int i = highlight.glyphId;
            // The highlighted word's text is the title of the quran15 record whose Id equals the
            // highlight's glyph id.
            String query = "select * from quran15 where Id = ?";
            String[] args = new String[1];
            args[0] = "" + i;

            String ayeText = appDatabaseHelper.querySettingsRecord(query, args).title;

            // Without a category row, the item gets a grey "#CCCCCC" color and a fixed
            // uncategorised label but keeps the highlight's own category id. For example, a
            // highlight pointing at category 7 with no such row is shown in grey, yet still
            // matches a category filter of 7.
            String categoryName = category != null ? category.name : "بدون دسته\u200cبندی";
            String colorHex = category != null ? category.value : "#CCCCCC";
            int categoryId = category != null ? category.count : highlight.categoryId;
            // The title is verse.sname and verse.shaye joined by " - ".
            this.items.add(
                    new HighlightedWordItem(
                            ayeText,
                            verse.sname + " - " + verse.shaye,
                            categoryName,
                            colorHex,
                            verse.id,
                            verse.shso,
                            categoryId
                    )
            );

        }
        applyFilter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlighted_words);

        this.database = new HefzDatabaseHelper(this);
        this.database.openWritableDatabase();
        // A separate AppDatabaseHelper instance rather than the shared one, which is why onDestroy
        // closes it as well.
        this.repository = new AppDatabaseHelper(this);
        this.repository.ensureDatabaseOpen();
        recyclerView = findViewById(R.id.recyclerViewHighlightedWords);
        addCategoryButton = findViewById(R.id.btnManageCategories);
        filterView = findViewById(R.id.layoutListFilter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        addCategoryButton.setOnClickListener(new HighlightedWordsClickListener(this, 1));
        recyclerView.addOnScrollListener(new PagingScrollListener(1, this));

        ArrayList allSures = this.repository.getSures();
        Action onFilterChanged = new Action(5, this);
        HifzHelpers.setupSurahFilterSpinner(this, this.filterView, allSures, onFilterChanged);

        // Category names and ids are gathered in parallel lists from Stat.name and Stat.count, in
        // the order getHighlightCategories returns them.
        ArrayList categories = this.database.getHighlightCategories();
        ArrayList categoryNames = new ArrayList();
        ArrayList categoryIds = new ArrayList();
        for (int i = 0; i < categories.size(); i++) {
            Stat stat = (Stat) categories.get(i);
            categoryNames.add(stat.name);
            categoryIds.add(stat.count);
        }
        Action onFilterChangedCat = new Action(5, this);
        Spinner spinner = this.filterView.findViewById(R.id.spFilterCategory);
        // Skipped when filterView has no category spinner. Otherwise the spinner is made visible
        // and filled.
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
            ArrayList names = new ArrayList();
            // One slot longer than the category list: slot 0 is -1 for the leading "all" entry,
            // and slot i+1 holds the id shown at position i+1. For example, categories with ids 4
            // and 9 give {-1, 4, 9}. The array is stored as the spinner's tag beside its adapter.
            int[] ids = new int[categoryIds.size() + 1];
            names.add("همه دسته\u200cبندی\u200cها");
            ids[0] = -1;
            for (int i = 0; i < categoryIds.size(); i++) {
                names.add((String) categoryNames.get(i));
                ids[i + 1] = ((Integer) categoryIds.get(i)).intValue();
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.filter_spinner_item, names);
            arrayAdapter.setDropDownViewResource(R.layout.filter_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            spinner.setTag(ids);
            spinner.setOnItemSelectedListener(new SelectionListener(14, onFilterChangedCat));
        }
        View btnToggle = findViewById(R.id.btnToggleFilter);
        if (btnToggle != null) {
            btnToggle.setOnClickListener(new HighlightedWordsClickListener(this, 0));
        }

        // Builds items and the adapter once setup is done. onResume then runs the same load again.
        loadHighlights();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume so that edits made on other screens, such as category changes,
        // show up here.
        loadHighlights();
    }

    @Override
    public void onDestroy() {
        // Both helpers opened in onCreate are this screen's own, so they are closed with it.
        this.database.close();
        this.repository.close();
        super.onDestroy();
    }
}
