/*
 * Decides on each click whether a lesson list row posts a join request directly or defers to a
 * connectivity check. A direct request takes class_id and uid from the owning LessonListAdapter,
 * not from this listener's fields. The JSON reply goes to SessionResponseCallback kind 0 and a
 * network failure to NetworkErrorCallback kind 0.
 */
package app.ui.adapters;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import app.core.KindWrapper;
import app.network.ApiRequest;

/**
 * Click listener for the class join/request button. Does nothing when the adapter is read-only.
 * In add mode with status == -1 it posts the class and user ids to [joinUrl]; otherwise it
 * runs its action after a connectivity check.
 */
public final class ClassJoinRequestClickListener implements View.OnClickListener {
    public final LessonListAdapter owner;
    public final int status;
    public final int sessionNumber;
    public final int groupId;

    public ClassJoinRequestClickListener(LessonListAdapter adapterRef, int itemStatus, int classIndex, int groupId) {
        this.owner = adapterRef;
        this.status = itemStatus;
        this.sessionNumber = classIndex;
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a read-only list never posts or runs a check.
        if (owner.readOnly) return;
        LessonListAdapter adapter = this.owner;

        if (adapter.addMode && status == -1) {
            int itemPos = this.sessionNumber;
            Log.i("gfvbgrgvb", " 1: " + itemPos);
            int groupId = this.groupId;
            // Of this listener's own values, only these two are used: sessionNumber becomes the
            // season_id extra and groupId the sort extra when the success reply opens the lesson
            // editor.
            SessionResponseCallback responseListener = new SessionResponseCallback(adapter, itemPos, groupId, 0);
            NetworkErrorCallback errorListener = new NetworkErrorCallback(adapter, 0);
            try {
                JSONObject postData = new JSONObject();
                postData.put("class_id", String.valueOf(adapter.groupId));
                postData.put("uid", String.valueOf(adapter.userId));
                Log.i("dfdfsfsf", String.valueOf(postData));
                new ApiRequest(adapter.activity).send(true, ApiUrls.joinUrl, 1, postData, responseListener, errorListener, true);
            } catch (JSONException e) {
                // A failure while building the body is only printed, so no request is sent.
                e.printStackTrace();
            }
        } else {
            // Every other state (not in add mode, or status other than -1) wraps this listener in
            // KindWrapper kind 17 for the connectivity callback.
            new PrefsManager().checkConnection(adapter.activity, true, new KindWrapper(17, this));
        }
    }
}
