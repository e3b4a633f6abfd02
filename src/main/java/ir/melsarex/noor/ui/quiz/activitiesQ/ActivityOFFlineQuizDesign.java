/*
 * Builds the offline quiz setup screen. onCreate binds the views, opens three database singletons
 * and reads the project and plan extras from the intent. It then loads the ayahs for a project, a
 * plan range or the whole Quran, and restores the first saved quiz into the controls. The
 * remaining public methods show the option group for the selected quiz type and keep the mushaf
 * switch and its dependent checkboxes consistent. Others open a range picker, or copy the chosen
 * or default range into the shared quizSettings before onSuccess launches the quiz.
 */
package ir.melsarex.noor.ui.quiz.activitiesQ;

import app.ui.toast.FancyToast;

import app.listeners.CheckedChangeDispatcher;

import app.callbacks.TaggedCallback;

import app.quiz.listeners.OfflineQuizDesignClickListener;
import app.quiz.listeners.OfflineQuizCheckedListener;
import app.quiz.listeners.RadioCheckListener;
import app.quiz.listeners.TimerToggleListener;
import app.quiz.listeners.QuizActionClickListener;
import app.quiz.listeners.QuizResultCallback;

import ir.melsarex.noor.ui.quiz.Utils.QuizLauncher;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.model.Project;
import app.model.Verse;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.NumberRangeInputFilter;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizItem;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import base.BaseActivity;

public class ActivityOFFlineQuizDesign extends BaseActivity implements QuizLoadListener {
    public EditText timeInput, countInput;
    public AppCompatCheckBox endCheck;
    public AppCompatCheckBox translateCheck;
    public AppCompatCheckBox beforeAfterCheck;
    public AppCompatCheckBox ayahNumberCheck;
    public MaterialButton listButton;

    public AppCompatCheckBox startCheck;

    public TextView titleText;
    public AppCompatCheckBox startHardCheck;
    public AppCompatCheckBox endHardCheck;
    public MaterialButton startButton;
    public SwitchMaterial timeSwitch;
    public SwitchMaterial limitSwitch;
    public MaterialButton azButton;
    public MaterialButton taButton;

    public ConstraintLayout fourLayout, wordsLayout, matchLayout, typingLayout;
    public View pageLayout;
    public SwitchMaterial mushafSwitch;

    public View countContainer;
    public LinearLayout timeInputLayout, limitLayout;

    public MaterialButtonToggleGroup typeToggleGroup;
    public RadioGroup pazelGroup, matchGroup, typingGroup;

    public RadioButton wordsRadio, endWordsRadio, startWordsRadio, matchEndNumberRadio, matchStartNumberRadio, matchStartEndRadio,
            typeStartRadio, typeEndRadio, typeAllRadio, typeCenterRadio;

    /**
     * Source ayahs for the quiz. Every load in onCreate and validateRange replaces the whole list,
     * and applyRangeDefaults reads its first and last entries.
     */
    public ArrayList<Verse> ayahs = new ArrayList<>();
    /**
     * Not assigned anywhere in this class, yet validateRange, applyRangeDefaults and onSuccess
     * dereference it, so it must be set before any of them runs; applyMushafFlag skips its work
     * while it is null.
     */
    public QuizDetails quizSettings;

