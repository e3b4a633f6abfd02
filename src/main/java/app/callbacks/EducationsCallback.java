/*
 * Turns the reply to the user's class-list request into list rows on ActivityMyEducations, or
 * shows an empty or error state. Kind 0 expects a JSONObject with a resp string and, on ok, a data
 * array whose elements map one to one onto ClassItem objects that are handed to a
 * ClassListAdapter. Any other kind treats the result as a VolleyError and only shows a
 * connection-error toast.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.groups.ClassItem;
import app.ui.adapters.ClassListAdapter;
import app.ui.toast.FancyToast;
import com.android.volley.VolleyError;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityMyEducations;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class EducationsCallback implements ResponseCallback {

    /**
     * 0 means a parsed server reply; any other value means a request failure, and result must then
     * be a VolleyError or the cast throws ClassCastException.
     */
    public  final int kind;
    public final ActivityMyEducations activity;

    public EducationsCallback(ActivityMyEducations educations, int i) {
        this.kind = i;
        this.activity = educations;
    }


    @Override
    public  final void onResponse(Object result) {
        ActivityMyEducations activity = this.activity;
        switch (this.kind) {
            case 0:
                JSONObject response=(JSONObject)result;

                try {
                    Log.i("gyuje-gme", String.valueOf(response));

                    // getString throws JSONException when resp is absent, which lands in the catch
                    // and shows the processing-error toast.
                    String resp = response.getString("resp");

                    if ("ok".equals(resp)) {
                        JSONArray dataArray = response.getJSONArray("data");
                        ArrayList<ClassItem> classList = new ArrayList<>();


                        // Every listed key must be present in each element; one missing key aborts
                        // the loop, so no partial list reaches the adapter.
                        for (int i = 0; i < dataArray.length(); i++) {


                            JSONObject json_data = dataArray.getJSONObject(i);
                            Log.i("databaseClasses2", String.valueOf(json_data));
                            ClassItem classItem = new ClassItem();

                            classItem.name = json_data.getString("name");

                            classItem.id = json_data.getString("id");

                            classItem.image = json_data.getString("image");

                            classItem.userPost = json_data.getString("user_post");

                            classItem.adminName = json_data.getString("admin_name");
                            classItem.classType = json_data.getString("class_type");

                            classItem.official = json_data.getString("official");

                            classItem.adminAvatarId = String.valueOf(json_data.getString("admin_avatarId"));

                            classItem.lessonCount = String.valueOf(json_data.getString("count_lesson"));

                            classItem.seasonCount = String.valueOf(json_data.getString("count_season"));

                            classItem.status = String.valueOf(json_data.getString("status"));


                            classList.add(classItem);


                        }
                        // An ok reply with an empty data array ends in the same empty state as
                        // no_data.
                        if (!classList.isEmpty()) {
                            Log.i("gyuje","s-no empty: "+classList);
                            ClassListAdapter classListAdapter = new ClassListAdapter(classList,activity);
                            activity.classesRecycler.setAdapter(classListAdapter);
                            // A new adapter and a vertical LinearLayoutManager are set on each ok
                            // reply that has at least one item.
                            activity.classesRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        }else{
                            Log.i("gyuje","s- empty");
                            activity.classesRecycler.setVisibility(View.GONE);
                            activity.noClassText.setVisibility(View.VISIBLE);

                        }


                    }else if("no_data".equals(resp)){

                        // no_data hides the list and shows the placeholder text without a toast.
                        activity.classesRecycler.setVisibility(View.GONE);
                        activity.noClassText.setVisibility(View.VISIBLE);
                    } else{
                        // Any other resp value only shows a toast and leaves the recycler and
                        // placeholder as they were.
                        FancyToast.makeStyledToast(activity,"خطا در دریافت اطلاعات از سرور",
                                1,3).show();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje-gme", String.valueOf(e));
                    FancyToast.makeStyledToast(activity,"خطا در پردازش اطلاعات",
                            0,3).show();
                }

                return;
            default:
                // The error itself is not inspected; every failure gets the same toast.
                VolleyError response2=(VolleyError)result;
                FancyToast.makeStyledToast(activity,"خطا در اتصال به اینترنت",
                        0,3).show();

                return;
        }
    }
}
