/*
 * Turns a server reply into the class list shown by ActivityListClass, or shows an error toast,
 * depending on the mode fixed at construction. In mode 0 the reply is cast to a JSON object whose
 * "resp" must be "ok". Each entry of its "data" array becomes a ClassItem, and the whole batch is
 * handed to populateList at once. Every other mode ignores the reply and only shows a toast.
 */
package app.callbacks;

import android.util.Log;

import app.groups.ClassItem;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityListClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupListCallback implements ResponseCallback {

    public final ActivityListClass activity;
    /**
     * Picks the branch in onResponse: 0 parses the reply, and any other value shows the toast
     * without reading it.
     */
    public final int mode;

    public GroupListCallback(ActivityListClass activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object response) {

        ActivityListClass activity = this.activity;
        switch (mode) {

            case 0: {
                JSONObject jsonResponse = (JSONObject) response;
                try {
                    Log.i("gyuje-gdi", String.valueOf(jsonResponse));
                    String respString = jsonResponse.getString("resp");
                    // "data" is read before "resp" is checked, so a reply without this array goes
                    // to the catch even when resp is not "ok".
                    JSONArray jsonArray = jsonResponse.getJSONArray("data");
                    if ("ok".equals(respString)) {
                        // A resp other than "ok" or an empty array leaves the list as it was, and
                        // nothing is shown to the user.
                        if (jsonArray.length() > 0) {
                            ArrayList<ClassItem> items = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                ClassItem c = new ClassItem();
                                c.name = obj.getString("g_name");
                                c.id = obj.getString("g_id");
                                // Only the image is optional and falls back to null. A missing
                                // g_name, g_id or user_post throws and drops the whole batch,
                                // because populateList runs only after the loop finishes.
                                c.image = obj.optString("g_img", null);
                                c.permission = obj.getString("user_post");
                                items.add(c);
                            }
                            activity.populateList(activity.classList, items);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje-gdi", String.valueOf(e));
                    // Reached when any required key or array element is missing or has the wrong
                    // type.
                    FancyToast.makeStyledToast(
                                    activity,
                                    "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a",
                                    0,
                                    3)
                            .show();
                }
                break;
            }
            default: {
                FancyToast.makeStyledToast(
                                activity,
                                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                                0,
                                3)
                        .show();
                break;
            }
        }
    }
}
