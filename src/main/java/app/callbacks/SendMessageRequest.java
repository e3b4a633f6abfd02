/*
 * Volley POST request that sends one chat message. getBody turns message, sender_id and group_id
 * into a JSON object, the content type declares UTF-8 JSON and no extra headers are added. Both
 * the result and any error go to MessageSendHandler instances.
 */
package app.callbacks;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SendMessageRequest extends JsonObjectRequest {
    public final String message;
    public final String senderId;
    public final String groupId;

    public SendMessageRequest(String serverUrl, MessageSendHandler handler, MessageSendHandler errorHandler, String message, String senderId, String groupId) {
        // Method code 1 is POST; the null JSON body argument is replaced by the getBody override.
        super(1, serverUrl, null, handler, errorHandler);
        this.message = message;
        this.senderId = senderId;
        this.groupId = groupId;
    }

    @Override
    public byte[] getBody() {
        final Map<String, Object> h = new HashMap<>();
        h.put("message", this.message);
        h.put("sender_id", this.senderId);
        h.put("group_id", this.groupId);
        // getBytes uses the platform default charset, which on Android is UTF-8, matching the
        // declared content type.
        return new JSONObject(h).toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map getHeaders() {
        return new HashMap();
    }
}
