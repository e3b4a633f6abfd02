/*
 * Handles the JSON reply of an admin check. When "resp" is "ok" and "msg" is "is_admin", it passes
 * the user id, code, token and type stored at construction to FetchUiHelpers.sendPost, with a
 * third argument chosen from the type and the phase flag. A "no_admin" reply or a reply that is
 * not ok shows a styled toast instead. Each instance carries the values for one request.
 */
package app.ui.adapters;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.lessons.FetchUiHelpers;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

public final class AdminCheckCallback implements ResponseCallback {
    public final boolean isSecond;
    public final String type;
    public final String userId;
    public final String code;
    public final String token;
    public final MultiViewAdapter host;
    public AdminCheckCallback(
            MultiViewAdapter adapter,
            String type,
            String userId,
            String code,
            String token,
            boolean isSecond) {
        this.host = adapter;
        this.isSecond = isSecond;
        this.type = type;
        this.userId = userId;
        this.code = code;
        this.token = token;
    }
    @Override
    public final void onResponse(Object value) {
        // The reply is cast without a check, so anything other than a JSONObject throws
        // ClassCastException before the try block is reached.
        JSONObject response = (JSONObject) value;
        Activity activity = (Activity) this.host.activity;
        try {
            if ("ok".equals(response.getString("resp"))) {
                String msg = response.getString("msg");
                // Any other msg after an ok resp leaves the screen unchanged.
                if ("is_admin".equals(msg)) {
                    boolean secondPhase = this.isSecond;
                    String sessionType = this.type;
                    String userCode = this.userId;
                    String sessionId = this.code;
                    String userName = this.token;
                    // Case table: first phase with type "20" sends "1000", first phase with type
                    // "10" sends "9", and second phase with type "10" sends "0". Any other type,
                    // in either phase, sends nothing.
                    if (!secondPhase) {
                        MultiViewAdapter adapter;
                        if (sessionType.equals("20")) {
                            FetchUiHelpers.sendPost(
                                    userCode,
                                    sessionId,
                                    "1000",
                                    (Activity) this.host.activity,
                                    sessionType,
                                    this.host,
                                    userName);
                        } else if (sessionType.equals("10")) {
                            adapter = this.host;
                            FetchUiHelpers.sendPost(
                                    userCode, sessionId, "9", (Activity) adapter.activity, sessionType, adapter, userName);
                        }
                    } else if (sessionType.equals("10")) {
                        FetchUiHelpers.sendPost(
                                userCode, sessionId, "0", activity, sessionType, this.host, userName);
                    }
                } else if ("no_admin".equals(msg)) {
                    FancyToast.makeStyledToast(activity, "شما به این بخش دسترسی ندارید", 1, 3).show();
                }
            } else {
                FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
        }
    }
}
