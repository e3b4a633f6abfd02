/*
 * Routes a click on a list row to one of six actions chosen by type. It can toggle a verse's
 * enabled flag in either of two adapters, open an app screen or a link for a recitation entry, or
 * jump from a search result to a verse. It can also open a memorization project, or toggle a plan
 * task and sync the new state with the server. owner and payload are cast differently for each
 * type, so the pair given to the constructor must match the type.
 */
package app.adapters;

import app.core.KindWrapper;
import app.model.PlanTask;
import app.model.Project;
import app.model.Recitation;
import app.model.Verse;
import app.network.ApiRequest;
import app.quiz.adapters.QuizListAdapter;
import app.quiz.adapters.RecyclerAdapter;
import app.ui.adapters.MultiTypeAdapter;
import app.ui.adapters.MultiTypeAdapter2;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.melsarex.noor.common.utils.helpers.ResponseHandler;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quran.ActivitySearch;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own cases, and any other value takes the
     * task-toggle branch.
     */
    public final int type;
    public final RecyclerView.Adapter owner;
    public final Object payload;

    public ActionClickListener(RecyclerView.Adapter owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.owner;
                // The checkbox tag must hold the row's position as an Integer; that position
                // indexes the adapter's items, which must be an ArrayList holding a Verse there.
                int intValue = ((Integer) ((TaskViewHolder) this.payload).checkBox.getTag()).intValue();
                ArrayList arrayList = (ArrayList) multiTypeAdapter.items;
                ((Verse) arrayList.get(intValue)).enabled = !((Verse) arrayList.get(((Integer) ((TaskViewHolder) this.payload).checkBox.getTag()).intValue())).enabled;
                return;
            case 1:
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) this.owner;
                Recitation recitation = (Recitation) this.payload;
                // size is read as the link kind: 0 opens an app screen whose class name is url
                // appended to the package prefix, and 1 passes url to any app that can view it;
                // any other value, or an empty url, does nothing.
                int linkType = recitation.size;
                Context context = multiTypeAdapter2.context;
                if (linkType == 0 && !recitation.url.isEmpty()) {
                    // Opens an activity of the app by its class name
                    String className = "ir.melsarex.noor." + recitation.url;
                    try {
                        Intent intent = new Intent();
                        intent.setClass(context, Class.forName(className));
                        context.startActivity(intent);
                        return;
                    } catch (ClassNotFoundException unused) {
                        // An unknown class name is dropped without any feedback to the user.
                        return;
                    }
                } else if (recitation.size == 1 && !recitation.url.isEmpty()) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(recitation.url)));
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens the link.
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                RecyclerAdapter recyclerAdapter = (RecyclerAdapter) this.owner;
                // Same toggle as type 0, but for a RecyclerAdapter whose holder exposes
                // selectCheckBox.
                int selectedPosition = ((Integer) ((SelectableHolder) this.payload).selectCheckBox.getTag()).intValue();
                ArrayList selectableItems = recyclerAdapter.items;
                ((Verse) selectableItems.get(selectedPosition)).enabled = !((Verse) selectableItems.get(((Integer) ((SelectableHolder) this.payload).selectCheckBox.getTag()).intValue())).enabled;
                return;
            case 3:
                RecyclerAdapter searchAdapter = (RecyclerAdapter) this.owner;
                // The adapter's context must be the search activity, or this cast throws.
                ActivitySearch activitySearch = (ActivitySearch) searchAdapter.context;
                Intent pageIntent = new Intent(activitySearch, ActivityQuranPage.class);
                // Passes -1 as the project id and the tapped verse's id under ayetogo for
                // ActivityQuranPage to read.
                pageIntent.putExtra("projectid", -1);
                pageIntent.putExtra("quranpagetype", 0);
                pageIntent.putExtra("queryType", 0);
                pageIntent.putExtra("ayetogo", ((Verse) this.payload).id);
                activitySearch.startActivity(pageIntent);
                return;
            case 4:
                HifzListAdapter hifzListAdapter = (HifzListAdapter) this.owner;
                Project project = (Project) this.payload;
                // A project whose loadCount is 1 is first requested through imageLoader, and
                // HifzOpenAction receives the result; any other count opens the review page at
                // once.
                if (project.loadCount == 1) {
                    hifzListAdapter.imageLoader.requestProject(project.id, project.rank, new HifzOpenAction(hifzListAdapter, project, 0));
                    return;
                }
                Context hostContext = hifzListAdapter.hostActivity;
                // Opens the page in review-only mode for the whole project: justcanmoroor true,
                // fetchwhere moroorall, page type 2.
                Intent moroorIntent = new Intent(hostContext, ActivityQuranPage.class);
                moroorIntent.putExtra("projectid", project.id);
                moroorIntent.putExtra("justcanmoroor", true);
                moroorIntent.putExtra("fetchwhere", "moroorall");
                moroorIntent.putExtra("quranpagetype", 2);
                hostContext.startActivity(moroorIntent);
                return;
            default:
                QuizListAdapter quizListAdapter = (QuizListAdapter) this.owner;
                int taskPosition = ((Integer) ((CheckableViewHolder) this.payload).checkBox.getTag()).intValue();
                // The done flag is flipped locally before the request, so the state sent is the
                // new one: true is sent as "1" and false as "0". A failed request flips it back.
                ArrayList tasks = quizListAdapter.items;
                ((PlanTask) tasks.get(taskPosition)).done = !((PlanTask) tasks.get(((Integer) ((CheckableViewHolder) this.payload).checkBox.getTag()).intValue())).done;
                int taskState = ((PlanTask) tasks.get(((Integer) ((CheckableViewHolder) this.payload).checkBox.getTag()).intValue())).done ? 1 : 0;
                // The id and state are read after the flip, so a task that was not done yields
                // taskState 1.
                int taskId = ((PlanTask) tasks.get(((Integer) ((CheckableViewHolder) this.payload).checkBox.getTag()).intValue())).id;
                ActivityOnePlan activityOnePlan = (ActivityOnePlan) quizListAdapter.owner;
                ProgressDialog progressDialog = new ProgressDialog(activityOnePlan);
                progressDialog.setMessage("درحال ارسال اطلاعات ...");
                // The dialog is shown first. The response handler and the error listener both
                // receive it, and the catch dismisses it when the JSON cannot be built.
                progressDialog.show();
                JSONObject jSONObject = new JSONObject();
                // The error lambda captures taskPosition and taskState, so it restores the item it
                // toggled even if the holder's tag changes later. ResponseHandler with code 2 gets
                // the adapter and the dialog.
                try {
                    jSONObject.put("uid", quizListAdapter.groupId);
                    jSONObject.put("taskid", String.valueOf(taskId));
                    jSONObject.put("taskState", String.valueOf(taskState));
                    ((ApiRequest) quizListAdapter.dateFormat).sendRequest(true, "https://quran-app.example/api/v9/tryto_changeTaskState.php", 1, jSONObject, new ResponseHandler(2, quizListAdapter, progressDialog), (com.android.volley.Response.ErrorListener) error -> {
                        // Example: a task toggled to done sends 1; on error, taskState == 0 is
                        // false, so done returns to false and the row is redrawn.
                        progressDialog.dismiss();
                        ((PlanTask) tasks.get(taskPosition)).done = taskState == 0;
                        quizListAdapter.notifyItemChanged(taskPosition);
                    }, true);
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(activityOnePlan, "خطا در ایجاد درخواست", Toast.LENGTH_LONG).show();
                }
                // Runs as soon as the request is queued, so it judges the list with the local
                // flip, not the server's answer. An empty or fully done list falls through to the
                // all-done notice.
                for (int i = 0; i < tasks.size(); i++) {
                    // The first unfinished task shows the pending notice. The notice view is
                    // reached through jalaliCalendar, which must be a KindWrapper whose payload is
                    // the ActivityOnePlan.
                    if (!((PlanTask) tasks.get(i)).done) {
                        ((ActivityOnePlan) ((KindWrapper) quizListAdapter.jalaliCalendar).payload).taskNotifText.setText("برای ادامه برنامه ابتدا باید تکالیف ضروری مشخص شده انجام شوند.");
                        return;
                    }
                }
                ((ActivityOnePlan) ((KindWrapper) quizListAdapter.jalaliCalendar).payload).taskNotifText.setText("تمامی تکالیف امروز انجام شده است. تکالیف جدید در روزهای بعدی فعال خواهد شد.");
                return;
        }
    }
}
