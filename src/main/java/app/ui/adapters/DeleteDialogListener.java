/*
 * Turns a confirmed delete dialog into a POST through ApiRequest, choosing the adapter type,
 * payload and callbacks by kind. Replies go to DeleteResponseCallback tagged 1 for lessons or 2
 * for seasons. Network failures go to NetworkErrorCallback for lessons and ErrorToastCallback for
 * seasons.
 */
package app.ui.adapters;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiRequest;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listener that sends a delete request when the user confirms deletion.
 * Kind 0 posts "lesson_id" and "group_id" to del_lesson.php; any other kind posts
 * "season_id" and "group_id" to del_season.php.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final RecyclerView.Adapter owner;
    /**
     * Id of the item to delete: a lesson id for kind 0, a season id for any other kind.
     */
    public final int lessonId;
    public final int kind;

    public DeleteDialogListener(RecyclerView.Adapter adapterRef, int seasonId, int i) {
        this.kind = i;
        this.owner = adapterRef;
        this.lessonId = seasonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires owner to be a LessonListAdapter; any other adapter type throws
                // ClassCastException here.
                LessonListAdapter adapter = (LessonListAdapter) owner;
                DeleteResponseCallback responseListener = new DeleteResponseCallback(this.lessonId, 1, adapter);
                NetworkErrorCallback errorListener = new NetworkErrorCallback(adapter, 2);
                try {
                    JSONObject postData = new JSONObject();
                    postData.put("lesson_id", String.valueOf(this.lessonId));
                    // The group comes from the adapter, not from the dialog, so each delete from a
                    // list targets that list's group.
                    postData.put("group_id", String.valueOf(adapter.groupId));
                    new ApiRequest(adapter.activity).send(true, "https://app.example/v8/del_lesson.php", 1, postData, responseListener, errorListener, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any non-zero kind requires a SeasonsAdapter, and its classId is sent as
                // group_id.
                SeasonsAdapter adapter2 = (SeasonsAdapter) owner;
                DeleteResponseCallback responseListener2 = new DeleteResponseCallback(this.lessonId, 2, adapter2);
                ErrorToastCallback errorListener2 = new ErrorToastCallback(adapter2, 2);
                try {
                    JSONObject postData2 = new JSONObject();
                    postData2.put("season_id", String.valueOf(this.lessonId));
                    postData2.put("group_id", String.valueOf(adapter2.classId));
                    new ApiRequest(adapter2.activity).send(true, "https://app.example/v8/del_season.php", 1, postData2, responseListener2, errorListener2, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
