/*
 * Handles the server's answer to sending one ChatMessage. On success the adapter entry under the
 * message's local id is switched to the server's id and date, and the stored copy under the old id
 * is deleted; otherwise the user gets a toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;

import app.groups.ChatMessage;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks for sending one chat message. On success the adapter gets the
 * server's id and date for the message and the local copy under the old id is removed.
 */

public final class MessageSendHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final ChatMessage message;
    public final ScreenChat chatScreen;

    public MessageSendHandler(ScreenChat chatScreen, ChatMessage message) {
        this.message = message;
        this.chatScreen = chatScreen;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Failure only logs and shows a toast; the message and its stored copy stay as they were.
        Log.i("oite", "acSR:met1"+message);
        Log.i("oite", "acSR:met2");
        FancyToast.makeStyledToast(chatScreen, "خطا در برقراری ارتباط", 1, 3).show();

        error.printStackTrace();
    }

    @Override
    public void onResponse(Object response) {
        JSONObject response_courses = (JSONObject) response;
        Log.i("jjjimk", String.valueOf(response_courses));
        Log.i("jjjimk", String.valueOf("jjj:"+chatScreen.last_date_message));
        try {
            if (response_courses.has("resp")) {
                String resp = response_courses.getString("resp");
                // All three of resp "ok", id and date_jalali are needed; a reply lacking id or
                // date_jalali counts as a failed send, while a reply without resp shows nothing.
                if ("ok".equals(resp) && response_courses.has("id") && response_courses.has("date_jalali")) {
                    String newId = response_courses.getString("id");
                    String oldId = String.valueOf(message.id);
                    String dateUpdate = response_courses.getString("date_jalali");
                    // The adapter is updated before the stored row is deleted, and both are keyed
                    // by the old id taken from message.id.
                    chatScreen.chatAdapter.updateMessageMode(dateUpdate,oldId,newId,"");
                    chatScreen.database.deleteMessage(oldId);
                } else {
                    FancyToast.makeStyledToast(chatScreen.getApplicationContext(), "ارسال نشد", 0, 3).show();
                }
            }
        } catch (JSONException e) {
            FancyToast.makeStyledToast(chatScreen, "خطا در دریافت اطلاعات از سرور", 1, 3).show();

            e.printStackTrace();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
