/*
 * Turns the server's class-list reply into ClassItem rows for the class-management activity's
 * RecyclerView. With action 0 the reply's resp decides the path: "ok" builds one ClassItem per
 * data entry and installs a ClassListAdapter with a LinearLayoutManager, "no_data" or an empty
 * list shows the empty-state view in place of the list, and any other value shows a server-error
 * toast. Any other action shows a connection-error toast without reading the response. No progress
 * dialog is involved here.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.groups.ClassItem;
import app.ui.adapters.ClassListAdapter;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClassListResponseHandler implements ResponseCallback {
    /**
     * 0 means the argument is the parsed reply; any other value means the request failed and the
     * argument is ignored.
     */
    public final int action;
    public final ir.melsarex.noor.ui.classesSection.ActivityClassManagement classActivity;

    public ClassListResponseHandler(ir.melsarex.noor.ui.classesSection.ActivityClassManagement activity, int action) {
        this.action = action;
        this.classActivity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        ir.melsarex.noor.ui.classesSection.ActivityClassManagement activity = this.classActivity;
        switch (this.action) {
            case 0:
                JSONObject response2 = (JSONObject) response;
                try {
                    String resp = response2.getString("resp");
                    if ("ok".equals(resp)) {
                        // data is read only on the "ok" path, so a "no_data" reply needs no data
                        // array.
                        JSONArray jSONArray = response2.getJSONArray("data");
                        ArrayList arrayList = new ArrayList();
                        for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i2);
                            Log.i("databaseClasses2", String.valueOf(jSONObject));
                            ClassItem classItem = new ClassItem();
                            // Every getString in this loop is required: one missing key in any
                            // entry throws JSONException, discards the items built so far, and
                            // shows the parse-error toast.
                            classItem.name = jSONObject.getString("name");
                            classItem.id = jSONObject.getString("id");
                            classItem.image = jSONObject.getString("image");
                            classItem.userPost = jSONObject.getString("user_post");
                            classItem.adminName = jSONObject.getString("admin_name");
                            classItem.classType = jSONObject.getString("class_type");
                            classItem.official = jSONObject.getString("official");
                            // String.valueOf over getString yields the same text getString
                            // returned.
                            classItem.adminAvatarId = String.valueOf(jSONObject.getString("admin_avatarId"));
                            classItem.lessonCount = String.valueOf(jSONObject.getString("count_lesson"));
                            classItem.seasonCount = String.valueOf(jSONObject.getString("count_season"));
                            String string = jSONObject.optString("count_lesson_sinned", "0");
                            if (!string.equals("null") && !string.trim().isEmpty()) {
                            } else {
                            }
                            classItem.status = String.valueOf(jSONObject.getString("status"));
                            // Storage fields are optional: a missing or non-numeric value falls
                            // back to 0 MB used and a 500 MB limit, so an entry without them still
                            // parses.
                            classItem.storageUsedMb = jSONObject.optDouble("storage_used_mb", 0);
                            classItem.storageLimitMb = jSONObject.optDouble("storage_limit_mb", 500);
                            arrayList.add(classItem);
                        }
                        // An "ok" reply whose data array is empty is handled the same way as
                        // "no_data".
                        if (!arrayList.isEmpty()) {
                            activity.classesList.setAdapter(new ClassListAdapter(arrayList, activity));
                            activity.classesList.setLayoutManager(new LinearLayoutManager(activity));
                        } else {
                            // noClassView replaces the list in both empty cases.
                            activity.classesList.setVisibility(View.GONE);
                            activity.noClassView.setVisibility(View.VISIBLE);
                        }
                    } else if ("no_data".equals(resp)) {
                        activity.classesList.setVisibility(View.GONE);
                        activity.noClassView.setVisibility(View.VISIBLE);
                    } else {
                        // The duration arguments 1 and 0 are the values of Toast.LENGTH_LONG and
                        // Toast.LENGTH_SHORT.
                        FancyToast.makeStyledToast(activity, "خطا در دریافت اطلاعات از سرور", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            default:
                // Runs for every non-zero action.
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
        }
    }
}
