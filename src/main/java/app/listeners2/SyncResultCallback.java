package app.listeners2;

import android.app.Dialog;
import android.content.Intent;

import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import h3.l_2;
import h3.m_2;
import h3.o_2;

/**
 * Result of syncing a new project: on success opens the project with the returned id,
 * on error shows the message and passes the selection to the activity.
 */
public final class SyncResultCallback implements m_2, l_2 {
    public final ProjectCreateTask task;

    public SyncResultCallback(ProjectCreateTask task) {
        this.task = task;
    }

    @Override
    public void c(o_2 error) {
        ProjectCreateTask task = this.task;
        String message = new StringBuilder("خطای همگام\u200cسازی: ")
                .append(error.getMessage() != null ? error.getMessage() : "Unknown error").toString();
        ActivitySelectForHifz activity = task.activity;
        Z4.a_2.a(activity, message, 1, 3).show();
        ArrayList list = activity.selectedAyahsCopy;
        activity.showSyncError(task.name, list);
        Dialog dialog = activity.dialog;
        if (dialog != null && dialog.isShowing()) {
            activity.dialog.cancel();
        }
    }

    @Override
    public void d(Object response) {
        JSONObject object = (JSONObject) response;
        ActivitySelectForHifz activity = this.task.activity;
        try {
            int projectId = activity.selectedCount = object.getInt("projectId");
            Intent intent = new Intent(activity, ActivityOneHefzProject.class).setFlags(268435456);
            intent.putExtra("projectid", projectId);
            activity.startActivity(intent);
            activity.finish();
            Dialog dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.cancel();
            }
        } catch (JSONException e) {
            Z4.a_2.a(activity, "خطا در پردازش پاسخ سرور: " + e.getMessage(), 1, 3).show();
            Dialog dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.cancel();
            }
        }
    }
}
