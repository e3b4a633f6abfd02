/*
 * Runs one quiz session over a question list shared through static fields. onCreate reads the
 * question pool and settings, sets up views and listeners, and calls showQuestion for the item at
 * questionIndex. A tap on an answer goes through onClick to markAnswer, which colours the choices,
 * counts right and wrong picks, stores the chosen index on the question and, with auto-next on,
 * schedules a delayed step after 1200 ms. When questionIndex passes the end in exam mode,
 * finishQuiz fills in the settings, may save them, and hands settings and questions to
 * ActivityQuizEnd through its static fields. When the exammode extra is not 1, stored answers are
 * shown and input is disabled. startQuizOrConfirm can load a new set of questions, and onSuccess
 * restarts this activity with them.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.MediaPreparedListener;

import app.quiz.listeners.QuizButtonClickListener;
import app.quiz.listeners.QuizDelayedRunnable;
import app.quiz.listeners.QuizDialogClickListener;
import app.quiz.listeners.ReleasePlayerListener;
import app.quiz.listeners.QuizCountdownTimer;

import app.callbacks.DialogButtonListener;

import android.os.VibrationEffect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizRule;

import calendar.JalaliCalendar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;

/**
 * Serves as the loader callback given to QuizGenerator, and as the shared click and long-click
 * handler for the answer views, which tell themselves apart by their integer tags.
 */
