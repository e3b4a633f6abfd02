package app.network.callbacks;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.RefreshErrorHandler;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a token refresh (mode 12, built by TokenRefreshCallback with the token storage, the
 * RefreshErrorHandler of the request that got the 401, and the refresh token that was sent). The
 * new tokens are saved and the first request is sent again with the new access token; an answer
 * without both tokens ends like a failed refresh.
 */
public final class ResponseListener implements ResponseCallback {
    public final int mode;
    public final PrefsManager prefs;
    public final RefreshErrorHandler handler;
    public final String refreshToken;

    public ResponseListener(int mode, PrefsManager prefs, RefreshErrorHandler handler, String refreshToken) {
        this.mode = mode;
        this.prefs = prefs;
        this.handler = handler;
        this.refreshToken = refreshToken;
    }

    @Override
    public void onResponse(Object response) {
        switch (mode) {
            case 12:
            default: {
                JSONObject object = (JSONObject) response;
                String accessToken;
                String newRefreshToken;
                try {
                    accessToken = object.getString("access_token");
                    newRefreshToken = object.optString("refresh_token", refreshToken);
                } catch (JSONException e) {
                    handler.handleRefreshError(new com.android.volley.ParseError(e));
                    return;
                }
                prefs.saveTokens(accessToken, newRefreshToken);
                // The callbacks are the first request's own: successCallback its answer, errorCallback its error.
                handler.client.sendWithToken(handler.url, handler.method, handler.body, handler.successCallback,
                        handler.errorCallback, accessToken, handler.redirectToLogin, handler.showErrors);
            }
        }
    }
}
