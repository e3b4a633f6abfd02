/*
 * Runs a timed typing quiz: each question loads the words of a verse, blanks some of them
 * according to the first configured question type, and the user types the blanked words one at a
 * time into an edit box. A text watcher checks each keystroke against the expected word, with
 * lenient spelling via isEqual, and advances on a match; the next button grades or skips instead.
 * currentpostition (word index, advanced only by MakeTextFromList) and shomareshgar (question
 * index) drive the flow through goToNextWord, SubmitAnswer and goToNextQuestion. The questions
 * arrive through static fields read in onCreate, and finishExam hands the results to
 * ActivityQuizEnd the same way.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.Utils.DataDownloadListener;
import ir.melsarex.noor.Quiz.Utils.MeaningWordState;
import ir.melsarex.noor.Quiz.Utils.QuizMaker;
import ir.melsarex.noor.Quiz.Utils.QuizQuestion;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.Ayeclass;
import ir.melsarex.noor.classes.Meaning;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import saman.zamani.persiandate.PersianDate;

/**
 * Implements DataDownloadListener so that the QuizMaker started by Retry can report its rebuilt
 * question list back to this screen.
 */
public class ActivityQuizTyping extends AppCompatActivity implements DataDownloadListener {
    private ImageView img_vol, imgAutoNext, btnnext;
    /**
     * Each call to runTimingCounter2 creates a new timer here; finishExam, SubmitAnswer and
     * onDestroy cancel it.
     */
    CountDownTimer countDownTimer;
    MediaPlayer mplayer = new MediaPlayer();
    private boolean isMuted = false;
    private boolean isAutoNext = true;
    Typeface face, face2;
    /**
     * Remaining milliseconds, updated on every tick, so a paused timer can be restarted from where
     * it stopped.
     */
    long milliLeft = 0;
    private EditText edToTyping;
    /**
     * isCountDownTimerRunning gates the text watcher's auto-check, so typed words are graded
     * automatically only while the timer runs; answered marks that every word of the current
     * question has been handled.
     */
    private boolean isCountDownTimerRunning, answered = false;
    private List<Ayeclass> ayelist = new ArrayList<>();
    private FrameLayout flHelp, flRetry, flAutoNext, fl_timer;
    private UserDb db;
    private ContentsDb cdb;
    SharedStorageUtils storage;
    private TranslatesDb tdb;
    /**
     * In the shown code this is used only for the Gregorian-to-Jalali conversion in finishExam.
     */
    PersianDate p = new PersianDate();
    ArrayList<QuizQuestion> questionlist = new ArrayList<>();
    private QuizSetting qSettings = new QuizSetting();
    /**
     * Index into questionlist of the current question; callers increment it before
     * goToNextQuestion, which then grades the question at shomareshgar - 1.
     */
    private int shomareshgar = 0;
    private boolean delete = false;
    /**
     * HH:mm clock for the finish time; dateFormat parses the expiry date and supplies the year,
     * month and day in finishExam.
     */
    private final SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private String timeSpent = "";
    private TextView tv_onvan, tv_question, tv_position, txt_timer, tvCharCount;
    /**
     * Elapsed minutes and seconds of the whole quiz, as computed in onTick and later turned into
     * the grade.
     */
    long min = 0, second = 0;
    /**
     * Index into ToTypingList of the word being typed; -1 until the first MakeTextFromList call
     * moves it to 0.
     */
    private int currentpostition = -1;
    /**
     * MeaningList holds every word of the verse; ToTypingList holds the same Meaning objects for
     * just the blanked words, in typing order.
     */
    private List<Meaning> MeaningList = new ArrayList<>(), ToTypingList = new ArrayList<>();
    private QuizQuestion currentQuestion;
    private int trueAnswersCount;
    private int falseAnswersCount;
    private ScrollView scrollviewMatn;
    static final int ID_PASTE = android.R.id.paste;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_typing);

        db = UserDb.getInstance(this);
        db.open();

        cdb = ContentsDb.getInstance(this);
        cdb.open();

        tdb = TranslatesDb.getInstance(this);
        tdb.open();

        storage = new SharedStorageUtils(getApplicationContext());

        // The caller fills these statics before starting the activity, and a restart through
        // dataDownloadedSuccessfully does the same; the help allowance is reset to 3 on every
        // creation.
        questionlist = tempqlist;
        qSettings = tempQSettings;
        qSettings.setHelpCount(3);
        img_vol = findViewById(R.id.img_vol);
        imgAutoNext = findViewById(R.id.img_auto_next);
        flHelp = findViewById(R.id.fl_help);
        flRetry = findViewById(R.id.fl_retry);
        btnnext = findViewById(R.id.btnnext);
        edToTyping = findViewById(R.id.ed_to_typing);
        flAutoNext = findViewById(R.id.fl_auto_next);
        tvCharCount = findViewById(R.id.txt_char_count);
        tv_onvan = findViewById(R.id.txtonvan);
        tv_question = findViewById(R.id.txt_question);
        tv_position = findViewById(R.id.txt_count);
        txt_timer = findViewById(R.id.txt_timer);
        scrollviewMatn = findViewById(R.id.scrollViewmatn);

        fl_timer = findViewById(R.id.fl_timer);
        isCountDownTimerRunning = false;
        if (qSettings.isHasTiming()) {
            fl_timer.setVisibility(View.VISIBLE);
            // qTime is in minutes, e.g. 5 gives 5 * 60000 = 300000 ms.
            runTimingCounter2(qSettings.getqTime() * 60000L);
        }
        face = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        face2 = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        tv_question.setTypeface(face);
        edToTyping.requestFocus();

        trueAnswersCount = 0;
        falseAnswersCount = 0;
        // For online quizzes, retry is shown only while multiple results are allowed and the
        // expiry has not passed; if parsing fails, the button keeps its layout visibility. Offline
        // quizzes always show it.
        if (qSettings.getIsOnline() == 1) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Date expireDate;
            try {
                expireDate = dateFormat.parse(qSettings.getDateExpire());
                if (qSettings.getMultipleresult() == 1) {
                    if (date.after(expireDate)) {
                        flRetry.setVisibility(View.GONE);
                    } else {
                        flRetry.setVisibility(View.VISIBLE);
                    }
                } else {
                    flRetry.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            flRetry.setVisibility(View.VISIBLE);
        }


        // The auto-next toggle is only offered for timed quizzes, because turning it on resumes
        // the timer.
        if (!qSettings.isHasTiming()) {
            flAutoNext.setVisibility(View.GONE);
        }


        flHelp.setOnClickListener(view -> {
            if (qSettings.getHelpCount() > 0) {
                // The bound check stops Help from indexing past the end once every word of the
                // question has been handled.
                if (currentpostition < ToTypingList.size()) {
                    qSettings.setUsedHelp(true);
                    Help();
                }
            } else {
                FancyToast.makeText(getApplicationContext(),
                        "شما از 3 بار راهنمایی خود استفاده کرده اید", FancyToast.LENGTH_LONG,
                        FancyToast.WARNING, false).show();
                flHelp.setVisibility(View.INVISIBLE);
            }
        });


        // Returning false from onCreateActionMode blocks the selection action mode, so no copy or
        // paste menu appears for the typing box.
        edToTyping.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        edToTyping.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are trimmed, so the lengths compared below count only the
                // word itself.
                String typed = s.toString().trim();
                if (edToTyping.isFocused()) {
                    try {
                        // Shows expected length over typed length, e.g. a 5-letter word with 3
                        // typed reads "5 / 3". The catch covers positions outside ToTypingList.
                        tvCharCount.setText(MessageFormat.format("{1} / {0}", typed.length(), ToTypingList.get(currentpostition).getPersianKForTyping().length()));
                    } catch (Exception ignored) {
                    }
                    // The word is checked only when the typed length matches both the Arabic and
                    // the Persian typing forms, so a correct word never triggers a grade until it
                    // is complete; a match counts as correct (fast = true).
                    if (!typed.equals("") && isCountDownTimerRunning)
                        if (typed.length() == ToTypingList.get(currentpostition).getArabicKForTyping().length() &&
                                typed.length() == ToTypingList.get(currentpostition).getPersianKForTyping().length()
                        ) {
                            if (isEqual(typed, ToTypingList.get(currentpostition))) {
                                goToNextWord(false, true, false);
                            }
                        }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        btnnext.setOnClickListener(view -> {
            // Once position passes the last word, the question is waiting on the user, so the
            // button moves on to the next question instead of grading a word.
            if (currentpostition >= ToTypingList.size()) {
                goToNextWord(false, false, true);
                // In manual mode SubmitAnswer paused the timer, so it is restarted from milliLeft
                // before the next question.
                if (!isAutoNext) {
                    if (qSettings.isHasTiming()) {
                        runTimingCounter2(milliLeft);
                    }
                }
                shomareshgar++;
                goToNextQuestion();
            } else {
                // Grades whatever is typed now; text that is not accepted marks the word wrong.
                goToNextWord(true, false, false);
            }

        });


        // The expiry is rechecked at click time, because it may pass while the quiz is open.
        flRetry.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityQuizTyping.this);
            builder.setMessage("آیا می خواهید از نو شروع کنید؟");
            builder.setCancelable(false);
            builder.setPositiveButton("بله", (dialog, which) -> {
                try {
                    if (qSettings.getIsOnline() == 1) {
                        Date date = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        Date expireDate = dateFormat.parse(qSettings.getDateExpire());
                        // Retry is refused once the deadline has passed or when only a single
                        // result is allowed.
                        if ((date.after(expireDate)) || qSettings.getMultipleresult() == 0) {
                            FancyToast.makeText(getApplicationContext(),
                                    "مهلت شرکت در آزمون به پایان رسیده است",
                                    FancyToast.LENGTH_LONG,
                                    FancyToast.ERROR, false).show();
                        } else {
                            Retry();
                        }
                    } else {
                        Retry();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(
                    "خیر",
                    (dialog, which) -> dialog.cancel());

            AlertDialog alert = builder.create();
            alert.show();
        });


        // The mute and auto-next choices are persisted in storage, so they carry over to later
        // quizzes.
        if (storage.loadIsMuted()) {
            img_vol.setImageResource(R.drawable.ic_volume_off);
            isMuted = true;
        } else {
            img_vol.setImageResource(R.drawable.ic_volume_up);
            isMuted = false;
        }
        img_vol.setOnClickListener(view -> {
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


        if (storage.loadIsAutoNext()) {
            imgAutoNext.setImageResource(R.drawable.ic_baseline_play_circle_24);
            isAutoNext = true;
        } else {
            imgAutoNext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
            isAutoNext = false;
        }

        // Switching auto-next on resumes a paused timer and, if the current question was already
        // finished, moves straight to the next one.
        flAutoNext.setOnClickListener(view -> {
            if (!isAutoNext) {
                isAutoNext = true;
                storage.storeIsAutoNext(true);
                imgAutoNext.setImageResource(R.drawable.ic_baseline_play_circle_24);
                if (!isCountDownTimerRunning) {
                    runTimingCounter2(milliLeft);
                }
                if (answered) {
                    shomareshgar++;
                    goToNextQuestion();
                }
            } else {
                isAutoNext = false;
                storage.storeIsAutoNext(false);
                imgAutoNext.setImageResource(R.drawable.ic_baseline_slow_motion_video_24);
            }
        });


        // shomareshgar is 0 here, so goToNextQuestion grades nothing and just shows the first
        // question.
        goToNextQuestion();
    }

    /**
     * spend is the time already used before this run, so elapsed time continues across pauses.
     * E.g. qTime 5 and a restart with 180000 ms left gives spend 120000; a tick at 170000 gives
     * 180000 - 170000 + 120000 = 130000 ms, shown as "02 : 10".
     */
    private void runTimingCounter2(long timeLengthMilli) {
        long spend = qSettings.getqTime() * 60000L - timeLengthMilli;
        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                milliLeft = millisUntilFinished;
                min = (timeLengthMilli - millisUntilFinished + spend) / (60 * 1000);
                second = ((timeLengthMilli - millisUntilFinished + spend) / 1000) % 60;
                timeSpent = String.format(Locale.US, "%02d : %02d", min, second);
                txt_timer.setText(timeSpent);
            }

            @Override
            public void onFinish() {
                // The full allotted time is recorded when the clock runs out, and the exam ends
                // from the timer thread's callback.
                timeSpent = qSettings.getqTime() + ":00";
                finishExam();
            }
        }.start();
        isCountDownTimerRunning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancelling, a later onFinish would still call finishExam and open the end screen
        // after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isCountDownTimerRunning = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * isClick grades the typed text (accepted only at the Persian form's length), fast means the
     * word is correct, and skiped advances without marking anything, which is how a question is
     * first drawn and how the post-question state is reached.
     */
    private void goToNextWord(boolean isClick, boolean fast, boolean skiped) {
        if (isClick) {
            String typed = edToTyping.getText().toString().trim();
            if (!typed.equals("") && typed.length() == ToTypingList.get(currentpostition).getPersianKForTyping().length()) {
                if (isEqual(typed, ToTypingList.get(currentpostition))) {
                    fast = true;
                }
            }
        }
        if (!skiped) {
            if (fast) {
                // Marks the MeaningList entry at getWordno(); goToNextQuestion reads states
                // through ToTypingList, which sees this only when getWordno() is that word's own
                // index in MeaningList.
                MeaningList.get(ToTypingList.get(currentpostition).getWordno()).setTypigState(MeaningWordState.sahih);
                tv_question.setMovementMethod(new ScrollingMovementMethod());
                if (!isMuted) {
                    // A new player is created for each sound and releases itself when playback
                    // completes.
                    mplayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start();
                }
            } else {
                MeaningList.get(ToTypingList.get(currentpostition).getWordno()).setTypigState(MeaningWordState.ghalat);
                if (!isMuted) {
                    // Mute also suppresses the vibration; API 26 and above need VibrationEffect,
                    // older versions use the millisecond overload.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }
                    mplayer = MediaPlayer.create(getApplicationContext(), R.raw.fanswer);
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start();
                }
            }
        }
        // Trace with two words: the first call moves -1 to 0, then 0 to 1, then 1 to 2, which
        // equals the size and submits. The last redraw happens before submitting, so the final
        // marks are shown. An empty ToTypingList submits immediately: -1 becomes 0, which equals
        // the size.
        if (currentpostition <= ToTypingList.size() - 1) {
            MakeTextFromList();
            if (currentpostition == ToTypingList.size()) {
                answered = true;
                SubmitAnswer();
            } else {
                tvCharCount.setText(MessageFormat.format("{1} / {0}", 0, ToTypingList.get(currentpostition).getPersianKForTyping().length()));
            }
        } else if (currentpostition > ToTypingList.size() - 1) {
            answered = true;
            SubmitAnswer();
        }
        // Refocusing matters because the text watcher only reacts while the box has focus.
        edToTyping.requestFocus();
    }

    /**
     * Redraws the verse as HTML, starting with a right-to-left mark: blank words appear as
     * underscores, wrong ones in red, and others as plain Arabic. Each call also advances
     * currentpostition by one, which the flow in goToNextWord depends on.
     */
    private void MakeTextFromList() {
        edToTyping.getText().clear();
        StringBuilder stringBuilder = new StringBuilder("\u200f");
        for (int i = 0; i < MeaningList.size(); i++) {
            if (MeaningList.get(i).getTypigState() == MeaningWordState.blank) {
                for (int j = 0; j < MeaningList.get(i).getArabicKForTyping().length(); j++) {
                    // One underscore per letter of the Arabic typing form, e.g. three letters give
                    // "_&nbsp;_&nbsp;_&nbsp;".
                    stringBuilder.append("_" + "&nbsp;");
                }
            } else {
                if (MeaningList.get(i).getTypigState() == MeaningWordState.ghalat) {
                    stringBuilder.append("<span style='color:red'>");
                    stringBuilder.append(MeaningList.get(i).getArabicword());
                    stringBuilder.append("</span>");
                } else {
                    stringBuilder.append(MeaningList.get(i).getArabicword());
                }

            }
            stringBuilder.append("&nbsp;&nbsp;");
        }
        tv_question.setText(Html.fromHtml(stringBuilder.toString()));
        currentpostition++;
    }


    /**
     * First grades the previous question: it counts as wrong if any of its typed words is marked
     * ghalat, otherwise right. It then loads and draws the next question, or ends the exam when
     * none remain.
     */
    private void goToNextQuestion() {
        answered = false;
        if (shomareshgar != 0) {
            int i = 0;
            for (; i < ToTypingList.size(); i++) {
                if (ToTypingList.get(i).getTypigState() == MeaningWordState.ghalat) {
                    falseAnswersCount++;
                    questionlist.get(shomareshgar - 1).setUserAnswer(0);
                    currentQuestion.setUserAnswer(0);
                    break;
                }
            }
            // No wrong word found: the question counts as answered correctly
            if (i >= ToTypingList.size()) {
                trueAnswersCount++;
                questionlist.get(shomareshgar - 1).setUserAnswer(1);
                currentQuestion.setUserAnswer(1);
            }
        }
        if (shomareshgar < questionlist.size()) {
            currentQuestion = questionlist.get(shomareshgar);

            // The words are reloaded for each question, so states from the previous question do
            // not carry over.
            MeaningList = cdb.GetWordByWordForTyping(currentQuestion.getAyeId());

            tv_onvan.setText(MessageFormat.format(" {0}  ( {1} )", currentQuestion.getOnvan(), currentQuestion.getQuestionText()));

            // Reset to -1 so the skiped goToNextWord call below draws the blanks and lands on word
            // 0.
            currentpostition = -1;
            ToTypingList = new ArrayList<>();

            // Only the first configured type is used. 80 blanks the first N words, 81 the last N
            // in reverse (size 7 and N 2 give indexes 6 then 5, typed last word first), 82 every
            // word, and 83 one random word. N must not exceed the word count; any other code
            // leaves ToTypingList empty, and the question submits at once.
            switch (qSettings.getTypeOfQuestion().get(0)) {
                case 80: {
                    for (int i = 0; i < qSettings.getToTypingCount(); i++) {
                        MeaningList.get(i).setTypigState(MeaningWordState.blank);
                        ToTypingList.add(MeaningList.get(i));
                    }
                    break;
                }
                case 81: {
                    for (int i = 0; i < qSettings.getToTypingCount(); i++) {
                        int r = MeaningList.size() - i - 1;
                        MeaningList.get(r).setTypigState(MeaningWordState.blank);
                        ToTypingList.add(MeaningList.get(r));
                    }
                    break;
                }
                case 82: {
                    for (int i = 0; i < MeaningList.size(); i++) {
                        MeaningList.get(i).setTypigState(MeaningWordState.blank);
                        ToTypingList.add(MeaningList.get(i));
                    }
                    break;
                }
                case 83: {
                    Random rand = new Random();
                    int r = rand.nextInt(MeaningList.size());
                    MeaningList.get(r).setTypigState(MeaningWordState.blank);
                    ToTypingList.add(MeaningList.get(r));
                    break;
                }
            }
            goToNextWord(false,false, true);

            // 1-based position out of the total number of questions.
            tv_position.setText(MessageFormat.format("{0} از {1}", shomareshgar + 1, questionlist.size()));

        } else {
            finishExam();
        }
        scrollviewMatn.scrollTo(0, 0);
        // Re-enables the button that SubmitAnswer disabled in auto mode.
        btnnext.setEnabled(true);

    }

    /**
     * Spends one help, hides the button when none remain, and fills the box with the Persian
     * typing form. That text fires the watcher, which grades the word correct when the timer runs
     * and both form lengths match.
     */
    private void Help() {
        qSettings.setHelpCount(qSettings.getHelpCount() - 1);
        if (qSettings.getHelpCount() < 1) {
            FancyToast.makeText(getApplicationContext(),
                    "شما از 3 بار راهنمایی خود استفاده کردید",
                    FancyToast.LENGTH_LONG,
                    FancyToast.WARNING, false).show();
            flHelp.setVisibility(View.INVISIBLE);
        }
        if (!isMuted) {
            mplayer = MediaPlayer.create(getApplicationContext(), R.raw.help);
            mplayer.setOnCompletionListener(MediaPlayer::release);
            mplayer.start();
        }
        edToTyping.setText(ToTypingList.get(currentpostition).getPersianKForTyping());
    }


    private void finishExam() {
        if (qSettings.isHasTiming()) {
            // Untimed quizzes never start the timer, so cancelling is tied to the timing flag.
            countDownTimer.cancel();
            isCountDownTimerRunning = false;
        }
        Date date = new Date();
        String sTime = timeformat.format(date);
        String now = dateFormat.format(date);
        // Year, month and day are cut from the fixed "yyyy-MM-dd" prefix at offsets 0-4, 5-7 and
        // 8-10, converted to Jalali, and combined as "y/m/d HH:mm".
        int year = Integer.parseInt(now.substring(0, 4));
        int month = Integer.parseInt(now.substring(5, 7));
        int day = Integer.parseInt(now.substring(8, 10));
        int[] shamsi = p.gregorian_to_jalali(year, month, day);
        sTime = shamsi[0] + "/" + shamsi[1] + "/" + shamsi[2] + " " + sTime;

        qSettings.setFinishClockShamsi(sTime);
        // Removes the spaces of the displayed form, e.g. "02 : 10" becomes "02:10".
        qSettings.setTimeSpent(timeSpent.replaceAll("\\s+", ""));
        qSettings.setTrueCount(trueAnswersCount);
        qSettings.setFalseCount(falseAnswersCount);
        // The grade is the remaining seconds: qTime 5 and 2:10 elapsed give 300 - 130 = 170,
        // stored as "2:50". Seconds are not zero-padded, so 125 gives "2:5".
        qSettings.setGrade((qSettings.getqTime() * 60) - (int) ((min * 60) + second));

        long remainingMIn = qSettings.getGrade() / 60;
        long remainingSec = qSettings.getGrade() % 60;
        qSettings.setRemainingTime(remainingMIn + ":" + remainingSec);
        // Only offline quizzes are saved to the local user database here.
        if (qSettings.getIsOnline() == 0) {
            db.InsertQuiz(qSettings);
        }
        Intent intent = new Intent(this, ActivityQuizEnd.class);
        intent.putExtra("truecount", trueAnswersCount);
        intent.putExtra("falsecount", falseAnswersCount);
        intent.putExtra("projectid", qSettings.getPid());
        // The end screen reads the settings and question list from its static fields, so they are
        // set before it starts.
        ActivityQuizEnd.tempqsettings = qSettings;
        ActivityQuizEnd.tempqlist = questionlist;
        finish();
        startActivity(intent);
    }

    /**
     * In auto mode the next question follows at once, with the button disabled while it loads; in
     * manual mode the timer pauses and the next button resumes it.
     */
    private void SubmitAnswer() {
        if (isAutoNext) {
            btnnext.setEnabled(false);
            shomareshgar++;
            goToNextQuestion();
        } else {
            if (isCountDownTimerRunning) {
                countDownTimer.cancel();
                isCountDownTimerRunning = false;
            }
            btnnext.setEnabled(true);
        }

    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityQuizTyping.this);
        builder.setMessage(R.string.exitexam);
        builder.setCancelable(false);
        builder.setPositiveButton(
                "بله",
                (dialog, which) -> {
                    // Leaving the exam frees the last sound player before closing the screen.
                    mplayer.release();
                    finish();
                });
        builder.setNegativeButton(
                "خیر",
                (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Rebuilds questions for the same verse range; QuizMaker reports back through
     * dataDownloadedSuccessfully with this activity as listener.
     */
    private void Retry() {
        qSettings.setUsedHelp(false);
        ayelist = cdb.GetAyeListForQuiz(new String[]{qSettings.getStartId() + "", qSettings.getEndId() + ""});
        QuizMaker quizMaker = new QuizMaker(ayelist, qSettings, 0, cdb, tdb, this);
        quizMaker.MakeQuestions(this);
    }

    /**
     * Hand-off slots read once in onCreate.
     */
    public static ArrayList<QuizQuestion> tempqlist = new ArrayList<>();
    public static QuizSetting tempQSettings = new QuizSetting();

    @Override
    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> qList, QuizSetting qSetting) {
        // Only the question list is replaced; the settings stay the static tempQSettings. The
        // activity restarts itself without animation, so onCreate picks up the new list.
        tempqlist = qList;
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void dataDownloadFailed() {

    }

    /**
     * Accepts the exact Arabic or Persian typing form. Otherwise it builds, once per Meaning and
     * cached in its similar list, every single-position mix of the two forms plus both forms, then
     * tries replacing one hamza form with another in each cached spelling. E.g. forms "abc" and
     * "xbz" also accept "xbc" and "abz".
     */
    private boolean isEqual(String typedword, Meaning currentmeaning) {
        boolean result;
        if (typedword.equals(currentmeaning.getArabicKForTyping()) || typedword.equals(currentmeaning.getPersianKForTyping())) {
            result = true;
        } else {
            result = false;
            List<String> similierlist = new ArrayList<>();
            if (currentmeaning.getSimilarList().size() < 1) {
                similierlist = replaceDifferentChars(currentmeaning.getPersianKForTyping(), currentmeaning.getArabicKForTyping());
                similierlist.addAll(replaceDifferentChars(currentmeaning.getArabicKForTyping(), currentmeaning.getPersianKForTyping()));
                currentmeaning.setSimilarList(similierlist);
                currentmeaning.getSimilarList().add(currentmeaning.getArabicKForTyping());
                currentmeaning.getSimilarList().add(currentmeaning.getPersianKForTyping());
            }
            for (String s : currentmeaning.getSimilarList()) {
                if (typedword.equals(s)) {
                    return true;
                }
            }
            // Try every single hamza-form substitution of each accepted spelling
            for (String s : currentmeaning.getSimilarList()) {
                similierlist = new ArrayList<>();
                // Only spellings with a hamza form get variants, and each variant changes just one
                // position, so a word needing two hamza changes is not matched.
                if (s.contains("ء") || s.contains("أ") || s.contains("ئ") || s.contains("إ")) {
                    char[] myChars = new char[]{'ء', 'أ', 'ئ', 'إ'};
                    for (int i = 0; i < s.length(); i++) {
                        char curchar = s.charAt(i);
                        if (curchar == 'ء' || curchar == 'ئ' || curchar == 'أ' || curchar == 'إ') {
                            // Each hamza position yields three variants, one for each other form.
                            for (int j = 0; j < 4; j++) {
                                if (myChars[j] != curchar) {
                                    StringBuilder tempsb = new StringBuilder(s);
                                    tempsb.setCharAt(i, myChars[j]);
                                    String variant = tempsb.toString();
                                    similierlist.add(variant);

                                    if (typedword.equals(variant)) {
                                        // Variants built so far for this spelling are added to the
                                        // cache; returning right after addAll keeps the for-each
                                        // loop from going on over the list it just modified.
                                        currentmeaning.getSimilarList().addAll(similierlist);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns copies of str with exactly one differing position replaced by target's character,
     * plus target with one hamza form replaced. Example: "abc" and "xbz" give "xbc", "abz", then
     * "xbz". Positions past the end of the shorter string are not compared.
     */
    public static List<String> replaceDifferentChars(final String str, final String target) {
        List<String> str_list = new ArrayList<String>();
        StringBuilder sb = new StringBuilder(str);
        for (int i = 0; i < Math.min(str.length(), target.length()); i++) {
            if (str.charAt(i) != target.charAt(i)) {
                sb.setCharAt(i, target.charAt(i));
                str_list.add(sb.toString());
                // Restoring the character keeps each variant to a single substitution.
                sb.setCharAt(i, str.charAt(i)); // put back original character
            }
        }
        str_list.add(target.replace("أ", "ئ"));
        return str_list;
    }

    /**
     * Clearing the menu removes any text actions from action modes started on this screen,
     * alongside the blocking callback on the typing box.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        Menu menu = mode.getMenu();
        menu.clear();
        super.onActionModeStarted(mode);
    }

}
