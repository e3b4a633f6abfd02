/*
 * Volley JSON object request that sends the optional JSON body and hands the parsed reply to the
 * given listeners as its parent does, changing only the headers it supplies.
 */
package ir.melsarex.noor.common.utils.helpers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public AuthorizedJsonRequest(int method, String url, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jSONObject, responseListener, errorListener);
    }

    // Request headers: an Authorization header carrying only the "Bearer " prefix
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call and the superclass headers are not merged in, so this
        // map is the whole header set the request reports.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ");
        return headers;
    }

}
