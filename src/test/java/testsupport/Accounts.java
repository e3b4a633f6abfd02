package testsupport;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Person;
import app.model.UserStats;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import api.ApiUrls;

/**
 * Accounts on the backend stand-in for tests: a new user signs up by phone (the SMS code read from the
 * server's log), names himself, and the device is left signed in as that user, saved as the sign-in
 * screen saves it. Switching the saved account stands for a second user's device.
 */
public final class Accounts {
    public final String id;
    public final String name;
    public final String phone;
    public final String token;
    public final String refreshToken;
    public final int type;

    private Accounts(JSONObject user) throws Exception {
        id = user.getString("id");
        name = user.optString("name", "");
        phone = user.getString("phone");
        token = user.getString("token");
        refreshToken = user.getString("refresh_token");
        type = user.optInt("type", 0);
    }

    public static JSONObject post(String url, JSONObject body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Signs a new user up on the stand-in (backend dir {@code dir}) under the given name, in a city (Tehran's). */
    public static Accounts signUp(File dir, String name) throws Exception {
        String phone = "0913" + (1000000 + (int) (Math.abs(System.nanoTime()) % 8000000));
        post(ApiUrls.sendCodeUrl, new JSONObject().put("hthpj_phone", phone).put("hthpj_tknfs", "1754"), null);
        Matcher matcher = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(Files.readString(new File(dir, "server.log").toPath()));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        JSONObject verified = post(ApiUrls.verifyCodeUrl, new JSONObject().put("hthpj_phone", phone).put("hthpj_acode", code), null);
        post(ApiUrls.setPasswordUrl, new JSONObject().put("temp_token", verified.getString("temp_token")).put("new_pass", "secret9"), null);
        JSONObject login = new JSONObject(post(ApiUrls.loginUrl, new JSONObject().put("hthpj_phone", phone).put("hthpj_pass", "secret9"), null).getString("resp"));
        JSONObject named = post("https://quiz-app.example/api/v9/tryto_edit_profile.php", new JSONObject().put("name", name)
                .put("age", 30).put("mahfoozat", 1).put("jensiat", 1).put("chaphone", "").put("citycode", 101), login.getString("token"));
        JSONObject user = new JSONObject(named.getString("resp"));
        user.put("token", login.getString("token")).put("refresh_token", login.getString("refresh_token"));
        return new Accounts(user);
    }

    /** Signs in an account the stand-in holds (a seeded designer or admin) with its password. */
    public static Accounts logIn(String phone, String password) throws Exception {
        return new Accounts(new JSONObject(post(ApiUrls.loginUrl, new JSONObject().put("hthpj_phone", phone).put("hthpj_pass", password), null)
                .getString("resp")));
    }

    /** Leaves the device signed in as this user, as the sign-in screen does. */
    public Accounts use(Context context) {
        new PrefsManager(context, 2).saveTokens(token, refreshToken);
        new PrefsManager(context, 1).saveUserProfile(new Person(id, name, phone, 30, 1, 1, 1, type, 0, 0, 1, "",
                new UserStats(), 0, 0));
        SharedPreferences prefs = context.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("islogedin", true).commit();
        return this;
    }
}
