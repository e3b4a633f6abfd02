/*
 * Lets the user step through ready-made quiz questions and edit them. showQuestion copies the
 * entry at currentIndex in questionList into the title, question and four choice fields, and sets
 * both spinners. onCreate binds the views and fills sureSpinner from the app database via
 * getSures. It then attaches listeners that receive this activity and an integer code: four check
 * listeners for the answer radios and next/previous action listeners. onAnswerChecked keeps the
 * four separate answer radios acting as a single choice.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.listeners.SelectionListener;

import app.callbacks.SpinnerSelectionListener;

import app.model.Category;

import app.quiz.listeners.ReadyDesignCheckListener;
import app.quiz.listeners.ReadyDesignActionListener;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

import java.util.ArrayList;

import app.adapters.MultiTypeSpinnerAdapter;

import base.BaseActivity;

public class ActivityReadyDesign extends BaseActivity {
    public RadioButton answerRadio0,answerRadio1,answerRadio2,answerRadio3;
    public EditText choice4Edit,choice1Edit,choice2Edit,choice3Edit,titleEdit,questionEdit;
    public ImageView nextButton,prevButton;
    public RadioButton radioAye, radioWord;
    public Spinner ayeSpinner, sureSpinner;
    /**
     * Spinner position used when a question has level 0.
     */
    public static final int defaultSpinnerIndex=0;
    public ArrayAdapter spinnerAdapter;
    public AppDatabaseHelper dataHelper;
    public PrefsManager prefsManager;
    public Category questionBuilder =new Category();
    public final ArrayList<RadioButton> radioButtonList =new ArrayList<>();
    public ArrayList spinnerItems =new ArrayList<>();
    public final ArrayList<QuizItem> questionList=new ArrayList<>();
    /**
     * Must be a valid index into questionList before showQuestion runs; with an empty list, get
     * throws IndexOutOfBoundsException.
     */
    public int currentIndex =0;
    public int lastIndex =0;

    /**
     * Needs each question's choices to hold at least four entries.
     */
    public final void showQuestion(){
        titleEdit.setText(questionList.get(currentIndex).title);
        questionEdit.setText(questionList.get(currentIndex).text);
        // choice4Edit shows choices index 0, and the other fields shift by one: choice1Edit shows
        // index 1, and so on.
        choice4Edit.setText(questionList.get(currentIndex).choices.get(0));
        choice1Edit.setText(questionList.get(currentIndex).choices.get(1));
        choice2Edit.setText(questionList.get(currentIndex).choices.get(2));
        choice3Edit.setText(questionList.get(currentIndex).choices.get(3));

        // A non-zero level is looked up with getUserInfo. Columns 3 and 2 are 1-based and become
        // 0-based spinner positions, so "2" selects position 1. A non-numeric value makes parseInt
        // throw.
        if (questionList.get(currentIndex).level!=0){
            String[] row=dataHelper.getUserInfo(questionList.get(currentIndex).level);
            sureSpinner.setSelection(Integer.parseInt(row[3])-1);
            ayeSpinner.setSelection(Integer.parseInt(row[2])-1);
        }
        else
        {
            sureSpinner.setSelection(defaultSpinnerIndex);
            ayeSpinner.setSelection(defaultSpinnerIndex);
        }
        // radioWord is set on every call, checked only when order is 71. radioAye is not changed
        // here.
        radioWord.setChecked(questionList.get(currentIndex).order == 71);
    }

    /**
     * Unchecks every radio whose id differs from the one just checked. Each setChecked(false) that
     * changes a state also fires that radio's own change listener.
     */
    public final void onAnswerChecked(CompoundButton selectedButton){
        for (RadioButton radioButton:radioButtonList){
            if (radioButton.getId()!=selectedButton.getId())
                radioButton.setChecked(false);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_design);

        answerRadio0=findViewById(R.id.radio0);
        answerRadio1=findViewById(R.id.radio1);
        answerRadio2=findViewById(R.id.radio2);
        answerRadio3=findViewById(R.id.radio3);
        choice4Edit=findViewById(R.id.ed0);
        choice1Edit=findViewById(R.id.ed1);
        choice2Edit=findViewById(R.id.ed2);
        choice3Edit=findViewById(R.id.ed3);
        titleEdit=findViewById(R.id.editQOnvan);
        questionEdit =findViewById(R.id.editQuestion);
        nextButton =findViewById(R.id.btnnext);
        prevButton =findViewById(R.id.btnprev);
        TextView txtCount=findViewById(R.id.txt_count);
        radioAye=findViewById(R.id.radioAye);
        radioWord=findViewById(R.id.radioWord);
        ayeSpinner=findViewById(R.id.spinayeaz);
        sureSpinner=findViewById(R.id.spinsureaz);
        getIntent().getIntExtra("lastqid",0);
        getIntent().getStringExtra("lastuniqqid");
        prefsManager=new PrefsManager(getApplicationContext(),1);
        // The order here matches the codes 0 to 3 given to the ReadyDesignCheckListener instances
        // below.
        radioButtonList.add(answerRadio0);
        radioButtonList.add(answerRadio1);
        radioButtonList.add(answerRadio2);
        radioButtonList.add(answerRadio3);

        // Runs before AppDatabaseHelper.instance is read, and ensureDatabaseOpen runs before
        // getSures queries it.
        HifzHelpers.init(this);
        dataHelper = AppDatabaseHelper.instance;
        dataHelper.ensureDatabaseOpen();

        spinnerItems =dataHelper.getSures();
        MultiTypeSpinnerAdapter spinnerAdapter0 = new MultiTypeSpinnerAdapter(this,R.layout.spin_item_smaller, spinnerItems, 5);
        // The adapter's items field is set to the same list that was passed to the constructor.
        spinnerAdapter0.items = spinnerItems;
        sureSpinner.setAdapter(spinnerAdapter0);
        sureSpinner.setSelection(0);
        // Listener code 4 also receives the adapter, so selection handling can read the sure
        // items. The aye spinner uses code 9.
        sureSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(4, this, spinnerAdapter0));
        ayeSpinner.setOnItemSelectedListener(new SelectionListener(9,this));
        answerRadio0.setOnCheckedChangeListener(new ReadyDesignCheckListener(this,0));
        answerRadio1.setOnCheckedChangeListener(new ReadyDesignCheckListener(this,1));
        answerRadio2.setOnCheckedChangeListener(new ReadyDesignCheckListener(this,2));
        answerRadio3.setOnCheckedChangeListener(new ReadyDesignCheckListener(this,3));

        // Code 0 is the next button and code 1 the previous button.
        nextButton.setOnClickListener(new ReadyDesignActionListener(this,0));
        prevButton.setOnClickListener(new ReadyDesignActionListener(this,1));


    }


}