    public HefzDatabaseHelper database;
    public AppDatabaseHelper ayahRepository;
    public TranslationDatabase settingsRepository;
    public Project project;
    public static final int DEFAULT_FLAG = 0;
    /**
     * planMode comes from the "isplan" extra. When it is 1, planStart and planEnd are the ids
     * passed to getAyahsInRange and loadSureSummaries.
     */
    public int  planMode = 0, planStart = 0, planEnd = 0;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Chosen range ends. They stay null until a saved ranged quiz restores them, and validateRange
     * refuses to continue while either is null.
     */
    public Verse startBound = null, endBound = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_start);
        countContainer = findViewById(R.id.lay_count_container);
        typeToggleGroup = findViewById(R.id.toggleGroupType);
        pazelGroup = findViewById(R.id.rg_pazel);
        matchGroup = findViewById(R.id.rg_match);
        typingGroup = findViewById(R.id.rg_typing);
        azButton = findViewById(R.id.rd_sureaz);
        taButton = findViewById(R.id.rd_sureta);


        wordsRadio = findViewById(R.id.ch_words);
        startWordsRadio = findViewById(R.id.ch_start_words);
        endWordsRadio = findViewById(R.id.ch_end_words);
        matchStartNumberRadio = findViewById(R.id.ch_match_startnumber);
        matchEndNumberRadio = findViewById(R.id.ch_match_endnumber);
        matchStartEndRadio = findViewById(R.id.ch_match_startend);
        typeAllRadio = findViewById(R.id.tp_all);
        typeStartRadio = findViewById(R.id.tp_start);
        typeEndRadio = findViewById(R.id.tp_end);
        typeCenterRadio = findViewById(R.id.tp_center);
        titleText = findViewById(R.id.txt_onvan);

        TextView minutesLabel = findViewById(R.id.lbl_min);
        countInput = findViewById(R.id.ed_count);
        timeInput = findViewById(R.id.ed_time);
        AppCompatCheckBox reverseCheck = findViewById(R.id.ch_aghab);
        startButton = findViewById(R.id.btn_start);
        listButton = findViewById(R.id.btn_list);
        startCheck = findViewById(R.id.ch_start);
        startHardCheck = findViewById(R.id.ch_start_hard);
        endHardCheck = findViewById(R.id.ch_end_hard);
        endCheck = findViewById(R.id.ch_end);
        beforeAfterCheck = findViewById(R.id.ch_beforeafter);
        translateCheck = findViewById(R.id.ch_translate);
        ayahNumberCheck = findViewById(R.id.ch_ayenumber);

        timeSwitch = findViewById(R.id.ch_time);
        limitSwitch = findViewById(R.id.ch_limit);


        fourLayout = findViewById(R.id.lay_four);
        wordsLayout = findViewById(R.id.lay_words);
        pageLayout = findViewById(R.id.lay_page);
        mushafSwitch = findViewById(R.id.switch_mushaf_display);

        matchLayout = findViewById(R.id.lay_match);
        typingLayout = findViewById(R.id.lay_typing);
        limitLayout = findViewById(R.id.lay_limit);
        timeInputLayout = findViewById(R.id.lay_time_input);

        // Both fields are filtered with NumberRangeInputFilter: the question count uses a limit of
        // 100 and the minutes field a limit of 120.
        countInput.setFilters(new InputFilter[]{new NumberRangeInputFilter("100", 1)});
        timeInput.setFilters(new InputFilter[]{new NumberRangeInputFilter("120", 1)});

        // Each helper is taken as its singleton instance after HifzHelpers.init(this) and is
        // opened here, because later steps in onCreate query database and ayahRepository straight
        // away.
        HefzDatabaseHelper databaseInstance = HefzDatabaseHelper.instance;
        HifzHelpers.init(this);
        database = HefzDatabaseHelper.instance;
        database.openWritableDatabase();

        String ayahDatabaseName = AppDatabaseHelper.dbDirectory;
        HifzHelpers.init(this);
        ayahRepository = AppDatabaseHelper.instance;
        ayahRepository.ensureDatabaseOpen();

        String translationDatabaseName = TranslationDatabase.databaseDir;
        HifzHelpers.init(this);
        settingsRepository = TranslationDatabase.instance;
        settingsRepository.openWritableDatabase();

        // 0 means no project, and is also the default when the extra is absent.
        int projectId = getIntent().getIntExtra("projectid", 0);

        planMode = getIntent().getIntExtra("isplan",0);
        planStart = getIntent().getIntExtra("startOfPlan", 0);
        planEnd = getIntent().getIntExtra("endOfPlan", 0);

        // Passed to both range buttons' listeners: 2 for a project, 3 for a plan and 1 for the
        // whole Quran. A project id wins over plan mode when both extras are set.
        int checkBoxDefault = 0;
        if (projectId != 0) {
            project = database.getProject(projectId);
            titleText.setText(MessageFormat.format("آزمون از: {0}", project.name));
            limitSwitch.setChecked(false);
            checkBoxDefault = 2;
        } else if (planMode == 1) {
            titleText.setText("آزمون هوشمند قرآن کریم ");
            project = new Project();
            project.id = 0;
            project.type = 0;
            limitSwitch.setChecked(false);
            checkBoxDefault = 3;
        } else {
                titleText.setText("آزمون هوشمند قرآن کریم ");
            project = new Project();
            project.id = 0;
            project.type = 0;
            limitSwitch.setChecked(true);
            checkBoxDefault = 1;
        }
        // Type 3 projects skip the plan and whole-Quran branches and always load by project id.
        // Note that with a project id and planMode 1 together, the plan branch below still runs,
        // so the ayahs come from the plan range while the title shows the project.
        if (project.type != 3) {
            if (projectId == 0 && planMode == 0) {
                // The whole-Quran case only calls getSures here and leaves ayahs empty until a
                // range is chosen.
                ayahRepository.getSures();
            } else if (planMode == 1) {
                ayahs.clear();
                ayahs = ayahRepository.getAyahsInRange(new String[] {"" + planStart, "" + planEnd});

                ayahRepository.loadSureSummaries(planStart, planEnd);

            } else {
                ayahs.clear();
                ayahs = ayahRepository.getAyahsByScenario("GetAyehaByPidWithSearchArabic" , new String[] {"" + projectId});

                // Summaries for a project are loaded with project.status and project.ownerId as
                // the two bounds, unlike the plan branch, which passes the plan's ids.
                ayahRepository.loadSureSummaries(project.status, project.ownerId);

            }

        } else {
            ayahs.clear();
            ayahs = ayahRepository.getAyahsByScenario("GetAyehaByPidWithSearchArabic" , new String[] {"" + projectId});
            limitSwitch.setChecked(false);
        }

        // For project types 3 and 4 the before/after option is unchecked as well as hidden, so it
        // cannot stay ticked out of sight; the range controls are hidden too.
        if (project.type == 3 ||  project.type == 4) {
            beforeAfterCheck.setChecked(false);
            beforeAfterCheck.setVisibility(View.GONE);
            limitLayout.setVisibility(View.GONE);
        }

        // The two range buttons share one listener class and differ only in the last argument: 0
        // for the start button and 1 for the end button.
        azButton.setOnClickListener(new OfflineQuizDesignClickListener(this, checkBoxDefault, projectId, 0));
        taButton.setOnClickListener(new OfflineQuizDesignClickListener(this, checkBoxDefault, projectId, 1));

        // The mushaf switch may be absent from the layout, so every use of it is null-checked.
        // Refreshing here applies its initial state to the dependent options.
        if (mushafSwitch != null) {
            mushafSwitch.setOnCheckedChangeListener(new OfflineQuizCheckedListener(this, 0));
            refreshToggleStates();
        }

        typeToggleGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(5, this));

        typingGroup.setOnCheckedChangeListener(new RadioCheckListener(0, this));

        limitSwitch.setOnCheckedChangeListener(new TimerToggleListener(this, projectId));
        timeSwitch.setOnCheckedChangeListener(new OfflineQuizCheckedListener(this, 1));


        // Only the first returned quiz is restored. A stored question count of zero or less falls
        // back to 20 before it is written to the field.
        ArrayList<QuizDetails> quizList = database.getQuizzes(projectId, ayahRepository, 1);
        if (quizList.size() > 0) {
            try {
                QuizDetails quiz = quizList.get(0);
                if (quiz.getQuestionCount() <= 0)
                    quiz.setQuestionCount(20);

                countInput.setText(MessageFormat.format("{0}", quiz.getQuestionCount()));

                timeSwitch.setChecked(quiz.hasTiming());
                timeInput.setText(MessageFormat.format("{0}", quiz.getQuestionTime()));

                if (quiz.hasTiming())
                    timeInputLayout.setVisibility(View.VISIBLE);
                else
                    timeInputLayout.setVisibility(View.GONE);
                // A fullOrLimit of 1 marks a ranged quiz. The bounds are rebuilt only when both
                // stored ids are positive, and each button label changes only when its loaded
                // Verse has a non-zero id.
                limitSwitch.setChecked(quiz.getFullOrLimit() == 1);
                if (quiz.getFullOrLimit() == 1) {
                    limitLayout.setVisibility(View.VISIBLE);
                    if (quiz.getStartId() > 0 && quiz.getEndId() > 0) {
                        startBound = new Verse(quiz.getStartId(), this, 1, 0);
                        endBound = new Verse(quiz.getEndId(), this, 1, 0);

                        if (startBound.id != 0)
                            azButton.setText(MessageFormat.format("از آیه {0} {1}", startBound.shaye, startBound.sname));
                        if (endBound.id != 0)
                            taButton.setText(MessageFormat.format("تا آیه {0} {1}", endBound.shaye, endBound.sname));
                    }
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                // applySettings must run before updateCountVisibility, because the latter reads
                // the type button and typing radio that applySettings checks.
                applySettings(quiz);
                updateCountVisibility();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while restoring deletes every row of the Quiz table, since the where
                // clause "1" matches all rows. This means the same stored settings are not read
                // again on the next launch.
                database.database.delete("Quiz", "1", null);
            }
        }

        // The start listener gets the project id, while the list listener is built from the
        // activity alone.
        startButton.setOnClickListener(new QuizActionClickListener(this,projectId));
        listButton.setOnClickListener(new QuizActionClickListener(this));

    }

    /**
     * Restores a saved quiz into the controls. The mushaf switch is set and refreshToggleStates
     * runs first, so translate and ayah-number are already disabled when the loop below meets
     * their codes. An in-page quiz selects typing if hasMarkerType matches its codes, and
     * four-choice otherwise. Otherwise cartOrPage maps 1 to four-choice, 2 to puzzle, 3 to match
     * and 4 to typing; any other value leaves the toggle as it was.
     */
    public final void applySettings(QuizDetails quiz){

        if (mushafSwitch != null) {
            mushafSwitch.setChecked(quiz.isInPage());
        }

        refreshToggleStates();

        if (quiz.isInPage()){
            if (QuizDetails.hasMarkerType(quiz.getQuestionTypes())){
                typeToggleGroup.check(R.id.btnTypeTyping);
            }else{
                typeToggleGroup.check(R.id.btnType4);
            }
        } else {
            if (quiz.getCartOrPage() == 1) {
                typeToggleGroup.check(R.id.btnType4);
            } else if (quiz.getCartOrPage() == 4) {
                typeToggleGroup.check(R.id.btnTypeTyping);
            } else if (quiz.getCartOrPage() == 3) {
                typeToggleGroup.check(R.id.btnTypeMatch);
            } else if (quiz.getCartOrPage()==2){
                typeToggleGroup.check(R.id.btnTypePuzzle);

            }
        }

        // Checkboxes are cleared so that only stored codes end up ticked. The radio buttons are
        // not cleared, because checking one inside a RadioGroup unchecks the other buttons in that
        // group.
        startCheck.setChecked(false);
        translateCheck.setChecked(false);
        beforeAfterCheck.setChecked(false);
        endCheck.setChecked(false);
        ayahNumberCheck.setChecked(false);
        startHardCheck.setChecked(false);
        endHardCheck.setChecked(false);

        // Each stored question type code ticks its matching option
        for (int flag : quiz.getQuestionTypes()) {
            if (flag == 1) {
                startCheck.setChecked(true);
            } else if (flag == 2) {
                beforeAfterCheck.setChecked(true);
            } else if (flag == 3) {
                // Codes 3 and 4 are ignored while the mushaf view is on, which matches
                // refreshToggleStates, the method that disables these two boxes in that state.
                if (mushafSwitch == null || !mushafSwitch.isChecked())
                    translateCheck.setChecked(true);
            } else if (flag == 4) {
                if (mushafSwitch == null || !mushafSwitch.isChecked())
                    ayahNumberCheck.setChecked(true);
            } else if (flag == 17) {
                endCheck.setChecked(true);
            } else if (flag == 15) {
                startHardCheck.setChecked(true);
            } else if (flag == 16) {
                endHardCheck.setChecked(true);
            } else if (flag == 50) {
                wordsRadio.setChecked(true);
            } else if (flag == 51) {
                startWordsRadio.setChecked(true);
            } else if (flag == 52) {
                endWordsRadio.setChecked(true);
            } else if (flag == 70)
                matchStartNumberRadio.setChecked(true);
             else if (flag == 71)
                    matchEndNumberRadio.setChecked(true);
            else if (flag == 72)
                matchStartEndRadio.setChecked(true);
            else if (flag == 80)
                typeStartRadio.setChecked(true);
            else if (flag == 81)
                    typeEndRadio.setChecked(true);
                else if (flag == 82)
                    typeAllRadio.setChecked(true);
                else if (flag == 83)
                    typeCenterRadio.setChecked(true);
        }


    }

    /**
     * Opens the sura/ayah picker. Mode 1 maps to picker state 1, mode 2 to 3 and mode 3 to 2, and
     * any other mode falls back to 1. Only mode 2 loads the verses of the given sure; every other
     * mode passes null for them. The callback reaches the picker wrapped in a TaggedCallback
     * tagged 23.
     */
    public final void generateQuiz(int mode, int whichPointer, int sure, QuizResultCallback callback) {
        // Picker state for the requested mode
        int stateIdentifier = 1;
        if (mode == 1){
            stateIdentifier = 1;
        } else if (mode == 2) {
            stateIdentifier = 3;
        } else if (mode == 3){
            stateIdentifier = 2;
        }
        ArrayList suresList = ayahRepository.getSures();
        ArrayList<Verse> versesOfSure = null;
        if(mode == 2) {
            versesOfSure = new Verse().loadVerses(sure, 6, this);
        }
        ArrayPickerDialog picker = new ArrayPickerDialog(this, suresList, versesOfSure, stateIdentifier,whichPointer, new TaggedCallback(23, callback));
        picker.show();
    }

    /**
     * Only ever sets the in-page flag to true and never clears it, so an earlier true value
     * survives the switch being turned off.
     */
    public final void applyMushafFlag() {
        if (quizSettings != null && mushafSwitch != null && mushafSwitch.isChecked()) {
            quizSettings.setInPage(true);
        }
    }

    /**
     * Hides all four option groups, then shows the one for the position: 1 shows four-choice, 3
     * words, 4 match and 5 typing. Position 2 shows none of them. The page option is visible only
     * for 1 and 5. For example, position 5 shows the typing group and the page option. The toggles
     * are refreshed because the type may have changed.
     */
    public final void showTypeLayout(int position) {
        fourLayout.setVisibility(View.GONE);
        wordsLayout.setVisibility(View.GONE);
        matchLayout.setVisibility(View.GONE);
        typingLayout.setVisibility(View.GONE);
        boolean showPageLayout = (position == 1 || position == 5);
        if (pageLayout != null)
            pageLayout.setVisibility(showPageLayout ? View.VISIBLE : View.GONE);

        if (position == 1)
            fourLayout.setVisibility(View.VISIBLE);
        else if (position == 3)
            wordsLayout.setVisibility(View.VISIBLE);
        else if (position == 4)
            matchLayout.setVisibility(View.VISIBLE);
        else if (position == 5)
            typingLayout.setVisibility(View.VISIBLE);

        refreshToggleStates();
    }

    /**
     * Checks the chosen range, loads its ayahs and writes the range, title and start/end labels
     * into quizSettings. It returns false after showing a toast if either bound is missing or the
     * size is out of bounds.
     */
    public final boolean validateRange(){
        if (startBound == null || endBound == null) {
            FancyToast.makeStyledToast(this, "لطفا محدوده شروع و پایان آزمون را انتخاب کنید", 1, 2).show();
            return false;
        }

        // Counts ids inclusively, not fetched rows: a start of 10 and an end of 12 give 3 and pass
        // for every type, while an end of 11 gives 2 and passes only for the puzzle type.
        int ayahCount = endBound.id - startBound.id + 1;

        boolean puzzle = typeToggleGroup.getCheckedButtonId() == R.id.btnTypePuzzle;
        // A range must hold 3 to 3000 ayahs, and only the puzzle type may use fewer than 3. An end
        // before the start gives a count below 1 and is always rejected.
        if (ayahCount > 3000 || ayahCount < 1 || (ayahCount < 3 && !puzzle)) {
            FancyToast.makeStyledToast(this, "محدوده آیات آزمون باید بین 3 تا 3000 آیه باشد", 1, 2).show();
            return false;
        }
        ayahs = ayahRepository.getAyahsInRange(new String[]{"" + startBound.id, "" + endBound.id});

        quizSettings.setFullOrLimit(1);
        if (project.id != 0) {
            quizSettings.setTitle(project.name);
        } else {
            // A project quiz is titled with the project's name; any other quiz is titled from
            // element 1 of getUserInfo for both bounds.
            String[] startInfoParts = ayahRepository.getUserInfo(startBound.id);
            String[] endInfoParts = ayahRepository.getUserInfo(endBound.id);
            quizSettings.setTitle("سوره" + startInfoParts[1] + " تا " + endInfoParts[1]);

        }
        quizSettings.setStartId(startBound.id);
        quizSettings.setEndId(endBound.id);
        // Each label combines elements 2 and 1 of getUserInfo. Only the start label gets the
        // leading word that precedes them.
        String[] quizStartInfoParts = ayahRepository.getUserInfo(quizSettings.getStartId());
        quizSettings.setStartAyeText("آیه " + quizStartInfoParts[2] + " " + quizStartInfoParts[1]);
        String[] quizEndInfoParts = ayahRepository.getUserInfo(quizSettings.getEndId());
        quizSettings.setEndAyeText(quizEndInfoParts[2] + " " + quizEndInfoParts[1]);
        return true;
    }

    /**
     * Fills quizSettings when the range switch is off, and does nothing while it is on or when
     * planMode is neither 0 nor 1. Without a plan the quiz is marked full (0) and spans the first
     * to the last loaded ayah under the project name. A plan is still marked limited (1), with the
     * plan's ends and their labels. Both branches need a non-empty ayahs list, since they read
     * index 0 and size() - 1.
     */
    public final void applyRangeDefaults(boolean isLimitEnabled){
        if (!isLimitEnabled && planMode == 0) {
            quizSettings.setFullOrLimit(0);
            quizSettings.setTitle(project.name);
            quizSettings.setStartId(ayahs.get(0).id);
            quizSettings.setEndId(ayahs.get(ayahs.size() - 1).id);
        } else if (!isLimitEnabled && planMode == 1) {

            quizSettings.setFullOrLimit(1);
            quizSettings.setStartId(ayahs.get(0).id);
            quizSettings.setEndId(ayahs.get(ayahs.size() - 1).id);
            String[] quizStartInfoParts = ayahRepository.getUserInfo(quizSettings.getStartId());
            quizSettings.setStartAyeText("آیه " + quizStartInfoParts[2] + " " + quizStartInfoParts[1]);
            String[] quizEndInfoParts = ayahRepository.getUserInfo(quizSettings.getEndId());
            quizSettings.setEndAyeText(quizEndInfoParts[2] + " " + quizEndInfoParts[1]);
        }
    }

    @Override
    public final void onSuccess(ArrayList<QuizItem> ayahs, QuizDetails settings) {
        // cartOrPage 4 is the typing type in applySettings' mapping, and such quizzes are marked
        // as typing before launch. The launch passes the ayahs argument, which shadows the field,
        // together with the quizSettings field rather than the settings argument.
        if (quizSettings.getCartOrPage() == 4){
            quizSettings.markTyping();
        }
        QuizLauncher.openQuiz(this, ayahs, quizSettings, DEFAULT_FLAG, false);
    }

    @Override
    public final void onFailure() {
        // A failed load only shows a toast; nothing is launched and the screen stays open.
        FancyToast.makeStyledToast(this, "خطا در دانلود اطلاعات", 0, 3).show();
    }

    /**
     * The question count is shown for four-choice and words, and also when no type is checked. It
     * is hidden for puzzle and match. For typing it is shown only while the center radio is
     * checked.
     */
    public final void updateCountVisibility() {
        int typeId = typeToggleGroup.getCheckedButtonId();

        boolean shouldShow = (typeId != R.id.btnTypePuzzle) &&
                (typeId != R.id.btnTypeMatch);

        if (typeId == R.id.btnTypeTyping) {
            shouldShow = typingGroup.getCheckedRadioButtonId() == R.id.tp_center;
        }

        countContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Puzzle and match are always re-enabled first. Selecting either one forces the mushaf switch
     * off and disables it, and mushafActive is read only after that step, so it is false in those
     * cases. While the mushaf view is active, translate and ayah-number are unchecked and
     * disabled; otherwise both are re-enabled but keep their checked state.
     */
    public final void refreshToggleStates() {
        if (typeToggleGroup != null) {
            MaterialButton puzzleButton = typeToggleGroup.findViewById(R.id.btnTypePuzzle);
            MaterialButton matchButton = typeToggleGroup.findViewById(R.id.btnTypeMatch);
            puzzleButton.setEnabled(true);
            matchButton.setEnabled(true);

            int selectedId = typeToggleGroup.getCheckedButtonId();

            if (mushafSwitch != null) {
                if (selectedId == R.id.btnTypePuzzle || selectedId == R.id.btnTypeMatch) {
                    mushafSwitch.setChecked(false);
                    mushafSwitch.setEnabled(false);
                } else {
                    mushafSwitch.setEnabled(true);
                }
            }
        }

        boolean mushafActive = (mushafSwitch != null && mushafSwitch.isChecked());

        if (translateCheck != null) {
            if (mushafActive) {
                translateCheck.setChecked(false);
                translateCheck.setEnabled(false);
            } else {
                translateCheck.setEnabled(true);
            }
        }

        if (ayahNumberCheck != null) {
            if (mushafActive) {
                ayahNumberCheck.setChecked(false);
                ayahNumberCheck.setEnabled(false);
            } else {
                ayahNumberCheck.setEnabled(true);
            }
        }
    }

}
