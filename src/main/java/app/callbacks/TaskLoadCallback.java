/*
 * Handles the response to a single task's detail request. With kind 0 it dismisses the progress
 * dialog and copies the task fields into the activity's text views. It then sorts the member
 * entries into the activity's three lists and attaches a MultiViewAdapter to the members
 * RecyclerView. Any other kind only dismisses the dialog and shows an error toast. The activity
 * must already hold the text views, the three lists, the database helper and the RecyclerView when
 * the response arrives.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.groups.LessonDetailData;
import app.ui.adapters.MultiViewAdapter;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityDetailOneTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskLoadCallback implements ResponseCallback {
    public final ActivityDetailOneTask task;
    public final ProgressDialog dialog;
    public final int kind; // 0 = When Load, other: ERROR
    public TaskLoadCallback(ActivityDetailOneTask task, ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.task = task;
        this.dialog = dialog;
    }
    @Override
    public final void onResponse (Object response){
        switch (kind) {
            case 0:
                // The response is cast without a check, so a value that is not a JSONObject throws
                // ClassCastException before the dialog is dismissed.
                JSONObject jsonObject = (JSONObject) response;
                // Dismissing before parsing closes the dialog on every later path of this branch,
                // including the early returns.
                dialog.dismiss();
                JSONArray jsonArrayTwo;

                try {
                    String responseStatus = jsonObject.getString("resp");
                    JSONArray jsonArrayOne = jsonObject.getJSONArray("task_data");
                    // Both arrays are read before the status check, so a response missing either
                    // key goes to the catch whatever its status. Declaring jsonArrayTwo outside
                    // the try is what lets the member loop below use it.
                    jsonArrayTwo = jsonObject.getJSONArray("ship_data");
                    Log.i("ssaqas", String.valueOf(jsonObject));
                    if (!"ok".equals(responseStatus)) {
                        FancyToast.makeStyledToast(task, "\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647!\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", 1, 3).show();
                        return;
                    }
                    // Every entry of task_data writes to the same text views, so with several
                    // entries only the last one stays on screen.
                    for (int i1 = 0; i1 < jsonArrayOne.length(); i1++) {
                        JSONObject jsonObject1 = jsonArrayOne.getJSONObject(i1);
                        String taskStartDate = jsonObject1.getString("start_date");
                        String taskTitle = jsonObject1.getString("task_title");
                        String taskDescription = jsonObject1.getString("task_desc");
                        String taskExpireDate = jsonObject1.getString("expire_date");
                        int task_statusc = jsonObject1.getInt("status");
                        jsonObject1.getString("group_id");
                        // Titles of 25 characters or more are cut to their first 22. A
                        // 30-character title shows 22 characters, while a 24-character title is
                        // kept whole.
                        if (taskTitle != null && taskTitle.length() >= 25) {
                            taskTitle = taskTitle.substring(0, 22);
                        }
                        task.descriptionText.setText(taskDescription.trim());
                        task.startDateText.setText(taskStartDate);
                        task.titleText.setText(taskTitle);
                        task.expireDateText.setText(taskExpireDate);
                        // Only status 1 selects the first label; every other value, 0 included,
                        // selects the second.
                        if (task_statusc == 1) {
                            task.submittedText.setText("\u0641\u0639\u0627\u0644");
                        } else {
                            task.submittedText.setText("\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(task, "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 0, 3).show();
                    return;

                }
                // Counts every member entry whatever its status, and becomes the member-count
                // text.
                int unFinished = 0;
                try {
                    for (int i2 = 0; i2 < jsonArrayTwo.length(); i2++) {
                        LessonDetailData list_item = new LessonDetailData();
                        JSONObject json = jsonArrayTwo.getJSONObject(i2);
                        list_item.name = json.getString("name");
                        String member_status = json.getString("status");
                        list_item.status = member_status;
                        list_item.avatarId = json.getString("avatarid");
                        list_item.userId = json.getString("user_id");
                        // The string status is compared as text. For statuses 1, 0 and the literal
                        // text null, the first entry goes to itemsTwo and the other two go to
                        // itemsOne, and all three go to itemsThree, giving a count of 3.
                        if (!member_status.equals("0") && !member_status.equals("null")) {
                            // Entries are appended to the activity's lists, which are not cleared
                            // here.
                            task.itemsTwo.add(list_item);
                        } else {
                            task.itemsOne.add(list_item);
                        }
                        task.itemsThree.add(list_item);
                        unFinished++;
                    }
                    task.membersCountText.setText(String.valueOf(unFinished + " \u0646\u0641\u0631"));
                    AppDatabaseHelper helper = task.taskManager;
                    MultiViewAdapter adapter = new MultiViewAdapter();
                    Log.i("datads", "group.getName()");
                    // The adapter is filled by direct field writes before it is stored on the
                    // activity and attached to the RecyclerView.
                    adapter.extra = helper;
                    adapter.items = task.itemsThree;
                    adapter.activity = task.itemsThree;
                    adapter.host = task.itemsOne;
                    adapter.userHelper = task.itemsTwo;
                    adapter.value = task;
                    task.taskAdapter = adapter;
                    //Setting the recycleview
                    task.unfinishedMembersList.setAdapter(adapter);
                    task.unfinishedMembersList.setLayoutManager(new LinearLayoutManager(task));
                } catch (JSONException e2) {
                    // A failure partway through leaves the task fields already shown. The lists
                    // keep the members added before the failing entry, and no adapter is attached.
                    e2.printStackTrace();
                    FancyToast.makeStyledToast(task, "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u0632\u0634 \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 0, 3).show();
                }

                break;
            default:
                // Any non-zero kind only closes the dialog and shows a toast; the response is not
                // read.
                dialog.dismiss();
                FancyToast.makeStyledToast(task, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", 0, 3).show();
        }
    }
}
