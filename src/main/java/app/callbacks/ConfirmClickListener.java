/*
 * Dialog confirm handler with two actions picked by kind. Kind 0 casts the owner to an
 * ActivityLesson and asks FileListAdapter to request the annex for the numeric group id. Any other
 * kind casts the owner to a ClassListAdapter and posts a leave-group request for the current user.
 * This second path shows a progress dialog before sending and hands that dialog to both the
 * response and the error handler.
 */
package app.callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

import app.network.callbacks.ResponseCallback;
import app.network.callbacks.ResponseHandler;
import app.network.ApiRequest;
import app.ui.adapters.ClassListAdapter;
import app.ui.adapters.FileListAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 selects the lesson annex action and any other value selects leaving a group; it also fixes
     * which type owner must be, since a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    /**
     * Group id as a string; kind 0 runs it through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException on that path.
     */
    public final String groupId;

    public ConfirmClickListener(int i, Object obj, String str) {
        this.kind = i;
        this.owner = obj;
        this.groupId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                ActivityLesson activityLesson = (ActivityLesson) this.owner;
                PrefsManager prefsManager = activityLesson.sessionManager;
                // A new adapter over an empty list is built here and handed to requestAnnex along
                // with the activity.
                FileListAdapter fileListAdapter = new FileListAdapter(arrayList, activityLesson, false);
                FileListAdapter.requestAnnex(Integer.parseInt(this.groupId), 1, fileListAdapter, activityLesson);
                return;
            default:
                ClassListAdapter classListAdapter = (ClassListAdapter) this.owner;
                Activity activity = classListAdapter.activity;
                // The progress dialog is shown before the request is built and is passed to both
                // listeners below.
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("درحال ارسال اطلاعات...");
                progressDialog.show();
                String str = this.groupId;
                ResponseCallback responseListener = new ResponseCallback(classListAdapter, progressDialog, str, 3);
                ResponseHandler errorListener = new ResponseHandler(6, classListAdapter, progressDialog);
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("group_id", str);
                    jSONObject.put("post_del", "-1");
                    jSONObject.put("member_id", String.valueOf(classListAdapter.helper.getUser().getId()));
                    Log.i("vdg", String.valueOf(jSONObject));
                    new ApiRequest(activity).sendRequest(true, "https://api.example/app/v5/leave_the_group.php", 1, jSONObject, responseListener, errorListener, true);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
