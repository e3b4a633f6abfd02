/*
 * Tests subscription and giving screens against the BackendTest server: open signs up a fresh
 * account named "مشترک", uses it in this context, starts the given screen in Host and waits a
 * fixed 1.5 s for replies. Assertions read the screen text from host.describe() and the requests
 * recorded in server.log under DIR.
 */
package ir.melsarex.noor.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import host.Host;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.BackendTest;
import testsupport.Accounts;

/**
 * Subscription and giving against the backend stand-in: the status and the plans show; buying a plan goes to
 * the payment page and comes back unpaid; the participation screen and the donors list show.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends BackendTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The account is signed up and put in use before the screen starts, so the screen loads as
     * that signed-in user.
     */
    private Host open(Intent intent) throws Exception {
        Accounts.signUp(DIR, "مشترک").use(context);
        Host host = new Host(null);
        host.start(intent, -1);
        // A fixed pause rather than a condition: the screen's requests and replies are given time
        // to arrive.
        host.waitMs(1500);
        return host;
    }

    @Test
    public void statusAndPlansShow() throws Exception {
        Host host = open(new Intent(context, ActivitySubscription.class));
        String screen = host.describe();
        assertTrue(screen, screen.contains("اشتراک فعلی: طرح صلوات"));
        assertTrue(screen, screen.contains("اشتراک یک ماهه") && screen.contains("اشتراک یک ساله"));
    }

    @Test
    public void purchaseGoesToThePaymentPageAndReturnsUnpaid() throws Exception {
        Host host = open(new Intent(context, ActivitySubscription.class));
        // Tapping the first plan row opens its details screen.
        host.step("row rv_subscription_plans 0");
        assertEquals(PlanDetailsActivity.class, host.activity().getClass());
        host.step("click btnPurchase");
        host.waitMs(1000);
        // The purchase button is expected to have requested the payment endpoint within the second
        // waited.
        assertTrue(Files.readString(new File(DIR, "server.log").toPath()).contains("trygoto_pay_new.php"));
        host.step("pick " + new File(DIR, "server.log"));
        host.waitMs(1500);
        // After returning, the subscription screen shows again, its status unchanged by an unpaid
        // purchase.
        assertEquals(ActivitySubscription.class, host.activity().getClass());
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("اشتراک فعلی: طرح صلوات"), 5000));
        // The payment page sends the user back through the deep link; unpaid, the app says the payment failed.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("hefzonnoor://subscription?authority=A1&success=false"))
                .setClass(context, ActivitySubscription.class), -1);
        host.waitMs(1500);
        // toastText comes from the login test, so toasts from the app's own layout are read too.
        assertEquals("پرداخت ناموفق بود", ActivityLoginTest.toastText());
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("اشتراک فعلی: طرح صلوات"), 5000));
    }

    @Test
    public void participationAndDonorsShow() throws Exception {
        Host host = open(new Intent(context, ActivityParticipation.class));
        // The monthly goal is shown with thousands separators.
        assertTrue(host.describe(), host.waitFor(() -> host.describe().contains("هدف این ماه: 100,000,000 تومان"), 5000));
        // A second sign-up and screen start; only the requests it logs are checked, not its Host.
        open(new Intent(context, ActivityDonatesList.class));
        String log = Files.readString(new File(DIR, "server.log").toPath());
        // The log is shared by both screens, so either of them may have made each request.
        assertTrue(log.contains("get_donors.php") && log.contains("get_donates.php"));
    }
}
