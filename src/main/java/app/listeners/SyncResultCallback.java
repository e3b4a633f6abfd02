/*
 * Handles the server reply to a new project's sync, started by ProjectOpenRunnable mode 1; all
 * state comes from the task's activity. On success it reads "projectId", stores it in
 * selectedCount and opens ActivityOneHefzProject before finishing the selection screen. A JSON
 * error or a Volley error shows a toast instead and leaves the screen open. Every path cancels the
 * progress dialog if it is still showing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Result of syncing a new project: on success opens the project with the returned id,
 * on error shows the message and passes the selection to the activity.
 */
public final class SyncResultCallback implements Response.Listener, Response.ErrorListener {
    public final ProjectCreateTask task;

    public SyncResultCallback(ProjectCreateTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProjectCreateTask task = this.task;
        // When the VolleyError has no message, "Unknown error" is appended instead.
        String message = new StringBuilder("خطای همگام\u200cسازی: ")
                .append(error.getMessage() != null ? error.getMessage() : "Unknown error").toString();
        ActivitySelectForHifz activity = task.activity;
        app.ui.toast.FancyToast.makeStyledToast(activity, message, 1, 3).show();
        ArrayList list = activity.selectedAyahsCopy;
        // showSyncError receives the name and the ids gathered in doInBackground.
        activity.showSyncError(task.name, list);
        Dialog dialog = activity.dialog;
        if (dialog != null && dialog.isShowing()) {
            activity.dialog.cancel();
        }
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        ActivitySelectForHifz activity = this.task.activity;
        try {
            // For example {"projectId": 42} sets selectedCount to 42 and sends 42 as "projectid".
            // A missing or non-numeric value throws JSONException, and nothing is opened.
            int projectId = activity.selectedCount = object.getInt("projectId");
            Intent intent = new Intent(activity, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("projectid", projectId);
            activity.startActivity(intent);
            activity.finish();
            // The dialog is cancelled after finish has been requested, so it does not stay on
            // screen.
            Dialog dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.cancel();
            }
        } catch (JSONException e) {
            app.ui.toast.FancyToast.makeStyledToast(activity, "خطا در پردازش پاسخ سرور: " + e.getMessage(), 1, 3).show();
            Dialog dialog = activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                activity.dialog.cancel();
            }
        }
    }
}
