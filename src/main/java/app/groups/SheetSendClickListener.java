/*
 * On click, closes the bottom sheet and sends the current user's id together with the stored topic
 * id to the task endpoint. The sheet view is hidden and the behavior is set to hidden before the
 * network call, so the sheet is gone whatever the request result. Both the response callback and
 * the toast callback receive the same code 4 along with the activity.
 */
package app.groups;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import app.network.ApiRequest;

import app.network.callbacks.ResponseCallback;

import app.ui.adapters.ClassAndTaskAdapter;

import app.ui.adapters.ClassRequestToastCallback;

import api.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public final class SheetSendClickListener implements View.OnClickListener {
    public final FrameLayout sheet;
    public final BottomSheetBehavior behavior;
    public final PrefsManager userStore;
    public final Activity activity;
    public final ClassAndTaskAdapter callback;
    public final String topicId;

    public SheetSendClickListener(FrameLayout view, BottomSheetBehavior behavior, PrefsManager userStore, Activity activity, ClassAndTaskAdapter callback, String topicId) {
        this.sheet = view;
        this.behavior = behavior;
        this.userStore = userStore;
        this.activity = activity;
        this.callback = callback;
        this.topicId = topicId;
    }

    @Override
    public final void onClick(View vv) {
        sheet.setVisibility(View.GONE);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The uid is read on every click, so it reflects whichever profile PrefsManager holds at
        // that moment.
        String uid = userStore.getUserProfile().getId();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("t_id", topicId);

            // Logs the full request body, which includes the user id.
            Log.i("dsdsd", String.valueOf(jsonObject));

            ApiRequest webService = new ApiRequest(activity);
            // The response callback also gets the adapter and topic id, while the error callback
            // gets only the activity and the code.
            webService.sendJsonRequest(true, ApiUrls.TASK_URL, 1, jsonObject, new ResponseCallback(activity,callback,topicId,4), new ClassRequestToastCallback(activity,4),true);

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
