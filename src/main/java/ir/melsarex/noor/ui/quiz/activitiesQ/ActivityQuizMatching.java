/*
 * Runs a matching quiz over the verses between the session's start and end ids: the learner picks
 * one slot in each of two columns, and the pair is either accepted or rejected. The input comes
 * through the static sharedQuestions and sharedSession fields, which onCreate copies. nextQuestion
 * loads the pairs for the session's first question type, and showPage lays them out at most five
 * per page in two separately shuffled columns. selectLeft and selectRight record a choice and call
 * checkAnswer, which scores it, hides matched slots, and moves to the next page or back into
 * nextQuestion. finishQuiz writes the results into the session and hands them to ActivityQuizEnd.
 * restartQuiz regenerates the questions and relaunches this activity through onSuccess.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.model.Options;

import app.quiz.listeners.MatchingClickListener;
import app.quiz.listeners.MatchingDialogListener;
import app.quiz.listeners.QuizCountdownTimer2;
import app.quiz.listeners.ReleasePlayerListener;

import app.callbacks.DialogButtonListener;

import android.os.VibrationEffect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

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
import java.util.Locale;

import base.BaseActivity;

import calendar.JalaliCalendar;

public class ActivityQuizMatching extends BaseActivity implements QuizLoadListener {
    /**
     * Static hand-over slots that the caller fills before starting this activity; onCreate reads
     * them, and onSuccess overwrites sharedQuestions before relaunching.
     */
    public static ArrayList sharedQuestions = new ArrayList();
    public static QuizDetails sharedSession = new QuizDetails();
    /**
     * Counts every rejected pair across all pages, whether or not sound is muted, and is saved as
     * the session's false count.
     */
    public int falseCount;
    public CountDownTimer countDownTimer;
    public ScrollView scrollView;
    public AppDatabaseHelper dataHelper;
    public PrefsManager prefsHelper;
    public ImageView volumeIcon;
    public TextView titleText;
    public TextView questionText;
    public TextView progressText;
    public TextView timerText;
    public TextView textA1;
    public FrameLayout selectedLayoutA;
    public TextView textA2;
    public FrameLayout selectedLayoutB;
    public TextView textA3;
    public TextView textA4;
    public TextView textA5;
    public FrameLayout layoutA1;
    public FrameLayout layoutA2;
    public FrameLayout layoutA3;
    public FrameLayout layoutA4;
    public FrameLayout layoutA5;
    public int groupId;
    public TextView textB1;
    public TextView textB2;
    public TextView textB3;
    public TextView textB4;
    public TextView textB5;
    public FrameLayout layoutB1;
    public FrameLayout layoutB2;
    public FrameLayout layoutB3;
    public FrameLayout layoutB4;
    public FrameLayout layoutB5;
    public FrameLayout timerLayout;
    public FrameLayout helpLayout;
    public FrameLayout retryLayout;
    public HefzDatabaseHelper examStore;
    public TranslationDatabase translationDatabase;
    public int trueCount;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean soundMuted = false;
    public final JalaliCalendar dateConverter = new JalaliCalendar();
    /**
     * The question list is used only for its size: nextQuestion ends the run once questionIndex
     * reaches it.
     */
    public ArrayList questions = new ArrayList();
    public QuizDetails session = new QuizDetails();
    /**
     * Advanced once per accepted pair in checkAnswer, not once per page, so it also drives the
     * progress text.
     */
    public int questionIndex = 0;
    /**
     * Read from the "exammode" extra, which defaults to 1; it gates the timer, the feedback sounds
     * and vibration, and whether checkAnswer moves on by itself.
     */
    public boolean examMode = true;
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Its content, with all whitespace stripped, is stored as the session's time spent.
     */
    public String answerInput = "";
    /**
     * Together these give the elapsed time that finishQuiz subtracts from the allowed time.
     */
    public long elapsedMinutes = 0L;
    public long elapsedSeconds = 0L;
    /**
     * Slot frames in display order, so index i matches textA(i+1)/textB(i+1) and
     * leftItems/rightItems at index i.
     */
    public final ArrayList layoutsA = new ArrayList();
    public final ArrayList layoutsB = new ArrayList();
    /**
     * groupCount is the number of five-pair pages and groupIndex is the zero-based page on screen;
     * matchedCount counts the accepted pairs on the current page.
     */
    public int groupCount = 0;
    public int groupIndex = 0;
    public int matchedCount = 0;
    public ArrayList currentPairs = new ArrayList();
    /**
     * Independent shuffles of currentPairs, so the same pair usually sits at different slots on
     * the two sides.
     */
    public ArrayList leftItems = new ArrayList();
    public ArrayList rightItems = new ArrayList();
    public ArrayList allPairs = new ArrayList();
    /**
     * The current choice on each side, or null; checkAnswer clears both after every complete
     * attempt.
     */
    public Options selectedLeft = null;
    public Options selectedRight = null;

    /**
     * Handles a tap on left slot index. Tapping the item that is already chosen (same from)
     * deselects it. Tapping another item moves the highlight to it. Either kind of new choice
     * triggers checkAnswer, which does nothing until a right item is also chosen.
     */
    public final void selectLeft(int index, FrameLayout layout) {
        Options current = this.selectedLeft;
        if (current == null) {
            this.selectedLeft = (Options) this.leftItems.get(index);
            this.selectedLayoutA = layout;
            layout.setBackgroundResource(R.drawable.layout_bg_yellow);
            this.checkAnswer();
        } else if (current.from == ((Options) this.leftItems.get(index)).from) {
            this.selectedLeft = null;
            layout.setBackgroundResource(R.drawable.layout_bg_dn);
        } else {
            this.selectedLeft = (Options) this.leftItems.get(index);
            this.selectedLayoutA = layout;
            this.resetLayoutsA();
            layout.setBackgroundResource(R.drawable.layout_bg_yellow);
            this.checkAnswer();
        }
    }

    /**
     * Mirror of selectLeft for the right column, with its own selection and highlight reset.
     */
    public final void selectRight(int index, FrameLayout layout) {
        Options current = this.selectedRight;
        if (current == null) {
            this.selectedRight = (Options) this.rightItems.get(index);
            this.selectedLayoutB = layout;
            layout.setBackgroundResource(R.drawable.layout_bg_yellow);
            this.checkAnswer();
        } else if (current.from == ((Options) this.rightItems.get(index)).from) {
            this.selectedRight = null;
            layout.setBackgroundResource(R.drawable.layout_bg_dn);
        } else {
            this.selectedRight = (Options) this.rightItems.get(index);
            this.selectedLayoutB = layout;
            this.resetLayoutsB();
            layout.setBackgroundResource(R.drawable.layout_bg_yellow);
            this.checkAnswer();
        }
    }

    /**
     * Reloads a fresh quiz for the same verse range. The result arrives in onSuccess or onFailure,
     * because this activity is passed as the load listener.
     */
    public final void restartQuiz() {
        this.session.setUsedHelp(false);
        // The range bounds are passed as strings, in start then end order.
        ArrayList ayahs = this.dataHelper.getAyahsInRange(new String[]{"" + this.session.getStartId(), "" + this.session.getEndId()});
        QuizGenerator generator = new QuizGenerator(ayahs, this.session, this.dataHelper, this.translationDatabase, this);

        generator.startLoading(this);
    }

    /**
     * Restores the unselected background on all five left slots. It does not change visibility, so
     * matched slots stay hidden.
     */
    public final void resetLayoutsA() {
        this.layoutA1.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutA2.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutA3.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutA4.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutA5.setBackgroundResource(R.drawable.layout_bg_dn);
    }

    public final void resetLayoutsB() {
        this.layoutB1.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutB2.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutB3.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutB4.setBackgroundResource(R.drawable.layout_bg_dn);
        this.layoutB5.setBackgroundResource(R.drawable.layout_bg_dn);
    }

    /**
     * Builds the page at groupIndex. It fills at most five slots per side and writes their texts
     * in the format of the first question type.
     */
    public final void showPage() {
        // Every pair is marked disabled before the page is built; nothing in this class turns them
        // back on.
        for (Object pair : this.allPairs) {
            ((Options) pair).enabled = false;
        }

        // With five pairs or fewer, currentPairs is the allPairs list itself rather than a copy.
        if (this.allPairs.size() <= 5) {
            this.currentPairs = this.allPairs;
            this.groupCount = 1;
            this.groupIndex = 0;
        } else {
            // Pairs are shown in pages of at most five
            this.groupCount = this.allPairs.size() / 5;
            // Rounds up, so a partial last page still counts. For example, 12 pairs give 12/5 = 2
            // plus one for the remainder of 2, which is 3 pages.
            if (this.allPairs.size() % 5 > 0) {
                ++this.groupCount;
            }

            this.currentPairs = new ArrayList();
            // Page g covers indexes 5g to 5g+4, clamped to the last pair. For example, page 2 of
            // 12 pairs covers 10 to 11.
            int start = this.groupIndex * 5;
            int end = start + 4;
            if (end > this.allPairs.size() - 1) {
                end = this.allPairs.size() - 1;
            }

            for (int i = start; i <= end; ++i) {
                this.currentPairs.add((Options) this.allPairs.get(i));
            }
        }

        this.leftItems = new ArrayList(this.currentPairs);
        this.rightItems = new ArrayList(this.currentPairs);
        Collections.shuffle(this.leftItems);
        Collections.shuffle(this.rightItems);
        String leftPattern;
        String rightPattern;
        // Types 70 and 71 show a size and name on the left and the label on the right, with an
        // ellipsis after it for 70 and before it for 71. Type 72 shows the finish text on the
        // left.
        switch (this.session.getQuestionTypes().get(0)) {
            case 70:
                leftPattern = "{0} {1}";
                rightPattern = "{0} ...";
                break;
            case 71:
                leftPattern = "{0} {1}";
                rightPattern = "... {0}";
                break;
            case 72:
                leftPattern = "...{0}";
                rightPattern = "{0} ...";
                break;
            // Any other type leaves both patterns empty, and the text switch below also has no
            // matching case, so every slot shows an empty string.
            default:
                leftPattern = "";
                rightPattern = "";
        }

        ArrayList leftTexts = new ArrayList();
        leftTexts.add(this.textA1);
        leftTexts.add(this.textA2);
        leftTexts.add(this.textA3);
        leftTexts.add(this.textA4);
        leftTexts.add(this.textA5);
        ArrayList rightTexts = new ArrayList();
        rightTexts.add(this.textB1);
        rightTexts.add(this.textB2);
        rightTexts.add(this.textB3);
        rightTexts.add(this.textB4);
        rightTexts.add(this.textB5);
        this.resetLayoutsB();
        this.resetLayoutsA();
        // Only the first count slots are made visible. On a short last page the extra slots stay
        // hidden, because checkAnswer made every slot on the full page before it invisible.
        int count = this.leftItems.size();

        for (int i = 0; i < count; ++i) {
            ((FrameLayout) this.layoutsA.get(i)).setVisibility(View.VISIBLE);
            ((FrameLayout) this.layoutsB.get(i)).setVisibility(View.VISIBLE);
            String leftText = "";
            String rightText = "";
            // The left and right texts come from different shuffled lists, so slot i on each side
            // usually belongs to different pairs.
            switch (this.session.getQuestionTypes().get(0)) {
                case 70:
                case 71:
                    leftText = MessageFormat.format(leftPattern, ((Options) this.leftItems.get(i)).size, ((Options) this.leftItems.get(i)).name);
                    rightText = MessageFormat.format(rightPattern, ((Options) this.rightItems.get(i)).label);
                    break;
                case 72:
                    leftText = MessageFormat.format(leftPattern, ((Options) this.leftItems.get(i)).finish);
                    rightText = MessageFormat.format(rightPattern, ((Options) this.rightItems.get(i)).label);
            }

            ((TextView) leftTexts.get(i)).setText(leftText);
            ((TextView) rightTexts.get(i)).setText(rightText);
        }

    }

    /**
     * Stops the timer, stamps the finish time as a Jalali date with the clock time, fills the
     * session's result fields, saves local sessions, and opens ActivityQuizEnd.
     */
    public final void finishQuiz() {
        if (this.session.hasTiming()) {
            this.countDownTimer.cancel();
        }

        Date now = new Date();
        String time = this.timeFormat.format(now);
        String dateTime = this.dateTimeFormat.format(now);
        // The year, month and day are cut from fixed positions of the "yyyy-MM-dd HH:mm:ss" text
        // (0-4, 5-7 and 8-10). These positions rely on that pattern and the English locale
        // producing ASCII digits.
        int year = Integer.parseInt(dateTime.substring(0, 4));
        int month = Integer.parseInt(dateTime.substring(5, 7));
        int day = Integer.parseInt(dateTime.substring(8, 10));
        int[] jalaliDate = JalaliCalendar.gregorianToJalali(year, month, day);
        String finishClock = jalaliDate[0] + "/" + jalaliDate[1] + "/" + jalaliDate[2] + " " + time;
        this.session.setFinishClockShamsi(finishClock);
        this.session.setTimeSpent(this.answerInput.replaceAll("\\s+", ""));
        // The true count is taken from the session's question count, not from what trueCount held
        // before.
        this.trueCount = this.session.getQuestionCount();
        this.session.setTrueCount(this.session.getQuestionCount());
        this.session.setFalseCount(this.falseCount);
        // The grade is the remaining time in seconds. For example, 10 allowed minutes with 3
        // minutes 20 seconds elapsed gives 600 - 200 = 400.
        this.session.setGrade(this.session.getQuestionTime() * 60 - (int) (this.elapsedMinutes * 60L + this.elapsedSeconds));
        long minutes = this.session.getGrade() / 60L;
        // 400 becomes "6:40". Seconds are not zero-padded, so 65 gives "1:5".
        long seconds = this.session.getGrade() % 60;
        this.session.setRemainingTime(minutes + ":" + seconds);
        // Only sessions whose localOrGlobal value is 0 are written to the local store; the value 1
        // is treated in onCreate as a global quiz with an expiry date.
        if (this.session.getLocalOrGlobal() == 0) {
            this.examStore.saveQuiz(this.session);
        }

        Intent intent = new Intent(this, ActivityQuizEnd.class);
        intent.putExtra("truecount", this.trueCount);
        intent.putExtra("falsecount", this.falseCount);
        intent.putExtra("projectid", this.session.getPageId());
        intent.putExtra("groupId", this.groupId);
        // The session and question list go to the end screen through its static fields; only the
        // counts and ids travel as intent extras.
        ActivityQuizEnd.pendingQuiz = this.session;
        ActivityQuizEnd.pendingQuestions = this.questions;
        // finish is called before startActivity, so back from the end screen does not return here.
        this.finish();
        this.startActivity(intent);
    }

    /**
     * Loads and shows the next round while matched pairs are fewer than questions. Otherwise it
     * goes to finishQuiz in exam mode or simply closes in practice mode.
     */
    public final void nextQuestion() {
        if (this.questionIndex < this.questions.size()) {
            QuizItem currentItem = (QuizItem) this.questions.get(this.questionIndex);
            switch (this.session.getQuestionTypes().get(0)) {
                case 70:
                    // All three types reload the whole pair list for the session's range, and
                    // showPage then starts from the current groupIndex.
                    this.allPairs = this.dataHelper.getSearchPairsInRange(this.session.getStartId(), this.session.getEndId());
                    this.titleText.setText(MessageFormat.format("ابتدای آیه و شماره ی آن آیه را انتخاب کنید", ""));
                    break;
                case 71:
                    this.allPairs = this.dataHelper.getSearchWordsInRange(this.session.getStartId(), this.session.getEndId());
                    this.titleText.setText("انتهای آیه و شماره ی آن آیه را انتخاب کنید");
                    break;
                case 72:
                    this.allPairs = this.dataHelper.getSearchItemsInRange(this.session.getStartId(), this.session.getEndId());
                    this.titleText.setText("ابتدا و انتهای آیه ها را انتخاب نمایید");
                    break;
                default:
                    break;
            }

            this.showPage();
            // In practice mode a round counts as correct as soon as it is shown.
            boolean inExam = this.examMode;
            if (!inExam) {
                ++this.trueCount;
                if (inExam) {
                    this.nextQuestion();
                }
            }
        } else if (this.examMode) {
            this.finishQuiz();
        } else {
            this.finish();
        }

        // Runs in every branch, including after finish, so each new round starts at the top.
        this.scrollView.scrollTo(0, 0);
    }

    /**
     * Scores the attempt once both sides are chosen. A rejection counts as false and clears the
     * highlights. An acceptance hides both slots and may finish the page, advance to the next
     * page, or end the round.
     */
    public final void checkAnswer() {
        if (this.selectedLeft != null && this.selectedRight != null) {
            // The pair is wrong unless it is the same item or its texts match
            if (this.selectedLeft.from != this.selectedRight.from && (this.session.getQuestionTypes().get(0).intValue() == 72 || !this.selectedLeft.start.equals(this.selectedRight.start)) && (this.session.getQuestionTypes().get(0).intValue() != 72 || !this.selectedLeft.finish.equals(this.selectedRight.finish) && !this.selectedLeft.start.equals(this.selectedRight.start))) {
                // Vibration and the wrong-answer sound are skipped when muted or in practice mode,
                // but the false count still rises.
                if (!this.soundMuted && this.examMode) {
                    Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect exists only from API 26; older devices use the deprecated
                    // duration overload with the same 500 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500L);
                    }

                    // The previous player is released before a new one is created, so at most one
                    // player is held.
                    this.mediaPlayer.release();
                    this.mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.fanswer);
                    this.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                    this.mediaPlayer.start();
                }

                ++this.falseCount;
                this.resetLayoutsA();
                this.resetLayoutsB();
            } else {
                // The two chosen slots stay in place but become invisible, so the remaining slots
                // on the page do not move.
                this.selectedLayoutB.setVisibility(View.INVISIBLE);
                this.selectedLayoutA.setVisibility(View.INVISIBLE);
                ++this.matchedCount;
                ++this.questionIndex;
                this.progressText.setText(MessageFormat.format("{0} از {1}", this.questionIndex, this.allPairs.size()));
                // The page is complete when accepted pairs equal the number of items on it. For
                // example, a last page of 2 pairs ends after 2 matches.
                if (this.matchedCount >= this.leftItems.size()) {
                    // These are new lists, so when currentPairs was the allPairs list itself,
                    // allPairs is not emptied.
                    this.currentPairs = new ArrayList();
                    this.leftItems = new ArrayList();
                    this.rightItems = new ArrayList();
                    this.matchedCount = 0;
                    if (!this.soundMuted && this.examMode) {
                        this.mediaPlayer.release();
                        this.mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.canswer);
                        this.mediaPlayer.setOnCompletionListener(new ReleasePlayerListener(0));
                        this.mediaPlayer.start();
                    }

                    // More pages remain while groupIndex < groupCount - 1. With 3 pages, pages 0
                    // and 1 advance and page 2 ends the round.
                    if (this.groupIndex < this.groupCount - 1) {
                        ++this.groupIndex;
                        this.showPage();
                    } else {
                        // Resetting to page 0 lets the next nextQuestion call start its fresh pair
                        // list from the first page.
                        this.groupIndex = 0;
                        ++this.trueCount;
                        if (this.examMode) {
                            this.nextQuestion();
                        }
                    }
                }
            }

            // Both choices are cleared after every complete attempt, right or wrong, so the next
            // tap starts a new pair.
            this.selectedLeft = null;
            this.selectedRight = null;
        }

    }

    /**
     * A failed reload leaves the current quiz running unchanged.
     */
    @Override
    public final void onFailure() {
    }

    /**
     * Replaces the default back action with a confirmation dialog that cannot be dismissed by
     * tapping outside it. The screen closes only through the dialog's buttons.
     */
    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitexam);
        builder.setCancelable(false);
        builder.setPositiveButton("بله", new MatchingDialogListener(this, 0));
        builder.setNegativeButton("خیر", new DialogButtonListener(22));
        builder.create().show();
    }

    /**
     * Opens the three databases, takes the quiz input from the static fields, binds the views and
     * listeners, starts the timer when needed, and shows the first round.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_quiz_matching);
        HefzDatabaseHelper bookmarkInstance = HefzDatabaseHelper.instance;
        HifzHelpers.init(this);
        this.examStore = HefzDatabaseHelper.instance;
        this.examStore.openWritableDatabase();
        String appDatabaseName = AppDatabaseHelper.dbDirectory;
        HifzHelpers.init(this);
        this.dataHelper = AppDatabaseHelper.instance;
        this.dataHelper.ensureDatabaseOpen();
        String translationDatabaseName = TranslationDatabase.databaseDir;
        HifzHelpers.init(this);
        this.translationDatabase = TranslationDatabase.instance;
        this.translationDatabase.openWritableDatabase();
        // Passed through unchanged to the end screen.
        this.groupId = this.getIntent().getIntExtra("groupId", 0);
        this.prefsHelper = new PrefsManager(this.getApplicationContext(), 1);
        // Input arrives through the static fields. sharedSession is a single static instance, so
        // changes made to it here survive a restart through onSuccess.
        this.questions = sharedQuestions;
        this.session = sharedSession;
        // The help count is reset to 5 on every creation, including the relaunch after a restart.
        this.session.setHelpCount(5);
        this.volumeIcon = this.findViewById(R.id.img_vol);
        this.helpLayout = this.findViewById(R.id.fl_help);
        this.retryLayout = this.findViewById(R.id.fl_retry);
        this.layoutA1 = this.findViewById(R.id.fl_a1);
        this.layoutA2 = this.findViewById(R.id.fl_a2);
        this.layoutA3 = this.findViewById(R.id.fl_a3);
        this.layoutA4 = this.findViewById(R.id.fl_a4);
        this.layoutA5 = this.findViewById(R.id.fl_a5);
        this.layoutB1 = this.findViewById(R.id.fl_b1);
        this.layoutB2 = this.findViewById(R.id.fl_b2);
        this.layoutB3 = this.findViewById(R.id.fl_b3);
        this.layoutB4 = this.findViewById(R.id.fl_b4);
        this.layoutB5 = this.findViewById(R.id.fl_b5);
        this.textA1 = this.findViewById(R.id.text_a1);
        this.textA2 = this.findViewById(R.id.text_a2);
        this.textA3 = this.findViewById(R.id.text_a3);
        this.textA4 = this.findViewById(R.id.text_a4);
        this.textA5 = this.findViewById(R.id.text_a5);
        this.textB1 = this.findViewById(R.id.text_b1);
        this.textB2 = this.findViewById(R.id.text_b2);
        this.textB3 = this.findViewById(R.id.text_b3);
        this.textB4 = this.findViewById(R.id.text_b4);
        this.textB5 = this.findViewById(R.id.text_b5);
        this.titleText = this.findViewById(R.id.txtonvan);
        this.questionText = this.findViewById(R.id.txt_question);
        this.progressText = this.findViewById(R.id.txt_count);
        this.timerText = this.findViewById(R.id.txt_timer);
        this.scrollView = this.findViewById(R.id.scrollViewmatn);
        this.timerLayout = this.findViewById(R.id.fl_timer);
        this.examMode = this.getIntent().getIntExtra("exammode", 1) == 1;
        if (this.examMode && this.session.hasTiming()) {
            this.timerLayout.setVisibility(View.VISIBLE);
            // The allowed time is in minutes, so 10 minutes gives 600000 ms.
            long duration = this.session.getQuestionTime() * 60000L;
            CountDownTimer timer = new QuizCountdownTimer2(this, duration, duration, 0);
            this.countDownTimer = timer.start();
        }

        Typeface typeface = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        this.questionText.setTypeface(typeface);
        this.trueCount = 0;
        this.falseCount = 0;
        // Global sessions show retry only if multiple results are allowed and the expiry time has
        // not passed; local sessions always show it.
        if (this.session.getLocalOrGlobal() == 1) {
            Date now = new Date();
            Calendar.getInstance().setTime(now);

            try {
                // The expiry text must match "yyyy-MM-dd HH:mm:ss".
                Date expireDate = this.dateTimeFormat.parse(this.session.getDateExpire());
                if (this.session.getMultipleResult() == 1 && !now.after(expireDate)) {
                    this.retryLayout.setVisibility(View.VISIBLE);
                } else {
                    this.retryLayout.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            this.retryLayout.setVisibility(View.VISIBLE);
        }

        // Slots are added in display order, which showPage and selectLeft/selectRight rely on to
        // match list indexes to frames.
        this.layoutsA.add(this.layoutA1);
        this.layoutsA.add(this.layoutA2);
        this.layoutsA.add(this.layoutA3);
        this.layoutsA.add(this.layoutA4);
        this.layoutsA.add(this.layoutA5);
        this.layoutA1.setOnClickListener(new MatchingClickListener(this, 0));
        this.layoutA2.setOnClickListener(new MatchingClickListener(this, 7));
        this.layoutA3.setOnClickListener(new MatchingClickListener(this, 8));
        this.layoutA4.setOnClickListener(new MatchingClickListener(this, 9));
        this.layoutA5.setOnClickListener(new MatchingClickListener(this, 10));
        this.layoutsB.add(this.layoutB1);
        this.layoutsB.add(this.layoutB2);
        this.layoutsB.add(this.layoutB3);
        this.layoutsB.add(this.layoutB4);
        this.layoutsB.add(this.layoutB5);
        this.layoutB1.setOnClickListener(new MatchingClickListener(this, 11));
        this.layoutB2.setOnClickListener(new MatchingClickListener(this, 12));
        this.layoutB3.setOnClickListener(new MatchingClickListener(this, 1));
        this.layoutB4.setOnClickListener(new MatchingClickListener(this, 2));
        this.layoutB5.setOnClickListener(new MatchingClickListener(this, 3));
        this.helpLayout.setOnClickListener(new MatchingClickListener(this, 4));
        this.retryLayout.setOnClickListener(new MatchingClickListener(this, 5));
        // The mute preference sets both the icon and the soundMuted flag used by checkAnswer.
        this.soundMuted = this.prefsHelper.isMuted();
        if (this.soundMuted) {
            this.volumeIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            this.volumeIcon.setImageResource(R.drawable.ic_volume_up);
        }

        this.volumeIcon.setOnClickListener(new MatchingClickListener(this, 6));
        // The progress text is set after nextQuestion, because allPairs is only filled there.
        this.nextQuestion();
        this.progressText.setText(MessageFormat.format("0 از {0}", this.allPairs.size()));
    }

    /**
     * The timer exists only when exam mode and timing were both on, hence the null check; the
     * player is released either way.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

    }

    /**
     * Stores the new questions statically and relaunches with the same intent, so its extras such
     * as exammode and groupId carry over. Finishing and suppressing the transition make the swap
     * look like an in-place refresh.
     */
    @Override
    public final void onSuccess(ArrayList questions, QuizDetails session) {
        sharedQuestions = questions;
        this.startActivity(this.getIntent());
        this.finish();
        this.overridePendingTransition(0, 0);
    }
}
