package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The backend stand-in over HTTPS, as the app calls it: one endpoint of each answer envelope, the
 * sign-in with the code read from the log, an unpaid payment and the files the app downloads (the
 * token refresh is ApiRequestRefreshTest's).
 */
public class BackendServerTest {
    /**
     * One server for the whole class, started in startServer and stopped in stopServer.
     */
    static BackendServer server;
    /**
     * Fresh temporary directory handed to the server, then read back for trust.p12 and server.log.
     */
    static File dir;
    /**
     * Context whose trust managers come only from trust.p12, so the server's certificate is
     * accepted without changing the JVM's default trust.
     */
    static SSLContext trust;

    @BeforeClass
    public static void startServer() throws Exception {
        dir = Files.createTempDirectory("backend-test").toFile();
        server = new BackendServer(dir, "127.0.0.1", 3_600_000L);
        server.start(0, 0);
        // The store is loaded only after start, because trust.p12 lives in the new temporary
        // directory that only the server writes to.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "trust.p12"))) {
            store.load(in, BackendServer.STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        trust = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness takes the
        // default source.
        trust.init(null, factory.getTrustManagers(), null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns a two-element array holding the Integer status and the raw body bytes, which callers
     * cast back.
     */
    static Object[] call(String method, String path, String body, String token) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1:" + server.httpsPort() + path).openConnection();
        // Set on this connection only, so other HTTPS connections in the JVM keep the default
        // socket factory.
        connection.setSSLSocketFactory(trust.getSocketFactory());
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // GET downloads pass a null body, so they never open an output stream.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // Statuses of 400 and up are read from the error stream, because getInputStream throws for
        // them. For example, the 404 for an unpadded audio name is read here without an exception.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // getErrorStream may return null when there is no body, and that case becomes an empty
        // array.
        byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
        return new Object[]{code, bytes};
    }

    static Map<String, Object> post(String path, String body, String token) throws Exception {
        Object[] answer = call("POST", path, body, token);
        Map<String, Object> json = BackendServer.Json.asMap(BackendServer.Json.parse(new String((byte[]) answer[1], StandardCharsets.UTF_8)));
        // The status goes into the parsed map itself, so a body with its own "_status" key would
        // be overwritten.
        json.put("_status", answer[0]);
        return json;
    }

    /**
     * Returns the code from the last matching log line, so a phone sent several codes gets the
     * newest one, and null if none was logged.
     */
    static String codeFromLog(String phone) throws Exception {
        String log = Files.readString(new File(dir, "server.log").toPath());
        Matcher matcher = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher(log);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Registers a phone as a new user would and returns the login answer's user (with tokens). */
    static Map<String, Object> register(String phone, String password) throws Exception {
        Map<String, Object> check = post("/app/v9/check_phone.php", "{\"hthpj_phone\":\"" + phone + "\"}", null);
        assertEquals(false, check.get("exists"));
        Map<String, Object> sent = post("/app/v9/send_code.php", "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_tknfs\":\"1754\"}", null);
        assertEquals(false, sent.get("error"));
        Map<String, Object> verified = post("/app/v9/verify_code.php",
                "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_acode\":\"" + codeFromLog(phone) + "\"}", null);
        assertEquals(false, verified.get("error"));
        Map<String, Object> set = post("/app/v9/set_password.php",
                "{\"temp_token\":\"" + verified.get("temp_token") + "\",\"new_pass\":\"" + password + "\"}", null);
        assertEquals("register", set.get("action"));
        Map<String, Object> login = post("/app/v9/login.php", "{\"hthpj_phone\":\"" + phone + "\",\"hthpj_pass\":\"" + password + "\"}", null);
        assertEquals(false, login.get("error"));
        // The login envelope carries the user as a JSON string in "resp", so it is parsed a second
        // time.
        return BackendServer.Json.asMap(BackendServer.Json.parse((String) login.get("resp")));
    }

    @Test
    public void signInWithTheLoggedCodeThenProfile() throws Exception {
        Map<String, Object> user = register("09120000011", "secret1");
        assertEquals("09120000011", user.get("phone"));
        // Integers come back from the parser as Long, so the expected values are written as 0L and
        // 1L.
        assertEquals(0L, user.get("completed"));
        Map<String, Object> edited = post("/api/v9/tryto_edit_profile.php", "{\"uid\":\"" + user.get("id")
                + "\",\"name\":\"Ali\",\"age\":20,\"mahfoozat\":3,\"jensiat\":1,\"chaphone\":\"\",\"avid\":2,\"citycode\":5}", (String) user.get("token"));
        Map<String, Object> profile = BackendServer.Json.asMap(BackendServer.Json.parse((String) edited.get("resp")));
        assertEquals("Ali", profile.get("name"));
        // After the profile edit the same user reports completed 1 instead of the 0 it had right
        // after registering.
        assertEquals(1L, profile.get("completed"));
        Map<String, Object> again = post("/app/v9/check_phone.php", "{\"hthpj_phone\":\"09120000011\"}", null);
        assertEquals(true, again.get("exists"));
        assertEquals(true, again.get("has_pass"));
        Map<String, Object> wrongPass = post("/app/v9/login.php", "{\"hthpj_phone\":\"09120000011\",\"hthpj_pass\":\"nope12\"}", null);
        assertEquals(true, wrongPass.get("error"));
    }

    @Test
    public void classesEnvelopeAnswersFromWhatWasSent() throws Exception {
        Map<String, Object> user = register("09120000014", "secret4");
        // The class endpoints are called with no token and identify the user only by user_id in
        // the body.
        Map<String, Object> created = post("/mobileapi/v11/new_class.php", "{\"user_id\":\"" + user.get("id")
                + "\",\"name\":\"Hifz class\",\"description\":\"juz 30\",\"type\":\"1\",\"count_members\":\"10\"}", null);
        assertEquals("ok", created.get("resp"));
        Map<String, Object> mine = post("/api/v5/get_user_classes.php", "{\"user_id\":\"" + user.get("id") + "\"}", null);
        List<Object> data = BackendServer.Json.asList(mine.get("data"));
        assertEquals(1, data.size());
        assertEquals("Hifz class", BackendServer.Json.asMap(data.get(0)).get("name"));
        // The new group's id is taken from the create answer's data and sent back to get the class
        // details.
        Object groupId = BackendServer.Json.asMap(created.get("data")).get("id");
        Map<String, Object> lessons = post("/api/v5/get_class_details.php", "{\"user_id\":\"" + user.get("id") + "\",\"group_id\":\"" + groupId + "\"}", null);
        assertEquals("is_admin", lessons.get("msg"));
    }

    @Test
    public void khatmStatusEnvelope() throws Exception {
        Map<String, Object> user = register("09120000015", "secret5");
        Map<String, Object> added = post("/app/v9/telralor/add_new_telralor.php", "{\"user_id\":\"" + user.get("id")
                + "\",\"title\":\"Khatm\",\"value_telralor\":30,\"type_telralorKol\":2,\"type_admin_telralor\":0}", null);
        assertEquals("success", added.get("status"));
        // A total of 30 with a selected range of 2 is expected to give the range 1 to 2.
        Map<String, Object> range = post("/api/v9/telralor/add_range_telralor.php", "{\"user_id\":\"" + user.get("id")
                + "\",\"id_telralor\":\"" + added.get("id") + "\",\"selected_range\":2}", null);
        assertEquals(1L, range.get("start_selected_range"));
        assertEquals(2L, range.get("end_selected_range"));
        // The details then count 2 as being read and 30 − 2 = 28 as remaining.
        Map<String, Object> details = post("/app/v9/telralor/get_details_telralor.php", "{\"id_telralor\":\"" + added.get("id") + "\"}", null);
        assertEquals(2L, details.get("while_read_telralor"));
        assertEquals(28L, details.get("remaining_read_telralor"));
    }

    @Test
    public void paymentStaysUnpaid() throws Exception {
        Map<String, Object> user = register("09120000016", "secret6");
        Map<String, Object> pay = post("/api/v9/trygoto_pay_new.php", "{\"uid\":\"" + user.get("id") + "\",\"plan_id\":1,\"amount\":50000}", null);
        // The payment URL has to embed the authority returned next to it.
        assertTrue(String.valueOf(pay.get("payment_url")).contains(String.valueOf(pay.get("authority"))));
        Map<String, Object> status = post("/api/v9/subscription_status.php", "{\"uid\":\"" + user.get("id") + "\"}", null);
        // Both maps stay empty because no call in the test ever completes the payment.
        assertTrue(BackendServer.Json.asMap(status.get("active")).isEmpty());
        assertTrue(BackendServer.Json.asMap(status.get("pending")).isEmpty());
    }

    @Test
    public void filesTheAppDownloads() throws Exception {
        // The zero-padded six-digit name is served with the bytes of the app's guide_beep.mp3,
        // while the unpadded name below gets 404.
        Object[] audio = call("GET", "/qari/qari_one/002255.mp3", null, null);
        assertEquals(200, audio[0]);
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/guide_beep.mp3").toPath()), (byte[]) audio[1]);
        assertEquals(404, call("GET", "/qari/qari_one/2255.mp3", null, null)[0]);
        byte[] font = (byte[]) call("GET", "/hifz/fonts/v1/QCF_P604.TTF", null, null)[1];
        // ByteBuffer reads big-endian by default, so the font's first four bytes must equal
        // 0x00010000.
        assertEquals(0x00010000, java.nio.ByteBuffer.wrap(font).getInt());
        Object[] page = call("GET", "/hifz/images/width1280/page001.png", null, null);
        // Only the status of the page image is checked, not its bytes.
        assertEquals(200, page[0]);
    }
}
