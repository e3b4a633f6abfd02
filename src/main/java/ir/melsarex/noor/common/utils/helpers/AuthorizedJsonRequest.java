package ir.melsarex.noor.common.utils.helpers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import h3.l_2;
import h3.m_2;
import i3.f_2;

/**
 * A JSON request that adds its own Authorization header.
 */
public final class AuthorizedJsonRequest extends f_2 {
    public AuthorizedJsonRequest(int method, String url, JSONObject jSONObject, m_2 responseListener, l_2 errorListener) {
        super(method, url, jSONObject, responseListener, errorListener);
    }

    // Request headers: an Authorization header carrying only the "Bearer " prefix
    @Override
    public Map h() {
        // A new map is built on every call, so no caller shares or changes another's headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer ");
        return headers;
    }

}
