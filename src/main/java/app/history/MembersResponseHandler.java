/*
 * Handles the member-list reply for a MembersController: action 0 parses the data array into
 * ChatInfo objects and passes them to showMembers, while any other action only shows a toast. A
 * reply whose resp is not ok changes nothing and shows nothing.
 */
package app.history;

import app.groups.ChatInfo;
import app.ui.toast.FancyToast;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MembersResponseHandler implements ResponseCallback {
    public final MembersController host;
    /**
     * Selects the branch in onResponse; only 0 reads the reply at all.
     */
    public final int action;

    public MembersResponseHandler(MembersController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onResponse(Object obj) {
        switch (action) {
            case 0 -> {
                JSONObject response = (JSONObject) obj;
                MembersController host = this.host;

                try {
                    String status = response.getString("resp");
                    // data is read before resp is compared, so a reply without data goes to the
                    // catch block whatever its status.
                    JSONArray usersArray = response.getJSONArray("data");

                    if ("ok".equals(status)) {
                        ArrayList<ChatInfo> userList = new ArrayList<>();
                        for (int i = 0; i < usersArray.length(); i++) {
                            JSONObject item = usersArray.getJSONObject(i);

                            ChatInfo user = new ChatInfo();
                            Log.i("databaseMembers", String.valueOf(item.getString("name")));

                            // Each member needs name, id, post and avatarid; post is kept as type
                            // and avatarid is stored in lastMessage, and any missing key aborts
                            // the whole list.
                            user.name = item.getString("name");
                            user.id = item.getString("id");
                            user.type = item.getString("post");
                            String avatarId = item.getString("avatarid");
                            user.lastMessage = avatarId;

                            userList.add(user);
                        }
                        host.showMembers(userList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    FancyToast.makeStyledToast(host.activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 0, 3).show();
                }
            }
            // Any action other than 0 lands here without looking at obj.
            default -> FancyToast.makeStyledToast(host.activity,
                    "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                    0, 3).show();
        }
    }
}
