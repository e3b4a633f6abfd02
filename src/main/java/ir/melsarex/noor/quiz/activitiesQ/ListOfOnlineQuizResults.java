/*
 * Shows the online results for one quiz. onCreate binds the views, opens the database, helper and
 * settings singletons, reads the signed-in user from a SessionManager and takes the quiz from the
 * static selectedQuiz. It then decides which controls are visible, and loadOnlineResults posts a
 * JSON request to the onlineQuizResults endpoint. The reply goes to a ResultsResponseListener that
 * receives this activity and the progress dialog, and failures go to a DialogCloser holding the
 * same dialog. Clicks on the see-all, level, download and bounty buttons go to
 * ResultsClickListener instances told apart by codes 0, 1, 2 and 3.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import listeners.MenuClickListener;
import listeners.DialogCloser;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quizresults.ResultsClickListener;
import quizresults.ResultsResponseListener;

import adapters.ResultsAdapter;

import api.ApiEndpoints;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOfOnlineQuizResults extends BaseActivity {

    public ArrayList onlines = new ArrayList<>();
    public CardView footerCard;
    public int sath = 0;
    public int currentBookIndex = -1;


    public int rank = 0;
    public Quiz quizModel = new Quiz();

    /**
     * Static hand-off between screens: it must hold the quiz to show before this activity is
     * created, because onCreate assigns this same object to quizModel, and every later check and
     * the request read it from there.
     */
    public static Quiz selectedQuiz = new Quiz();
    public RecyclerView recyclerView;

    public TextView _txt_truecount, _txt_myrank, _txt_remaintime;
    public ImageView _btn_level;
    public String uid;
    public ResultsAdapter adapter;
    public ArrayList quizQuestions = new ArrayList<>();

    public SessionManager session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_online_results);
        recyclerView = findViewById(R.id.recyclerview);
        TextView txtOnvan = findViewById(R.id.txt_onvan);
         _txt_truecount = findViewById(R.id.txt_truecount);
         _txt_myrank = findViewById(R.id.txt_myrank);
         _txt_remaintime = findViewById(R.id.txt_remaintime);
        ImageView button_set_bounty = findViewById(R.id.btn_set_price);
        ImageView button_start_download = findViewById(R.id.btn_check);
         _btn_level = findViewById(R.id.img_level);
        ImageView button_nafare = findViewById(R.id.img_seeall);
         footerCard = (CardView) findViewById(R.id.results_footer);

        DatabaseHelper.getInstance(ListOfOnlineQuizResults.this).open();
        AppHelper.getInstance(ListOfOnlineQuizResults.this).open();
        AppSettings.getInstance(ListOfOnlineQuizResults.this).open();
        session = new SessionManager(getApplicationContext(), 1);
        uid = session.getUser().getUid();
        quizModel=selectedQuiz;

        // Users with role 6 or higher see the bounty button; everyone else has it removed from the
        // layout.
        if (session.getUser().getRole() >= 6) {
            button_set_bounty.setVisibility(View.VISIBLE);
        } else {
            button_set_bounty.setVisibility(View.GONE);
        }

        LinearLayoutManager llManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llManager);
        // The same role threshold of 6 also governs the download and see-all buttons, so a user
        // with role 5 gets none of the three.
        if (session.getUser().getRole() >= 6) {
            button_start_download.setVisibility(View.VISIBLE);
            button_set_bounty.setVisibility(View.VISIBLE);
            button_nafare.setVisibility(View.VISIBLE);
        } else {
            button_start_download.setVisibility(View.GONE);
            button_set_bounty.setVisibility(View.GONE);
            button_nafare.setVisibility(View.GONE);
        }
        // The user's grade level is kept in sath and sent as the "sath" field of the request.
        sath = session.getUser().grade.level;
        button_nafare.setOnClickListener(new ResultsClickListener(this, 0));
        // The request is built from uid, sath and quizModel, so this call must come after those
        // three are assigned above.
        loadOnlineResults();

        TextView txt_allert = findViewById(R.id.txt_allert);
        // A quiz without a score shows the alert text and hides the level button; a quiz with a
        // score hides the alert instead.
        if (quizModel.hasScore()) {
            txt_allert.setVisibility(View.GONE);
        } else {
            _btn_level.setVisibility(View.INVISIBLE);
            txt_allert.setVisibility(View.VISIBLE);
        }

        // A non-public quiz (isPublic 0) hides the level button even when it has a score.
        if (quizModel.getIsPublic() == 0)
            _btn_level.setVisibility(View.INVISIBLE);
        footerCard.setOnClickListener(new MenuClickListener(16, this, llManager));

        _btn_level.setOnClickListener(new ResultsClickListener(this, 1));
        button_start_download.setOnClickListener(new ResultsClickListener(this, 2));
        button_set_bounty.setOnClickListener(new ResultsClickListener(this, 3));
    }


    public final void loadOnlineResults() {
        ProgressDialog progressDialog = new ProgressDialog(ListOfOnlineQuizResults.this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        JSONObject nafardetail = new JSONObject();

        try {

            // Every field is sent as a string: the "" + concatenation turns the id, level and
            // public flag into text, and the boolean hasScore() becomes "true" or "false".
            nafardetail.put("qid", "" + quizModel.getId());
            nafardetail.put("uid", uid);
            nafardetail.put("sath", "" + sath);
            nafardetail.put("ispublic", "" + quizModel.getIsPublic());
            nafardetail.put("hasscore", "" + quizModel.hasScore());

            ApiClient apiClient = new ApiClient(this);
            ResultsResponseListener responseListener = new ResultsResponseListener(this, progressDialog, 0);
            DialogCloser errorListener = new DialogCloser(progressDialog, 16);

            apiClient.sendRequest(true,
                    ApiEndpoints.onlineQuizResults,
                    1,
                    nafardetail,
                    responseListener,
                    errorListener,
                    true
            );

        } catch (JSONException e) {
            e.printStackTrace();
            D4.a_2.a(getApplicationContext(), "خطا در آماده‌سازی درخواست", 1, 3).show();
        }

    }


}
