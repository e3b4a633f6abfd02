/*
 * Runs a matching quiz over a range of verses. onCreate takes the question list and settings that
 * the caller left in the static tempqlist and tempQSettings. goToNextQuestion then loads verse
 * fragments from ContentsDb according to the first question type, and changeAnswerLayout splits
 * them into parts of up to five, showing each part shuffled twice, once per column. CheckA and
 * CheckB record one tapped item per column, and onItemClick judges the pair. When the last part is
 * fully matched, SubmitAnswer leads back to goToNextQuestion, which ends in finishExam; that
 * method saves results and hands them to ActivityQuizEnd through its static fields, and Retry
 * rebuilds questions with QuizMaker and restarts this screen.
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
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.shashank.sony.fancytoastlib.FancyToast;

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

/**
 * Also acts as the listener that QuizMaker reports to when Retry builds a new question set.
 */
public class ActivityQuizMatching extends AppCompatActivity implements DataDownloadListener {

    Typeface face, face2;

    private TextView tv_onvan, tv_position, tv_question, txt_timer;
    CountDownTimer countDownTimer;
    private TranslatesDb tdb;
    private UserDb db;
    private ContentsDb cdb;
    SharedStorageUtils storage;
    MediaPlayer mplayer = new MediaPlayer();
    private boolean isMuted = false;
    private ScrollView scrollviewMatn;
    private List<Ayeclass> ayelist = new ArrayList<>();
    /**
     * Static handoff that whoever starts this screen fills beforehand, and that
     * dataDownloadedSuccessfully replaces before a restart; onCreate takes this same list object
     * into questionlist.
     */
    public static ArrayList<QuizQuestion> tempqlist = new ArrayList<>();
    private FrameLayout fl_timer;
    private ImageView img_vol;
    PersianDate p = new PersianDate();
    ArrayList<QuizQuestion> questionlist = new ArrayList<>();
    private QuizQuestion currentQuestion;
    private QuizSetting qSettings = new QuizSetting();
    /**
     * Static handoff for settings; onCreate assigns this very object to qSettings, so changes made
     * during the quiz, such as the help count or finish data, are seen through it after a restart.
     */
    public static QuizSetting tempQSettings = new QuizSetting();
    /**
     * Used as the index into questionlist, but onItemClick also raises it once per matched pair
     * and shows it as the progress count.
     */
    private int shomareshgar = 0;
    private FrameLayout flHelp, flRetry;
    private FrameLayout fla1, fla2, fla3, fla4, fla5, flb1, flb2, flb3, flb4, flb5;
    private TextView tv_a1, tv_a2, tv_a3, tv_a4, tv_a5, tv_b1, tv_b2, tv_b3, tv_b4, tv_b5;
    private boolean AreButtonsEnable = true;
    boolean exammode = true;
    private final SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private int trueAnswersCount;
    private int falseAnswersCount;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_matching);
        db = UserDb.getInstance(this);
        db.open();
        cdb = ContentsDb.getInstance(this);
        cdb.open();
        tdb = TranslatesDb.getInstance(this);
        tdb.open();
        storage = new SharedStorageUtils(getApplicationContext());
        // Both are taken by reference from the static handoff fields, so those must be set before
        // this activity starts.
        questionlist = tempqlist;
        qSettings = tempQSettings;
        // The help allowance is reset to five each time the screen is created, including restarts
        // after Retry.
        qSettings.setHelpCount(5);
        img_vol = findViewById(R.id.img_vol);
        flHelp = findViewById(R.id.fl_help);
        flRetry = findViewById(R.id.fl_retry);
        fla1 = findViewById(R.id.fl_a1);
        fla2 = findViewById(R.id.fl_a2);
        fla3 = findViewById(R.id.fl_a3);
        fla4 = findViewById(R.id.fl_a4);
        fla5 = findViewById(R.id.fl_a5);
        flb1 = findViewById(R.id.fl_b1);
        flb2 = findViewById(R.id.fl_b2);
        flb3 = findViewById(R.id.fl_b3);
        flb4 = findViewById(R.id.fl_b4);
        flb5 = findViewById(R.id.fl_b5);

        tv_a1 = findViewById(R.id.text_a1);
        tv_a2 = findViewById(R.id.text_a2);
        tv_a3 = findViewById(R.id.text_a3);
        tv_a4 = findViewById(R.id.text_a4);
        tv_a5 = findViewById(R.id.text_a5);
        tv_b1 = findViewById(R.id.text_b1);
        tv_b2 = findViewById(R.id.text_b2);
        tv_b3 = findViewById(R.id.text_b3);
        tv_b4 = findViewById(R.id.text_b4);
        tv_b5 = findViewById(R.id.text_b5);
        tv_onvan = findViewById(R.id.txtonvan);
        tv_question = findViewById(R.id.txt_question);
        tv_position = findViewById(R.id.txt_count);
        txt_timer = findViewById(R.id.txt_timer);
        scrollviewMatn = findViewById(R.id.scrollViewmatn);
        fl_timer = findViewById(R.id.fl_timer);
        // The extra defaults to 1, so exam mode is on unless the caller passes another value.
        exammode = getIntent().getIntExtra("exammode", 1) == 1;
        // Important Check if has Timing
        if (exammode && qSettings.isHasTiming()) {
            fl_timer.setVisibility(View.VISIBLE);
            // Only exam mode with timing creates countDownTimer; the later cancels check for null
            // or for isHasTiming first.
            runTimingCounter2();
        }
        face2 = ResourcesCompat.getFont(this, R.font.vazir_regular_fd);
        tv_question.setTypeface(face2);

        trueAnswersCount = 0;
        falseAnswersCount = 0;
        // Online quizzes show the retry button only while multiple results are allowed and the
        // expiry date, parsed as yyyy-MM-dd HH:mm:ss, has not passed; if parsing fails the button
        // keeps its layout visibility. Offline quizzes always show it.
        if (qSettings.getIsOnline() == 1) {
            Date currentDate = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);

            Date expDate;
            try {
                expDate = dateFormat.parse(qSettings.getDateExpire());
                if (qSettings.getMultipleresult() == 1 && !currentDate.after(expDate)) {
                    flRetry.setVisibility(View.VISIBLE);
                } else
                    flRetry.setVisibility(View.GONE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            flRetry.setVisibility(View.VISIBLE);

        // Slot order in ALayList and BLayList matches the index passed to CheckA and CheckB, so
        // slot i shows element i of the matching shuffled list.
        ALayList.add(fla1);
        ALayList.add(fla2);
        ALayList.add(fla3);
        ALayList.add(fla4);
        ALayList.add(fla5);
        fla1.setOnClickListener(view -> CheckA(0,fla1));
        fla2.setOnClickListener(view -> CheckA(1,fla2));
        fla3.setOnClickListener(view -> CheckA(2,fla3));
        fla4.setOnClickListener(view -> CheckA(3,fla4));
        fla5.setOnClickListener(view -> CheckA(4,fla5));

        BLayList.add(flb1);
        BLayList.add(flb2);
        BLayList.add(flb3);
        BLayList.add(flb4);
        BLayList.add(flb5);
        flb1.setOnClickListener(view -> CheckB(0,flb1));
        flb2.setOnClickListener(view -> CheckB(1,flb2));
        flb3.setOnClickListener(view -> CheckB(2,flb3));
        flb4.setOnClickListener(view -> CheckB(3,flb4));
        flb5.setOnClickListener(view -> CheckB(4,flb5));


        flHelp.setOnClickListener(v -> {

            // Help runs while the count is above zero; at zero a warning toast appears and the
            // help button is hidden.
            if (qSettings.getHelpCount() > 0) {
                Help();
            } else {
                FancyToast.makeText(getApplicationContext(), "شما از 5 بار راهنمایی خود استفاده کرده اید", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();
                flHelp.setVisibility(View.INVISIBLE);
            }

        });

        flRetry.setOnClickListener(v -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("آیا می خواهید از نو شروع کنید؟");
            builder.setCancelable(false);

            builder.setPositiveButton(
                    "بله",
                    (dialog, id) -> {
                        try {

                            // The expiry and multiple-result checks are repeated at tap time
                            // because the deadline can pass while the screen is open; a parse
                            // failure is only logged and nothing restarts.
                            if (qSettings.getIsOnline() == 1) {
                                Date currentDate = new Date();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(currentDate);

                                Date expDate = dateFormat.parse(qSettings.getDateExpire());
                                if (currentDate.after(expDate) || qSettings.getMultipleresult() == 0) {
                                    FancyToast.makeText(getApplicationContext(), "مهلت شرکت در آزمون به پایان رسیده است", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                } else
                                    Retry();
                            } else
                                Retry();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
            );

            builder.setNegativeButton(
                    "خیر",
                    (dialog, id) -> dialog.cancel()
            );

            AlertDialog alert11 = builder.create();
            alert11.show();


        });
        // Mute state is persisted through SharedStorageUtils and gates both the sounds and the
        // vibration in onItemClick.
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
        // The progress text is set after the first question loads, since goToNextQuestion fills
        // MeaningList. Example: 7 fragments show "0 از 7".
        goToNextQuestion();
        tv_position.setText(MessageFormat.format("{0} از {1}", 0, MeaningList.size()));
    }

    /**
     * SA and SB hold the item selected in columns A and B, null when none; SALay and SBLay are the
     * frames showing them, so a match can hide both.
     */
    private FrameLayout SALay,SBLay;
    private List<FrameLayout> ALayList = new ArrayList<>();
    private List<FrameLayout> BLayList = new ArrayList<>();
    private Meaning SA;
    private Meaning SB;
    /**
     * Tapping with no selection selects and highlights the item; tapping the item whose id equals
     * the current selection clears it; tapping another item resets the whole column and moves the
     * highlight. onItemClick acts only once both columns have a selection.
     */
    private void CheckA(int i, FrameLayout fl) {
        if (SA == null) {
            SA = MeaningPartRandomA.get(i);
            SALay = fl;
            fl.setBackgroundResource(R.drawable.layout_bg_yellow);
            onItemClick();
        } else {
            if(SA.getId()==MeaningPartRandomA.get(i).getId()){
                SA = null;
                fl.setBackgroundResource(R.drawable.layout_bg_dn);
            }else{
                SA = MeaningPartRandomA.get(i);
                SALay = fl;
                WhiteA();
                fl.setBackgroundResource(R.drawable.layout_bg_yellow);
                onItemClick();
            }
        }
    }
    /**
     * Mirrors CheckA for column B, reading from MeaningPartRandomB.
     */
    private void CheckB(int i, FrameLayout fl) {
        if (SB == null) {
            SB = MeaningPartRandomB.get(i);
            SBLay = fl;
            fl.setBackgroundResource(R.drawable.layout_bg_yellow);
            onItemClick();
        } else {
            if(SB.getId()==MeaningPartRandomB.get(i).getId()){
                SB = null;
                fl.setBackgroundResource(R.drawable.layout_bg_dn);
            }
            else {
                SB = MeaningPartRandomB.get(i);
                SBLay = fl;
                WhiteB();
                fl.setBackgroundResource(R.drawable.layout_bg_yellow);
                onItemClick();
            }
        }
    }
    /**
     * Resets all five column A frames to the plain background, whether or not their slot is in
     * use.
     */
    private void WhiteA(){
        fla1.setBackgroundResource(R.drawable.layout_bg_dn);
        fla2.setBackgroundResource(R.drawable.layout_bg_dn);
        fla3.setBackgroundResource(R.drawable.layout_bg_dn);
        fla4.setBackgroundResource(R.drawable.layout_bg_dn);
        fla5.setBackgroundResource(R.drawable.layout_bg_dn);
    }

    private void WhiteB(){
        flb1.setBackgroundResource(R.drawable.layout_bg_dn);
        flb2.setBackgroundResource(R.drawable.layout_bg_dn);
        flb3.setBackgroundResource(R.drawable.layout_bg_dn);
        flb4.setBackgroundResource(R.drawable.layout_bg_dn);
        flb5.setBackgroundResource(R.drawable.layout_bg_dn);
    }
    /**
     * Matches by id alone: equal ids hide both frames, otherwise both columns lose their
     * highlight, and the selection is cleared either way. onItemClick applies a wider rule.
     */
    private void CheckTruth() {
        if (SA == null || SB == null)
            return;
        if (SA.getId() == SB.getId()) {
            //TRUE
            SBLay.setVisibility(View.INVISIBLE);
            SALay.setVisibility(View.INVISIBLE);
        }else{
            //FALSE
            WhiteA();
            WhiteB();
            Log.e("&&&","FALSE");
        }

        SA = null;
        SB = null;
    }



    private void runTimingCounter2() {

        // qTime is in minutes, so 10 gives 600000 ms, with a tick each second.
        long mytime = qSettings.getqTime() * 60 * 1000L;
        countDownTimer = new CountDownTimer(qSettings.getqTime() * 60 * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {

                // Shows elapsed rather than remaining time. Example: qTime 10 with 540500 ms left
                // gives 59500 ms elapsed, so min 0, second 59 and the text "00 : 59".
                min = (mytime - millisUntilFinished) / (1000 * 60);
                second = ((mytime - millisUntilFinished) / 1000) % 60;

                timeSpent = String.format(Locale.US, "%02d : %02d", min, second);
                txt_timer.setText(timeSpent);
            }

            public void onFinish() {
                // On expiry the elapsed time is pinned to the full limit before finishExam runs,
                // so the grade it computes is zero.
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
        // Cancelling stops a pending onFinish from calling finishExam after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (!exammode)
            AreButtonsEnable = false;

    }


    private void goToNextQuestion() {


        Log.e("shomaersh" + shomareshgar, "questionlist.size()" + questionlist.size());
        Log.e("ayelist" + ayelist.size(), "    ");
        // Because shomareshgar counts matched pairs, after every part is done it equals the number
        // of fragments loaded, and the quiz ends once that reaches questionlist's size.
        if (shomareshgar < questionlist.size()) {
            currentQuestion = questionlist.get(shomareshgar);

            // Only the first entry of the type list decides what loads: 70 verse beginnings, 71
            // verse endings, 72 both, for the ids between the start and end in the settings; any
            // other value keeps the previous MeaningList.
            switch (qSettings.getTypeOfQuestion().get(0)) {
                case 70:
                    MeaningList = cdb.GetFirstWordOfLimit(qSettings.getStartId(), qSettings.getEndId());
                    tv_onvan.setText(MessageFormat.format("ابتدای آیه و شماره ی آن آیه را انتخاب کنید", ""));
                    break;
                case 71:
                    MeaningList = cdb.GetLastWordOfLimit(qSettings.getStartId(), qSettings.getEndId());
                    tv_onvan.setText("انتهای آیه و شماره ی آن آیه را انتخاب کنید");
                    break;
                case 72:
                    MeaningList = cdb.GetFirstAndLastWordOfLimit(qSettings.getStartId(), qSettings.getEndId());
                    tv_onvan.setText("ابتدا و انتهای آیه ها را انتخاب نمایید");
                    break;
                default:
                    break;

            }
            changeAnswerLayout();
            // In non-exam mode SubmitAnswer only adds to the true count, since it advances only in
            // exam mode, so this call does not recurse.
            if (!exammode) {
                SubmitAnswer();
            } else
                AreButtonsEnable = true;

        } else {
            if (exammode) {
                finishExam();
            } else {
                finish();
            }

        }

        // Each question starts scrolled to the top.
        scrollviewMatn.scrollTo(0, 0);


    }

    /**
     * PartOrdered is the current part of up to five items in database order; the two random lists
     * are separate shuffles of it, so each item appears once in each column. parts is the part
     * count and thispart the zero-based part on screen.
     */
    private List<Meaning> PartOrdered = new ArrayList<>();
    private List<Meaning> MeaningPartRandomA = new ArrayList<>();
    private List<Meaning> MeaningPartRandomB = new ArrayList<>();
    private List<Meaning> MeaningList = new ArrayList<>();
    private int parts = 0;
    private int thispart = 0;

    private void changeAnswerLayout() {
        for (Meaning m : MeaningList) {
            m.setHidden(false);
        }
        // Example with 12 items: parts is 2 plus 1 for the remainder, so 3; part 2 starts at index
        // 10 and its end 14 is clamped to 11, giving two items. With five or fewer items
        // PartOrdered is MeaningList itself and thispart returns to 0.
        if (MeaningList.size() <= 5) {
            PartOrdered = MeaningList;
            parts = 1;
            thispart = 0;
        } else {
            parts = MeaningList.size() / 5;
            if (MeaningList.size() % 5 > 0) {
                parts += 1;
            }
            PartOrdered = new ArrayList<>();
            int startIndex = thispart * 5;
            int endIndex = startIndex + 4;
            if (endIndex > MeaningList.size() - 1) {
                endIndex = MeaningList.size() - 1;
            }
            for (int i = startIndex; i <= endIndex; i++) {
                PartOrdered.add(MeaningList.get(i));
            }
        }
        MeaningPartRandomA = new ArrayList<>(PartOrdered);
        MeaningPartRandomB = new ArrayList<>(PartOrdered);
        Collections.shuffle(MeaningPartRandomA);
        Collections.shuffle(MeaningPartRandomB);

        String OnvanB = "";
        String OnvanA = "";
        // For 70 and 71 column A shows verse number then sura and column B the Arabic word with an
        // ellipsis after or before it; for 72 column A shows the last Arabic word and column B the
        // first. Other types leave both columns empty.
        switch (qSettings.getTypeOfQuestion().get(0)) {
            case 70:
                OnvanB = "{0} ...";
                OnvanA = "{0} {1}";
                break;
            case 71:
                OnvanB = "... {0}";
                OnvanA = "{0} {1}";
                break;
            case 72:
                OnvanB = "{0} ...";
                OnvanA = "...{0}";
                break;

            default:
                break;

        }
        List<TextView> tvaList = new ArrayList<>();
        tvaList.add(tv_a1);
        tvaList.add(tv_a2);
        tvaList.add(tv_a3);
        tvaList.add(tv_a4);
        tvaList.add(tv_a5);
        List<TextView> tvbList = new ArrayList<>();
        tvbList.add(tv_b1);
        tvbList.add(tv_b2);
        tvbList.add(tv_b3);
        tvbList.add(tv_b4);
        tvbList.add(tv_b5);
        WhiteB();
        WhiteA();
        // Only slots up to the part's size are made visible and filled; later slots are left
        // untouched, so ones hidden by earlier matches stay hidden when a last part is short. A
        // part never exceeds five, so the view lists stay in range.
        for (int i = 0; i < MeaningPartRandomA.size(); i++) {
            ALayList.get(i).setVisibility(View.VISIBLE);
            BLayList.get(i).setVisibility(View.VISIBLE);
            String StringA = "";
            String StringB = "";
            switch (qSettings.getTypeOfQuestion().get(0)) {
                case 70:
                case 71:
                    StringA = (MessageFormat.format(OnvanA,MeaningPartRandomA.get(i).getAyenumber(),MeaningPartRandomA.get(i).getSura()));
                    StringB = MessageFormat.format(OnvanB, MeaningPartRandomB.get(i).getArabicword());
                    break;
                case 72:
                    StringA = MessageFormat.format(OnvanA, MeaningPartRandomA.get(i).getArabicwordLast());
                    StringB = MessageFormat.format(OnvanB, MeaningPartRandomB.get(i).getArabicword());
                    break;
                default:
                    break;
            }
            tvaList.get(i).setText(StringA);
            tvbList.get(i).setText(StringB);
        }
    }


    public void onItemClick() {
        if(SA==null || SB==null){
            return;
        }
        Log.e("Sa"+SA.getId(),"SB"+SB.getId());
        Log.e("Sa perword"+SA.getPersianword(),"SB perword"+SB.getPersianword());
        Log.e("Sa perwordlast"+SA.getPersianwordLast(),"SB perwordlast"+SB.getPersianwordLast());
        // A pair counts as matched when ids are equal or the Persian words are equal; for type 72
        // equal last Persian words also count, so different verses sharing a word still match.
        if (SA.getId() == SB.getId() || (qSettings.getTypeOfQuestion().get(0)!=72 && SA.getPersianword().equals(SB.getPersianword())) || (qSettings.getTypeOfQuestion().get(0)==72 && (SA.getPersianwordLast().equals(SB.getPersianwordLast()) || SA.getPersianword().equals(SB.getPersianword())))) {
            //TRUE
            SBLay.setVisibility(View.INVISIBLE);
            SALay.setVisibility(View.INVISIBLE);
            // currentpostition counts matches within the current part; when it reaches the part
            // size the part is done. Example: a part of three finishes on the third match.
            int currentposition = ++this.currentpostition;
            shomareshgar++;
            tv_position.setText(MessageFormat.format("{0} از {1}", shomareshgar, MeaningList.size()));
            if(currentposition >= MeaningPartRandomA.size()){
                // The lists are replaced only after the size check above has read the old list.
                PartOrdered  = new ArrayList<>();
                MeaningPartRandomA  = new ArrayList<>();
                MeaningPartRandomB  = new ArrayList<>();
                currentpostition = 0;
                if (!isMuted && exammode) {
                    // Each sound gets a fresh MediaPlayer that releases itself on completion;
                    // mplayer keeps only the latest.
                    mplayer = MediaPlayer.create(getApplicationContext(), R.raw.canswer);
                    mplayer.setOnCompletionListener(MediaPlayer::release);
                    mplayer.start();
                }
                // With 3 parts, thispart 0 and 1 lead to the next part, while thispart 2 resets to
                // 0 and submits.
                if(thispart < parts - 1){
                    thispart ++;
                    Log.e("changeAnswerLayout()","changeAnswerLayout()");
                    this.changeAnswerLayout();
                }
                else{
                    thispart  = 0;
                    Log.e("else","else");
                    SubmitAnswer();
                }
            }

        } else {
            // A wrong pair vibrates for 500 ms and plays a sound only when unmuted in exam mode,
            // but falseAnswersCount rises in every mode.
            if (!isMuted && exammode) {
                Vibrator vd = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vd.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //deprecated in API 26
                    vd.vibrate(500);
                }
                mplayer = MediaPlayer.create(getApplicationContext(), R.raw.fanswer);
                mplayer.setOnCompletionListener(MediaPlayer::release);
                mplayer.start();

            }

            falseAnswersCount += 1;
            WhiteA();
            WhiteB();
        }
        SA = null;
        SB = null;
    }

    private String timeSpent = "";
    long min = 0, second = 0;

    private void finishExam() {
        // countDownTimer exists only when exam mode had timing, which this check relies on.
        if (qSettings.isHasTiming())
            countDownTimer.cancel();
        Date date = new Date();
        String OnlyCurrentTime = timeformat.format(date);
        String finishDateShamsi = "";
        String datet = dateFormat.format(date);
        // The first ten characters of the formatted date are yyyy-MM-dd, so year, month and day
        // are read from fixed positions and converted with PersianDate; the three results are
        // joined with slashes and the HH:mm time appended.
        datet = datet.substring(0, 10);
        int year = Integer.parseInt(datet.substring(0, 4));
        int month = Integer.parseInt(datet.substring(5, 7));
        int day = Integer.parseInt(datet.substring(8, 10));
        int[] mm = p.gregorian_to_jalali(year, month, day);
        finishDateShamsi = "" + mm[0] + "/" + mm[1] + "/" + mm[2];

        finishDateShamsi += " " + OnlyCurrentTime;

        qSettings.setFinishClockShamsi(finishDateShamsi);
        // Whitespace is stripped from the timer text, so "03 : 20" is stored as "03:20"; without
        // timing it stays empty.
        qSettings.setTimeSpent(timeSpent.replaceAll("\\s+", ""));
        // The true count is set to the configured question count regardless of matches, while the
        // false count is the number of wrong pairs.
        trueAnswersCount = qSettings.getQuestionCount();
        qSettings.setTrueCount(qSettings.getQuestionCount());
        qSettings.setFalseCount(falseAnswersCount);
        // Grade is the seconds left. Example: qTime 10, min 3, second 20 give 600 minus 200, so
        // 400; then 400 / 60 is 6 and 400 % 60 is 40, stored as "6:40". Without timing min and
        // second are zero, so the grade is the full limit.
        qSettings.setGrade((qSettings.getqTime() * 60) - (int) ((min * 60) + second));
        long hours = (qSettings.getGrade() / 60);
        long minutes = (qSettings.getGrade() % 60);
        qSettings.setRemainingTime(hours + ":" + minutes);
        // Only offline quizzes are saved to UserDb here.
        if (qSettings.getIsOnline() == 0) {
            db.InsertQuiz(qSettings);
        }
        Intent intent = new Intent(this, ActivityQuizEnd.class);
        intent.putExtra("truecount", trueAnswersCount);
        intent.putExtra("falsecount", falseAnswersCount);
        intent.putExtra("projectid", qSettings.getPid());
        // ActivityQuizEnd reads settings and questions from its static fields, so they are set
        // before it starts.
        ActivityQuizEnd.tempqsettings = qSettings;
        ActivityQuizEnd.tempqlist = questionlist;
        finish();
        startActivity(intent);
    }

    private int currentpostition = 0;
    private void SubmitAnswer() {
        // Adds one to trueAnswersCount, which finishExam later overwrites with the question count.
        trueAnswersCount += 1;
        if (exammode)
            goToNextQuestion();


    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.exitexam);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "بله",
                (dialog, id) -> {
                    // mplayer is either the initial empty player or the latest sound player, and
                    // is released before leaving.
                    mplayer.release();
                    finish();
                }
        );

        builder.setNegativeButton(
                "خیر",
                (dialog, id) -> dialog.cancel()
        );

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void Retry() {
        qSettings.setUsedHelp(false);
        // The verse list is rebuilt for the same id range with help use cleared; QuizMaker reports
        // back through dataDownloadedSuccessfully or dataDownloadFailed.
        ayelist = cdb.GetAyeListForQuiz(new String[]{"" + qSettings.getStartId(), "" + qSettings.getEndId()});
        QuizMaker questionBuilder = new QuizMaker(ayelist, qSettings, 0, cdb, tdb, this);
        questionBuilder.MakeQuestions(this);
    }

    @Override
    public void dataDownloadedSuccessfully(ArrayList<QuizQuestion> qlist, QuizSetting quizSettings) {
        // Only the question list is replaced; settings carry over because qSettings is the same
        // object as tempQSettings. Restarting with getIntent keeps the exammode extra, and the
        // zero transition hides the swap.
        tempqlist = qlist;
        Intent intent = getIntent();
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void dataDownloadFailed() {

    }

    private void Help() {
    }


}
