package ir.melsarex.noor.ui.quranTelralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity;
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity;
import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * Group khatm against the backend stand-in: one user makes a khatm (and is its admin); a second user finds it
 * in the global list, takes a range and finishes it, and the remaining count drops; a title search finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class KhatmTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** The khatm history screen, opened by the home page's banner that names it (ActionClickListener 1). */
    private Host history() {
        HifzHelpers.invalidateDatabaseReady();
        HifzHelpers.init(context);
        Host host = new Host(null);
        host.start(new Intent(context, ActivityMainPage.class), -1);
        assertTrue(host.waitFor(() -> host.describe().contains("ختم گروهی"), 10000));
        host.step("click img_acMainPagePodcast_itemImg");
        assertEquals(HistoryActivity.class, host.activity().getClass());
        return host;
    }

    /** The screen the new khatm opened on. */
    private Host made;

    /** An admin makes a juz khatm of the whole Quran (30 parts, 30 at most a person) from the admin tab's add button. */
    private String makeKhatm() throws Exception {
        Accounts.signUp(DIR, "مدیر ختم").use(context);
        String title = "ختم آزمون " + System.nanoTime() % 100000;
        Host host = history();
        host.step("click navigation_admin");
        assertEquals("ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity", host.activity().getClass().getName());
        host.step("click admin_add_telralorBtn");
        host.step("type add_telralor_title " + title);
        host.step("row select_telralor_spinner 2");
        host.step("type add_telralor_count 30");
        host.step("click make_telralor_btn");
        host.step("click range_submitBtn");
        host.waitMs(1500);
        made = host;
        return title;
    }

    /**
     * Right after creating, its maker takes two parts on the khatm's screen, which names the unit; the admin tab then
     * lists it and opens it with the button of the part held.
     */
    @Test
    public void itsMakerTakesTwoPartsRightAfterCreating() throws Exception {
        String title = makeKhatm();
        Host host = made;
        assertEquals(TelralorActivity.class, host.activity().getClass());
        assertTrue(host.describe(), host.waitFor(() -> "30".equals(text(host, "main_baghimande")), 5000));
        assertEquals("ختم کل قرآن ( جزء به جزء)", text(host, "main_typeTelralor"));
        assertEquals("دریافت ختم", text(host, "main_getRangeBtn"));
        host.step("click main_getRangeBtn");
        host.step("type Maximum_inputJozEt 2");
        host.step("click range_submitBtn");
        assertTrue(host.describe(), host.waitFor(() -> "28".equals(text(host, "main_baghimande")), 5000));
        assertEquals("اتمام ختم", text(host, "main_getRangeBtn"));
        Host admin = history();
        admin.step("click navigation_admin");
        assertTrue(admin.describe(), admin.waitFor(() -> admin.describe().contains(title), 5000));
        admin.step("click " + title);
        assertTrue(admin.describe(), admin.waitFor(() -> admin.activity() instanceof TelralorActivity
                && "28".equals(text(admin, "main_baghimande")), 5000));
        assertEquals("اتمام ختم", text(admin, "main_getRangeBtn"));
    }

    /** Parts 1 to 3 taken in a khatm that may be taken again are named on its screen from the first to the last. */
    @Test
    public void aRangeOfSeveralPartsIsNamedOnItsScreen() throws Exception {
        Accounts.signUp(DIR, "مدیر ختم").use(context);
        Host host = history();
        host.step("click navigation_admin");
        host.step("click admin_add_telralorBtn");
        host.step("type add_telralor_title ختم بازه");
        host.step("row select_telralor_spinner 2");
        host.step("type add_telralor_count 30");
        host.step("click selectTelralorAgainCb_addTelralor");
        host.step("click make_telralor_btn");
        host.step("click range_submitBtn");
        host.waitMs(1500);
        host.step("click main_getRangeBtn");
        host.step("type Maximum_inputJozEt 3");
        host.step("click range_submitBtn");
        assertTrue(host.describe(), host.waitFor(() -> "از جزء 1 تا 3 تلاوت شود".equals(text(host, "main_rageTv")), 5000));
    }

    /** The admin tab's list, once loaded, hides its loading indicator. */
    @Test
    public void theAdminListHidesItsProgressOnceLoaded() throws Exception {
        String title = makeKhatm();
        Host host = history();
        host.step("click navigation_admin");
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains(title), 5000));
        assertEquals(View.GONE, ((AdminActivity) host.activity()).loadingProgressbar.getVisibility());
    }

    @Test
    public void aSecondUserTakesARangeAndFinishesIt() throws Exception {
        String title = makeKhatm();
        Accounts.signUp(DIR, "قاری دوم").use(context);
        Host host = history();
        host.step("click navigation_global");
        assertTrue(host.waitFor(() -> host.describe().contains(title), 5000));
        host.step("click " + title);
        assertTrue(host.waitFor(() -> "30".equals(text(host, "main_baghimande")), 5000));
        host.step("click main_getRangeBtn");
        host.step("type Maximum_inputJozEt 3");
        host.step("click range_submitBtn");
        assertTrue(host.waitFor(() -> "27".equals(text(host, "main_baghimande")), 5000));
        host.step("click main_getRangeBtn");
        host.step("click range_submitBtn");
        assertTrue(host.describe(), host.waitFor(() -> "3".equals(text(host, "main_tedadKolGheraatTv")), 5000));
        assertEquals("27", text(host, "main_baghimande"));
    }

    @Test
    public void aTitleSearchFindsIt() throws Exception {
        String title = makeKhatm();
        makeKhatm();
        Host host = history();
        host.step("click navigation_global");
        host.step("type global_searchEt " + title);
        ((TextView) host.find("global_searchEt")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) host.find("item_globalRv");
        assertTrue(host.describe(), host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains(title), 5000));
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString().trim();
    }
}
