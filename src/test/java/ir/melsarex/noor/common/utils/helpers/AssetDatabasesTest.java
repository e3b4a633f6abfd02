package ir.melsarex.noor.common.utils.helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.model.Verse;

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
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void contentListsTheSurahsAndFindsAVerseByAWord() {
        AppDatabaseHelper content = new AppDatabaseHelper(context);
        content.ensureDatabaseOpen();
        assertEquals(41, content.database.getVersion());
        assertEquals(114, content.getSures().size());
        // 2:255 (verse id 262), searched in Persian letters
        boolean found = false;
        for (Object verse : content.searchText("الحی القیوم")) {
            found |= ((Verse) verse).id == 262;
        }
        assertTrue(found);
    }

    @Test
    public void translatesGivesTheSelectedTranslatorsText() {
        new HefzDatabaseHelper(context);
        AppDatabaseHelper content = new AppDatabaseHelper(context);
        content.ensureDatabaseOpen();
        TranslationDatabase translates = new TranslationDatabase(context);
        translates.openWritableDatabase();
        assertEquals(36, translates.database.getVersion());
        assertTrue(translates.getTranslation(1, null, content).startsWith("In the name of Allah"));
    }

    @Test
    public void dbtestHasTheSevenBoxesOfANewInstall() {
        HefzDatabaseHelper user = new HefzDatabaseHelper(context);
        user.openWritableDatabase();
        assertEquals(16, user.database.getVersion());
        try (Cursor cursor = user.database.rawQuery("SELECT days FROM Jabeha ORDER BY Number", null)) {
            assertEquals(7, cursor.getCount());
        }
        int project = user.insertProject(0, "test", new ArrayList<>(Arrays.asList(1, 2, 3)));
        assertArrayEquals(new int[]{0, 1, 2, 4, 8, 15, 30}, user.getBoxes(project));
    }
}
