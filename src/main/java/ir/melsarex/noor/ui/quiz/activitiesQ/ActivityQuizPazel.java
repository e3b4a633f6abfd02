/*
 * Runs an ordering puzzle in which the user taps option pieces in their stored order, building the
 * text up in the question view. Questions and session details arrive through static fields.
 * showQuestion loads each question's pieces from the Quran database. loadOptionsPage splits them
 * into pages and shows a shuffled copy, and onOptionSelected checks each tap against position qPos
 * of the ordered page. Finishing the last page calls recordAnswer, which moves on to showQuestion.
 * After the last exam-mode question, finishQuiz computes the results and hands them to
 * ActivityQuizEnd through its static fields.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.model.Options;

import app.quiz.listeners.ReleasePlayerListener;
import app.quiz.listeners.QuizCountdownTimer2;
import app.quiz.listeners.PazelQuizClickListener;
import app.quiz.listeners.PazelDialogClickListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import app.network.callbacks.MultiViewAdapter;
import app.callbacks.DialogButtonListener;
import android.os.VibrationEffect;
import calendar.JalaliCalendar;
import androidx.core.content.res.ResourcesCompat;
import base.BaseActivity;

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
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class ActivityQuizPazel extends BaseActivity implements QuizLoadListener, View.OnClickListener {
    /**
     * Static hand-off read by onCreate, so callers must set it before starting the activity;
     * onSuccess replaces it before relaunching.
     */
    public static ArrayList pendingQuestions = new ArrayList<>();
    /**
     * onCreate assigns this same object to quizDetails, so the help count, grade and other values
     * set later are also visible through this field.
     */
    public static QuizDetails sharedSession = new QuizDetails();
    public PrefsManager sound;
    public ImageView volumeImage;
    public TextView titleText;
    public TextView questionText;
    public TextView countText;
    public TextView timerText;
    public FrameLayout timerFrame;
    public FrameLayout helpFrame;
    public FrameLayout retryFrame;
    public int groupId;
    public HefzDatabaseHelper historyDb;
    public TranslationDatabase translationDb;
    public QuizItem currentQuestion;
    /**
     * Raised on every recordAnswer call whatever the status, then overwritten with the question
     * count in finishQuiz.
     */
    public int trueCount;
    public int falseCount;
    public Typeface quranTypeface;
    public Typeface vazirTypeface;
    public CountDownTimer countDownTimer;
    public ScrollView scrollView;
    public RecyclerView recyclerView;
    public AppDatabaseHelper quranDb;
    public MediaPlayer mediaPlayer;
    public boolean soundMuted = false;
    /**
     * Used only by finishQuiz to turn today's Gregorian date into the stored finish date.
     */
    public final JalaliCalendar jalaliCalendar;
    public ArrayList questions;
    public QuizDetails quizDetails;
    /**
     * Index into questions of the question being shown; showQuestion ends the quiz once it reaches
     * the list size.
     */
    public int questionIndex;
    /**
     * Gate for onClick; set true by showQuestion in exam mode and false by onResume outside it.
     */
    public boolean canAnswer;
    /**
     * Taken from the "exammode" extra (default 1, so true); it decides the timer, sounds,
     * vibration, whether answers advance, and whether the end goes to finishQuiz or just closes.
     */
    public boolean examMode;
    public final SimpleDateFormat sdf;
    public final SimpleDateFormat sdf2;
    /**
     * finishQuiz strips all whitespace from this and stores it as time spent.
     */
    public String matn;
    /**
     * minute and second are subtracted from the allotted time in finishQuiz to get the grade.
     */
    public long minute;
    public long second;
    /**
     * pageCount is the number of option pages for the current question; pagePos is the page now
     * shown, 0-based.
     */
    public int pageCount;
    public int pagePos;
    /**
     * Question text as it stood when the previous page was completed; a wrong tap restores it, so
     * finished pages stay visible. Empty on the first page.
     */
    public String lastAyeh;
    /**
     * Index in qof of the next piece the user must tap.
     */
    public int qPos;
    /**
     * qof holds the current page in correct order, tmpQuiz a shuffled copy that is displayed, and
     * allQof every piece of the current question.
     */
    public ArrayList qof;
    public ArrayList tmpQuiz;
    public ArrayList allQof;

    public ActivityQuizPazel() {
        new ArrayList<>();
        this.jalaliCalendar = new JalaliCalendar();
        this.questions = new ArrayList<>();
        this.quizDetails = new QuizDetails();
        this.questionIndex = 0;
        this.canAnswer = true;
        this.examMode = true;
        Locale locale = Locale.ENGLISH;
        this.sdf = new SimpleDateFormat("HH:mm", locale);
        this.sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        this.matn = "";
        this.minute = 0L;
        this.second = 0L;
        this.pageCount = 0;
        this.pagePos = 0;
        this.lastAyeh = "";
        this.qPos = 0;
        this.qof = new ArrayList<>();
        this.tmpQuiz = new ArrayList<>();
        this.allQof = new ArrayList<>();
    }

    /**
     * Clears the used-help flag and builds a QuizGenerator from the ayahs between the session's
     * start and end ids, passed as strings. The loaded list comes back through onSuccess.
     */
    public final void regenerateQuiz() {
        this.quizDetails.setUsedHelp(false);
        QuizGenerator quizGenerator = new QuizGenerator(this.quranDb.getAyahsInRange(new String[]{this.quizDetails.getStartId() + "", this.quizDetails.getEndId() + ""}), this.quizDetails, this.quranDb, this.translationDb, this);
        quizGenerator.startLoading(this);
    }

    // Stores the result of the current question and moves on to the next one.
    public final void recordAnswer(int status) {
        this.trueCount++;
        // Outside exam mode nothing is stored and no question follows; the call only raises
        // trueCount.
        if (this.examMode) {
            ((QuizItem) this.questions.get(this.questionIndex)).status = status;
            this.currentQuestion.status = status;
            this.questionIndex++;
            // Recursion point: showQuestion either shows the next question or, past the last one,
            // calls finishQuiz.
            showQuestion();
        }
    }

    // Splits long option lists into pages of 15 and shows the current page shuffled.
    public final void loadOptionsPage() {
        // Clears the picked flag on every piece, so a page rebuilt after a wrong tap shows nothing
        // picked.
        Iterator it = this.allQof.iterator();
        while (it.hasNext()) {
            ((Options) it.next()).enabled = false;
        }
        // Lists of up to 20 stay on one page; longer ones use pages of 15. For example, 32 pieces
        // give 32/15 = 2 plus one for the remainder, so 3 pages, and page 2 runs from 30 to
        // min(44, 31) = 31, two pieces.
        if (this.allQof.size() <= 20) {
            // On a single page qof is the same list object as allQof, not a copy.
            this.qof = this.allQof;
            this.pageCount = 1;
            this.pagePos = 0;
        } else {
            this.pageCount = this.allQof.size() / 15;
            if (this.allQof.size() % 15 > 0) {
                this.pageCount++;
            }
            this.qof = new ArrayList<>();
            int start = this.pagePos * 15;
            int end = start + 14;
            if (end > this.allQof.size() - 1) {
                end = this.allQof.size() - 1;
            }
            while (start <= end) {
                this.qof.add((Options) this.allQof.get(start));
                start++;
            }
        }
        // The shuffle acts on a copy, so qof keeps the order that taps are checked against. The
        // copy holds the same Options objects, so a picked flag set through tmpQuiz is seen
        // through qof and allQof too.
        ArrayList arrayList = new ArrayList(this.qof);
        this.tmpQuiz = arrayList;
        Collections.shuffle(arrayList);
        MultiViewAdapter multiViewAdapter = new MultiViewAdapter(this.tmpQuiz);
        multiViewAdapter.host = this;
        this.recyclerView.setAdapter(multiViewAdapter);
    }

    public final void showQuestion() {
        if (this.questionIndex < this.questions.size()) {

            this.currentQuestion = (QuizItem) this.questions.get(this.questionIndex);

            // Only the first question type of the session picks the source and title for every
            // question. Type 50 uses the question's level and title; 51 and 52 load the same
            // start..end range for every question. Any other value leaves allQof as it was.
            switch (this.quizDetails.getQuestionTypes().get(0)) {
                case 50:
                    this.allQof = this.quranDb.getSearchPairs(this.currentQuestion.level);
                    this.titleText.setText(MessageFormat.format("\u0622\u06cc\u0647 \u0632\u06cc\u0631 \u0631\u0627 \u0645\u0631\u062a\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f  ( {0} ) ",
                            this.currentQuestion.title));
                    break;
                case 51:
                    this.allQof = this.quranDb.getSearchPairsInRange(this.quizDetails.getStartId(), this.quizDetails.getEndId());
                    this.titleText.setText("\u0627\u0628\u062a\u062f\u0627\u06cc \u0622\u06cc\u0627\u062a \u0631\u0627 \u0628\u0647 \u062a\u0631\u062a\u06cc\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                    break;
                case 52:
                    this.allQof = this.quranDb.getSearchWordsInRange(this.quizDetails.getStartId(), this.quizDetails.getEndId());
                    this.titleText.setText("\u0627\u0646\u062a\u0647\u0627\u06cc \u0622\u06cc\u0627\u062a \u0631\u0627 \u0628\u0647 \u062a\u0631\u062a\u06cc\u0628 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                    break;
                default:
                    break;
            }

            // Uses the current pagePos, which onOptionSelected resets to 0 when a question is
            // completed.
            loadOptionsPage();

            // Shows the 1-based position and the total; for example, index 2 of 10 questions shows
            // 3 and 10.
            this.countText.setText(MessageFormat.format("{0} \u0627\u0632 {1}", Integer.valueOf(this.questionIndex + 1), Integer.valueOf(this.questions.size())));
            if (this.examMode) {
                this.canAnswer = true;
            } else {
                // Outside exam mode the stored status is passed to recordAnswer, which there only
                // raises trueCount, so the question stays on screen.
                recordAnswer(this.currentQuestion.status);
            }
            // The font is switched only when it differs from the one the category needs: Quran
            // font when category.isEnabled, Vazir otherwise.
            if (this.currentQuestion.category.isEnabled && this.questionText.getTypeface().equals(this.vazirTypeface)) {
                this.questionText.setTypeface(this.quranTypeface);
            } else if (!this.currentQuestion.category.isEnabled && this.questionText.getTypeface().equals(this.quranTypeface)) {
                this.questionText.setTypeface(this.vazirTypeface);
            }
        } else if (this.examMode) {
            finishQuiz();
        } else {
            finish();
        }
        // Runs after every question and at the end, so each question starts scrolled to the top.
        this.scrollView.scrollTo(0, 0);
    }

    public final void finishQuiz() {
        // The timer exists only when the session has timing, since onCreate creates it only then
        // (and only in exam mode, the only mode that reaches here).
        if (this.quizDetails.hasTiming()) {
            this.countDownTimer.cancel();
        }
        Date date = new Date();
        String timeText = this.sdf.format(date);
        String dateTimeText = this.sdf2.format(date);
        // Year, month and day are cut from fixed positions of the yyyy-MM-dd HH:mm:ss text (0–3,
        // 5–6, 8–9) and converted with toJalali. The three results are joined with slashes, then
        // the HH:mm time is added.
        int[] jalaliDate = this.jalaliCalendar.toJalali(Integer.parseInt(dateTimeText.substring(0, 4)), Integer.parseInt(dateTimeText.substring(5, 7)), Integer.parseInt(dateTimeText.substring(8, 10)));
        String finishClock = jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2] + " " + timeText;
        this.quizDetails.setFinishClockShamsi(finishClock);
        this.quizDetails.setTimeSpent(this.matn.replaceAll("\\s+", ""));
        // Both the true count and the stored value become the question count, while falseCount is
        // the total number of wrong taps over all questions.
        this.trueCount = this.quizDetails.getQuestionCount();
        this.quizDetails.setTrueCount(this.quizDetails.getQuestionCount());
        this.quizDetails.setFalseCount(this.falseCount);
        // Grade is the allotted seconds minus minute and second combined. For example, a 10-minute
        // quiz with minute 3 and second 20 gives 600 - 200 = 400.
        this.quizDetails.setGrade(this.quizDetails.getQuestionTime() * 60 - (int) (this.minute * 60L + this.second));
        // Minutes and seconds are not zero-padded: a grade of 400 gives "6:40", and 65 gives
        // "1:5".
        long minutes = this.quizDetails.getGrade() / 60L;
        long seconds = this.quizDetails.getGrade() % 60;
        this.quizDetails.setRemainingTime(minutes + ":" + seconds);
        // Only sessions with local-or-global value 0 are saved to the history database here.
        if (this.quizDetails.getLocalOrGlobal() == 0) {
            this.historyDb.saveQuiz(this.quizDetails);
        }
        Intent intent = new Intent(this, ActivityQuizEnd.class);
        intent.putExtra("truecount", this.trueCount);
        intent.putExtra("falsecount", this.falseCount);
        intent.putExtra("projectid", this.quizDetails.getPageId());
        intent.putExtra("groupId", this.groupId);
        // Besides the extras, the session and question list go to ActivityQuizEnd through its
        // static fields, which must be set before it starts.
        ActivityQuizEnd.pendingQuiz = this.quizDetails;
        ActivityQuizEnd.pendingQuestions = this.questions;
        finish();
        startActivity(intent);
    }

    /**
     * position is the index of the tapped piece in the shuffled tmpQuiz. Three cases: the same
     * label as the expected piece counts as correct; the same start but a different label is
     * redirected to the expected piece; anything else is wrong.
     */
    public final void onOptionSelected(Options options, int position) {
        if (options.label.equals(((Options) this.qof.get(this.qPos)).label)) {
            this.qPos++;

            String message;
            // The pattern decides how the piece is joined to the text so far. With text "A" and
            // label "B", type 50 gives "A B", type 51 "A B..." and type 52 "A ...B".
            switch (this.quizDetails.getQuestionTypes().get(0)) {
                case 50:
                    message = "{0} {1}";
                    break;
                case 51:
                    message = "{0} {1}...";
                    break;
                case 52:
                    message = "{0} ...{1}";
                    break;
                default:
                    message = "";
                    break;
            }
            this.questionText.setText(MessageFormat.format(message, this.questionText.getText(), options.label));
            this.questionText.setMovementMethod(new ScrollingMovementMethod());
            ((Options) this.tmpQuiz.get(position)).enabled = true;

            MultiViewAdapter multiViewAdapter = new MultiViewAdapter(this.tmpQuiz);
            multiViewAdapter.host = this;
            this.recyclerView.setAdapter(multiViewAdapter);
            // The page is done once every piece on it has been tapped in order. A later page is
            // then loaded, keeping the text in lastAyeh; after the last page the question is
            // recorded as correct.
            if (this.qPos >= this.tmpQuiz.size()) {
                this.qof = new ArrayList<>();
                this.tmpQuiz = new ArrayList<>();
                this.qPos = 0;
                if (this.pagePos < this.pageCount - 1) {
                    this.lastAyeh = this.questionText.getText().toString();
                    this.pagePos++;
                    loadOptionsPage();
                } else {
                    // Reset here so the next question starts on its first page.
                    this.pagePos = 0;
                    this.questionText.setText("");
                    this.lastAyeh = "";

                    if (!this.soundMuted && this.examMode) {
                        this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                        this.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                        this.mediaPlayer.start();
                    }
                    recordAnswer(1);
                }
            }
        } else if (options.start.equals(((Options) this.qof.get(this.qPos)).start)) {
            // A similar word was picked: select the expected one instead.
            Toast.makeText(getApplicationContext(),
                    "\u06a9\u0644\u0645\u0647 \u06cc \u0645\u0634\u0627\u0628\u0647 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0631\u062f\u06cc\u062f.",
                    Toast.LENGTH_LONG).show();

            // Finds the first unpicked displayed piece whose label matches the expected one and
            // handles it as a correct tap by recursing. If none is found, the tap is ignored.
            for (int i = 0; i < this.tmpQuiz.size(); i++) {
                Options itemObj = (Options) this.tmpQuiz.get(i);
                if (!itemObj.enabled && itemObj.label.equals(((Options) this.qof.get(this.qPos)).label)) {

                    if (!this.soundMuted && this.examMode) {
                        this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                        this.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                        this.mediaPlayer.start();
                    }

                    onOptionSelected(itemObj, i);
                    return;
                }
            }
            return;
        } else {

            // Vibrates for 500 ms, using VibrationEffect from Android O and the older
            // long-argument call before that, then plays the wrong-answer sound.
            if (!this.soundMuted && this.examMode) {
                Vibrator vibrator = (Vibrator) getSystemService("vibrator");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(500L);
                }
                this.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.fanswer);
                this.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                this.mediaPlayer.start();
            }
            this.falseCount++;

            // A wrong tap restarts only the current page: loadOptionsPage clears the picks and
            // reshuffles, the text goes back to the end of the previous page, and qPos returns to
            // 0.
            this.qof = new ArrayList<>();
            this.tmpQuiz = new ArrayList<>();
            loadOptionsPage();
            this.questionText.setText(this.lastAyeh);
            this.qPos = 0;
        }
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onBackPressed() {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitexam);
        builder.setCancelable(false);
        builder.setPositiveButton("\u0628\u0644\u0647", new PazelDialogClickListener(this, 0));
        builder.setNegativeButton("\u062e\u06cc\u0631", new DialogButtonListener(24));
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        // The tapped view's tag must hold an integer string, which is used as the answer status;
        // parseInt throws otherwise.
        if (this.canAnswer) {
            recordAnswer(Integer.parseInt(view.getTag().toString()));
            this.canAnswer = false;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz_pazel);

        // Each database singleton is taken from its static instance after HifzHelpers.init and
        // opened before use; showQuestion and regenerateQuiz query quranDb.
        HifzHelpers.init(this);
        this.historyDb = HefzDatabaseHelper.instance;
        this.historyDb.openWritableDatabase();
        HifzHelpers.init(this);
        this.quranDb = AppDatabaseHelper.instance;
        this.quranDb.ensureDatabaseOpen();
        HifzHelpers.init(this);
        this.translationDb = TranslationDatabase.instance;
        this.translationDb.openWritableDatabase();
        this.sound = new PrefsManager(getApplicationContext(), 1);
        this.questions = pendingQuestions;
        QuizDetails session = sharedSession;
        this.quizDetails = session;
        // Reset to 5 on every creation, including the relaunch done by onSuccess.
        session.setHelpCount(5);
        this.volumeImage = findViewById(R.id.img_vol);
        this.helpFrame = findViewById(R.id.fl_help);
        this.retryFrame = findViewById(R.id.fl_retry);
        this.titleText = findViewById(R.id.txtonvan);
        this.questionText = findViewById(R.id.txt_question);
        this.countText = findViewById(R.id.txt_count);
        this.timerText = findViewById(R.id.txt_timer);
        this.scrollView = findViewById(R.id.scrollViewmatn);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.groupId = getIntent().getIntExtra("groupId", 0);
        // The flexbox manager lets pieces wrap across lines. Direction and justification are set
        // by raw values, and a new layout is requested only when the justification changes.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getApplicationContext());
        flexboxLayoutManager.setFlexDirection(1);
        if (flexboxLayoutManager.getJustifyContent() != 2) {
            flexboxLayoutManager.setJustifyContent(2);
            flexboxLayoutManager.requestLayout();
        }
        this.recyclerView.setLayoutManager(flexboxLayoutManager);
        this.timerFrame = findViewById(R.id.fl_timer);
        this.examMode = getIntent().getIntExtra("exammode", 1) == 1;
        if (this.examMode && this.quizDetails.hasTiming()) {
            this.timerFrame.setVisibility(View.VISIBLE);
            // Minutes become milliseconds, e.g. 10 gives 600000; the same value is passed as both
            // timer arguments.
            long questionTime = this.quizDetails.getQuestionTime() * 60000L;
            this.countDownTimer = new QuizCountdownTimer2(this, questionTime, questionTime, 1).start();
        }
        this.quranTypeface = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        this.vazirTypeface = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        this.questionText.setTypeface(this.quranTypeface);
        this.trueCount = 0;
        this.falseCount = 0;
        // For a global session, retry shows only when multiple results are allowed (value 1) and
        // now is not after the expiry date. If that date fails to parse, visibility stays as the
        // layout set it. Local sessions always show retry.
        if (this.quizDetails.getLocalOrGlobal() == 1) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            try {
                Date expireDate = this.sdf2.parse(this.quizDetails.getDateExpire());
                if (this.quizDetails.getMultipleResult() == 1 && !date.after(expireDate)) {
                    this.retryFrame.setVisibility(View.VISIBLE);
                } else {
                    this.retryFrame.setVisibility(View.GONE);
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        } else {
            this.retryFrame.setVisibility(View.VISIBLE);
        }
        // Help, retry and volume share one listener class, told apart by the values 0, 1 and 2.
        this.helpFrame.setOnClickListener(new PazelQuizClickListener(this, 0));
        this.retryFrame.setOnClickListener(new PazelQuizClickListener(this, 1));

        // The mute state is read once here; it also silences sounds and vibration in
        // onOptionSelected.
        boolean muted = this.sound.isMuted();
        this.soundMuted = muted;
        if (muted) {
            this.volumeImage.setImageResource(R.drawable.ic_volume_off);
        } else {
            this.volumeImage.setImageResource(R.drawable.ic_volume_up);
        }

        this.volumeImage.setOnClickListener(new PazelQuizClickListener(this, 2));
        // Called last, after views, fonts, timer and mute state are ready, since showQuestion uses
        // all of them.
        showQuestion();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer countDownTimer = this.countDownTimer;
        // The timer is null when the session is untimed or not in exam mode.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Outside exam mode, onClick answers are blocked each time the activity resumes.
        if (!this.examMode) {
            this.canAnswer = false;
        }
    }

    @Override
    public final void onSuccess(ArrayList list, QuizDetails details) {
        // The new list is stored statically and the same intent is relaunched without animation;
        // the new instance's onCreate reads it back, along with sharedSession.
        pendingQuestions = list;
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }
}
