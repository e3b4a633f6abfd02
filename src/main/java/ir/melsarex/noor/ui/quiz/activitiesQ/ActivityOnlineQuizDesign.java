/*
 * Provides the screen for designing a new online quiz or editing an existing one. onCreate binds
 * the views, then branches on intent extras: a group context hides restriction controls, edit mode
 * loads the static editingQuiz after an access check, and design mode fills default start and
 * expire times or, with copySettings, refills the whole form from the static copiedQuiz. Listener
 * objects built with this activity and an int code call back into its public fields and methods.
 * refreshModeState, updateModeVisibility and updateMushafDependents keep the question-type toggle,
 * the ready-mode checkbox, the mushaf switch and the option checkboxes consistent with each other.
 * Dates are held twice, as Date fields and as separate "HH:mm:ss" time strings, and sendQuizData
 * posts the final JSON while a progress dialog is shown.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.listeners.CheckedChangeDispatcher;

import app.callbacks.TaggedCallback;

import app.model.Verse;

import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.ResponseHandler;

import app.quiz.listeners.RadioCheckListener;
import app.quiz.listeners.EmptyRadioCheckListener;
import app.quiz.listeners.QuizDesignClickListener;
import app.quiz.listeners.QuizDesignCheckListener;
import app.quiz.listeners.DateRangeViews;
import app.quiz.listeners.QuizActionTarget;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.JalaliDateTimeSheet;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.quiz.Utils.ScoringRules;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.access.AccessChecker;

import app.adapters.MultiTypeSpinnerAdapter;

import calendar.ShamsiCalendar;

import calendar.JalaliCalendar;

import app.ui.toast.FancyToast;

import app.network.ApiRequest;

import base.BaseActivity;

/**
 * State lives in public fields so the listener and callback objects that receive this activity can
 * read and change it; most methods here only adjust view visibility and enabled or checked state
 * from those fields.
 */
public class ActivityOnlineQuizDesign extends BaseActivity {
    /**
     * Shared AppDatabaseHelper instance, opened in onCreate before any query; it supplies the
     * default range ids, the surah list used as pageList and the city list.
     */
    public AppDatabaseHelper dataManager;
    /**
     * Time of day as "HH:mm:ss", for example "18:00:00", kept apart from startDate and expireDate;
     * onCreate sets both before any branch, and later branches overwrite them with the time shown
     * in the labels.
     */
    public String startTimeValue,expireTimeValue;
    /**
     * In edit mode this is the static editingQuiz; in design mode it is a fresh QuizDetails, also
     * when copying settings.
     */
    public QuizDetails quiz;
    public ArrayList selectedItems=new ArrayList<String>();
    /**
     * Zero means no group. It comes from the string extra "group_id", and in edit mode it falls
     * back to the quiz's own group when the extra is absent.
     */
    public int groupId=0;
    /**
     * Adapter over dataManager.getCities(0); the copy branch scans its items for the province id
     * to choose the spinner position.
     */
    public MultiTypeSpinnerAdapter cityAdapter;
    public AppCompatEditText descEdit;
    public TextView titleText,rade1Text,rade2Text,rade3Text,rade4Text,startTimeText,expireTimeText,minLabel,
            startDateText,expireDateText;
    public Spinner citySpinner;
    public SwitchMaterial scoringSwitch,timeSwitch,limitSwitch;
    public MaterialButton fromTimeButton,toTimeButton;
    public EditText titleEdit,ageEdit,answerAEdit,answerBEdit,companyEdit,correctEdit,falseEdit,timeEdit,countEdit;
    public CheckBox startCheck,endCheck,beforeAfterCheck,startHardCheck,endHardCheck,readyCheck,
            ageCheck,giftCheck,multipleCheck,privateCheck,privateSmartCheck,translateCheck, ayeNumberCheck;
    public ConstraintLayout dateLayout,expireDateLayout,countLayout,fourLayout,wordsLayout,matchLayout,
            typingLayout;
    public RadioGroup puzzleGroup,matchGroup,typingGroup;
    /**
     * True only when the intent extra "designOrEdit" equals 1; a missing extra reads as 0, which
     * means design mode.
     */
    public boolean isEditMode;
    public PrefsManager database;
    /**
     * Instants chosen for start and expiry; showDateTimePicker uses them as the picker defaults,
     * and the expire picker takes startDate as its minimum day.
     */
    public Date startDate,expireDate;
    /**
     * Zero means no rating; values 1 to 4 correspond to rade1Text through rade4Text, as the copy
     * branch shows when it highlights one of them.
     */
    public int selectedRade=0;
    public Button submitButton;
    /**
     * Written by setSurahRange; updateRangeButtons only labels a button when the matching Verse
     * has a non-zero id.
     */
    public Verse fromRange, toRange;
    /**
     * Filled from getSures in onCreate and reused by requestPageList, which loads it again only
     * when it is null or empty.
     */
    public ArrayList pageList= new ArrayList();

    public View scoresLayout, readyModeHint, autoModeCard, readyModeCard, fourAutoOptions,
            timeInputLayout, restrictionsCard, limitCard, limitLayout, pageLayout;
    public SwitchMaterial mushafSwitch;
    public MaterialButtonToggleGroup typeToggleGroup;

    /**
     * Parses quiz start and expire strings of the form "yyyy-MM-dd HH:mm:ss". Locale.ENGLISH keeps
     * the parsing independent of the device's default locale.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Quizzes are handed to this screen through these static fields, not through intent extras.
     * editingQuiz is read in edit mode; copiedQuiz is set to null once it has been applied, so a
     * later copy launch does nothing unless it is set again.
     */
    public static QuizDetails editingQuiz;
    public static QuizDetails copiedQuiz;

    {
        new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_design);

