/*
 * Shows the result screen after a quiz ends. It reads the question list and settings from the
 * static fields tempqlist and tempqsettings, which the calling screen fills. It then gets true,
 * false and blank counts, draws a pie chart and offers retry, review, share, send and results
 * actions. When getManualOrAuto() is 1, the counts come from intent extras. Otherwise each answer
 * is posted to the server, which replies with the counts, and the same display and submit steps
 * follow. Both network calls share one lazily built Volley queue, which onDestroy stops. Retry
 * builds new questions through QuizMaker, and the listener callback opens the screen that matches
 * the quiz page type.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.ListOfAyeOfJabe;
import ir.melsarex.noor.Quiz.Utils.DataDownloadListener;
import ir.melsarex.noor.Quiz.Utils.QuizMaker;
import ir.melsarex.noor.Quiz.Utils.QuizPage;
import ir.melsarex.noor.Quiz.Utils.QuizQuestion;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.Quiz.Utils.ReadyQuestionAndAnswer;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Hefzhaclass;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityQuizEnd extends AppCompatActivity implements DataDownloadListener {

    private ConstraintLayout flScore;
    private QuizSetting qSettings;
    private TextView tvHelpUsed;
    private Button btnRetry;
    private TextView tvTypeOfQ;
    private ImageView img_share;
    /**
     * Handoff fields that the calling screen sets before starting this activity. onCreate reads
     * them once; questionlist then refers to the same list object, not a copy.
     */
    public static QuizSetting tempqsettings;
    public static ArrayList<QuizQuestion> tempqlist=new ArrayList<QuizQuestion>();
    Button btn_addToForgot,btn_results,btn_review;
    Button btn_showFalse;
    UserDb db;
    ContentsDb cdb;
    TranslatesDb tdb;


    private List<Ayeclass> ayelist = new ArrayList<>();
    ArrayList<QuizQuestion> questionlist = new ArrayList<>();
    /**
     * Counts of correct and wrong answers. They come from intent extras in manual mode or from the
     * server reply otherwise, and both feed the chart, the score formula and the submitted body.
     */
    int truecoutnt, falsecount;
    Typeface face1, face2;
    /**
     * Zero means the quiz is not tied to a project, which skips building the weak-verse list and
     * hides the buttons that use it.
     */
    int projectid;
    SharedStorageUtils storage;
    TextView tvkol, tvtrue, tvfalse, tvblank, tvOnvan, tvdatetime, txtremaintime, txtscore, txtprevscore;
    Button btn_send;
    private LinearLayout laytime;
    private Hefzhaclass onehefz;
    /**
     * Distinct verses the user answered wrongly, deduplicated by verse id. It is filled in
     * SetChartAndData only when projectid is non-zero.
     */
    private ArrayList<Ayeclass> zaeeflist = new ArrayList<>();
    /**
     * Pattern used to parse getDateExpire(), both when the retry button is first shown and again
     * when it is clicked.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FrameLayout fl_prevsocre;
    public View preView;
    /**
     * Unanswered count; SetChartAndData derives it from the list size and the other two counts.
     */
    int blankAnswers = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_end);
        tvkol = findViewById(R.id.txtkol);
        tvTypeOfQ = findViewById(R.id.txt_typeOfQuestion);
        tvHelpUsed = findViewById(R.id.tv_used_help);
        tvtrue = findViewById(R.id.txtture);
        tvfalse = findViewById(R.id.txtfalse);
        tvblank = findViewById(R.id.txtblank);
        tvOnvan = findViewById(R.id.txt_onvan);
        tvdatetime = findViewById(R.id.txtdate);
        txtremaintime = findViewById(R.id.txtremainstime);
        txtscore = findViewById(R.id.txtscore);
        txtprevscore = findViewById(R.id.txtprevscore);
        btnRetry = findViewById(R.id.btn_retry);
        flScore = findViewById(R.id.fl_score);
        fl_prevsocre = findViewById(R.id.fl_prevsocre);
        laytime = findViewById(R.id.laytime);
        img_share = findViewById(R.id.img_share);
        btn_showFalse = findViewById(R.id.btn_shofalse);
        btn_addToForgot = findViewById(R.id.btn_addToForget);
        btn_review = findViewById(R.id.btn_review);
        btn_send = findViewById(R.id.btn_sendtonet);
        btn_results = findViewById(R.id.btn_results);
        db = UserDb.getInstance(this);
        // All three database helpers are opened here because later handlers and SetChartAndData
        // query them without opening them again.
        db.open();
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        tdb = TranslatesDb.getInstance(this);
        tdb.open();
        questionlist=tempqlist;
        qSettings=tempqsettings;
        storage = new SharedStorageUtils(getApplicationContext());
        face1 = ResourcesCompat.getFont(this, R.font.vazir_bold_fd);
        face2 = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        // A missing extra defaults to 0, the "no project" case.
        projectid = getIntent().getIntExtra("projectid", 0);
        // Online quizzes always show the results button. Retry is shown only when multiple
        // attempts are allowed (value 1) and the current time is not after the expiry. If the
        // expiry string fails to parse, the retry button keeps its layout visibility.
        if (qSettings.getIsOnline() == 1) {
            btn_results.setVisibility(View.VISIBLE);
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);
            try {
                Date date2 = dateFormat.parse(qSettings.getDateExpire());
                // after() is strict, so retry is still offered at the exact expiry instant.
                if (qSettings.getMultipleresult() == 1 && !currentDate.after(date2)) {
                    btnRetry.setVisibility(View.VISIBLE);
                } else
                    btnRetry.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            btn_results.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
        }

        //set result of quiz
        if (qSettings.getManualOrAuto() == 1) {
            truecoutnt = getIntent().getIntExtra("truecount", 0);
            falsecount = getIntent().getIntExtra("falsecount", 0);
            SetChartAndData();
            if (qSettings.getIsOnline() == 1) {
                GetScoreAndSubmitResult();
            }
        } else {
            rq = new ArrayList<>();
            for (QuizQuestion qq : questionlist) {

                rq.add(new ReadyQuestionAndAnswer(qq.getId(), qq.getUserAnswer()));
            }

            getTFFromReadyQ();
        }

        // Marks every weak verse as forgotten in the user database and resets its new-state to 0
        // in memory. The button is hidden whenever the list is empty.
        btn_addToForgot.setOnClickListener(v -> {
            for (int i = 0; i < zaeeflist.size(); i++) {
                Ayeclass a = zaeeflist.get(i);
                db.setAsFaramooshShode(a.getID());
                zaeeflist.get(i).setNewState(0);
            }
            Toast.makeText(getApplicationContext(), "با موفقیت انجام شد.", Toast.LENGTH_LONG).show();
        });

        btn_review.setOnClickListener(v -> {
            Review();
        });

        // The expiry is checked again on click because time may have passed since the screen
        // opened. Here any non-zero multipleresult passes, while onCreate shows the button only
        // for 1. Offline quizzes retry without a check.
        btnRetry.setOnClickListener(v -> {

            try {
                if (qSettings.getIsOnline() == 1) {
                    Date currentDate = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentDate);
                    Date date2 = dateFormat.parse(qSettings.getDateExpire());
                    if (!currentDate.after(date2) && qSettings.getMultipleresult() != 0) {
                        Retry();
                    } else {
                        FancyToast.makeText(this, "مهلت شرکت در آزمون به پایان رسیده است", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }
                } else {
                    Retry();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        });

        // The weak list is handed over through a static field of ListOfAyeOfJabe. onehefz is set
        // only when projectid is non-zero, and this button is hidden in every other case.
        btn_showFalse.setOnClickListener(v -> {
            Intent i = new Intent(ActivityQuizEnd.this, ListOfAyeOfJabe.class);
            i.putExtra("jabeorlist", 1);
            i.putExtra("projectid", onehefz.getID());
            ListOfAyeOfJabe.listforshowfromanother = zaeeflist;
            startActivity(i);
        });
        // Captures the whole window, including system decor, and shares it with a fixed caption.
        img_share.setOnClickListener(v -> {
            takeScreenShotAndShare(this, getWindow().getDecorView(), true, "آزمون نرم افزار حفظ النور");
        });
        // Shown again after any failed post, so the user can resend. In manual mode this calls
        // getData directly and skips the best-result comparison. In auto mode it rebuilds rq and
        // posts the answers again.
        btn_send.setOnClickListener(v -> {
            if (qSettings.getManualOrAuto() == 1)
                getData();
            else {
                rq = new ArrayList<>();
                for (QuizQuestion qq : questionlist) {

                    rq.add(new ReadyQuestionAndAnswer(qq.getId(), qq.getUserAnswer()));
                }

                getTFFromReadyQ();
            }
        });
        // Hands the settings to the results list through its static field.
        btn_results.setOnClickListener(v -> {
            Intent i = new Intent(ActivityQuizEnd.this, ListOfOnlineQuizResults.class);
            ListOfOnlineQuizResults.tempqset=qSettings;
            startActivity(i);
        });
    }

    /**
     * Submits only when the new result beats the stored one. The checks run in order: higher score
     * wins; on a tie, more correct answers; then fewer wrong answers; then a higher grade.
     * Example: previous score 10, true 5, false 2 against new score 10, true 5, false 1 means a
     * submit. Each losing case shows a warning instead of posting. A first attempt (isSherkat
     * false) hides the previous-score frame and always submits.
     */
    private void GetScoreAndSubmitResult() {
        if (qSettings.isSherkat()) {
            fl_prevsocre.setVisibility(View.VISIBLE);
            txtprevscore.setText("" + qSettings.getPrevscore());
            if (qSettings.getNewscore() > qSettings.getPrevscore())
                getData();
            else if (qSettings.getNewscore() == qSettings.getPrevscore()) {
                if (truecoutnt > qSettings.getPrevTrue())
                    getData();
                else if (truecoutnt == qSettings.getPrevTrue()) {
                    if (falsecount < qSettings.getPrevFalse())
                        getData();
                    else if (falsecount == qSettings.getPrevFalse()) {
                        if (qSettings.getGrade() > qSettings.getPrevgrade())
                            getData();
                        else if (qSettings.getGrade() < qSettings.getPrevgrade()) {
                            // The amount shown is prevgrade minus grade.
                            FancyToast.makeText(this, "قبلا " + (qSettings.getPrevgrade() - qSettings.getGrade()) + " ثانیه سریع تر بوده اید", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();

                        } else {
                            FancyToast.makeText(this, "امتیاز شما تغییری نکرده است", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                        }
                    } else {
                        FancyToast.makeText(this, "تعداد پاسخ اشتباه شما بیشتر از قبل بوده است", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    }
                } else {
                    FancyToast.makeText(this, "تعداد پاسخ صحیح شما کمتر از قبل بوده است.", Toast.LENGTH_LONG, FancyToast.WARNING, false).show();

                }
            } else if (qSettings.getNewscore() < qSettings.getPrevscore()) {
                FancyToast.makeText(this, "بهترین امتیاز شما : " + qSettings.getPrevscore(), Toast.LENGTH_LONG, FancyToast.WARNING, false).show();
            }
        } else {
            fl_prevsocre.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Fills every label, the score and the chart from the current counts. It builds the weak-verse
     * list and sets button visibility last. It runs again each time the server returns counts.
     */
    private void SetChartAndData() {
        tvTypeOfQ.setText(qSettings.getTypeOfQuestionString());
        if (qSettings.getFullOrLimit() == 0)
            tvOnvan.setText("تمامی آیات " + qSettings.getqOnvan());
        else
            tvOnvan.setText("از " + qSettings.getStartAyeText() + " تا " + qSettings.getEndAyeText());
        if (qSettings.isHasTiming()) {
            txtremaintime.setText(MessageFormat.format("{0} از {1} دقیقه", qSettings.getTimeSpent(), qSettings.getqTime()));
        } else
            laytime.setVisibility(View.GONE);
        // A score is computed only for online, scored, public quizzes. Otherwise the score frame
        // is hidden and getNewscore() keeps its earlier value.
        if (qSettings.getIsOnline() == 1 && qSettings.isHasScoring() && qSettings.getIspublic() == 1) {
            // Score is participation points plus correct times the correct weight, minus wrong
            // times the negative weight, floored at 0. Example: sherkat 2, correct weight 3,
            // negative weight 1, 5 true and 4 false give 2 + 15 - 4 = 13.
            qSettings.setNewscore(Math.max(0, qSettings.getScores().getSherkat() + truecoutnt * qSettings.getScores().getCorrectScore() - falsecount * qSettings.getScores().getNegativeScore()));
            // Using help costs one point, and the result is floored at 0 again, so 13 becomes 12
            // and 0 stays 0.
            if (qSettings.isUsedHelp()) {
                qSettings.setNewscore(qSettings.getNewscore() - 1);
                tvHelpUsed.setVisibility(View.VISIBLE);
                if (qSettings.getNewscore() < 0)
                    qSettings.setNewscore(0);
            }
            txtscore.setText("" + qSettings.getNewscore());
        } else
            flScore.setVisibility(View.GONE);
        // This overwrites any blank count the server sent. Example: 10 questions, 6 true, 3 false
        // gives 1 blank.
        blankAnswers = questionlist.size() - truecoutnt - falsecount;
        tvdatetime.setText(qSettings.getFinishClockShamsi());
        PieChart chart = findViewById(R.id.piechart);
        // Puzzle and matching pages ignore falsecount for blanks, so 10 questions with 6 correct
        // give 4. The chart, review, question summary and forgot buttons are hidden, and the two
        // count labels are renamed.
        if(qSettings.getCartOrPage()==QuizPage.pazel||qSettings.getCartOrPage()==QuizPage.matching) {
            chart.setVisibility(View.GONE);
            btn_review.setVisibility(View.GONE);
            blankAnswers = questionlist.size() - truecoutnt;
            TextView tv1 = (TextView) findViewById(R.id.textView123);
            TextView tv2 = (TextView) findViewById(R.id.textView122);
            tv1.setText("تعداد پاسخ: ");
            tv2.setText("اشتباه: ");
            ((ConstraintLayout) findViewById(R.id.lay_questions)).setVisibility(View.GONE);
            btn_addToForgot.setVisibility(View.GONE);
        }
        else if (qSettings.getCartOrPage() == QuizPage.typing) {
            chart.setVisibility(View.GONE);
            blankAnswers = questionlist.size() - truecoutnt;
            ((FrameLayout) findViewById(R.id.fl_blank)).setVisibility(View.GONE);
            TextView tv01 = (TextView) findViewById(R.id.textView123);
            TextView tv02 = (TextView) findViewById(R.id.textView122);
            tv01.setText("پاسخ صحیح: ");
            tv02.setText("پاسخ اشتباه: ");
            btn_review.setVisibility(View.GONE);
            ((ConstraintLayout) findViewById(R.id.lay_questions)).setVisibility(View.GONE);
            btn_addToForgot.setVisibility(View.GONE);
        } else {
            // Only non-zero slices are added, and a color is added in the same step as its entry.
            // The colors list therefore lines up with the entries in the order blank, true, false.
            List<PieEntry> pieEntries = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            if (blankAnswers > 0) {
                pieEntries.add(new PieEntry(blankAnswers, "بدون پاسخ", 2));
                colors.add(Color.parseColor("#f4d03f"));
            }
            if (truecoutnt > 0) {
                pieEntries.add(new PieEntry(truecoutnt, "صحیح", 0));
                colors.add(Color.parseColor("#25c49b"));
            }
            if (falsecount > 0) {
                pieEntries.add(new PieEntry(falsecount, "غلط", 1));
                colors.add(Color.parseColor("#C70039"));
            }
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            PieData pieData = new PieData(dataSet);
            chart.setData(pieData);
            dataSet.setColors(colors);
            dataSet.setValueTextSize(18f);
            dataSet.setLabel("نمودار وضعیت آزمون");
            chart.setEntryLabelTextSize(15);
            chart.setCenterText("وضعیت (درصد)");
            chart.setCenterTextTypeface(face1);
            chart.setEntryLabelTypeface(face2);
            dataSet.setSliceSpace(4f);
            // Slice values are shown as percentages of the total rather than raw counts.
            chart.setUsePercentValues(true);
            chart.animateXY(1000, 1000);
            chart.setHoleRadius(60f);
            chart.getDescription().setEnabled(false);
        }
        tvtrue.setText("" + truecoutnt);
        tvfalse.setText("" + falsecount);
        tvkol.setText("" + questionlist.size());
        tvblank.setText("" + blankAnswers);
        // A question counts as weak when its user answer differs from its true answer. Each one is
        // looked up by verse id within the project, and a verse already in the list is skipped, so
        // several wrong questions on one verse add it once.
        if (projectid != 0) {
            onehefz = db.getOneHefz(projectid);
            zaeeflist.clear();
            for (int j = 0; j < questionlist.size(); j++) {
                if (questionlist.get(j).getUserAnswer() != questionlist.get(j).getTrueAnswer()) {
                    Ayeclass awt = new Ayeclass();
                    awt = cdb.GetAyePidandAyeID(questionlist.get(j).getAyeId(), onehefz.getID());
                    boolean isnewaye = true;
                    // A linear scan by verse id, which makes the loop quadratic in the number of
                    // wrong answers.
                    for (int l = 0; l < zaeeflist.size(); l++) {
                        if (zaeeflist.get(l).getAyeid() == awt.getAyeid()) {
                            isnewaye = false;
                            break;
                        }
                    }
                    if (isnewaye)
                        zaeeflist.add(awt);
                }
            }
        }
        // The weak-list buttons make sense only with a project and at least one wrong verse.
        if (zaeeflist.size() < 1 || projectid == 0) {
            btn_showFalse.setVisibility(View.GONE);
            btn_addToForgot.setVisibility(View.GONE);
        }
        // Auto mode hides review and the weak-list buttons whatever the checks above decided.
        if (qSettings.getManualOrAuto() == 0) {
            btn_showFalse.setVisibility(View.GONE);
            btn_addToForgot.setVisibility(View.GONE);
            btn_review.setVisibility(View.GONE);
        }

    }

    /**
     * Answer payload for the auto-mode post. It is rebuilt from questionlist before every send.
     */
    List<ReadyQuestionAndAnswer> rq = new ArrayList<>();
    private RequestQueue requestQueue;

    /**
     * Created on first use and shared by both posts. onDestroy nulls it, so any later call builds
     * a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(ActivityQuizEnd.this);
        return requestQueue;
    }

    /**
     * Posts the user's answers and gets the counts back. A progress dialog stays up until either
     * listener runs. On success it redraws and then runs the best-result comparison, which may
     * post again through getData.
     */
    private void getTFFromReadyQ() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("درحال ارسال اطلاعات ...");
        dialog.show();
        try {

            RequestQueue requestQueue = getRequestQueue();

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_GetTFFromReadyQ, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A server-side error shows the returned message and brings back
                                // the send button so the answers can be posted again.
                                if (response.getBoolean("error")) {
                                    FancyToast.makeText(ActivityQuizEnd.this, response.getString("resp"), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                    btn_send.setVisibility(View.VISIBLE);
                                    btn_results.setVisibility(View.GONE);
                                } else {
                                    // The reply text holds three dash-separated integers: true,
                                    // false, blank. For example "7-2-1" sets 7, 2 and 1, though
                                    // SetChartAndData then derives blanks again.
                                    final String[] splited = response.getString("resp").split("-");
                                    truecoutnt = Integer.parseInt(splited[0]);
                                    falsecount = Integer.parseInt(splited[1]);
                                    blankAnswers = Integer.parseInt(splited[2]);
                                    SetChartAndData();
                                    GetScoreAndSubmitResult();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                btn_send.setVisibility(View.VISIBLE);
                                btn_results.setVisibility(View.GONE);
                            }
                            // Dismissed after either branch, including a JSON parse failure.
                            dialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            btn_send.setVisibility(View.VISIBLE);
                            btn_results.setVisibility(View.GONE);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                    return params;
                }

                @Override
                public byte[] getBody() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", storage.getUser().getId());
                    params.put("qid", "" + qSettings.getId());
                    params.put("senddatetime", qSettings.getFinishClockShamsi());
                    params.put("timespent", qSettings.getTimeSpent());
                    params.put("remaintime", qSettings.getRemainingTime());
                    params.put("qcount", "" + qSettings.getQuestionCount());
                    params.put("grade", "" + qSettings.getGrade());
                    params.put("multipleresult", "" + qSettings.getMultipleresult());
                    params.put("manualorauro", "" + qSettings.getManualOrAuto());
                    Gson gson = new Gson();
                    String json = gson.toJson(rq);
                    params.put("rq", "" + json);
                    JSONObject jsonObject = new JSONObject(params);
                    String jsonString = jsonObject.toString();
                    byte[] body = jsonObject.toString().getBytes();
                    return body;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            // Set the custom timeout value to 20 seconds
            int timeoutMs = (int) TimeUnit.SECONDS.toMillis(20);
            int maxRetries = 0; // Number of retries (0 for no retries)
            float backoffMultiplier = 1f; // Backoff multiplier (1 for no increase)
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));

            requestQueue.add(stringRequest);

        } catch (JsonIOException e) {
            e.printStackTrace();
            FancyToast.makeText(this, "خطایی در ثبت اطلاعات اتفاق افتاده است", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            btn_send.setVisibility(View.VISIBLE);
            btn_results.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the final counts and timing to the server. On success it copies the current score,
     * grade and counts into the prev fields of qSettings, so a later comparison in
     * GetScoreAndSubmitResult measures against this result. It also stores the server's returned
     * score locally.
     */
    private void getData() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("درحال ارسال اطلاعات ...");
        pd.show();
        try {
            String url = URLS.URL_SENDRESULT;
            RequestQueue requestQueue = getRequestQueue();
            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // On an error flag or a parse failure, send stays visible and
                                // results stays hidden, so the user can resubmit.
                                if (response.getBoolean("error")) {
                                    FancyToast.makeText(ActivityQuizEnd.this, response.getString("resp"), Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                    btn_send.setVisibility(View.VISIBLE);
                                    btn_results.setVisibility(View.GONE);
                                } else {
                                    FancyToast.makeText(ActivityQuizEnd.this, "پاسخ شما با موفقیت ثبت شد.", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                                    qSettings.setSherkat(true);
                                    qSettings.setPrevscore(qSettings.getNewscore());
                                    qSettings.setPrevgrade(qSettings.getGrade());
                                    qSettings.setPrevTrue(truecoutnt);
                                    qSettings.setPrevFalse(falsecount);
                                    btn_send.setVisibility(View.GONE);
                                    btn_results.setVisibility(View.VISIBLE);
                                    // In this endpoint "resp" is read as an integer, unlike the
                                    // counts string the other endpoint returns.
                                    int score = response.getInt("resp");
                                    storage.storemb_score(score);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                btn_send.setVisibility(View.VISIBLE);
                                btn_results.setVisibility(View.GONE);
                            }
                            pd.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                            btn_send.setVisibility(View.VISIBLE);
                            btn_results.setVisibility(View.GONE);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                    return params;
                }

                @Override
                public byte[] getBody() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", storage.getUser().getId());
                    params.put("qid", "" + qSettings.getId());
                    params.put("counttrue", "" + truecoutnt);
                    params.put("countfalse", "" + falsecount);
                    params.put("countblank", "" + blankAnswers);
                    params.put("senddatetime", qSettings.getFinishClockShamsi());
                    params.put("timespent", qSettings.getTimeSpent());
                    params.put("remaintime", qSettings.getRemainingTime());
                    params.put("grade", "" + qSettings.getGrade());
                    params.put("multipleresult", "" + qSettings.getMultipleresult());
                    // Sent as the text "true" or "false".
                    params.put("helpused", "" + qSettings.isUsedHelp());
                    params.put("udevid", "" + storage.getUUID());
                    params.put("sdk", "" + Build.VERSION.SDK_INT);
                    PackageManager manager = getPackageManager();
                    // The value stays 1 only when getPackageManager returns null.
                    int versionCode = 1;
                    if (manager != null) {
                        // 0 is sent when the package info cannot be read
                        versionCode = 0;
                        try {
                            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                            versionCode = info.versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                    params.put("appver", "" + versionCode);
                    // Logs the whole request body under the jlog tag before sending it.
                    Log.e("jlog", new JSONObject(params).toString());
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            // Set the custom timeout value to 20 seconds
            int timeoutMs = (int) TimeUnit.SECONDS.toMillis(20);
            int maxRetries = 0; // Number of retries (0 for no retries)
            float backoffMultiplier = 1f; // Backoff multiplier (1 for no increase)
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));


            requestQueue.add(stringRequest);

        } catch (JsonIOException e) {
            e.printStackTrace();
            FancyToast.makeText(ActivityQuizEnd.this, "خطایی در ثبت اطلاعات اتفاق افتاده است", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            btn_send.setVisibility(View.VISIBLE);
            btn_results.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stopping the queue halts its dispatchers, so requests still queued are not processed after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Reopens the quiz screen on the same question list with exammode 0. Only tempqlist is set, so
     * ActivityQuiz.tempQSettings keeps whatever value it had before.
     */
    private void Review() {
        Intent i = new Intent(ActivityQuizEnd.this, ActivityQuiz.class);
        ActivityQuiz.tempqlist=questionlist;
        i.putExtra("exammode", 0);
        startActivity(i);
    }

    /**
     * Captures the view's drawing cache into a PNG file named screenshot.png in the app's external
     * pictures directory; each share overwrites the last file. It then shares the file through a
     * FileProvider content URI. saveinSD only controls whether the caption text is attached. Any
     * Throwable is logged and reported with a short toast.
     */
    public static void takeScreenShotAndShare(Context context, View view, boolean saveinSD, String textandpublisher) {
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "screenshot.png");
            view.setDrawingCacheEnabled(true);
            // The bitmap is copied before the cache is disabled, because disabling the drawing
            // cache releases the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared in the manifest or the call throws.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.setType("image/*");
            if (saveinSD) {
                intent.putExtra(Intent.EXTRA_TEXT, textandpublisher);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the chosen app read the content URI without storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Throwable e) {
            Log.e("jlog", "screenshot share failed", e);
            Toast.makeText(context, "خطا در اشتراک گذاری تصویر", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the help flag so the new attempt starts unpenalized. It reloads the verse range from
     * startId to endId and asks QuizMaker to build questions, with this activity as the listener
     * that receives them.
     */
    private void Retry() {
        qSettings.setUsedHelp(false);
        ayelist = cdb.GetAyeListForQuiz(new String[]{"" + qSettings.getStartId(), "" + qSettings.getEndId()});
        QuizMaker qm = new QuizMaker(ayelist, qSettings, 0, cdb, tdb, ActivityQuizEnd.this);
        qm.MakeQuestions(this);
    }

    @Override
    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> quizQuestions, QuizSetting qsettings) {
        if(qSettings.getCartOrPage()==QuizPage.pazel) {
            Intent i = new Intent(ActivityQuizEnd.this, ActivityQuizPazel.class);
            ActivityQuizPazel.tempqlist = quizQuestions;
            ActivityQuizPazel.tempQSettings = qSettings;
            startActivity(i);
        }
        else if(qSettings.getCartOrPage()==QuizPage.matching) {
            Intent i = new Intent(ActivityQuizEnd.this, ActivityQuizMatching.class);
            ActivityQuizMatching.tempqlist = quizQuestions;
            ActivityQuizMatching.tempQSettings = qSettings;
            startActivity(i);
        }
        else if(qSettings.getCartOrPage()==QuizPage.typing) {
            Intent i = new Intent(ActivityQuizEnd.this, ActivityQuizTyping.class);
            ActivityQuizTyping.tempqlist = quizQuestions;
            ActivityQuizTyping.tempQSettings = qSettings;
            startActivity(i);
        }
        else {
            Intent i = new Intent(ActivityQuizEnd.this, ActivityQuiz.class);
            ActivityQuiz.tempqlist = quizQuestions;
            ActivityQuiz.tempQSettings = qSettings;
            startActivity(i);
        }
        finish();
    }

    /**
     * A failed rebuild does nothing: no message, and the screen stays as it was.
     */
    @Override
    public void dataDownloadFailed() {
    }
}
