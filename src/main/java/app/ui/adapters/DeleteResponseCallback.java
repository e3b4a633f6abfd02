/*
 * Reads the delete reply's "resp" field; only "ok" updates the owner's rows and shows a success
 * toast, and any other value shows a retry toast. The activity is resolved first so every branch,
 * including the parse error, has a context for its toast.
 */
package app.ui.adapters;

import android.app.Activity;

import app.groups.LessonItem;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to a delete confirmed in DeleteDialogListener. Kind 1: lesson id of a LessonListAdapter,
 * removed from its rows and from its season adapter's lessons. Kind 2: season id of a
 * SeasonsAdapter, removed through updateSeason(id, 0). Kind 3: task id of the task list
 * (app.network.callbacks.MultiViewAdapter, host ActivityDetailTask), marked inactive (number 0).
 */
public final class DeleteResponseCallback implements ResponseCallback {
    public final int id;
    public final int kind;
    public final Object owner;

    public DeleteResponseCallback(int id, int kind, Object owner) {
        this.id = id;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        // kind 1 uses the lesson adapter, 3 the task list's host, and any other kind the seasons
        // adapter; a mismatched owner fails with ClassCastException here.
        Activity activity = kind == 1 ? ((LessonListAdapter) owner).activity : kind == 3
                ? (Activity) ((app.network.callbacks.MultiViewAdapter) owner).host : ((SeasonsAdapter) owner).activity;
        try {
            // A reply without "resp" makes getString throw JSONException, which leads to the
            // processing-error toast.
            if (!"ok".equals(((JSONObject) result).getString("resp"))) {
                FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                return;
            }
            if (kind == 1) {
                LessonListAdapter adapter = (LessonListAdapter) owner;
                // Every row with the id is removed, duplicates too; the season adapter's lesson
                // list is filtered the same way so both stay in step, and a null listener is
                // skipped.
                adapter.items.removeIf(item -> ((LessonItem) item).id == id);
                if (adapter.listener != null) {
                    adapter.listener.lessons.removeIf(item -> ((LessonItem) item).id == id);
                }
                adapter.notifyDataSetChanged();
            } else if (kind == 3) {
                app.network.callbacks.MultiViewAdapter adapter = (app.network.callbacks.MultiViewAdapter) owner;
                // Task ids are strings, so the id is compared as text: 42 matches "42" but not
                // "042". Matching rows stay in the list with number set to 0.
                for (Object item : (java.util.List) adapter.items) {
                    if (String.valueOf(id).equals(((app.groups.LessonDetailData) item).taskId)) {
                        ((app.groups.LessonDetailData) item).number = 0;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ((SeasonsAdapter) owner).updateSeason(id, 0);
            }
            // Reached only after one of the update branches finished.
            FancyToast.makeStyledToast(activity, "عملیات با موفقیت انجام شد", 0, 1).show();
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
        }
    }
}
