/*
 * Builds the screen where a user designs a new online Quran quiz or edits an existing one, and
 * sends the result as JSON. onCreate binds every view to a public field and reads the designOrEdit
 * and group_id extras to decide which sections to hide. In edit mode it also fills the dates,
 * times, title and description from the static quizToEdit. It then attaches shared listener
 * classes, each built with this activity and an integer code that tells which control it serves.
 * showStepLayout swaps the question-type sub-layouts, highlightOption marks one of four answer
 * boxes, and submitQuiz shows a progress dialog while ApiClient sends the data.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import observers.AyahLiveDataObserver;

import dialogs.DialogCloser;

import adapters.SpinnerAdapter;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import pickers.PickerState;

import listeners.OptionGroupChangeListener;
import listeners.QuizDesignRadioListener;
import listeners.QuizDesignCheckListener;
import listeners.QuizDesignClickListener;
import listeners.QuizDesignDateClickListener;
import listeners.QuizDesignSpinnerListener;

import calendar.NotesState;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.MaxValueInputFilter;
import ir.melsarex.noor.quiz.Utils.Quiz;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ActivityOnlineQuizDesign extends BaseActivity
{
    public ArrayList entries = new ArrayList();

    /**
     * Fields are public, and the activity itself is passed to every listener constructed in
     * onCreate.
     */
    public CheckBox startCheck, endCheck, scoringCheck, readyCheck, limitCheck, timeCheck, ageCheck, cityCheck;
    public CheckBox multipleCheck, privateCheck, giftCheck, startHardCheck, endHardCheck;
    public CheckBox beforeAfterCheck, translateCheck, ayahNumberCheck;
    public ConstraintLayout fourLayout, wordsLayout, pageLayout, matchLayout, typingLayout, countLayout;
    public ConstraintLayout dateLayout, expireDateLayout;
    public ConstraintLayout surahLayout, verseLayout, limitLayout;
    public RadioGroup typeGroup, optionGroup, matchGroup, typingGroup;
    public Button startButton;
    public SessionManager connectionHelper;
    /**
     * Zero means the quiz is not tied to a group; onCreate sets it from the group_id extra, and
     * any nonzero value hides the city, age, rade and private controls.
     */
    public int groupId = 0;
    public EditText countEdit, correctEdit, titleEdit, ageEdit, falseEdit, companyEdit, optionAEdit, optionBEdit, timeEdit;
    public Spinner citySpinner, surahStartSpinner, surahEndSpinner, verseStartSpinner, verseEndSpinner;
    public TextView correctLabel, falseLabel, companyLabel, optionALabel, optionBLabel;
    public TextView answerText1, answerText2, answerText3, answerText4;
    public TextView startDateText, startTimeText, expireDateText, expireTimeText, minuteLabel;
    public AppCompatEditText descriptionEdit;
    public TextView titleText;
    public ArrayAdapter verseAdapter, surahAdapter;
    public SpinnerAdapter cityAdapter;
    public SpinnerAdapter surahStartAdapter, surahEndAdapter;
    public AppSettings dataManager;
    /**
     * The English locale keeps the digits ASCII whatever the device locale is, so these strings
     * stay in the fixed "yyyy-MM-dd HH:mm:ss" layout that onCreate slices by position.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public ArrayList itemList = new ArrayList();
    /**
     * Times as "HH:mm:ss" strings: "18:00:00" for a new quiz, or the quiz's own hour and minute
     * with ":00" seconds in edit mode.
     */
    public String startTimeValue, endTimeValue;
    /**
     * Filled only in edit mode, by parsing the quiz's start and expire strings; a string that
     * fails to parse leaves its field unchanged, which is null on first creation.
     */
    public Date startDateValue, endDateValue;
    public PickerState startPicker = new PickerState();
    public PickerState endPicker = new PickerState();
    /**
     * Pads whole numbers to at least two digits with US digits, so 7 formats as "07" and 12 as
     * "12".
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
    /**
     * Must be set before this activity starts with designOrEdit equal to 1, because onCreate then
     * calls its getters without a null check.
     */
    public static Quiz quizToEdit;
    /**
     * Points to quizToEdit in edit mode, otherwise to a fresh Quiz built in onCreate.
     */
    public Quiz quiz;
    public boolean isEditMode;
    public int selectedCount = 0;
    /**
     * Compares each answer box's view id with selectedId: the match gets the green background and
     * the other three the neutral one. An id that matches none leaves all four neutral. Padding is
     * set to 5 again after every background change, because applying a background drawable can
     * replace the view's padding with the drawable's own.
     */
    public final void highlightOption(int selectedId) {
        ArrayList<TextView> options = new ArrayList<>();
        options.add(answerText1);
        options.add(answerText2);
        options.add(answerText3);
        options.add(answerText4);

        for (TextView option : options) {
            if (option.getId() == selectedId) {
                option.setBackgroundResource(R.drawable.layout_bg_green3);
                option.setPadding(5, 5, 5, 5);
            } else {
                option.setBackgroundResource(R.drawable.layout_bg_dn);
                option.setPadding(5, 5, 5, 5);
            }
        }
    }
    /**
     * Sets up the whole screen in one pass: it binds the views, chooses the mode, prefills edit
     * data, loads the spinners and then attaches the listeners. The order matters in a few places,
     * noted below.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_design);

        // اتصال UI
        titleText = (TextView) findViewById(R.id.txt_onvan);
        minuteLabel = (TextView) findViewById(R.id.lbl_min);
        countEdit = (EditText) findViewById(R.id.ed_count);
        timeEdit = (EditText) findViewById(R.id.ed_time);
        descriptionEdit = (AppCompatEditText) findViewById(R.id.ed_desc);
        titleEdit = (EditText) findViewById(R.id.ed_onvan);
        ageEdit = (EditText) findViewById(R.id.ed_age);
        optionAEdit = (EditText) findViewById(R.id.ed_ra);
        optionBEdit = (EditText) findViewById(R.id.ed_rb);
        companyEdit = (EditText) findViewById(R.id.ed_sherkat);
        correctEdit = (EditText) findViewById(R.id.ed_correct);
        falseEdit = (EditText) findViewById(R.id.ed_false);
        optionALabel = (TextView) findViewById(R.id.tx_ra);
        optionBLabel = (TextView) findViewById(R.id.tx_rb);
        companyLabel = (TextView) findViewById(R.id.tx_sherkat);
        correctLabel = (TextView) findViewById(R.id.tx_correct);
        falseLabel = (TextView) findViewById(R.id.tx_false);
        answerText1 = (TextView) findViewById(R.id.txtR1);
        answerText2 = (TextView) findViewById(R.id.txtR2);;
        answerText3 = (TextView) findViewById(R.id.txtR3);;
        answerText4 = (TextView) findViewById(R.id.txtR4);;
        startButton = (Button) findViewById(R.id.btn_start);
        startHardCheck = (CheckBox) findViewById(R.id.ch_start_hard);
        endHardCheck = (CheckBox) findViewById(R.id.ch_end_hard);
        startCheck = (CheckBox) findViewById(R.id.ch_start);
        endCheck = (CheckBox) findViewById(R.id.ch_end);
        scoringCheck = (CheckBox) findViewById(R.id.ch_scoring);
        readyCheck = (CheckBox) findViewById(R.id.ch_ready);
        fourLayout = (ConstraintLayout) findViewById(R.id.lay_four);
        wordsLayout = (ConstraintLayout) findViewById(R.id.lay_words);
        pageLayout = (ConstraintLayout) findViewById(R.id.lay_page);
        matchLayout = (ConstraintLayout) findViewById(R.id.lay_match);
        typingLayout = (ConstraintLayout) findViewById(R.id.lay_typing);
        countLayout = (ConstraintLayout) findViewById(R.id.lay_count);
        beforeAfterCheck = (CheckBox) findViewById(R.id.ch_beforeafter);
        translateCheck = (CheckBox) findViewById(R.id.ch_translate);
        ayahNumberCheck = (CheckBox) findViewById(R.id.ch_ayenumber);
        typeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        optionGroup = (RadioGroup) findViewById(R.id.rg_pazel);
        matchGroup = (RadioGroup) findViewById(R.id.rg_match);
        typingGroup = (RadioGroup) findViewById(R.id.rg_typing);
        multipleCheck = (CheckBox) findViewById(R.id.ch_multiple);
        privateCheck = (CheckBox) findViewById(R.id.ch_private);
        ageCheck = (CheckBox) findViewById(R.id.ch_age);
        cityCheck = (CheckBox) findViewById(R.id.ch_city);
        dateLayout = (ConstraintLayout) findViewById(R.id.lay_date);
        expireDateLayout = (ConstraintLayout) findViewById(R.id.lay_expiredate);
        countLayout = (ConstraintLayout) findViewById(R.id.lay_count);
        startDateText = (TextView) findViewById(R.id.txt_startdate);
        startTimeText = (TextView) findViewById(R.id.tx_starttime);
        expireDateText = (TextView) findViewById(R.id.txt_expiredate);
        expireTimeText = (TextView) findViewById(R.id.tx_expirtime);
        timeCheck = (CheckBox) findViewById(R.id.ch_time);
        limitCheck = (CheckBox) findViewById(R.id.ch_limit);
        giftCheck = (CheckBox) findViewById(R.id.ch_gift);
        citySpinner = (Spinner) findViewById(R.id.spincity);
        surahStartSpinner = (Spinner) findViewById(R.id.spinsureaz);
        surahEndSpinner = (Spinner) findViewById(R.id.spinsureta);
        verseStartSpinner = (Spinner) findViewById(R.id.spinayeaz);
        verseEndSpinner = (Spinner) findViewById(R.id.spinayeta);
        limitLayout = (ConstraintLayout) findViewById(R.id.lay_limit);
        surahLayout = (ConstraintLayout) findViewById(R.id.layaz);
        verseLayout = (ConstraintLayout) findViewById(R.id.layta);

        // ماسک
        countEdit.setFilters(new InputFilter[]{new MaxValueInputFilter(1, "100")});
        // setFilters replaces any filters already on the field, so these MaxValueInputFilter
        // instances (built with 100 for the count and 120 for the minutes) are the only ones
        // applied.
        timeEdit.setFilters(new InputFilter[]{new MaxValueInputFilter(1, "120")});

        dataManager = AppSettings.getInstance(this);
        // The settings store is opened here, before getSurahList and getCityList read from it
        // further down.
        dataManager.open();
        connectionHelper = new SessionManager(getApplicationContext(), 1);

        // آیا در حالت ویرایش؟
        int flag = getIntent().getIntExtra("designOrEdit", 0);

        // گروهی؟
        if(getIntent().hasExtra("group_id"))
        {
            groupId = getIntent().getIntExtra("group_id", 0);
        }
        else
        {
            // A missing extra is treated the same as an explicit 0, meaning no group.
            groupId = 0;
        }

        if(groupId!=0)
        {
            ConstraintLayout layCity = (ConstraintLayout) findViewById(R.id.lay_city);
            ConstraintLayout layAge = (ConstraintLayout) findViewById(R.id.lay_age);
            ConstraintLayout layRade = (ConstraintLayout) findViewById(R.id.lay_rade);
            privateCheck = (CheckBox) findViewById(R.id.ch_private);
            layRade.setVisibility(View.GONE);
            privateCheck.setVisibility(View.GONE);
            layCity.setVisibility(View.GONE);
            layAge.setVisibility(View.GONE);
        }

        // Any designOrEdit value other than 1, including a missing extra, means design mode.
        isEditMode = (flag == 1);

        if(isEditMode) {
            ConstraintLayout layCity = (ConstraintLayout) findViewById(R.id.lay_city);
            ConstraintLayout layAge = (ConstraintLayout) findViewById(R.id.lay_age);
            ConstraintLayout layoption = (ConstraintLayout) findViewById(R.id.lay_options);
            ConstraintLayout laytime = (ConstraintLayout) findViewById(R.id.lay_time);
            ConstraintLayout layques = (ConstraintLayout) findViewById(R.id.lay_questions);
            ConstraintLayout layscore = (ConstraintLayout) findViewById(R.id.lay_scores);
            ConstraintLayout layRade = (ConstraintLayout) findViewById(R.id.lay_rade);

            // Edit mode hides the count, city, age, time, limit, options, questions, scores and
            // rade sections. Of the fields this method prefills, it leaves the title, description,
            // and start and expire date and time.
            countLayout.setVisibility(View.GONE);
            layCity.setVisibility(View.GONE);
            layAge.setVisibility(View.GONE);
            laytime.setVisibility(View.GONE);
            limitLayout.setVisibility(View.GONE);
            layoption.setVisibility(View.GONE);
            layques.setVisibility(View.GONE);
            layscore.setVisibility(View.GONE);
            layRade.setVisibility(View.GONE);


            quiz = ActivityOnlineQuizDesign.quizToEdit;
            startButton.setText("ذخیره تغییرات");

            new NotesState();

            String str = quiz.getStartDate();
            String exp = quiz.getExpireDate();
            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);

            // Reads the year from characters 0–3, the month from 5–6 and the day from 8–9, so the
            // stored string must have the "yyyy-MM-dd HH:mm:ss" layout. Otherwise substring or
            // parseInt throws. The three ints returned by gregorianToJalali are joined with
            // slashes, with no zero padding.
            int si[] = NotesState.gregorianToJalali(Integer.parseInt(str.substring(0, 4)), Integer.parseInt(str.substring(5, 7)), Integer.parseInt(str.substring(8, 10)));
            startDateText.setText(si[0] + "/" + si[1] + "/" + si[2]);
            // Characters 11–15 are "HH:mm", so a time part of 18:30:45 is shown as "18:30".
            startTimeText.setText(str.substring(11,16));

            int ei[] = NotesState.gregorianToJalali(Integer.parseInt(exp.substring(0, 4)), Integer.parseInt(exp.substring(5, 7)), Integer.parseInt(exp.substring(8, 10)));
            expireDateText.setText(ei[0] + "/" + ei[1] + "/" + ei[2]);
            expireTimeText.setText(exp.substring(11,16));

            // Both values are parsed again with the full pattern, because the text views above
            // only hold display strings.
            try {
                startDateValue = dateTimeFormat.parse(quiz.getStartDate());
                endDateValue = dateTimeFormat.parse(quiz.getExpireDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            titleEdit.setText(quiz.getTitle());
            descriptionEdit.setText(quiz.getDescription());
            // Seconds are dropped and replaced with ":00", so a time part of 18:30:45 is stored
            // here as "18:30:00".
            startTimeValue = str.substring(11,16)+":00";
            endTimeValue = exp.substring(11,16)+":00";
        }else{
            // A new quiz starts with both the start and the expire time at 18:00:00 until the user
            // picks other times.
            startTimeValue = "18:00:00";
            endTimeValue = "18:00:00";
            quiz = new Quiz();
        }


        // Ta is passed to each of the four date click listeners below.
        Typeface Ta = u1.l.b(this, R.font.vazir_bold_fd);
        titleText.setText("آزمون هوشمند قرآن کریم ");
        // Checked before its listener is attached at the limitCheck line below, so this initial
        // state does not trigger QuizDesignCheckListener code 1.
        limitCheck.setChecked(true);

        itemList.clear();
        // The surah list replaces itemList entirely, and both surah adapters share that same list
        // object.
        itemList = dataManager.getSurahList();
        surahStartAdapter = new SpinnerAdapter(this, itemList, 5);
        surahStartSpinner.setAdapter(surahStartAdapter);
        surahStartSpinner.setSelection(0);
        surahEndAdapter = new SpinnerAdapter(this, itemList, 5);
        surahEndSpinner.setAdapter(surahEndAdapter);
        surahEndSpinner.setSelection(0);

        optionGroup.setOnCheckedChangeListener(new OptionGroupChangeListener());

        // The same listener class serves both groups; the code 1 marks the question-type group and
        // 0 the typing-mode group.
        typeGroup.setOnCheckedChangeListener(new QuizDesignRadioListener(this, 1));
        typingGroup.setOnCheckedChangeListener(new QuizDesignRadioListener(this, 0));

        // Check listener codes: 0 for scoring, 1 for limit, 2 for time, and 3 for ready, which is
        // attached further down.
        scoringCheck.setOnCheckedChangeListener(new QuizDesignCheckListener(this, 0));
        limitCheck.setOnCheckedChangeListener(new QuizDesignCheckListener(this, 1));
        timeCheck.setOnCheckedChangeListener(new QuizDesignCheckListener(this, 2));

        // Click listener codes 0–3 belong to the four answer boxes, in the same order
        // highlightOption walks them. Codes 4 and 5 are the start and expire time texts and 6 is
        // the submit button.
        answerText1.setOnClickListener(new QuizDesignClickListener(this, 0));
        answerText2.setOnClickListener(new QuizDesignClickListener(this, 1));
        answerText3.setOnClickListener(new QuizDesignClickListener(this, 2));
        answerText4.setOnClickListener(new QuizDesignClickListener(this, 3));

        // Date listener codes 0–3 cover the start date layout, the start date text, the expire
        // date layout and the expire date text, so both the container and the text respond to a
        // tap.
        dateLayout.setOnClickListener(new QuizDesignDateClickListener(this, Ta, 0));
        startTimeText.setOnClickListener(new QuizDesignClickListener(this, 4));
        startDateText.setOnClickListener(new QuizDesignDateClickListener(this, Ta, 1));
        expireDateLayout.setOnClickListener(new QuizDesignDateClickListener(this, Ta, 2));
        expireTimeText.setOnClickListener(new QuizDesignClickListener(this, 5));
        expireDateText.setOnClickListener(new QuizDesignDateClickListener(this, Ta, 3));
        
        // Spinner listener codes 0 and 1 are the start and end verse spinners, and 2 and 3 are the
        // start and end surah spinners.
        verseStartSpinner.setOnItemSelectedListener(new QuizDesignSpinnerListener(this, 0));
        verseEndSpinner.setOnItemSelectedListener(new QuizDesignSpinnerListener(this, 1));
        surahStartSpinner.setOnItemSelectedListener(new QuizDesignSpinnerListener(this, 2));
        surahEndSpinner.setOnItemSelectedListener(new QuizDesignSpinnerListener(this, 3));

        readyCheck.setOnCheckedChangeListener(new QuizDesignCheckListener(this, 3));
        startButton.setOnClickListener(new QuizDesignClickListener(this, 6));

        ArrayList city_items = dataManager.getCityList(0);
        // The city spinner gets its own list from getCityList(0) and starts on the first entry.
        cityAdapter = new SpinnerAdapter(this,city_items,1);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0);
    }

    /**
     * Shows exactly one of the five question-type layouts for positions 1–5; any other value
     * changes nothing. The count section is shown for positions 1 and 2, hidden for 3 and 4, and
     * for 5 depends on the typing mode. For example, position 2 shows pageLayout and countLayout
     * and hides the rest.
     */
    public final void showStepLayout(int position) {
        switch (position) {
            case 1:
                fourLayout.setVisibility(View.VISIBLE);
                wordsLayout.setVisibility(View.GONE);
                pageLayout.setVisibility(View.GONE);
                countLayout.setVisibility(View.VISIBLE);
                matchLayout.setVisibility(View.GONE);
                typingLayout.setVisibility(View.GONE);
                break;
            case 2:
                fourLayout.setVisibility(View.GONE);
                pageLayout.setVisibility(View.VISIBLE);
                wordsLayout.setVisibility(View.GONE);
                countLayout.setVisibility(View.VISIBLE);
                matchLayout.setVisibility(View.GONE);
                typingLayout.setVisibility(View.GONE);
                break;
            case 3:
                fourLayout.setVisibility(View.GONE);
                pageLayout.setVisibility(View.GONE);
                wordsLayout.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                typingLayout.setVisibility(View.GONE);
                break;
            case 4:
                fourLayout.setVisibility(View.GONE);
                pageLayout.setVisibility(View.GONE);
                wordsLayout.setVisibility(View.GONE);
                countLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.VISIBLE);
                typingLayout.setVisibility(View.GONE);
                break;
            case 5:
                fourLayout.setVisibility(View.GONE);
                pageLayout.setVisibility(View.GONE);
                wordsLayout.setVisibility(View.GONE);
                matchLayout.setVisibility(View.GONE);
                typingLayout.setVisibility(View.VISIBLE);
                // اگر نوع انتخاب شده «وسط» باشد، شمارنده را نشان بده
                int checkedId = typingGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.tp_all || checkedId == R.id.tp_start || checkedId == R.id.tp_end) {
                    countLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.tp_center) {
                    countLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Shows a progress dialog before the request starts so that it is visible while the call runs.
     * The same dialog is handed to both the observer and the DialogCloser, which are passed to
     * ApiClient.sendRequest with the url and data; this method itself never dismisses the dialog.
     */
    public final void submitQuiz(JSONObject data, String url) {
        // ساخت دیالوگ برای نمایش پیشرفت
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("درحال ارسال اطلاعات ...");

        dialog.show();


        AyahLiveDataObserver observer = new AyahLiveDataObserver(10, this,  dialog);
        DialogCloser dialogCloser = new DialogCloser(dialog, 3);

        // ارسال درخواست
        ApiClient client = new ApiClient(this);
        client.sendRequest(
               true,
                url,
               1,
                data,
                observer,
                dialogCloser,
                true
        );
    }
}
