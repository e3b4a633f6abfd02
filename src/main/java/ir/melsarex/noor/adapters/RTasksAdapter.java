/*
 * Lists the plan's tasks, each with a done checkbox and a button that opens the task's verse range
 * in ActivityHifzSafhe. Toggling a checkbox flips the task's local flag and posts the new state to
 * the server through Volley with a bearer token. It then tells the PlanPageMessageChange listener
 * whether every task in the list is now selected. A network error reverts the flag and redraws the
 * list. The go button shows a non-cancelable progress dialog, and an AsyncTask then loads page
 * numbers, verses and a verse map from ContentsDb, stores them in static fields of
 * ActivityHifzSafhe, closes the dialog and starts that activity.
 * setOnPlanPageMessageChangeListener must be called before any checkbox tap, because the tap
 * handler calls the listener without a null check.
 */
package ir.melsarex.noor.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.JsonIOException;

import app.network.ApiRequest;

import ir.melsarex.noor.ActivityHifzSafhe;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.PlanPageMessageChange;
import ir.melsarex.noor.classes.PlanTask;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RTasksAdapter extends RecyclerView.Adapter<RTasksAdapter.MyViewHolder> {


    private List<PlanTask> taskList = new ArrayList<PlanTask>();
    private Context context;
    String uid = "";

    ContentsDb cdb;
    UserDb db;
    SharedStorageUtils storage;
    AlertDialog dia;

    public RTasksAdapter(Context context, List<PlanTask> taskList, String uid, ContentsDb cdb,UserDb db,SharedStorageUtils storage) {
        // Clearing the empty starter list leaves the caller's data alone. The adapter then holds
        // and changes the caller's task list directly.
        this.taskList.clear();
        this.taskList = taskList;
        this.context = context;
        this.uid = uid;
        this.cdb = cdb;
        this.db = db;
        this.storage = storage;

    }

    private PlanPageMessageChange listener;

    public void setOnPlanPageMessageChangeListener(PlanPageMessageChange listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_one_task, parent, false);

        return new MyViewHolder(view2);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        TextView txtonvan = holder.txtJonvan;
        AppCompatImageView imgGo = holder.imgGo;
        CheckBox chbox = holder.chAye;

        chbox.setChecked(taskList.get(position).isSelected());

        // The tag keeps this binding's position, so a recycled checkbox toggles the task it
        // currently shows.
        chbox.setTag(position);

        chbox.setOnClickListener(view -> {
            Integer pos = (Integer) chbox.getTag();
            // The local flag flips first; a failed request flips it back.
            taskList.get(pos).setSelected(!taskList.get(pos).isSelected());
            // Sends 1 when the task is now selected and 0 otherwise. The request is asynchronous,
            // so the message chosen below reflects the local flags before the server answers.
            changeTaskState(taskList.get(pos).getId(), taskList.get(pos).isSelected() ? 1 : 0);

            // Stops at the first unselected task and sends the not-finished message. Only when
            // every task is selected, or when the list is empty, does it send the all-done
            // message.
            for (int i = 0; i < taskList.size(); i++) {
                if (!taskList.get(i).isSelected()) {
                    listener.onItemClick("برای ادامه برنامه ابتدا باید تکالیف ضروری مشخص شده انجام شوند.");
                    return;
                }
            }
            listener.onItemClick("تمامی تکالیف امروز انجام شده است. تکالیف جدید در روزهای بعدی فعال خواهد شد.");
        });

        imgGo.setOnClickListener(view -> {

            AlertDialog.Builder alert = new AlertDialog.Builder(context);

            View progressV = LayoutInflater.from(context).inflate(R.layout.customdownloaddialog, null);
            ProgressBar progBar = (ProgressBar) progressV.findViewById(R.id.progressBar);

            alert.setView(progressV).setCancelable(false);

            // The dialog is kept in the field dia so the background task can close it once the
            // data is loaded.
            dia = alert.create();
            // The task is given the start and end verse ids of the bind-time position.
            dia.show();

            (new GOTOHIFZSAFHEASYNC(taskList.get(position).getStartAyeId(), taskList.get(position).getEndAyeId())).execute();
        });
        txtonvan.setText(taskList.get(position).getTaskTitle());


    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    private void changeTaskState(int taskId, int state) {

        // Each state change shows its own progress dialog, which the success path and the error
        // path both dismiss.
        final ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();

        try {

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_ChangeTaskState, null,
                    response -> {
                        try {

                            // The reply must carry a boolean "error" and a string "resp". If
                            // either is missing, JSONException skips the toasts, but the dialog
                            // below is still dismissed.
                            boolean err = response.getBoolean("error");
                            response.getString("resp");

                            if (err) {
                                Toast.makeText(context, "error " + response.getString("resp"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, "تغییر وضعیت با موفقیت انجام شد" + response.getString("resp"), Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.dismiss();
                    },
                    error -> {
                        // Undoes the optimistic flip for the task with this id. For example,
                        // ticking a task sends state 1, and on error setSelected(1 == 0) clears it
                        // again; redrawing then resets its checkbox.
                        progressDialog.dismiss();
                        for (PlanTask task : taskList)
                            if (task.getId() == taskId) task.setSelected(state == 0);
                        notifyDataSetChanged();
                        Toast.makeText(context, "error " + error, Toast.LENGTH_LONG).show();
                    }) {


                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // The bearer token is read from storage each time the request builds its
                    // headers.
                    headers.put("Authorization", "Bearer " + storage.loadmb_qstoken());


                    return headers;
                }

                @Override
                public byte[] getBody() {
                    // All three values go in as strings, so the body looks like
                    // {"uid":"…","taskid":"7","taskState":"1"}. Key order follows the HashMap and
                    // is not fixed.
                    HashMap<String, String> mutableParams = new HashMap<String, String>();
                    mutableParams.put("uid", uid);
                    mutableParams.put("taskid", taskId + "");
                    mutableParams.put("taskState", state + "");

                    return new JSONObject(mutableParams).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    // Declares the JSON body so the server parses it as JSON rather than as form
                    // data.
                    return "application/json";
                }

            };


            // The app's one request queue.
            ApiRequest.getRequestQueue(context).add(stringRequest);


        } catch (JsonIOException ex) {
            ex.printStackTrace();
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtJonvan;
        CheckBox chAye;
        AppCompatImageView imgGo;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtJonvan = itemView.findViewById(R.id.txt_onvan);
            chAye = itemView.findViewById(R.id.checkBox);
            imgGo = itemView.findViewById(R.id.btnGo);
        }

    }

    /**
     * Loads the data for one verse range off the main thread and then opens ActivityHifzSafhe. The
     * two constructor values are the task's start and end verse ids, whatever the parameter names
     * say.
     */
    private final class GOTOHIFZSAFHEASYNC extends AsyncTask<Void, Integer, String> {

        int startid = 0, endid = 0;

        public GOTOHIFZSAFHEASYNC(int startpageid, int endpageid) {
            this.startid = startpageid;
            this.endid = endpageid;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {

            // Three lookups cover the same id range. The page numbers and the verse list are built
            // from the ids, the latter passed as strings. The map is built with the user database,
            // and it replaces the empty TreeMap created just before.
            ArrayList<Integer> bodyList = cdb.getPageNumberListByIds(startid, endid);
            ArrayList<Ayeclass> ayehlist = cdb.GetAyeListForQuiz(new String[]{"" + startid, "" + endid});
            Map<Integer, ArrayList<Ayeclass>> jabemap = new TreeMap<Integer, ArrayList<Ayeclass>>();
            jabemap = cdb.GetMapAyehGylphForPlan(db, startid, endid, cdb);

            Intent inx = new Intent(context, ActivityHifzSafhe.class);

            inx.putExtra("projectid", 0);
            inx.putExtra("jabeorlist", 1);
            // The data reaches the activity through static fields instead of intent extras, so
            // these assignments must happen before startActivity below.
            ActivityHifzSafhe.tempmap = jabemap;
            ActivityHifzSafhe.temppagelist = bodyList;
            ActivityHifzSafhe.listforhefzfromanother = ayehlist;

            dia.cancel();

            // No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the adapter has to be an
            // Activity for this start to work.
            context.startActivity(inx);

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
