/*
 * Lists quizzes fetched from a server address passed in the "url" intent extra, posting the user's
 * id and the current time. onCreate opens the database, initializes helpers, loads settings, sets
 * up a vertical list and sends the request. onResume, which also runs right after onCreate, sends
 * it again, so the list is requested on creation and on every return to the screen. The response
 * goes to PasswordSetListener together with the same url, the progress dialog and code 4.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import auth.PasswordSetListener;

import listeners.DialogCloser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quizlist.QuizListAdapter;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import toasts.ToastUtils;

public class ListOfOnlineQuiz extends BaseActivity {

    public static final int defaultSort = 0;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ArrayList quizzes = new ArrayList<>();
    public LinearLayout emptyLayout;
    public QuizListAdapter quizListAdapter;
    /**
     * The English locale keeps the digits ASCII in the "thisdate" value sent with each request.
     */
    public final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Replaced in onCreate by the "url" extra, which is null when that extra is missing; onResume
     * reuses it.
     */
    public String quizUrl = "";
    public SessionManager userSession;

    /**
     * Posts uid and the current time as "thisdate" to the given url; the same url is also passed
     * to the response listener.
     */
    public final void requestQuizList(String url, String userId) {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("درحال دریافت اطلاعات ...");
        progress.show();

        try {

            JSONObject json = new JSONObject();

            Date currentDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // calendar.getTime() equals currentDate, so this formats the current moment in the
            // device time zone.
            String formattedDate = timestampFormat.format(calendar.getTime());

            // Concatenation sends the id as text, and a null id becomes the text "null".
            json.put("uid","" + userId);
            json.put("thisdate", formattedDate);

            ApiClient apiClient = new ApiClient(this);
            apiClient.request(true, url, 1, json,
                    new PasswordSetListener(this,url,progress,4),
                    new DialogCloser(progress, 15),true);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.makeText(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", Toast.LENGTH_LONG, 3).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listof_online_quiz);

        recyclerView = findViewById(R.id.recyclerview);
        titleText = findViewById(R.id.txt_onvan);
        emptyLayout = findViewById(R.id.lay_empty);

        userSession = new SessionManager(getApplicationContext(), 1);

        DatabaseHelper.get(this).open();
        AppHelper.get(this).init();
        AppSettings.getInstance(this).load();

        Intent intent = getIntent();

        quizUrl = intent.getStringExtra("url");

        // Orientation 1 is RecyclerView.VERTICAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        quizListAdapter = null;

        requestQuizList(quizUrl, userSession.getUser().getId());


    }

    @Override
    public final void onResume() {
        super.onResume();
        requestQuizList(quizUrl, userSession.getUser().getId());
    }

}
