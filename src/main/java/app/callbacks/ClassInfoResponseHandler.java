/*
 * Handles server replies for a class search or lookup screen, with the branch fixed by the action
 * code given at construction. Action 0 reads a single group result and, on resp "ok", passes the
 * group id and status to the activity's fetchGroupInfo. Action 1 parses a list of groups into
 * ClassItem objects and switches the activity from its original container to the search results
 * view. Any other action shows a connection-error toast without reading the response. Every branch
 * dismisses the progress dialog passed in by the caller.
 */
package app.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.groups.ClassItem;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClassInfoResponseHandler implements ResponseCallback {
    /**
     * Chooses the branch in onResponse: 0 and 1 expect a parsed JSONObject, and any other value is
     * handled as a failed request.
     */
    public final int action;
    public final ir.melsarex.noor.ui.classesSection.ActivityMainPageClass classActivity;
    /**
     * Shown by the caller while the request runs, and dismissed by every branch of onResponse.
     */
    public final ProgressDialog progressDialog;

    public ClassInfoResponseHandler(ir.melsarex.noor.ui.classesSection.ActivityMainPageClass activityMainPageClass, ProgressDialog progressDialog, int action) {
        this.action = action;
        this.classActivity = activityMainPageClass;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        Dialog dialog = this.progressDialog;
        ir.melsarex.noor.ui.classesSection.ActivityMainPageClass activity = this.classActivity;
        switch (this.action) {
            case 0:
                // Actions 0 and 1 require the response to be a JSONObject; the cast runs before
                // the dialog is dismissed.
                JSONObject response2 = (JSONObject) response;
                dialog.dismiss();
                try {
                    // getString throws JSONException when "resp" is missing, so that case ends in
                    // the parse-error toast in the catch block rather than the no-data toast.
                    String resp = response2.getString("resp");
                    if ("ok".equals(resp)) {
                        // Both fields are read before any call, so a reply missing group_id or
                        // status also takes the parse-error path and fetchGroupInfo is never
                        // called.
                        String groupId = response2.getString("group_id");
                        String myPost = response2.getString("status");
                        activity.userSession.getUserProfile();
                        activity.fetchGroupInfo(groupId, myPost);
                    } else {
                        // Any resp other than "ok" is reported as "no information found", not as a
                        // server error.
                        FancyToast.makeStyledToast(activity, "متاسفانه اطلاعاتی وجود ندارد", Toast.LENGTH_LONG, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", Toast.LENGTH_SHORT, 3).show();
                }
                break;
            case 1:
                JSONObject response3 = (JSONObject) response;
                dialog.dismiss();
                try {
                    String resp2 = response3.getString("resp");
                    // data is read before resp is tested, so a reply without a data array goes to
                    // the catch block whatever resp says.
                    JSONArray dataArray = response3.getJSONArray("data");
                    // Three outcomes: "ok" with at least one entry shows results; an empty array
                    // shows the no-result text whatever resp is; a non-empty array with another
                    // resp shows a server-error toast. For example, resp "fail" with [] takes the
                    // second branch.
                    if ("ok".equals(resp2) && dataArray.length() > 0) {
                        ArrayList<ClassItem> newClassList = new ArrayList<>();
                        if (dataArray.length() > 0) {
                            // Each entry needs g_name, g_id, g_img and user_post; one missing key
                            // throws JSONException and aborts the whole list, so no views change.
                            for (int i3 = 0; i3 < dataArray.length(); i3++) {
                                JSONObject obj = dataArray.getJSONObject(i3);
                                ClassItem item = new ClassItem();
                                item.name = obj.getString("g_name");
                                item.id = obj.getString("g_id");
                                item.image = obj.getString("g_img");
                                item.userPost = obj.getString("user_post");
                                newClassList.add(item);
                            }
                        }
                        // These visibility changes run only after every entry has parsed.
                        activity.originalContainer.setVisibility(View.GONE);
                        activity.searchContainer.setVisibility(View.VISIBLE);
                        activity.noResultText.setVisibility(View.GONE);
                        activity.searchResultsRecycler.setVisibility(View.VISIBLE);
                        activity.setupBalanceList(activity.searchResultsRecycler, newClassList);
                    } else if (dataArray.length() < 1) {
                        // Only the no-result text and the recycler change here; the original and
                        // search containers keep their current visibility.
                        activity.noResultText.setVisibility(View.VISIBLE);
                        activity.searchResultsRecycler.setVisibility(View.GONE);
                    } else {
                        FancyToast.makeStyledToast(activity, "خطا در دریافت اطلاعات از سرور", Toast.LENGTH_LONG, 3).show();
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", Toast.LENGTH_SHORT, 3).show();
                }
                break;
            // Action 2 and the default branch do the same thing: dismiss the dialog and show an
            // internet-connection error toast.
            case 2:
                dialog.dismiss();
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT, 3).show();
                break;
            default:
                dialog.dismiss();
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT, 3).show();
                break;
        }
    }
}
