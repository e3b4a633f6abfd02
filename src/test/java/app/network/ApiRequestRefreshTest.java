/*
 * Signs up a new user through plain HTTP calls, saves its tokens and makes the server expire them.
 * It then sends one profile request through ApiRequest and checks the outcome through the server's
 * log, the saved tokens and the next started activity. The helpers share server.log under DIR.
 * Earlier tests write to the same log, so counts taken from it are compared before and after.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import api.ApiUrls;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.auth.ActivityLogin;

import com.android.volley.VolleyError;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;

/**
 * ApiRequest against the backend stand-in: a request whose access token has expired gets a 401, the
 * tokens are refreshed once and saved, and the same request is sent again and answered; a refused
 * refresh ends the session, opens sign-in and hands the 401 to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestRefreshTest extends BackendTest {

    /**
     * Posts a JSON body and parses the reply as JSON. For a status of 400 or more the error stream
     * is read, so a refused call still returns its body rather than throwing.
     */
    static JSONObject post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Keeps the last match, so when several codes were sent to that phone the newest one wins;
     * returns null when none was sent.
     */
    static String lastCode(String phone) throws Exception {
        Matcher matcher = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(Files.readString(new File(DIR, "server.log").toPath()));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /**
     * Counts occurrences of text in the log. With limit -1 trailing empty pieces are kept, so "a X
     * b X" splits into three pieces and gives 2. Pattern.quote makes the dots in a path match only
     * dots.
     */
    static int count(String text) throws Exception {
        String log = Files.readString(new File(DIR, "server.log").toPath());
        return log.split(Pattern.quote(text), -1).length - 1;
    }

    /** A new user signed up on the stand-in: the login answer (with its tokens). */
    static JSONObject signUp() throws Exception {
        // The number is taken from the clock, so repeated runs are unlikely to reuse a phone that
        // has already signed up.
        String phone = "0912" + (1000000 + (int) (System.nanoTime() % 8000000));
        post(ApiUrls.sendCodeUrl, "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_tknfs\":\"1754\"}");
        // The code is read from the log the server writes, and the verify answer's temp_token
        // authorises the password step.
        JSONObject verified = post(ApiUrls.verifyCodeUrl, "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_acode\":\"" + lastCode(phone) + "\"}");
        post(ApiUrls.setPasswordUrl, "{\"temp_token\":\"" + verified.getString("temp_token") + "\",\"new_pass\":\"secret9\"}");
        // The login answer carries the user as a JSON string under resp, so it is parsed a second
        // time here.
        return new JSONObject(post(ApiUrls.loginUrl, "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_pass\":\"secret9\"}").getString("resp"));
    }

    /** Sends the profile request through ApiRequest and waits for its answer or error. */
    static Object[] profile(Context context, String uid) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        AtomicReference<Object> failure = new AtomicReference<>();
        new ApiRequest(context).sendRequest(true, ApiUrls.PROFILE, 1, new JSONObject().put("uid", uid),
                (ir.melsarex.noor.common.utils.helpers.ResponseCallback) answer::set,
                (ir.melsarex.noor.common.utils.helpers.ResponseCallback) failure::set, false);
        // Polls for up to 30 s of real time, idling the main looper so that answers delivered on
        // the main thread reach the callbacks. Either slot may still be null when time runs out.
        long end = System.currentTimeMillis() + 30_000;
        while (answer.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return new Object[]{answer.get(), failure.get()};
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheRequestRetried() throws Exception {
        JSONObject user = signUp();
        Context context = RuntimeEnvironment.getApplication();
        PrefsManager tokens = new PrefsManager(context, 2);
        tokens.saveTokens(user.getString("token"), user.getString("refresh_token"));
        assertEquals(user.getString("token"), tokens.getAccessToken());
        post("https://api.example/app/v9/_expire_tokens", "{}");
        // Refreshes made by earlier tests are already in the log, so only the difference counts
        // this request's refreshes.
        int refreshesBefore = count("/refresh_token.php");

        Object[] result = profile(context, user.getString("id"));
        assertNotNull("no answer; error: " + result[1], result[0]);
        assertEquals(0, ((JSONObject) result[0]).getInt("mb_score"));
        // Exactly one refresh, although the request went out twice.
        assertEquals(1, count("/refresh_token.php") - refreshesBefore);
        assertNotEquals(user.getString("token"), tokens.getAccessToken());
    }

    @Test
    public void aRefusedRefreshEndsTheSessionAndOpensSignIn() throws Exception {
        JSONObject user = signUp();
        Context context = RuntimeEnvironment.getApplication();
        // A refresh token the server cannot accept, so the refresh that follows the 401 is
        // refused.
        new PrefsManager(context, 2).saveTokens(user.getString("token"), "not-a-refresh-token");
        post("https://api.example/app/v9/_expire_tokens", "{}");

        Object[] result = profile(context, user.getString("id"));
        // The failure slot must hold a VolleyError; a timeout leaves it null and this line throws.
        assertEquals(401, ((VolleyError) result[1]).networkResponse.statusCode);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
    }
}
