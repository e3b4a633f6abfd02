/*
 * Shows the start screen for an online quiz and hands the user on to a quiz-type-specific
 * activity. onCreate binds the views and picks the start endpoint, then gets the quiz in one of
 * three ways: from the static sharedQuiz slot, by posting an id carried back from login, or by
 * reading the id from the launching link. Ids are posted with the user's uid through
 * QuizStartRequest or ApiClient, and the progress dialog is handed to ResponseListener and
 * DialogCloser. refreshQuizInfo fills the screen from the quiz field, which must be set first.
 * openQuizByType passes the question list and quiz to the next activity through that activity's
 * static fields.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import requests.RequestManager;

import api.ApiClient;

import components.QuizCountdownTimer;
import components.DialogCloser;

import config.ApiEndpoints;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import quizstart.ButtonClickListener;
import quizstart.ResponseListener;
import quizstart.QuizStartRequest;

import ir.melsarex.noor.ActivityLogin;
import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.quiz.Utils.QuizCallback;
import ir.melsarex.noor.quiz.Utils.Quiz;

import calendar.NotesState;
import toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements QuizCallback, so code holding this activity as a callback can call openQuizByType and
 * onQuizzesEmpty on it.
 */
public class ActivityOnlineQuizStart extends BaseActivity implements QuizCallback {
    public AppSettings preferences;
    public AppHelper localStore;
    /**
     * Set in onCreate to one of two start endpoints, chosen by the isjozquiz extra; sendUniqueId
     * posts to whatever value it holds.
     */
    public String apiUrl = "";
    /**
     * Static hand-off slot: a caller must fill it before launching with islist true, because
     * onCreate copies it into quiz and refreshQuizInfo dereferences it with no null check.
     */
    public static Quiz sharedQuiz;
    /**
     * The quiz currently on screen; refreshQuizInfo and openQuizByType both read it without null
     * checks.
     */
    public Quiz quiz;
    private List<Quiz> quizzes = new ArrayList<>();
    public SessionManager sessionManager;
    public CardView alertCard;
    public TextView countView;
    public TextView timeView;
    public TextView dateView;
    public ImageView giftImage;
    public CardView scoresCard;
    public TextView descView;
    public TextView titleView;
    public TextView firstStatView;
    public TextView secondStatView;
    public TextView thirdStatView;
    public TextView fourthStatView;
    public TextView fifthStatView;
    public TextView timeLabel;
    /**
     * Holds the only running countdown; refreshQuizInfo replaces it and onDestroy cancels it so it
     * stops ticking after the activity is gone.
     */
    private QuizCountdownTimer countdownTimer;



    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Used only to convert the quiz start date from Gregorian to Jalali for display.
     */
    public final NotesState persianCalendar = new NotesState();