public class ActivityQuiz extends BaseActivity implements QuizLoadListener, View.OnClickListener, View.OnLongClickListener {
    public HefzDatabaseHelper quizDataStore; public TranslationDatabase localDataStore; public AppDatabaseHelper apiRepository; public PrefsManager preferences;
    /**
     * Hand-off slots read once in onCreate. questionList and settings then point at these same
     * objects, so changes made here, such as the shuffle or stored statuses, show up in the static
     * pool as well.
     */
    public static ArrayList<QuizItem> questionPool = new ArrayList<>(); public static QuizDetails sharedSettings = new QuizDetails();
    /**
     * answerEnabled gates onClick so that one question takes one answer. It is set back to true
     * only by showQuestion in exam mode, and onResume sets it to false outside exam mode.
     */
    public boolean answerSelected=false, examMode=true, soundMuted=false, timerRunning=false, answerEnabled=true, autoNext=true;
    /**
     * correctCount and wrongCount are changed only by markAnswer, and finishQuiz copies them into
     * the settings. questionIndex selects the item that showQuestion displays.
     */
    public int correctCount, wrongCount, questionIndex=0, groupId;
    public ImageView answer1Icon,answer2Icon,answer3Icon,answer4Icon,volumeIcon,autoNextIcon,nextButton,prevButton;
    public TextView answer1Text,answer2Text,answer3Text,answer4Text,wordAnswer1Text,wordAnswer2Text,wordAnswer3Text,wordAnswer4Text,countText,titleText,questionText,timerText,addressText;
    public FrameLayout timerLayout,questionLayout,answerKey1Layout,answerKey2Layout,answerKey3Layout,answerKey4Layout,helpLayout, retryLayout,autoNextLayout,answer1Layout,answer2Layout,answer3Layout,answer4Layout;
    public ScrollView passageScroll; public QuizCountdownTimer answerTimer; public Typeface defaultTypeface, quranTypeface; public LinearLayout passageAnswerLayout; public ConstraintLayout wordAnswerLayout; public QuizDetails settings = new QuizDetails();
    /**
     * Parallel lists in choice order 1 to 4. adjustAnswerLines and toggleTranslation rely on the
     * passage texts and iconViews lining up with each other by position and tag.
     */
    public final ArrayList<TextView> passageTextViews = new ArrayList<>(),wordTextViews = new ArrayList<>();
    /**
     * typedAnswer becomes the time-spent value in finishQuiz once its whitespace is removed.
     * elapsedMinutes and elapsedSeconds are subtracted from the full quiz time to get the grade.
     */
    public String typedAnswer=""; public long elapsedMinutes=0,elapsedSeconds=0, startTime =0; public MediaPlayer mediaPlayer = new MediaPlayer();
    public final ArrayList<ImageView> iconViews = new ArrayList<>();
    /**
     * The English locale keeps the digits ASCII, so finishQuiz can cut year, month and day out of
     * the formatted date by fixed positions. twoDigitFormat pads to two digits, so 7 becomes "07".
     */
    public final JalaliCalendar dateConverter = new JalaliCalendar(); public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH); public final DecimalFormat twoDigitFormat = new DecimalFormat("00",new DecimalFormatSymbols(Locale.ENGLISH));
    public ArrayList<QuizItem> questionList = new ArrayList<>(); public QuizItem currentQuestion;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_quiz);
        // Only passed on to ActivityQuizEnd or ActivityOnlineQuizStart. The value 0 is used when
        // the extra is missing.
        groupId = getIntent().getIntExtra("groupId", 0);
        helpLayout=findViewById(R.id.fl_help);autoNextLayout=findViewById(R.id.fl_auto_next);retryLayout=findViewById(R.id.fl_retry);
        answer1Text=findViewById(R.id.text_a1);answer2Text=findViewById(R.id.text_a2);answer3Text=findViewById(R.id.text_a3);answer4Text=findViewById(R.id.text_a4);
        wordAnswer1Text=findViewById(R.id.text_ak1);wordAnswer2Text=findViewById(R.id.text_ak2);wordAnswer3Text=findViewById(R.id.text_ak3);wordAnswer4Text=findViewById(R.id.text_ak4);
        passageAnswerLayout=findViewById(R.id.matnAnswerType);wordAnswerLayout=findViewById(R.id.kalameAnswerType);
        titleText=findViewById(R.id.txtonvan);questionText=findViewById(R.id.txt_question);countText=findViewById(R.id.txt_count);timerText=findViewById(R.id.txt_timer);addressText= findViewById(R.id.txtAyeAddress);
        passageScroll=findViewById(R.id.scrollViewmatn);answer1Icon=findViewById(R.id.img_a0); answer2Icon=findViewById(R.id.img_a1); answer3Icon=findViewById(R.id.img_a2); answer4Icon=findViewById(R.id.img_a3);
        volumeIcon=findViewById(R.id.img_vol);autoNextIcon=findViewById(R.id.img_auto_next);answer1Layout=findViewById(R.id.fl_a1);answer2Layout=findViewById(R.id.fl_a2);answer3Layout=findViewById(R.id.fl_a3);answer4Layout=findViewById(R.id.fl_a4);
        answerKey1Layout=findViewById(R.id.fl_b1); answerKey2Layout=findViewById(R.id.fl_b2); answerKey3Layout=findViewById(R.id.fl_b3); answerKey4Layout=findViewById(R.id.fl_b4);
        timerLayout= findViewById(R.id.fl_timer); questionLayout =findViewById(R.id.fl_question); nextButton=findViewById(R.id.btnnext); prevButton=findViewById(R.id.btnprev);
        // init is called before each singleton instance is read, and each database is opened
        // before any query made later in this activity.
        HifzHelpers.init(this); quizDataStore=HefzDatabaseHelper.instance; quizDataStore.openWritableDatabase();
        HifzHelpers.init(this); apiRepository=AppDatabaseHelper.instance; apiRepository.ensureDatabaseOpen(); HifzHelpers.init(this); localDataStore =TranslationDatabase.instance; localDataStore.openWritableDatabase();
        // Takes over the shared list and settings objects rather than copies, and resets the help
        // allowance to 3 for every session.
        preferences=new PrefsManager(getApplicationContext(), 1); questionList=questionPool; settings=sharedSettings; settings.setHelpCount(3);
        passageTextViews.add(answer1Text);passageTextViews.add(answer2Text);passageTextViews.add(answer3Text);passageTextViews.add(answer4Text);
        wordTextViews.add(wordAnswer1Text);wordTextViews.add(wordAnswer2Text);wordTextViews.add(wordAnswer3Text);wordTextViews.add(wordAnswer4Text);
        // Icons are added in the same order as the texts above, so index i in iconViews belongs to
        // index i in passageTextViews.
        iconViews.add(answer1Icon);iconViews.add(answer2Icon);iconViews.add(answer3Icon);iconViews.add(answer4Icon);timerRunning=false;
        // A missing extra counts as exam mode. Any other value than 1 opens the stored answers for
        // viewing.
        examMode=getIntent().getIntExtra("exammode", 1) == 1;
        if(examMode){
            // The shuffle reorders the static questionPool itself, because questionList is the
            // same list. The countdown gets the whole quiz time, getQuestionTime minutes in
            // milliseconds, so 5 minutes gives 300000 ms.
            Collections.shuffle(questionList); if(settings.hasTiming()){ timerLayout.setVisibility(View.VISIBLE); startCountdown(settings.getQuestionTime()*60000L); }}
        quranTypeface=Typeface.createFromAsset(getAssets(),"me_quran.ttf"); defaultTypeface= ResourcesCompat.getFont(this, R.font.vazir_regular_fd); questionText.setTypeface(quranTypeface);
        correctCount=0;wrongCount=0;
        // With local-or-global set to 1, auto-next is forced on and its toggle is hidden.
        if(settings.getLocalOrGlobal()==1){autoNextLayout.setVisibility(View.GONE);autoNext = true;
            Date currentDate = new Date();Calendar now = Calendar.getInstance(); now.setTime(currentDate);
            // The expiry text must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the stack trace
            // is printed and the retry layout keeps the visibility it has in the layout file.
            try { Date expiryDate = dateFormat.parse(settings.getDateExpire());
                // Retry is shown only when multiple results are allowed (value 1) and the current
                // time is not after the expiry time.
                if(settings.getMultipleResult()!=1||currentDate.after(expiryDate)) retryLayout.setVisibility(View.GONE);else retryLayout.setVisibility(View.VISIBLE);
            } catch (ParseException e) {e.printStackTrace();}
        }else{ retryLayout.setVisibility(View.VISIBLE); PrefsManager prefs=preferences; SharedPreferences sharedPreferences=((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", MODE_PRIVATE); prefs.storage=sharedPreferences; autoNext=sharedPreferences.getBoolean("isautonext", true);}
        retryLayout.setOnClickListener(new QuizButtonClickListener(this, 2));
        soundMuted=preferences.isMuted(); if(soundMuted)volumeIcon.setImageResource(R.drawable.ic_volume_off); else volumeIcon.setImageResource(R.drawable.ic_volume_up);
        volumeIcon.setOnClickListener(new QuizButtonClickListener(this, 3));
        // Auto-next is offered only for a timed quiz in exam mode. In the global branch it is
        // already hidden.
        if(!settings.hasTiming()|| !examMode)autoNextLayout.setVisibility(View.GONE);
        nextButton.setOnClickListener(new QuizButtonClickListener(this, 4));
        prevButton.setOnClickListener(new QuizButtonClickListener(this, 5));
        // These views go through onClick, which needs each view's tag to parse as an integer
        // choice index.
        answer1Text.setOnClickListener(this);answer2Text.setOnClickListener(this);answer3Text.setOnClickListener(this);answer4Text.setOnClickListener(this);
        answerKey1Layout.setOnClickListener(this);answerKey2Layout.setOnClickListener(this);answerKey3Layout.setOnClickListener(this);answerKey4Layout.setOnClickListener(this);
        answer1Icon.setOnClickListener(new QuizButtonClickListener(this, 6));answer2Icon.setOnClickListener(new QuizButtonClickListener(this, 7));
        answer3Icon.setOnClickListener(new QuizButtonClickListener(this, 8));answer4Icon.setOnClickListener(new QuizButtonClickListener(this, 9));
        // onLongClick also parses the tags. A tag below 5 is used as an index into choices, and a
        // larger one shows the question text.
        answer1Text.setOnLongClickListener(this);answer2Text.setOnLongClickListener(this);answer3Text.setOnLongClickListener(this);answer4Text.setOnLongClickListener(this);
        answer1Layout.setOnLongClickListener(this);answer2Layout.setOnLongClickListener(this);answer3Layout.setOnLongClickListener(this);answer4Layout.setOnLongClickListener(this);
        answerKey1Layout.setOnLongClickListener(this);answerKey2Layout.setOnLongClickListener(this);answerKey3Layout.setOnLongClickListener(this);answerKey4Layout.setOnLongClickListener(this);
        // INVISIBLE hides help in manual mode but keeps its space in the layout. The click
        // listener is attached in both cases.
        if(settings.getManualOrAuto()==0) {
            helpLayout.setVisibility(View.INVISIBLE);
        }helpLayout.setOnClickListener(new QuizButtonClickListener(this, 0));
        if(autoNext)autoNextIcon.setImageResource(R.drawable.ic_baseline_play_circle_24); else autoNextIcon.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
        // showQuestion must run after every view, list and flag above is set, because it reads all
        // of them.
        autoNextLayout.setOnClickListener(new QuizButtonClickListener(this, 1)); showQuestion();
    }
    // Collapses an answer that spans several lines and shows its expand icon
    public final void adjustAnswerLines(int index) {
        // Rule 23 shows every answer up to four lines with no expand icons. Mode 4 uses the word
        // grid, so nothing is done for it. Otherwise only the answer at the given 1-based index is
        // checked.
        QuizRule rule = currentQuestion.category;
        if(rule.ruleId == 23) {
            for(TextView txt:passageTextViews)txt.setMaxLines(4);
            for(ImageView icon:iconViews)icon.setVisibility(View.GONE);
        } else if(rule.mode != 4) {
            switch (index) {
                case 1:
                    // getLineCount is only meaningful after layout, so this depends on being
                    // called once the text has been laid out. A two-line answer gets cut to one
                    // line and its expand icon appears.
                    if(answer1Text.getLineCount() > 1) { answer1Icon.setVisibility(View.VISIBLE); answer1Text.setMaxLines(1); } else answer1Icon.setVisibility(View.GONE);
                    break;
                case 2:
                    if(answer2Text.getLineCount() > 1) { answer2Icon.setVisibility(View.VISIBLE); answer2Text.setMaxLines(1); } else answer2Icon.setVisibility(View.GONE);
                    break;
                case 3:
                    if(answer3Text.getLineCount() > 1) { answer3Icon.setVisibility(View.VISIBLE); answer3Text.setMaxLines(1); } else answer3Icon.setVisibility(View.GONE);
                    break;
                case 4:
                    if(answer4Text.getLineCount() > 1) { answer4Icon.setVisibility(View.VISIBLE); answer4Text.setMaxLines(1); } else answer4Icon.setVisibility(View.GONE);
                    break;
            }
        }
    }
    /**
     * Shows the item at questionIndex, or ends the session once the index reaches the list size.
     * Every question needs at least four choices, since choices 0 to 3 are read without a check.
     */
    public final void showQuestion() {
        answerSelected=false;
        if(questionIndex<questionList.size()) {
            currentQuestion=questionList.get(questionIndex);
            // Backgrounds coloured by the last markAnswer are reset here. Only the layout set in
            // use for this question's mode is cleared.
            if(currentQuestion.category.mode == 4) {
                answerKey1Layout.setBackgroundResource(R.drawable.layout_bg_dn);
                answerKey2Layout.setBackgroundResource(R.drawable.layout_bg_dn);answerKey3Layout.setBackgroundResource(R.drawable.layout_bg_dn);
                answerKey4Layout.setBackgroundResource(R.drawable.layout_bg_dn); for(TextView txt:wordTextViews)txt.setVisibility(View.VISIBLE);
            }else{
                // Icons are hidden and set to the collapsed image. Line-count checks after layout
                // can show them again for long answers.
                for(ImageView icon:iconViews) { icon.setVisibility(View.GONE); icon.setImageResource(R.drawable.ic_translation_bottom); }
                answer1Layout.setBackgroundResource(R.drawable.layout_bg_dn); answer2Layout.setBackgroundResource(R.drawable.layout_bg_dn);
                answer3Layout.setBackgroundResource(R.drawable.layout_bg_dn); answer4Layout.setBackgroundResource(R.drawable.layout_bg_dn);
                for(TextView txt:passageTextViews)txt.setVisibility(View.VISIBLE);
            }
            if(currentQuestion.category.mode == 4){
                wordAnswerLayout.setVisibility(View.VISIBLE);passageAnswerLayout.setVisibility(View.GONE);
                wordAnswer1Text.setText(currentQuestion.choices.get(0)); wordAnswer2Text.setText(currentQuestion.choices.get(1));
                wordAnswer3Text.setText(currentQuestion.choices.get(2)); wordAnswer4Text.setText(currentQuestion.choices.get(3));
            }else {
                wordAnswerLayout.setVisibility(View.GONE); passageAnswerLayout.setVisibility(View.VISIBLE);
                answer1Text.setText(currentQuestion.choices.get(0)); answer2Text.setText(currentQuestion.choices.get(1));
                answer3Text.setText(currentQuestion.choices.get(2)); answer4Text.setText(currentQuestion.choices.get(3));
            }answer1Text.post(new QuizDelayedRunnable(this, 1)); answer2Text.post(new QuizDelayedRunnable(this, 2));
            answer3Text.post(new QuizDelayedRunnable(this, 3)); answer4Text.post(new QuizDelayedRunnable(this, 4));
            // The counter is 1-based: questionIndex 0 in a 10-item list shows "1 از 10".
            titleText.setText(currentQuestion.title); questionText.setText(currentQuestion.text); addressText.setText(currentQuestion.hint);countText.setText((questionIndex+1)+" از "+questionList.size());
            // Outside exam mode the stored status is replayed through markAnswer, so the saved
            // pick and the right answer are coloured and answerEnabled is left unchanged.
            if(!examMode){markAnswer(currentQuestion.status);}else{answerEnabled=true;}
            // isEnabled chooses the Quran font. The typeface is swapped only when the current one
            // differs from the wanted one.
            if(currentQuestion.category.isEnabled&& questionText.getTypeface().equals(defaultTypeface)){ questionText.setTypeface(quranTypeface);
            }else if(!currentQuestion.category.isEnabled&& questionText.getTypeface().equals(quranTypeface)) questionText.setTypeface(defaultTypeface);
        } else {
            // Past the last item, exam mode builds results in finishQuiz, while viewing stored
            // answers just closes the activity.
            if(examMode){
                finishQuiz();
            }
            else{ finish(); }
        }passageScroll.scrollTo(0,0);nextButton.setEnabled(true);
    }
    /**
     * Runs after onCreate, so outside exam mode it overrides the help and retry visibility set
     * there and turns answer taps off.
     */
    @Override public final void onResume(){ super.onResume(); if(examMode){prevButton.setVisibility(View.GONE);}else{ prevButton.setVisibility(View.VISIBLE); helpLayout.setVisibility(View.INVISIBLE); retryLayout.setVisibility(View.INVISIBLE);answerEnabled=false;}}
    /**
     * The tag is the chosen index 0 to 3. answerEnabled is cleared right after marking, so a
     * second tap before the next question is ignored.
     */
    @Override public void onClick(View v) {if(answerEnabled) {int pointer=Integer.parseInt(v.getTag().toString()); answerSelected=true; markAnswer(pointer); answerEnabled=false;}}
    @Override public final boolean onLongClick(View v) { int pointer=Integer.parseInt(v.getTag().toString()); String message = pointer < 5 ? questionList.get(questionIndex).choices.get(pointer) : questionList.get(questionIndex).text;
        // The dialog shows the full text of a choice or the question, which may be cut to one line
        // on screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); alertDialogBuilder.setMessage(message).setCancelable(true).setPositiveButton("تایید", new DialogButtonListener(19)); alertDialogBuilder.create().show(); return true; }
    public final void markAnswer(int statusIndex) {
        // Manual grading in exam mode only marks the pick in yellow. Nothing is compared with the
        // right answer, and neither counter changes.
        if(settings.getManualOrAuto() == 0 && examMode) {
            if (settings.getManualOrAuto() == 0) {
                switch (statusIndex) {
                    case 0:
                        answer1Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        answerKey1Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;
                    case 1:
                        answer2Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        answerKey2Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;
                    case 2:
                        answer3Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        answerKey3Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;
                    case 3:
                        answer4Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        answerKey4Layout.setBackgroundResource(R.drawable.layout_bg_yellow);
                        break;
                }
            }
        } else {
            // points holds the index of the right choice. Sound and vibration happen only in exam
            // mode with sound on, while the counters change in every mode.
            if(statusIndex == currentQuestion.points) {
                if(!soundMuted&&examMode)playSound(R.raw.canswer);correctCount++;
            } else {
                if(!soundMuted&&examMode) { Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)); }else{vibrator.vibrate(500); }
                    playSound(R.raw.fanswer);}
                wrongCount++;
                // A status of -1 matches no case, so no choice turns red, but the right choice is
                // still marked in green below.
                switch (statusIndex) {
                    case 0:
                        answer1Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        answerKey1Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;
                    case 1:
                        answer2Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        answerKey2Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;
                    case 2:
                        answer3Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        answerKey3Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;
                    case 3:
                        answer4Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        answerKey4Layout.setBackgroundResource(R.drawable.layout_bg_false_dn);
                        break;
                }
            }
            // The right choice is always marked, so after a wrong pick both the wrong and the
            // right choices are coloured.
            switch (currentQuestion.points) {
                case 0:
                    answer1Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    answerKey1Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;
                case 1:
                    answer2Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    answerKey2Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;
                case 2:
                    answer3Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    answerKey3Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;
                case 3:
                    answer4Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    answerKey4Layout.setBackgroundResource(R.drawable.layout_bg_true_dn);
                    break;
            }
        } if(!examMode&&statusIndex==-1)questionLayout.setBackgroundResource(R.drawable.layout_bg_yellow);else questionLayout.setBackgroundResource(R.drawable.layout_bg_dn);
        if(examMode) {
            if(settings.getManualOrAuto() == 0) {
                // In manual mode the stored status becomes the position in answerIds whose id
                // equals the chosen choice text. For example, if choices[2] equals answerIds[0],
                // the status is 0. With no match, the choice index is kept.
                for(int i=0; i < questionList.get(questionIndex).answerIds.size(); i++) {
                    String id = questionList.get(questionIndex).answerIds.get(i);
                    if(questionList.get(questionIndex).choices.get(statusIndex).equals(id)) { statusIndex=i; break; }
                }
            }questionList.get(questionIndex).status = statusIndex; currentQuestion.status = statusIndex;
            // With auto-next, next is turned off while the 1200 ms delayed step is pending.
            // Without it, a running timer is cancelled and the user moves on by hand.
            if(autoNext) { nextButton.setEnabled(false); new Handler().postDelayed(new QuizDelayedRunnable(this, 0), 1200); } else { if(timerRunning) {
                answerTimer.cancel(); timerRunning=false; } nextButton.setEnabled(true); }
        }
    }
    @Override
    public final void onDestroy() { super.onDestroy(); if(answerTimer != null) {answerTimer.cancel();timerRunning=false; } if(mediaPlayer != null) mediaPlayer.release(); }
    /**
     * Only cancels the timer when timing is on, since answerTimer is created only by
     * startCountdown.
     */
    public final void finishQuiz() { if(settings.hasTiming()) {answerTimer.cancel(); timerRunning=false; }
        Date date = new Date();
        String date1 = dateFormat.format(date);
        // The positions 0-4, 5-7 and 8-10 cut year, month and day out of the "yyyy-MM-dd" part of
        // the formatted date.
        int year = Integer.parseInt(date1.substring(0,4));
        int month = Integer.parseInt(date1.substring(5,7));
        int day = Integer.parseInt(date1.substring(8,10));
        int[] shamsi1 = dateConverter.gregorianToJalali(year,month,day);

        // Built as year/MM/dd, with month and day padded to two digits, so month 7 and day 5
        // become "07" and "05".
        String Date = shamsi1[0]+"/"+twoDigitFormat.format(shamsi1[1])+"/"+twoDigitFormat.format(shamsi1[2]);
        // The grade is the remaining seconds: total minutes × 60 minus the elapsed time. For 10
        // minutes with 3:20 used, 600 − 200 = 400.
        settings.setFinishClockShamsi(Date); settings.setTimeSpent(typedAnswer.replaceAll("\\s+","")); settings.setTrueCount(correctCount); settings.setFalseCount(wrongCount); settings.setGrade(settings.getQuestionTime()*60-(int)((elapsedMinutes*60)+elapsedSeconds));
        // Splits the grade into minutes and seconds without padding, so 400 gives "6:40" and 365
        // gives "6:5".
        long x = settings.getGrade()/60, y = settings.getGrade()%60; settings.setRemainingTime(x +":"+y);
        // Only local quizzes (value 0) are saved through quizDataStore.
        if(settings.getLocalOrGlobal()==0) { quizDataStore.saveQuiz(settings); }
        Intent intent = new Intent(this, ActivityQuizEnd.class);intent.putExtra("truecount",correctCount);
        intent.putExtra("falsecount",wrongCount); intent.putExtra("projectid", settings.getPageId()); intent.putExtra("groupId", groupId);

        Log.i("dsdsd", "aq:" + (groupId));
        Log.i("dsdsd", "trueAnswersCount:" + (correctCount));
        Log.i("dsdsd", "falseAnswersCount:" + (wrongCount));
        Log.i("dsdsd", "questionlist:" + (questionList));
        Log.i("dsdsd", "qSettings:" + (settings));
        // The end screen receives the settings and question list through its static fields, not
        // through the intent, so both must be set before it starts.
        ActivityQuizEnd.pendingQuiz = settings; ActivityQuizEnd.pendingQuestions = questionList;
        finish(); startActivity(intent);
    }
    /**
     * The offset is the full quiz time minus the given duration. It is 0 when called from onCreate
     * with the full time.
     */
    public final void startCountdown(long hamozaman) { long i=settings.getQuestionTime()*60000L-hamozaman;
        answerTimer = new QuizCountdownTimer(this, hamozaman, hamozaman, i, 0);
        answerTimer.start(); timerRunning=true; }
    /**
     * Finds the passage text with the same tag as txt. If it shows one line it opens to 50 lines
     * and switches to the up icon, otherwise it collapses to one line. All other answers collapse
     * to one line.
     */
    public final void toggleTranslation(TextView txt,ImageView icon) { for(TextView t:passageTextViews) {
            if (t.getTag().equals(txt.getTag())) {
                if (t.getMaxLines() == 1) { t.setMaxLines(50); icon.setImageResource(R.drawable.ic_up);
                } else { t.setMaxLines(1); icon.setImageResource(R.drawable.ic_translation_bottom); }
            } else {t.setMaxLines(1);} } for(ImageView i:iconViews){if(!i.getTag().equals(icon.getTag())) i.setImageResource(R.drawable.ic_translation_bottom); } }
    public final void playSound(int id) {
        // A new player is created on every call. The previous one is released first, and the new
        // one is released by the completion listener or at destroy.
        if(mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), id); mediaPlayer.setOnPreparedListener(new MediaPreparedListener(0)); mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0)); }
    /**
     * Leaving asks for confirmation first. The yes button gets its own listener, and the dialog
     * can be dismissed by cancel.
     */
    @Override public final void onBackPressed() { AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); alertDialogBuilder.setMessage(R.string.exitexam); alertDialogBuilder.setCancelable(true).setPositiveButton("بله",new QuizDialogClickListener(this, 0)).setNegativeButton("خیر", new DialogButtonListener(20)); alertDialogBuilder.create().show(); }
    /**
     * A failed load does nothing, and the current screen stays as it is.
     */
    @Override public final void onFailure(){}
    /**
     * The qSettings argument is not used here. The relaunched activity reads the new questions
     * from questionPool and its settings from sharedSettings in onCreate. Finishing without a
     * transition makes the swap look instant.
     */
    @Override public final void onSuccess(ArrayList questions,QuizDetails qSettings) { ActivityQuiz.questionPool = questions; startActivity(getIntent()); finish(); overridePendingTransition(0,0); }
    /**
     * Clears the used-help flag first. Manual mode goes back to the online start screen, passing
     * the after-login link and groupId, and closes this one.
     */
    public final void startQuizOrConfirm(){settings.setUsedHelp(false); if(settings.getManualOrAuto() == 0) { Intent examStartIntent = new Intent(this, ActivityOnlineQuizStart.class); examStartIntent.putExtra("hasafterloginlink",true); examStartIntent.putExtra("afterLoginLink", settings.getAfterLoginLink()); examStartIntent.putExtra("groupId", groupId); startActivity(examStartIntent); finish(); } else {
            // Loads the ayahs between the start and end ids, passed as strings. QuizGenerator then
            // reports back to this activity through onSuccess or onFailure.
            ArrayList ayahs = apiRepository.getAyahsInRange(new String[]{""+settings.getStartId(), ""+settings.getEndId()});
            new QuizGenerator(ayahs, this.settings, apiRepository, this.localDataStore, this).startLoading(this);
        }
    }
}
