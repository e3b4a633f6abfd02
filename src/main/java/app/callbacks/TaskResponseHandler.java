/*
 * Handles server replies for the add-task screen; the mode passed in decides how the reply is
 * read. Mode 0 turns a "data" array into ChatInfo users and hands them to the screen, and mode 3
 * stores the id of a newly created task in the session's lesson info and closes the screen. Modes
 * 1 and 2 and any unlisted value ignore the reply and show a connection-error toast. Every path
 * dismisses the progress dialog first.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.groups.ChatInfo;
import app.groups.LessonItem;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityAddTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskResponseHandler implements ResponseCallback {
    public final int mode;
    public final ActivityAddTask task;
    public final ProgressDialog dialog;

    public TaskResponseHandler(ActivityAddTask task, ProgressDialog dialog, int mode) {
        this.mode = mode;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode) {
            case 1:
            // Mode 1 and every value without its own case share this body.
            default:
            {
                dialog.dismiss();
                FancyToast.makeStyledToast(task, "خطا در اتصال به اینترنت", 0, 3).show();
            }
            break;
            case 0:
            {
                JSONObject responseObject = (JSONObject) response;
                dialog.dismiss();

                try {
                    String statusResult = responseObject.getString("resp");
                    // Created before the status check so that the "no_data" branch can also pass
                    // the screen an empty list.
                    ArrayList<ChatInfo> userList = new ArrayList<>();

                    if ("ok".equals(statusResult)) {
                        JSONArray userArray = responseObject.getJSONArray("data");
                        // Each entry needs "name", "id" and "image"; one missing key aborts the
                        // whole loop into the parse-error toast, and no users reach the screen.
                        for (int i = 0; i < userArray.length(); ++i) {
                            JSONObject userJson = userArray.getJSONObject(i);
                            ChatInfo user = new ChatInfo();
                            user.name = userJson.getString("name");
                            user.id = userJson.getString("id");
                            String imagePath = userJson.getString("image");
                            user.image = imagePath;
                            userList.add(user);
                        }

                        // An "ok" reply with an empty array hides the select-all controls, just as
                        // "no_data" does.
                        if (userList.isEmpty()) {
                            task.selectAllCaption.setVisibility(View.GONE);
                            task.selectAllCheckBox.setVisibility(View.GONE);
                        }

                        task.ShowPersonsInEd(userList);
                    } else if (statusResult.equals("no_data")) {
                        task.selectAllCheckBox.setVisibility(View.GONE);
                        task.selectAllCaption.setVisibility(View.GONE);
                        task.ShowPersonsInEd(userList);
                    } else {
                        FancyToast.makeStyledToast(task, "مشکلی پیش آمده! مجددا تلاش نمایید", 1, 3).show();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    FancyToast.makeStyledToast(task, "خطا در پردازش اطلاعات", 0, 3).show();
                }
            }
            break;
            case 2:
            {
                dialog.dismiss();
                FancyToast.makeStyledToast(task, "خطا در اتصال به اینترنت", 0, 3).show();
            }
            break;
            case 3:
            {
                JSONObject responseObject = (JSONObject) response;
                dialog.dismiss();

                try {
                    String statusResult = responseObject.getString("resp");
                    Log.i("gfvbgrgvb", "responsse: " + responseObject);

                    if ("ok".equals(statusResult)) {
                        FancyToast.makeStyledToast(task, "عملیات با موفقیت انجام شد", 1, 1).show();
                        // Read after the success toast is shown, so a reply without "task_id"
                        // shows both the success and the parse-error toasts and the screen stays
                        // open.
                        int taskId = responseObject.getInt("task_id");
                        Log.i("gfvbgrgvb", " task_id: " + taskId);
                        // The lesson info is loaded, given the new task id and the screen's title,
                        // and saved back before finish(), so whatever reads the session helper
                        // next sees the created task.
                        LessonItem lesson = task.sessionHelper.getLessonInfo();
                        lesson.taskId = taskId;
                        lesson.taskName = task.title;
                        task.sessionHelper.saveLessonInfo(lesson);
                        task.finish();
                    } else {
                        FancyToast.makeStyledToast(task, "مشکلی پیش آمده! مجددا تلاش نمایید", 1, 3).show();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    FancyToast.makeStyledToast(task, "خطا در پردازش اطلاعات", 0, 3).show();
                }
            }
        }
    }
}
