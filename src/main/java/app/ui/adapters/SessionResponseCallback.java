/*
 * Handles the JSON reply of a session or season request by reading its "resp" field and acting by
 * kind. Kind 0 follows a join post from a LessonListAdapter and opens ActivityAddLesson behind a
 * connectivity check. Kind 1 sets the status of matching LessonItems and refreshes the list. Any
 * other kind asks a SeasonsAdapter to update one season. Every kind shows a toast on a reply other
 * than "ok", and a missing field ends in a processing-error toast.
 */
package app.ui.adapters;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.ui.toast.FancyToast;

import android.app.Activity;
import android.content.Intent;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import android.util.Log;

import api.ApiUrls;
import app.groups.LessonItem;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionResponseCallback implements ResponseCallback {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int sessionId;
    public final int status;

    /**
     * The second argument becomes sessionId and the third status. ClassJoinRequestClickListener,
     * for example, passes a row position and a group id, which kind 0 forwards as season_id and
     * sort.
     */
    public SessionResponseCallback(RecyclerView.Adapter adapterRef, int selectionMask, int itemIndex, int i) {
        this.kind = i;
        this.owner = adapterRef;
        this.sessionId = selectionMask;
        this.status = itemIndex;
    }

    @Override
    public void onResponse(Object result) {
        switch (this.kind) {
            case 0: {
                int id = this.sessionId;
                int newStatus = this.status;
                JSONObject response = (JSONObject) result;
                LessonListAdapter adapter = (LessonListAdapter) owner;
                Activity activity = adapter.activity;
                try {
                    Log.i("dfdfsfsf", String.valueOf(response));
                    // Only a resp of exactly "ok" counts as success. Otherwise the server's msg
                    // field becomes the toast text.
                    if ("ok".equals(response.getString("resp"))) {
                        // On success this kind does not touch the list itself. Behind a
                        // connectivity check it opens the new-session editor (season id, sort).
                        new PrefsManager().checkConnection(activity, true, available -> { if (available) activity.startActivity(new Intent(activity, ActivityAddLesson.class).putExtra("season_id", id).putExtra("sort", newStatus).putExtra("group_id", adapter.groupId)); });
                    } else {
                        FancyToast.makeStyledToast(activity, response.getString("msg"), 0, 3).show();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            }
            case 1: {
                int id = this.sessionId;
                int newStatus = this.status;
                JSONObject response = (JSONObject) result;
                LessonListAdapter adapter = (LessonListAdapter) owner;
                Activity activity = adapter.activity;
                try {
                    if ("ok".equals(response.getString("resp"))) {
                        // Every item whose id matches gets the new status, so duplicate ids are
                        // all updated. When no item matches, the list is still refreshed and
                        // success is still shown.
                        for (int index = 0; index < adapter.items.size(); index++) {
                            if (Integer.valueOf(((LessonItem) adapter.items.get(index)).id).equals(id)) {
                                ((LessonItem) adapter.items.get(index)).status = newStatus;
                            }
                        }
                        // The whole list is redrawn because any number of rows may have changed.
                        adapter.notifyDataSetChanged();
                        FancyToast.makeStyledToast(activity, "عملیات با موفقیت انجام شد", 0, 1).show();
                    } else {
                        FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            }
            default: {
                int id = this.sessionId;
                int newStatus = this.status;
                JSONObject response = (JSONObject) result;
                SeasonsAdapter adapter = (SeasonsAdapter) owner;
                Activity activity = adapter.activity;
                try {
                    String resp = response.getString("resp");
                    Log.i("sdfd", "response:" + response);
                    if ("ok".equals(resp)) {
                        // The season's stored state is left to SeasonsAdapter.updateSeason, which
                        // gets the id and the new status.
                        adapter.updateSeason(id, newStatus);
                        FancyToast.makeStyledToast(activity, "عملیات با موفقیت انجام شد", 0, 1).show();
                    } else {
                        FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                    return;
                }
            }
        }
    }
}
