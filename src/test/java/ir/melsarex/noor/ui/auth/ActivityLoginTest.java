/*
 * Drives the sign-in flow through a Host harness that starts activities and takes text steps
 * ("click", "type", "sms", "row", "menu") against the backend that BackendTest runs, whose
 * requests are written to server.log under DIR. updateChecks counts the update requests in that
 * log, so the first test can wait for a new one after starting the home page. toastText reads the
 * latest toast, first from the app's own toast layout and then as plain toast text. The second
 * test starts a quiz deep link while signed out and checks that the login screen is started
 * carrying the quiz id.
 */
package ir.melsarex.noor.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import host.Host;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;

/**
 * A new user against the backend stand-in, as the start command plays it: the home page's update check
 * reaches the server; on the sign-in screen an empty phone is refused on the spot, a wrong code shows the
 * server's message, the code read from the server's log (the phone) is taken, a password is set, the
 * profile filled in, and the quiz club hub shows the user with the profile's score.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest extends BackendTest {

    /**
     * split with limit -1 keeps trailing empty pieces, so n matches always give n+1 pieces, even
     * when the log ends with one: "a /get_app_update.php b /get_app_update.php " splits into 3 and
     * gives 2. The trailing space in the pattern counts only the path followed by a space.
     */
    static int updateChecks() {
        try {
            return Files.readString(new File(DIR, "server.log").toPath()).split("/get_app_update.php ", -1).length - 1;
        } catch (IOException e) {
            // Rethrown unchecked so the method can be called inside the waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A missing toast, a toast with no view, or a custom view without toast_text each leads to
        // the plain-text fallback.
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newUserRegistersFillsTheProfileAndOpensTheQuizClub() {
        Context context = RuntimeEnvironment.getApplication();
        HifzHelpers.init(context);
        // The baseline is read before the home page starts, so only checks made by this run raise
        // the count.
        int checks = updateChecks();
        Host host = new Host(null);
        host.quiet = true;
        host.start(new Intent(context, ActivityMainPage.class), -1);
        assertTrue("no update check", host.waitFor(() -> updateChecks() > checks, 15_000));

        host.step("click fl_client");
        ActivityLogin login = (ActivityLogin) host.activity();
        // Typing with no text leaves the phone field empty.
        host.step("type ed_phone");
        host.step("click btn_main");
        assertEquals("شماره تلفن معتبر نیست", toastText());

        // nanoTime % 8000000 is 0 to 7999999 for a non-negative clock, so the suffix runs from
        // 1000000 to 8999999. For a clock ending in 2345678 the phone is 09133345678, which gives
        // each run a different number.
        String phone = "0913" + (1000000 + (int) (System.nanoTime() % 8000000));
        host.step("type ed_phone " + phone);
        host.step("click btn_main");
        // Step 3 of the activity is the code-entry stage, reached once the server has answered the
        // phone.
        assertTrue(host.waitFor(() -> login.step == 3, 15_000));
        // Clears the phone refusal so the wait below sees only the toast that follows the wrong
        // code.
        ShadowToast.reset();
        host.step("type ed_code 1234");
        host.step("click btn_main");
        assertTrue(host.waitFor(() -> toastText() != null, 15_000));
        assertEquals("کد وارد شده اشتباه است", toastText());
        host.step("sms ed_code");
        host.step("click btn_main");
        // Step 4 is the password stage, reached only after the server accepts the code.
        assertTrue(host.waitFor(() -> login.step == 4, 15_000));
        host.step("type ed_new_pass secret7");
        host.step("type ed_repeat_pass secret7");
        host.step("click btn_main");
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityEditProfile, 15_000));
        // After the password is set, preferences opened with argument 2 hold an access token.
        assertNotNull(new PrefsManager(context, 2).getAccessToken());
        ActivityEditProfile form = (ActivityEditProfile) host.activity();
        // On sign-up the avatar strip stays hidden.
        assertTrue("a blank avatar strip on sign-up", !form.avatarImage.isShown());
        assertEquals("نام سن", form.nameInput.getHint() + " " + form.ageInput.getHint());

        assertTrue("no privacy box on sign-up", form.privacyCheckBox.isShown());

        // Every field is filled but the privacy box is left unchecked, so registering has to be
        // refused and the form kept on screen.
        for (String step : new String[]{"type ed_name Ali", "type ed_age 30", "row spstate 1", "row spcity 1", "row spjensiat 1",
                "click btn_register"}) {
            host.step(step);
        }
        assertEquals("لطفاً قوانین و حریم خصوصی را بپذیرید.", toastText());
        assertTrue(host.activity() == form);
        host.step("click cb_privacy_policy");
        host.step("click btn_register");
        // The hub lists the user on a line of its own, "  Ali", with a score of 0.
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityClients
                && host.describe().contains("  Ali\n") && host.describe().contains("امتیاز: 0"), 15_000));
        // Preferences opened with argument 1 hold the profile, whose phone is the one just
        // registered.
        assertEquals(phone, new PrefsManager(context, 1).getUserProfile().getPhone());

        host.step("click listmenu");
        host.step("menu ویرایش پروفایل");
        // The editor must be a new instance, not the sign-up form.
        assertTrue(host.describe(), host.waitFor(() -> host.activity() instanceof ActivityEditProfile && host.activity() != form, 15_000));
        assertTrue("a privacy box in the profile editor", !((ActivityEditProfile) host.activity()).privacyCheckBox.isShown());
    }

    @Test
    public void aQuizLinkOpenedSignedOutHandsItsIdToTheSignIn() {
        Context context = RuntimeEnvironment.getApplication();
        HifzHelpers.init(context);
        Host host = new Host(null);
        host.quiet = true;
        // The link carries quiz id q7 and is aimed at the online quiz start screen.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("hefzonnoor://quizs?id=q7"))
                .setClass(context, ActivityOnlineQuizStart.class), -1);
        // Checked without waiting: the redirect to login happens while the quiz screen starts.
        assertTrue(host.describe(), host.activity() instanceof ActivityLogin);
        // The newest started intent is the one that opened the login.
        Intent login = host.started.get(host.started.size() - 1);
        assertEquals("q7", login.getStringExtra("afterLoginLink"));
    }
}
