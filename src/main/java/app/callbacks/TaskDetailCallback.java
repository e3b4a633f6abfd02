/*
 * Loads the task list of ActivityDetailTask from a server reply and, while the activity's loading
 * flag is set, scrolls to a requested task. Kind 0 dismisses the dialog, refills the activity's
 * own tasks list from data, records the last element's start time in limitTime and passes the list
 * to appendTasks; any other kind is a request failure. The loading flag ties the steps together:
 * it is passed to appendTasks, gates the scroll search, and is cleared when that search starts,
 * and on no_data it decides whether the empty state is shown.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.groups.LessonDetailData;
import app.network.callbacks.MultiViewAdapter;
import app.ui.toast.FancyToast;
import com.android.volley.VolleyError;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class TaskDetailCallback implements ResponseCallback {

    /**
     * 0 expects a JSONObject reply, any other value a VolleyError.
     */
    public  final int kind;
    public final ActivityDetailTask activity;
    public final ProgressDialog dialog;

    public TaskDetailCallback(ActivityDetailTask task, ProgressDialog dialog, int i) {
        this.kind = i;
        this.activity = task;
        this.dialog = dialog;
    }


    @Override    public  final void onResponse(Object result) {
        ProgressDialog dialog = this.dialog;
        ActivityDetailTask task = this.activity;
        switch (this.kind) {
            case 0:
                JSONObject response=(JSONObject)result;
                dialog.dismiss();
                try {
                String resp = response.getString("resp");

                    // TaskList is the same list object as task.tasks, so clearing one and adding
                    // to the other change a single list.
                    ArrayList<LessonDetailData> TaskList =task.tasks;

                    if ("ok".equals(resp)) {
                        JSONArray dataArray = response.getJSONArray("data");

                        // Clearing before the loop makes each ok reply replace the list instead of
                        // growing it.
                        task.tasks.clear();

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject json_data = dataArray.getJSONObject(i);
                            Log.i("ssaqas", String.valueOf(json_data));
                            LessonDetailData TaskItem = new LessonDetailData();

                            // start_date and start_time_miladi are both required: getString throws
                            // for a missing key, sending the whole reply to the processing-error
                            // toast.
                            String  start_date = json_data.getString("start_date");

                            String start_time = json_data.getString("start_time_miladi");

                            String task_id = json_data.getString("task_id");

                            String task_title = json_data.getString("task_title");

                            String expire= json_data.getString("expire_date");
                            String group_id= json_data.getString("group_id");



                                TaskItem.taskId=task_id;
                                TaskItem.taskTitle=task_title;

                                TaskItem.expireDate=expire;
                                TaskItem.groupId=group_id;

                            // getInt needs a number or numeric string for status; anything else
                            // throws JSONException.
                            TaskItem.number=json_data.getInt("status");


                            // Only the last element sets limitTime; for three elements that is
                            // index 2, and an empty data array leaves limitTime unchanged.
                            if (i==dataArray.length()-1){
                                task.limitTime=start_time;
                            }



                            TaskList.add(TaskItem);

                        }
                        task.appendTasks(TaskList,task.loading);
                        Log.i("gfdhcn","aaa");
                        task.taskRecyclerView.setVisibility(View.VISIBLE);
                        task.emptyTextView.setVisibility(View.GONE);
                        if (task.loading){
                            // Clearing loading before the search means a later ok reply skips the
                            // scroll unless loading is set again.
                            task.loading=false;

                            MultiViewAdapter multiViewAdapter= task.taskAdapter;
                            if (multiViewAdapter!=null) {

                                // scroll to the task whose id was requested
                                String id = task.unusedText;
                                // Linear search of the adapter items for the first taskId equal to
                                // unusedText, where Objects.equals lets a null id match only a
                                // null taskId; with ids a, b, c and a target of b the index is 1,
                                // and the recycler scrolls to position 1.
                                int itemIndex = -1;
                                for (int i = 0; i < ((ArrayList) multiViewAdapter.items).size(); i++) {
                                    if (Objects.equals(((LessonDetailData) ((ArrayList) multiViewAdapter.items).get(i)).taskId, id)) {
                                        itemIndex = i;

                                        break;
                                    }
                                }
                                // -1 means no match, and the list keeps its current position.
                                if (itemIndex != -1) {
                                    Log.i("Position", "Item Contenta: " + itemIndex);
                                    task.taskRecyclerView.scrollToPosition(itemIndex);
                                }

                            }

                        }
                        }else if ("no_data".equals(resp)){
                        // no_data changes the screen only when loading is false; the list is not
                        // cleared on this path, so appendTasks receives whatever task.tasks
                        // already holds.
                        if (!task.loading) {
                            task.appendTasks(TaskList, task.loading);
                            task.emptyTextView.setVisibility(View.VISIBLE);
                            task.taskRecyclerView.setVisibility(View.GONE);
                        }

                    }else {
                        // Any other resp value only shows a retry toast and leaves the list and
                        // views unchanged.
                        FancyToast.makeStyledToast(  task,"مشکلی پیش آمده!لطفا مجددا تلاش کنید",
                                1,3).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(  task,"خطا در پردازش اطلاعات",
                            0,3).show();
                }
                return;
            default:
                VolleyError response2=(VolleyError)result;
                // Failures also dismiss the dialog before the connection toast.
                dialog.dismiss();
                FancyToast.makeStyledToast(  task,"خطا در اتصال به اینترنت",
                        0,3).show();

                return;
        }
    }
}
