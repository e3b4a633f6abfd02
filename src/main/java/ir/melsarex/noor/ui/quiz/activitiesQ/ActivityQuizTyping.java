/*
 * Runs a fill-in-the-blank typing quiz over a list of quiz items: for each item it loads the
 * item's words, hides some of them according to the quiz's question type, and checks what the user
 * types against each hidden word in turn. Control flows onCreate → next() → show_tashbih(), and
 * each checked answer passes back through show_tashbih() until maskbtnnext() moves on through
 * next(). After the last item, next() calls finishquiz(), which scores, dates and saves the quiz
 * and hands it to the end screen. The question list and quiz settings live in static fields so
 * they outlive the activity restart in onSuccess.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.lessons.FetchUiHelpers;

import android.os.VibrationEffect;

import app.callbacks.DialogButtonListener;

import app.model.Options;

import app.callbacks.MultiTextWatcher;

import app.quiz.listeners.QuizCountdownTimer;
import app.quiz.listeners.ReleasePlayerListener;
import app.quiz.listeners.QuizTypingClickListener;
import app.quiz.listeners.QuizTypingDialogListener;
import app.quiz.listeners.EmptyActionModeCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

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

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import calendar.JalaliCalendar;

import androidx.core.content.res.ResourcesCompat;

import base.BaseActivity;

public class ActivityQuizTyping extends BaseActivity implements QuizLoadListener {


    /**
     * Answer field; its text is cleared each time the ayah text is redrawn.
     */
    public EditText exo_ed_matn;
    public TextView txtonvan;
    public TextView exo_txtayah;
    public TextView txt_count;
    public TextView txt_timer;
    public FrameLayout fl_timer;
    public FrameLayout fl_help;
    public FrameLayout fl_autonext;
    public FrameLayout fl_retry;
    public ScrollView scrollViewmatn;
    /**
     * Holds the most recently created feedback sound player; each answer replaces it with a new
     * one.
     */
    public MediaPlayer mp;
    public PrefsManager prefs;

    /**
     * Only set when the quiz has timing, so code that uses it checks hasTiming(), timerisRunning
     * or null first.
     */
    public QuizCountdownTimer cdt;
    /**
     * Count of items that had at least one wrongly typed word; truecount counts the rest.
     */
    public int falsecount;
    public int groupId;
    public int truecount;
    public HefzDatabaseHelper data;
    public AppDatabaseHelper Aquarelle;

    public TranslationDatabase Acunoum;
    public Typeface font;

    public boolean isVolmuted = false;
    public boolean isautonext = true;
    public ImageView img_vol;
    public ImageView img_autonext;
    public boolean timerisRunning;
    public long timer = 0;
    public long elapsedSeconds = 0;
    public long elapsedMinutes = 0;
    public boolean finishexam = false;
    /**
     * Converts the finish date to the Jalali calendar for the stored finish time.
     */
    public final JalaliCalendar jalaliCalendar = new JalaliCalendar();
    public ArrayList<QuizItem> questionArray = new ArrayList<>();
    public QuizDetails question_set = new QuizDetails();
    /**
     * The item currently on screen; next() gives it its final status once it has been answered.
     */
    public QuizItem multiMatnNode;
    /**
     * Index of the item about to be shown, so once it is above zero, questionCount - 1 is the item
     * just finished.
     */
    public int questionCount = 0;
    /**
     * English locale keeps the digits ASCII, which finishquiz() needs because it parses year,
     * month and day back out of this format by fixed character positions.
     */
    public final SimpleDateFormat SystemDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public ImageView btn_next;

    /**
     * Read only by finishquiz(), which stores it with all whitespace stripped as the time spent.
     */
    public String inputtext = "";
    /**
     * Values stored in Options.repeat to mark each word's state; NOT_ANSWERED words are drawn as
     * blanks.
     */
    public static final int CORRECT = 3;
    public static final int NOT_CORRECT = 4;
    public static final int NOT_ANSWERED = 2;
    /**
     * Position in exo_type_helper of the word the user must type next; -1 means the current item
     * has not been drawn yet.
     */
    public int charIndex = -1;
    /**
     * Every word of the current item, in display order, used to redraw the ayah text.
     */
    public ArrayList<Options> wordsettypingarray = new ArrayList<>();
    /**
     * Target words the user must type for the current item, in the order they are asked.
     */
    public ArrayList<Options> exo_type_helper = new ArrayList<>();
    public TextView char_count;


    /**
     * Shared between activity instances: onCreate aliases question_set and questionArray to these,
     * so changes made in one instance are seen after onSuccess restarts the screen.
     */
    public static QuizDetails currentquiz = new QuizDetails();
    public static ArrayList<QuizItem> qutionarraystatic = new ArrayList<>();


    @Override
    public final void onActionModeStarted(ActionMode mode) {
        // no copy/paste menu on the answer field
        Menu menu = mode.getMenu();
        // Clearing the menu before the super call leaves the started action mode with no copy, cut
        // or paste items.
        menu.clear();
        super.onActionModeStarted(mode);
    }

    @Override
    public final void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitexam);
        // Not cancelable, so only the two buttons can close the prompt; the positive listener
        // handles leaving the quiz.
        builder.setCancelable(false);
        builder.setPositiveButton("بله", new QuizTypingDialogListener(this, 0));
        builder.setNegativeButton("خیر", new DialogButtonListener(26));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * question_set is the static currentquiz object, so resetting the help flag here also changes
     * what the next activity instance reads.
     */
    public final void lod() {
        question_set.setUsedHelp(false);
        String[] StrendId = {"" + question_set.getStartId(), "" + question_set.getEndId()};
        // The quiz's start and end ids are passed as strings to fetch the ayahs in that range.
        ArrayList matnnodes = Aquarelle.getAyahsInRange(StrendId);

        QuizGenerator cn = new QuizGenerator(matnnodes, question_set, Aquarelle, Acunoum, this);
        // The generator reports back through onSuccess or onFailure, since this activity is passed
        // as the listener.
        cn.startLoading(this);
    }

    public final void maskbtnnext() {
        // With auto-next on, the next item is shown at once; next() turns the button back on when
        // it is done.
        if (isautonext) {
            btn_next.setEnabled(false);
            questionCount = questionCount + 1;

            next();
        } else {


            // Without auto-next the countdown is stopped here and the user must press the enabled
            // next button.
            if (timerisRunning) {
                cdt.cancel();
                timerisRunning = false;
            }
            btn_next.setEnabled(true);
        }


    }

    public final void finishquiz() {

        // cdt only exists for timed quizzes, so it is cancelled only in that case.
        if (question_set.hasTiming()) {


            cdt.cancel();
            timerisRunning = false;
        }

        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        final Date now = new Date();
        String clocktime = sdf.format(now);


        String Datshamsi;
        String DateAsrory = SystemDate.format(now);

        // Fixed offsets into "yyyy-MM-dd HH:mm:ss": characters 0–3 are the year, 5–6 the month and
        // 8–9 the day.
        int year = Integer.parseInt(DateAsrory.substring(0, 4));
        int month = Integer.parseInt(DateAsrory.substring(5, 7));
        int day = Integer.parseInt(DateAsrory.substring(8, 10));
        int[] jalaali = jalaliCalendar.gregorianToJalali(year, month, day);
        int jalaliYear = jalaali[0];
        int jalaliMonth = jalaali[1];
        int jalaliDay = jalaali[2];

        // Parts are joined without zero padding, so single-digit months and days show as one
        // digit.
        Datshamsi = jalaliYear + "/" + jalaliMonth + "/" + jalaliDay + " " + clocktime;
        question_set.setFinishClockShamsi(Datshamsi);

        String str = inputtext.replaceAll("\\s+", "");
        question_set.setTimeSpent(str);


        question_set.setTrueCount(truecount);
        question_set.setFalseCount(falsecount);
        // The grade is the seconds left: total quiz seconds minus elapsed seconds. For example, a
        // 5-minute quiz with 2 min 15 s elapsed gives 300 − 135 = 165.
        this.question_set.setGrade((this.question_set.getQuestionTime() * 60) - ((int) ((this.elapsedMinutes * 60L) + this.elapsedSeconds)));
        // The grade is written back as minutes:seconds, so 165 becomes "2:45", with the seconds
        // not zero-padded.
        question_set.setRemainingTime((question_set.getGrade() / 60L) + ":" + (question_set.getGrade() % 60));


        // Only local quizzes (value 0) are saved to the local database.
        if (question_set.getLocalOrGlobal() == 0) {
            data.saveQuiz(question_set);
        }

        Intent it_qusetionResult = new Intent(this, ActivityQuizEnd.class);
        it_qusetionResult.putExtra("truecount", truecount);
        it_qusetionResult.putExtra("falsecount", falsecount);
        it_qusetionResult.putExtra("projectid", question_set.getPageId());
        it_qusetionResult.putExtra("groupId", groupId);

        // The full quiz object and question list go to the end screen through its static fields;
        // only the counts and ids travel as intent extras.
        ActivityQuizEnd.pendingQuiz = question_set;
        ActivityQuizEnd.pendingQuestions = questionArray;
        finish();
        startActivity(it_qusetionResult);
    }


    public final void next() {
        // Reset at the start of every item; show_tashbih() sets it again once the item's last
        // target word is checked.
        finishexam = false;

        // On the first call nothing has been answered yet, so scoring is skipped.
        if (questionCount != 0) {
            boolean answeredWrong = false;
            for (int i = 0; i < exo_type_helper.size(); i++) {

                // One wrong word is enough to fail the item, and the break makes sure falsecount
                // goes up only once per item.
                if (exo_type_helper.get(i).repeat == NOT_CORRECT) {
                    falsecount = falsecount + 1;
                    questionArray.get(questionCount - 1).status = 0;
                    multiMatnNode.status = 0;
                    answeredWrong = true;
                    break;
                }
            }
            if (!answeredWrong) {
                this.truecount++;
                questionArray.get(this.questionCount - 1).status = 1;
                multiMatnNode.status = 1;
            }
        }
        // Past the last item the quiz ends instead of drawing a new one.
        if (questionCount >= questionArray.size()) {
            finishquiz();

        } else {


            QuizItem questionNode = questionArray.get(questionCount);

            multiMatnNode = questionNode;

            wordsettypingarray = Aquarelle.getSearchWords(multiMatnNode.level);

            txtonvan.setText(MessageFormat.format(" {0}  ( {1} )", multiMatnNode.title, multiMatnNode.text));

            // charIndex returns to -1 so the show_tashbih() call below draws the item and moves to
            // the first target word.
            charIndex = -1;
            exo_type_helper = new ArrayList<>();
            // Only the first question type is used. 80 takes the first N words, 81 the last N in
            // reverse order, 82 all words and 83 one random word, where N is the typing count
            // capped at the word count. With 10 words and N = 3, 80 asks indices 0,1,2 and 81 asks
            // 9,8,7.
            switch (question_set.getQuestionTypes().get(0)) {
                case 80:
                    for (int i = 0; i < question_set.getToTypingCount() && i < wordsettypingarray.size(); i++) {
                        wordsettypingarray.get(i).repeat = NOT_ANSWERED;
                        exo_type_helper.add(wordsettypingarray.get(i));
                    }
                    break;
                case 81:
                    for (int i = 0; i < question_set.getToTypingCount() && i < wordsettypingarray.size(); i++) {
                        wordsettypingarray.get((wordsettypingarray.size() - 1) - i).repeat = NOT_ANSWERED;
                        exo_type_helper.add(wordsettypingarray.get((wordsettypingarray.size() - 1) - i));
                    }
                    break;
                case 82:
                    for (int i = 0; i < wordsettypingarray.size(); i++) {
                        wordsettypingarray.get(i).repeat = NOT_ANSWERED;
                        exo_type_helper.add(wordsettypingarray.get(i));
                    }
                    break;
                case 83:
                    // Needs a non-empty word list, since Random.nextInt throws on a bound of zero.
                    Random r = new Random();
                    int randomIndex = r.nextInt(wordsettypingarray.size());
                    wordsettypingarray.get(randomIndex).repeat = NOT_ANSWERED;
                    exo_type_helper.add(wordsettypingarray.get(randomIndex));
                    break;
            }


            // Draw-only call: settext = true skips answer feedback, and charIndex moves from -1 to
            // 0.
            show_tashbih(false, false, true);
            // Shown as one-based position out of the total item count.
            txt_count.setText(MessageFormat.format("{0} از {1}", questionCount + 1, this.questionArray.size()));
        }

        scrollViewmatn.scrollTo(0, 0);
        this.btn_next.setEnabled(true);


    }

    /**
     * Checks the typed word (str), gives correct or wrong feedback unless settext, then redraws
     * the ayah and moves to the next target word. alternateRobot is the correctness flag; the
     * input check can only set it to true.
     */
    public final void show_tashbih(boolean str, boolean alternateRobot, boolean settext) {
        String element2;
        if (str) {
            String EDuserinput = exo_ed_matn.getText().toString().trim();
            if (!EDuserinput.equals("")) {
                // A match needs both the same trimmed length as the target's tag and a pass from
                // the Arabic-variant comparison.
                if (EDuserinput.length() == this.exo_type_helper.get(charIndex).tag.length()) {
                    if (FetchUiHelpers.matchesArabicVariant(EDuserinput, this.exo_type_helper.get(charIndex))) {
                        alternateRobot = true;
                    }
                }
            }
        }
        // feedback is skipped when only the text is being set up
        if (!settext) {
            if (alternateRobot) {
                // The verdict is stored on the word at the index given by the target's level, and
                // the redraw below reads it from there.
                this.wordsettypingarray.get(this.exo_type_helper.get(this.charIndex).level).repeat = CORRECT;
                exo_txtayah.setMovementMethod(new ScrollingMovementMethod());
                if (!this.isVolmuted) {
                    this.mp = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                    this.mp.setOnCompletionListener(new ReleasePlayerListener(0));
                    this.mp.start();
                }
            } else {
                this.wordsettypingarray.get(this.exo_type_helper.get(this.charIndex).level).repeat = NOT_CORRECT;
                if (!this.isVolmuted) {
                    // Wrong answers vibrate for 500 ms, using the VibrationEffect API from Android
                    // O and the older long-duration call before it.
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500L);
                    }
                    this.mp = MediaPlayer.create(getApplicationContext(), R.raw.fanswer);
                    this.mp.setOnCompletionListener(new ReleasePlayerListener(0));
                    this.mp.start();
                }
            }
        }
        // True while targets remain, and also on the initial draw at charIndex -1.
        if (this.charIndex <= this.exo_type_helper.size() - 1) {

            this.exo_ed_matn.getText().clear();
            // starts with a right-to-left mark
            StringBuilder txtQuestion = new StringBuilder("\u200f");
            int j = 0;
            int i = 0;
            while (i < this.wordsettypingarray.size()) {
                if (this.wordsettypingarray.get(i).repeat == NOT_ANSWERED) {
                    j = 0;
                    // A hidden word becomes one underscore per character of its category text.
                    while (j < this.wordsettypingarray.get(i).category.length()) {
                        // Html.fromHtml collapses ordinary spaces, so &nbsp; keeps the gaps.
                        txtQuestion.append("_&nbsp;");
                        j++;
                    }
                } else if (this.wordsettypingarray.get(i).repeat == NOT_CORRECT) {
                    element2 = "<span style='color:red'>" + this.wordsettypingarray.get(i).label + "</span>";
                    txtQuestion.append(element2);
                } else {
                    element2 = this.wordsettypingarray.get(i).label;
                    txtQuestion.append(element2);
                }
                txtQuestion.append("&nbsp;&nbsp;");
                i++;
            }
            String qustionarey = txtQuestion.toString();

            this.exo_txtayah.setText(Html.fromHtml(qustionarey));
            // Advancing after drawing means the counter and tag below refer to the next target.
            // For example, with 3 targets charIndex goes -1→0, then 1, 2 and 3 as answers come in,
            // and at 3 the item is finished.
            this.charIndex++;
            // This also covers an empty target list, such as an unmatched question type: charIndex
            // goes from -1 to 0, which equals the size, so the item ends at once.
            if (this.charIndex == this.exo_type_helper.size()) {
                this.finishexam = true;
                this.maskbtnnext();
            } else {
                // Resets the counter to zero typed out of the new target's tag length.
                this.char_count.setText(MessageFormat.format("{1} / {0}", 0, this.exo_type_helper.get(this.charIndex).tag.length()));
            }
        } else if (this.charIndex > this.exo_type_helper.size() - 1) {
            this.finishexam = true;
            this.maskbtnnext();
        }

        this.exo_ed_matn.requestFocus();
    }


    public final void startRecTimer(long time) {


        // The time already used, worked out as the whole quiz time in milliseconds minus the given
        // time; it is 0 when started from onCreate with the full time.
        long until = (this.question_set.getQuestionTime() * 60000L) - time;


        CountDownTimer countDownTimer = new QuizCountdownTimer(this, time, time, until, 1);
        this.cdt = (QuizCountdownTimer) countDownTimer;
        countDownTimer.start();
        this.timerisRunning = true;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(ArrayList array, QuizDetails quiz) {
        // The generated questions are stored statically and the same intent is relaunched, so the
        // new instance's onCreate picks them up. The transition is suppressed so the restart is
        // not visible.
        qutionarraystatic = array;
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz_typing);
        // Each database is taken from its shared instance and opened before use.
        HifzHelpers.init(this);
        data = HefzDatabaseHelper.instance;
        data.openWritableDatabase();
        HifzHelpers.init(this);
        Aquarelle = AppDatabaseHelper.instance;
        Aquarelle.ensureDatabaseOpen();
        HifzHelpers.init(this);
        Acunoum = TranslationDatabase.instance;
        Acunoum.openWritableDatabase();
        this.groupId = getIntent().getIntExtra("groupId", 0);


        this.prefs = new PrefsManager(getApplicationContext(), 1);
        this.questionArray = qutionarraystatic;

        question_set = currentquiz;

        // Help uses are reset to 3 each time the screen is created.
        question_set.setHelpCount(3);

        img_vol = findViewById(R.id.img_vol);
        img_autonext = findViewById(R.id.img_auto_next);
        fl_autonext = findViewById(R.id.fl_auto_next);
        fl_help = findViewById(R.id.fl_help);
        fl_retry = findViewById(R.id.fl_retry);
        exo_ed_matn = findViewById(R.id.ed_to_typing);
        char_count = findViewById(R.id.txt_char_count);
        txtonvan = findViewById(R.id.txtonvan);
        exo_txtayah = findViewById(R.id.txt_question);
        txt_count = findViewById(R.id.txt_count);
        this.txt_timer = findViewById(R.id.txt_timer);
        scrollViewmatn = findViewById(R.id.scrollViewmatn);
        fl_timer = findViewById(R.id.fl_timer);
        this.timerisRunning = false;
        if (question_set.hasTiming()) {
            fl_timer.setVisibility(View.VISIBLE);

            startRecTimer(this.question_set.getQuestionTime() * 60000L);
        }

        font = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        exo_txtayah.setTypeface(font);
        exo_ed_matn.requestFocus();


        this.truecount = 0;

        falsecount = 0;
        fl_help.setOnClickListener(new QuizTypingClickListener(this, 0));
        // For global quizzes (value 1), retry is offered only if multiple results are allowed and
        // now is not after the expiry date. If that date cannot be parsed, the layout's default
        // visibility stays.
        if (question_set.getLocalOrGlobal() == 1) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            try {
                Date myDate = SystemDate.parse(question_set.getDateExpire());
                if (question_set.getMultipleResult() == 1 && !date.after(myDate)) {
                    fl_retry.setVisibility(View.VISIBLE);
                } else {

                    fl_retry.setVisibility(View.GONE);
                }
            } catch (ParseException e) {

                e.printStackTrace();
            }

        } else {
            fl_retry.setVisibility(View.VISIBLE);
        }
        // Auto-next can only be toggled on timed quizzes.
        if (!question_set.hasTiming()) {
            this.fl_autonext.setVisibility(View.GONE);
        }


        exo_ed_matn.setCustomSelectionActionModeCallback(new EmptyActionModeCallback());
        // Mode 2 of the shared text watcher reacts to typing in the answer field.
        exo_ed_matn.addTextChangedListener(new MultiTextWatcher(2, this));

        btn_next = findViewById(R.id.btnnext);
        // The same click listener class is used for help, next, retry, volume and auto-next, told
        // apart by modes 0–4.
        btn_next.setOnClickListener(new QuizTypingClickListener(this, 1));
        fl_retry.setOnClickListener(new QuizTypingClickListener(this, 2));

        isVolmuted = prefs.isMuted();
        if (isVolmuted) {
            img_vol.setImageResource(R.drawable.ic_volume_off);

        } else {
            img_vol.setImageResource(R.drawable.ic_volume_up);

        }
        img_vol.setOnClickListener(new QuizTypingClickListener(this, 3));
        PrefsManager storage = prefs;
        // prefs is pointed at the "ir.melsarex.noor.qs.STORAGE" file before isautonext is read.
        // Auto-next defaults to on.
        SharedPreferences sharedPreferences = ((Context) storage.base).getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE);
        storage.storage = sharedPreferences;
        isautonext = sharedPreferences.getBoolean("isautonext", true);
        if (isautonext) {
            img_autonext.setImageResource(R.drawable.ic_baseline_play_circle_24);
        } else {
            img_autonext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
        }

        fl_autonext.setOnClickListener(new QuizTypingClickListener(this, 4));
        // questionCount is still 0 here, so this shows the first item without scoring anything.
        this.next();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is destroyed.
        CountDownTimer countDownTimer = this.cdt;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timerisRunning = false;
        }
    }
}
