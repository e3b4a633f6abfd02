/*
 * Logs, under the SEEN_LOG tag, that the message id given at construction was marked seen once a
 * response arrives; the response is cast to JSONObject but not read.
 */
package app.noor.listeners;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import org.json.JSONObject;

public final class SeenMessageCallback implements ResponseCallback {
    public final int messageId;

    public SeenMessageCallback(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void onResponse(Object data) {
        JSONObject response = (JSONObject) data;
        int i = ActivityMainPage.initialValue;
        Log.d("SEEN_LOG", "Message " + this.messageId + " marked as seen on server.");
    }
}
