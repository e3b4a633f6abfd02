package ir.melsarex.noor.ui.share;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import host.Host;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;

/**
 * Sharing a verse as audio or video from its menu: the chosen verse's audio of the chosen reciter is fetched
 * and joined into one MP3; a video ends in the app's video error (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioShareTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    private Host host;

    @After
    public void releaseFrames() {
        // The share is over and its busy indicator gone: the frame the paused Choreographer still holds runs now,
        // so that none is left pending for the next test.
        host.waitMs(500);
        ShadowChoreographer.setPaused(false);
        host.waitMs(200);
    }

    private Host menu(String button) {
        // Frames follow the clock: the busy indicator animates without end while the app asks whether to download,
        // and an unpaused Choreographer would run it forever.
        ShadowChoreographer.setPaused(true);
        host = ShareVerseTest.menu(context, button);
        return host;
    }

    /** Makes the audio and shares it, fetching the verses once asked; answers the MP3 handed to the chooser. */
    private File shareMp3(Host host) {
        host.step("click \u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        host.waitMs(3000);
        host.step("click \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0635\u0648\u062a");
        host.waitMs(2000).step("click \u0628\u0644\u0647");
        File mp3 = new File(context.getCacheDir(), "audio_export/recitation.mp3");
        assertTrue(host.describe(), host.waitFor(() -> mp3.length() > 0, 10000));
        return mp3;
    }

    @Test
    public void shareAsAudioGivesOneMp3() {
        Host host = menu("\u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645)");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645) (\u062a\u0631\u062a\u06cc\u0644)");
        shareMp3(host);
    }

    /**
     * The repeat slider dragged to 3: the MP3 holds the verse three times. Then the pause switch beside its label (a pause
     * as long as the verse): the estimate counts the fetched verse's length twice, three times over, and the MP3 adds a
     * silence of that length after each verse. The verse the stand-in serves (the app's guide beep) is 10 frames of 576
     * samples at 22050 Hz, 0.26 s: the estimate is (0.26 + 0.26) x 3 = 1.6 s, the silence 10 silent frames of 104 bytes.
     */
    @Test
    public void theRepeatSliderAndThePauseSwitchShapeTheEstimateAndTheMp3() throws Exception {
        Host host = menu("\u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645)");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645) (\u062a\u0631\u062a\u06cc\u0644)");
        host.step("slide \u062a\u0639\u062f\u0627\u062f \u062a\u06a9\u0631\u0627\u0631 (1): 3");
        File mp3 = shareMp3(host);
        byte[] joined = java.nio.file.Files.readAllBytes(mp3.toPath());
        int third = joined.length / 3;
        assertTrue(joined.length == 3 * third && java.util.Arrays.equals(joined, 0, third, joined, third, 2 * third)
                && java.util.Arrays.equals(joined, 0, third, joined, 2 * third, 3 * third));

        host.step("toggle \u0627\u06cc\u062c\u0627\u062f \u0648\u0642\u0641\u0647 \u0628\u06cc\u0646 \u0622\u06cc\u0627\u062a");
        host.step("click \u0633\u0627\u062e\u062a \u0635\u0648\u062a");
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("0 \u062f\u0642\u06cc\u0642\u0647 \u0648 1 \u062b\u0627\u0646\u06cc\u0647"), 5000));
        host.step("click \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0635\u0648\u062a");
        assertTrue(host.describe(), host.waitFor(() -> mp3.length() == joined.length + 3 * 10 * 104, 10000));
    }

    @Test
    public void shareAsVideoShowsTheVideoError() {
        Host host = menu("\u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645");
        host.step("click \u0642\u0627\u0631\u06cc \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9 (\u062d\u0641\u0635 \u0627\u0632 \u0639\u0627\u0635\u0645)");
        host.step("click \u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645");
        // the first tap estimates the length, the next one makes the video
        host.waitMs(3000);
        host.step("click \u0633\u0627\u062e\u062a \u0641\u06cc\u0644\u0645");
        host.waitMs(2000).step("click \u0628\u0644\u0647");
        // No served package encodes video: FFmpeg's stand-in answers its failure code and the app shows its error.
        assertTrue(host.waitFor(() -> "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0648\u0644\u06cc\u062f \u0648\u06cc\u062f\u06cc\u0648".equals(ShadowToast.getTextOfLatestToast()), 15000));
    }
}
