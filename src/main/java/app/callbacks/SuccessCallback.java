package app.callbacks;

import android.content.Context;
import android.util.Log;

import app.quiz.data.QuizState;
import app.quiz.ui.QuizListResult;

import com.android.volley.Response;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a juz's quiz-list request (quiz_list_data, kind 8), handed to the waiting QuizListLoader: the juz's
 * quizzes in their order (numbered from 1), each with its question count and the user's right and wrong answers, and
 * the answer's status, the quiz's time, the user's time spent on it and its questions not yet answered. An answer
 * that can't be read resumes the loader with null.
 */
public final class SuccessCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final Continuation continuation;
    public final Context context;

    public SuccessCallback(int kind, Continuation continuation, Context context) {
        this.kind = kind;
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        QuizListResult result;
        try {
            JSONArray data = response.getJSONArray("data");
            ArrayList list = new ArrayList();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                boolean locked = item.getInt("is_locked") == 1;
                boolean submitted = item.getInt("issubmited") == 1;
                // An open quiz not yet taken is the active one.
                list.add(new QuizState(item.getString("qOnvan"), i + 1, item.getString("quiz_uinqeid"), locked,
                        !locked && !submitted, submitted, 0, item.getInt("qTime") + " دقیقه", item.getString("timeSpent"), 0,
                        item.getInt("Countblank"), item.getInt("Counttrue"), item.getInt("Countfalse"),
                        item.getInt("qestionCount")));
            }
            result = new QuizListResult(list, response.getString("status"));
        } catch (JSONException e) {
            Log.e("ex[e", e.toString());
            result = null;
        }
        this.continuation.resumeWith(result);
    }
}