        titleText=findViewById(R.id.txt_onvan);
        minLabel=findViewById(R.id.lbl_min);
        countEdit=findViewById(R.id.ed_count);
        timeEdit=findViewById(R.id.ed_time);
        descEdit=findViewById(R.id.ed_desc);
        titleEdit=findViewById(R.id.ed_onvan);
        ageEdit=findViewById(R.id.ed_age);
        answerAEdit=findViewById(R.id.ed_ra);
        answerBEdit=findViewById(R.id.ed_rb);
        companyEdit=findViewById(R.id.ed_sherkat);
        correctEdit=findViewById(R.id.ed_correct);
        falseEdit=findViewById(R.id.ed_false);
        TextView txRa=findViewById(R.id.tx_ra);
        TextView txRb=findViewById(R.id.tx_rb);
        TextView txSherkat=findViewById(R.id.tx_sherkat);
        TextView txCorrect=findViewById(R.id.tx_correct);
        TextView txFalse=findViewById(R.id.tx_false);
        rade1Text=findViewById(R.id.txtR1);
        rade2Text=findViewById(R.id.txtR2);
        rade3Text=findViewById(R.id.txtR3);
        rade4Text=findViewById(R.id.txtR4);
        submitButton=findViewById(R.id.btn_start);
        startHardCheck =findViewById(R.id.ch_start_hard);
        endHardCheck =findViewById(R.id.ch_end_hard);
        startCheck =findViewById(R.id.ch_start);
        endCheck=findViewById(R.id.ch_end);
        scoringSwitch =findViewById(R.id.ch_scoring);
        scoresLayout=findViewById(R.id.lay_scores_fields);
        restrictionsCard=findViewById(R.id.card_restrictions);
        readyCheck =findViewById(R.id.ch_ready);
        fourLayout =findViewById(R.id.lay_four);
        wordsLayout =findViewById(R.id.lay_words);
        pageLayout =findViewById(R.id.lay_page);
        
        mushafSwitch =findViewById(R.id.switch_mushaf_display);
        
        matchLayout =findViewById(R.id.lay_match);
        typingLayout =findViewById(R.id.lay_typing);
        countLayout =findViewById(R.id.lay_count);
        beforeAfterCheck =findViewById(R.id.ch_beforeafter);
        translateCheck =findViewById(R.id.ch_translate);
        ayeNumberCheck =findViewById(R.id.ch_ayenumber);
        typeToggleGroup =findViewById(R.id.toggleGroupType);
        autoModeCard =findViewById(R.id.card_mode_auto);
        readyModeCard =findViewById(R.id.card_mode_ready);
        fourAutoOptions =findViewById(R.id.lay_four_auto_options);
        readyModeHint =findViewById(R.id.tv_ready_mode_hint);
        timeInputLayout =findViewById(R.id.lay_time_input);
        puzzleGroup =findViewById(R.id.rg_pazel);
        matchGroup =findViewById(R.id.rg_match);
        typingGroup =findViewById(R.id.rg_typing);
        multipleCheck =findViewById(R.id.ch_multiple);
        privateCheck =findViewById(R.id.ch_private);
        ageCheck =findViewById(R.id.ch_age);
        privateSmartCheck =findViewById(R.id.ch_city);
        dateLayout =findViewById(R.id.lay_date);
        expireDateLayout =findViewById(R.id.lay_expiredate);
        countLayout =findViewById(R.id.lay_count);
        startDateText =findViewById(R.id.txt_startdate);
        startTimeText =findViewById(R.id.tx_starttime);
        expireDateText =findViewById(R.id.txt_expiredate);
        expireTimeText =findViewById(R.id.tx_expirtime);
        timeSwitch =findViewById(R.id.ch_time);
        limitSwitch =findViewById(R.id.ch_limit);
        giftCheck =findViewById(R.id.ch_gift);
        citySpinner =findViewById(R.id.spincity);
        fromTimeButton =findViewById(R.id.rd_sureaz);
        toTimeButton =findViewById(R.id.rd_sureta);
        limitCard =findViewById(R.id.card_limit);
        limitLayout =findViewById(R.id.lay_limit);

// **تنظیم فیلتر برای 3 رقم**
        //3 digit
        countEdit.setFilters(new InputFilter[]{new NumberRangeInputFilter("100", 1)});
        // Filters are installed before the copy branch calls setText, and EditText applies its
        // InputFilters to text set from code, so copied count and time values pass through them
        // too.
        timeEdit.setFilters(new InputFilter[] {new NumberRangeInputFilter("120", 1)});

        String dbName = AppDatabaseHelper.dbDirectory;
        HifzHelpers.init(this);
        dataManager = AppDatabaseHelper.instance;
        // The database has to be open before getUserId, getSures and getCities are called further
        // down.
        dataManager.ensureDatabaseOpen();
        // These preferences are passed to AccessChecker when the edit-mode access check runs.
        database = new PrefsManager(getApplicationContext(),1);

