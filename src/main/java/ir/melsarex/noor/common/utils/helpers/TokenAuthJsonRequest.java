/*
 * Volley JSON request that sends a bearer token in the Authorization header. The first constructor
 * (variant 0) adapts a ResponseHandler and uses a TokenRefreshCallback as error listener. The
 * second (variant 1) always uses method 1, POST in Volley's Request.Method, with a RequestFuture
 * for both outcomes, so a caller can wait on the result.
 */
package ir.melsarex.noor.common.utils.helpers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TokenAuthJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final String token;
    public final int variant;

    public TokenAuthJsonRequest(int method, String url, JSONObject requestBody,
                                ResponseHandler listener,
                                TokenRefreshCallback errorListener, String token) {
        // The method reference wraps ResponseHandler.onResponse as Volley's Response.Listener.
        super(method, url, requestBody, listener::onResponse, errorListener);
        this.variant = 0;
        this.token = token;
    }

    public TokenAuthJsonRequest(String url, JSONObject requestBody,
                                com.android.volley.toolbox.RequestFuture listener,
                                com.android.volley.toolbox.RequestFuture errorListener, String token) {
        super(1, url, requestBody, listener, errorListener);
        this.variant = 1;
        this.token = token;
    }

    @Override
    public final Map getHeaders() {
        switch (this.variant) {
            case 0:
                Map<String, String> headers = new HashMap<>();
                if (token != null) {
                    headers.put("Authorization", "Bearer " + token);
                }
                return headers;
            default:
                Map<String, String> headers1 = new HashMap<>();
                // Variant 1 adds the header with no null check, concatenating whatever the token
                // value is.
                headers1.put("Authorization", "Bearer " + token);
                return headers1;
        }
    }

    @Override
    public String getBodyContentType() {
        switch (this.variant) {
            case 0:
                // Variant 0 sends a plain "application/json" type; variant 1 keeps JsonRequest's
                // default content type.
                return "application/json";
        }
        return super.getBodyContentType();
    }
}
