/*
 * Shows one user's results for an online quiz and, for a group, also requests the group results.
 * Quiz details come from the static defaultQuiz, which all instances share, so what it holds when
 * onCreate runs decides both the request body and which score views appear. A profile type of 6 or
 * more shows the check, grade and see-all buttons, and a nonzero "groupId" extra hides them again
 * and posts user and group ids to ApiUrls.groupResultsUrl. requestResultDetails then posts the
 * quiz fields to ApiUrls.resultsUrl, and ResultsResponseHandler handles the reply. Each button
 * gets a ResultsClickHandler whose integer selects the action.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.ui.toast.FancyToast;

import app.network.ApiRequest;
import app.network.callbacks.ActionClickListener;
import app.network.callbacks.DismissDialogListener;
import app.quiz.adapters.ResultListAdapter;
import app.quiz.listeners.QuizResultsListener;
import app.quiz.listeners.ResultsClickHandler;
import app.quiz.listeners.ResultsResponseHandler;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ListOfOnlineQuizResults extends BaseActivity {
    public RecyclerView recyclerView;
    public ImageView levelImage;
    public CardView footerCard;
    public PrefsManager sessionHelper;
    public ArrayList items = new ArrayList();
    public boolean isAdminGroup;
    public int groupId;


    /**
     * Static, so a value set on it stays for later screens until it is replaced.
     */
    public static QuizDetails defaultQuiz = new QuizDetails();
    public QuizDetails quiz = new QuizDetails();

    public String userId;

    public boolean dataLoaded = false;

    public TextView trueCountView;
    public TextView rankView;
    public TextView remainTimeView;

    public ArrayList list = new ArrayList();

    public int playerLevel;

    public ResultListAdapter resultsAdapter;

    public int indexCounter = 0;
    public int selectedIndex = -1;

    /**
     * Every value is turned into a string with "" +, so a quiz with scoring sends "true" under
     * "hasscore" and level 3 sends "3" under "sath". playerLevel and quiz must be set before the
     * call, because they are read here and not from the response.
     */
    public final void requestResultDetails() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        try {
            JSONObject requestData = new JSONObject();
            requestData.put("qid", "" + quiz.getQuizId());
            requestData.put("uid", userId);
            requestData.put("sath", "" + playerLevel);
            requestData.put("ispublic", "" + quiz.getIsPublic());
            requestData.put("hasscore", "" + quiz.hasScoring());
            requestData.put("groupId", "" + groupId);

            // The dialog is handed to both listeners so either the reply or the error can dismiss
            // it.
            ResultsResponseHandler responseCallbackListener = new ResultsResponseHandler(ListOfOnlineQuizResults.this, progressDialog, 0);
            DismissDialogListener errorListener = new DismissDialogListener(progressDialog, 17);
            new ApiRequest(ListOfOnlineQuizResults.this).sendRequest(true, ApiUrls.resultsUrl, 1, requestData, responseCallbackListener, errorListener, true);
        } catch (JSONException e) {
            e.printStackTrace();
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_online_results);

        recyclerView = findViewById(R.id.recyclerview);

        TextView titleView = findViewById(R.id.txt_onvan);
        trueCountView = findViewById(R.id.txt_truecount);
        rankView = findViewById(R.id.txt_myrank);
        remainTimeView = findViewById(R.id.txt_remaintime);
        ImageView btnSetGrade = findViewById(R.id.btn_set_price);
        ImageView btnCheck = findViewById(R.id.btn_check);
        // A missing extra gives 0, the same value that skips the group request below.
        this.groupId = getIntent().getIntExtra("groupId", 0);
        levelImage = findViewById(R.id.img_level);
        ImageView btnSeeAll = findViewById(R.id.img_seeall);

        footerCard = findViewById(R.id.results_footer);

        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();
        HifzHelpers.init(this);
        TranslationDatabase.instance.openWritableDatabase();
        HifzHelpers.init(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        this.sessionHelper = new PrefsManager(getApplicationContext(),1);
        this.userId = sessionHelper.getUserProfile().getUserId();
        // The quiz field now points to the shared static object rather than a copy, so changes
        // through either reference are seen by both.
        this.quiz = defaultQuiz;

        // The block below sets all three buttons and overrides the visibility set here.
        if (sessionHelper.getUserProfile().getType() >= 6) {
            btnSetGrade.setVisibility(View.VISIBLE);
        } else {
            btnSetGrade.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        if (sessionHelper.getUserProfile().getType() >= 6) {
            btnCheck.setVisibility(View.VISIBLE);
            btnSetGrade.setVisibility(View.VISIBLE);
            btnSeeAll.setVisibility(View.VISIBLE);
        } else {
            btnCheck.setVisibility(View.GONE);
            btnSetGrade.setVisibility(View.GONE);
            btnSeeAll.setVisibility(View.GONE);
        }

        int group_id = getIntent().getIntExtra("groupId", 0);
        Log.i("dfdf", String.valueOf(group_id));
        // A nonzero group id hides the admin buttons even for a type of 6 or more. It also posts
        // the group request, with QuizResultsListener mode 0 for success and mode 1 for errors.
        if (group_id != 0) {
            btnCheck.setVisibility(View.GONE);
            btnSetGrade.setVisibility(View.GONE);
            btnSeeAll.setVisibility(View.GONE);
            QuizResultsListener quizResultsListener = new QuizResultsListener(this, 0);
            QuizResultsListener Notlistener = new QuizResultsListener(this, 1);
            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("user_id", sessionHelper.getUserProfile().getUserId());
                jsonBody.put("group_id", "" + group_id);

                Log.i("ABaba", String.valueOf(jsonBody));
                Log.i("ABaba", String.valueOf(group_id));

                new ApiRequest(ListOfOnlineQuizResults.this).sendRequest(true, ApiUrls.groupResultsUrl, 1, jsonBody, quizResultsListener, Notlistener, true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Must be set before requestResultDetails, which sends it as "sath".
        playerLevel = sessionHelper.getUserProfile().extras.level;

        btnSeeAll.setOnClickListener(new ResultsClickHandler(this, 0));

        // The request runs asynchronously, so the visibility checks below use quiz values already
        // present and not the server reply.
        requestResultDetails();

        TextView alertText = findViewById(R.id.txt_allert);
        LinearLayout scoreLayout = findViewById(R.id.layout_score);
        // Without scoring the level image becomes INVISIBLE and not GONE, so it keeps its space in
        // the layout.
        if (quiz.hasScoring()) {
            alertText.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            levelImage.setVisibility(View.INVISIBLE);
            alertText.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
        }

        // A quiz whose public flag is 0 also hides the level image, even when scoring is on.
        if (quiz.getIsPublic() == 0) {
            levelImage.setVisibility(View.INVISIBLE);
        }

        // The footer click handler gets the list's layout manager along with the activity.
        footerCard.setOnClickListener(new ActionClickListener(18, ListOfOnlineQuizResults.this, layoutManager));
        levelImage.setOnClickListener(new ResultsClickHandler(this, 1));
        btnCheck.setOnClickListener(new ResultsClickHandler(this, 2));
        btnSetGrade.setOnClickListener(new ResultsClickHandler(this, 3));
    }
}