    /**
     * Writes every quiz field into the views bound in onCreate, so it must run after onCreate has
     * bound them and quiz is set; each call also restarts the countdown.
     */
    public final void refreshQuizInfo() {



        // Type chips are built only for quizzes without a custom title; with a custom title the
        // chip group is left untouched and the title text is shown instead of the range.
        if (!quiz.hasCustomTitle()) {
            ChipGroup chipGroup = findViewById(R.id.chip_group_types);
            chipGroup.removeAllViews(); // پاک کردن چیپ‌های قبلی

            // دریافت مجموعه‌ی انواع سوالات از مدل کوییز
            List<Integer> qTypes = quiz.getQuestionTypes();

            // اگر لیست مقداردهی شده باشد، فقط چیپ‌های مربوط به این لیست رو بساز
            if (qTypes != null) {
                // Each list entry adds its own chip, so duplicate codes give duplicate chips;
                // codes with no case keep typeName empty and are skipped by the isEmpty check
                // below.
                for (int typeCode : qTypes) {
                    String typeName = "";

                    switch (typeCode) {
                        case 1:
                            typeName = "ابتدای آیات";
                            break;
                        case 2:
                            typeName = "آیات قبل و بعد";
                            break;
                        case 3:
                            typeName = "ترجمه آیات";
                            break;
                        case 4:
                            typeName = "مشخصات آیات";
                            break;

                        case 15:
                            typeName = "ابتدای آیات (سخت)";
                            break;
                        case 16:
                            typeName = "انتهای آیات (سخت)";
                            break;
                        case 17:
                            typeName = "انتهای آیات";
                            break;

                        case 50:
                            typeName = "چینش کلمات";
                            break;
                        case 51:
                            typeName = "چینش ابتدای آیات";
                            break;
                        case 52:
                            typeName = "چینش انتهای آیات";
                            break;

                        case 70:
                            typeName = "وصل ابتدا و شماره";
                            break;
                        case 71:
                            typeName = "وصل انتها و شماره";
                            break;
                        case 72:
                            typeName = "وصل ابتدا و انتها";
                            break;

                        case 80:
                            typeName = "تایپ ابتدای آیات";
                            break;
                        case 81:
                            typeName = "تایپ انتهای آیات";
                            break;
                        case 82:
                            typeName = "تایپ کل آیات";
                            break;
                        case 83:
                            typeName = "تایپ میان آیات";
                            break;


                    }

                    if (!typeName.isEmpty()) {
                        // Chips are built in code as non-checkable labels with a light blue
                        // background, gray text and stroke, right gravity and the font resource.
                        Chip chip = new Chip(this, null);
                        chip.setText(typeName);
                        chip.setCheckable(false);
                        chip.setChipBackgroundColorResource(R.color.bg_chip_blue_light);
                        chip.setTextColor(getResources().getColor(R.color.gray_text_dn));
                        chip.setChipStrokeColor(ColorStateList.valueOf(s1.f_2.b(this, R.color.gray_text_dn)));
                        chip.setGravity(Gravity.RIGHT);
                        chip.setTypeface(u1.l.b(this, R.font.vazir_regular_fd));
                        // اضافه کردن به ChipGroup
                        chipGroup.addView(chip);

                    }
                }
            }
        }

        // Show the one-time or unscored quiz alert
        if (quiz.getRepeatAllowed() == 0 || !quiz.isScored()) {
            // When repeats are 0 and the quiz is also unscored, only the one-time message is
            // shown, because the repeat check is tested first.
            TextView onetime = findViewById(R.id.txtOneTime);
            alertCard.setVisibility(View.VISIBLE);
            if (quiz.getRepeatAllowed() == 0) onetime.setText("فقط یکبار می توانید در این آزمون شرکت کنید");
            else onetime.setText("این آزمون بدون امتیاز است و امتیازات آن به امتیازات فردی اضافه نمی شود.");


        } else {
            alertCard.setVisibility(View.GONE);
        }

        // Set reward icon visibility

        if (quiz.hasGift()) giftImage.setVisibility(View.VISIBLE);
        else giftImage.setVisibility(View.GONE);

        // Set score summary
        if (quiz.isScored() && (quiz.getShowScores() == 1)) {

            // Numbers are appended to "" to turn them into strings; a zero penalty shows a fixed
            // word, and any other penalty is prefixed with a minus sign.
            firstStatView.setText(quiz.getScores().getFirstStat() + "");
            secondStatView.setText(quiz.getScores().getSecondStat() + "");
            if (quiz.getScores().getPenalty() == 0) thirdStatView.setText("ندارد");
            else thirdStatView.setText("- " + quiz.getScores().getPenalty() + "");
            fourthStatView.setText(quiz.getScores().getFourthStat() + "");
            fifthStatView.setText(quiz.getScores().getFifthStat() + "");
        } else scoresCard.setVisibility(View.GONE);

        // Set quiz title text
        if (quiz.hasCustomTitle())
            titleView.setText(quiz.getTitle());
        else {
            // Without a custom title the title is built from the range, so a range of 1 to 5 reads
            // "از 1 تا 5".
            String s = quiz.getRangeStart() + "";
            String e = quiz.getRangeEnd() + "";
            titleView.setText("از " + s + " تا " + e);
        }


        // Fixed substring positions assume the start date begins with "yyyy-MM-dd HH:mm": the year
        // is at characters 0–3, the month at 5–6, the day at 8–9 and the time at 11–15. A shorter
        // or non-numeric string throws, and that exception is not caught here.
        int year = Integer.parseInt(quiz.getStartDate().substring(0, 4));
        int month = Integer.parseInt(quiz.getStartDate().substring(5, 7));
        int day = Integer.parseInt(quiz.getStartDate().substring(8, 10));
        // The result is read as year, month and day at indexes 0, 1 and 2; they are joined without
        // zero padding, so a single-digit month prints as one digit.
        int[] shamsi = persianCalendar.gregorianToJalali(year, month, day);
        String dateTime = shamsi[0] + "/" + shamsi[1] + "/" + shamsi[2] + " " + quiz.getStartDate().substring(11, 16);
        dateView.setText(dateTime);

        String inputDate  = quiz.getStartDate();
        // The current time is formatted and then parsed with the same minute pattern, so both
        // sides lose their seconds: a start at 18:30 seen at 18:27:45 gives 180000 ms.
        String currentDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());

