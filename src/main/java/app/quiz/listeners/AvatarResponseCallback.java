/*
 * Handles the reply to the avatar list request made by ActivityAvatar, which builds it with an
 * action code: 0 for a successful JSONObject reply, any other value for a Volley error. On success
 * it refills the activity's shared items list from the "resp" array and then either builds the
 * grid adapter the first time or asks the existing helper to refresh. Either way the progress
 * dialog is dismissed before anything else, and failures end in an error toast.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;

import app.callbacks.TaggedCallback;
import app.quiz.adapters.HifzListAdapterHolder;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.RtlGridLayoutManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizQuestion;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAvatar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AvatarResponseCallback implements ResponseCallback {
    public final int action;
    public final ActivityAvatar activity;
    public final ProgressDialog progressDialog;

    /**
     * The action code picks the branch in onResponse, so the same class serves as both the success
     * and the error listener of one request.
     */
    public AvatarResponseCallback(ActivityAvatar activityAvatar, ProgressDialog progressDialog, int i) {
        this.action = i;
        this.activity = activityAvatar;
        this.progressDialog = progressDialog;
    }

    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        // Case 0 expects obj to be a JSONObject; every other action casts obj to VolleyError, so
        // passing the wrong action for a reply type fails with a ClassCastException.
        switch (this.action) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                int i = ActivityAvatar.defaultIndex;
                this.progressDialog.dismiss();
                ActivityAvatar activityAvatar = this.activity;
                ArrayList<QuizQuestion> arrayList = activityAvatar.items;
                try {
                    // The list is cleared in place because the adapter holds this same list
                    // object. Replacing it with a new list would leave the adapter showing stale
                    // rows.
                    arrayList.clear();
                    JSONArray jSONArray = jSONObject.getJSONArray("resp");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        QuizQuestion quizQuestion = new QuizQuestion();
                        // Avatar fields are stored in QuizQuestion slots: file_name goes to text,
                        // url to answer and min_score to type. Any code that reads these avatars
                        // must use the same mapping.
                        quizQuestion.id = jSONObject2.getInt("id");
                        jSONObject2.optInt("type", 1);
                        quizQuestion.text = jSONObject2.getString("file_name");
                        quizQuestion.answer = jSONObject2.getString("url");
                        quizQuestion.type = jSONObject2.getInt("min_score");
                        // A missing key and an explicit JSON null both become an empty
                        // explanation, so the field is never null after parsing.
                        if (jSONObject2.has("description") && !jSONObject2.isNull("description")) {
                            quizQuestion.explanation = jSONObject2.getString("description");
                        } else {
                            quizQuestion.explanation = "";
                        }
                        arrayList.add(quizQuestion);
                    }
                    // The adapter is built only on the first successful reply. Later replies reuse
                    // it through helper, so the recycler setup and the user's score are captured
                    // only once.
                    if (activityAvatar.helper == null) {
                        RtlGridLayoutManager rtlGridLayoutManager = new RtlGridLayoutManager(3);
                        activityAvatar.recyclerView.setLayoutManager(rtlGridLayoutManager);
                        activityAvatar.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        int mbScore = activityAvatar.sm.getUserProfile().getMbScore();
                        TaggedCallback taggedCallback = new TaggedCallback(20, activityAvatar);
                        HifzListAdapterHolder hifzListAdapterHolder = new HifzListAdapterHolder(1);
                        new ArrayList();
                        // The adapter gets the activity's items list itself, not a copy, which is
                        // why the clear and refill above reach the screen.
                        hifzListAdapterHolder.items = arrayList;
                        hifzListAdapterHolder.score = mbScore;
                        hifzListAdapterHolder.context = activityAvatar;
                        hifzListAdapterHolder.callback = taggedCallback;
                        activityAvatar.helper = hifzListAdapterHolder;
                        activityAvatar.recyclerView.setAdapter(hifzListAdapterHolder);
                        return;
                    }
                    // The existing helper is told to update after the list has been refilled.
                    activityAvatar.helper.d();
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    if (activityAvatar.helper != null) {
                        activityAvatar.helper.d();
                    }
                    FancyToast.makeStyledToast(activityAvatar, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            default:
                // Error path: the dialog is closed and a connection-error toast is shown. The
                // activity's list and adapter are left untouched.
                com.android.volley.VolleyError networkError = (com.android.volley.VolleyError) obj;
                int i3 = ActivityAvatar.defaultIndex;
                this.progressDialog.dismiss();
                FancyToast.makeStyledToast(this.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
        }
    }
}
