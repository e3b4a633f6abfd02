/*
 * Starts the home page and checks which screen each control launches, by the class name of the
 * first intent the click records in host.started. The opens helper takes a size of that list
 * before the click, so only intents from the click are checked. No account is signed in, so the
 * plan control must lead to sign-in. The banner test measures laid-out views, and the drawer test
 * returns to the home page after each item.
 */
package ir.melsarex.noor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendTest;

/**
 * Each home-page control opens its screen (MainPageClickListener modes), and the drawer's about, settings and
 * help items open theirs. A user who is not signed in is sent to sign-in by the controls that need an account.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Initialises the hifz helpers before the home page starts, then asserts the page is the one
     * on screen.
     */
    private Host home() {
        HifzHelpers.init(context);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        assertTrue(host.activity() instanceof ActivityMainPage);
        return host;
    }

    private Host opens(String control, String screen) {
        Host host = home();
        // Intents already recorded by starting home are skipped. The first new one must be the
        // expected screen.
        int before = host.started.size();
        host.step("click " + control);
        assertTrue(control + " opened nothing", host.started.size() > before);
        // The control name is the failure message, so a wrong screen shows which click sent it.
        assertEquals(control, screen, host.started.get(before).getComponent().getClassName());
        return host;
    }

    @Test
    public void settingsOpensSettings() {
        opens("imgsetting", "ir.melsarex.noor.ui.main.ActivitySettings");
    }

    @Test
    public void aboutOpensAbout() {
        opens("fl_about", "ir.melsarex.noor.ui.main.About");
    }

    @Test
    public void highlightsOpenHighlightedWords() {
        opens("flHilights", "ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity");
    }

    @Test
    public void notesOpenVersesWithNotes() {
        opens("layNotes", "ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity");
    }

    @Test
    public void bookmarksOpenBookmarks() {
        opens("layBookmark", "ir.melsarex.noor.ui.bookmarks.BookmarksActivity");
    }

    @Test
    public void continueReadingOpensTheQuranPage() {
        // Waits until a progress dialog has been shown and no progress dialog is still showing.
        // The result is not asserted.
        Host host = opens("fl_last_reading", "ir.melsarex.noor.ui.quran.ActivityQuranPage");
        // the page fetches its fonts under a progress dialog; the test ends once it has closed, so that no progress
        // update of this page's is left to run while Robolectric sets up the next test, before its app is bound
        host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog)
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15_000);
    }

    @Test
    public void indexOpensTheIndex() {
        opens("layFehrest", "ir.melsarex.noor.ui.quran.QuranFehrest");
    }

    @Test
    public void hifzListOpensTheHifzProjects() {
        opens("fl_list", "ir.melsarex.noor.ui.hifz.ActivityHifzList");
    }

    @Test
    public void offlineQuizOpensTheQuizDesign() {
        opens("lay_quiz", "ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign");
    }

    @Test
    public void downloadsOpenTheDownloadManager() {
        opens("imgdl", "ir.melsarex.noor.ui.hifz.ActivityDownloadManager");
    }

    @Test
    public void todaysPlanAsksASignedOutUserToSignIn() {
        // No account is signed up in this test, so the plan control must start the sign-in screen.
        opens("fl_plan", "ir.melsarex.noor.ui.auth.ActivityLogin");
    }

    @Test
    public void theBannerPictureFillsItsStrip() {
        Host host = home();
        // The banner's text is awaited so its picture has loaded and been laid out before it is
        // measured.
        assertTrue(host.waitFor(() -> host.describe().contains("ختم گروهی"), 10000));
        View strip = host.find("viewPager_acmainClass_banners");
        View picture = host.find("img_acMainPagePodcast_itemImg");
        // The picture must be wider than nine tenths of the strip and taller than half of it. For
        // a 1000-pixel strip that means more than 900 pixels wide.
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() * 10 > strip.getWidth() * 9 && picture.getHeight() * 2 > strip.getHeight());
    }

    @Test
    public void drawerItemsOpenAboutSettingsAndHelp() {
        Host host = home();
        String[][] items = {{"navHelp", "ir.melsarex.noor.ui.main.Help"}, {"navAbout", "ir.melsarex.noor.ui.main.About"},
                {"navSettings", "ir.melsarex.noor.ui.main.ActivitySettings"}};
        for (String[] item : items) {
            int before = host.started.size();
            // Each drawer item is chosen through the menu, and back returns to the home page so
            // that the next item is opened from it.
            host.step("menu " + item[0]);
            assertTrue(item[0] + " opened nothing", host.started.size() > before);
            assertEquals(item[0], item[1], host.started.get(before).getComponent().getClassName());
            host.step("back");
        }
    }
}
