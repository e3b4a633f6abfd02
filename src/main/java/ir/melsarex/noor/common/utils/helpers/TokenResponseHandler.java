package ir.melsarex.noor.common.utils.helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the result of a token refresh request. Type 0 receives the JSON response,
 * any other type receives the request error.
 *
 * Success → saves the new tokens and returns to {@link TokenMigrationHandler#retryWithToken}.
 * Failure → clears auth state and returns to {@link TokenMigrationHandler#onTokenMigrationFailed}.
 */
public final class TokenResponseHandler implements ResponseCallback {

    public final int                   type;
    public final PrefsManager          prefs;
    public final TokenMigrationHandler handler;

    public TokenResponseHandler(PrefsManager prefs, TokenMigrationHandler handler, int type) {
        this.type         = type;
        this.prefs        = prefs;
        this.handler      = handler;
    }

    @Override
    public void onResponse(Object result) {
        switch (type) {
            case 0: {
                JSONObject response = (JSONObject) result;
                PrefsManager session = (PrefsManager) prefs.base;
                try {
                    // A missing "error" key throws JSONException and takes the failure path.
                    if (!response.getBoolean("error")) {
                        // Both tokens are read before saving. A missing refresh_token throws
                        // before saveTokens runs, so nothing is stored and the user is logged out.
                        String accessToken = response.getString("access_token");
                        prefs.saveTokens(accessToken,
                                response.getString("refresh_token"));
                        clearSessionSalt(session);
                        handler.retryWithToken(accessToken);
                    } else {
                        onFailed(session);
                    }
                } catch (JSONException e) {
                    onFailed(session);
                }
                return;
            }
            default:
                // Any non-zero type is a failed request and gets the same logout path.
                onFailed((PrefsManager) prefs.base);
        }
    }

    /**
     * The order is fixed: clear the salt, log out, then notify the handler.
     */
    private void onFailed(PrefsManager session) {
        clearSessionSalt(session);
        session.logout();
        handler.onTokenMigrationFailed();
    }

    private void clearSessionSalt(PrefsManager session) {
        session.clearQsToken();
    }
}
