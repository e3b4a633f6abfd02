package ir.melsarex.noor.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.model.Verse;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;
import testsupport.ShadowPlaybackParamsMediaPlayer;

/**
 * The reader's jobs as a user does them, against the backend stand-in: the index opens a surah and a juz at
 * their pages, paging moves the page, a search finds verses, the explain screen switches translator and plays the
 * tafsir's audio, a reciter's verse is fetched and played, the download manager fetches and deletes the page fonts
 * and a juz's audio, a hifz project's chain memorisation fetches its range and runs it verse by verse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlaybackParamsMediaPlayer.class)
public class ReaderJobsTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    private Host open(Class<?> screen, Intent extras) {
        // the databases' helpers are shared statics: this test's app has its own database folder, as other tests' do
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.init(context);
        Host host = new Host(null);
        host.quiet = true;
        Intent intent = extras != null ? extras : new Intent();
        host.start(intent.setClass(context, screen), -1);
        return host;
    }

    /** The home page as the start command shows it past the splash (it chooses the storage on a first start). */
    private Host home() {
        Host host = open(ActivityMainPage.class, null);
        assertTrue(host.activity() instanceof ActivityMainPage);
        return host;
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The glyphs of the page in front, in order. */
    private static String pageText(Host host) {
        ActivityQuranPage page = (ActivityQuranPage) host.activity();
        View shown = page.getSupportFragmentManager().findFragmentByTag("f" + page.viewPager.getCurrentItem()).getView();
        StringBuilder sb = new StringBuilder();
        collect(shown.findViewById(ir.melsarex.noor.R.id.flexboxLayout2), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private Host openPage(Host host) {
        assertTrue(host.waitFor(() -> host.activity() instanceof ActivityQuranPage
                && ((ActivityQuranPage) host.activity()).viewPager.getAdapter() != null, 5000));
        host.waitFor(() -> !pageText(host).isEmpty(), 5000);
        return host;
    }

    @Test
    public void theIndexOpensSurahTwoAtItsFirstPageAndJuzThirtyAtItsPage() {
        Host host = home().step("click layFehrest");
        host.step("row recyclerview 1");
        openPage(host);
        assertEquals("2", text(host, "tx_page"));
        assertTrue(text(host, "txtsure").contains("(2)"));

        host.step("back");
        if (!(host.activity() instanceof QuranFehrest)) {
            host.step("back"); // the first back closed a dialog the page had shown meanwhile
        }
        host.step("click lin_goto");
        host.step("click btnJuz");
        host.step("type edPickJuz 30");
        host.step("click btnPickConfirm");
        openPage(host);
        assertEquals("582", text(host, "tx_page"));
        assertEquals("30", text(host, "tx_joz"));
    }

    @Test
    public void pagingForwardAndBackChangesThePageNumberAndText() {
        Host host = openPage(home().step("click layFehrest").step("row recyclerview 1"));
        String first = pageText(host);
        ViewPager2 pager = ((ActivityQuranPage) host.activity()).viewPager;
        int at = pager.getCurrentItem();

        // the pages run from 604 down to 1 (ActivityQuranPage reverses them), so the next page is the item before
        pager.setCurrentItem(at - 1);
        host.waitMs(500);
        host.waitFor(() -> !pageText(host).isEmpty(), 5000);
        assertEquals("3", text(host, "tx_page"));
        assertNotEquals(first, pageText(host));

        pager.setCurrentItem(at);
        host.waitMs(500);
        assertEquals("2", text(host, "tx_page"));
        assertEquals(first, pageText(host));
    }

    @Test
    public void aSearchFindsVersesAndAnEmptySearchShowsNone() {
        Host host = open(ActivitySearch.class, null);
        host.step("type ed_search رحمن");
        assertEquals("64 آیه", text(host, "txt_result_count"));
        assertEquals(64, ActivitySearch.resultList.getAdapter().getItemCount());

        // the empty field runs the fixed default search, which matches no verse, and hides the count
        host.step("type ed_search ");
        assertEquals(View.GONE, host.activity().findViewById(ir.melsarex.noor.R.id.txt_result_count).getVisibility());
        assertEquals(0, ActivitySearch.resultList.getAdapter().getItemCount());
    }

    /** A translation search whose translator table can't be read shows no list and no count, neither the previous ones. */
    @Test
    public void aFailedTranslationSearchShowsNoResults() {
        Host host = open(ActivitySearch.class, null);
        host.step("type ed_search رحمن");
        ActivitySearch search = (ActivitySearch) host.activity();
        search.translationDbHelper.getWritableDatabase().execSQL("DROP TABLE " + search.selectedTranslator.tableName);
        host.step("click btnSearchTranslate");
        assertEquals("", text(host, "txt_result_count"));
        assertEquals(0, ActivitySearch.resultList.getAdapter().getItemCount());
    }

    /** A view link whose surah or ayah is not a number opens the reader at its start. */
    @Test
    public void aViewLinkWithoutNumbersStillOpensTheReader() {
        openPage(open(ActivityQuranPage.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("hefznoor://quran?surah=x"))));
    }

    @Test
    public void aWordsSheetSearchesItsWordAndFindsItsVerses() {
        // a long press on 2:3's word بِٱلۡغَيۡبِ opens its sheet, whose search row finds the 12 verses holding it, 2:3 among them
        // as in docs/steps-share.txt the finger waits for the page to settle (a press while its scroll view still scrolls goes to the scroll view)
        Host host = openPage(home().step("click layFehrest").step("row recyclerview 1")).step("wait 2000");
        int[] word = (int[]) host.find("ب").getTag(); // the page's first ب: verse id 10 (2:3), its third word
        assertEquals(10, word[1]);
        assertEquals(3, word[5]);
        host.step("longclick ب").step("click جستجو: بِٱلۡغَيۡبِ");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivitySearch, 5000));
        assertEquals("12 آیه", text(host, "txt_result_count"));
        assertTrue(ActivitySearch.results.stream().anyMatch(v -> ((Verse) v).id == 10));
    }

    @Test
    public void theExplainScreenShowsTheTranslationAndSwitchesTranslator() {
        Host host = open(ActivityAyeExplain.class, new Intent().putExtra("ayeid", 262));
        // the translation tab is the one checked as the screen opens
        String first = text(host, "txtMatn");
        assertEquals(255, ((ActivityAyeExplain) host.activity()).currentAye.shaye);
        assertTrue(first, first.length() > 20);

        host.step("row spinnerchoose 1");
        String second = text(host, "txtMatn");
        assertTrue(second, second.length() > 20);
        assertNotEquals(first, second);

        host.step("click btn_tafsir");
        assertTrue(text(host, "txtMatn").length() > 20);

        // the tafsir's audio plays under its title; a missing MP3 is fetched first, once the app's question is answered
        // (a tafsir runs for minutes: the device plays the stand-in's short MP3 for 3 s, so that a step does not end it)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        java.util.function.BooleanSupplier playing = () -> text(host, "txt_audio_onvan").startsWith("در حال پخش: ");
        host.step("click btn_audio").step("click btn_play2");
        assertTrue(host.describe(), host.waitFor(() -> playing.getAsBoolean() || host.describe().contains("بله"), 10000));
        if (!playing.getAsBoolean()) {
            host.step("click بله");
        }
        assertTrue(host.describe(), host.waitFor(playing, 10000));
    }

    @Test
    public void afterAlFatihasTafsirAudioTheNextSurahsIsFetchedAndPlayedAndPlayPausesAndResumes() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Host host = open(ActivityAyeExplain.class, new Intent().putExtra("ayeid", 7));
        ActivityAyeExplain explain = (ActivityAyeExplain) host.activity();
        // play, and answer the app's question to fetch a missing file
        Runnable play = () -> {
            host.step("click btn_play2");
            host.waitFor(() -> explain.mediaPlayer != null && explain.mediaPlayer.isPlaying() || host.describe().contains("بله"), 10000);
            if (host.describe().contains("بله")) host.step("click بله");
        };
        java.util.function.Predicate<String> playing = title -> text(host, "txt_audio_onvan").startsWith("در حال پخش: " + title);
        host.step("click btn_audio");
        play.run();
        assertTrue(host.describe(), host.waitFor(() -> playing.test("تفسیر آیات 1 تا 7 سوره "), 10000));
        assertTrue(host.describe(), host.waitFor(() -> text(host, "txt_audio_onvan").isEmpty(), 5000));

        // the next surah's file is asked for, fetched and played under its own title (an earlier test may have fetched it)
        new File(explain.getAudioDirectory(explain.currentAudioItem, 2) + "002.mp3").delete();
        int fetched = log().split("/tafsir/qaraati/002.mp3", -1).length;
        host.step("click btnnext");
        play.run();
        assertTrue(host.describe(), host.waitFor(() -> playing.test("تفسیر آیات 1 تا 286 سوره "), 10000));
        assertTrue(log().split("/tafsir/qaraati/002.mp3", -1).length > fetched);

        // play on the verse that is playing pauses it, and again resumes it
        host.step("click btn_play2");
        assertFalse(explain.mediaPlayer.isPlaying());
        host.step("click btn_play2");
        assertTrue(explain.mediaPlayer.isPlaying());
    }

    @Test
    public void aChosenReciterIsFetchedAndPlayedAndStopped() throws Exception {
        // the device decodes any sound file; the system runs the player service when the app starts and binds it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(context, MediaPlayerService.class), new ComponentName(context, MediaPlayerService.class),
                service.get().onBind(null));
        int fetched = log().split("/qari/qari_two/", -1).length;

        Host host = openPage(home().step("click layFehrest").step("row recyclerview 0"));
        String storage = ((ActivityQuranPage) host.activity()).storagePath;
        assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), storage);
        host.step("click btnqari");
        host.step("click قاری نمونه دو (حفص از عاصم) (ترتیل)");
        host.step("click btn_play");
        host.step("click بله");
        assertTrue(host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        host.waitMs(300);
        assertTrue(log().split("/qari/qari_two/", -1).length > fetched);
        assertTrue(new File(storage, "HifzQuran/qari_two/1/1.mp3").length() > 0);
        assertTrue(service.get().isPlaying());

        host.step("click btn_play");
        assertFalse(service.get().isPlaying());
    }

    @Test
    public void theDownloadManagerFetchesAndDeletesThePageFontsAndAJuzsAudio() {
        Host host = home().step("click imgdl");
        assertTrue(host.activity() instanceof ActivityDownloadManager);
        ActivityDownloadManager manager = (ActivityDownloadManager) host.activity();
        host.step("click تصاویر صفحات");
        host.step("click btn_download_images").step("click بله");
        File fonts = new File(context.getExternalFilesDir(null), "fonts/v1");
        assertTrue(host.waitFor(() -> manager.downloadedPages == 604, 60000));
        assertEquals(604, count(fonts));
        host.step("click btn_delete_images").step("click بله");
        assertTrue(host.waitFor(() -> count(fonts) == 0, 5000));

        host.step("click صوت قاریان").step("row rv_qaris 0");
        assertTrue(host.waitFor(() -> host.activity() instanceof ActivityJozListForDM
                && ((ActivityJozListForDM) host.activity()).recyclerView.getAdapter() != null, 10000));
        ActivityJozListForDM juzList = (ActivityJozListForDM) host.activity();
        File audio = new File(context.getExternalFilesDir(null), "HifzQuran/" + juzList.selectedQari.label);
        clickJuz(juzList.recyclerView, 29);
        host.step("wait 1000");
        confirm(host);
        // juz 30 is surahs 78 to 114: 564 verses
        assertTrue(host.waitFor(() -> count(audio) == 564, 60000));
        assertTrue(new File(audio, "78/1.mp3").length() > 0);
        host.waitMs(500);
        clickJuz(juzList.recyclerView, 29);
        confirm(host);
        assertTrue(host.waitFor(() -> count(audio) == 0, 5000));
    }

    @Test
    public void aProjectsChainRunsItsRangeVerseByVerseAndStartsAgainFromItsFirstVerse() {
        Host host = home();
        HefzDatabaseHelper hefz = HefzDatabaseHelper.instance;
        hefz.openWritableDatabase();
        int project = hefz.insertProject(0, "زنجیره", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        host.start(new Intent(context, ActivityOneHefzProject.class).putExtra("projectid", project), -1);
        // as a user, once the project's loading dialog has closed
        assertTrue(host.waitFor(() -> !((ActivityOneHefzProject) host.activity()).dialog.isShowing(), 30000));
        host.step("click layPageHifz");
        assertTrue(host.describe() + ShadowToast.getTextOfLatestToast(),
                host.waitFor(() -> host.activity() instanceof ActivityQuranPage, 30000));
        ActivityQuranPage page = (ActivityQuranPage) host.activity();
        // 1:2 to 1:3 (the end picked first), listening only
        host.step("click btn_chain_end").step("row listPickAye 2").step("click btn_chain_start").step("row listPickAye 1");
        for (String box : new String[]{"stage_recite_whole", "stage_translation", "stage_b", "stage_c", "stage_d", "chain_repeat"}) {
            host.step("click chk_" + box);
        }
        host.step("click شروع");
        confirm(host);
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("به آخرین آیه محدوده رسیدید."), 30000));
        assertEquals(3, page.getCurrentAye().shaye);
        host.step("click شروع از اول محدوده");
        assertTrue(host.waitFor(() -> page.audioPlayer.chainActive && page.getCurrentAye().shaye == 2, 5000));
    }

    /** A review's recording, played back and left with the page, is let go of with the page. */
    @Test
    public void aReviewsRecordingPlayingWhenThePageClosesIsReleased() {
        Host host = home();
        HefzDatabaseHelper hefz = HefzDatabaseHelper.instance;
        hefz.openWritableDatabase();
        int project = hefz.insertProject(0, "ضبط", new ArrayList<>(Arrays.asList(1, 2, 3)));
        host.start(new Intent(context, ActivityOneHefzProject.class).putExtra("projectid", project), -1);
        assertTrue(host.waitFor(() -> !((ActivityOneHefzProject) host.activity()).dialog.isShowing(), 30000));
        host.step("click layPageMoroor");
        assertTrue(host.describe() + ShadowToast.getTextOfLatestToast(),
                host.waitFor(() -> host.activity() instanceof ActivityQuranPage, 30000));
        ActivityQuranPage page = (ActivityQuranPage) host.activity();
        // the range runs from the current verse to the page's last; next at the last verse ends the recording
        host.step("click btnmic").step("click تایید");
        for (int i = 0; i < 10 && page.mediaRecorder != null; i++) {
            host.step("click btnnext");
        }
        host.step("click btnplay_recorded");
        MediaPlayer player = page.mediaPlayer;
        assertTrue(host.describe(), player != null && player.isPlaying());
        // leaving the review asks whether to see its details
        host.step("back").step("click بله");
        assertTrue(host.waitFor(page::isDestroyed, 10000));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Answers the app's question (a download or a deletion) with yes once it is asked. */
    private static void confirm(Host host) {
        assertTrue(host.waitFor(() -> host.describe().contains("بله"), 10000));
        host.step("click بله");
    }

    private static void clickJuz(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(ir.melsarex.noor.R.id.btn_action_container).performClick();
    }

    /** The files with content under a folder, at any depth. */
    private static int count(File dir) {
        File[] files = dir.listFiles();
        int n = 0;
        for (File f : files == null ? new File[0] : files) {
            n += f.isDirectory() ? count(f) : f.length() > 0 ? 1 : 0;
        }
        return n;
    }

    static String log() throws Exception {
        return java.nio.file.Files.readString(new File(DIR, "server.log").toPath());
    }
}
