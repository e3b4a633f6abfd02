/*
 * Robolectric tests for the Quran reader's rules: building a verse's audio download item, moving
 * the selected verse forward through the model's list, applying a saved A-B range once the player
 * service's verse is prepared, and reading a repeat count. The A-B tests write the range to shared
 * preferences before the service is created, then drive PlayerPreparedListener by hand on a player
 * the test prepares itself.
 */
package ir.melsarex.noor.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.media.MediaPlayer;

import app.callbacks.PlayerPreparedListener;
import app.model.ChapterRef;
import app.model.DownloadItem;
import app.model.Verse;
import app.reader.AyaListViewModel;

import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.ResultListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.ShadowPlaybackParamsMediaPlayer;

/**
 * Rules the reader's jobs rest on: where a verse's audio is fetched from and stored,
 * how the verse cursor moves to the next verse and stops at the end, and when a saved A-B range is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaybackParamsMediaPlayer.class)
public class ReaderRulesTest {

    private static Verse verse(int id, int sura, int aya, int lastIndex) {
        Verse v = new Verse();
        v.id = id;
        v.shso = sura;
        v.shaye = aya;
        v.lastIndex = lastIndex;
        return v;
    }

    @Test
    public void verseAudioIsFetchedFromTheReciterAndStoredPerSura() {
        ChapterRef qari = new ChapterRef();
        qari.label = "qari_one";
        qari.summary = "dl.quran-audio.example/qari/qari_one/";
        ArrayList<DownloadItem> items = new ArrayList<>();
        ActivityQuranPage.addAudioItems(items, verse(262, 2, 255, 0), qari, "/sdcard");
        assertEquals(1, items.size());
        DownloadItem item = items.get(0);
        assertEquals("https://dl.quran-audio.example/qari/qari_one/002255.mp3", item.url);
        assertEquals("255.mp3", item.fileName);
        assertEquals("/sdcard/HifzQuran/qari_one/2/", item.directory);
    }

    /** A context that is also the reader's result listener, as ActivityQuranPage is. */
    static final class Picker extends ContextWrapper implements ResultListener {
        /**
         * Holds the last verse passed to onResult; it stays null when no callback comes.
         */
        Verse picked;

        Picker() {
            // A ContextWrapper needs a base context, so the Robolectric application is used.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onResult(Verse result) {
            picked = result;
        }
    }

    @Test
    public void nextVerseFollowsTheListAndStopsAtItsEnd() {
        AyaListViewModel model = new AyaListViewModel();
        Verse first = verse(1, 1, 1, 0);
        Verse second = verse(2, 1, 2, 1);
        model.ayaList.setValue(new ArrayList<>(Arrays.asList(first, second)));
        Picker picker = new Picker();

        // From the first verse, selectNext answers true and hands the second verse to the listener
        // passed in.
        model.selectedAya.setValue(first);
        assertTrue(model.selectNext(picker));
        assertSame(second, picker.picked);

        // Cleared so that the last assertion shows that no callback came at the list's end.
        picker.picked = null;
        model.selectedAya.setValue(second);
        assertFalse(model.selectNext(picker));
        assertEquals(null, picker.picked);
    }

    /** The player service once its verse is loaded, with the A-B range the reader saved. */
    private static MediaPlayerService prepared(int abStart, int abEnd) throws Exception {
        // commit writes synchronously, so the range is stored before the service and the listener
        // read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ir.melsarex.noor.audioplayer.STORAGE", 0).edit()
                .putBoolean("abstate", true).putInt("abstart", abStart).putInt("abend", abEnd).commit();
        // Every data source reports 5000 ms, so both 1200 and 3400 fall inside the verse.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Replaces the service's player with one this test sets up and prepares synchronously.
        service.mediaPlayer = new MediaPlayer();
        service.mediaPlayer.setDataSource("/sdcard/HifzQuran/qari_one/2/255.mp3");
        service.mediaPlayer.prepare();
        new PlayerPreparedListener(2, service).onPrepared(service.mediaPlayer);
        // Runs the work onPrepared posted to the main looper before the caller checks the player.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void anABRangeIsKeptOnlyWhenItsEndIsAfterItsStart() throws Exception {
        // End after start: A-B repeat turns on and the player is moved to the range's start, 1200.
        MediaPlayerService inRange = prepared(1200, 3400);
        assertTrue(inRange.abRepeat);
        assertEquals(1200, inRange.mediaPlayer.getCurrentPosition());

        // End before start: the range is dropped, and the player plays from 0.
        MediaPlayerService reversed = prepared(3400, 1200);
        assertFalse(reversed.abRepeat);
        assertTrue(reversed.mediaPlayer.isPlaying());
        assertEquals(0, reversed.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void repeatCountsBelowOneMeanOnce() {
        // Surrounding spaces are trimmed; zero, negative or non-numeric input gives 1.
        assertEquals(7, ActivityQuranPage.parsePositiveInt(" 7 "));
        assertEquals(1, ActivityQuranPage.parsePositiveInt("0"));
        assertEquals(1, ActivityQuranPage.parsePositiveInt("-2"));
        assertEquals(1, ActivityQuranPage.parsePositiveInt("abc"));
    }
}
