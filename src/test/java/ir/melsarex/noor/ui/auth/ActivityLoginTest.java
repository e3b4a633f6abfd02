package ir.melsarex.noor.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import testsupport.AndroidKeyStoreProvider;

/**
 * The sign-in screen as a new user goes through it, against the backend stand-in: an empty phone is
 * refused on the spot, the SMS code is read from the server's log, a wrong code shows the server's
 * message, then the password is set, the user logged in and sent on to the profile editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    static final File DIR = new File("target/backend");

    @BeforeClass
    public static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.startShared(DIR);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String lastCode(String phone) throws Exception {
        Matcher matcher = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(Files.readString(new File(DIR, "server.log").toPath()));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    @Test
    public void newUserRegistersByPhoneAndGoesToTheProfileEditor() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals(1, login.step);

        login.phoneInput.setText("");
        login.mainButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("شماره تلفن معتبر نیست", toastText());

        String phone = "0913" + (1000000 + (int) (System.nanoTime() % 8000000));
        login.phoneInput.setText(phone);
        login.mainButton.performClick();
        waitFor(() -> login.step == 3);
        String code = lastCode(phone);
        assertNotNull(code);

        ShadowToast.reset();
        login.codeInput.setText(code.equals("99999") ? "88888" : "99999");
        login.mainButton.performClick();
        waitFor(() -> toastText() != null);
        assertEquals("کد وارد شده اشتباه است", toastText());
        assertEquals(3, login.step);

        login.codeInput.setText(code);
        login.mainButton.performClick();
        waitFor(() -> login.step == 4);

        login.newPassInput.setText("secret7");
        login.repeatPassInput.setText("secret7");
        login.mainButton.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivityEditProfile.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, new PrefsManager(login, 1).getUserProfile().getPhone());
        assertNotNull(new PrefsManager(login, 2).getAccessToken());
    }
}
