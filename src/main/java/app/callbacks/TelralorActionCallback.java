package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import app.dispatch.AyatAddTask;
import app.model.Verse;
import ir.melsarex.noor.ui.classesSection.ActivityClass;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks that carry a host and three arguments, chosen by mode. Mode 0 answers the class main
 * page's group-info request (host the activity, first the progress dialog, second the user's post,
 * third the group id): a member (post 0 to 4) goes to the class, anyone else to its introduction.
 */
public final class TelralorActionCallback implements ResponseCallback, SelectionListener {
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

    /**
     * Mode 3 (ChoiceClickListener, verse picker): the chain range's end verse was picked. first and
     * second are the start and end Verse[1] holders, third the AyatAddTask run after each change;
     * a start past the new end is moved to it. A null verse, or another mode, does nothing.
     */
    @Override
    public void onResult(Verse verse) {
        if (mode != 3 || verse == null) return;
        Verse[] start = (Verse[]) first;
        Verse[] end = (Verse[]) second;
        AyatAddTask task = (AyatAddTask) third;
        end[0] = verse;
        task.run();
        if (start[0].lastIndex > end[0].lastIndex) {
            start[0] = end[0];
            task.run();
        }
    }
}
