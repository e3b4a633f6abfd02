/*
 * Builds a list of every highlighted word by running three lookups for each highlight: its row in
 * the highlights table, its category in highlight_categories, and the word itself in quran15
 * through the settings database. Each result becomes a HighlightItem holding the word, a surah and
 * ayah location, and a category title and color. A lookup that fails or finds nothing only prints
 * a stack trace and falls back to defaults, so one bad row never drops the rest. The list is
 * rebuilt in onCreate and again in every onResume.
 */
package ir.melsarex.noor;

import ui.ActionClickListener;
import ui.AyatAdapter;
import ui.HighlightItem;
import ui.RecyclerItemListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.Ayah;
import models.AyahDetail;
import models.HighlightCategory;
import models.HighlightRecord;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class HighlightedWordsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ExtendedFloatingActionButton manageCategoriesButton;
    public DatabaseHelper dbHelper;
    /**
     * Opened in onCreate and closed in onDestroy through its database field.
     */
    public AppSettings quranDbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlighted_words);

        dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        quranDbHelper = new AppSettings(this);
        quranDbHelper.open();

        recyclerView = findViewById(R.id.recyclerViewHighlightedWords);
        manageCategoriesButton = findViewById(R.id.btnManageCategories);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        manageCategoriesButton.setOnClickListener(new ActionClickListener(2, this));

        recyclerView.j(new RecyclerItemListener(1, this));


        loadHighlightedWords();
    }

    public final void loadHighlightedWords() {
        List<HighlightItem> highlightedItems = new ArrayList<>();

        // Read all highlight records
        List<HighlightRecord> highlights = new ArrayList<>();
        SQLiteDatabase highlightsDatabase = dbHelper.getReadableDatabase();
        // A query with no selection reads every row; try-with-resources closes the cursor even if
        // reading throws.
        try (Cursor cursor = highlightsDatabase.query("highlights", null, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    HighlightRecord record = new HighlightRecord();
                    cursor.getInt(0);
                    // Columns are read by position, so the table must keep wordId, ayahId and
                    // categoryId at indices 1 to 3.
                    record.wordId = cursor.getInt(1);
                    record.ayahId = cursor.getInt(2);
                    record.categoryId = cursor.getInt(3);
                    cursor.getInt(4);
                    highlights.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (HighlightRecord highlight : highlights) {
            // Look up the category of the highlight
            String[] categoryArgs = new String[1];
            // Runs once per highlight, so n highlights mean n category lookups and n word lookups.
            SQLiteDatabase categoryDatabase = dbHelper.getReadableDatabase();
            HighlightCategory category = null;
            try {
                categoryArgs[0] = String.valueOf(highlight.categoryId);
                try (Cursor cursor = categoryDatabase.query("highlight_categories", null, "category_id=?", categoryArgs,
                        null, null, null)) {
                    // category stays null when no row matches, and that null selects the fallback
                    // title and color below.
                    if (cursor.moveToFirst()) {
                        category = new HighlightCategory();
                        category.id = cursor.getInt(0);
                        category.title = cursor.getString(1);
                        category.color = cursor.getString(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Built from the ayah id alone; its surahName and ayahNumber make up the location text
            // below.
            Ayah anAyah = new Ayah(highlight.ayahId, this,1,0) ;

            // Look up the highlighted word
            AyahDetail ayahDetail = new AyahDetail();
            String[] wordArgs = new String[1];
            try {
                wordArgs[0] = "" + highlight.wordId;
                try (Cursor cursor = quranDbHelper.database.rawQuery("select * from quran15 where Id = ?", wordArgs)) {
                    if (cursor.moveToFirst() && cursor.getCount() > 0) {
                        AyahDetail found = new AyahDetail();
                        found.id = cursor.getInt(0);
                        found.ayahId = cursor.getInt(1);
                        found.text = cursor.getString(2);
                        found.surahNumber = cursor.getInt(3);
                        found.charCode = cursor.getInt(4);
                        found.pageNumber = cursor.getInt(5);
                        found.lineNumber = cursor.getInt(6);
                        found.position = cursor.getInt(7);
                        found.wordNumber = cursor.getInt(8);
                        // The glyph is the single character whose code is charCode.
                        found.glyph = "" + (char) found.charCode;
                        ayahDetail = found;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            HighlightItem item = new HighlightItem();
            item.word = ayahDetail.text;
            // Formed as surahName, then " - ", then ayahNumber.
            item.location = anAyah.surahName + " - " + anAyah.ayahNumber;
            item.categoryTitle = category != null ? category.title : "بدون دسته‌بندی";
            // For example, a highlight whose categoryId has no row shows the fallback title with
            // the gray #CCCCCC.
            item.categoryColor = category != null ? category.color : "#CCCCCC";
            highlightedItems.add(item);
        }

        AyatAdapter adapter = new AyatAdapter();
        adapter.items = highlightedItems;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads from the database each time the activity comes back to the foreground, so
        // changes made on other screens show up; on first start this runs right after the load in
        // onCreate.
        loadHighlightedWords(); // Refresh list
    }

    @Override
    public final void onDestroy() {
        // Both are closed before super.onDestroy, and quranDbHelper is closed through its database
        // field.
        dbHelper.close();
        quranDbHelper.database.close();
        super.onDestroy();
    }
}
