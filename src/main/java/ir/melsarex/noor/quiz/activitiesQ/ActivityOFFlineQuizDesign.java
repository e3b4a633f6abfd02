/*
 * Sets up an offline Quran quiz before it starts. The user picks a quiz type (four-option, typing,
 * match or puzzle), its sub-options, a question count, a time limit and an ayah range, and the
 * chosen quiz activity is then launched. onCreate binds the views and opens the DatabaseHelper,
 * AppSettings and AppHelper singletons. It then reads the intent extras to choose project, plan or
 * free mode, preloads the matching ayahs, attaches listeners and restores the settings of a stored
 * quiz. validateRange and configureQuizRange fill quizSettings, either from startAyah/endAyah or
 * from the preloaded ayahs list. startQuiz hands the ayahs and quizSettings to the target activity
 * through its static fields.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import callbacks.ResultCallback;

import toggles.ToggleListener;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.h;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import models.Ayah;
import models.ProjectData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import quizdesign.StartClickListener;
import quizdesign.LimitCheckListener;
import quizdesign.AyahCallback;
import quizdesign.ListClickListener;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.AppHelper;
import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.AyahLoadTask;
import ir.melsarex.noor.helpers.MaxValueInputFilter;
import ir.melsarex.noor.quiz.Utils.QuizCallback;
import ir.melsarex.noor.quiz.Utils.Quiz;

import radios.RadioListener;
import switches.SwitchListener;
import toasts.ToastUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityOFFlineQuizDesign extends BaseActivity implements QuizCallback {

	/**
	 * Wraps the question-count input; updateCountVisibility shows or hides it depending on the
	 * checked quiz type.
	 */
	public View countContainer;
	public MaterialButtonToggleGroup typeToggleGroup;
	public RadioGroup puzzleRadioGroup, matchRadioGroup, typingRadioGroup;
	public MaterialButton sureAzButton, sureTaButton;
	public RadioButton wordsRadio, startWordsRadio, endWordsRadio, matchStartNumberRadio, matchEndNumberRadio,
			matchStartEndRadio, typingAllRadio, typingStartRadio, typingEndRadio, typingCenterRadio;

	public TextView titleText;
	public EditText countInput, timeInput;
	public AppCompatCheckBox startCheck, beforeAfterCheck, translateCheck, ayahNumberCheck, endCheck, startHardCheck,
			endHardCheck;
	public MaterialButton startButton, listButton;

	public SwitchMaterial timeSwitch, limitSwitch;
	public ConstraintLayout fourLayout, wordsLayout, pageLayout, matchLayout, typingLayout;
	public LinearLayout limitLayout, timeInputLayout;
	public DatabaseHelper quizDatabase;
	public Quiz quizSettings;
	public AppSettings ayahRepository;
	/**
	 * Raw list of Ayah objects. It is replaced in onCreate and in validateRange, and
	 * configureQuizRange reads its first element, so it must not be empty when that method acts.
	 */
	public ArrayList ayahs = new ArrayList();
	/**
	 * Set in onCreate. An id of 0 means no project was passed. Type 3 changes how ayahs are
	 * loaded, and types 3 and 4 hide the before/after option and the limit layout.
	 */
	public ProjectData planRange;
	/**
	 * Fallback for the "projectid" extra; the resulting 0 selects the plan or free branch in
	 * onCreate instead of loading a project.
	 */
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Read from the "isplan" extra; 1 makes onCreate load ayahs between planStart and planEnd, and
	 * configureQuizRange branches on 0 and 1.
	 */
	public int planMode = 0;
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Stay null until a range is chosen; validateRange refuses to continue while either one is
	 * null.
	 */
	public Ayah startAyah = null, endAyah = null;
	public int planStart = 0, planEnd = 0;
	public AppHelper appHelper;

	/**
	 * Type code 1 selects the four-option button, 4 typing and 3 match, and any other code falls
	 * through to puzzle. For example, type 2 shows the puzzle button.
	 */
	public final void loadQuizOptions(Quiz quizData) {
		if (quizData.getType() == 1) {
			typeToggleGroup.g(R.id.btnType4, true);
		} else if (quizData.getType() == 4) {
			typeToggleGroup.g(R.id.btnTypeTyping, true);
		} else if (quizData.getType() == 3) {
			typeToggleGroup.g(R.id.btnTypeMatch, true);
		} else {
			typeToggleGroup.g(R.id.btnTypePuzzle, true);
		}

		// Reset all checkboxes
		startCheck.setChecked(false);
		endCheck.setChecked(false);
		beforeAfterCheck.setChecked(false);
		translateCheck.setChecked(false);
		ayahNumberCheck.setChecked(false);
		startHardCheck.setChecked(false);
		endHardCheck.setChecked(false);

		// Set checkboxes based on loaded quiz options
		for (int mode : (List<Integer>) quizData.getModes()) {
			if (mode == 1) {
				startCheck.setChecked(true);
			} else if (mode == 2) {
				beforeAfterCheck.setChecked(true);
			} else if (mode == 3) {
				translateCheck.setChecked(true);
			} else if (mode == 4) {
				ayahNumberCheck.setChecked(true);
			} else if (mode == 17) {
				endCheck.setChecked(true);
			} else if (mode == 15) {
				startHardCheck.setChecked(true);
			} else if (mode == 16) {
				endHardCheck.setChecked(true);
			} else if (mode == 50) {
				wordsRadio.setChecked(true);
			} else if (mode == 51) {
				startWordsRadio.setChecked(true);
			} else if (mode == 52) {
				endWordsRadio.setChecked(true);
			} else if (mode == 70) {
				matchStartNumberRadio.setChecked(true);
			} else if (mode == 71) {
				matchEndNumberRadio.setChecked(true);
			} else if (mode == 72) {
				matchStartEndRadio.setChecked(true);
			} else if (mode == 80) {
				typingStartRadio.setChecked(true);
			} else if (mode == 81) {
				typingEndRadio.setChecked(true);
			} else if (mode == 82) {
				typingAllRadio.setChecked(true);
			} else if (mode == 83) {
				typingCenterRadio.setChecked(true);
			}
		}
	}

	/**
	 * The mode codes match those chosen in onCreate: 1 free, 2 project, 3 plan. For example, mode
	 * 2 reaches the loader as 3, and mode 5 as 1. The memorized list is only fetched for project
	 * mode. The ayahs arrive through callback, wrapped in a ResultCallback, rather than being
	 * returned.
	 */
	public final void loadAyahs(int mode, int isBack, int pid, AyahCallback callback) {
		// Modes 2 and 3 are swapped for the loader; anything else maps to 1
		int normalizedMode = 1;
		if (mode == 1)
			normalizedMode = 1;
		else if (mode == 2)
			normalizedMode = 3;
		else if (mode == 3)
			normalizedMode = 2;

		ArrayList<Ayah> allAyahs = ayahRepository.getAyahs();
		ArrayList memorized = (mode == 2) ? new Ayah().loadByProject(pid, 6, this) : null;

		new AyahLoadTask(this, allAyahs, memorized, normalizedMode, isBack, 
				new ResultCallback(18, callback)).start();
	}

	/**
	 * All five layouts are hidden before one is shown, so at most one is visible. A pos outside 1
	 * to 5 leaves every layout hidden.
	 */
	public final void showTypeLayout(int pos) {
		fourLayout.setVisibility(View.GONE);
		pageLayout.setVisibility(View.GONE);
		wordsLayout.setVisibility(View.GONE);
		matchLayout.setVisibility(View.GONE);
		typingLayout.setVisibility(View.GONE);

		if (pos == 1) {
			fourLayout.setVisibility(View.VISIBLE);
		} else if (pos == 2) {
			pageLayout.setVisibility(View.VISIBLE);
		} else if (pos == 3) {
			wordsLayout.setVisibility(View.VISIBLE);
		} else if (pos == 4) {
			matchLayout.setVisibility(View.VISIBLE);
		} else if (pos == 5) {
			typingLayout.setVisibility(View.VISIBLE);
		}
	}

	public final boolean validateRange() {
		if (startAyah == null || endAyah == null) {
			ToastUtils.make(this, "لطفا محدوده شروع و پایان آزمون را انتخاب کنید", 1, 2).show();
			return false;
		}

		// The range counts both ends. For example, start 10 and end 12 give 3 ayahs and pass;
		// start 10 and end 11 give 2, which only the puzzle type accepts. Any range above 3000 is
		// rejected for every type.
		int startNum = startAyah.number;
		int endNum = endAyah.number;
		int range = endNum - startNum + 1;
		boolean isPuzzle = (typeToggleGroup.getCheckedButtonId() == R.id.btnTypePuzzle);

		if (range > 3000 || (range < 3 && !isPuzzle)) {
			ToastUtils.make(this, "محدوده آیات آزمون باید بین 3 تا 3000 آیه باشد", 1, 2).show();
			return false;
		}

		// Replaces the preloaded ayahs with exactly the validated range, so a later startQuiz
		// works on this selection.
		ayahs = ayahRepository.getAyahsInRange(
				new String[] { h.z(startNum, ""), h.z(endNum, "") });

		quizSettings.setRangeSource(1);
		// A project (non-zero id) keeps its own name as the title. Otherwise the title is built
		// from element 1 of getAyahInfo for the start and end ayahs.
		if (planRange.id != 0)
			quizSettings.setTitle(planRange.name);
		else {
			String[] startSurahs = ayahRepository
					.getAyahInfo(startNum);
			String[] endSurahs = ayahRepository
					.getAyahInfo(endNum);
			quizSettings.setTitle("سوره" + startSurahs[1] + " تا " + endSurahs[1]);
		}

		quizSettings.setStartAyah(startNum);
		quizSettings.setEndAyah(endNum);
		// The start and end titles are both built from elements 2 and 1 of getAyahInfo; only the
		// start title gets the extra leading word.
		String[] stringArray = ayahRepository
				.getAyahInfo(quizSettings.getStartAyah());
		quizSettings.setStartTitle("آیه " + stringArray[2] + " " + stringArray[1]);
		stringArray = ayahRepository
				.getAyahInfo(quizSettings.getEndAyah());
		quizSettings.setEndTitle(stringArray[2] + " " + stringArray[1]);

		return true;
	}

	/**
	 * Does nothing when the range was already validated, or when planMode is neither 0 nor 1. Both
	 * branches take the start from the first element of the preloaded ayahs, so that list must be
	 * non-empty.
	 */
	public final void configureQuizRange(boolean isRangeValidated) {
		if (!isRangeValidated && planMode == 0) {
			quizSettings.setRangeSource(0);
			quizSettings.setTitle(planRange.name);
			quizSettings.setStartAyah(((Ayah) ayahs.get(0)).number);
			quizSettings.setEndAyah(((Ayah) h.x(1, ayahs)).number);
		} else if (!isRangeValidated && planMode == 1) {
			quizSettings.setRangeSource(1);
			quizSettings.setStartAyah(((Ayah) ayahs.get(0)).number);
			quizSettings.setEndAyah(((Ayah) h.x(1, ayahs)).number);
			String[] stringArray = ayahRepository
					.getAyahInfo(quizSettings.getStartAyah());
			quizSettings.setStartTitle("آیه " + stringArray[2] + " " + stringArray[1]);
			stringArray = ayahRepository
					.getAyahInfo(quizSettings.getEndAyah());
			quizSettings.setEndTitle(stringArray[2] + " " + stringArray[1]);
		}
	}

	public final void updateCountVisibility() {
		// Four-option quizzes always show the count. Puzzle and match always hide it. Typing shows
		// it only for the center sub-type, so typing with tp_start hides it.
		int testType = typeToggleGroup.getCheckedButtonId();
		boolean isCountEnabled = true; // Assume visible by default

		// Puzzle and match quizzes have no question count
		if (testType == R.id.btnTypePuzzle || testType == R.id.btnTypeMatch) {
			isCountEnabled = false;
		}

		if (testType == R.id.btnTypeTyping) {
			// Only center test supports fixed counts
			int subType = typingRadioGroup.getCheckedRadioButtonId();
			if (subType != R.id.tp_center) {
				isCountEnabled = false;
			}
		}

		countContainer.setVisibility(isCountEnabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void startQuiz(ArrayList ayahs, Quiz quizData) {
		// If no type button is checked, intent stays null and nothing is launched.
		int selectedType = typeToggleGroup.getCheckedButtonId();
		Intent intent = null;
		if (selectedType == R.id.btnType4)
			intent = new Intent(this, ActivityQuiz.class);
		else if (selectedType == R.id.btnTypeTyping)
			intent = new Intent(this, ActivityQuizTyping.class);
		else if (selectedType == R.id.btnTypeMatch)
			intent = new Intent(this, ActivityQuizMatching.class);
		else if (selectedType == R.id.btnTypePuzzle)
			intent = new Intent(this, ActivityQuizPazel.class);

		if (intent != null) {
			// The data goes through static fields, not Intent extras. They are assigned before
			// startActivity so the new activity finds them set when it starts.
			if (selectedType == R.id.btnType4)
				ActivityQuiz.ayahs = ayahs;
			else if (selectedType == R.id.btnTypeTyping)
				ActivityQuizTyping.ayahs = ayahs;
			else if (selectedType == R.id.btnTypeMatch)
				ActivityQuizMatching.ayahs = ayahs;
			else if (selectedType == R.id.btnTypePuzzle)
				ActivityQuizPazel.ayahs = ayahs;

			if (selectedType == R.id.btnType4)
				ActivityQuiz.quiz = quizSettings;
			else if (selectedType == R.id.btnTypeTyping)
				ActivityQuizTyping.quiz = quizSettings;
			else if (selectedType == R.id.btnTypeMatch)
				ActivityQuizMatching.quiz = quizSettings;
			else if (selectedType == R.id.btnTypePuzzle)
				ActivityQuizPazel.quiz = quizSettings;

			startActivity(intent);
		}
	}

	@Override
	public final void onDataError() {
		// Reported with a toast only; no state on this screen is changed.
		ToastUtils.make(this, "خطا در دانلود اطلاعات", 0, 3).show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_quiz_start);

		countContainer = findViewById(R.id.lay_count_container);
		typeToggleGroup = findViewById(R.id.toggleGroupType);
		puzzleRadioGroup = findViewById(R.id.rg_pazel);

		matchRadioGroup = findViewById(R.id.rg_match);
		typingRadioGroup = findViewById(R.id.rg_typing);

		sureAzButton = findViewById(R.id.rd_sureaz);
		sureTaButton = findViewById(R.id.rd_sureta);

		wordsRadio = findViewById(R.id.ch_words);
		startWordsRadio = findViewById(R.id.ch_start_words);
		endWordsRadio = findViewById(R.id.ch_end_words);

		matchStartNumberRadio = findViewById(R.id.ch_match_startnumber);
		matchEndNumberRadio = findViewById(R.id.ch_match_endnumber);
		matchStartEndRadio = findViewById(R.id.ch_match_startend);

		typingAllRadio = findViewById(R.id.tp_all);
		typingStartRadio = findViewById(R.id.tp_start);
		typingEndRadio = findViewById(R.id.tp_end);
		typingCenterRadio = findViewById(R.id.tp_center);

		titleText = findViewById(R.id.txt_onvan);

		TextView minuteLabel = findViewById(R.id.lbl_min);

		countInput = findViewById(R.id.ed_count);
		timeInput = findViewById(R.id.ed_time);
		AppCompatCheckBox backwardSearchCheck = findViewById(R.id.ch_aghab);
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
		matchLayout = findViewById(R.id.lay_match);
		typingLayout = findViewById(R.id.lay_typing);

		limitLayout = findViewById(R.id.lay_limit);
		timeInputLayout = findViewById(R.id.lay_time_input);

		// Count and time inputs get MaxValueInputFilter with "100" and "120" respectively; these
		// must be set before any restored value is written into the fields below.
		countInput.setFilters(
                      new InputFilter[]{new MaxValueInputFilter(1, "100")});
		timeInput.setFilters(
                      new InputFilter[]{new MaxValueInputFilter(1, "120")});

		// Both databases are opened here, before the project lookup and ayah queries further down.
		quizDatabase = DatabaseHelper.getInstance(this);
		quizDatabase.open();
		
		ayahRepository = AppSettings.getInstance(this);
		ayahRepository.open();
		
		appHelper = AppHelper.getInstance(this);
		appHelper.init();

		int pid = getIntent().getIntExtra("projectid", DEFAULT_VALUE);
		planMode = getIntent().getIntExtra("isplan", 0);
		planStart = getIntent().getIntExtra("startOfPlan", 0);
		planEnd = getIntent().getIntExtra("endOfPlan", 0);
		int mode;

		// A non-zero project id wins over the plan flag. A project gives mode 2, plan gives mode 3
		// and free use gives mode 1, and only free use starts with the limit switch on. Plan and
		// free modes get a placeholder ProjectData with id 0 and type 0.
		if (pid != 0) {
			planRange = quizDatabase.getProject(pid);
			titleText.setText(MessageFormat.format("آزمون از: {0}", planRange.name));
			mode = 2;
			limitSwitch.setChecked(false);
		} else if (planMode == 1) {
			titleText.setText("آزمون هوشمند قرآن کریم ");
			planRange = new ProjectData();
			planRange.id = 0;
			planRange.type = 0;
			mode = 3;
			limitSwitch.setChecked(false);
		} else {
			titleText.setText("آزمون هوشمند قرآن کریم ");
			planRange = new ProjectData();
			planRange.id = 0;
			planRange.type = 0;
			mode = 1;
			limitSwitch.setChecked(true);
		}

		// With pid 0 both the plan and the free branch have type 0 and take this path. Free mode
		// leaves ayahs empty. Plan mode loads the planStart to planEnd range, and project mode
		// queries by pid, each also calling setRange. Type 3 queries by pid without setRange.
		if (planRange.type != 3) {
			int startIndex = planStart;
			int endIndex = planEnd;
			if (pid == 0 && planMode == 0) {
				ayahRepository.getAyahs();
			} else if (planMode == 1) {
				ayahs.clear();
				ayahs = ayahRepository.getAyahsInRange(
								new String[] { h.z(startIndex,""), h.z(endIndex,"") });
				ayahRepository.setRange(startIndex, endIndex);
			} else {
				ayahs.clear();
				ayahs = ayahRepository
						.query("GetAyehaByPidWithSearchArabic", new String[] { h.z(pid,"") });
				ayahRepository.setRange(planRange.startAyah, planRange.endAyah);
			}
		} else {
			ayahs.clear();
			ayahs = ayahRepository.query("GetAyehaByPidWithSearchArabic", new String[] { h.z(pid,"") });
			limitSwitch.setChecked(false);
		}

		if (planRange.type == 3 || planRange.type == 4) {
			beforeAfterCheck.setChecked(false);
			beforeAfterCheck.setVisibility(View.GONE);
			limitLayout.setVisibility(View.GONE);
		}

		// The mode chosen above and the pid are fixed into both range buttons; only the last
		// argument, 0 or 1, tells them apart.
		sureAzButton.setOnClickListener(new StartClickListener(this, mode, pid, 0));
		sureTaButton.setOnClickListener(new StartClickListener(this, mode, pid, 1));

		typeToggleGroup.addOnButtonCheckedListener(new ToggleListener(7, this));

		typingRadioGroup.setOnCheckedChangeListener(new RadioListener(2, this));

		limitSwitch.setOnCheckedChangeListener(new LimitCheckListener(this, pid));

		timeSwitch.setOnCheckedChangeListener(new SwitchListener(this,2));

		// Only the first quiz in the returned list is used to restore the previous settings.
		ArrayList quizHistory = quizDatabase.getQuizzes(pid, ayahRepository, 1);
		if (quizHistory.size() > 0) {
			try {
				Quiz lastQuiz = (Quiz) quizHistory.get(0);
				// A stored count of 1 is shown as 20 instead.
				if (lastQuiz.getCount() == 1) {
					lastQuiz.setCount(20);
				}
				// Set count input value based on stored user preference
				if ((lastQuiz.getType() == 1) || (((Integer) lastQuiz.getModes().get(0)) == 83)) {
					countInput.setText(MessageFormat.format("{0}", lastQuiz.getCount()));
				}
				timeSwitch.setChecked(lastQuiz.isTimeLimited());
				timeInput.setText(MessageFormat.format("{0}", lastQuiz.getTime()));
				if (lastQuiz.isTimeLimited()) {
					timeInputLayout.setVisibility(View.VISIBLE);
				} else {
					timeInputLayout.setVisibility(View.GONE);
				}

				// Set quiz options from loaded quiz data
				loadQuizOptions(lastQuiz);

				// Update count visibility based on loaded settings
				updateCountVisibility();

			} catch (Exception e) {
				e.printStackTrace();
				quizDatabase.database.delete("Quiz", "1", null);
			}
		}

		// Both buttons use ListClickListener, but only the start button receives the project id.
		startButton.setOnClickListener(new ListClickListener(this, pid));

		listButton.setOnClickListener(new ListClickListener(this));
	}
}
