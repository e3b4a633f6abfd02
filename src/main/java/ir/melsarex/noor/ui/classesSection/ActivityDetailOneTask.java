/*
 * Shows the details of one task fetched from the server by its task_id. onCreate enables
 * edge-to-edge and binds the views. It reads the shared AppDatabaseHelper instance after
 * HifzHelpers.init and opens its database. It hides the date rows for lesson tasks and sets up a
 * status filter spinner. Last, it shows a progress dialog and posts the task id to
 * ApiUrls.taskDetailUrl. The request results go to two TaskLoadCallback instances with codes 0 and
 * 1. Those callbacks and the spinner's SelectionListener each receive this activity, so its public
 * fields are the state they can reach.
 */
package ir.melsarex.noor.ui.classesSection;

import app.listeners.SelectionListener;

import androidx.core.view.ViewCompat;
import viewutils.ErrorListener;

import app.callbacks.TaskLoadCallback;

import app.ui.adapters.MultiViewAdapter;

import app.network.ApiRequest;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import androidx.activity.EdgeToEdge;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityDetailOneTask extends BaseActivity {

    public AppDatabaseHelper taskManager;
    public String taskId;
    public TextView membersCountText, titleText, descriptionText, startDateText, expireDateText, submittedText;
    public RecyclerView unfinishedMembersList;
    public Spinner statusSpinner;
    /**
     * These three lists are final and are never reassigned, so any code holding the activity
     * always sees the same list objects.
     */
    public final ArrayList itemsOne = new ArrayList<>();
    public final ArrayList itemsTwo = new ArrayList<>();
    public final ArrayList itemsThree = new ArrayList<>();
    public MultiViewAdapter taskAdapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detail_one_task);
        View mainView = findViewById(R.id.main);
        ErrorListener insetsListener = new ErrorListener(9);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);

        String dbDirectory = AppDatabaseHelper.dbDirectory;
        HifzHelpers.init(this);

        // taskManager is the static shared instance, not a new helper, and its database is opened
        // before any other use here.
        taskManager = AppDatabaseHelper.instance;
        taskManager.ensureDatabaseOpen();

        unfinishedMembersList = findViewById(R.id.rv_acDetailOneTask_noFinish);
        membersCountText = findViewById(R.id.txt_acDetialOneTask_countMembersTask);
        titleText = findViewById(R.id.txt_acDetialOneTask_titleTask);
        descriptionText = findViewById(R.id.txt_acDetialOneTask_descTask);
        startDateText = findViewById(R.id.txt_acDetialOneTask_startDateTask);
        expireDateText = findViewById(R.id.txt_acDetialOneTask_expireDateTask);
        submittedText = findViewById(R.id.txt_acDetialOneTask_isSubmitedTask);

        // If the extra is missing, taskId is null, and org.json's put with a null value removes
        // the key, so the request body is then empty.
        taskId = getIntent().getStringExtra("task_id");
        boolean taskLesson = getIntent().getBooleanExtra("is_task_lesson", false);
        // This is false by default. Only an explicit true hides both the start date row and the
        // expiry date row.
        if (taskLesson) {
            ConstraintLayout consStartDate = findViewById(R.id.cons_acDetailOneTask_Date);
            ConstraintLayout consExpireDate = findViewById(R.id.cons_acDetailOneTask_exDate);

            consExpireDate.setVisibility(View.GONE);
            consStartDate.setVisibility(View.GONE);
        }

        getApplicationContext();
        statusSpinner = findViewById(R.id.spinner_acDetailOneTask_statusTask);
        // Positions 0, 1 and 2 are all, done and not done. SelectionListener gets code 3 and this
        // activity.
        ArrayList<String> statusFilterItems = new ArrayList<>();
        statusFilterItems.add("همه");
        statusFilterItems.add("انجام داده");
        statusFilterItems.add("انجام نداده");
        ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, statusFilterItems);
        adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(adapterStatus);
        statusSpinner.setOnItemSelectedListener(new SelectionListener(3, this));

        String taskId2 = taskId;
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();

        // Both callbacks share the dialog shown above, so whichever one the request invokes has
        // access to dismiss it.
        TaskLoadCallback responseListener = new TaskLoadCallback(this, progressDialog, 0);
        TaskLoadCallback errorListener3 = new TaskLoadCallback(this, progressDialog, 1);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("task_id", taskId2);
            ApiRequest apiRequest = new ApiRequest(this);
            apiRequest.sendRequest(true, ApiUrls.taskDetailUrl, 1, jsonObject, responseListener, errorListener3, true);

        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

}
