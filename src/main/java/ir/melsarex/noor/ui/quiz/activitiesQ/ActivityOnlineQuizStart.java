/*
 * Shows the details of one online quiz before it starts, and loads those details by one of three
 * routes chosen from the launching intent. A list launch reads the quiz from the static
 * pendingQuiz slot. A return from login posts the saved unique id to quizType. Any other launch is
 * handled by handleIntent, which takes the id from a deep link. Requests hand their replies to
 * QuizStartResponseHandler, renderQuiz fills chips, alerts, scores, expiry date and a countdown
 * from quizDetails, and onSuccess passes the loaded questions to QuizLauncher together with
 * groupId.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.ui.toast.FancyToast;

import app.callbacks.JsonPostRequest;

import app.quiz.listeners.QuizStartResponseHandler;
import app.quiz.listeners.QuizStartClickListener;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.network.ApiRequest;
import app.network.callbacks.ActionCountdownTimer;
import app.network.callbacks.DismissDialogListener;
import app.noor.listeners.ActionDispatcher;
import app.listeners.AdScheduler;

import base.BaseActivity;

import calendar.JalaliCalendar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import com.android.volley.RequestQueue;
import ir.melsarex.noor.ui.quiz.Utils.QuizLauncher;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOnlineQuizStart extends BaseActivity implements QuizLoadListener {
    /**
     * Static hand-off slot that onCreate copies into quizDetails only when the "islist" extra is
     * true, so a list caller must set it before starting this activity; renderQuiz then
     * dereferences it without a null check.
     */
    public static QuizDetails pendingQuiz;

    public AppDatabaseHelper appSettings;
    public TranslationDatabase dataStore;

    public PrefsManager userSession;

    public TextView score2Text;
    public TextView score3Text;
    public TextView score1Text;
    public TextView score4Text;
    public TextView score5Text;

    public TextView titleText;
    public TextView timeLabel;
    public TextView descText;
    public TextView timeText;
    public TextView countText;
    public TextView dateText;
    public CardView scoresCard;
    public CardView alertCard;

    public ImageView giftImage;
    List<String> sourcesList = new ArrayList<>();

    /**
     * Quiz currently on screen; renderQuiz and onSuccess both read it without null checks, so it
     * must be set before either runs.
     */
    public QuizDetails quizDetails;
    /**
     * Stays 0 unless the intent carries a "groupId" string extra, and is passed on to QuizLauncher
     * when the quiz starts.
     */
    public int groupId = 0;
    /**
     * Posts the user id and quiz id. Any exception while building or sending is logged; callers
     * get no signal of failure.
     */
    public static void sendQuizRequest(Context context, String quizId) {
        try {
            JSONObject requestBody = new JSONObject();
            // The uid comes from a new PrefsManager built with mode 1, the same constructor
            // argument onCreate uses for userSession.
            requestBody.put("uid", new PrefsManager(context, 1).getUserProfile().getId());
            requestBody.put("qid", quizId);
            ApiRequest apiRequest = new ApiRequest(context);
            // Success and error go to ActionDispatcher with action codes 3 and 4, and the trailing
            // flag is false, whereas sendRequest passes true.
            apiRequest.sendJsonRequest(true, ApiUrls.QUIZ_REQUEST_URL, 1, requestBody, new ActionDispatcher(3), new ActionDispatcher(4), false);
        } catch (Exception ex) {
            Log.e("QSTART", "sendQuizRequest failed", ex);
        }
    }

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Turns the Gregorian expiry date into the Jalali year, month and day shown in dateText by
     * renderQuiz.
     */
    public final JalaliCalendar dateConverter = new JalaliCalendar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onliene_quiz_start);

        String appDbName = AppDatabaseHelper.DB_NAME;
        // HifzHelpers.init runs before the static instance fields are read, and both databases are
        // opened here, so the rest of the activity uses appSettings and dataStore directly.
        HifzHelpers.init(this);
        appSettings = AppDatabaseHelper.instance;
        appSettings.ensureDatabaseOpen();

        HifzHelpers.init(this);
        dataStore = TranslationDatabase.instance;
        dataStore.openWritableDatabase();

        userSession = new PrefsManager(getApplicationContext(), 1);


        TextView quizTypeText = findViewById(R.id.txt_typeOfQuestion);


        scoresCard = findViewById(R.id.lay_scores);
        alertCard = findViewById(R.id.layAllert);
        giftImage = findViewById(R.id.img_gift);
        dateText = findViewById(R.id.txt_date);
        countText = findViewById(R.id.txt_count);
        timeText = findViewById(R.id.txt_time);
        descText = findViewById(R.id.txt_desc);
        titleText = findViewById(R.id.txt_onvan);
        timeLabel = findViewById(R.id.lbl_time);

        score2Text = findViewById(R.id.tx_s22);
        score3Text = findViewById(R.id.tx_s33);
        score1Text = findViewById(R.id.tx_s11);
        score4Text = findViewById(R.id.tx_s44);
        score5Text = findViewById(R.id.tx_s55);


        Button btnStart = findViewById(R.id.btn_start);
        Button btnResults = findViewById(R.id.btn_results);

        // Exam-lesson launches only hide the expiry-date row; everything else on the screen is
        // still filled as usual.
        boolean isExamLesson = getIntent().getBooleanExtra("is_exam_lesson", false);
        if (isExamLesson) {
            LinearLayout layoutExpireDate = findViewById(R.id.lay_expriredate);
            layoutExpireDate.setVisibility(View.GONE);
        }
        boolean islist = getIntent().getBooleanExtra("islist", false);
        boolean hasHalf = getIntent().hasExtra("groupId");
        if (hasHalf) {
            // groupId arrives as a string and is parsed here: a null extra makes requireNonNull
            // throw NullPointerException, and non-digit text throws NumberFormatException, either
            // one ending onCreate.
            groupId = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("groupId")));
        }
        boolean hasAfterLoginLink = getIntent().getBooleanExtra("hasafterloginlink", false);
        boolean isjozquiz = getIntent().getBooleanExtra("isjozquiz", false);
        String hasAfterLoginLink1 = getIntent().getStringExtra("afterLoginLink");
        // quizType must be set before the branches below, because the after-login branch posts to
        // it at once through sendUniqIdRequest.
        if (isjozquiz) {
            quizType = ApiUrls.JOZ_QUIZ_URL;
        } else {
            quizType = ApiUrls.QUIZ_URL;
        }

        // The three routes exclude each other, and "islist" wins over the rest. The second branch
        // is taken when the intent carries the "hasafterloginlink" and "afterLoginLink" extras,
        // the same keys handleIntent puts on the login intent for logged-out users. Any other
        // launch is treated as a possible deep link.
        if (islist) {
            quizDetails = pendingQuiz;
            renderQuiz();
        } else if (hasAfterLoginLink) {
            Log.e("QSTART", "hasAfterLoginLink: " + hasAfterLoginLink);
            sendUniqIdRequest(hasAfterLoginLink1);
        } else {

            handleIntent();
        }

        userSession.getUserProfile();
        // Both buttons share one listener class, and the second constructor argument, 0 for start
        // and 1 for results, is the only difference between them.
        btnStart.setOnClickListener(new QuizStartClickListener(this, 0));


        btnResults.setOnClickListener(new QuizStartClickListener(this, 1));
    }
    /**
     * Although declared after onCreate, this initializer runs when the object is constructed, so
     * the empty default is always replaced in onCreate before any request reads it.
     */
    public String quizType = "";
    /**
     * Kept in a field so a later renderQuiz call or onDestroy can cancel the timer started
     * earlier.
     */
    private ActionCountdownTimer countdownTimer;

    public void renderQuiz() {
        // Type chips are built only for quizzes without answers; the same hasAnswer flag picks the
        // title format further down.
        if (!quizDetails.hasAnswer()) {
            ChipGroup chipGroup = findViewById(R.id.chip_group_types);
            // The group is cleared first, so calling renderQuiz again does not stack duplicate
            // chips.
            chipGroup.removeAllViews();

            List<Integer> quizTypes = quizDetails.getQuestionTypes();
            if (quizTypes != null) {
                for (int type : quizTypes) {
                    String chipTitle = "";

                    // Each known type code maps to a fixed label, and any other code falls to the
                    // default empty title, which creates no chip. For example, types [1, 99, 50]
                    // produce two chips, one for 1 and one for 50.
                    switch (type) {
                        case 1:
                            chipTitle = "ابتدای آیات";
                            break;
                        case 2:
                            chipTitle = "آیات قبل و بعد";
                            break;
                        case 3:
                            chipTitle = "ترجمه آیات";
                            break;
                        case 4:
                            chipTitle = "مشخصات آیات";
                            break;
                        case 50:
                            chipTitle = "چینش کلمات";
                            break;
                        case 51:
                            chipTitle = "چینش ابتدای آیات";
                            break;
                        case 52:
                            chipTitle = "چینش انتهای آیات";
                            break;
                        case 70:
                            chipTitle = "وصل ابتدا و شماره";
                            break;
                        case 71:
                            chipTitle = "وصل انتها و شماره";
                            break;
                        case 72:
                            chipTitle = "وصل ابتدا و انتها";
                            break;
                        case 80:
                            chipTitle = "تایپ ابتدای آیات";
                            break;
                        case 81:
                            chipTitle = "تایپ انتهای آیات";
                            break;
                        case 82:
                            chipTitle = "تایپ کل آیات";
                            break;
                        case 83:
                            chipTitle = "تایپ میان آیات";
                            break;
                        case 15:
                            chipTitle = "ابتدای آیات (سخت)";
                            break;
                        case 16:
                            chipTitle = "انتهای آیات (سخت)";
                            break;
                        case 17:
                            chipTitle = "انتهای آیات";
                            break;
                        default:
                            chipTitle = "";
                            break;
                    }

                    if (!chipTitle.isEmpty()) {
                        Chip chip = new Chip(this, null);
                        chip.setText(chipTitle);
                        chip.setCheckable(false);
                        chip.setChipBackgroundColorResource(R.color.bg_chip_blue_light);
                        chip.setTextColor(getResources().getColor(R.color.gray_text_dn));
                        chip.setChipStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.gray_text_dn)));
                        chip.setGravity(Gravity.RIGHT); // جهت فارسی
                        chip.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(this, R.font.vazir_regular_fd));
                        chipGroup.addView(chip);
                    }
                }
            }
        }
        // The alert card appears when the quiz allows a single attempt (getMultipleResult is 0) or
        // has no scoring. When both hold, the single-attempt message is the one shown, because
        // that check comes first.
        if (quizDetails.getMultipleResult() == 0 || !quizDetails.hasScoring()) {

            TextView alertTextView = findViewById(R.id.txtOneTime);
            alertCard.setVisibility(View.VISIBLE);
            if (quizDetails.getMultipleResult() == 0) {
                alertTextView.setText("فقط یکبار می توانید در این آزمون شرکت کنید");

            } else {
                alertTextView.setText("این آزمون بدون امتیاز است و امتیازات آن به امتیازات فردی اضافه نمی شود.");
            }
        } else {
            alertCard.setVisibility(View.GONE);
        }


        if (quizDetails.hasGift()) {
            giftImage.setVisibility(View.VISIBLE);
        } else {
            giftImage.setVisibility(View.GONE);
        }
        // The score card is filled only for scored quizzes whose getIsPublic is 1; every other
        // case hides it. A negative score of 0 shows a text label instead of "- 0".
        if (quizDetails.hasScoring()) {
            if(quizDetails.getIsPublic()==1) {
                score1Text.setText("" + quizDetails.getScores().getPartnerId());
                score2Text.setText("" + quizDetails.getScores().getCorrectScore());
                if (quizDetails.getScores().getNegativeScore() == 0) {
                    score3Text.setText("ندارد");
                } else {
                    score3Text.setText("- " + quizDetails.getScores().getNegativeScore());
                }
                score4Text.setText("" + quizDetails.getScores().getRankA());
                score5Text.setText("" + quizDetails.getScores().getRankB());
            }else{
                scoresCard.setVisibility(View.GONE);

            }

        } else {
            scoresCard.setVisibility(View.GONE);

        }
        // Quizzes with answers show their stored title; the others show a range built from the
        // start and end verse texts.
        if (quizDetails.hasAnswer()) {
            titleText.setText(quizDetails.getTitle());
        } else {
            titleText.setText("از " + quizDetails.getStartAyeText() + " تا " + quizDetails.getEndAyeText());
        }
        // The expiry string is read at fixed offsets: characters 0–4 for the year, 5–7 for the
        // month, 8–10 for the day and 11–16 for HH:mm. A shorter string throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        int y = Integer.parseInt(quizDetails.getDateExpire().substring(0, 4));
        int m = Integer.parseInt(quizDetails.getDateExpire().substring(5, 7));
        int d = Integer.parseInt(quizDetails.getDateExpire().substring(8, 10));
        // Indexes 0, 1 and 2 of the result are joined as year/month/day with no zero padding, so
        // month 3 prints as "3".
        int[] jalali = dateConverter.gregorianToJalali(y, m, d);
        String dateExpire = jalali[0] + "/" + jalali[1] + "/" + jalali[2] + " " + quizDetails.getDateExpire().substring(11, 16);
        dateText.setText(dateExpire);

        String date1 = quizDetails.getDateExpire();
        // Both times go through the same minute pattern. parse reads only the leading "yyyy-MM-dd
        // HH:mm" of the expiry and ignores the rest, and the current time is formatted and then
        // reparsed, so seconds drop from both and diff is a whole number of minutes in
        // milliseconds. For example, an expiry 90 minutes ahead gives 5,400,000.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentDateTime = sdf.format(new Date());
        long diff = 0;
        try {
            Date startDate = sdf.parse(date1);
            Date endDate = sdf.parse(currentDateTime);
            diff = startDate.getTime() - endDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The previous timer is cancelled before it is replaced, so two countdowns never update
        // the screen at once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The timer gets this activity, the remaining milliseconds and action code 1; it is
        // started immediately after.
        countdownTimer = new ActionCountdownTimer(this, diff, 1);
        countdownTimer.start();
        countText.setText("" + quizDetails.getQuestionCount());

        // The per-question time and its label are shown together, or hidden together, depending on
        // hasTiming.
        if (quizDetails.hasTiming()) {
            timeLabel.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("" + quizDetails.getQuestionTime());
        } else {
            timeLabel.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }

        // getDescription is trimmed without a null check; an empty or whitespace-only description
        // hides the whole description card.
        if (!quizDetails.getDescription().trim().isEmpty()) {
            descText.setText(quizDetails.getDescription());
        } else {
            CardView descCard = findViewById(R.id.lay_desc);
            descCard.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a progress dialog, then posts the unique id and the signed-in user's id to quizType
     * through the shared Volley queue. The dialog is handed to both QuizStartResponseHandler (mode
     * 0) and DismissDialogListener (code 5), and the id is also passed to JsonPostRequest itself.
     */
    public void sendUniqIdRequest(String uniqId) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        try {
            RequestQueue requestQueue = ApiRequest.getRequestQueue(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniqid", uniqId);
            jsonObject.put("uid", userSession.getUserProfile().getId());
            JsonPostRequest jsonObjectRequest = new JsonPostRequest(this, quizType, jsonObject, new QuizStartResponseHandler(this, progressDialog,0), new DismissDialogListener(progressDialog, 5), uniqId);
            requestQueue.add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as sendUniqIdRequest, but sent to a caller-supplied URL through
     * ApiRequest.sendJsonRequest, with handler mode 1 and error code 6. A JSON build error shows a
     * toast.
     */
    public void sendRequest(String baseUrl, String quiz, String uid) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();
        Log.i("dsdsd", baseUrl);
        Log.i("dsdsd", quiz);
        Log.i("dsdsd", uid);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniqid", quiz);
            jsonObject.put("uid", uid);
            QuizStartResponseHandler responseListener = new QuizStartResponseHandler(this, progressDialog,1);

            DismissDialogListener errorListener = new DismissDialogListener(progressDialog, 6);
            new ApiRequest(this).sendJsonRequest(true,baseUrl,1, jsonObject, responseListener, errorListener, true);
        } catch (JSONException e) {

            e.printStackTrace(); // در صورتی که مشکلی در تبدیل داده‌ها به JSON پیش بیاید
            FancyToast.makeStyledToast(getApplicationContext(), "خطا در آماده\u200cسازی درخواست", 1, 3).show();

        }
    }

    public void handleIntent() {
        boolean isNoorScheme = false;
        String uniqid = null;

        Intent intent = getIntent();
        // This first pass only decides whether the intent is a VIEW of the custom "hefzonnoor"
        // scheme with host "quizs".
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();

                if ("hefzonnoor".equals(scheme) && "quizs".equals(host)) {
                    isNoorScheme = true;
                }
            }
        }

// Read the quiz id from the query of a deep link
        Intent intent2 = getIntent();
        if (intent2 != null && Intent.ACTION_VIEW.equals(intent2.getAction())) {
            Uri data = intent2.getData();
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();

                if ("hefzonnoor".equals(scheme) && "quizs".equals(host)) {
                    // getQueryParameter returns null when the link has no "id" parameter, and that
                    // null is carried forward.
                    uniqid = data.getQueryParameter("id");
                }
            }
        }
        // This part runs for any intent that has data, whether or not it is a VIEW; with no data,
        // nothing is requested and the screen stays without a quiz. Custom-scheme links use the
        // "id" query value, and every other link uses its last path segment.
        Uri data = getIntent().getData();
        if (data != null) {
            String lastPathSegment = data.getLastPathSegment();
            Log.e("QSTART", "handleIntent: " + lastPathSegment);
            // Logged-out users are sent to login with this class as the target. The keys
            // "afterLoginLink" and "hasafterloginlink" match those read in onCreate, which on
            // return takes the sendUniqIdRequest path. This hand-off carries the "id" query
            // parameter for custom-scheme links, otherwise the last path segment.
            if (!userSession.isLoggedIn()) {
                Intent shouldsAfterlogin = new Intent(this, ActivityLogin.class);
                shouldsAfterlogin.putExtra("TARGET_CLASS", ActivityOnlineQuizStart.class.getName());

                String afterLoginLink = isNoorScheme ? uniqid : lastPathSegment;
                // When no id was found, login still starts, just without the after-login extras.
                if (afterLoginLink != null) {
                    shouldsAfterlogin.putExtra("afterLoginLink", afterLoginLink);
                    shouldsAfterlogin.putExtra("hasafterloginlink", true);
                }

                startActivity(shouldsAfterlogin);
                // This screen is finished so that it is not left on the back stack behind the
                // login screen.
                finish();
            } else {
                // Logged-in users post the id straight away, even when it is null because a custom
                // link had no "id" parameter.
                if (isNoorScheme) {
                    sendUniqIdRequest(uniqid);
                } else {
                    sendUniqIdRequest(lastPathSegment);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent is needed because handleIntent reads getIntent(); without it, a reused
        // instance would parse the old intent again.
        super.onNewIntent(intent);
        setIntent(intent); // مقدار جدید intent رو تنظیم می‌کنیم
        handleIntent(); // و دوباره handleIntent رو صدا می‌زنیم
    }

    @Override
    public void onSuccess(ArrayList respone, QuizDetails details) {
        // When getCartOrPage is 4, the quiz is marked as typing before launch. The launch uses the
        // quizDetails field rather than the details parameter, and passes the response list
        // through unchanged.
        if (quizDetails.getCartOrPage() == 4) {
            quizDetails.markTyping();
        }
        QuizLauncher.startQuiz(this, respone, quizDetails, groupId, true);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onDestroy() {
        // Stops the last timer started by renderQuiz before the activity is torn down.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
    }
