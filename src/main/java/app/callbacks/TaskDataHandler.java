/*
 * Handles replies for task requests started from ActivityLesson and picks the path by kind. Kind 0
 * copies the reply's data object into one LessonDetailData and opens the task sheet through
 * FetchUiHelpers.showTaskSheet, with a fresh ClassAndTaskAdapter. Any other kind waits for resp
 * "ok", then leaves edit mode and writes the name and description captured when the handler was
 * built. JSON errors on either path end in a toast.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;
import android.widget.TextView;

import app.util.AppHelpers;
import app.groups.LessonDetailData;
import app.lessons.FetchUiHelpers;
import app.ui.adapters.ClassAndTaskAdapter;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks for the lesson screen's task requests, told apart by {@code kind}.
 *
 * <ul>
 *   <li>0 — reads a task's details from the reply and hands them to the task sheet.</li>
 *   <li>any other value — applies a finished edit: leaves edit mode and shows the new
 *       name and description.</li>
 * </ul>
 */

public final class TaskDataHandler implements ResponseCallback {
    public final int kind;
    public final ActivityLesson activity;
    /**
     * Both strings are captured at construction: the edit path writes them to the lesson views
     * only after the server confirms, and kind 0 also passes descText to the adapter.
     */
    public final String descText;
    public final String nameText;

    public TaskDataHandler(ActivityLesson activity, String nameText, String descText, int kind) { this.kind = kind;
        this.activity = activity;
        this.descText = descText;
        this.nameText = nameText; }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 0: {
                final JSONObject response_courses = (JSONObject) response;
                ArrayList<LessonDetailData> list_data = new ArrayList<>();
                try {
                    // getString throws when resp is absent, so such a reply gets the
                    // processing-error toast rather than the no-data toast.
                    String resp = response_courses.getString("resp");
                    Log.i("fgjgj", "get_data_task:"+response_courses);

                    if ("ok".equals(resp)) {
                        JSONObject data = response_courses.getJSONObject("data");
                        Log.i("rtrefdcv", String.valueOf(data));
                        LessonDetailData lessonData = new LessonDetailData();

                        lessonData.taskId= data.getString("task_id");
                        lessonData.taskTitle= data.getString("task_title");
                        lessonData.descTitle= data.getString("desc_title");
                        lessonData.groupId= data.getString("group_id");
                        lessonData.groupName= data.getString("group_name");
                        lessonData.expireDate= data.getString("expire_date");
                        lessonData.adminGroup= data.getString("admin_group");
                        lessonData.official= data.getString("official");
                        lessonData.imgGroup= data.getString("img_group");
                        // status is read as an int into number, and task_done becomes "0" when it
                        // is JSON null; every other field must be present or the whole reply
                        // fails.
                        lessonData.number= data.getInt("status");
                        lessonData.taskDone = data.isNull("task_done") ? "0" : data.getString("task_done");
                        list_data.add(lessonData);

                        // Display fetched data
                        String title = String.valueOf(activity.taskRequest.status);
                        ArrayList taskDetailArrayList = new ArrayList<>();
                        // The adapter starts with an
                        // empty list and a new TextView that is not attached to any layout.
                        ClassAndTaskAdapter taskAdapter = new ClassAndTaskAdapter(taskDetailArrayList, activity, descText,  new TextView(activity),activity);
                        // list_data holds exactly one item at this point.
                        FetchUiHelpers.showTaskSheet(title, activity, list_data, activity.sessionManager, taskAdapter);
                    } else {
                        FancyToast.makeStyledToast(activity, "متاسفانه اطلاعاتی وجود ندارد", 1, 3).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("fgjgj", "get_data_task:"+response_courses);

                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();

                }
                break;
            }
            default: {
                final JSONObject response_courses = (JSONObject) response;
                try {
                    if ("ok".equals(response_courses.getString("resp"))) {
                        // isEditing is cleared together with setEditMode(false), so the flag and
                        // the visible mode agree before the new text is shown.
                        activity.isEditing = false;
                        activity.setEditMode(false);
                        activity.lessonNameView.setText(nameText);
                        activity.lessonDescView.setText(descText);
                        FancyToast.makeStyledToast(activity, "عملیات با موفقیت انجام شد", 0, 1).show();

                    } else {
                        // Any resp other than "ok" leaves edit mode and the lesson views
                        // unchanged.
                        FancyToast.makeStyledToast(activity, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(activity, "خطا در پردازش اطلاعات", 0, 3).show();

                }
                break;
            }
        }
    }
}
