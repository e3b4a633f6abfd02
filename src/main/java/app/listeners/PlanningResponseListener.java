/*
 * Handles a server reply delivered to the planning screen, choosing its behaviour by the mode
 * fixed at construction. In mode 0 the reply is a JSON object whose "error" flag and "resp" text
 * decide the outcome. On success, "resp" is itself JSON text that is parsed into a Plan with a
 * DayPlan of PlanTask entries. That plan is published through ActivityOnePlan.sharedPlan, and the
 * planning screen is replaced by ActivityOnePlan. Every other mode treats the argument as a
 * network error and only shows a styled error toast.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.DayPlan;
import app.model.Plan;
import app.model.PlanTask;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.hifz.ActivityPlaning;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlanningResponseListener implements ResponseCallback {
    public final int mode;
    public final ActivityPlaning activity;

    public PlanningResponseListener(ActivityPlaning activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        ActivityPlaning activity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 requires a JSONObject. This cast sits outside the try, so any other type
                // throws ClassCastException, which the JSONException handler below never sees.
                JSONObject response = (JSONObject) obj;
                try {
                    // Both keys are read before branching, so a reply missing either one goes
                    // straight to the parse-error toast.
                    boolean isError = response.getBoolean("error");
                    String resp = response.getString("resp");
                    if (!isError) {
                        // resp carries a nested JSON document as a string, so it is parsed a
                        // second time here; malformed text throws JSONException.
                        JSONObject planJson = new JSONObject(resp);
                        DayPlan dayPlan = new DayPlan();
                        Plan plan = new Plan();
                        plan.id = planJson.getInt("id");
                        dayPlan.dayNumber = planJson.getInt("dayNumber");
                        plan.description = planJson.getString("description");
                        plan.title = planJson.getString("title");
                        plan.startDate = planJson.getString("startDate");
                        plan.workingDays = planJson.getString("workingDays");
                        plan.allDays = planJson.getInt("allDays");
                        plan.startSectionAyeId = planJson.getInt("startSectionAyeId");
                        planJson.getInt("startSectionWordNumber");
                        plan.endSectionAyeId = planJson.getInt("endSectionAyeId");
                        planJson.getInt("endSectionWordNumber");
                        plan.hefzState = planJson.getInt("HefzState");
                        plan.lastAyeOfSectionForRead = planJson.getInt("lastAyeOfSectionForRead");
                        String message = planJson.getString("message");
                        plan.progressPercentage = planJson.getDouble("progressPercentage");
                        String tasksJson = planJson.getString("tasks");
                        // The task list is read as text and parsed into a JSONArray. An empty
                        // array leaves the DayPlan with an empty list rather than null.
                        JSONArray jsonArray = new JSONArray(tasksJson);
                        ArrayList<PlanTask> taskList = new ArrayList<>();
                        // Every task must carry each key read below. One missing or mistyped field
                        // aborts the whole plan and shows the parse-error toast.
                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject item = jsonArray.getJSONObject(idx);
                            int id = item.getInt("id");
                            int sstat = item.getInt("taskType");
                            String title = item.getString("title");
                            String desc = item.getString("description");
                            int status = item.getInt("status");
                            int startid = item.getInt("startayeid");
                            int endid = item.getInt("endayeid");
                            int startw = item.getInt("startwordnumber");
                            int endw = item.getInt("endwordnumber");
                            String duedate = item.getString("dueDate");
                            String completeddate = item.getString("completedDate");
                            PlanTask planTask1 = new PlanTask(id, title, status, startid, endid);

                            // Tasks are appended in array order, so the server's ordering is kept.
                            taskList.add(planTask1);
                        }
                        dayPlan.tasks = taskList;
                        // plan.dayPlan holds the DayPlan wrapper, which carries both the day number
                        // and the task list.
                        plan.dayPlan = dayPlan;
                        Intent intent = new Intent(activity, ActivityOnePlan.class);

                        // Store plan in static variable
                        ActivityOnePlan.sharedPlan = plan;
                        // sharedPlan is assigned just above, before the launch, so the new screen
                        // finds the plan already in place. finish() then removes the planning
                        // screen from the back stack.
                        activity.startActivity(intent);
                        activity.finish();

                    } else if (resp.equals("nop")) {
                        // An error reply whose resp is exactly "nop" shows a generic toast and
                        // opens a fresh planning screen on top of this one.
                        Toast.makeText(activity.getApplicationContext(), "خطایی پیش آمد", Toast.LENGTH_LONG).show();
                        activity.startActivity(new Intent(activity, ActivityPlaning.class));
                    } else {
                        // Any other error reply shows the server's resp text after a fixed error
                        // prefix.
                        Toast.makeText(activity.getApplicationContext(), "خطا: " + response.getString("resp"), Toast.LENGTH_LONG).show();
                    }
                    return;
                } catch (JSONException e) {
                    // Reached when a required key is missing or has the wrong type, or when the
                    // nested resp or tasks text is not valid JSON.
                    app.ui.toast.FancyToast.makeStyledToast(activity, "خطا در پردازش پاسخ سرور", Toast.LENGTH_LONG, 3)
                            .show();
                    return;
                }
            default:
                // Non-zero modes expect a VolleyError, and any other type throws ClassCastException
                // before the message appears.
                com.android.volley.VolleyError error = (com.android.volley.VolleyError) obj;
                // The toast text is fixed whatever caused the network error.
                app.ui.toast.FancyToast.makeStyledToast(activity, "خطا در ارتباط با سرور", Toast.LENGTH_LONG, 3)
                        .show();
                return;
        }
    }
}
