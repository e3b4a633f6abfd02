package app.listeners;

import android.content.Context;
import android.util.Log;

import app.model.ItemResponse;
import app.model.ListResponse;
import app.quiz.model.JozItem;
import app.quiz.model.JozSummary;

import com.android.volley.Response;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the juz quiz list's requests, handed to the waiting fetch: kind 7 the list (joz_list_data, an
 * ItemResponse of JozItem), kind 8 the header (joz_list_header, a ListResponse of JozSummary). An answer
 * that can't be read resumes the fetch with null.
 */
public final class ClassDeleteTask implements Response.Listener<JSONObject> {
    public final int kind;
    public final Continuation continuation;
    public final Context context;

    public ClassDeleteTask(int kind, Continuation continuation, Context context) {
        this.kind = kind;
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Object result;
        try {
            JSONArray data = response.optJSONArray("data");
            ArrayList list = new ArrayList();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (this.kind == 7) {
                    list.add(new JozItem(item.getInt("joz_id"), item.getInt("progress_joz_percent")));
                } else {
                    list.add(new JozSummary(item.getInt("progress_joz_percent")));
                }
            }
            result = this.kind == 7 ? new ItemResponse(list) : new ListResponse(list, response.getString("status"));
        } catch (JSONException e) {
            Log.e("ex[e", e.toString());
            result = null;
        }
        this.continuation.resumeWith(result);
    }
}
