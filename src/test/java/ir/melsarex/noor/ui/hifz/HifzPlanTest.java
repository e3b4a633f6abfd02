package ir.melsarex.noor.ui.hifz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivityMainPage;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * A signed-in user without a plan is sent from the home page's "today's plan" to the planning steps; the plan of a
 * custom page range made there is stored on the backend stand-in, and "today's plan" then opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HifzPlanTest extends BackendTest {

    /** A new user makes a plan of pages 2 to 21 from the home page, in the plan screen's three steps. */
    private static Host planMadeBy(Context context, String name) throws Exception {
        HifzHelpers.init(context);
        Accounts.signUp(DIR, name).use(context);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.step("click fl_plan");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityPlaning, 15_000));
        host.step("click محدوده دلخواه").step("type edFromPage 2").step("type edToPage 21");
        host.step("click btnNextContainer").step("click btnNextContainer");
        assertTrue(host.describe(), host.describe().contains("از صفحه 2 تا 21 (20 صفحه)"));
        host.step("click ساخت برنامه");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnePlan
                && host.describe().contains("برنامه ی روز 1"), 15_000));
        return host;
    }

    @Test
    public void aPlanOfACustomRangeIsMadeInThreeStepsAndTodaysPlanOpensIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host host = planMadeBy(context, "حافظ");
        assertEquals("today's plan opens on page 2's first verse (al-Baqarah 1)", 8, ActivityOnePlan.sharedPlan.startSectionAyeId);
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.step("click fl_plan");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityOnePlan
                && host.describe().contains("برنامه ی روز 1"), 15_000));
    }

    /** Picking the custom range again after its first page was cleared keeps the plan screen up. */
    @Test
    public void theCustomRangeIsPickedAgainAfterItsFromPageWasCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HifzHelpers.init(context);
        Accounts.signUp(DIR, "محدوده خالی").use(context);
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        host.step("click fl_plan");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityPlaning, 15_000));
        host.step("click محدوده دلخواه").step("type edFromPage").step("click جزء ۳۰").step("click محدوده دلخواه");
        assertTrue(host.describe(), host.activity() instanceof ActivityPlaning && host.describe().contains("604"));
    }

    /** The plan screen's own logout, once confirmed, signs the user out as the drawer's does and leaves for the home page. */
    @Test
    public void thePlanScreensLogoutSignsTheUserOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host host = planMadeBy(context, "خروج برنامه");
        host.step("click showmenu").step("menu خروج از ناحیه کاربری").step("click بله");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityMainPage, 15_000));
        assertFalse(new PrefsManager(context, 1).isLoggedIn());
    }
}