        int  designOrEdit=getIntent().getIntExtra("designOrEdit",0);
        // The group id arrives as a string extra and is parsed; a value that is not a number
        // throws NumberFormatException out of onCreate.
        if (getIntent().hasExtra("group_id")) groupId=Integer.parseInt(getIntent().getStringExtra("group_id"));
        else groupId=0;
        Log.i("deede", String.valueOf(groupId));
        // Inside a group the restrictions card and the private checkbox are hidden, because those
        // settings are not offered for a group quiz.
        if (groupId!=0){
            if (restrictionsCard!=null) restrictionsCard.setVisibility(GONE);
            privateCheck.setVisibility(GONE);
            // For an exam lesson the scores, options, date and ready controls are hidden, and the
            // labels, time strings and Dates receive fixed values instead of user input.
            // scoringSwitch is unchecked before its listener exists, which is why scoresLayout
            // visibility is set by hand further down.
            if (getIntent().getBooleanExtra("is_exam_lesson",false)){
                View scoresCard=findViewById(R.id.lay_scores);
                scoresCard.setVisibility(GONE);
                ConstraintLayout optionsLayout=findViewById(R.id.lay_options);
                optionsLayout.setVisibility(GONE);
                dateLayout.setVisibility(GONE);
                expireDateLayout.setVisibility(GONE);
                readyCheck.setVisibility(GONE);
                scoringSwitch.setChecked(false);
                expireTimeText.setText("18:00");
                expireDateText.setText("1405/12/25");
                startTimeText.setText("18:00");
                startDateText.setText("1405/12/2");
                startTimeValue="18:00:00";expireTimeValue="18:00:00";
                // This pattern matches the text form that Date.toString produces; a ParseException
                // is rethrown unchecked, so a string that does not match ends onCreate with a
                // crash.
                SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                Calendar cal = new ShamsiCalendar();
                try {
                    cal.setTime(format.parse("Sun Feb 21 20:30:52 GMT+03:30 2027"));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                startDate = cal.getTime();

                try {
                    cal.setTime(format.parse("Tue Mar 16 20:35:08 GMT+03:30 2027"));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                expireDate = cal.getTime();

            }
        }

        isEditMode = (designOrEdit == 1);
        // Edit mode hides the count, restrictions, time, limit, question and score sections before
        // the quiz is even checked, so a denied or missing quiz never shows them.
        if (isEditMode) {
            ConstraintLayout optionsLayout=findViewById(R.id.lay_options);
            ConstraintLayout timeLayout=findViewById(R.id.lay_time);
            ConstraintLayout questionsLayout=findViewById(R.id.lay_questions);
            countLayout.setVisibility(GONE);
            if (restrictionsCard != null)
                restrictionsCard.setVisibility(GONE);
            timeLayout.setVisibility(GONE);
            if (limitCard != null)
                limitCard.setVisibility(GONE);
            questionsLayout.setVisibility(GONE);
            View scoresCard=findViewById(R.id.lay_scores);
            scoresCard.setVisibility(GONE);
            quiz = editingQuiz;
            // finish() does not end the method, so the return is what stops the rest of onCreate
            // from binding listeners and reading fields for a screen that is closing.
            if (quiz == null) {
                FancyToast.makeStyledToast(this, "اطلاعات آزمون یافت نشد", 1, 3).show();
                finish();
                return;
            }
            // An explicit group_id extra takes priority; otherwise the quiz's own group is used
            // for the access check and everything after it.
            if (groupId==0 && quiz.getGroupId()!=0) groupId=quiz.getGroupId();
            String get_user_post=getIntent().getStringExtra("user_post");
            // The check gets the preferences, the quiz, the group id as a string and the
            // "user_post" extra; when access is denied the user sees a toast and the screen
            // closes.
            if (AccessChecker.canAccess(database,quiz,String.valueOf(groupId),get_user_post)){
                optionsLayout.setVisibility(VISIBLE);
                privateCheck.setVisibility(GONE);
                multipleCheck.setChecked(quiz.getMultipleResult()==1);
                giftCheck.setChecked(quiz.hasGift());
                // The submit button gets a different label when the quiz already has answers.
                if (quiz.hasAnswer())
                 submitButton.setText("ذخیره تغییرات و بررسی سوالات");
                else  submitButton.setText("ذخیره تغییرات");

                JalaliCalendar jalaliCalendar=new JalaliCalendar();
                String startDateText1=quiz.getDateStart();
                String expireDateText1=quiz.getDateExpire();
                Date date = new Date();
                Calendar calendareE = Calendar.getInstance();
                calendareE.setTime(date);
                // Stored dates look like "2024-03-20 14:05:00": characters 0 to 4 give the year
                // 2024, 5 to 7 the month 3, and 8 to 10 the day 20. These are converted to a
                // Jalali date and joined with "/" without zero padding, so month 3 shows as "3".
                int[] startGregorian = JalaliCalendar.toJalali(
                        Integer.parseInt(startDateText1.substring(0,4)),
                        Integer.parseInt(startDateText1.substring(5,7)),
                        Integer.parseInt(startDateText1.substring(8,10))
                );
                startDateText.setText(startGregorian[0] + "/" + startGregorian[1] + "/" + startGregorian[2]);
                // Characters 11 to 16 of the same string give "HH:mm", for example "14:05".
                startTimeText.setText(startDateText1.substring(11,16));
                int[] expireGregorian = JalaliCalendar.toJalali(
                        Integer.parseInt(expireDateText1.substring(0,4)),
                        Integer.parseInt(expireDateText1.substring(5,7)),
                        Integer.parseInt(expireDateText1.substring(8,10))
                );
                expireDateText.setText(expireGregorian[0] + "/" + expireGregorian[1] + "/" + expireGregorian[2]);
                expireTimeText.setText(expireDateText1.substring(11,16));
                // Both dates are parsed in one try block, so if the start string fails the expire
                // string is never parsed either. A failure is only printed, and both Date fields
                // stay as they were (null at this point).
                try {
                    startDate = dateTimeFormat.parse(quiz.getDateStart());
                    expireDate = dateTimeFormat.parse(quiz.getDateExpire());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                titleEdit.setText(quiz.getTitle());
                descEdit.setText(quiz.getDescription());
                // Seconds are appended to the shown "HH:mm" time, giving for example "14:05:00".
                startTimeValue=startDateText1.substring(11,16)+":"+"00";
                expireTimeValue=expireDateText1.substring(11,16)+":"+"00";
            } else {
                FancyToast.makeStyledToast(this, "شما مجاز به ویرایش این آزمون نیستید", 1, 3).show();
                finish();
                return;
            }
        } else {startTimeValue="18:00:00";expireTimeValue="18:00:00";
            quiz = new QuizDetails();
            if (!getIntent().getBooleanExtra("copySettings", false)) {
                // محاسبه زمان فعلی سیستم: اکنون به اضافه 10 دقیقه برای زمان شروع
                Calendar calendarinit = Calendar.getInstance();
                // Calendar.add carries into the hour and day, so the date labels are set again
                // from the resulting start and expire calendars.
                calendarinit.add(Calendar.MINUTE, 10);
                // These are read after the ten minutes have been added, so a time near the top of
                // the hour rolls over correctly: 13:55 becomes 14:05.
                int hour = calendarinit.get(Calendar.HOUR_OF_DAY);
                int minute = calendarinit.get(Calendar.MINUTE);
                // The clone keeps the start's date, so the expiry defaults to 23:30 on the same
                // day as the start.
                Calendar expireInit = (Calendar) calendarinit.clone();
                expireInit.set(Calendar.HOUR_OF_DAY, 23);
                expireInit.set(Calendar.MINUTE, 30);
                expireInit.set(Calendar.SECOND, 0);
                expireInit.set(Calendar.MILLISECOND, 0);
                // If the start falls at or after 23:30 the expiry moves to the next day. For
                // example, at 23:25 the start becomes 23:35, which is not before 23:30 on the same
                // day, so the expiry is set to 23:30 on the next day; at 14:00 the start is 14:10
                // and the expiry stays at 23:30 today.
                if (!expireInit.after(calendarinit)) expireInit.add(Calendar.DAY_OF_MONTH, 1);
                // Labels are built from the calendars after the carry, so a start that rolled past
                // midnight shows the next day's date.
                startDateText.setText(formatShamsiDate(calendarinit));
                expireDateText.setText(formatShamsiDate(expireInit));

                // بروزرسانی لیبل‌های زمان شروع و پایان
                String startTimeString = String.format(Locale.US, "%02d:%02d", hour, minute);
                startTimeText.setText(startTimeString);
                expireTimeText.setText("23:30");
                startTimeValue = startTimeString + ":00";
                expireTimeValue = "23:30:00";
                // فقط تنظیم startDate و expireDate، بدون انتخاب سال/ماه
                // Both Dates hold the shown start and expire days. The shown times also travel
                // separately in startTimeValue and expireTimeValue.
                startDate = calendarinit.getTime();
                expireDate = expireInit.getTime();
                // The two ids read from dataManager become the default range, and setSurahRange
                // labels the range buttons when both resolve.
                int surestart = dataManager.getUserId(1, 1);
                int sureend = dataManager.getUserId(1, 7);
                setSurahRange(surestart, sureend);
            }
        }

        titleText.setText(isEditMode?"ویرایش آزمون آنلاین":"طراحی آزمون آنلاین");
        // Set before its listener is attached at the call further down, so no callback runs;
        // limitLayout is made visible by hand to match.
        limitSwitch.setChecked(true);
        pageList=dataManager.getSures();

        // The range buttons and several other views share the QuizDesignClickListener class, told
        // apart only by the int code passed with the activity.
        fromTimeButton.setOnClickListener(new QuizDesignClickListener(this,2));
        toTimeButton.setOnClickListener(new QuizDesignClickListener(this,3));

        if (limitLayout!=null) limitLayout.setVisibility(VISIBLE);
        puzzleGroup.setOnCheckedChangeListener(new EmptyRadioCheckListener());
        // The mushaf switch is optional in the layout, and its dependents are applied once here so
        // the translate and verse-number boxes start in a state that matches it.
        if (mushafSwitch!=null){
            mushafSwitch.setOnCheckedChangeListener(new QuizDesignCheckListener(this,2));
            updateMushafDependents();
        }
        
        // Changes to the type toggle and to the typing radio group go to listener objects that
        // also receive this activity.
        typeToggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(6, this));
        typingGroup.setOnCheckedChangeListener(new RadioCheckListener(1,this));

        // The listener is attached after the switch's state was set, so the scores section
        // visibility is computed by hand from the current state in the next lines.
        scoringSwitch.setOnCheckedChangeListener(new QuizDesignCheckListener(this,3));

        boolean isChecked = scoringSwitch.isChecked();
        if (scoresLayout!=null) scoresLayout.setVisibility(isChecked ? VISIBLE : GONE);
        limitSwitch.setOnCheckedChangeListener(new QuizDesignCheckListener(this,4));
        timeSwitch.setOnCheckedChangeListener(new QuizDesignCheckListener(this,5));

        // A single listener object is shared by the layout, the date label and the time label, so
        // tapping any of the three is handled in the same way; the expire group gets its own
        // listener.
        QuizDesignClickListener dateClickListener = new QuizDesignClickListener(this , 4);
        QuizDesignClickListener expireClickListener = new QuizDesignClickListener(this , 5);

        dateLayout.setOnClickListener(dateClickListener);
        startDateText.setOnClickListener(dateClickListener);
        startTimeText.setOnClickListener(dateClickListener);
        expireDateLayout.setOnClickListener(expireClickListener);
        expireDateText.setOnClickListener(expireClickListener);
        expireTimeText.setOnClickListener(expireClickListener);

        autoModeCard.setOnClickListener(new QuizDesignClickListener(this,6));
        readyModeCard.setOnClickListener(new QuizDesignClickListener(this,7));
        // One listener with code 0 serves all seven question-option checkboxes.
        QuizDesignCheckListener checkedChangeListener = new QuizDesignCheckListener(this , 0);
        startCheck.setOnCheckedChangeListener(checkedChangeListener);
        endCheck.setOnCheckedChangeListener(checkedChangeListener);
        translateCheck.setOnCheckedChangeListener(checkedChangeListener);
        ayeNumberCheck.setOnCheckedChangeListener(checkedChangeListener);
        beforeAfterCheck.setOnCheckedChangeListener(checkedChangeListener);
        startHardCheck.setOnCheckedChangeListener(checkedChangeListener);
        endHardCheck.setOnCheckedChangeListener(checkedChangeListener);
        readyCheck.setOnCheckedChangeListener(new QuizDesignCheckListener(this , 1));
        // Runs after every listener is attached, so the checkbox changes it makes are seen by
        // those listeners.
        refreshModeState();


        // Each rating label gets its own listener code, and the codes are not in label order.
        rade1Text.setOnClickListener(new QuizDesignClickListener(this,10));
        rade2Text.setOnClickListener(new QuizDesignClickListener(this,0));
        rade3Text.setOnClickListener(new QuizDesignClickListener(this,1));
        rade4Text.setOnClickListener(new QuizDesignClickListener(this,8));
        submitButton.setOnClickListener(new QuizDesignClickListener(this, 9));

        // The spinner starts at position 0; the copy branch may move it to the copied province.
        ArrayList cities = dataManager.getCities(0);
        cityAdapter = new MultiTypeSpinnerAdapter(this, cities);
        citySpinner.setAdapter(cityAdapter);

        citySpinner.setSelection(0);

        // This branch runs after all listeners are attached, so each setChecked and check call
        // below also runs the matching listener.
        if (getIntent().getBooleanExtra("copySettings", false)) {
            QuizDetails sourceQuiz = copiedQuiz;
            if (sourceQuiz != null) {
                String startDateCopy = sourceQuiz.getDateStart();
                String expireDateCopy = sourceQuiz.getDateExpire();

                // The length check protects substring(11, 16); if either string is null or shorter
                // than 16 characters, the design-mode defaults stay in place.
                if (startDateCopy != null && startDateCopy.length() >= 16 &&
                        expireDateCopy != null && expireDateCopy.length() >= 16) {
                    // Labels are written before each parse, so if the expire parse fails the start
                    // values are already applied and the expire label may already show the copied
                    // date.
                    try {
                        JalaliCalendar jalaliCalendar = new JalaliCalendar();
                        int startYear = Integer.parseInt(startDateCopy.substring(0, 4));
                        int startMonth = Integer.parseInt(startDateCopy.substring(5, 7));
                        int startDay = Integer.parseInt(startDateCopy.substring(8, 10));
                        int[] startGregorian = JalaliCalendar.toJalali(startYear, startMonth, startDay);

                        startDateText.setText(JalaliDateTimeSheet.formatDate(startGregorian[0], startGregorian[1], startGregorian[2]));
                        startTimeText.setText(startDateCopy.substring(11, 16));
                        startTimeValue = startDateCopy.substring(11, 16) + ":00";
                        startDate = dateTimeFormat.parse(startDateCopy);

                        // Convert expire date
                        int expireYear = Integer.parseInt(expireDateCopy.substring(0, 4));
                        int expireMonth = Integer.parseInt(expireDateCopy.substring(5, 7));
                        int expireDay = Integer.parseInt(expireDateCopy.substring(8, 10));
                        int[] expireGregorian = JalaliCalendar.toJalali(expireYear, expireMonth, expireDay);

                        expireDateText.setText(JalaliDateTimeSheet.formatDate(expireGregorian[0], expireGregorian[1], expireGregorian[2]));
                        expireTimeText.setText(expireDateCopy.substring(11, 16));
                        expireTimeValue = expireDateCopy.substring(11, 16) + ":00";
                        expireDate = dateTimeFormat.parse(expireDateCopy);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The count and time values go through the input filters installed earlier in
                // onCreate.
                countEdit.setText(String.valueOf(sourceQuiz.getQuestionCount()));

                // The time input, its label and the field are shown or hidden by hand to match the
                // copied timing flag.
                timeSwitch.setChecked(sourceQuiz.hasTiming());
                if (sourceQuiz.hasTiming()) {
                    timeEdit.setText(String.valueOf(sourceQuiz.getQuestionTime()));
                    if (timeInputLayout != null) timeInputLayout.setVisibility(VISIBLE);
                    minLabel.setVisibility(VISIBLE);
                    timeEdit.setVisibility(VISIBLE);
                } else {
                    if (timeInputLayout != null) timeInputLayout.setVisibility(GONE);
                    minLabel.setVisibility(GONE);
                    timeEdit.setVisibility(GONE);
                }

                // A getFullOrLimit value of 1 means a limited range, so the range is restored from
                // the copied start and end ids.
                limitSwitch.setChecked(sourceQuiz.getFullOrLimit() == 1);
                if (sourceQuiz.getFullOrLimit() == 1) {
                    if (limitLayout != null) limitLayout.setVisibility(VISIBLE);
                    setSurahRange(sourceQuiz.getStartId(), sourceQuiz.getEndId());
                }

                // A getIsPublic value of 0 is shown as the private checkbox being checked.
                privateCheck.setChecked(sourceQuiz.getIsPublic() == 0);
                multipleCheck.setChecked(sourceQuiz.getMultipleResult() == 1);

                giftCheck.setChecked(sourceQuiz.hasGift());

                // An age greater than zero turns the age restriction on and fills in the value;
                // otherwise the age field keeps whatever it had.
                if (sourceQuiz.getAge() > 0) {
                    ageCheck.setChecked(true);
                    ageEdit.setText(String.valueOf(sourceQuiz.getAge()));
                } else {
                    ageCheck.setChecked(false);
                }

                // The province is looked up by a linear scan of the adapter items; when no item
                // has that id, the spinner stays at position 0.
                if (sourceQuiz.getProvince() > 0) {
                    privateSmartCheck.setChecked(true);
                    int provinceId = sourceQuiz.getProvince();
                    if (cityAdapter != null && provinceId > 0) {
                        for (int i = 0; i < cityAdapter.items.size(); i++) {
                            if (cityAdapter.getSpinnerItemAt(i).id == provinceId) {
                                citySpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                } else {
                    privateSmartCheck.setChecked(false);
                }

                CheckBox rateCheckBox = findViewById(R.id.ch_rade);
                // The rating is shown with highlightSelectedRade; ratings outside 1 to 4 set
                // selectedRade without highlighting any label.
                if (sourceQuiz.getRating() > 0) {
                    rateCheckBox.setChecked(true);
                    selectedRade = sourceQuiz.getRating();
                    if (selectedRade == 1) highlightSelectedRade(rade1Text.getId());
                    else if (selectedRade == 2) highlightSelectedRade(rade2Text.getId());
                    else if (selectedRade == 3) highlightSelectedRade(rade3Text.getId());
                    else if (selectedRade == 4) highlightSelectedRade(rade4Text.getId());
                } else {
                    rateCheckBox.setChecked(false);
                    selectedRade = 0;
                }

                // Visibility is also set directly, in case the switch already had this state and
                // its listener did not run.
                scoringSwitch.setChecked(sourceQuiz.hasScoring());
                boolean isScoringMode = sourceQuiz.hasScoring();
                if (scoresLayout != null) scoresLayout.setVisibility(isScoringMode ? VISIBLE : GONE);

                ScoringRules scores = sourceQuiz.getScores();
                if (scores != null) {
                    companyEdit.setText(String.valueOf(scores.getPartnerId()));
                    correctEdit.setText(String.valueOf(scores.getCorrectScore()));
                    falseEdit.setText(String.valueOf(scores.getNegativeScore()));
                    answerAEdit.setText(String.valueOf(scores.getRankA()));
                    answerBEdit.setText(String.valueOf(scores.getRankB()));
                }

                if (sourceQuiz.getDescription() != null) {
                    descEdit.setText(sourceQuiz.getDescription());
                }
                // A blank or null title is not copied, so the title field keeps its previous text.
                String copiedTitle = sourceQuiz.getTitle();
                if (copiedTitle != null && !copiedTitle.trim().isEmpty()) {
                    titleEdit.setText(copiedTitle.trim() + " (کپی)");
                }
                // The mushaf switch is set before the option checks are applied, because
                // applyOptionChecks skips translation and verse-number codes while mushaf display
                // is on.
                if (mushafSwitch != null) mushafSwitch.setChecked(sourceQuiz.isInPage());
                updateMushafDependents();
                // Auto mode holds when the quiz has answers or getManualOrAuto() is 0; this flag
                // is only read in the default four-option branch, where it turns ready mode on.
                boolean isAutoMode = sourceQuiz.hasAnswer() || sourceQuiz.getManualOrAuto() == 0;
                List<Integer> copiedTypes = sourceQuiz.getQuestionTypes();
                if (copiedTypes == null) copiedTypes = new ArrayList<>();

                // Clear all selection checkboxes first
                startCheck.setChecked(false);
                endCheck.setChecked(false);
                translateCheck.setChecked(false);
                ayeNumberCheck.setChecked(false);
                beforeAfterCheck.setChecked(false);
                startHardCheck.setChecked(false);
                endHardCheck.setChecked(false);

                // Apply the mode and specific checkboxes
                if (sourceQuiz.isInPage()) {
                    // A page-based quiz becomes a typing quiz with position options when its type
                    // list holds a marker type, and a four-option quiz with option checks
                    // otherwise.
                    if (QuizDetails.hasMarkerType(copiedTypes)) {
                        typeToggleGroup.check(R.id.btnTypeTyping);
                        updateModeVisibility(5);
                        applyPositionChecks(copiedTypes);
                    } else {
                        typeToggleGroup.check(R.id.btnType4);
                        updateModeVisibility(1);
                        applyOptionChecks(copiedTypes);
                    }
                } else if (sourceQuiz.getCartOrPage() == 4) {
                    typeToggleGroup.check(R.id.btnTypeTyping);
                    updateModeVisibility(5);
                    applyPositionChecks(copiedTypes);
                } else if (sourceQuiz.getCartOrPage() == 3) {
                    typeToggleGroup.check(R.id.btnTypeMatch);
                    updateModeVisibility(4);
                    for (int type : copiedTypes) {
                        if (type == 70) matchGroup.check(R.id.ch_match_startnumber);
                        else if (type == 71) matchGroup.check(R.id.ch_match_endnumber);
                        else if (type == 72) matchGroup.check(R.id.ch_match_startend);
                    }
                } else if (sourceQuiz.getCartOrPage() == 2) {
                    typeToggleGroup.check(R.id.btnTypePuzzle);
                    updateModeVisibility(3);
                    for (int type : copiedTypes) {
                        if (type == 50) puzzleGroup.check(R.id.ch_words);
                        else if (type == 51) puzzleGroup.check(R.id.ch_start_words);
                        else if (type == 52) puzzleGroup.check(R.id.ch_end_words);
                    }
                } else {
                    // Default to multiple choice (four card)
                    typeToggleGroup.check(R.id.btnType4);
                    updateModeVisibility(1);
                    if (isAutoMode) {
                        setReadyMode(true);
                    } else {
                        setReadyMode(false);
                        applyOptionChecks(copiedTypes);
                    }
                }

                // Applied after all copied choices so that the ready-mode and mushaf rules can
                // override them, for example by clearing options that ready mode does not allow.
                refreshModeState();

                // Clear copied quiz to prevent using it again
                copiedQuiz = null;

                // The application context is used for the toast because it stays valid after this
                // screen closes.
                FancyToast.makeStyledToast(getApplicationContext(), "تنظیمات آزمون کپی شد؛ عنوان و زمان را در صورت نیاز ویرایش کنید.", 1, 4).show();
            }
        }
    }

    /**
     * Both ids must be positive before any Verse is built. The fields are replaced whenever both
     * are positive, but the button labels change only when both resulting Verse ids are non-zero.
     */
    public final void setSurahRange(int startId, int endId) {
        if (startId > 0 && endId > 0) {
            fromRange = new Verse(startId, this, 1, 0);
            toRange = new Verse(endId, this, 1, 0);
            if (fromRange.id != 0 && toRange.id != 0) {
                updateRangeButtons();
            }
        }
    }

    /**
     * Compares view ids, so an id that matches none of the four labels resets them all to the
     * unselected background. Padding is set again after each call because setting a background
     * resource can replace the view's padding with the drawable's padding.
     */
    public final void highlightSelectedRade(int selectedId) {
        List<TextView> texts = new ArrayList<>();
        texts.add(rade1Text);
        texts.add(rade2Text);
        texts.add(rade3Text);
        texts.add(rade4Text);
        for (TextView tv : texts) {
            if (tv.getId() == selectedId) {
                tv.setBackgroundResource(R.drawable.layout_bg_green3);
                tv.setPadding(5, 5, 5, 5);
            } else {
                tv.setBackgroundResource(R.drawable.layout_bg_dn);
                tv.setPadding(5, 5, 5, 5);
            }
        }
    }

    /**
     * Modes 1 (four options), 3 (puzzle), 4 (match) and 5 (typing) each show their own layout. The
     * page layout is shown only for modes 1 and 5, and any other value changes only the page
     * layout before the final refresh.
     */
    public final void updateModeVisibility(int mode) {
        boolean isCartMode = mode == 1 || mode == 5;

        if (pageLayout!=null) pageLayout.setVisibility(isCartMode ? VISIBLE : GONE);

        if (mode == 1) { // Cartable (Multiple Choice or Ready)
            // In ready mode the type selection is cleared; getSelectedTypeViewId still treats no
            // selection as the four-option type, so refreshModeState keeps ready mode on.
            if (readyCheck.isChecked()) typeToggleGroup.clearChecked();
            fourLayout.setVisibility(VISIBLE);
            wordsLayout.setVisibility(GONE);
            countLayout.setVisibility(VISIBLE);
            matchLayout.setVisibility(GONE);
            typingLayout.setVisibility(GONE);
        } else if (mode == 3) { // Puzzle
            fourLayout.setVisibility(GONE);
            wordsLayout.setVisibility(VISIBLE);
            countLayout.setVisibility(GONE);
            matchLayout.setVisibility(GONE);
            typingLayout.setVisibility(GONE);
        } else if (mode == 4) { // Match
            fourLayout.setVisibility(GONE);
            wordsLayout.setVisibility(GONE);
            countLayout.setVisibility(GONE);
            matchLayout.setVisibility(VISIBLE);
            typingLayout.setVisibility(GONE);
        } else if (mode == 5) { // Marker/Typing
            fourLayout.setVisibility(GONE);
            wordsLayout.setVisibility(GONE);
            matchLayout.setVisibility(GONE);
            typingLayout.setVisibility(VISIBLE);
            // In typing mode the count field is shown only for the centre option and hidden for
            // all, start and end; with no radio checked, the count visibility is left as it was.
            int typingId = typingGroup.getCheckedRadioButtonId();
            if (typingId == R.id.tp_all || typingId == R.id.tp_start || typingId == R.id.tp_end) {
                countLayout.setVisibility(GONE);
            } else if (typingId == R.id.tp_center) {
                countLayout.setVisibility(VISIBLE);
            }
        }

        refreshModeState();
    }

    /**
     * With no type selected, getCheckedButtonId returns View.NO_ID, which is neither puzzle nor
     * match, so the count is shown; for typing it is shown only when the centre option is checked.
     */
    public final void updateCountVisibility() {
        int typeId = typeToggleGroup.getCheckedButtonId();
        boolean shouldShow = (typeId != R.id.btnTypePuzzle) && (typeId != R.id.btnTypeMatch);
        if (typeId == R.id.btnTypeTyping) {
            shouldShow = typingGroup.getCheckedRadioButtonId() == R.id.tp_center;
        }
        countLayout.setVisibility(shouldShow ? VISIBLE : GONE);
    }

    /**
     * Maps the toggle button that is checked to the id of the matching radio view; no selection,
     * or an unknown id, maps to the four-option type.
     */
    public final int getSelectedTypeViewId() {
        int checkedId = typeToggleGroup.getCheckedButtonId();
        if (checkedId == R.id.btnType4) return R.id.radiofour;
        if (checkedId == R.id.btnTypePuzzle) return R.id.radiowords;
        if (checkedId == R.id.btnTypeMatch) return R.id.radiomatch;
        if (checkedId == R.id.btnTypeTyping) return R.id.radiotyping;
        return R.id.radiofour;
    }

    public final boolean isMushafDisplayOn() {
        return mushafSwitch != null && mushafSwitch.isChecked();
    }

    /**
     * Calendar.MONTH counts from zero, so 1 is added before the Jalali conversion: March arrives
     * as 2 and is passed on as 3.
     */
    private static String formatShamsiDate(Calendar c) {
        int[] j = JalaliCalendar.toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return JalaliDateTimeSheet.formatDate(j[0], j[1], j[2]);
    }

    /**
     * The cached list is reused when it has entries; only a null or empty list causes a reload
     * from the database. Both paths open the same picker with a callback tagged 24 for the target.
     */
    public final void requestPageList(int type, QuizActionTarget target) {
        if (pageList != null && !pageList.isEmpty()) {
            new ArrayPickerDialog(this, pageList, null, 1, type, new TaggedCallback(24, target)).show();
            return;
        }
        pageList = dataManager.getSures();
        new ArrayPickerDialog(this, pageList, null, 1, type, new TaggedCallback(24, target)).show();
    }
    
    
    /**
     * Builds the arguments for the Jalali date-time sheet from the current start or expire Date.
     * For the expire picker the minimum day is taken from startDate; the start picker's minimum
     * comes from a ShamsiCalendar whose time is not set here.
     */
    public final void showDateTimePicker(boolean isStartDate) {
        TextView dateTextView = isStartDate ? startDateText : expireDateText;
        TextView timeTextView = isStartDate ? startTimeText : expireTimeText;
        Date defaultDate = isStartDate ? startDate : expireDate;

        ShamsiCalendar defaultCal = new ShamsiCalendar();
        if (defaultDate != null) defaultCal.setTime(defaultDate);

        ShamsiCalendar minCal = new ShamsiCalendar();
        if (!isStartDate && startDate != null) minCal.setTime(startDate);

        String title = isStartDate ? "زمان شروع آزمون" : "زمان پایان پاسخ‌دهی";

        DateRangeViews listener = new DateRangeViews(this, isStartDate, dateTextView, timeTextView);
        JalaliDateTimeSheet sheet = new JalaliDateTimeSheet();
        sheet.callback = listener;

        // Hour and minute are read through a Gregorian Calendar set to the same instant as the
        // Jalali default, so the clock fields match the default date.
        Calendar clockCal = Calendar.getInstance();
        clockCal.setTime(defaultCal.getTime());

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("year", defaultCal.jalaliYear);
        // The month argument is jalaliMonth plus one, the same adjustment the minimum month gets
        // below.
        args.putInt("month", defaultCal.jalaliMonth + 1);
        args.putInt("day", defaultCal.jalaliDay);
        args.putInt("hour", clockCal.get(Calendar.HOUR_OF_DAY));
        args.putInt("minute", clockCal.get(Calendar.MINUTE));
        args.putInt("min_year", minCal.jalaliYear);
        args.putInt("min_month", minCal.jalaliMonth + 1);
        args.putInt("min_day", minCal.jalaliDay);

        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "JalaliDateTimeBottomSheet");
    }

    // Helper method for sending data
    public final void sendQuizData(JSONObject postData, String endpoint) {
        // The dialog is shown before the request is sent and is handed to both the response
        // handler and the DismissDialogListener.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("درحال ارسال اطلاعات ...");
        pd.show();

        ResponseHandler listener = new ResponseHandler(19, this, pd);
        DismissDialogListener configDialog = new DismissDialogListener(pd, 4);

        new ApiRequest(this).send(true, endpoint, 1, postData, listener, configDialog, true);
    }


    /**
     * When the checkbox already has the requested state, only the dependent controls are
     * refreshed. Otherwise changing it also runs its listener, and enabling it clears the type
     * selection and switches to the four-option layout before the final refresh.
     */
    public final void setReadyMode(boolean enable) {
        if (enable == readyCheck.isChecked()) {
            refreshModeState();
            return;
        }
        readyCheck.setChecked(enable);
        if (enable) {
            typeToggleGroup.clearChecked();
            updateModeVisibility(1);
        }
        refreshModeState();
    }

    /**
     * Each button is labelled only when its Verse exists with a non-zero id; MessageFormat puts
     * shaye in the first slot and sname in the second.
     */
    public final void updateRangeButtons() {
        if (fromRange != null && fromRange.id != 0)
            fromTimeButton.setText(MessageFormat.format("از آیه {0} {1}",
                    fromRange.shaye, fromRange.sname));
        if (toRange != null && toRange.id != 0)
            toTimeButton.setText(MessageFormat.format("تا آیه {0} {1}",
                    toRange.shaye, toRange.sname));
    }

    /**
     * Puzzle and match are disabled while ready mode is on. When one of them is selected, mushaf
     * display is forced off and disabled. When mushaf display is on, translation and verse numbers
     * are unchecked and disabled; when it is off they are enabled again only outside ready mode.
     */
    public final void updateMushafDependents() {
        if (typeToggleGroup != null) {
            typeToggleGroup.findViewById(R.id.btnTypePuzzle).setEnabled(!readyCheck.isChecked());
            typeToggleGroup.findViewById(R.id.btnTypeMatch).setEnabled(!readyCheck.isChecked());
            int checkedId = typeToggleGroup.getCheckedButtonId();
            if (mushafSwitch != null) {
                if (checkedId == R.id.btnTypePuzzle || checkedId == R.id.btnTypeMatch) {
                    mushafSwitch.setChecked(false);
                    mushafSwitch.setEnabled(false);
                } else {
                    mushafSwitch.setEnabled(!readyCheck.isChecked());
                }
            }
        }
        boolean mushafOn = isMushafDisplayOn();
        if (translateCheck != null) {
            if (mushafOn) {
                translateCheck.setChecked(false);
                translateCheck.setEnabled(false);
            } else if (!readyCheck.isChecked()) {
                translateCheck.setEnabled(true);
            }
        }
        if (ayeNumberCheck != null) {
            if (mushafOn) {
                ayeNumberCheck.setChecked(false);
                ayeNumberCheck.setEnabled(false);
            } else if (!readyCheck.isChecked()) {
                ayeNumberCheck.setEnabled(true);
            }
        }
    }

    /**
     * Ready mode only applies to the four-option type: with ready on and puzzle selected, isFour
     * is false, so readyCheck is unchecked and readyOn becomes false before anything else is set.
     * Unchecking it here also runs the readyCheck listener.
     */
    public final void refreshModeState() {
        boolean readyOn = readyCheck.isChecked();
        int typeViewId = getSelectedTypeViewId();
        boolean isFour = typeViewId == R.id.radiofour;
        
        View modeCards = findViewById(R.id.lay_mode_cards);
        if (modeCards != null) {
            modeCards.setVisibility(isFour ? VISIBLE : GONE);
        }
        
        if (!isFour && readyOn) {
            readyCheck.setChecked(false);
            readyOn = false;
        }
        
        typeToggleGroup.findViewById(R.id.btnTypeTyping).setEnabled(!readyOn);
        typeToggleGroup.findViewById(R.id.btnTypeMatch).setEnabled(!readyOn && !isMushafDisplayOn());
        typeToggleGroup.findViewById(R.id.btnTypePuzzle).setEnabled(!readyOn && !isMushafDisplayOn());
        if (mushafSwitch != null) {
            mushafSwitch.setEnabled(!readyOn);
            if (readyOn && mushafSwitch.isChecked()) mushafSwitch.setChecked(false);
        }
        updateMushafDependents();
        // The two mode cards swap their selected background depending on whether ready mode is on.
        autoModeCard.setBackgroundResource(readyOn ? R.drawable.bg_quiz_mode_card : R.drawable.bg_quiz_mode_card_selected);
        readyModeCard.setBackgroundResource(readyOn ? R.drawable.bg_quiz_mode_card_selected : R.drawable.bg_quiz_mode_card);
        if (readyModeHint!=null) readyModeHint.setVisibility(readyOn && isFour ? VISIBLE : GONE);
        if (fourAutoOptions!=null) {
            fourAutoOptions.setVisibility(isFour ? VISIBLE : GONE);
            // In ready mode the auto options stay visible but are dimmed to 45% opacity and
            // disabled.
            fourAutoOptions.setAlpha(readyOn ? 0.45f : 1f);
            fourAutoOptions.setEnabled(!readyOn);
        }

        startCheck.setEnabled(!readyOn);
        endCheck.setEnabled(!readyOn);
        translateCheck.setEnabled(!readyOn && !isMushafDisplayOn());
        ayeNumberCheck.setEnabled(!readyOn && !isMushafDisplayOn());
        
        if (readyOn || isMushafDisplayOn()) {
            translateCheck.setChecked(false);
            ayeNumberCheck.setChecked(false);
        }
        beforeAfterCheck.setEnabled(!readyOn);
        startHardCheck.setEnabled(!readyOn);
        endHardCheck.setEnabled(!readyOn);
        // Ready mode clears every question option and shows the count field, so a quiz built in
        // ready mode carries no option flags.
        if (readyOn) {
            ayeNumberCheck.setChecked(false);
            translateCheck.setChecked(false);
            beforeAfterCheck.setChecked(false);
            startCheck.setChecked(false);
            startHardCheck.setChecked(false);
            endCheck.setChecked(false);
            endHardCheck.setChecked(false);
            countLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Codes 1, 2, 3, 4, 15, 16 and 17 check start, before-after, translation, verse number, hard
     * start, hard end and end. It only checks boxes and never unchecks them, so callers clear them
     * first, and codes 3 and 4 are ignored while mushaf display is on.
     */
    public final void applyOptionChecks(java.util.List<Integer> types) {
        for (int type : types) {
            if (type == 1) startCheck.setChecked(true);
            else if (type == 2) beforeAfterCheck.setChecked(true);
            else if (type == 3 && !isMushafDisplayOn()) translateCheck.setChecked(true);
            else if (type == 4 && !isMushafDisplayOn()) ayeNumberCheck.setChecked(true);
            else if (type == 15) startHardCheck.setChecked(true);
            else if (type == 16) endHardCheck.setChecked(true);
            else if (type == 17) endCheck.setChecked(true);
        }
    }

    /**
     * Codes 80 to 83 select start, end, all and centre in the typing group; since the group holds
     * one selection, the last matching code in the list decides.
     */
    public final void applyPositionChecks(java.util.List<Integer> types) {
        for (int type : types) {
            if (type == 80) typingGroup.check(R.id.tp_start);
            else if (type == 81) typingGroup.check(R.id.tp_end);
            else if (type == 82) typingGroup.check(R.id.tp_all);
            else if (type == 83) typingGroup.check(R.id.tp_center);
        }
    }


}
