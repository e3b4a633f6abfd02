/*
 * Drives a three-verse hifz project through the review database and its screens, checking how
 * boxes, next dates, logs and counts change. Before each test the helpers are reset and
 * initialised, a storage folder is set, the singleton HefzDatabaseHelper is opened, and a project
 * is inserted with verse ids 3, 1, 2. Every verse is then made due with a NextDate in 2000, and
 * verse 2 is moved to box 3 while verses 1 and 3 stay in box 1. Tests read rows back through at
 * and compare dates with daysFromToday. Host launches screens and plays clicks on them.
 */
package ir.melsarex.noor.ui.hifz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.model.Verse;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Leitner boxes of a hifz project: a right answer on a due verse moves it one box up and schedules it by that
 * box's days (0/1/2/4/8/15/30), a wrong one sends it back to box 1; reviews are logged, come in verse order and
 * leave a resume point.
 */
@RunWith(RobolectricTestRunner.class)
public class HifzBoxesTest extends testsupport.BackendTest {
    /**
     * Robolectric's application. Every helper and every started screen shares it.
     */
    final Context context = RuntimeEnvironment.getApplication();
    HefzDatabaseHelper hefz;
    /**
     * The id returned by insertProject. Every query and every launched intent is scoped by it.
     */
    int project;

    @Before
    public void newProjectOfThreeDueVerses() {
        // Dropped before init so that init sets the helpers up again for this test's application
        // instead of keeping those of an earlier test.
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.init(context);
        // the storage the home page chooses on a first start (the app's own files folder)
        new ir.melsarex.noor.common.utils.helpers.PrefsManager(context, 1).setStorageInfo(new app.model.StorageInfo(
                "internal", context.getExternalFilesDir(null).getAbsolutePath(), true));
        // init leaves the singleton in place. The database must be opened before hefz.database is
        // used directly below.
        hefz = HefzDatabaseHelper.instance;
        hefz.openWritableDatabase();
        // inserted out of order on purpose
        project = hefz.insertProject(0, "آزمون", new ArrayList<>(Arrays.asList(3, 1, 2)));
        // A date far in the past makes all three verses due, whatever day the test runs on.
        hefz.database.execSQL("UPDATE AyeDarJabe SET NextDate = '2000-01-01 00:00:00' WHERE ProjectId = " + project);
        // Box 3 lets a wrong answer show a drop of more than one box. Verses 1 and 3 keep the box
        // insertProject gave them, which later asserts read as 1.
        hefz.database.execSQL("UPDATE AyeDarJabe SET JabeId = 3 WHERE AyeId = 2 AND ProjectId = " + project);
    }

    /**
     * Returns one column of one verse's row as text, so a numeric JabeId comes back as "6". The
     * column name is pasted into the SQL and the ids are bound. With no matching row, moveToFirst
     * fails and getString throws.
     */
    private String at(String column, int ayeId) {
        try (Cursor c = hefz.database.rawQuery("SELECT " + column + " FROM AyeDarJabe WHERE ProjectId = ? AND AyeId = ?",
                new String[]{String.valueOf(project), String.valueOf(ayeId)})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Builds the midnight string NextDate holds. For example, 15 gives the date fifteen days ahead
     * with " 00:00:00" appended. Calendar rolls over months and years, and Locale.US keeps the
     * digits Latin.
     */
    private static String daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()) + " 00:00:00";
    }

    @Test
    public void reviewListComesInVerseOrderAndMarksDueVerses() {
        AppDatabaseHelper content = AppDatabaseHelper.instance;
        content.ensureDatabaseOpen();
        // The list comes back raw, so each element is cast to Verse below. The verses were
        // inserted as 3, 1, 2 but must come back as 1, 2, 3.
        ArrayList verses = content.getAyahsByScenario("GetAyehaByPid", new String[]{String.valueOf(project)});
        assertEquals(3, verses.size());
        for (int i = 0; i < 3; i++) {
            Verse verse = (Verse) verses.get(i);
            assertEquals(i + 1, verse.id);
            // All three verses are past due because of the 2000 date, so each one must be flagged.
            assertTrue(verse.isBookmarked);
        }
        assertEquals(3, ((Verse) verses.get(1)).ayahNumber);
    }

