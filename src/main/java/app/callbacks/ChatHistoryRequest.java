/*
 * Builds the chat request that asks the server for earlier messages of one group. When Volley
 * sends it, getBody turns a JSON object into the body. The object holds the group id of the given
 * ScreenChat, a limit_time taken from its fileName field unless skipLimit is set, and type_date
 * fixed to past. Both the response and any error go to ChatResponseHandler instances.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ChatHistoryRequest extends JsonObjectRequest {
    public final ScreenChat chat;
    public final boolean skipLimit;

    public ChatHistoryRequest(ScreenChat screenChat, String str, ChatResponseHandler listener, ChatResponseHandler errorListener, boolean skipLimit) {
        // Method code 1 is POST in Volley's Request.Method; the null JSON body argument is
        // replaced by the getBody override.
        super(1, str, null, listener, errorListener);
        this.chat = screenChat;
        this.skipLimit = skipLimit;
    }

    @Override
    public byte[] getBody() {
        final Map<String, Object> h = new HashMap<>();
        h.put("group_id", this.chat.groupId);
        if (this.skipLimit) {
            // With skipLimit the key is still sent, holding an empty string instead of the
            // fileName value.
            h.put("limit_time", "");
        } else {
            Log.i("dssa", this.chat.fileName);
            h.put("limit_time", String.valueOf(this.chat.fileName));
        }
        h.put("type_date", "past");
        Log.i("swxwsx", String.valueOf(h));
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return new JSONObject(h).toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json";
    }

    @Override
    public Map getHeaders() {
        return new HashMap();
    }
}
