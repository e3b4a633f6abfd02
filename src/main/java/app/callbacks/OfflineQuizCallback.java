/*
 * Fills the detail screen of a request and its group from a server reply, with the behaviour
 * chosen by kind. Kind 0 dismisses the progress dialog, reads a resp string and, on ok, copies
 * each element of data into the activity's text views, its groupId and the group image. Any other
 * kind treats the result as a request failure, dismisses the same dialog and shows a toast. The
 * dialog is passed in separately from the activity and is dismissed first on both paths.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import app.ui.toast.FancyToast;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class OfflineQuizCallback implements ResponseCallback {

    /**
     * 0 expects a parsed JSONObject reply; any other value expects a VolleyError.
     */
    public  final int kind;
    public final ActivityDetailRequest request;
    public final ProgressDialog dialog;

    public OfflineQuizCallback(ActivityDetailRequest request, ProgressDialog dialog, int i) {
        this.kind = i;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public  final void onResponse(Object result) {
        ProgressDialog dialog = this.dialog;
        ActivityDetailRequest request = this.request;
        switch (this.kind) {
            case 0:
                JSONObject response=(JSONObject)result;
                // Dismissing before parsing means the dialog closes even when the reply fails to
                // parse.
                dialog.dismiss();

                try {
                    String resp= null;

                    resp = response.getString("resp");
                    if ("ok".equals(resp)) {
                        Log.i("gfbdedddst", "2");
                        JSONArray dataArray = response.getJSONArray("data");
                        // Each element writes to the same views and to groupId, so with several
                        // elements the last one is what stays on screen.
                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject j = dataArray.getJSONObject(i);
                            Log.i("gfbdedddst", String.valueOf(1));


                            // groupId is stored on the activity, where other code on that screen
                            // can read it after this reply.
                            request.groupId= j.getString("g_id");
                            String  user_id = j.getString("user_id");
                            String date = j.getString("req_date");
                            // Every hyphen becomes a slash, so a value written as 1-2-3 shows as
                            // 1/2/3.
                            date=date.replace("-","/");
                            String username=j.getString("user_name");
                            String phone=j.getString("user_phone");
                            String desc=j.getString("req_desc");
                            String group_name=j.getString("g_name");
                            String  create_date=j.getString("g_createDate");
                            create_date=create_date.replace("-","/");
                            String  group_image=j.getString("g_img");
                            String  group_type=j.getString("g_type");
                            String g_desc=j.getString("g_desc");
                            String  group_max_member=j.getString("g_limit_member");
                            String  group_count_member=j.getString("g_countMembers");
                            String  group_rate=j.getString("rating");


                            request.requesterNameText.setText(username);
                            request.requestDateText.setText(date);
                            // The literal text null marks a missing value: the phone view then
                            // keeps its previous text, while the description view is cleared
                            // instead.
                            if (!phone.equals("null")){
                                request.phoneNumberText.setText(phone);

                            }
                            if (!desc.equals("null")){
                                request.requestDescText.setText(desc);
                            }
                            else{
                                request.requestDescText.setText("");

                            }

                            request.groupNameText.setText(group_name);
                            request.groupCreateDateText.setText(create_date);
                            // Member limit and count get a people suffix and the rating a points
                            // suffix.
                            request.groupMemberLimitText.setText(group_max_member+" نفر");
                            request.groupMemberCountText.setText(group_count_member+" نفر");
                            request.groupRateText.setText(group_rate+" امتیاز");
                            request.groupDescText.setText(g_desc);




                            // Only the exact string 0 gets the private label; any other value,
                            // including the text null, shows the public label.
                            if (Objects.equals(group_type, "0")) {
                                request.groupTypeText.setText("خصوصی");
                            } else {
                                request.groupTypeText.setText("عمومی");

                            }

                            // The image loads only when the name is non-empty, is not the text
                            // null and the view exists; Glide joins the name to the upload base
                            // path and shows the default icon while loading.
                            if (group_image != null && !group_image.equals("null") && !group_image.isEmpty()
                                    && request.groupImage != null) {
                                // بارگذاری تصویر از URL
                                Glide.with(request)
                                        .load("https://www.dl.appserver.example/mobileapp/uploads/"+ group_image)
                                        .placeholder(R.drawable.class_icon_resize)
                                        .into(request.groupImage);

                            } else {
                                // Otherwise any pending Glide load on the view is cleared first,
                                // so a late load cannot replace the default icon set below.
                                Glide.with(request)
                                        .clear(request.groupImage);
                                request.groupImage
                                        .setBackgroundResource(R.drawable.circular_background);
                                request.groupImage.setImageResource(R.drawable.class_icon_resize);
                            }
                        }
                    }
                    else{
                        // Any resp other than ok shows a no-data toast and leaves the views
                        // untouched.
                        FancyToast.makeStyledToast(request  ,"متاسفانه اطلاعاتی وجود ندارد",
                                1,3).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing key stops the loop at that element, so earlier elements may
                    // already have written to the views.
                    FancyToast.makeStyledToast(  request,"خطا در پردازش اطلاعات",
                            0,3).show();
                }

                return;
            default:
                VolleyError response2=(VolleyError)result;
                // The failure path dismisses the dialog too before the connection toast.
                dialog.dismiss();
                FancyToast.makeStyledToast(request   ,"خطا در اتصال به اینترنت",
                        0,3).show();

                return;
        }
    }
}
