/*
 * Runs when a confirm dialog button is tapped and acts by mode: mode 0 toggles a season's status
 * through SeasonsAdapter.updateStatus, and any other mode handles a task shown by a
 * MultiViewAdapter. The target adapter is cast to the type each mode expects, so the caller must
 * pair mode and adapter to match.
 */
package app.ui.adapters;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.toast.FancyToast;

import android.content.DialogInterface;

import app.callbacks.TaggedCallback;
import app.network.ApiRequest;
import app.network.callbacks.MultiViewAdapter;

import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskStatusDialogListener implements DialogInterface.OnClickListener {
    public final RecyclerView.Adapter target;
    /**
     * Holds the status passed in; 1 means the item is currently active.
     */
    public final int deactivate;
    public final int taskId;
    public final int mode;

    public TaskStatusDialogListener(RecyclerView.Adapter target, int status, int taskId, int mode) {

        this.mode = mode;
        this.target = target;
        this.deactivate = status;
        this.taskId = taskId;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:

                SeasonsAdapter adapter = (SeasonsAdapter) target;

                if (deactivate == 1) {
                    // Status 1 sends -1 and any other value sends 1; classId must parse as an
                    // integer, or parseInt throws NumberFormatException.
                    SeasonsAdapter.updateStatus(adapter, -1, taskId, Integer.parseInt(adapter.classId));
                } else {
                    SeasonsAdapter.updateStatus(adapter, 1, taskId, Integer.parseInt(adapter.classId));
                }

                break;

            default:

                MultiViewAdapter adapter2 = (MultiViewAdapter) target;

                // For tasks, only status 1 sends a request, which sets the task's status to "0";
                // any other status gets a styled toast and no request.
                if(deactivate == 1) {

                    DeleteResponseCallback responseCallback = new DeleteResponseCallback(taskId, 3, adapter2);

                    TaggedCallback errorCallback = new TaggedCallback(9, adapter2);

                    JSONObject obj = new JSONObject();

                    try {
                        obj.put("task_id", String.valueOf(taskId));
                        obj.put("status", "0");

                        // The adapter's host must be an ActivityDetailTask, or this cast throws
                        // ClassCastException.
                        new ApiRequest((ActivityDetailTask) adapter2.host).send(
                                true, "https://quran-app.example/api/v8/edit_submited_task.php", 1, obj,
                                responseCallback, errorCallback, true);

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                } else {

                    FancyToast.makeStyledToast(
                            (ActivityDetailTask) adapter2.host, "این تکلیف قبلا غیرفعال شده است", 0, 3).show();

                }

                break;

        }
    }
}
