/*
 * Builds Volley POST requests (method 1) whose JSON body, content type and headers depend on which
 * of three constructors set mode. Mode 0 sends a message with its message id. Mode 1 sends a group
 * id with the current user id from the chat screen. Mode 2 sends a quiz id with the user id from
 * the quiz start activity. The generic context field holds a String in mode 0 and the calling
 * screen otherwise, and getBody casts it to match.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.ResponseCallback;
import app.quiz.listeners.QuizStartResponseHandler;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class JsonPostRequest extends JsonObjectRequest {
    public final int mode;
    public final Object context;
    public final String id;

    public JsonPostRequest(ScreenChat screenChat, String str, ChatResponseHandler chatResponseHandler, ChatResponseHandler chatResponseHandler2, String str2) {
        super(1, str, null, chatResponseHandler, chatResponseHandler2);
        this.mode = 1;
        this.context = screenChat;
        this.id = str2;
    }

    public JsonPostRequest(String str, ResponseCallback responseCallback, ChatErrorCallback chatErrorCallback, String str2, String str3) throws org.json.JSONException {
        super(1, str, null, responseCallback, chatErrorCallback);
        this.mode = 0;
        this.id = str2;
        this.context = str3;
    }

    public JsonPostRequest(ActivityOnlineQuizStart activityOnlineQuizStart, String str, JSONObject jSONObject, QuizStartResponseHandler quizStartResponseHandler, DismissDialogListener dismissDialogListener, String str2) {
        super(1, str, jSONObject, quizStartResponseHandler, dismissDialogListener);
        this.mode = 2;
        this.context = activityOnlineQuizStart;
        this.id = str2;
    }

    /**
     * The body is always rebuilt from fields here, so the JSONObject passed to the mode-2
     * constructor is not what gets sent. For mode 0 with id "hi" and context "7", the body is
     * {"message":"hi","message_id":"7"}, with key order left to HashMap.
     */
    @Override
    public final byte[] getBody() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("message", this.id);
                hashMap.put("message_id", (String) this.context);
                return new JSONObject(hashMap).toString().getBytes();
            case 1:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("group_id", this.id);
                // The user id is read when Volley asks for the body, not when the request is
                // built.
                hashMap2.put("user_id", ((ScreenChat) this.context).preferenceManager.getUser().getId());
                Log.i("aasqqz", String.valueOf(hashMap2));
                return new JSONObject(hashMap2).toString().getBytes();
            default:
                HashMap hashMap3 = new HashMap();
                hashMap3.put("uniqid", this.id);
                hashMap3.put("uid", ((ActivityOnlineQuizStart) this.context).userSession.getUser().getId());
                Log.e("jlog", new JSONObject(hashMap3).toString().toString());
                return new JSONObject(hashMap3).toString().getBytes();
        }
    }

    @Override
    public final String getBodyContentType() {
        switch (this.mode) {
            case 0:
                return "application/json; charset=utf-8";
            case 1:
            default:
                return "application/json";
        }
    }

    @Override
    public Map getHeaders() throws com.android.volley.AuthFailureError {
        // Modes 0 and 1 send no extra headers. Mode 2 keeps whatever the base request supplies.
        switch (this.mode) {
            case 0:
            case 1:
                return new HashMap();
            default:
                return super.getHeaders();
        }
    }
}
