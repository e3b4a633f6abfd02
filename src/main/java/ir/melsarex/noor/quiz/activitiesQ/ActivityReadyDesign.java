/*
 * Drives a quiz question editor with four option fields, each paired with a radio button, plus
 * title and question fields and surah and aye spinners. onCreate binds the views and fills the
 * surah spinner from AppSettings.getSurahs. It also attaches listeners that receive this activity
 * and an integer code, giving the option radios indices 0 to 3 in the same order as radioButtons.
 * showCurrentQuestion copies the question at currentIndex in questions into the views.
 * uncheckOtherRadios clears every option radio except the given one.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import listeners.SpinnerItemListener;
import listeners.SpinnerSelectionListener;

import adapters.SpinnerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import models.QuestionBuilder;

import handlers.RadioCheckListener;
import handlers.NavClickListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.quiz.Utils.QuizQuestion;

import java.util.ArrayList;

public class ActivityReadyDesign extends BaseActivity {

    /**
     * This is the spinner position used when a question has no aye.
     */
    public static final int defaultFlag = 0;
    public QuestionBuilder questionBuilder = new QuestionBuilder();
    public SessionManager userSession;
    public RadioButton radioOption0,radioOption1, radioOption2, radioOption3;
    public EditText editOption0,editOption1,editOption2, editOption3;
    /**
     * Holds the four option radios in order 0 to 3, filled in onCreate; uncheckOtherRadios walks
     * this list.
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();
    public EditText editTitle, editQuestionText;
    public ImageView btnNext, btnPrev;
    public RadioButton radioAye,radioWord;

    public Spinner spinnerAye, spinnerSurah;
    public ArrayList questionItems = new ArrayList<>();
    public AppSettings dataManager;
    public ArrayAdapter arrayAdapter;

    /**
     * Starts empty; it must hold an entry at currentIndex before showCurrentQuestion is called.
     */
    public final ArrayList<QuizQuestion> questions = new ArrayList<>();
    public int currentIndex = 0, pendingIndex = 0;

    /**
     * Expects the views to be bound, dataManager loaded and the current question to carry at least
     * four options. Options 0 to 3 are read by position and cast to CharSequence.
     */
    public final void showCurrentQuestion() {
        editTitle.setText(questions.get(currentIndex).title);
        editQuestionText.setText(questions.get(currentIndex).text);

        editOption0.setText((CharSequence) questions.get(currentIndex).options.get(0));
        editOption1.setText((CharSequence) questions.get(currentIndex).options.get(1));
        editOption2.setText((CharSequence) questions.get(currentIndex).options.get(2));
        editOption3.setText((CharSequence) questions.get(currentIndex).options.get(3));

        if (questions.get(currentIndex).ayeId != 0) {
            // surahInfo entries 3 and 2 hold one-based numbers as text; subtracting 1 turns them
            // into spinner positions, so "1" selects the first item.
            String[] surahInfo = dataManager.getSurahInfo(questions.get(currentIndex).ayeId);
            spinnerSurah.setSelection(Integer.parseInt(surahInfo[3]) - 1);
            spinnerAye.setSelection(Integer.parseInt(surahInfo[2]) - 1);
        } else {
            spinnerSurah.setSelection(defaultFlag);
            spinnerAye.setSelection(defaultFlag);
        }
        // Only answerType 71 checks radioWord; any other value unchecks it, and radioAye is not
        // touched here.
        radioWord.setChecked(questions.get(currentIndex).answerType == 71);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_design);

        radioOption0 = findViewById(R.id.radio0);
        radioOption1 = findViewById(R.id.radio1);
        radioOption2 = findViewById(R.id.radio2);
        radioOption3 = findViewById(R.id.radio3);
        editOption0 = findViewById(R.id.ed0);
        editOption1 = findViewById(R.id.ed1);
        editOption2 = findViewById(R.id.ed2);
        editOption3 = findViewById(R.id.ed3);
        editTitle = findViewById(R.id.editQOnvan);
        editQuestionText = findViewById(R.id.editQuestion);
        btnNext = findViewById(R.id.btnnext);
        btnPrev = findViewById(R.id.btnprev);
        TextView txtCount = findViewById(R.id.txt_count);
        radioAye = findViewById(R.id.radioAye);
        radioWord = findViewById(R.id.radioWord);
        spinnerAye = findViewById(R.id.spinayeaz);
        spinnerSurah = findViewById(R.id.spinsureaz);

        Intent intent = getIntent();
        intent.getIntExtra("lastqid", 0);
        intent.getStringExtra("lastuniqqid");

        userSession = new SessionManager(getApplicationContext(), 1);

        radioButtons.add(radioOption0);
        radioButtons.add(radioOption1);
        radioButtons.add(radioOption2);
        radioButtons.add(radioOption3);

        dataManager = AppSettings.getInstance(this);
        dataManager.load();
        // The same list backs the surah spinner through SpinnerAdapter, and that adapter is also
        // handed to the surah selection listener.
        questionItems = dataManager.getSurahs();

        final SpinnerAdapter listAdapter = new SpinnerAdapter(this, questionItems , 5);
        spinnerSurah.setAdapter(listAdapter);
        spinnerSurah.setSelection(0);
        spinnerSurah.setOnItemSelectedListener(new SpinnerSelectionListener(4, this, listAdapter));
        spinnerAye.setOnItemSelectedListener(new SpinnerItemListener(8, this));

        radioOption0.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        radioOption1.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        radioOption2.setOnCheckedChangeListener(new RadioCheckListener(this, 2));
        radioOption3.setOnCheckedChangeListener(new RadioCheckListener(this, 3));


        btnNext.setOnClickListener(new NavClickListener(this,0));
        btnPrev.setOnClickListener(new NavClickListener(this,1));

    }

    /**
     * Compares radios by view id. CompoundButton notifies its change listener when its state
     * changes, so each radio unchecked here triggers its RadioCheckListener with isChecked false.
     */
    public final void uncheckOtherRadios(CompoundButton selectedCompound) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() != selectedCompound.getId()) {
                radioButton.setChecked(false);
            }
        }
    }

}
