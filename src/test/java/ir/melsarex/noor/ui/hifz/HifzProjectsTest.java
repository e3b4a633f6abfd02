/*
 * Walks hifz projects through their screens: making a project from a surah plus a page range,
 * refusing an empty choice, removing a verse, deleting a project, and keeping a selection while
 * the list scrolls. Before each test the helpers are reset and the singleton database opened, and
 * a quiet Host plays the clicks. Results are checked in the AyeDarJabe table through verses, which
 * reopens the database first because the screens close it.
 */
package ir.melsarex.noor.ui.hifz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Hifz projects as a user makes them: verses chosen by a surah and a page range are saved as a local project
 * that the list shows; an empty choice is refused; a project's verses are managed; projects are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HifzProjectsTest {
    final Context context = RuntimeEnvironment.getApplication();
    HefzDatabaseHelper hefz;
    /**
     * One quiet host per test. Every step and every started screen goes through it.
     */
    Host host;

    @Before
    public void open() {
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.init(context);
        hefz = HefzDatabaseHelper.instance;
        hefz.openWritableDatabase();
        host = new Host(null);
        host.quiet = true;
    }

    /**
     * Returns the project's verse ids in ascending order, joined by spaces, for example "2 3". It
     * returns an empty string when the project has none.
     */
    private String verses(int project) {
        StringBuilder ids = new StringBuilder();
        // the screens close the helper when they leave; its own methods reopen it as this does
        hefz.openWritableDatabase();
        try (Cursor c = hefz.database.rawQuery("SELECT AyeId FROM AyeDarJabe WHERE ProjectId = ? ORDER BY AyeId",
                new String[]{String.valueOf(project)})) {
            while (c.moveToNext()) {
                ids.append(c.getInt(0)).append(' ');
            }
        }
        return ids.toString().trim();
    }

    @Test
    public void aSurahAndAPageRangeAreSavedAsAProjectThatTheListShows() {
        host.start(new Intent(context, ActivityHifzList.class), -1);
        // From the empty list's new-project button, the surah picker's first row is chosen before
        // the picker is closed.
        host.step("click btnEmptyNewProject").step("click fl_surah").step("row recycler 0").step("click بستن");
        host.step("click fl_range");
        for (String end : new String[]{"Start", "End"}) {
            // Both ends of the range are set to page 2 through the page picker, so the range is
            // that single page.
            host.step("click btnSelect" + end).step("click btnPage").step("type edPickPage 2").step("click btnPickConfirm");
        }
        // Confirms the choices, saves, types the title and confirms. The project page then opens
        // with its id.
        host.step("click تایید").step("click submithefz").step("type edhefzonvan جزء نو").step("click تایید");
        assertTrue(host.waitFor(() -> host.activity() instanceof ActivityOneHefzProject, 5000));
        int project = ((ActivityOneHefzProject) host.activity()).projectId;
        // al-Fatiha 1-7 and the verses of page 2 (al-Baqarah 1-5)
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12", verses(project));
        host.start(new Intent(context, ActivityHifzList.class), -1);
        // The two leading spaces and the newline match the title as its own row in the list text.
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("  جزء نو\n"), 5000));
    }

    @Test
    public void savingWithNoVerseChosenIsRefused() {
        host.start(new Intent(context, ActivitySelectForHifz.class), -1);
        // Saving with nothing chosen must show the toast below and stay put: the describe text may
        // not contain the list screen's title.
        host.step("click submithefz");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("هیچ آیه ای انتخاب نشده است", toast.getText().toString());
        assertTrue(host.describe(), !host.describe().contains("لیست حفظ من"));
    }

    @Test
    public void aVerseRemovedFromAProjectIsGoneOnceSaved() {
        // Three verses. The remove button takes the first, so "2 3" is left.
        int project = hefz.insertProject(0, "مدیریت", new ArrayList<>(Arrays.asList(1, 2, 3)));
        host.start(new Intent(context, ActivityManageAyat.class).putExtra("projectid", project), -1);
        host.step("click btn_remove").step("click btn_savelist").step("click بله");
        // Polled, because the saved list is read back after the confirm dialog closes.
        assertTrue(host.waitFor(() -> verses(project).equals("2 3"), 5000));
    }

    @Test
    public void aSelectedProjectIsDeletedWithItsVerses() {
        int project = hefz.insertProject(0, "حذفی", new ArrayList<>(Arrays.asList(5, 6)));
        host.start(new Intent(context, ActivityHifzList.class), -1);
        // The search narrows the list to this title. Selection mode is switched on, the first row
        // picked, and the delete confirmed.
        host.step("type edtSearch حذفی").step("click btnSelectMode").step("row recyclerView 0").step("click btnDeleteSelected").step("click حذف");
        // the search field keeps the title; the list under it is empty
        assertTrue(host.describe(), host.waitFor(() -> verses(project).isEmpty()
                && ((ActivityHifzList) host.activity()).adapter.getItemCount() == 0, 5000));
    }

    /** A project chosen for deleting stays the only one chosen while the list scrolls its rows out and back. */
    @Test
    public void aSelectionStaysOnItsProjectWhileTheListScrolls() {
        // Twenty projects make the list longer than the screen, so rows are recycled while it
        // scrolls.
        for (int i = 1; i <= 20; i++) {
            hefz.insertProject(0, "پروژه " + i, new ArrayList<>(Arrays.asList(i)));
        }
        host.start(new Intent(context, ActivityHifzList.class), -1);
        host.step("click btnSelectMode").step("row recyclerView 0");
        ActivityHifzList list = (ActivityHifzList) host.activity();
        assertEquals(1, list.adapter.selectedIds.size());
        // A copy of the selection, compared after the scrolling. It must neither grow nor move to
        // the row that reuses the view.
        java.util.HashSet<Object> chosen = new java.util.HashSet<Object>(list.adapter.selectedIds);
        // Three round trips to the end and back, each given time to lay out.
        for (int k = 0; k < 3; k++) {
            list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
            host.waitMs(100);
            list.recyclerView.scrollToPosition(0);
            host.waitMs(100);
        }
        assertEquals(chosen, list.adapter.selectedIds);
    }
}
