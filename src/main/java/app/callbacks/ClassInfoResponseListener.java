/*
 * Handles the class screen's server replies, and the action code given at construction picks how
 * the payload is read. Action 0 fills the activity's title view, title and titleText from the
 * class info reply; titleText is the link that the share menu item copies. Action 2 may start a
 * connection check that continues in ClassOpenCallback action 3. Action 1 and all other codes only
 * show a connection-error toast.
 */
package app.callbacks;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityClass;

import com.android.volley.VolleyError;
import app.ui.toast.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClassInfoResponseListener implements ResponseCallback {
    public final ActivityClass activity;
    /**
     * Selects the branch in onResponse, so the caller must pair it with the right payload: a
     * JSONObject for 0 and 2, a VolleyError otherwise. A mismatched cast throws
     * ClassCastException, and nothing here catches it.
     */
    public final int action;

    public ClassInfoResponseListener(ActivityClass activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data) {
        switch (action) {
            case 0:
                JSONObject jsonObject = (JSONObject) data;
                int nine_ = ActivityClass.initialValue;
                try {
                    String resp = jsonObject.getString("resp");

                    // Any resp other than "ok" leaves the title fields unchanged and only shows a
                    // toast.
                    if ("ok".equals(resp)) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        activity.titleView.setText(dataObj.getString("g_name"));
                        activity.titleText = dataObj.getString("g_link");
                        activity.title = dataObj.getString("g_name");
                    } else {
                        FancyToast.makeStyledToast(activity, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            case 1:
                VolleyError error_ = (VolleyError) data;
                int nine__ = ActivityClass.initialValue;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            case 2:
                JSONObject jsonObject_ = (JSONObject) data;
                int nine___ = ActivityClass.initialValue;
                Log.i("dwe",String.valueOf(jsonObject_));
                try {
                    String resp = jsonObject_.getString("resp");
                    if ("ok".equals(resp)) {
                        // getBoolean throws JSONException if msg is absent or is neither a boolean
                        // nor the text true or false, which lands in the catch below. A true msg
                        // does nothing.
                        Boolean message = jsonObject_.getBoolean("msg");
                        if (!message) {
                            new ir.melsarex.noor.common.utils.helpers.PrefsManager().checkConnection(activity, true, new ClassOpenCallback(activity, 3));
                        }
                    } else {
                        FancyToast.makeStyledToast(activity, "در دریافت اطلاعات مشکلی پیش آمده!", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            default:
                VolleyError error__ = (VolleyError) data;
                int nine____ = ActivityClass.initialValue;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
        }
    }
}
