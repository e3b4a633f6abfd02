/*
 * Dialog button handler for ActivityEditClass whose action is fixed by kind. Kind 0 sends a group
 * delete request, kind 1 removes the chosen image and resets the image controls, kind 2 closes the
 * screen, and any other kind uploads the group data. Every branch works by reading and writing
 * fields of the held activity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import app.network.ApiRequest;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClassDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ActivityEditClass activity;

    public ClassDeleteDialogListener(ActivityEditClass activityEditClass, int kind) {
        this.kind = kind;
        this.activity = activityEditClass;
    }

    @Override  // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityEditClass activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultValue = ActivityEditClass.defaultValue;
                EditClassCallback deleteClassListener = new EditClassCallback(activity, 2);
                EditClassCallback errorListener = new EditClassCallback(activity, 3);
                try {
                    // The request body carries the session user's id and the group id;
                    // EditClassCallback kind 2 receives success and kind 3 errors. If building the
                    // JSON throws, the trace is printed and no request is sent.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("user_id", activity.userSession.getUser().getId());
                    jSONObject2.put("group_id", activity.groupId);
                    new ApiRequest(activity)
                            .sendRequest(true, "https://quran-app.example/api/v5/del_group.php", 1, jSONObject2, deleteClassListener, errorListener, true);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                return;
            }
            case 1:
                // bitmap and imageUrl are cleared while imageSet becomes true; the view falls back
                // to the default icon, and both image buttons are disabled and hidden.
                activity.bitmap = null;
                activity.imageUrl = null;
                activity.imageSet = true;
                activity.groupImageView.setBackgroundResource(R.drawable.circular_background);
                activity.groupImageView.setImageResource(R.drawable.class_icon_resize);
                activity.deleteImgButton.setEnabled(false);
                activity.showImgButton.setEnabled(false);
                activity.deleteImgButton.setVisibility(View.GONE);
                activity.showImgButton.setVisibility(View.GONE);
                // privacyFilter returns to "0"; ImageLoadCallback sets it to "1" when it shows an
                // image.
                activity.privacyFilter = "0";
                return;
            case 2:
                // The activity is finished first, then the dialog is dismissed, both on the same
                // click.
                activity.finish();
                dialogInterface.dismiss();
                return;
            default: {
                String groupType = activity.groupType;
                // A null groupType is sent as the string "null" rather than as null.
                activity.uploadGroupData(groupType == null ? "null" : groupType, activity.bitmap, activity.groupId);
                return;
            }
        }
    }
}
