/*
 * Tests the bookmark, note and highlight list screens over dbtest, reached through
 * HefzDatabaseHelper.instance. The setup rebinds the helpers to this test's application and
 * empties bookmark, notes and highlights, so each test sees only the rows it inserts;
 * highlight_categories is left as installed and is counted relative to what is already there. Each
 * test seeds rows with raw SQL, starts a screen with open, reads its adapter count, clicks a view
 * in a row with clickInRow, and confirms the table with count. The category test drives the add
 * dialog through ShadowDialog.
 */
package ir.melsarex.noor.ui.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bookmarks, notes and highlights of dbtest as their list screens show them: a bookmark and a note appear and can be
 * removed from their lists; a highlighted word shows with its category; a highlight category is added with a colour,
 * and an empty title is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksNotesHighlightsTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in the setup and used by every test and by count.
     */
    HefzDatabaseHelper hefz;

    @Before
    public void emptyLists() {
        // each test has an application (and data folder) of its own: the helpers of the last one are let go
        HifzHelpers.invalidateDatabaseReady();
        // init runs after the invalidation, so the instance read next belongs to this test's
        // application.
        HifzHelpers.init(context);
        hefz = HefzDatabaseHelper.instance;
        // Opened so the database field can run the deletes below.
        hefz.openWritableDatabase();
        hefz.database.execSQL("DELETE FROM bookmark");
        hefz.database.execSQL("DELETE FROM notes");
        hefz.database.execSQL("DELETE FROM highlights");
    }

    private int count(String table) {
        // count(*) always returns one row, so moveToFirst never leaves the cursor empty.
        try (Cursor c = hefz.getReadableDatabase().rawQuery("SELECT count(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * A null extras intent is replaced by a blank one; a given intent keeps its extras, such as
     * ayeid, and only gets the screen as its class.
     */
    private static Host open(Class<?> screen, Intent extras) {
        Host host = new Host(null);
        host.quiet = true;
        Intent intent = extras != null ? extras : new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        host.start(intent, -1);
        return host;
    }

    /**
     * A holder exists only for rows that are laid out, so this is called on position 0 of short
     * lists.
     */
    private static void clickInRow(RecyclerView list, int position, int viewId) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(viewId).performClick();
    }

    @Test
    public void aBookmarkIsListedAndRemoved() {
        hefz.database.execSQL("INSERT INTO bookmark (ayeid) VALUES (262)");
        Host host = open(BookmarksActivity.class, null);
        BookmarksActivity screen = (BookmarksActivity) host.activity();
        assertEquals(1, screen.adapter.getItemCount());
        clickInRow(screen.recyclerView, 0, R.id.imgRemove);
        // Gives the removal time to reach both the adapter and the table.
        host.waitMs(200);
        assertEquals(0, screen.adapter.getItemCount());
        // The row must be gone from the table, not only from the list.
        assertEquals(0, count("bookmark"));
    }

    @Test
    public void theSurahFilterNarrowsTheBookmarks() {
        // verse 262 is in surah 2, verse 7 in surah 1
        hefz.database.execSQL("INSERT INTO bookmark (ayeid) VALUES (262)");
        hefz.database.execSQL("INSERT INTO bookmark (ayeid) VALUES (7)");
        Host host = open(BookmarksActivity.class, null);
        BookmarksActivity screen = (BookmarksActivity) host.activity();
        assertEquals(2, screen.adapter.getItemCount());
        // Index 0 of the spinner shows all surahs, so index 2 selects surah 2, which keeps verse
        // 262 and leaves 1 row.
        host.step("row spFilterSurah 2");
        assertEquals(1, screen.adapter.getItemCount());
        // Back to index 0, both bookmarks show again.
        host.step("row spFilterSurah 0");
        assertEquals(2, screen.adapter.getItemCount());
    }

    @Test
    public void aNoteIsListedUnderItsVerseAndRemoved() {
        // created_at is bound as a string of the current milliseconds.
        hefz.database.execSQL("INSERT INTO notes (ayeid, note_text, created_at) VALUES (262, 'یادداشت آزمایشی', ?)",
                new Object[]{String.valueOf(System.currentTimeMillis())});
        Host withNotes = open(AyesWithNotesActivity.class, null);
        // The verse list shows verse 262 once, as the only verse with a note.
        assertEquals(1, ((AyesWithNotesActivity) withNotes.activity()).adapter.getItemCount());

        // The ayeid extra limits the notes screen to verse 262.
        Host host = open(NotesActivity.class, new Intent().putExtra("ayeid", 262));
        NotesActivity notes = (NotesActivity) host.activity();
        assertEquals(1, notes.adapter.getItemCount());
        clickInRow(notes.recyclerView, 0, R.id.imgRemove);
        host.waitMs(200);
        assertEquals(0, notes.adapter.getItemCount());
        assertEquals(0, count("notes"));
    }

    @Test
    public void aHighlightedWordShowsWithItsCategory() {
        int category;
        // Categories are not emptied in setup, so an installed one is used; the query needs at
        // least one to exist.
        try (Cursor c = hefz.getReadableDatabase().rawQuery("SELECT category_id FROM highlight_categories LIMIT 1", null)) {
            c.moveToFirst();
            category = c.getInt(0);
        }
        // Glyph 1 of verse 1 on page 1 is highlighted under that category.
        hefz.database.execSQL("INSERT INTO highlights (glyph_id, ayeid, category_id, page) VALUES (1, 1, ?, 1)",
                new Object[]{category});
        Host host = open(HighlightedWordsActivity.class, null);
        HighlightedWordsActivity screen = (HighlightedWordsActivity) host.activity();
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void aCategoryNeedsATitleAndIsAddedWithItsColour() {
        Host host = open(HighlightCategoriesActivity.class, null);
        HighlightCategoriesActivity screen = (HighlightCategoriesActivity) host.activity();
        // Baseline for the count checks below.
        int before = count("highlight_categories");
        RecyclerView.Adapter shown = screen.recyclerView.getAdapter();
        assertEquals(before, shown.getItemCount());

        // A null argument opens the dialog for a new category.
        screen.showCategoryDialog(null);
        host.waitMs(100);
        // the colour comes back from the picker as the activity keeps it
        screen.selectedColor = "#FF0000";
        // The dialog is confirmed with its title still empty.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitMs(100);
        assertEquals("an empty title is refused", before, count("highlight_categories"));

        screen.showCategoryDialog(null);
        host.waitMs(100);
        screen.selectedColor = "#FF0000";
        // A fresh dialog, this time given a title before confirming.
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.editTextCategoryTitle)).setText("مرور فوری");
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitMs(100);
        assertEquals(before + 1, count("highlight_categories"));
        // The colour is stored as the hex string the activity kept.
        try (Cursor c = hefz.getReadableDatabase().rawQuery(
                "SELECT color FROM highlight_categories WHERE title = ?", new String[]{"مرور فوری"})) {
            assertTrue(c.moveToFirst());
            assertEquals("#FF0000", c.getString(0));
        }
    }
}
