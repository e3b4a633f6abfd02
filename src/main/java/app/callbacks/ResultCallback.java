package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.quiz.ui.QuizHeaderResponse;

import com.android.volley.Response;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the juz quiz's quiz-list header request (get_header_quiz, kind 7), handed to the waiting
 * QuizHeaderLoader: the user's progress in the juz, in percent. An answer that can't be read resumes it with null.
 */
public final class ResultCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final Continuation continuation;
    public final Context context;

    public ResultCallback(int kind, Continuation continuation, Context context) {
        this.kind = kind;
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        QuizHeaderResponse result;
        try {
            result = new QuizHeaderResponse(response.getJSONObject("data").getInt("progress_joz_percent"));
        } catch (JSONException e) {
            Log.e("ex[e", e.toString());
            result = null;
        }
        this.continuation.resumeWith(result);
    }
}