        long remainingTime = 0;

        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            // DateFormat.parse(String) does not need to consume the whole text, so any ":ss" after
            // the minutes in the start date is ignored.
            java.util.Date date1 = format.parse(inputDate);
            java.util.Date date2 = format.parse(currentDate);

            remainingTime = date1.getTime() - date2.getTime(); // تفاوت به میلی‌ثانیه

        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        // remainingTime goes in unchecked. It is 0 when parsing failed and negative once the start
        // time has passed. Every call cancels the previous timer, then creates and starts a new
        // one.
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTimer = new QuizCountdownTimer(ActivityOnlineQuizStart.this, remainingTime, 1);
        countdownTimer.start();



        // نمایش سوالات
        countView.setText(quiz.getQuestionCount() + "");

        // Show time limit if applicable
        if (quiz.hasTimeLimit()) {
            // The label and the value are shown or hidden together, so the label never appears
            // without a limit.
            timeLabel.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(quiz.getTimeLimit() + "");
        } else {
            timeLabel.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }

        // Hide description card if empty
        if (quiz.getDescription().trim().isEmpty())
            findViewById(R.id.lay_desc).setVisibility(View.GONE);
        else
            descView.setText(quiz.getDescription());
    }

    /**
     * Posts the quiz id and the current user's uid to apiUrl through the request queue. The
     * progress dialog is shown first and passed to both the success listener (mode 0) and the
     * error listener (mode 4). The session must already hold a user, because getUid is called on
     * it directly.
     */
    public final void sendUniqueId(String s) {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("درحال ارسال اطلاعات ...");
        pDialog.show();

        try {

            R2.l queue = RequestManager.getRequestQueue(this);
            JSONObject jsonBody = new JSONObject();

            jsonBody.put("uniqid", s);
            jsonBody.put("uid", sessionManager.getUser().getUid());

            // The id goes both into the JSON body and to the request as its last argument.
            QuizStartRequest quizStartRequest = new QuizStartRequest(
                    this,
                    apiUrl,
                    jsonBody,
                    new ResponseListener(this, pDialog, 0),
                    new DialogCloser(pDialog, 4),
                    s
            );

            queue.a(quizStartRequest);



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when the callback reports no quizzes, so the screen stays as it is.
     */
    @Override
    public final void onQuizzesEmpty() {

    }

    /**
     * Builds the same body as sendUniqueId but takes the URL, id and uid as parameters and sends
     * them through ApiClient, with listener modes 1 and 5; a JSON failure shows a toast.
     */
    public final void requestQuizData(String apiUrl,String id,String uid) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("درحال ارسال اطلاعات ...");
        pDialog.show();

        try {


            // creating request body
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("uniqid", id);
            jsonBody.put("uid",uid);

            ResponseListener res = new ResponseListener(this, pDialog, 1);
            DialogCloser err = new DialogCloser(pDialog, 5);

            // 1 is the POST request method
            new ApiClient(this).sendRequest(true, apiUrl, 1,
                    jsonBody, res, err, true);



        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.makeToast(this.getApplicationContext(), "خطا در آماده‌سازی درخواست", Toast.LENGTH_LONG, 3).show();
        }
    }

    /**
     * Acts only when the intent carries a data URI; its last path segment is used as the quiz id,
     * so ".../start/abc123" gives "abc123".
     */
    public final void handleIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            String id = data.getLastPathSegment();
            Log.e("QSTART", "handleIntent: "+id);
            if (sessionManager.isLoggedIn()) {
                sendUniqueId(id);
            } else {
                // A user who is not logged in is sent to login with this class as the target. The
                // id travels as afterLoginLink with hasafterloginlink set, and onCreate reads both
                // extras when login reopens this screen. When the URI has no path segment, only
                // the target class is passed.
                Intent loInt = new Intent(this, ActivityLogin.class);
                loInt.putExtra("TARGET_CLASS", ActivityOnlineQuizStart.class.getName());


                if(id!=null){
                    loInt.putExtra("afterLoginLink", id);
                    loInt.putExtra("hasafterloginlink", true);
                }
                startActivity(loInt);
                // Closes this screen so the user does not land back on it, with no quiz loaded,
                // after pressing back from login.
                finish();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before handleIntent, because handleIntent reads getIntent(); without it the
        // previous link would be processed again.
        setIntent(intent); // مهم!
        handleIntent();    // پردازش لینک جدید
    }

    /**
     * Dispatches on this.quiz's type, not on the quiz parameter: 2 opens the puzzle screen, 4
     * typing, 3 matching, and any other value the default quiz screen. The static fields are
     * filled before startActivity so the target finds them when it is created.
     */
    @Override
    public final void openQuizByType(ArrayList quizResult,Quiz quiz) {
        if( this.quiz.getQuizType()==2){
            Intent intent = new Intent(this, ActivityQuizPazel.class);
            ActivityQuizPazel.sharedQuestions = quizResult;
            ActivityQuizPazel.sharedQuiz= this.quiz;
            finish();
            startActivity(intent);
        } else if (  this.quiz.getQuizType()==4){
            Intent intent = new Intent(this, ActivityQuizTyping.class);
            ActivityQuizTyping.sharedQuestions = quizResult;
            ActivityQuizTyping.sharedQuiz= this.quiz;
            finish();
            startActivity(intent);
        }
        else if (  this.quiz.getQuizType()==3){
            Intent intent = new Intent(this, ActivityQuizMatching.class);
            ActivityQuizMatching.sharedQuestions= quizResult;
            ActivityQuizMatching.sharedQuiz=this.quiz;
            finish();
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(this, ActivityQuiz.class);
            ActivityQuiz.sharedQuestions = quizResult;
            ActivityQuiz.sharedQuiz = this.quiz;
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onliene_quiz_start);

        preferences = AppSettings.getInstance(ActivityOnlineQuizStart.this);
        // Settings are initialised and local storage opened before anything below reads them.
        preferences.init();
        localStore = AppHelper.getInstance(ActivityOnlineQuizStart.this);
        localStore.open();
        sessionManager = new SessionManager(getApplicationContext(),1);
        TextView typeOfQuestion = findViewById(R.id.txt_typeOfQuestion);
        scoresCard = findViewById(R.id.lay_scores);
        alertCard = findViewById(R.id.layAllert);
        giftImage = findViewById(R.id.img_gift);
        dateView = findViewById(R.id.txt_date);
        countView = findViewById(R.id.txt_count);
        timeView = findViewById(R.id.txt_time);
        descView = findViewById(R.id.txt_desc);
        titleView = findViewById(R.id.txt_onvan);
        timeLabel = findViewById(R.id.lbl_time);

        // آمار نتایج
        firstStatView = findViewById(R.id.tx_s11);
        secondStatView = findViewById(R.id.tx_s22);
        thirdStatView = findViewById(R.id.tx_s33);
        fourthStatView = findViewById(R.id.tx_s44);
        fifthStatView = findViewById(R.id.tx_s55);

        Button startButton = findViewById(R.id.btn_start);
        Button resultButton = findViewById(R.id.btn_results);


        // The extras are checked in order: a list entry wins, then a link returned from login, and
        // otherwise the launching link. With none of these and no data URI, no quiz is loaded and
        // the views keep their layout defaults.
        boolean islist = getIntent().getBooleanExtra("islist", false);
        boolean hasAfterLoginLink = getIntent().getBooleanExtra("hasafterloginlink", false);
        boolean isjozquiz = getIntent().getBooleanExtra("isjozquiz", false);

        String afterLoginLink = getIntent().getStringExtra("afterLoginLink");

        // The isjozquiz extra switches every start request made from this screen to the other
        // endpoint.
        if(isjozquiz) apiUrl = ApiEndpoints.JOZ_QUIZ_START_URL;
        else apiUrl = ApiEndpoints.ONLINE_QUIZ_START_URL;

        if(islist){
            quiz = sharedQuiz;
            refreshQuizInfo();

        }else if(hasAfterLoginLink){
            Log.e("QSTART", "hasAfterLoginLink: "+hasAfterLoginLink);
            sendUniqueId(afterLoginLink);
        }else{
            handleIntent();
        }

        sessionManager.getUser();

        startButton.setOnClickListener(new ButtonClickListener(this, 0));

        resultButton.setOnClickListener(new ButtonClickListener(this, 1));

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick reaches the views of a destroyed activity.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }


}
