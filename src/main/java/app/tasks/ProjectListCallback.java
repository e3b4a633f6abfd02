package app.tasks;

import android.app.Activity;

import app.callbacks.TaggedCallback;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.ui.adapters.ClassAndTaskAdapter;
import app.ui.adapters.MultiViewAdapter;

import ir.melsarex.noor.common.utils.helpers.BooleanCallback;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the connection check made before a class row opens its class (ActionClickListener
 * kinds 5 and 7, both built with kind 4). When online it asks the server for the user's post in
 * that class (group_id, user_id); ResponseHandler 5 (rows of a ClassAndTaskAdapter) or 7 (rows of
 * the class list MultiViewAdapter) then opens the class or its intro, and TaggedCallback 8 or 10
 * reports a failed request. When offline nothing is sent.
 */
public final class ProjectListCallback implements BooleanCallback {
    public final int kind;
    public final Object adapter;
    public final String groupId;

    public ProjectListCallback(int kind, Object adapter, String groupId, boolean unused) {
        this.kind = kind;
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public final void onChanged(boolean status) {
        if (!status) {
            return;
        }
        Activity activity;
        ResponseHandler listener;
        TaggedCallback errorListener;
        if (adapter instanceof ClassAndTaskAdapter) {
            activity = (ActivityMainPageClass) ((ClassAndTaskAdapter) adapter).emptyView;
            listener = new ResponseHandler(5, adapter, groupId);
            errorListener = new TaggedCallback(8, adapter);
        } else {
            activity = (Activity) ((MultiViewAdapter) adapter).activity;
            listener = new ResponseHandler(7, adapter, groupId);
            errorListener = new TaggedCallback(10, adapter);
        }
        JSONObject params = new JSONObject();
        try {
            params.put("group_id", groupId);
            params.put("user_id", new PrefsManager(activity, 1).getUserProfile().getId());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new ApiRequest(activity).send(true, "https://app.example/api/v5/get_dataplus_class.php", 1, params, listener, errorListener, true);
    }
}
