/*
 * Lets a user create a task for a group. The screen loads the group's members, lets some of them
 * be picked, checks the title, description and selection, and then sends requests to the server.
 * Intent extras give the group id and an in-lesson flag; when the flag is set, the member picker
 * is hidden and every loaded member is selected. ShowPersonsInEd installs the member list into the
 * adapter whose selection onClick reads. addTask reads the title and description fields, and only
 * onClick assigns those, so onClick has to run first.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.ResponseHandler;
import app.callbacks.TaskResponseHandler;
import app.callbacks.TaskToggleListener;

import app.ui.adapters.SelectableListAdapter;

import api.ApiUrls;

import app.network.ApiRequest;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;

public class ActivityAddTask extends BaseActivity implements View.OnClickListener {
    public RecyclerView userList;
    /**
     * Full date-time pattern; Locale.ENGLISH keeps the digits Latin whatever the device locale is.
     */
    SimpleDateFormat standardDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Pads whole numbers to at least two digits using US symbols, so 7 formats as "07" and 12
     * stays "12".
     */
    DecimalFormat formatter = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
    public TextInputEditText titleEdit, descriptionEdit;
    public Button addTaskButton;
    public PrefsManager sessionHelper;
    /**
     * title and description are assigned in onClick and read later by addTask; until onClick runs
     * they are null.
     */
    public String groupId, title, description;
    public TextView startDateView;
    public TextView startTimeView;
    public TextView finishDateView;
    public TextView finishTimeView;
    public TextView startDateErrorView;
    public TextView finishDateErrorView;
    public TextView startDateErrorView2;
    public TextView selectAllCaption,addUsersCaption;
    public CheckBox selectAllCheckBox;
    public SelectableListAdapter userAdapter;
    /**
     * Comes from the in_lesson intent extra and defaults to false; when true, the member picker is
     * hidden and ShowPersonsInEd selects every member.
     */
    public boolean inLesson=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        // Pads the root view by the system bar insets so content does not sit under the status or
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        sessionHelper = new PrefsManager(getApplicationContext(), 1);
        groupId = getIntent().getStringExtra("group_id");
        getIntent().getStringExtra("user_id");
        inLesson = getIntent().getBooleanExtra("in_lesson",false);

        addUsersCaption = findViewById(R.id.txt_acAddTask_capAddUsers);
        ConstraintLayout addUsers = findViewById(R.id.cons_acAddTask_addUsers);


        // Hides both the picker container and its caption, so the user cannot change the selection
        // by hand in lesson mode.
        if(inLesson)
        {
            addUsers.setVisibility(View.GONE);
            addUsersCaption.setVisibility(View.GONE);
        }

        descriptionEdit = findViewById(R.id.edt_acAddTask_DescTxt);
        titleEdit = findViewById(R.id.edt_acAddTask_NameTxt);
        addTaskButton = findViewById(R.id.btn_acAddTask_addTask);
        userList = findViewById(R.id.rv_acAddTask_userList);
        addTaskButton.setOnClickListener(this);
        startDateView = findViewById(R.id.txt_acAddTask_startDate);
        startTimeView = findViewById(R.id.txt_acAddTask_startTime);
        finishDateView = findViewById(R.id.txt_acAddTask_finishDate);
        finishTimeView = findViewById(R.id.txt_acAddTask_finishTime);
        finishDateErrorView = findViewById(R.id.txt_acAddTask_finishDateErr);
        startDateErrorView = findViewById(R.id.txt_acAddTask_startDateErr);
        startDateErrorView2 = findViewById(R.id.txt_acAddTask_startDateErr2);
        selectAllCheckBox = findViewById(R.id.checkBox_acdetailGroup_selectAllUser);
        selectAllCaption = findViewById(R.id.checkBox_acdetailGroup_captionSelectAllUser);
        ResourcesCompat.getFont(ActivityAddTask.this, R.font.vazir_bold_fd);

        selectAllCheckBox.setOnCheckedChangeListener(new TaskToggleListener(ActivityAddTask.this));
    }


    /**
     * Posts the group id to the group-users endpoint while a progress dialog is showing. The same
     * dialog goes to two handlers that differ only in their mode number, 0 and 1, and they are
     * passed to send in that order.
     */
    void getEdData() {

        ProgressDialog progressDialog = new ProgressDialog(ActivityAddTask.this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();
        TaskResponseHandler responseHandler2 = new TaskResponseHandler(ActivityAddTask.this, progressDialog, 0);
        TaskResponseHandler errorHandler = new TaskResponseHandler(ActivityAddTask.this, progressDialog, 1);

        JSONObject object = null;

        try {
            object = new JSONObject();

            object.put("group_id", groupId);

            new ApiRequest(ActivityAddTask.this).send(true, ApiUrls.GROUP_USERS, 1, object, responseHandler2, errorHandler, true);

        } catch (JSONException e) {
            // If put throws, send is skipped and the dialog shown above is never handed to a
            // handler.
            e.printStackTrace();
        }

    }


    /**
     * Posts the task to the add-task endpoint: author id from the stored session user, group id,
     * the title and description fields, and the selected member list. date1 and date2 are only
     * written to the log and are not placed in the body.
     */
    public final void addTask(String date1, String date2, ArrayList ed_id) {

        ProgressDialog progressDialog = new ProgressDialog(ActivityAddTask.this);
        progressDialog.setMessage("درحال ارسال اطلاعات...");
        progressDialog.show();

        TaskResponseHandler responseHandler2 = new TaskResponseHandler(ActivityAddTask.this, progressDialog, 3);
        TaskResponseHandler errorHandler = new TaskResponseHandler(ActivityAddTask.this, progressDialog, 4);

        JSONObject object = null;

        try {
            object = new JSONObject();

            object.put("author_id", sessionHelper.getUser().getId());
            object.put("group_id", groupId);
            object.put("title_task", title);
            object.put("desc_task", description);
            Log.i("huog", String.valueOf(date1));
            Log.i("huog", String.valueOf(date2));
            object.put("user_selected", ed_id);
            Log.i("ABaba", String.valueOf(object));

            new ApiRequest(ActivityAddTask.this).send(true, ApiUrls.ADD_TASK, 1, object, responseHandler2, errorHandler, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh adapter with an empty selection, so any earlier adapter and its picks are
     * replaced. In lesson mode every item is selected at once, so the hidden picker still gives
     * onClick a non-empty selection.
     */
    public final void ShowPersonsInEd(ArrayList list) {
        SelectableListAdapter aDapter = new SelectableListAdapter(0);
        aDapter.selectedItems = new ArrayList();
        aDapter.items = list;
        Log.i("huknhjuik", String.valueOf(aDapter.selectedItems));

        userAdapter = aDapter;
        userList.setAdapter(userAdapter);
        userList.setLayoutManager(new LinearLayoutManager(this));
        if(inLesson)
        {
            userAdapter.selectAll(true);
        }
    }

    @Override
    public void onClick(View v) {
        // All three checks run and each failing one shows its own toast, so an empty title and an
        // empty description show two toasts together. The check request is sent only when all
        // three pass. userAdapter must already exist, which means ShowPersonsInEd has to have run.
        if (v.getId() == addTaskButton.getId()) {
            // This is the adapter's own selection list, not a copy, so later changes in the
            // adapter show up in what ResponseHandler holds.
            ArrayList selected = userAdapter.selectedItems;
            title = String.valueOf(titleEdit.getText()).trim();
            description = String.valueOf(descriptionEdit.getText()).trim();

            boolean input = false;
            if (selected.isEmpty()) {
                FancyToast.makeStyledToast(ActivityAddTask.this, "باید حداقل یک نفر را انتخاب کنید", 1, 3).show();
                input = false;
            } else {
                input = true;

            }

            boolean input2 = false;
            if (title.isEmpty()) {
                FancyToast.makeStyledToast(ActivityAddTask.this, "عنوان وظیفه خالی است", 1, 3).show();
                input2 = false;
            } else {
                input2 = true;

            }
            boolean input3 = false;
            if (description.isEmpty()) {
                FancyToast.makeStyledToast(ActivityAddTask.this, "توضیحات وظیفه خالی است", 1, 3).show();
                input3 = false;
            } else {
                input3 = true;

            }

            // Joins the date label text and the time label text with one space; the labels'
            // contents are used as they are, with no check.
            String finish_date = finishDateView.getText() + " " + finishTimeView.getText();
            String start_date = startDateView.getText() + " " + startTimeView.getText();


            Log.i("dateString1", String.valueOf(true));

            if (input2 && input3 && input) {
                ProgressDialog progressDialog = new ProgressDialog(ActivityAddTask.this);
                progressDialog.setMessage("درحال ارسال اطلاعات...");
                progressDialog.show();

                ResponseHandler responseHandler2 = new ResponseHandler(ActivityAddTask.this, progressDialog, start_date, finish_date, selected);
                TaskResponseHandler errorHandler = new TaskResponseHandler(ActivityAddTask.this, progressDialog, 2);

                // The check request has no body; the start and finish strings and the selection go
                // to ResponseHandler, not to the server in this call.
                new ApiRequest(ActivityAddTask.this).send(true, ApiUrls.CHECK_TASK, 1, null, responseHandler2, errorHandler, true);
            }
        }
    }

    @Override
    public final void onResume() {
        // Reloads members on every resume, including the first one after onCreate.
        getEdData();
        super.onResume();
    }
}
