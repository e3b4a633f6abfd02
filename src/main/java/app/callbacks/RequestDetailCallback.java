/*
 * Every path starts by dismissing the progress dialog. The callback then shows an error toast, or
 * checks the "resp" status before copying the "data" fields into the activity's views.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the join-request detail request of ActivityDetailRequest. Kind 0 fills the class and
 * requester fields from "data" and keeps the class id for the reply; kind 1 is the error path.
 */
public final class RequestDetailCallback implements ResponseCallback {
    public final ActivityDetailRequest activity;
    public final ProgressDialog progressDialog;
    public final int kind;

    public RequestDetailCallback(ActivityDetailRequest activity, ProgressDialog progressDialog, int kind) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        // Dismissing first closes the dialog on the error, empty and parse-failure paths as well
        // as on success.
        progressDialog.dismiss();
        // Any kind other than 0 is treated as a connection error, whatever response is passed in.
        if (kind != 0) {
            FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT, 3).show();
            return;
        }
        try {
            JSONObject json = (JSONObject) response;
            // A missing "resp" or "data" throws JSONException and ends in the processing-error
            // toast instead of the no-data toast.
            if (!"ok".equals(json.getString("resp"))) {
                FancyToast.makeStyledToast(activity, "متاسفانه اطلاعاتی وجود ندارد", Toast.LENGTH_LONG, 3).show();
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // g_id is read with getString, so its absence aborts the fill, leaving all later
            // fields unset. The optString fields below just show an empty string when missing.
            activity.groupId = data.getString("g_id");
            activity.groupNameText.setText(data.optString("g_name"));
            activity.groupDescText.setText(data.optString("g_desc"));
            activity.groupTypeText.setText(data.optString("g_type"));
            activity.groupRateText.setText(data.optString("g_rate"));
            activity.groupMemberCountText.setText(data.optString("count_members"));
            activity.groupMemberLimitText.setText(data.optString("g_limit_member"));
            activity.groupCreateDateText.setText(data.optString("create_date"));
            activity.requesterNameText.setText(data.optString("user_name"));
            activity.phoneNumberText.setText(data.optString("phone_number"));
            activity.requestDateText.setText(data.optString("req_date"));
            activity.requestDescText.setText(data.optString("req_desc"));
            String image = data.optString("g_img");
            // The literal "null" is checked because optString returns "null" for a JSON null
            // value, which would otherwise be loaded as a file name.
            if (!image.isEmpty() && !image.equals("null")) {
                Glide.with(activity).load("https://www.dl.media-host.example/mobileapp/uploads/" + image).into(activity.groupImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", Toast.LENGTH_SHORT, 3).show();
        }
    }
}
