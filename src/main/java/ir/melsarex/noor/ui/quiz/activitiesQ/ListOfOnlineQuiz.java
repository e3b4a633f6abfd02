/*
 * Fetches the list of online quizzes from a server address passed in the starting intent and shows
 * a progress dialog while the request runs. onCreate binds the views, opens three databases, reads
 * the "url", "group_id" and "user_post" extras, then calls requestQuizData. onResume repeats the
 * extra reads and the request, so a first start sends two requests. The reply goes to a
 * ResponseCallback built with this activity, the dialog and the url, so the code that fills the
 * list is outside this class.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.ui.toast.FancyToast;

import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.ResponseCallback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ListOfOnlineQuiz extends BaseActivity {
    public RecyclerView recyclerView;
    public Adapter quizService;
    public TextView titleView;
    public PrefsManager sessionHelper;

    public ArrayList items = new ArrayList();
    public LinearLayout emptyLayout;
    public String groupId;
    public String userPost;
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so the server always
     * gets the same pattern, such as four year digits, a dash, then two month digits.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final int DEFAULT_ID = 0;
    public String url = "";

    /**
     * Builds a JSON body with the user id, the current time and groupId, and posts it to the given
     * address. Both listeners get the same dialog, so either the success path or the error path
     * can close it.
     */
    public final void requestQuizData(String string, String userId) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        try {
            JSONObject requestData = new JSONObject();

            // The current device time is sent as "thisdate" in the pattern of dateFormat.
            Date currentDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            String formattedDate = dateFormat.format(calendar.getTime());

            // Prefixing "" makes the id a JSON string, and a null id becomes the text "null".
            requestData.put("uid", "" + userId);
            requestData.put("thisdate", formattedDate);
            requestData.put("group_id", groupId);
            Log.i("dddda", "group_id:" + groupId);

            // The url is passed on with the activity and dialog, so the response handler knows
            // which endpoint answered.
            ResponseCallback responseCallbackListener = new ResponseCallback(6, ListOfOnlineQuiz.this, progressDialog, string);
            DismissDialogListener errorListener = new DismissDialogListener(progressDialog, 16);
            new ApiRequest(ListOfOnlineQuiz.this).sendRequest(true, string, 1, requestData, responseCallbackListener, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_online_quiz);
        this.recyclerView = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.txt_onvan);
        emptyLayout = findViewById(R.id.lay_empty);
        sessionHelper = new PrefsManager(getApplicationContext(),1);
        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();
        HifzHelpers.init(this);
        TranslationDatabase.instance.openWritableDatabase();
        HifzHelpers.init(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        url = getIntent().getStringExtra("url");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // No adapter is set on the list here, so it stays empty until the response handler
        // supplies one.
        this.quizService = null;
        // A missing extra falls back to "0", so "group_id" is never absent from the request body.
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
        } else {
            groupId = "0";
        }

        userPost = getIntent().getStringExtra("user_post");
        // The user id is read from the saved profile at the moment the request is sent.
        requestQuizData(url, sessionHelper.getUserProfile().getUserId());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On resume the extras are read again but url is not, so the address kept from onCreate is
        // reused.
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
        } else {
            groupId = "0";
        }

        userPost = getIntent().getStringExtra("user_post");

        requestQuizData(url, sessionHelper.getUserProfile().getUserId());
    }

}