    @Test
    public void nextDateIsMidnightOfTheBoxDaysAndANotDueVerseKeepsIt() {
        AppDatabaseHelper content = AppDatabaseHelper.instance;
        content.ensureDatabaseOpen();
        ArrayList verses = content.getAyahsByScenario("GetAyehaByPid", new String[]{String.valueOf(project)});
        Verse first = (Verse) verses.get(0);
        // Judging by the asserts, the second argument becomes the new JabeId, the fourth is logged
        // as State and the fifth is the day count. So box 6 with 15 days gives a NextDate fifteen
        // days ahead at midnight.
        hefz.recordReview(first, 6, project, 1, 15);
        assertEquals("6", at("JabeId", 1));
        assertEquals(daysFromToday(15), at("NextDate", 1));
        Verse third = (Verse) verses.get(2);
        // With the flag cleared, the review is still logged but the verse's NextDate stays at
        // 2000, as the next assert checks.
        third.isBookmarked = false;
        hefz.recordReview(third, 1, project, 0, 0);
        assertEquals("2000-01-01 00:00:00", at("NextDate", 3));
        // Ordered by id so that the first row is the review of verse 1. The count of 2 shows that
        // the review which did not move the verse was logged as well.
        try (Cursor c = hefz.database.rawQuery("SELECT State, NewJabeId FROM MoroorLog WHERE ProjectId = ? ORDER BY id",
                new String[]{String.valueOf(project)})) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(6, c.getInt(1));
        }
    }

    /**
     * Opens the review cards for this project in a quiet host. The caller waits for the first
     * verse to load.
     */
    private Host review() {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMoroorCard.class).putExtra("projectid", project), -1);
        return host;
    }

    @Test
    public void rightMovesUpOneBoxWrongGoesBackToBoxOneAndTheBoxesShowIt() {
        Host host = review();
        ActivityMoroorCard card = (ActivityMoroorCard) host.activity();
        // Verses come in id order, so the first card is verse 1.
        assertTrue(host.waitFor(() -> card.currentAye.id == 1, 5000));
        // verse 1, box 1, due: right -> box 2, due again in 1 day
        host.step("click show_Aye").step("click btnsahih");
        // Box 1 goes to box 2. Box 2's interval is the second in the list 0/1/2/4/8/15/30, so the
        // verse is due tomorrow.
        assertEquals("2", at("JabeId", 1));
        assertEquals(daysFromToday(1), at("NextDate", 1));
        assertTrue(host.waitFor(() -> card.currentAye.id == 2, 5000));
        // verse 2, box 3, due: wrong -> box 1, due today
        host.step("click show_Aye").step("click btnzaeef");
        assertEquals("1", at("JabeId", 2));
        // Box 1's interval is 0 days, so a wrong answer makes the verse due today at midnight.
        assertEquals(daysFromToday(0), at("NextDate", 2));
        // Verse 3 was never answered and keeps its box.
        assertEquals("1", at("JabeId", 3));
        host.start(new Intent(context, ListOfJabe.class).putExtra("projectid", project), -1);
        // Box 1 now holds verses 2 and 3, both due, and box 2 holds verse 1. The newline after
        // each count keeps a longer number such as 20 from matching. The describe text is the
        // failure message.
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("آماده مرور: 2\n") && host.describe().contains("تعداد کل: 1\n"), 5000));
    }

    @Test
    public void theProjectInCardViewOpensTheMemorisationCardsThatStepThroughItsVerses() {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityOneHefzProject.class).putExtra("projectid", project), -1);
        // The card button on the project page, then the read-and-listen entry, opens the
        // memorisation cards at the project's first verse.
        host.step("click btn_card").step("click layPageReadAndListen");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityHifzCard
                && ((ActivityHifzCard) host.activity()).currentAye.id == 1, 5000));
        ActivityHifzCard card = (ActivityHifzCard) host.activity();
        // A right answer on a memorisation card steps on to the next verse in id order.
        host.step("click btnsahih");
        assertTrue(host.describe(), host.waitFor(() -> card.currentAye.id == 2, 5000));
    }

    /** A verse's review history judges its last review: of 21 reviews, the newest (weak) one, not the 20th. */
    @Test
    public void theVerseHistoryJudgesTheNewestReview() {
        // Verse 6236 is not in the project. Clearing its old log rows leaves exactly the 21
        // inserted below.
        hefz.database.delete("MoroorLog", "AyeId = 6236", null);
        for (int i = 1; i <= 21; i++) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put("AyeId", 6236);
            row.put("ProjectId", project);
            // Reviews 1 to 20 are right, with the box climbing 1, 2, … 7 and then held at 7.
            // Review 21 is wrong and sets box 1.
            row.put("NewJabeId", i <= 20 ? Math.min(i, 7) : 1);
            row.put("State", i <= 20 ? 1 : 0);
            // The day of the month is i, zero-padded, so the 21st row has the latest Date and the
            // strings sort in date order.
            row.put("Date", String.format(Locale.US, "2025-01-%02d 10:00:00", i));
            hefz.database.insert("MoroorLog", null, row);
        }
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityOneHefzProject.class).putExtra("projectid", project), -1);
        Verse verse = new Verse();
        verse.id = 6236;
        // Mode 3, called with a null view, opens the history dialog for the single verse 6236.
        new ir.melsarex.noor.common.utils.helpers.AyeActionClickListener(host.activity(), new Verse[]{verse}, 3).onClick(null);
        // Robolectric records the last dialog shown, which is the one just opened.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String advice = ((android.widget.TextView) dialog.findViewById(ir.melsarex.noor.R.id.txtRecommendation)).getText().toString();
        assertTrue(advice, advice.startsWith("هشدار: آخرین مرور ضعیف"));
    }

    @Test
    public void aStoppedReviewResumesAtItsVerseFromTheHomePage() {
        Host host = review();
        ActivityMoroorCard card = (ActivityMoroorCard) host.activity();
        assertTrue(host.waitFor(() -> card.currentAye.id == 1, 5000));
        // Answers verse 1 correctly, leaves the screen, and answers the leave prompt with its خیر
        // button, so a resume point is kept.
        host.step("click show_Aye").step("click btnsahih").step("back").step("click خیر");
        host.start(new Intent(context, ir.melsarex.noor.ui.main.ActivityMainPage.class), -1);
        // The home page's resume control must reopen the review cards at verse 2, the verse after
        // the last one answered.
        host.step("click layedame");
        assertTrue(host.waitFor(() -> host.activity() instanceof ActivityMoroorCard
                && ((ActivityMoroorCard) host.activity()).currentAye.id == 2, 5000));
    }

    @Test
    public void theListShowsTheProjectAndItsStatisticsCountItsVersesByBox() {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityHifzList.class), -1);
        // The list is filled after start, so the project title is polled for.
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("آزمون"), 5000));
        Intent statistics = new Intent(context, ActivityProjectStatistics.class);
        statistics.putExtra("projectid", project);
        host.start(statistics, -1);
        android.app.Activity screen = host.activity();
        // The total counts all three verses, whatever their box.
        assertEquals("3", ((android.widget.TextView) screen.findViewById(ir.melsarex.noor.R.id.tvTotalVerses)).getText().toString());
        // The first data set has one entry per box that holds verses. Here that is boxes 1 and 3.
        com.github.mikephil.charting.charts.BarChart boxes = screen.findViewById(ir.melsarex.noor.R.id.chartProjectActivity);
        // boxes 1 and 3 hold verses
        assertEquals(2, boxes.getData().getDataSets().get(0).getEntryCount());
    }

    /** The forecast draws a day's due verses under that day: a verse due in three days stands third, past a day with none. */
    @Test
    public void theForecastDrawsEachDaysDueVersesUnderThatDay() {
        // Only verse 1 is moved ahead. Verses 2 and 3 keep the past date.
        hefz.database.execSQL("UPDATE AyeDarJabe SET NextDate = '" + daysFromToday(3) + "' WHERE AyeId = 1 AND ProjectId = " + project);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityProjectStatistics.class).putExtra("projectid", project), -1);
        com.github.mikephil.charting.charts.BarChart forecast = host.activity().findViewById(ir.melsarex.noor.R.id.chartForecast);
        // The first entry of the forecast's data set sits at x 2, so no bar comes before it.
        assertEquals(2f, forecast.getData().getDataSets().get(0).getEntryForIndex(0).getX(), 0f);
    }

    /** A verse in box 1 is due even without a NextDate: box 1's due count holds it. */
    @Test
    public void boxOneCountsItsVersesWithoutANextDateAsDue() {
        // Clears the date of both box-1 verses, verses 1 and 3.
        hefz.database.execSQL("UPDATE AyeDarJabe SET NextDate = '' WHERE JabeId = 1 AND ProjectId = " + project);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ListOfJabe.class).putExtra("projectid", project), -1);
        app.adapters.JabeListAdapter adapter = (app.adapters.JabeListAdapter) ListOfJabe.jabeRecyclerView.getAdapter();
        int due = -1;
        // The test reads box 1's due count from its Group's end field. It stays -1 if no item has
        // id 1.
        for (app.model.Group box : adapter.items) {
            if (box.id == 1) {
                due = box.end;
            }
        }
        assertEquals(2, due);
    }

    /** A box's "cards" row opens the memorisation cards of that box's verses, not of another box. */
    @Test
    public void aBoxsCardRowOpensTheCardsOfThatBox() {
        // verse 2 waits in box 3, not due yet
        hefz.database.execSQL("UPDATE AyeDarJabe SET NextDate = '" + daysFromToday(3) + "' WHERE AyeId = 2 AND ProjectId = " + project);
        // A fresh host on the box list. The adapter is reached through ListOfJabe's static
        // recycler view.
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ListOfJabe.class).putExtra("projectid", project), -1);
        app.adapters.JabeListAdapter adapter = (app.adapters.JabeListAdapter) ListOfJabe.jabeRecyclerView.getAdapter();
        int box3 = -1;
        // Finds the adapter position of box 3. The last match wins.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).id == 3) {
                box3 = i;
            }
        }
        // The row must be on screen before it has a view holder. Without the scroll and the short
        // wait, findViewHolderForAdapterPosition can return null.
        ListOfJabe.jabeRecyclerView.scrollToPosition(box3);
        host.waitMs(100);
        app.adapters.MenuRowHolder row = (app.adapters.MenuRowHolder) ListOfJabe.jabeRecyclerView.findViewHolderForAdapterPosition(box3);
        // The row's second line is the cards entry for box 3. It must open verse 2 even though
        // that verse is not due.
        row.rowTwo.performClick();
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityHifzCard
                && ((ActivityHifzCard) host.activity()).currentAye != null, 5000));
        assertEquals(2, ((ActivityHifzCard) host.activity()).currentAye.id);
    }
}
