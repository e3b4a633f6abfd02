/*
 * Holds one API request (URL, method, body, callbacks and flags) so that a token change can either
 * resend it or abandon the session. retryWithToken clears the QsToken and resends the stored
 * request through the client with the given token. onTokenMigrationFailed clears the QsToken, logs
 * out, optionally opens the login screen and reports a fresh VolleyError to `errorCallback`.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.Intent;

import app.network.ApiRequest;

import ir.melsarex.noor.ui.auth.ActivityLogin;

import org.json.JSONObject;

/**
 * Handler برای مدیریت فرآیند مهاجرت توکن
 */
public final class TokenMigrationHandler {
    public final ApiRequest client;
    public final String url;
    public final int method;
    public final JSONObject body;
    public final ResponseCallback successCallback;
    public final ResponseCallback errorCallback;
    public final boolean redirectToLogin;
    public final boolean showErrors;

    public TokenMigrationHandler(int method, ApiRequest client, ResponseCallback successCallback,
                          ResponseCallback errorCallback, String url, JSONObject body, boolean redirectToLogin, boolean showErrors) {
        this.client = client;
        this.url = url;
        this.method = method;
        this.body = body;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.redirectToLogin = redirectToLogin;
        this.showErrors = showErrors;
    }

    public final void onTokenMigrationFailed() {
        PrefsManager fm = (PrefsManager) client.sessionPrefs;
        // The QsToken is cleared before logout, so it is gone even though only logout is named
        // here.
        fm.clearQsToken();
        fm.logout();

        if (redirectToLogin) {
            Context context = (Context) client.context;
            Intent intent = new Intent(context, ActivityLogin.class);
            intent.putExtra("TARGET_CLASS", context.getClass().getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // Callers get a new error with its own message, not any response from the server, so they
        // cannot read a status code from it.
        final com.android.volley.VolleyError finalError = new com.android.volley.VolleyError("Token migration failed");
        errorCallback.onResponse(finalError);
    }

    public final void retryWithToken(String token) {
        PrefsManager fm = (PrefsManager) client.sessionPrefs;
        // Clearing first means the resent request relies only on the token passed in, and
        // redirectToLogin and showErrors carry over to it.
        fm.clearQsToken();
        client.sendWithToken(url, method, body, successCallback, errorCallback, token,redirectToLogin,showErrors);
    }
}
