/*
 * Fills ActivityIntroClass's views from the server's class-info reply, or reports failures with
 * toasts. Mode 0 takes the "data" object of an "ok" reply and sets the counts, audience label,
 * type, name, description and admin name. It also loads the teacher and class images with Glide
 * and toggles the bottom bar and the section layouts. It stores g_type in the activity's
 * inviteStatus and attaches a ClickListener carrying the admin id to infoLayout. Mode 1 only
 * checks "resp" and toasts when it is not "ok", and any other mode shows a network-error toast. A
 * missing or mistyped field raises a JSONException, which stops filling at that point, keeps the
 * views already set and shows a parsing-error toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntroClassResponseCallback implements ResponseCallback {

    public final ActivityIntroClass activity;
    public final int mode;

    public IntroClassResponseCallback(ActivityIntroClass activity, int mode) {
        this.mode = mode;
        this. activity = activity;
    }

    @Override
    public void onResponse(Object responseObj) {
        // As in the other callbacks, default comes first and breaks, so only modes 0 and 1 reach
        // their own branches.
        switch (mode) {
            // خطای شبکه
            default:
                Log.i("asdfghds", "cia");
                FancyToast.makeStyledToast(
                        activity,
                        "خطا در اتصال به اینترنت",
                        0,
                        3
                ).show();
                break;
            case 0:
                try {
                    JSONObject response = (JSONObject) responseObj;
                    String responseCode = response.getString("resp");
                    Log.i("gyuje-sss",String.valueOf(response));
                    if ("ok".equals(responseCode)) {
                        JSONObject dataObj = response.getJSONObject("data");
                        String img_class, type, name_class, audienceHint, prof_teacher, id_teacher;
                        String lessonCount, seasonCount, userPost;
                        // opt gives null for an absent key and JSONObject.NULL for a JSON null,
                        // which String.valueOf turns into "null". So the bottom bar is hidden only
                        // when user_post holds a non-blank value other than "null": "5" hides it,
                        // while "", "  " or null show it.
                        userPost = dataObj.opt("user_post") != null ? String.valueOf(dataObj.opt("user_post")) : null;
                        boolean ff = (userPost != null && !userPost.equals("null") && !userPost.trim().isEmpty());
                        Log.i("gyuje-gic", String.valueOf(ff));
                        if (ff) {
                            activity.bottomBar.setVisibility(View.GONE);

                        } else {
                            activity.bottomBar.setVisibility(View.VISIBLE);
                        }
                        name_class = dataObj.getString("g_name");//classNameText
                        img_class = dataObj.getString("g_img");//classImage
                        // getInt throws JSONException on a non-numeric value, so every count and
                        // code read here is an integer string, and seasonCount can be parsed back
                        // below without error.
                        audienceHint = String.valueOf(dataObj.getInt("audience"));
                        prof_teacher = String.valueOf(dataObj.getString("profile_admin"));//profileImage
                        id_teacher = String.valueOf(dataObj.getString("id_admin"));
                        type = String.valueOf(dataObj.getString("class_type"));//typeText
                        activity.inviteStatus = String.valueOf(dataObj.getInt("g_type"));
                        lessonCount = String.valueOf(dataObj.getInt("count_lesson"));
                        seasonCount = String.valueOf(dataObj.getInt("count_season"));
                        // A season count of 0 or less hides part1Layout, and 1 or more shows it.
                        if (Integer.parseInt(seasonCount) < 1) {
                            activity.part1Layout.setVisibility(View.GONE);
                        } else {
                            activity.part1Layout.setVisibility(View.VISIBLE);
                        }
                        // Each count sits above its label on a second line, e.g. "12", a line
                        // break, then the session word.
                        activity.lessonCountText.setText(lessonCount + "\nجلسه");
                        activity.seasonCountText.setText(seasonCount + "\nفصل");
                        // The profile value is appended to the fixed upload path as is, and
                        // person_icon is shown as the placeholder during the load.
                        String profileImageUrlTeacher = "https://www.dl.app-server.example/app/uploads/" + prof_teacher;
                        // Glide.with rejects a destroyed activity, so the load is skipped when the
                        // reply arrives after the screen has closed.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.profileImage.setBackgroundResource(R.drawable.circular_background);
                            Glide.with(activity).load(profileImageUrlTeacher).placeholder(R.drawable.person_icon).into(activity.profileImage);
                        }
                        // Audience codes 0 to 3 pick one of four labels; any other code leaves
                        // audienceText as it was.
                        if (audienceHint.equals("0")) {
                            activity.audienceText.setText("همه");
                        } else if (audienceHint.equals("1")) {
                            activity.audienceText.setText("کودک");
                        } else if (audienceHint.equals("2")) {
                            activity.audienceText.setText("نوجوان");
                        } else if (audienceHint.equals("3")) {
                            activity.audienceText.setText("بزرگسال");
                        }
                        activity.classTypeText.setText(type);
                        // The listener is given mode 0 and the admin id read above from id_admin.
                        activity.infoLayout.setOnClickListener(new ClickListener(0, activity, id_teacher));
                        activity.classNameText.setText(name_class);
                        activity.descriptionText.setText(dataObj.getString("g_desc"));
                        if (activity.descriptionText.getText().equals("")) {
                            activity.part5Layout.setVisibility(View.GONE);
                        }

                        activity.adminNameText.setText(dataObj.getString("admin_name"));
                        String imageUrlClass = "https://www.dl.app-server.example/app/uploads/" + img_class;
                        // The class image loads only when g_img is neither empty nor "null", the
                        // view exists and the activity is still alive; otherwise the view keeps
                        // its current content.
                        if (!img_class.equals("null") && !img_class.isEmpty()) {
                            if (activity.classImage != null) {
                                // Check if the activity is still alive before calling Glide
                                if (!activity.isDestroyed() && !activity.isFinishing()) {
                                    Glide.with(activity).load(imageUrlClass).into(activity.classImage);
                                }
                            }
                        }
                    } else {
                        // A reply whose resp is not "ok" changes no view and only shows a toast.
                        FancyToast.makeStyledToast(activity, "در دریافت اطلاعات کلاس مشکلی پیش آمده", 1, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje-sss", String.valueOf(e));
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            // Mode 1 reads "msg" from an "ok" reply without showing anything. Only a non-ok reply
            // or a JSON error produces a toast.
            case 1:
                try {
                    JSONObject response = (JSONObject) responseObj;
                    String responseCode = response.getString("resp");
                    Log.i("gyuje-cia",String.valueOf(response));
                    if ("ok".equals(responseCode)) {
                        String data = response.getString("msg");
                        "is_admin".equals(data);
                    } else {
                        FancyToast.makeStyledToast(
                                activity,
                                "مشکلی پیش آمده! مجددا تلاش کنید",
                                0,
                                3
                        ).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje-cia", String.valueOf(e));
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
        }
    }
}
