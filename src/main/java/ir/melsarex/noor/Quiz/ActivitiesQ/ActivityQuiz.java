/*
 * Runs a four-choice quiz screen over a question list and settings that the caller places in
 * static fields before starting it. In exam mode it shuffles the questions, may run a countdown
 * that ends the exam on expiry, and counts right and wrong taps. After each answer it either moves
 * on by itself or pauses the timer. When the "exammode" extra is not 1, it replays the stored
 * answers read-only for review. The index shomareshgar drives goToNextQuestion, which resets the
 * boxes and fills in the next question. finishExam writes the results into qSettings and passes
 * them to ActivityQuizEnd through that activity's static fields, and Retry rebuilds the questions
 * with QuizMaker and restarts this activity from its listener callback.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.Utils.AnswerTypes;
import ir.melsarex.noor.Quiz.Utils.DataDownloadListener;
import ir.melsarex.noor.Quiz.Utils.QuizMaker;
import ir.melsarex.noor.Quiz.Utils.QuizQuestion;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import saman.zamani.persiandate.PersianDate;

public class ActivityQuiz extends AppCompatActivity implements DataDownloadListener, View.OnClickListener, View.OnLongClickListener
{
    /**
     * Hand-off slots that callers fill before starting this activity. onCreate copies only the
     * references, so shuffling and saved answers change these same objects.
     */
    public static ArrayList<QuizQuestion> tempqlist=new ArrayList<>();
    public static QuizSetting tempQSettings = new QuizSetting();
    /**
     * Replaced in onCreate by tempQSettings. It holds the help count and the results that
     * finishExam writes before handing the object on.
     */
    private QuizSetting qSettings = new QuizSetting();
    private ArrayList<QuizQuestion> questionlist;
    private UserDb db;
    private ContentsDb cdb;
    private TranslatesDb tdb;
    private TextView tv_a1;
    private TextView tv_a2;
    private TextView tv_a3;
    private TextView tv_a4;

    private TextView tv_ak1;
    private TextView tv_ak2;
    private TextView tv_ak3;
    private TextView tv_ak4;
    private LinearLayout matnLayout;
    private ConstraintLayout kalameLayout;

    private TextView tv_onvan;
    private TextView tv_question;
    private TextView tv_address;
    private TextView tv_position;
    private TextView txt_timer;

    private FrameLayout fl1;
    private FrameLayout fl2;
    private FrameLayout fl3;
    private FrameLayout fl4;

    private FrameLayout flk1;
    private FrameLayout flk2;
    private FrameLayout flk3;
    private FrameLayout flk4;

    private FrameLayout fl_timer;
    private FrameLayout fl_question;
    private FrameLayout flRetry;
    private FrameLayout flHelp;
    private FrameLayout flAutoNext;

    private ImageView btnnext;
    private ImageView btnprev;

    private ImageView img_a1;
    private ImageView img_a2;
    private ImageView img_a3;
    private ImageView img_a4;
    private ImageView img_vol;

    private ImageView imgAutoNext;

    private ScrollView scrollviewMatn;

    /**
     * Raised only in the grading branch of SubmitAnswer, so they stay 0 when getManualOrAuto() is
     * 0 in exam mode.
     */
    private int trueAnswersCount;
    private int falseAnswersCount;

    /**
     * True from runTimingCounter2 until a cancel. Checking it stops a second CountDownTimer from
     * starting over one that is still running.
     */
    private boolean isCountDownTimerRunning;
    Typeface me,original ;

    SharedStorageUtils storage;

    private List<ImageView> collapseButtonsList = new ArrayList<>();
    private List<Ayeclass> ayelist = new ArrayList<>();

    CountDownTimer countDownTimer;
    /**
     * Last remaining time seen by onTick, used to resume the countdown after SubmitAnswer cancels
     * it.
     */
    long milliLeft = 0;
    private List<TextView> tvlist=new ArrayList<>();
    private List<TextView> tvKalameList=new ArrayList<>();

    PersianDate p = new PersianDate();

    private QuizQuestion currentQuestion;

    /**
     * Index of the shown question in questionlist. It is raised by the next button, the auto-next
     * handler and the auto-next toggle, and lowered only by the previous button.
     */
    private int shomareshgar = 0;
    /**
     * Lets onClick accept one answer per question. It is reset to true for each new exam question
     * and set false for review in onResume.
     */
    private boolean AreButtonsEnable = true;
    boolean exammode = true;

    /**
     * Parses getDateExpire and formats the finish time. With Locale.ENGLISH the digits stay ASCII,
     * which the fixed-position substring parsing in finishExam needs.
     */
    SimpleDateFormat dformat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    DecimalFormatSymbols symbols = new DecimalFormatSymbols( Locale.ENGLISH );
    /**
     * Pads the month and day to two digits, so 7 becomes "07".
     */
    DecimalFormat df = new DecimalFormat("00",symbols);

    private String timeSpent ="";
    /**
     * Elapsed minutes and seconds from the last tick. finishExam turns them into the grade, and
     * they stay 0 if no timer ever ticked.
     */
    long min = 0, second = 0;
    private boolean isMuted = false;

    private boolean isAutoNext = true;

    MediaPlayer mplayer = new MediaPlayer();

    /**
     * Set by an answer tap and cleared by goToNextQuestion. It lets the auto-next toggle jump
     * ahead at once, because no delayed advance was queued for this question.
     */
    private boolean answered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        flHelp = findViewById(R.id.fl_help);
        flAutoNext = findViewById(R.id.fl_auto_next);

        flRetry = findViewById(R.id.fl_retry);
        tv_a1 = findViewById(R.id.text_a1);
        tv_a2 = findViewById(R.id.text_a2);
        tv_a3 = findViewById(R.id.text_a3);
        tv_a4 = findViewById(R.id.text_a4);

        tv_ak1 = findViewById(R.id.text_ak1);
        tv_ak2 = findViewById(R.id.text_ak2);
        tv_ak3 = findViewById(R.id.text_ak3);
        tv_ak4 = findViewById(R.id.text_ak4);

        matnLayout = findViewById(R.id.matnAnswerType);
        kalameLayout = findViewById(R.id.kalameAnswerType);

        tv_onvan = findViewById(R.id.txtonvan);
        tv_question = findViewById(R.id.txt_question);
        tv_position = findViewById(R.id.txt_count);
        txt_timer = findViewById(R.id.txt_timer);
        tv_address = findViewById(R.id.txtAyeAddress);

        scrollviewMatn=findViewById(R.id.scrollViewmatn);

        img_a1 = findViewById(R.id.img_a0);
        img_a2 = findViewById(R.id.img_a1);
        img_a3 = findViewById(R.id.img_a2);
        img_a4 = findViewById(R.id.img_a3);
        img_vol = findViewById(R.id.img_vol);

        imgAutoNext = findViewById(R.id.img_auto_next);

        fl1 = findViewById(R.id.fl_a1);
        fl2 = findViewById(R.id.fl_a2);
        fl3 = findViewById(R.id.fl_a3);
        fl4 = findViewById(R.id.fl_a4);

        flk1 = findViewById(R.id.fl_b1);
        flk2 = findViewById(R.id.fl_b2);
        flk3 = findViewById(R.id.fl_b3);
        flk4 = findViewById(R.id.fl_b4);

        fl_timer = findViewById(R.id.fl_timer);
        fl_question = findViewById(R.id.fl_question);


        btnnext = findViewById(R.id.btnnext);
        btnprev = findViewById(R.id.btnprev);

        // All three databases are opened here, before Retry and finishExam use them.
        db = UserDb.getInstance(ActivityQuiz.this);
        db.open();
        cdb = ContentsDb.getInstance(ActivityQuiz.this);
        cdb.open();
        tdb = TranslatesDb.getInstance(ActivityQuiz.this);
        tdb.open();

        storage = new SharedStorageUtils(getApplicationContext());

        questionlist = tempqlist;
        qSettings = tempQSettings;
        // Each launch, restart included, starts with three help uses.
        qSettings.setHelpCount(3);

        // List order matches answer index 0 to 3, which Help uses to pick a box by number.
        tvlist.add(tv_a1);
        tvlist.add(tv_a2);
        tvlist.add(tv_a3);
        tvlist.add(tv_a4);

        tvKalameList.add(tv_ak1);
        tvKalameList.add(tv_ak2);
        tvKalameList.add(tv_ak3);
        tvKalameList.add(tv_ak4);

        collapseButtonsList.add(img_a1);
        collapseButtonsList.add(img_a2);
        collapseButtonsList.add(img_a3);
        collapseButtonsList.add(img_a4);

        isCountDownTimerRunning = false;

        // A missing extra defaults to 1, which means exam mode.
        int x = getIntent().getIntExtra("exammode", 1);
        exammode = x == 1;

        if (exammode) {
            // Shuffling changes the shared static list too, so ActivityQuizEnd later sees the same
            // order.
            Collections.shuffle(questionlist);
            if (qSettings.isHasTiming()) {
                fl_timer.setVisibility(View.VISIBLE);
                // getqTime() is in minutes, so 5 becomes 300000 ms.
                runTimingCounter2(qSettings.getqTime() * 60000L);
            }
        }

        // me is for Arabic question text and original for everything else; goToNextQuestion
        // switches between them for each question.
        me = Typeface.createFromAsset(getAssets(),"me_quran.ttf");
        original = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);

        tv_question.setTypeface(me);

        trueAnswersCount = 0;
        falseAnswersCount = 0;

        // Online quizzes always auto-advance and hide the toggle. Retry shows only when
        // getMultipleresult() is 1 and now is not after the expiry date. If the date fails to
        // parse, the button keeps its layout default.
        if (qSettings.getIsOnline() == 1)
        {
            flAutoNext.setVisibility(View.GONE);

            isAutoNext = true;

            Date date =new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            try {
                Date expirdate= dformat.parse(qSettings.getDateExpire());
                if (!(qSettings.getMultipleresult() == 1 && !date.after(expirdate)))
                {
                    flRetry.setVisibility(View.GONE);
                }
                else flRetry.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // Offline quizzes can always be retried, and auto-next comes from the stored
            // preference.
            flRetry.setVisibility(View.VISIBLE);

            isAutoNext = storage.loadIsAutoNext();
        }

        flRetry.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityQuiz.this);
            builder.setMessage("آیا می خواهید از نو شروع کنید؟");
            builder.setCancelable(true);

            builder.setPositiveButton("بله", (dialog, which) -> {

                Date date;
                try
                {
                    // The online rules are checked again at tap time, because the deadline can
                    // pass while the screen is open. Retry runs only if now is not after expiry
                    // and getMultipleresult() is not 0.
                    if (qSettings.getIsOnline() == 1)
                    {
                        date = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);

                        if (!(date.after(dformat.parse(qSettings.getDateExpire())) || qSettings.getMultipleresult() == 0)) {
                            Retry();
                        } else {
                            FancyToast.makeText(ActivityQuiz.this, "مهلت شرکت در آزمون به پایان رسیده است", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                        }
                    }
                    else Retry();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            });

            builder.setNegativeButton("خیر", (dialog, which) -> dialog.cancel());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // The mute preference only silences the sounds and vibration played in exam mode.
        isMuted = storage.loadIsMuted();

        if (isMuted) {
            img_vol.setImageResource(R.drawable.ic_volume_off);
        } else {
            img_vol.setImageResource(R.drawable.ic_volume_up);
        }

        img_vol.setOnClickListener(v -> {

            if (!isMuted) {
                isMuted = true;

                storage.storeIsMuted(true);

                img_vol.setImageResource(R.drawable.ic_volume_off);
            } else {
                isMuted = false;

                storage.storeIsMuted(false);

                img_vol.setImageResource(R.drawable.ic_volume_up);
            }
        });

        // The auto-next toggle is only offered in timed exams.
        if (!qSettings.isHasTiming() || !exammode) {
            flAutoNext.setVisibility(View.GONE);
        }

        btnnext.setOnClickListener(v -> {

            // On the last question, next ends the exam, or just closes the screen in review mode.
            if (shomareshgar < questionlist.size()-1) {
                shomareshgar += 1;

                // With auto-next off, the timer was cancelled after the previous answer, so it
                // resumes here from milliLeft, unless it still runs (no answer) or this is a review.
                if (!isAutoNext && qSettings.isHasTiming() && !isCountDownTimerRunning && exammode) {
                    runTimingCounter2(milliLeft);
                }

                goToNextQuestion();
            }
            else
            {
                if (!exammode) finish();
                else finishExam();
            }
        });

        // Moves back without any answer logic; onResume shows this button only in review mode.
        btnprev.setOnClickListener(v -> {

            if (shomareshgar > 0)
            {
                shomareshgar -= 1;
                goToNextQuestion();
            }
        });

        // Long-text answers are taken through the TextViews and word answers through their frames.
        // onClick reads each view's tag as the answer index.
        tv_a1.setOnClickListener(this);
        tv_a2.setOnClickListener(this);
        tv_a3.setOnClickListener(this);
        tv_a4.setOnClickListener(this);

        flk1.setOnClickListener(this);
        flk2.setOnClickListener(this);
        flk3.setOnClickListener(this);
        flk4.setOnClickListener(this);

        // Each arrow expands or collapses its own answer text.
        img_a1.setOnClickListener((v) -> {
            showCompleteText2(tv_a1, img_a1);
        });
        img_a2.setOnClickListener((v) -> {
            showCompleteText2(tv_a2, img_a2);
        });
        img_a3.setOnClickListener((v) -> {
            showCompleteText2(tv_a3, img_a3);
        });
        img_a4.setOnClickListener((v) -> {
            showCompleteText2(tv_a4, img_a4);
        });

        // A long press shows the full text of the pressed item in a dialog.
        tv_a1.setOnLongClickListener(this);
        tv_a2.setOnLongClickListener(this);
        tv_a3.setOnLongClickListener(this);
        tv_a4.setOnLongClickListener(this);

        fl1.setOnLongClickListener(this);
        fl2.setOnLongClickListener(this);
        fl3.setOnLongClickListener(this);
        fl4.setOnLongClickListener(this);

        flk1.setOnLongClickListener(this);
        flk2.setOnLongClickListener(this);
        flk3.setOnLongClickListener(this);
        flk4.setOnLongClickListener(this);

        // Help is hidden when getManualOrAuto() is 0.
        if (qSettings.getManualOrAuto() == 0) {
            flHelp.setVisibility(View.INVISIBLE);
        }

        flHelp.setOnClickListener(v -> {

            if (qSettings.getHelpCount() > 0)
            {
                qSettings.setUsedHelp(true);
                Help();
            } else {
                FancyToast.makeText(ActivityQuiz.this, "شما از 3 بار راهنمایی خود استفاده کرده اید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                flHelp.setVisibility(View.INVISIBLE);
            }
        });

        if (isAutoNext) {
            imgAutoNext.setImageResource(R.drawable.ic_baseline_play_circle_24);
        } else imgAutoNext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);

        // Turning auto-next on restarts the timer from milliLeft if SubmitAnswer paused it. If the
        // current question is already answered, it advances at once. Turning it off only takes
        // effect from the next answer.
        flAutoNext.setOnClickListener(v -> {

            if (!isAutoNext) {

                isAutoNext = true;

                storage.storeIsAutoNext(true);

                imgAutoNext.setImageResource(R.drawable.ic_baseline_play_circle_24);

                if (!isCountDownTimerRunning) {
                    runTimingCounter2(milliLeft);
                }

                if (answered) {

                    shomareshgar += 1;
                    goToNextQuestion();
                }

            } else {

                isAutoNext = false;

                storage.storeIsAutoNext(false);

                imgAutoNext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
            }
        });

        // Shows the first question, since shomareshgar starts at 0.
        goToNextQuestion();
    }

    /**
     * The checks are posted so they run after layout. Before layout, getLineCount may not yet
     * reflect the new answer text.
     */
    private void tvPost() {

        tv_a1.post(() -> CheckTextsLines(1));

        tv_a2.post(() -> CheckTextsLines(2));


        tv_a3.post(() -> CheckTextsLines(3));

        tv_a4.post(() -> CheckTextsLines(4));
    }

    /**
     * spend is the time already used before this run. For example, with qTime 10 and a resume at
     * 420000 ms, spend is 180000. A tick at 419000 ms gives 1000 + 180000 = 181000 ms elapsed, so
     * min is 3, second is 1 and the display is "03 : 01". When the run ends, timeSpent becomes the
     * full time and the exam finishes.
     */
    public void runTimingCounter2(long timeLengthMilli)
    {
        long spend = qSettings.getqTime() * 60000L - timeLengthMilli;

        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {
            public void onTick(long millisUntilFinished) {

                milliLeft = millisUntilFinished;

                min = (timeLengthMilli - millisUntilFinished + spend) / 60000;
                second = (timeLengthMilli - millisUntilFinished + spend) / 1000 % 60;

                timeSpent = String.format(java.util.Locale.US, "%02d : %02d", min, second);
                txt_timer.setText(timeSpent);
            }

            public void onFinish() {

                timeSpent = qSettings.getqTime() + ":00";
                finishExam();
            }
        }.start();

        isCountDownTimerRunning=true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Cancelling stops later ticks and onFinish from calling finishExam on a destroyed screen.
        if (countDownTimer!=null)
        {
            countDownTimer.cancel();
            isCountDownTimerRunning = false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Review mode allows going back but blocks answering, help and retry.
        if (exammode)
            btnprev.setVisibility(View.GONE);
        else
        {
            btnprev.setVisibility(View.VISIBLE);
            flHelp.setVisibility(View.INVISIBLE);
            flRetry.setVisibility(View.INVISIBLE);
            AreButtonsEnable=false;
        }
    }

    private void goToNextQuestion() {

        // A new question starts unanswered, so the auto-next toggle won't skip it.
        answered = false;

        if (shomareshgar < questionlist.size())
        {
            currentQuestion = questionlist.get(shomareshgar);

            resetlayouts();
            changeAnswerLayout(currentQuestion);

            tvPost();

            tv_onvan.setText(currentQuestion.getOnvan());
            tv_question.setText(currentQuestion.getQuestionText());
            tv_address.setText(currentQuestion.getAyeAddress());
            tv_position.setText(shomareshgar+1 + " از " + questionlist.size());

            // In review, the stored answer is replayed through SubmitAnswer to colour the boxes.
            // In exam mode, taps are simply unlocked.
            if (!exammode) SubmitAnswer(currentQuestion.getUserAnswer());
            else AreButtonsEnable = true;

            if(currentQuestion.getQuiztype().isArabicQuestion() && tv_question.getTypeface().equals(original)){
                tv_question.setTypeface(me);
            } else if(!currentQuestion.getQuiztype().isArabicQuestion() && tv_question.getTypeface().equals(me)){
                tv_question.setTypeface(original);
            }
        }
        else {
            // This runs when the auto-next handler or toggle steps past the last question.
            if (exammode) finishExam();
            else finish() ;
        }

        scrollviewMatn.scrollTo(0,0);

        // Re-enables next, which SubmitAnswer disables during the auto-next delay.
        btnnext.setEnabled(true);
    }

    /**
     * Needs at least four answers; the word layout and the long-text layout each get the same four
     * strings.
     */
    private void changeAnswerLayout(QuizQuestion q) {

        if(q.getQuiztype().getAnswertype() == AnswerTypes.kalame) {
            ShowKalameAnswerBoxes();

            tv_ak1.setText(q.getAnswerList().get(0));
            tv_ak2.setText(q.getAnswerList().get(1));
            tv_ak3.setText(q.getAnswerList().get(2));
            tv_ak4.setText(q.getAnswerList().get(3));
        }else {
            ShowMatnAnswerBoxes();

            tv_a1.setText(q.getAnswerList().get(0));
            tv_a2.setText(q.getAnswerList().get(1));
            tv_a3.setText(q.getAnswerList().get(2));
            tv_a4.setText(q.getAnswerList().get(3));
        }
    }

    private void ShowKalameAnswerBoxes() {

        kalameLayout.setVisibility(View.VISIBLE);
        matnLayout.setVisibility(View.GONE);
    }

    private void ShowMatnAnswerBoxes() {

        kalameLayout.setVisibility(View.GONE);
        matnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels the timer, stamps the Jalali finish date, and stores the counts, time spent and
     * grade in qSettings.
     */
    private void finishExam()
    {
        if (qSettings.isHasTiming())
        {
            countDownTimer.cancel();
            isCountDownTimerRunning = false;
        }

        Date date = new Date();
        String gregorianDate = dformat.format(date);

        // The year, month and day are read from fixed positions in the "yyyy-MM-dd" prefix of
        // dformat's output.
        int year = Integer.parseInt(gregorianDate.substring(0,4));
        int month = Integer.parseInt(gregorianDate.substring(5,7));
        int day = Integer.parseInt(gregorianDate.substring(8,10));

        int[] jalali = p.gregorian_to_jalali(year, month, day);

        String shamsiDate = jalali[0] + "/" + df.format((double) jalali[1]) + "/" + df.format((double) jalali[2]);

        qSettings.setFinishClockShamsi(shamsiDate);

        qSettings.setTimeSpent(timeSpent.replaceAll("\\s+",""));
        qSettings.setTrueCount(trueAnswersCount);
        qSettings.setFalseCount(falseAnswersCount);

        // The grade is the seconds left. For qTime 10 with 3 min 1 s used, it is 600 - 181 = 419,
        // so hour is 419 / 60 = 6, minute is 419 % 60 = 59, and the remaining time is "6:59", with
        // no zero padding.
        qSettings.setGrade(qSettings.getqTime() * 60 - (int)((min * 60) + second));

        long hour = qSettings.getGrade() / 60;
        long minute = qSettings.getGrade() % 60;

        qSettings.setRemainingTime(hour + ":" + minute);

        // Only offline results are saved in UserDb.
        if (qSettings.getIsOnline() == 0) {
            db.InsertQuiz(qSettings);
        }

        Intent i = new Intent(ActivityQuiz.this, ActivityQuizEnd.class);
        i.putExtra("truecount", trueAnswersCount);
        i.putExtra("falsecount", falseAnswersCount);
        i.putExtra("projectid",qSettings.getPid());

        ActivityQuizEnd.tempqsettings = qSettings;
        ActivityQuizEnd.tempqlist = questionlist;

        finish();
        startActivity(i);
    }

    /**
     * Clears the colours and the boxes Help hid, for whichever layout the current question uses.
     * Expand arrows start hidden until CheckTextsLines decides.
     */
    private void resetlayouts() {

        if(currentQuestion.getQuiztype().getAnswertype() == AnswerTypes.kalame) {
            flk1.setBackgroundResource(R.drawable.layout_bg_dn);
            flk2.setBackgroundResource(R.drawable.layout_bg_dn);
            flk3.setBackgroundResource(R.drawable.layout_bg_dn);
            flk4.setBackgroundResource(R.drawable.layout_bg_dn);

            for(TextView tvk : tvKalameList)
            {
                tvk.setVisibility(View.VISIBLE);
            }
        }else {

            for(ImageView img : collapseButtonsList)
            {
                img.setVisibility(View.GONE);
                img.setImageResource(R.drawable.ic_translation_bottom);
            }

            fl1.setBackgroundResource(R.drawable.layout_bg_dn);
            fl2.setBackgroundResource(R.drawable.layout_bg_dn);
            fl3.setBackgroundResource(R.drawable.layout_bg_dn);
            fl4.setBackgroundResource(R.drawable.layout_bg_dn);

            for(TextView tv : tvlist) {
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For type id 23, all four long answers may show up to four lines, with no arrows. Word
     * answers need no check. Otherwise an answer that wraps is cut to one line and gets its expand
     * arrow.
     */
    private void CheckTextsLines(int answerNumber) {
        if (currentQuestion.getQuiztype().getId()==23) {
            for(TextView a : tvlist)
            {
                a.setMaxLines(4);
            }

            for(ImageView iv : collapseButtonsList)
            {
                iv.setVisibility(View.GONE);
            }


        }else if (currentQuestion.getQuiztype().getAnswertype() == AnswerTypes.kalame)
        {



        }else {
            switch (answerNumber)
            {
                case 1:
                    if (tv_a1.getLineCount() > 1)
                    {
                        img_a1.setVisibility(View.VISIBLE);
                        tv_a1.setMaxLines(1);
                    }
                    else
                        img_a1.setVisibility(View.GONE);
                    break;

                case 2:
                    if (tv_a2.getLineCount() > 1) {
                        img_a2.setVisibility(View.VISIBLE);
                        tv_a2.setMaxLines(1);
                    } else
                        img_a2.setVisibility(View.GONE);
                    break;

                case 3:
                    if (tv_a3.getLineCount() > 1)
                    {
                        img_a3.setVisibility(View.VISIBLE);
                        tv_a3.setMaxLines(1);
                    }
                    else
                        img_a3.setVisibility(View.GONE);
                    break;

                case 4:
                    if (tv_a4.getLineCount() > 1)
                    {
                        img_a4.setVisibility(View.VISIBLE);
                        tv_a4.setMaxLines(1);
                    }
                    else
                        img_a4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Draws random indexes 0 to 3 and hides the first one that is wrong and still shown, then
     * takes one help use. The 15-draw limit stops the loop when no such box remains, and then no
     * use is taken.
     */
    private void Help()
    {
        Random random = new Random();
        int newId, count = 0;
        boolean done = false;

       do
        {
            newId = random.nextInt(4);

            if (newId != currentQuestion.getTrueAnswer())
            {
                if(currentQuestion.getQuiztype().getAnswertype() == AnswerTypes.kalame) {

                    if (tvKalameList.get(newId).getVisibility() == View.VISIBLE) {
                        tvKalameList.get(newId).setVisibility(View.INVISIBLE);

                        if (!isMuted && exammode) playOneEffect(R.raw.help);

                        qSettings.setHelpCount(qSettings.getHelpCount() - 1);
                        done = true;
                    }
                }
                else
                {
                    if (tvlist.get(newId).getVisibility() == View.VISIBLE)
                    {
                        tvlist.get(newId).setVisibility(View.INVISIBLE);

                        if (!isMuted && exammode) playOneEffect(R.raw.help);

                        qSettings.setHelpCount(qSettings.getHelpCount() - 1);
                        done = true;
                    }
                }
            }

            count += 1;
        }
        while (!done && count < 15);

        // The button hides once the count reaches 0, so a later tap can't go below zero.
        if (qSettings.getHelpCount() < 1) {
            FancyToast.makeText(this, "شما از 3 بار راهنمایی خود استفاده کرده اید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
            flHelp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In exam mode when getManualOrAuto() is 0, the tap is only highlighted and nothing is
     * counted. Otherwise the tap is graded: a wrong pick turns red and raises falseAnswersCount, a
     * right pick raises trueAnswersCount, and the correct box always turns green.
     */
    private void SubmitAnswer(int userAnswer)
    {
        if (qSettings.getManualOrAuto()==0 && exammode)
        {
            if (qSettings.getManualOrAuto() == 0)
            {
                switch (userAnswer)
                {
                    case 0: // When user selects answer1
                        fl1.setBackgroundResource(R.drawable.layout_bg_yellow);
                        flk1.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;

                    case 1: // When user selects answer2
                        fl2.setBackgroundResource(R.drawable.layout_bg_yellow);
                        flk2.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;

                    case 2: // When user selects answer3
                        fl3.setBackgroundResource(R.drawable.layout_bg_yellow);
                        flk3.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;

                    case 3: // When user selects answer4
                        fl4.setBackgroundResource(R.drawable.layout_bg_yellow);
                        flk4.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;
                }
            }
        }
        else
        {
            if (userAnswer != currentQuestion.getTrueAnswer())
            {
                // In exam mode, a wrong pick vibrates for 500 ms and plays a sound unless muted.
                if (!isMuted && exammode)
                {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }

                    playOneEffect(R.raw.fanswer);
                }

                // For -1, the review value for an unanswered question, no case matches, so no box
                // turns red.
                switch (userAnswer)
                {
                    case 0: // When user select answer1
                        fl1.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        flk1.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;

                    case 1: // When user select answer2
                        fl2.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        flk2.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;

                    case 2: // When user select answer3
                        fl3.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        flk3.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;

                    case 3: // When user select answer4
                        fl4.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        flk4.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;
                }

                falseAnswersCount += 1;
            }

            else
            {
                if (!isMuted && exammode)
                {
                    playOneEffect(R.raw.canswer);
                }

                trueAnswersCount += 1;
            }

            switch (currentQuestion.getTrueAnswer())
            {
                case 0: // When answer1 is the correct answer
                    fl1.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    flk1.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;

                case 1: // When answer2 is the correct answer
                    fl2.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    flk2.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;

                case 2: // When answer3 is the correct answer
                    fl3.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    flk3.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;

                case 3: // When answer4 is the correct answer
                    fl4.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    flk4.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;
            }
        }

        // In review, a yellow question frame marks a question left unanswered.
        if (!exammode && userAnswer == -1) {

            fl_question.setBackgroundResource(R.drawable.layout_bg_yellow);

        } else {
            fl_question.setBackgroundResource(R.drawable.layout_bg_dn);
        }

        if (exammode)
        {
            // Maps the shown index to the matching position in getSortedanswerList by text
            // equality. For example, if shown answer 2 has the same text as sorted entry 0, then 0
            // is stored. With no match, the shown index is kept.
            if (qSettings.getManualOrAuto() == 0) {

                for (int i = 0; i < questionlist.get(shomareshgar).getSortedanswerList().size(); i ++)
                {
                    String sortedAnswer = questionlist.get(shomareshgar).getSortedanswerList().get(i);
                    String actualAnswer = questionlist.get(shomareshgar).getAnswerList().get(userAnswer);

                    if (actualAnswer.equals(sortedAnswer))
                    {
                        userAnswer = i;
                        break;
                    }
                }
            }

            questionlist.get(shomareshgar).setUserAnswer(userAnswer);
            currentQuestion.setUserAnswer(userAnswer);

            // Auto-next locks the next button and advances after 1200 ms. Otherwise the countdown
            // is paused, and the next button resumes it from milliLeft.
            if (isAutoNext)
            {
                btnnext.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    shomareshgar += 1;
                    goToNextQuestion();
                }, 1200);
            }
            else
            {
                if (isCountDownTimerRunning) {
                    countDownTimer.cancel();
                    isCountDownTimerRunning = false;
                }

                btnnext.setEnabled(true);
            }
        }
    }

    // sound effects from user answer
    private void playOneEffect(int sound)
    {
            // Each call builds a new player for the raw resource, which is released on completion;
            // the field holds only the latest one.
            mplayer = MediaPlayer.create(getApplicationContext(), sound);

            mplayer.setOnPreparedListener(MediaPlayer::start);

            mplayer.setOnCompletionListener(MediaPlayer::release);
    }

    @Override
    public void onClick(View v)
    {
        // The tag must parse as an int; it gives the answer index 0 to 3. Only the first tap on
        // each question is taken.
        if (AreButtonsEnable)
        {
            int userAnswer = Integer.parseInt(v.getTag().toString());
            answered = true;
            SubmitAnswer(userAnswer);

            AreButtonsEnable = false;
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        int tag = Integer.parseInt(v.getTag().toString());
        // A tag below 5 picks that answer's text; a larger tag shows the question text.
        String message = tag < 5 ? questionlist.get(shomareshgar).getAnswerList().get(tag) : questionlist.get(shomareshgar).getQuestionText();

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityQuiz.this);

        builder.setMessage(message).setCancelable(true).setPositiveButton("تایید",(dialog, id) -> {});

        AlertDialog alert = builder.create();
        alert.show();

        // The long press is consumed, so releasing it does not also submit the answer.
        return true;
    }

    /**
     * Shows the same dialog as onLongClick, looked up from a tag number.
     */
    private void showCompleteText(int tag) {

        String message = tag < 5 ? questionlist.get(shomareshgar).getAnswerList().get(tag) : questionlist.get(shomareshgar).getQuestionText();

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityQuiz.this);

        builder.setMessage(message).setCancelable(true).setPositiveButton("تایید",(dialog, id) -> {});

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reloads the verses from getStartId() to getEndId() and builds a new question set. This
     * activity is passed as the listener, and its callback relaunches the screen.
     */
    private void Retry()
    {
        qSettings.setUsedHelp(false);

        String[] args = {"" + qSettings.getStartId(), "" + qSettings.getEndId()};
        ayelist = cdb.GetAyeListForQuiz(args);

        new QuizMaker(ayelist, qSettings, 0, cdb, tdb, this).MakeQuestions(this);
    }

    @Override
    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> questionList, QuizSetting qsetting) {

        // Only the question list is replaced. tempQSettings still refers to the same settings
        // object, which the relaunched onCreate reads again.
        tempqlist = questionList;
        startActivity(getIntent());
        finish();
        // A zero transition makes the restart look like a refresh.
        overridePendingTransition(0, 0);

    }

    @Override
    public void dataDownloadFailed() {

    }

    /**
     * Works like an accordion. The tapped answer switches between one line and up to 50 lines, and
     * every other answer collapses to one line. Matching is by tag, so each answer and its arrow
     * must carry equal tags.
     */
    private void showCompleteText2(TextView tv, ImageView iv) {

        for (TextView t : tvlist) {
            if (t.getTag().equals(tv.getTag())) {

                if (t.getMaxLines() == 1) {

                    t.setMaxLines(50);
                    iv.setImageResource(R.drawable.ic_up);

                } else {
                    t.setMaxLines(1);
                    iv.setImageResource(R.drawable.ic_translation_bottom);

                }

            } else {

                t.setMaxLines(1);

            }
        }

        for (ImageView imageView : collapseButtonsList) {

            if (!imageView.getTag().equals(iv.getTag())) {
                imageView.setImageResource(R.drawable.ic_translation_bottom);
            }
        }

    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitexam);
        builder.setCancelable(true);

        // Leaving this way skips finishExam, so nothing is saved. onDestroy then cancels the
        // timer.
        builder.setPositiveButton("بله", (dialog, which) -> finish());

        builder.setNegativeButton("خیر", (dialog, which) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void cycleTextViewExpansion() {

    }
}
