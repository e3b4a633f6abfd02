/*
 * Runs a word-ordering puzzle quiz in which the player taps shuffled Arabic words in their correct
 * order, one question after another. The questions and settings arrive through the static
 * tempqlist and tempQSettings fields, which must be filled before launch. onCreate wires up the
 * views and calls goToNextQuestion, which loads each question's words and passes them to
 * changeAnswerLayout. Taps go to onItemClick, which checks them against the ordered words, moves
 * through slices of long lists and calls SubmitAnswer once a question is solved. After the last
 * question, finishExam scores the run and passes the results to ActivityQuizEnd, while Retry
 * builds fresh questions and relaunches this screen.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.AdaptersQ.AdaptRWordPazelQuiz;
import ir.melsarex.noor.Quiz.Utils.DataDownloadListener;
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class ActivityQuizPazel extends AppCompatActivity implements DataDownloadListener, View.OnClickListener, AdaptRWordPazelQuiz.ItemClickListener {

    private TextView tv_question, tv_onvan, tv_position, txt_timer;
    Typeface face, face2;

    MediaPlayer mplayer = new MediaPlayer();
    private UserDb db;
    private ImageView img_vol;
    private boolean isMuted = false;
    private ContentsDb cdb;
    private TranslatesDb tdb;
    private List<Ayeclass> ayelist = new ArrayList<>();
    PersianDate p = new PersianDate();

    ArrayList<QuizQuestion> questionlist = new ArrayList<>();

    /**
     * Static hand-off slot read by onCreate, which keeps the same list object, so answers recorded
     * through questionlist are also visible here.
     */
    public static ArrayList<QuizQuestion> tempqlist = new ArrayList<>();
    private QuizSetting qSettings = new QuizSetting();
    /**
     * Hand-off slot for settings; qSettings becomes this very object, so help counts, times and
     * grades set during the run change the static value too.
     */
    public static QuizSetting tempQSettings = new QuizSetting();
    private QuizQuestion currentQuestion;
    /**
     * Index into questionlist of the question on screen; SubmitAnswer advances it in exam mode.
     */
    private int shomareshgar = 0;
    private int trueAnswersCount;
    private int falseAnswersCount;
    /**
     * Taken from the "exammode" intent extra, where a missing extra counts as 1; exam mode plays
     * sounds, vibrates, records answers and moves through questions.
     */
    boolean exammode = true;

    private final SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private String timeSpent = "";
    /**
     * Elapsed minutes and seconds, written by the timer; they stay 0 when no timer runs, so
     * finishExam then grades the full quiz time.
     */
    long min = 0, second = 0;
    SharedStorageUtils storage;

    private FrameLayout flHelp, fl_timer;
    private FrameLayout flRetry;
    /**
     * Lists longer than 20 words are shown in slices of 15; parts is the slice count and thispart
     * is the zero-based slice on screen.
     */
    private int parts = 0, thispart = 0;
    /**
     * Question text as it stood when the current slice began, restored when a wrong word resets
     * that slice.
     */
    private String CurrentText = "";
    /**
     * Index in PartOrdered of the word the next tap must match.
     */
    private int currentpostition = 0;
    /**
     * PartOrdered holds the current slice in correct order, MeaningPartRandom holds a shuffled
     * copy that backs the adapter, and MeaningList holds all words of the question.
     */
    private List<Meaning> PartOrdered = new ArrayList<>();
    private List<Meaning> MeaningPartRandom = new ArrayList<>();
    private List<Meaning> MeaningList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AdaptRWordPazelQuiz adapter;
    private ScrollView scrollviewMatn;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_pazel);
        db = UserDb.getInstance(this);
        db.open();
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        tdb = TranslatesDb.getInstance(this);
        tdb.open();
        storage = new SharedStorageUtils(getApplicationContext());

        questionlist = tempqlist;
        qSettings = tempQSettings;
        // The help allowance starts at 5 on every launch, overriding the value the settings
        // carried; Help decrements it.
        qSettings.setHelpCount(5);
        img_vol = findViewById(R.id.img_vol);
        flHelp = findViewById(R.id.fl_help);
        flRetry = findViewById(R.id.fl_retry);
        tv_onvan = findViewById(R.id.txtonvan);
        tv_question = findViewById(R.id.txt_question);
        tv_position = findViewById(R.id.txt_count);
        txt_timer = findViewById(R.id.txt_timer);
        scrollviewMatn = findViewById(R.id.scrollViewmatn);
        recyclerView = findViewById(R.id.recyclerview);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getApplicationContext());
        // Row-reverse direction places the first word chip at the far end of each row, and the
        // chips wrap into centred rows.
        layoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        recyclerView.setLayoutManager(layoutManager);

        fl_timer = findViewById(R.id.fl_timer);

        int em = getIntent().getIntExtra("exammode", 1);
        exammode = em == 1;
        // A countdown runs only in exam mode with timing switched on.
        if (exammode && qSettings.isHasTiming()) {
            fl_timer.setVisibility(View.VISIBLE);
            runTimingCounter2();
        }

        face = Typeface.createFromAsset(getAssets(), "me_quran.ttf");
        face2 = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        tv_question.setTypeface(face);
        trueAnswersCount = 0;
        falseAnswersCount = 0;
        // Online quizzes show the retry button only while the expiry date, parsed as yyyy-MM-dd
        // HH:mm:ss, has not passed and multipleresult is 1; a date that fails to parse leaves the
        // layout's default visibility. Offline quizzes always show it.
        if (qSettings.getIsOnline() == 1) {
            java.util.Date now = new java.util.Date();
            Calendar cl = Calendar.getInstance();
            cl.setTime(now);
            try {
                Date date2 = dateFormat.parse(qSettings.getDateExpire());
                if (qSettings.getMultipleresult() == 1 && !now.after(date2)) {
                    flRetry.setVisibility(View.VISIBLE);
                } else {
                    flRetry.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            flRetry.setVisibility(View.VISIBLE);

        flHelp.setOnClickListener(view -> {
            // Help is offered while the allowance is above zero; at zero the button is hidden
            // instead.
            if (qSettings.getHelpCount() > 0) {
                qSettings.setUsedHelp(true);
                Help();
            } else {
                FancyToast.makeText(getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کرده اید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                flHelp.setVisibility(View.INVISIBLE);
            }
        });

        flRetry.setOnClickListener(view -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("آیا می خواهید از نو شروع کنید؟");
            builder1.setCancelable(false);
            builder1.setPositiveButton("بله", (di, i) -> {
                try {
                    // The expiry is checked again when the dialog is confirmed; at this point any
                    // multipleresult other than 0 allows the retry.
                    if (qSettings.getIsOnline() == 1) {
                        java.util.Date now = new java.util.Date();
                        Calendar cl1 = Calendar.getInstance();
                        cl1.setTime(now);
                        Date date2 = dateFormat.parse(qSettings.getDateExpire());
                        if (!now.after(date2) && qSettings.getMultipleresult() != 0)
                            Retry();
                        else
                            FancyToast.makeText(getApplicationContext(), "مهلت شرکت در آزمون به پایان رسیده است", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    } else
                        Retry();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder1.setNegativeButton("خیر", (di, i) -> di.cancel());
            AlertDialog alert11 = builder1.create();
            alert11.show();
        });

        // The mute preference persists through SharedStorageUtils; while muted, taps produce no
        // sounds or vibration.
        isMuted = storage.loadIsMuted();

        if (isMuted) {
            img_vol.setImageResource(R.drawable.ic_volume_off);
        } else {
            img_vol.setImageResource(R.drawable.ic_volume_up);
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

        goToNextQuestion();
    }

    private void runTimingCounter2() {
        // Quiz length in milliseconds: a qTime of 10 gives 600000.
        final long mytime = qSettings.getqTime() * 60 * 1000L;
        countDownTimer = new CountDownTimer(mytime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed minutes and seconds since the timer started
                min = (mytime - millisUntilFinished) / (60 * 1000);
                // Example: a mytime of 600000 and a millisUntilFinished of 535000 give 65000 ms
                // elapsed, so min is 1, second is 5 and the label reads "01 : 05".
                second = ((mytime - millisUntilFinished) / 1000) % 60;

                timeSpent = String.format(Locale.US, "%02d : %02d", min, second);
                txt_timer.setText(timeSpent);
            }

            // Time is up: record the full quiz time and end the exam
            @Override
            public void onFinish() {
                // The full time, e.g. "10:00" for qTime 10. min and second are set to the full
                // time as well.
                timeSpent = qSettings.getqTime() + ":00";
                min = qSettings.getqTime();
                second = 0;
                finishExam();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling finishExam after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private boolean AreButtonsEnable = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Outside exam mode, the answer buttons handled by onClick stay disabled.
        if (!exammode) AreButtonsEnable = false;
    }

    private void goToNextQuestion() {
        Log.e("shomaersh" + shomareshgar, "questionlist.size()" + questionlist.size());
        Log.e("ayelist" + ayelist.size(), "    ");
        if (shomareshgar < questionlist.size()) {
            currentQuestion = questionlist.get(shomareshgar);

            // Only the first type code picks the word source: 50 loads words for the question's
            // aye id, while 51 and 52 load the first or last words for the settings' start-to-end
            // range. Any other code keeps the previous MeaningList.
            switch (qSettings.getTypeOfQuestion().get(0)) {
                case 50:
                    MeaningList = cdb.GetWordByWordWithoutP(currentQuestion.getAyeId());
                    tv_onvan.setText(MessageFormat.format("آیه زیر را مرتب نمایید  ( {0} ) ", currentQuestion.getOnvan()));
                    break;

                case 51:
                    MeaningList = cdb.GetFirstWordOfLimit(qSettings.getStartId(), qSettings.getEndId());
                    tv_onvan.setText("ابتدای آیات را به ترتیب انتخاب کنید");
                    break;

                case 52:
                    MeaningList = cdb.GetLastWordOfLimit(qSettings.getStartId(), qSettings.getEndId());
                    tv_onvan.setText("انتهای آیات را به ترتیب انتخاب کنید");
                    break;
            }
            changeAnswerLayout();

            tv_position.setText(MessageFormat.format("{0} از {1}", shomareshgar + 1, questionlist.size()));
            // Outside exam mode, the stored answer goes to SubmitAnswer, which there only bumps
            // the true count and does not advance.
            if (!exammode) {
                SubmitAnswer(currentQuestion.getUserAnswer());
            } else
                AreButtonsEnable = true;

            // The font switches only when the current one is the other of the two, so consecutive
            // questions of the same kind keep their typeface.
            if (currentQuestion.getQuiztype().isArabicQuestion() && tv_question.getTypeface().equals(face2)) {
                tv_question.setTypeface(face);
            } else if (!currentQuestion.getQuiztype().isArabicQuestion() && tv_question.getTypeface().equals(face)) {
                tv_question.setTypeface(face2);
            }

        } else {
            if (exammode) {
                finishExam();
            } else
                finish();
        }
        // Runs in every branch, so each question starts scrolled to the top.
        scrollviewMatn.scrollTo(0, 0);
    }

    private void changeAnswerLayout() {
        // Clears hidden flags left over from an earlier attempt, since restarting a slice reuses
        // the same Meaning objects.
        for (Meaning meaning : MeaningList) {
            meaning.setHidden(false);
        }
        // Example: 37 words give 37/15 = 2 plus 1 for the remainder of 7, so 3 parts; part 2 spans
        // indices 30 to 44, clamped to 36. Exactly 20 words stay as one part, while 21 words give
        // parts of 15 and 6.
        if (MeaningList.size() <= 20) {
            // Small lists share MeaningList itself rather than a copy.
            PartOrdered = MeaningList;
            parts = 1;
            thispart = 0;
        } else {
            parts = MeaningList.size() / 15;
            if (MeaningList.size() % 15 > 0) parts++;
            PartOrdered = new ArrayList<>();
            int max = ((thispart * 15) + 14);
            if (max > MeaningList.size() - 1) max = MeaningList.size() - 1;
            for (int i = thispart * 15; i <= max; i++) {
                PartOrdered.add(MeaningList.get(i));
            }
        }
        // The adapter shows a shuffled copy, while PartOrdered keeps the order the taps must
        // follow.
        MeaningPartRandom = new ArrayList<>(PartOrdered);
        Collections.shuffle(MeaningPartRandom);
        adapter = new AdaptRWordPazelQuiz(MeaningPartRandom, this);
        adapter.addItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Meaning item, int position) {
        // A tap is right when its Arabic text equals the expected word at currentpostition;
        // matching is by text, so identical words within a slice are interchangeable.
        if (item.getArabicword().equals(PartOrdered.get(currentpostition).getArabicword())) {
            currentpostition++;
            String formatString = "";
            // Append pattern per type: 50 joins words with spaces, 51 adds "..." after each word
            // and 52 puts it before. For example, text "A..." and word "B" give "A... B..." for
            // type 51.
            switch (qSettings.getTypeOfQuestion().get(0)) {
                case 50:
                    formatString = "{0} {1}";
                    break;
                case 51:
                    formatString = "{0} {1}...";
                    break;
                case 52:
                    formatString = "{0} ...{1}";
                    break;
            }
            tv_question.setText(MessageFormat.format(formatString,tv_question.getText(), item.getArabicword()));
            tv_question.setMovementMethod(new ScrollingMovementMethod());

            // Hiding the tapped chip and rebuilding the adapter removes it from the choices;
            // position indexes MeaningPartRandom, the list the adapter was built from.
            MeaningPartRandom.get(position).setHidden(true);
            adapter = new AdaptRWordPazelQuiz(MeaningPartRandom, this);
            adapter.addItemClickListener(this);
            recyclerView.setAdapter(adapter);

            // The slice is finished once every shown word has been tapped. With slices left, the
            // text so far becomes the restore point CurrentText and the next slice is laid out;
            // after the last slice, SubmitAnswer(1) moves on.
            if (currentpostition >= MeaningPartRandom.size()) {
                PartOrdered = new ArrayList<>();
                MeaningPartRandom = new ArrayList<>();
                currentpostition = 0;
                if (thispart < parts - 1) {
                    CurrentText = tv_question.getText().toString();
                    thispart++;
                    changeAnswerLayout();
                } else {
                    thispart = 0;
                    tv_question.setText("");
                    CurrentText = "";
                    if (!isMuted && exammode) {
                        mplayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                        mplayer.setOnCompletionListener(MediaPlayer::release);
                        mplayer.start();
                    }
                    SubmitAnswer(1);
                }
            }
        } else {
            // A wrong chip with the same Persian meaning as the expected word is not penalised:
            // the still-visible expected chip is found and tapped on the player's behalf through a
            // recursive onItemClick.
            if (item.getPersianword().equals(PartOrdered.get(currentpostition).getPersianword())) {
                Toast.makeText(getApplicationContext(), "کلمه ی مشابه را انتخاب کردید.", Toast.LENGTH_LONG).show();
                for (int i = 0; i < MeaningPartRandom.size(); i++) {
                    Meaning meaning = MeaningPartRandom.get(i);
                    if (!meaning.isHidden() && meaning.getArabicword().equals(PartOrdered.get(currentpostition).getArabicword())) {
                        if (!isMuted && exammode) {
                            mplayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                            mplayer.setOnCompletionListener(MediaPlayer::release);
                            mplayer.start();
                        }
                        onItemClick(meaning, i);
                        break;
                    }
                }
            } else {
                // Any other wrong tap costs one false answer and restarts the current slice,
                // reshuffled with all its words visible. The text goes back to CurrentText and the
                // expected index to 0, while earlier finished slices are kept.
                if (!isMuted && exammode) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    else
                        v.vibrate(500);
                    mplayer = MediaPlayer.create(getApplicationContext(), R.raw.fanswer);
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start();
                }
                falseAnswersCount++;
                PartOrdered = new ArrayList<>();
                MeaningPartRandom = new ArrayList<>();
                changeAnswerLayout();
                tv_question.setText(CurrentText);
                currentpostition = 0;
            }
        }
    }

    /**
     * Finds the visible chip with the expected Arabic text, spends one help, hides the help button
     * at zero and taps the chip through onItemClick; if no visible chip matches, no help is spent.
     */
    private void Help() {
        for (int i = 0; i < MeaningPartRandom.size(); i++) {
            Meaning meaning = MeaningPartRandom.get(i);
            if (!meaning.isHidden() && meaning.getArabicword().equals(PartOrdered.get(currentpostition).getArabicword())) {
                qSettings.setHelpCount(qSettings.getHelpCount() - 1);
                if (qSettings.getHelpCount() < 1) {
                    FancyToast.makeText(getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کردید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                    flHelp.setVisibility(View.INVISIBLE);
                }
                if (!isMuted && exammode) {
                    mplayer = MediaPlayer.create(getApplicationContext(), R.raw.help);
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start();
                }
                onItemClick(meaning, i);
                break;
            }
        }
    }

    private void finishExam() {
        // The timer exists only when timing is on, because onCreate starts it only in that case.
        if (qSettings.isHasTiming()) {
            countDownTimer.cancel();
        }
        Date date = new Date();
        String H = timeformat.format(date);
        String d = dateFormat.format(date);
        // The date string is yyyy-MM-dd HH:mm:ss, so characters 0-4, 5-7 and 8-10 hold the year,
        // month and day; PersianDate.gregorian_to_jalali converts them, and the result is joined
        // as year/month/day plus HH:mm.
        int gy = Integer.parseInt(d.substring(0, 4));
        int gm = Integer.parseInt(d.substring(5, 7));
        int gd = Integer.parseInt(d.substring(8, 10));
        int[] jal = p.gregorian_to_jalali(gy, gm, gd);
        String finishClock = jal[0] + "/" + jal[1] + "/" + jal[2] + " " + H;
        qSettings.setFinishClockShamsi(finishClock);
        // Whitespace is removed, so "01 : 05" is stored as "01:05".
        qSettings.setTimeSpent(timeSpent.replaceAll("\\s+", ""));
        // The true count is taken from the settings' question count, and the false count from
        // wrong taps.
        trueAnswersCount = qSettings.getQuestionCount();
        qSettings.setTrueCount(qSettings.getQuestionCount());
        qSettings.setFalseCount(falseAnswersCount);
        // The grade is the remaining seconds: a qTime of 10 with 1 min 5 s elapsed gives 600 - 65
        // = 535, stored as the remaining time "8:55". Seconds are not padded, so 485 gives "8:5".
        qSettings.setGrade((qSettings.getqTime() * 60) - (int) (min * 60 + second));
        long mm = qSettings.getGrade() / 60;
        long ss = qSettings.getGrade() % 60;
        qSettings.setRemainingTime(mm + ":" + ss);
        // Only offline quizzes are saved to the local user database here.
        if (qSettings.getIsOnline() == 0) {
            db.InsertQuiz(qSettings);
        }
        Intent intent = new Intent(this, ActivityQuizEnd.class);
        intent.putExtra("truecount", trueAnswersCount);
        intent.putExtra("falsecount", falseAnswersCount);
        intent.putExtra("projectid", qSettings.getPid());
        // Results reach ActivityQuizEnd through its static fields before it starts, and this
        // screen finishes so it does not stay behind it.
        ActivityQuizEnd.tempqsettings = qSettings;
        ActivityQuizEnd.tempqlist = questionlist;
        finish();
        startActivity(intent);
    }

    private void SubmitAnswer(int useranswer) {
        trueAnswersCount++;
        if (exammode) {
            // The answer is stored in the list and in currentQuestion, which is the element
            // fetched from that list, before the next question loads.
            questionlist.get(shomareshgar).setUserAnswer(useranswer);
            currentQuestion.setUserAnswer(useranswer);
            shomareshgar++;
            goToNextQuestion();
        }
    }

    @Override
    public void onClick(View view) {
        if (AreButtonsEnable) {
            // Button tags must hold integer text; one answer is accepted until goToNextQuestion
            // re-enables the buttons.
            SubmitAnswer(Integer.parseInt(view.getTag().toString()));
            AreButtonsEnable = false;
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(R.string.exitexam);
        builder1.setCancelable(false);
        builder1.setPositiveButton("بله", (di, i) -> {
            mplayer.release();
            finish();
        });
        builder1.setNegativeButton("خیر", (di, i) -> di.cancel());
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Clears the help flag, reloads the verses between the start and end ids and has QuizMaker
     * build a fresh question set, which is reported back through dataDownloadedSuccessfully.
     */
    private void Retry() {
        qSettings.setUsedHelp(false);
        ayelist = cdb.GetAyeListForQuiz(new String[]{"" + qSettings.getStartId(), "" + qSettings.getEndId()});
        QuizMaker qMaker = new QuizMaker((ArrayList<Ayeclass>) ayelist, qSettings, 0, cdb, tdb, this);
        qMaker.MakeQuestions(this);
    }

    @Override
    public void dataDownloadFailed() {

    }

    @Override
    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> questionlist, QuizSetting qsetting) {
        // The new questions go into the static slot, and the same intent, with its exammode extra,
        // relaunches this screen without animation; the settings stay in tempQSettings, the object
        // qSettings already is.
        ActivityQuizPazel.tempqlist = questionlist;
        startActivity(getIntent());
        finish();
        overridePendingTransition(0, 0);
    }
}
