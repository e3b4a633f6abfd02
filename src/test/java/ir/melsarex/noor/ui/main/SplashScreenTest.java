/*
 * Launches the app, waits for the splash to show a verse, and checks both ways it hands over to
 * the home page. The reflect button passes the verse's id along. A paused and then resumed timer
 * passes no id. The second entry of host.started is the home page.
 */
package ir.melsarex.noor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash shows a random verse, hands over to the home page, and its timer pauses. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static Host launchAndWaitForVerse() {
        Host host = new Host(null);
        host.quiet = true;
        host.launch();
        // Polls for up to 20 seconds until the current activity is the splash and its verse view
        // holds at least one character.
        assertTrue("no random verse shown", host.waitFor(() -> host.activity() instanceof SplashScreen
                && ((TextView) host.activity().findViewById(ir.melsarex.noor.R.id.txt_random_verse)).length() > 0, 20_000));
        return host;
    }

    @Test
    public void reflectHandsTheVerseIdOverToTheHomePage() {
        Host host = launchAndWaitForVerse();
        String surahInfo = ((TextView) host.activity().findViewById(ir.melsarex.noor.R.id.txt_surah_info)).getText().toString();
        assertTrue(surahInfo, surahInfo.startsWith("سوره "));
        host.step("click btn_reflect");
        Intent home = host.started.get(1);
        assertEquals(ActivityMainPage.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getIntExtra("random_aye_id", -1) > 0);
    }

    @Test
    public void pauseStopsTheTimerAndASecondPressGoesOn() {
        Host host = launchAndWaitForVerse();
        host.step("click btn_pause_timer");
        // While the timer is paused for 4.5 seconds, the splash must stay current and host.started
        // must still hold only its first entry.
        host.waitMs(4500);
        assertTrue(host.activity() instanceof SplashScreen);
        assertEquals(1, host.started.size());
        host.step("click btn_pause_timer");
        assertTrue(host.waitFor(() -> host.started.size() > 1, 5000));
        Intent home = host.started.get(1);
        assertEquals(ActivityMainPage.class.getName(), home.getComponent().getClassName());
        // Unlike the reflect button, the timer's handover carries no random_aye_id extra.
        assertFalse(home.hasExtra("random_aye_id"));
    }
}
