package app.network;

import android.content.Context;

import api.ApiUrls;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.ResponseHandler;
import ir.melsarex.noor.common.utils.helpers.TokenAuthJsonRequest;
import ir.melsarex.noor.common.utils.helpers.TokenMigrationHandler;
import ir.melsarex.noor.common.utils.helpers.TokenRefreshCallback;
import ir.melsarex.noor.common.utils.helpers.TokenResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's Volley wrapper: sends a JSON body with the saved access token as a Bearer header
 * (TokenAuthJsonRequest). A 401 goes through TokenRefreshCallback, which refreshes the tokens and
 * resends at most twice; a failed refresh logs out through RefreshErrorHandler. A session that
 * still holds only the old QS token is moved to the new tokens first (TokenMigrationHandler).
 * The listeners may be ResponseCallbacks or Volley listeners: ok gets the JSONObject, err the
 * VolleyError.
 */
public final class ApiRequest {
    private static RequestQueue queue;
    private static Context queueContext;

    /** Application context; the login screen and toasts are started from it. */
    public final Object context;
    /** Token storage (PrefsManager mode 2). */
    public final Object prefs;
    /** Session storage (PrefsManager mode 1): profile, login state, old QS token. */
    public final Object sessionPrefs;
    /** 401 retries made so far; TokenRefreshCallback counts and resets it. */
    public int retryCount;
    /** 1 while a request is on its way, 0 once its answer came. */
    public int state;

    public ApiRequest(Context context) {
        this.context = context;
        this.prefs = new PrefsManager(context, 2);
        this.sessionPrefs = new PrefsManager(context, 1);
    }

    /** One queue for the app's process, made again when the application changes (tests). */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (queue == null || queueContext != app) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        return queue;
    }

    /** The saved access token, or null when there is none. */
    public String getToken() {
        return ((PrefsManager) prefs).getAccessToken();
    }

    public void sendRequest(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        String token = getToken();
        String qsToken = ((Context) context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE)
                .getString("KEY_QSTOKEN", null);
        if (token == null && qsToken != null && !qsToken.isEmpty()) {
            TokenMigrationHandler migration = new TokenMigrationHandler(method, this, callback(ok, false), callback(err, true), url, body, redirectToLogin, showErrors);
            JSONObject migrationBody = new JSONObject();
            try {
                migrationBody.put("qs_token", qsToken);
            } catch (JSONException e) {
                migration.onTokenMigrationFailed();
                return;
            }
            TokenResponseHandler onToken = new TokenResponseHandler((PrefsManager) prefs, migration, 0);
            TokenResponseHandler onFailure = new TokenResponseHandler((PrefsManager) prefs, migration, 1);
            getRequestQueue((Context) context).add(new JsonObjectRequest(1, ApiUrls.migrateTokenUrl, migrationBody,
                    onToken::onResponse, onFailure::onResponse));
            return;
        }
        sendWithToken(url, method, body, ok, err, token, redirectToLogin, showErrors);
    }

    public void sendWithToken(String url, int method, JSONObject body, Object ok, Object err, String token, boolean redirectToLogin, boolean showErrors) {
        ResponseCallback success = callback(ok, false);
        ResponseCallback failure = callback(err, true);
        state = 1;
        // TokenRefreshCallback takes the error callback first: it hands every final error to it.
        TokenRefreshCallback errorListener = new TokenRefreshCallback(method, this, failure, success, url, body, redirectToLogin, showErrors);
        getRequestQueue((Context) context).add(new TokenAuthJsonRequest(method, url, body, new ResponseHandler(1, this, success), errorListener, token));
    }

    public void send(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        sendRequest(redirectToLogin, url, method, body, ok, err, showErrors);
    }

    public void sendJsonRequest(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        sendRequest(redirectToLogin, url, method, body, ok, err, showErrors);
    }

    public void request(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        sendRequest(redirectToLogin, url, method, body, ok, err, showErrors);
    }

    public void post(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        sendRequest(redirectToLogin, url, method, body, ok, err, showErrors);
    }

    public void q(boolean redirectToLogin, String url, int method, JSONObject body, Object ok, Object err, boolean showErrors) {
        sendRequest(redirectToLogin, url, method, body, ok, err, showErrors);
    }

    /**
     * The callers' listeners as one ResponseCallback. An error goes to a Volley ErrorListener when
     * the object is one, an answer to the app's ResponseCallback first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ResponseCallback callback(Object listener, boolean forErrors) {
        if (listener == null) {
            return result -> { };
        }
        if (forErrors && listener instanceof Response.ErrorListener) {
            return result -> ((Response.ErrorListener) listener).onErrorResponse((VolleyError) result);
        }
        if (listener instanceof ResponseCallback) {
            return (ResponseCallback) listener;
        }
        if (listener instanceof Response.Listener) {
            return result -> ((Response.Listener) listener).onResponse(result);
        }
        throw new IllegalArgumentException("Not a response listener: " + listener.getClass().getName());
    }
}
