package app.callbacks3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityClass;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks that carry a host and three arguments, chosen by mode. Mode 0 answers the class main
 * page's group-info request (host the activity, first the progress dialog, second the user's post,
 * third the group id): a member (post 0 to 4) goes to the class, anyone else to its introduction.
 */
public final class TelralorActionCallback implements ResponseCallback {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int mode;

    public TelralorActionCallback(Object owner, Object first, Object second, Object third, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        switch (mode) {
            case 0: {
                Activity activity = (Activity) owner;
                ((Dialog) first).dismiss();
                String groupId = (String) third;
                try {
                    JSONObject json = (JSONObject) response;
                    if (!"ok".equals(json.getString("resp"))) {
                        FancyToast.makeStyledToast(activity, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    String userPost = data != null && data.has("user_post") ? data.getString("user_post") : (String) second;
                    Log.i("ddwaw", "user_post:" + userPost);
                    if ("0".equals(userPost) || "1".equals(userPost) || "2".equals(userPost) || "3".equals(userPost) || "4".equals(userPost)) {
                        activity.startActivity(new Intent(activity, ActivityClass.class).putExtra("group_id", groupId).putExtra("user_post", userPost));
                    } else {
                        activity.startActivity(new Intent(activity, ActivityIntroClass.class).putExtra("class_id", groupId).putExtra("user_post", userPost));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                return;
            }
            default:
                return;
        }
    }
}
