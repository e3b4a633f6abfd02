/*
 * Handles the replies for the teacher profile screen and fills ActivityProfileTeacher's views. The
 * int kind fixed at construction picks the branch of onResponse. Kind 0 reads a JSONObject that
 * lists the teacher's classes into rvClasses. Kind 2 reads a JSONObject with the profile and sets
 * the name, description, photo, resume cards and edit button. Kind 1 and every other value treat
 * the argument as a VolleyError and show a connection toast. Kind 2 also installs
 * TeacherProfileClickListener instances with kinds 0, 1 and 2, one for editing and one for each
 * document download.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;

import app.groups.ClassItem;
import app.ui.adapters.ClassListAdapter;
import app.ui.toast.FancyToast;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileTeacherResponse implements ResponseCallback {
    public final int kind;
    public final ActivityProfileTeacher activity;

    public ProfileTeacherResponse(ActivityProfileTeacher activityProfileTeacher, int i) {
        this.kind = i;
        this.activity = activityProfileTeacher;
    }

    @Override
    public final void onResponse(Object response) {
        ActivityProfileTeacher activity = this.activity;
        switch (this.kind) {
            case 0:
                // The cast is outside the try block, so an argument that is not a JSONObject
                // throws ClassCastException instead of showing the parse-error toast.
                JSONObject jsonObject = (JSONObject) response;
                int i4 = ActivityProfileTeacher.DEFAULT_FLAG;
                try {
                    Log.i("gyuje-gme", String.valueOf(jsonObject));

                    // getString and getJSONArray throw JSONException on a missing key, which ends
                    // in the parse-error toast. data is read only for an ok reply.
                    String resp = jsonObject.getString("resp");

                    if ("ok".equals(resp)) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        ArrayList<ClassItem> classModels = new ArrayList<>();

                        // Every element needs name, id and image. One missing key throws and drops
                        // the whole list, because the adapter is set only after the loop finishes.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);
                            Log.i("databaseClasses2", String.valueOf(item));
                            ClassItem classModel = new ClassItem();

                            String name = item.getString("name");
                            String id = item.getString("id");
                            String image = item.getString("image");

                            classModel.name = name;
                            classModel.id = id;
                            classModel.image = image;

                            classModels.add(classModel);
                        }

                        if (!classModels.isEmpty()) {
                            Log.i("gyuje", "s-no empty: " + classModels);

                            // Each successful reply creates a fresh adapter that replaces any
                            // earlier one, and the adapter gets its own new PrefsManager for the
                            // activity.
                            ClassListAdapter adapter = new ClassListAdapter();
                            adapter.classes = classModels;
                            adapter.activity = activity;


                            adapter.helper = new PrefsManager(activity, 1);
                            adapter.helper.getUserProfile();

                            activity.rvClasses.setAdapter(adapter);
                            activity.rvClasses.setLayoutManager(new LinearLayoutManager(activity));

                        } else {
                            Log.i("gyuje", "s- empty");

                            // An ok reply with an empty array and a no_data reply both hide the
                            // list; no branch here sets it back to VISIBLE, so a later non-empty
                            // reply fills a hidden list.
                            activity.rvClasses.setVisibility(View.GONE);
                        }

                    } else if ("no_data".equals(resp)) {
                        activity.rvClasses.setVisibility(View.GONE);
                    } else {
                        // Any other resp value shows a generic server toast without reading msg.
                        FancyToast.makeStyledToast(activity, "خطا در دریافت اطلاعات از سرور",
                                1, 3).show();
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Log.i("gyuje-gme", String.valueOf(ex));

                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات",
                            0, 3).show();
                }
                break;
            case 1:
                VolleyError networkError1 = (VolleyError) response;
                int i2 = ActivityProfileTeacher.DEFAULT_FLAG;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت",
                        0, 3).show();
                break;
            case 2:
                JSONObject jsonObject1 = (JSONObject) response;
                int i3 = ActivityProfileTeacher.DEFAULT_FLAG;
                try {
                    Log.i("fdfef", String.valueOf(jsonObject1));

                    String resp = jsonObject1.getString("resp");
                    if ("ok".equals(resp)) {
                        JSONObject data = jsonObject1.getJSONObject("data");


                        activity.tvName.setText(data.getString("name"));
                        activity.tvDescription.setText(data.getString("about_me"));
                        String createdBy = data.getString("uid");
                        String currentUserId = activity.imageLoader.getUserProfile().getId();

                        // The edit button appears only when the signed-in user's id equals the
                        // profile's uid. Objects.equals lets a null id simply fail the match, and
                        // this branch never hides a button that is already visible.
                        if (Objects.equals(currentUserId, createdBy)) {
                            activity.fabEditProfile.setVisibility(View.VISIBLE);
                            activity.fabEditProfile.setOnClickListener(new TeacherProfileClickListener(activity, 0));
                        }

                        // These fields keep the two resume file names for the download listeners
                        // set below; a JSON null arrives from getString as the text "null".
                        activity.fileNameHint = data.getString("resume_file_1");
                        activity.formatHint = data.getString("resume_file_2");

                        // The resume section shows if at least one file exists, and each card
                        // hides on its own. For example, with only resume_file_2 set, the section
                        // is visible, card 1 is hidden and card 2 is shown.
                        if (activity.fileNameHint.equals("null") && activity.formatHint.equals("null")) {
                            activity.layResume.setVisibility(View.GONE);
                        } else {
                            activity.layResume.setVisibility(View.VISIBLE);
                        }

                        if (activity.fileNameHint.equals("null")) {
                            activity.cardDownloadDoc1.setVisibility(View.GONE);
                        }
                        if (activity.formatHint.equals("null")) {
                            activity.cardDownloadDoc2.setVisibility(View.GONE);
                        }

                        String imagePath = data.getString("image");

                        // This is the same photo rule as on the edit screen: the text "null" or an
                        // empty path shows the person icon; otherwise the uploads URL is loaded,
                        // with that icon shown if the load fails.
                        if (!imagePath.equals("null") && !imagePath.isEmpty()
                                && activity.teacherProfileImage != null) {

                            String imageUrl = "https://www.dl.studyapp.example/mobileapp/uploads/" + imagePath;
                            com.bumptech.glide.Glide.with(activity)
                                    .load(imageUrl)
                                    .error(R.drawable.person_icon)
                                    .into(activity.teacherProfileImage);
                        } else {
                            com.bumptech.glide.Glide.with(activity).clear(activity.teacherProfileImage);
                            activity.teacherProfileImage.setImageResource(R.drawable.person_icon);
                        }

                        // تنظیم رویداد کلیک برای دانلودها
                        activity.cardDownloadDoc1.setOnClickListener(new TeacherProfileClickListener(activity, 1));
                        // Both download listeners are attached even when a card was hidden above;
                        // a hidden card receives no clicks, so its listener simply stays idle.
                        activity.cardDownloadDoc2.setOnClickListener(new TeacherProfileClickListener(activity, 2));
                    } else {
                        // A non-ok reply shows the server's msg; if msg is absent, getString
                        // throws and the parse-error toast is shown instead.
                        FancyToast.makeStyledToast(activity, jsonObject1.getString("msg"), 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
            break;
            default:
                // This only casts the response, so anything other than a VolleyError throws
                // ClassCastException.
                VolleyError networkError = (VolleyError) response;
                int i1 = ActivityProfileTeacher.DEFAULT_FLAG;
                FancyToast.makeStyledToast(activity, "خطا در اتصال به اینترنت",
                        0, 3).show();
                break;
        }
    }
}
