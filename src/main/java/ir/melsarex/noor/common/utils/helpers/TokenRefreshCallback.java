/*
 * Volley error listener for API requests. For any endpoint other than the refresh URL, it answers
 * a 401 by trying to renew the access token with the stored refresh token while the client's
 * retryCount is below 2. Every other error becomes a user-facing message and is handed back.
 * Refresh outcomes go to a RefreshErrorHandler built from this request's data. retryCount lives on
 * the shared client: it goes up before each refresh attempt and is reset to zero only on the final
 * error path.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;

import app.network.callbacks.ResponseListener;

import api.ApiUrls;

import app.listeners.error.CallbackDispatcher;

import app.network.ApiRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback برای مدیریت خطاهای شبکه و عملیات Refresh Token
 */
public final class TokenRefreshCallback implements com.android.volley.Response.ErrorListener {
    public final ApiRequest client;
    public final String endpoint;
    public final ResponseCallback successCallback;
    public final ResponseCallback errorCallback;
    public final boolean redirectToLogin;
    public final int method;
    public final JSONObject body;
    public final boolean showErrors;

    public TokenRefreshCallback(int method, ApiRequest client, ResponseCallback successCallback, ResponseCallback errorCallback, String endpoint, JSONObject body, boolean redirectToLogin, boolean showErrors) {
        this.client = client;
        this.endpoint = endpoint;
        this.successCallback = successCallback;
        this.method = method;
        this.body = body;
        this.errorCallback = errorCallback;
        this.redirectToLogin = redirectToLogin;
        this.showErrors = showErrors;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        // اگر درخواست فعلی خودِ درخواست تمدید توکن نباشد
        if (!endpoint.equals(ApiUrls.refreshTokenUrl)) {
            // Only a 401 with a network response starts a refresh. Once retryCount reaches 2, a
            // 401 falls through to the message path below, which resets the counter.
            if (error.networkResponse != null && error.networkResponse.statusCode == 401 && client.retryCount < 2) {
                client.retryCount++;
                // The callbacks are passed as errorCallback then successCallback, so the handler's
                // errorCallback is this object's successCallback, the callback this class also
                // uses for errors below.
                RefreshErrorHandler ref = new RefreshErrorHandler(client, endpoint, method, body, errorCallback, successCallback, redirectToLogin, showErrors, error);

                PrefsManager prefs = (PrefsManager) client.prefs;
                String refreshToken = prefs.getRefreshToken();
                if (refreshToken == null) {
                    // This synthetic error has no network response, so RefreshErrorHandler matches
                    // it by message and treats it as an expired session.
                    ref.handleRefreshError(new com.android.volley.VolleyError("No Refresh Token"));
                    return;
                }
                // The refresh goes through a new ApiRequest on the client's context, not through
                // the client whose request failed.
                ApiRequest apiRequest = new ApiRequest((Context) client.context);
                JSONObject rbody = new JSONObject();
                try { rbody.put("refresh_token", refreshToken); }
                catch (JSONException e) {
                    ref.handleRefreshError(new com.android.volley.ParseError(e));
                    return;
                }
                // The body is {"refresh_token": token}. Both the listener and the dispatcher
                // receive ref, and this method returns at once, leaving the outcome to them.
                apiRequest.send(false, ApiUrls.refreshTokenUrl, 1,
                        rbody,
                        new ResponseListener(12, prefs,
                                ref, refreshToken
                        ),
                        new CallbackDispatcher(10, ref), true);
                return;
            }
        }else{
            // A failure of the refresh call itself is never refreshed again; it goes straight to
            // successCallback, and retryCount is not reset here.
            successCallback.onResponse(error);
            return;
        }
        // مدیریت خطاهای دیگر یا متوقف کردن چرخه
        String errorMessage = "خطای ناشناخته رخ داده است";
        // A JSON body's "resp" field takes priority over the default message, and a body that does
        // not parse keeps the default. The timeout and no-connection messages apply only when
        // there is no response data.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                String jsonString = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                JSONObject obj = new JSONObject(jsonString);
                errorMessage = obj.has("resp") ? obj.getString("resp") : errorMessage;
            } catch (Exception ignored) {
            }
        } else if (error instanceof com.android.volley.TimeoutError) {
            errorMessage = "اتصال به سرور برقرار نشد. لطفاً دوباره تلاش کنید.";
        } else if (error instanceof com.android.volley.NoConnectionError) {
            errorMessage = "مشکل در اتصال به شبکه. لطفاً اتصال اینترنت خود را بررسی کنید.";
        }
        if (showErrors)
            app.ui.toast.FancyToast.makeStyledToast((Context) client.context, errorMessage, 1, 3).show();

        // On this path too the error goes to successCallback. Resetting retryCount afterwards lets
        // the next 401 start a fresh refresh.
        successCallback.onResponse(error);
        client.retryCount = 0;
    }
}
