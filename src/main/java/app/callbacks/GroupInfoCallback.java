/*
 * Receives the group-details reply for the edit-class screen and copies its fields into the
 * activity before asking the activity to fill its views. Kind 0 handles the JSON reply and any
 * other kind handles a VolleyError. Both close the given progress dialog first, so it is gone
 * before any toast appears.
 */
package app.callbacks;

import android.view.View;
import app.ui.toast.FancyToast;

import android.app.ProgressDialog;

import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityEditClass;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupInfoCallback implements ResponseCallback {
    public final int kind;
    public final ActivityEditClass activity;
    public final ProgressDialog progressDialog;

    public GroupInfoCallback(ActivityEditClass activity, ProgressDialog progressDialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = ActivityEditClass.defaultValue;
        ProgressDialog progressDialog = this.progressDialog;
        ActivityEditClass activity = this.activity;
        switch (this.kind) {
            case 0: {
                JSONObject response = (JSONObject) obj;
                // Dismissed before parsing, so every outcome of this branch, a JSONException
                // included, leaves the dialog closed.
                progressDialog.dismiss();
                try {
                    if ("ok".equals(response.getString("resp"))) {
                        // دریافت آبجکت 'data' از JSON پاسخ
                        JSONObject data = response.getJSONObject("data");
                        // getString throws JSONException for a missing key. The copy then stops at
                        // that key: fields assigned before it keep their new values,
                        // populateFields is not called, and the processing-error toast is shown.
                        activity.groupName = data.getString("g_name");
                        activity.groupDescription = data.getString("g_desc");
                        activity.imageUrl = data.getString("g_img");
                        activity.groupType = data.getString("g_type");
                        data.getString("count_members");
                        activity.limitMember = data.getString("g_limit_member");
                        activity.notice = data.getString("g_notice");
                        String official = data.getString("g_official");
                        // "1" (already official) hides officialLayout and "0" shows it. Any other value leaves its
                        // visibility as it was.
                        if (official.equals("1")) {
                            activity.officialLayout.setVisibility(View.GONE);
                        } else if (official.equals("0")) {
                            activity.officialLayout.setVisibility(View.VISIBLE);
                        }
                        // Called last, so the views are filled from the values just stored above.
                        activity.populateFields();
                    } else {
                        FancyToast.makeStyledToast(activity, "در دریافت اطلاعات گروه مشکلی پیش آمده", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                return;
            }
            default: {
                // Non-zero kinds expect a VolleyError; the cast fails for any other argument.
                VolleyError error = (VolleyError) obj;
                progressDialog.dismiss();
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            }

        }
    }
}
