/*
 * Checks the settings screen's effects where the app reads them. Night mode and splash speed go to
 * shared preferences and are picked up by the next splash and home page. The chosen translation
 * goes to the Settings row. A backup file is written and later restored, while a non-database file
 * is refused. The reminder receiver posts a notification only when a verse is due. Before each
 * test the helpers are reset and the hefz database opened; count reads single numbers back through
 * it.
 */
package ir.melsarex.noor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AlarmReceiver;
import ir.melsarex.noor.common.utils.helpers.BackupHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen's jobs: night mode and splash speed are stored where the app reads them at its next start,
 * the chosen translation is written to dbtest's Settings row; backup writes a copy of dbtest that restore brings
 * back; the review reminder posts its notification only when a verse is due.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupReminderTest {
    final Context context = RuntimeEnvironment.getApplication();
    HefzDatabaseHelper hefz;

    @Before
    public void databases() {
        // each test has an application (and data folder) of its own: the helpers of the last one are let go
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.init(context);
        hefz = HefzDatabaseHelper.instance;
        hefz.openWritableDatabase();
    }

    /**
     * Opens the settings screen in a quiet host. Tests reach its views through host.activity or
     * host.find.
     */
    private Host settings() {
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivitySettings.class), -1);
        return host;
    }

    /**
     * Returns the first column of the first row as an int. It is used for both counts and the
     * TranslateId value.
     */
    private int count(String sql) {
        try (Cursor c = hefz.getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void nightModeAndSplashSpeedAreStoredForTheNextStart() {
        Host host = settings();
        ActivitySettings screen = (ActivitySettings) host.activity();
        ((Spinner) screen.findViewById(R.id.spinnight)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spinSplashSpeed)).setSelection(0);
        // Gives the spinners' selection listeners time to run before the stored values are read.
        host.waitMs(300);
        // The default "auto" means a value that was never written fails this check.
        assertEquals("night", context.getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Position 0 must store 1500. The default 3500 shows up if nothing was written.
        assertEquals(1500, context.getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0)
                .getInt("SplashSpeedDuration", 3500));

        // the next start of the app: the splash waits the chosen time, the home page applies the stored mode
        Host next = new Host(null);
        next.quiet = true;
        // Resets the global mode so that the check after the home page starts shows that the page
        // set it again from the stored value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // read straight after onCreate: in a long run the splash may hand over before a host settles
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(context, SplashScreen.class)).create();
        assertEquals(1500, splash.get().delayMillis);
        // Destroyed so the splash's delayed handover does not fire during the rest of the test.
        splash.destroy();
        next.start(new Intent(context, ActivityMainPage.class), -1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theChosenTranslationIsWrittenToSettings() {
        Host host = settings();
        ActivitySettings screen = (ActivitySettings) host.activity();
        Spinner translations = screen.findViewById(R.id.spintr);
        assertTrue("needs two translations", translations.getCount() > 1);
        // Picks whichever of the first two positions is not already selected, so the selection
        // really changes.
        int other = translations.getSelectedItemPosition() == 0 ? 1 : 0;
        translations.setSelection(other);
        host.waitMs(300);
        int chosen = ((app.quran.reader.TranslatorModel) translations.getItemAtPosition(other)).id;
        // The chosen translator's id must be the TranslateId of the Settings row with id 1.
        assertEquals(chosen, count("SELECT TranslateId FROM Settings WHERE id = 1"));
    }

    /** The voice translation, which has no narrator, is named alone; a reciter's narrator follows its name. */
    @Test
    public void theVoiceTranslationIsNamedWithoutANarrator() {
        Host host = settings();
        assertEquals("ترجمه گویای نمونه", ((Spinner) host.find("spinAudioTranslate")).getSelectedItem().toString());
        host.step("click txt_qari_select");
        assertTrue(host.describe(), host.describe().contains("قاری نمونه دو (حفص از عاصم) (ترتیل)"));
    }

    @Test
    public void backupWritesAFileThatRestoreBringsBack() {
        hefz.database.execSQL("DELETE FROM bookmark");
        // One known bookmark that the backup must carry.
        hefz.database.execSQL("INSERT INTO bookmark (ayeid) VALUES (7)");
        Host host = settings();
        ActivitySettings screen = (ActivitySettings) host.activity();
        host.step("click layBackUp");
        // The backup list's first entry is taken as the file just written.
        ArrayList backups = screen.helper.getBackupFiles();
        assertFalse("no backup written", backups.isEmpty());
        File backup = ((app.model.FileEntry) backups.get(0)).file;
        assertTrue(backup.getName().startsWith("HefzNoorBackup_"));

        // The bookmark is removed after the backup, so only a restore can bring it back.
        hefz.database.execSQL("DELETE FROM bookmark");
        assertEquals(0, count("SELECT count(*) FROM bookmark"));
        assertTrue(new BackupHelper(screen).restoreFrom(backup));
        // Taken again from the singleton after the restore, and the count is read through it.
        hefz = HefzDatabaseHelper.instance;
        assertEquals(1, count("SELECT count(*) FROM bookmark WHERE ayeid = 7"));
    }

    @Test
    public void aBackupIsListedInRestoreAndRestoredFromTheList() {
        hefz.database.execSQL("DELETE FROM bookmark");
        hefz.database.execSQL("INSERT INTO bookmark (ayeid) VALUES (7)");
        Host host = settings();
        host.step("click layBackUp");
        // Deleted after the backup so that the restore from the list is what brings the row back.
        hefz.database.execSQL("DELETE FROM bookmark");
        host.step("click layRestore");
        // Picking the first listed backup starts its restore.
        host.step("row rv_backup_list 0");
        host.waitMs(300);
        hefz = HefzDatabaseHelper.instance;
        assertEquals(1, count("SELECT count(*) FROM bookmark WHERE ayeid = 7"));
    }

    @Test
    public void restoreRefusesAFileThatIsNoHifzDatabase() throws Exception {
        // Named like a backup but holding plain text, so only its content can make the restore
        // refuse it.
        File junk = new File(context.getCacheDir(), "HefzNoorBackup_junk.db");
        java.nio.file.Files.write(junk.toPath(), "not a database".getBytes());
        assertFalse(new BackupHelper(context).restoreFrom(junk));
    }

    @Test
    public void theReviewReminderIsPostedOnlyForADueVerse() {
        // Granted so that posting the notification is not blocked by a missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no verses in any box, the receiver must post nothing.
        hefz.database.execSQL("DELETE FROM AyeDarJabe");
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(0, shadowOf(manager).size());

        int project = hefz.insertProject(0, "مرور", new ArrayList<>(Arrays.asList(1, 2)));
        // The past date makes both verses due, and the receiver then posts one notification with
        // id 100.
        hefz.database.execSQL("UPDATE AyeDarJabe SET NextDate = '2000-01-01 00:00:00' WHERE ProjectId = " + project);
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(1, shadowOf(manager).size());
        assertNotNull(shadowOf(manager).getNotification(100));
    }
}
