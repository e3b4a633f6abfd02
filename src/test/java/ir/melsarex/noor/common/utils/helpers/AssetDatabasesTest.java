/*
 * Tests that the content, translation and user (dbtest) databases open through AppDatabaseHelper,
 * TranslationDatabase and HefzDatabaseHelper at fixed schema versions, and each answers one query
 * the app relies on. The last test turns dbtest into a two-table version 5 file by hand and then
 * reopens it through the helper, so the helper's upgrade path has to carry it to version 16 before
 * a quiz is saved and read back. The tests share only the application context.
 */
package ir.melsarex.noor.common.utils.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.Verse;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The three databases copied from assets open through the app's own helpers at their versions and
 * answer queries the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDatabasesTest {
    /**
     * Field initialisers run for each test instance, so every test reads the application
     * Robolectric set up for that test.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void contentListsTheSurahsAndFindsAVerseByAWord() {
        AppDatabaseHelper content = new AppDatabaseHelper(context);
        // The database field is read straight after this, so it must be opened first.
        content.ensureDatabaseOpen();
        // Pins the asset's schema version: a changed asset shipped without the matching version
        // fails here.
        assertEquals(41, content.database.getVersion());
        assertEquals(114, content.getSures().size());
        // 2:255 (verse id 262), searched in Persian letters
        boolean found = false;
        // searchText yields plain Objects, each cast to Verse; with |= a single match anywhere in
        // the results is enough, and later non-matching verses can't clear it.
        for (Object verse : content.searchText("الحی القیوم")) {
            found |= ((Verse) verse).id == 262;
        }
        assertTrue(found);
    }

    @Test
    public void translatesGivesTheSelectedTranslatorsText() {
        // Constructed first, as the app's start does, before the content and translation helpers;
        // the instance itself is never used.
        new HefzDatabaseHelper(context);
        AppDatabaseHelper content = new AppDatabaseHelper(context);
        content.ensureDatabaseOpen();
        TranslationDatabase translates = new TranslationDatabase(context);
        translates.openWritableDatabase();
        assertEquals(36, translates.database.getVersion());
        // The content helper is passed in alongside verse 1 and a null second argument; only the
        // start of the English text is checked.
        assertTrue(translates.getTranslation(1, null, content).startsWith("In the name of Allah"));
    }

    @Test
    public void dbtestHasTheSevenBoxesOfANewInstall() {
        HefzDatabaseHelper user = new HefzDatabaseHelper(context);
        user.openWritableDatabase();
        assertEquals(16, user.database.getVersion());
        // The seven rows of Jabeha are the boxes; ORDER BY Number keeps them in box order.
        try (Cursor cursor = user.database.rawQuery("SELECT days FROM Jabeha ORDER BY Number", null)) {
            assertEquals(7, cursor.getCount());
        }
        // The returned id is the key getBoxes looks the boxes up by.
        int project = user.insertProject(0, "test", new ArrayList<>(Arrays.asList(1, 2, 3)));
        // Day counts of the seven boxes in order, the first being 0.
        assertArrayEquals(new int[]{0, 1, 2, 4, 8, 15, 30}, user.getBoxes(project));
    }

    /** On an install upgraded from version 5 a saved quiz is kept, with its finishing clock. */
    @Test
    public void aQuizIsSavedOnAnInstallUpgradedFromVersionFive() {
        // the app's start has copied a new install's file: it becomes one of version 5, of two tables
        new HefzDatabaseHelper(context);
        // Opened directly rather than through the helper, so no upgrade runs while the file is
        // being rewritten.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dbtest"), null);
        ArrayList<String> tables = new ArrayList<>();
        // sqlite_ tables such as sqlite_sequence belong to SQLite and cannot be dropped, so they
        // are left out.
        try (Cursor cursor = old.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // Names are gathered first and dropped only after the cursor has closed.
        for (String table : tables) {
            old.execSQL("DROP TABLE " + table);
        }
        old.execSQL("CREATE TABLE hefzproject (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        old.execSQL("CREATE TABLE AyeDarJabe (id INTEGER PRIMARY KEY AUTOINCREMENT, ProjectId INT, AyeId INT, JabeId INT, Date TEXT)");
        // With the version set to 5, the helper opening this file next sees an old schema and must
        // upgrade it.
        old.setVersion(5);
        // Closed so the helper opens the file afresh and reads the new version.
        old.close();
        HefzDatabaseHelper user = new HefzDatabaseHelper(context);
        user.openWritableDatabase();
        assertEquals(16, user.database.getVersion());
        AppDatabaseHelper content = new AppDatabaseHelper(context);
        content.ensureDatabaseOpen();
        QuizDetails quiz = new QuizDetails();
        quiz.setQuestionTypes(new ArrayList<>(Arrays.asList(1)));
        quiz.setStartId(1);
        quiz.setEndId(7);
        quiz.setFinishClockShamsi("1403/01/01 10:00");
        user.saveQuiz(quiz);
        // The content helper is passed in so the saved quiz's verse range can be resolved; a
        // single saved quiz should come back.
        ArrayList<QuizDetails> saved = user.getQuizzes(0, content, 10);
        assertEquals(1, saved.size());
        // The finishing clock has to come back unchanged through the upgraded quiz table.
        assertEquals("1403/01/01 10:00", saved.get(0).getFinishClockShamsi());
    }
}
