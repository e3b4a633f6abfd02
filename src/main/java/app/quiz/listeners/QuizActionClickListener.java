/*
 * Click handler for the offline quiz design screen: one instance opens the quiz list for the
 * current project, the other builds a fresh QuizDetails from the screen's controls and hands it to
 * a QuizGenerator. When building, the checked button of typeToggleGroup picks one of four
 * branches. Each branch validates the range and timer inputs, fills fixed fields such as date,
 * page id and cartOrPage, applies the activity's range defaults, collects integer question-type
 * codes from the checked options, calls applyMushafFlag and starts loading. All state lives on the
 * activity: the listener reads its widgets, ayahs and repositories and writes its quizSettings
 * field, so those views and data must be ready before a click.
 */
package app.quiz.listeners;

import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizGenerator;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfQuiz;

import app.ui.toast.FancyToast;
import app.util.EditTextUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class QuizActionClickListener implements View.OnClickListener {

    /**
     * Owning screen; every widget, list and repository used in onClick is read from it, and
     * quizSettings is written back to it.
     */
    public final ActivityOFFlineQuizDesign activity;
    public final int kind; // 0=start, 1=list

    /**
     * The single-argument form sets kind 1, so clicks open the quiz list.
     */
    public QuizActionClickListener(ActivityOFFlineQuizDesign activity) {
        this.activity = activity;
        this.kind = 1;
    }

    /**
     * The int argument is never read; any call with two arguments yields kind 0, the quiz-building
     * mode.
     */
    public QuizActionClickListener(ActivityOFFlineQuizDesign activity, int ignoredKindZeroCtor) {
        this.activity = activity;
        this.kind = 0;
    }

    @Override
    public void onClick(View v) {
        // Only 0 and 1 are ever assigned to the final kind field, so default handles exactly the
        // list case.
        switch (kind) {
            case 0: {
                int decision = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                // A new QuizDetails replaces the activity's field before any check, so even a
                // click rejected by validation, or one with no type button checked, leaves a fresh
                // object with usedHelp false on the activity.
                activity.quizSettings = new QuizDetails();
                activity.quizSettings.setUsedHelp(false);
                int typeOfQuiz = activity.typeToggleGroup.getCheckedButtonId();
                DateFormat dateFormat = activity.dateFormat;
                // btnType4 is the only branch where several question kinds can be combined through
                // check boxes, and it requires a typed question count.
                if (typeOfQuiz == R.id.btnType4) {
                    //------- at least one question type must be checked-----
                    if (!activity.beforeAfterCheck.isChecked() && !activity.startCheck.isChecked() && !activity.endCheck.isChecked() && !activity.startHardCheck.isChecked() && !activity.endHardCheck.isChecked() && !activity.ayahNumberCheck.isChecked() && !activity.translateCheck.isChecked()) {
                        FancyToast.makeStyledToast(activity, "لطفا یک یا چند نوع آزمون را انتخاب کنید", 1, 2).show();
                        // Returning here starts nothing; the user stays on the screen to change
                        // the selection.
                        return;
                    }
                    //--------check that time is valid or not-------
                    if (activity.limitSwitch.isChecked() && !activity.validateRange()) {
                        return;
                    }
                    // Emptiness is tested first so readInt never sees blank text; then 0 or 121
                    // are rejected while 1 and 120 pass. The same three-part test is repeated in
                    // every branch.
                    if (activity.timeSwitch.isChecked()) {
                        if (activity.timeInput.getText().toString().trim().equals("") || EditTextUtils.readInt(activity.timeInput) < 1 || EditTextUtils.readInt(activity.timeInput) > 120) {
                            FancyToast.makeStyledToast(activity, "مقدار زمان باید بین 1 تا 120 دقیقه باشد", 1, 2).show();
                            return;
                        }
                    }
                    //--------check that question count is valid or not-------
                    if (activity.countInput.getText().toString().trim().equals("")) {
                        FancyToast.makeStyledToast(activity, "تعداد سوالات را به صورت صحیح وارد نمایید.", 1, 2).show();
                        return;
                    }
                    // The trimmed text is stored as is, e.g. " 12 " becomes 12; unlike center
                    // typing mode it is not capped at ayahs.size().
                    int questionCount = Integer.parseInt(activity.countInput.getText().toString().trim());
                    activity.quizSettings.setQuestionCount(questionCount);
                    //-----------save other information -----------------------
                    String formattedDate = dateFormat.format(new Date());
                    activity.quizSettings.setCreateDate(formattedDate);
                    // pageId ties the quiz to the currently open project.
                    activity.quizSettings.setPageId(activity.project.id);
                    // hasTiming is first reset to false and then decided by the timer block below,
                    // so the field ends up matching timeSwitch.
                    activity.quizSettings.setHasTiming(false);
                    // decision - decision is 0 for any DEFAULT_FLAG, the same value the other
                    // three branches pass literally.
                    activity.quizSettings.setLocalOrGlobal(decision - decision);
                    activity.quizSettings.setManualOrAuto(1);
                    // cartOrPage differs per branch: 1 here, 4 for typing, 3 for matching, 2 for
                    // puzzle.
                    activity.quizSettings.setCartOrPage(1);
                    activity.quizSettings.setSaveQuestions(0);
                    activity.quizSettings.setDateExpire("");
                    // Range defaults are applied after the fixed fields, given the limit switch
                    // state; when that switch is on its range was already checked by validateRange
                    // above.
                    activity.applyRangeDefaults(activity.limitSwitch.isChecked());
                    //--------set timing-------
                    if (activity.timeSwitch.isChecked()) {
                        activity.quizSettings.setHasTiming(true);
                        // The entered value, already bounded to 1..120 above, reaches
                        // setQuestionTime unchanged; entering 5 stores 5.
                        int minutes = EditTextUtils.readInt(activity.timeInput);
                        int secondes = minutes;
                        activity.quizSettings.setQuestionTime(secondes);
                    } else {
                        activity.quizSettings.setHasTiming(false);
                    }

                    //--------check questionType-------
                    ArrayList<Integer> questionTypes = new ArrayList<>();
                    if (activity.startCheck.isChecked()) {
                        questionTypes.add(1);
                    }
                    if (activity.beforeAfterCheck.isChecked()) {
                        questionTypes.add(2);
                    }
                    if (activity.translateCheck.isChecked()) {
                        // Translate and ayah-number codes are added only when mushafSwitch is
                        // absent or off; with it on, ticking both still adds neither 3 nor 4.
                        if (activity.mushafSwitch == null || !activity.mushafSwitch.isChecked()) {
                            questionTypes.add(3);
                        }
                    }
                    if (activity.ayahNumberCheck.isChecked()) {
                        if (activity.mushafSwitch == null || !activity.mushafSwitch.isChecked()) {
                            questionTypes.add(4);
                        }
                    }
                    if (activity.startHardCheck.isChecked()) {
                        questionTypes.add(15);
                    }
                    if (activity.endCheck.isChecked()) {
                        questionTypes.add(17);
                    }
                    if (activity.endHardCheck.isChecked()) {
                        questionTypes.add(16);
                    }
                    activity.quizSettings.setQuestionTypes(questionTypes);
                    // applyMushafFlag runs once question types are set and just before the
                    // generator is built; every branch keeps this order.
                    activity.applyMushafFlag();
                    // The generator receives the ayah list, the filled settings, both repositories
                    // and the activity, and startLoading then works from them.
                    QuizGenerator quizGenerator = new QuizGenerator(activity.ayahs, activity.quizSettings, activity.ayahRepository, activity.settingsRepository, activity);
                    quizGenerator.startLoading(activity);
                } else if (typeOfQuiz == R.id.btnTypeTyping) {
                    //--------check that time is valid or not-------

                    if (activity.limitSwitch.isChecked() && !activity.validateRange()) {
                        return;
                    }
                    if (activity.timeSwitch.isChecked()) {
                        if (activity.timeInput.getText().toString().trim().equals("") || EditTextUtils.readInt(activity.timeInput) < 1 || EditTextUtils.readInt(activity.timeInput) > 120) {
                            FancyToast.makeStyledToast(activity, "مقدار زمان باید بین 1 تا 120 دقیقه باشد", 1, 2).show();
                            return;
                        }
                    }
                    //--------check that question count is valid or not-------
                    if (activity.typingGroup.getCheckedRadioButtonId() == R.id.tp_center && activity.countInput.getText().toString().trim().equals("")) {
                        FancyToast.makeStyledToast(activity, "تعداد سوالات را به صورت صحیح وارد نمایید.", 1, 2).show();
                        return;
                    }
                    //-----------save other information -----------------------
                    String formattedDate = dateFormat.format(new Date());
                    activity.quizSettings.setCreateDate(formattedDate);
                    activity.quizSettings.setPageId(activity.project.id);
                    activity.quizSettings.setHasTiming(false);
                    activity.quizSettings.setLocalOrGlobal(0);
                    activity.quizSettings.setManualOrAuto(1);
                    activity.quizSettings.setCartOrPage(4);
                    activity.quizSettings.setSaveQuestions(0);
                    activity.quizSettings.setDateExpire("");
                    activity.applyRangeDefaults(activity.limitSwitch.isChecked());
                    //--------set timing-------
                    if (activity.timeSwitch.isChecked()) {
                        activity.quizSettings.setHasTiming(true);
                        int secondes = EditTextUtils.readInt(activity.timeInput);
                        activity.quizSettings.setQuestionTime(secondes);
                    } else {
                        activity.quizSettings.setHasTiming(false);
                    }

                    //--------check questionType-------
                    ArrayList<Integer> questionTypes = new ArrayList<>();
                    // If no typing option is checked, none of the cases match and neither a count
                    // nor a type code is set.
                    int checkedTypingId = activity.typingGroup.getCheckedRadioButtonId();
                    if (checkedTypingId == R.id.tp_all) {
                        // The all, start and end modes use the full ayah count, e.g. 7 ayahs gives
                        // 7 questions, with codes 82, 80 and 81 respectively.
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(82);//all
                    } else if (checkedTypingId == R.id.tp_start) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(80);//start
                    } else if (checkedTypingId == R.id.tp_end) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(81);//end
                    } else if (checkedTypingId == R.id.tp_center) {
                        int questionCount = Integer.parseInt(activity.countInput.getText().toString().trim());
                        // Center mode caps the typed count at the ayah count: with 7 ayahs, 10
                        // becomes 7 and 5 stays 5.
                        if (questionCount >= activity.ayahs.size()) {
                            activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        } else {
                            activity.quizSettings.setQuestionCount(questionCount);
                        }
                        questionTypes.add(83);//center
                    }
                    // markTyping is called only in this branch, before the question types are set.
                    activity.quizSettings.markTyping();
                    activity.quizSettings.setQuestionTypes(questionTypes);
                    activity.applyMushafFlag();
                    QuizGenerator quizGenerator = new QuizGenerator(activity.ayahs, activity.quizSettings, activity.ayahRepository, activity.settingsRepository, activity);
                    quizGenerator.startLoading(activity);
                } else if (typeOfQuiz == R.id.btnTypeMatch) {
                    //--------check that time is valid or not-------
                    if (activity.limitSwitch.isChecked() && !activity.validateRange()) {
                        return;
                    }
                    if (activity.timeSwitch.isChecked()) {
                        if (activity.timeInput.getText().toString().trim().equals("") || EditTextUtils.readInt(activity.timeInput) < 1 || EditTextUtils.readInt(activity.timeInput) > 120) {
                            FancyToast.makeStyledToast(activity, "مقدار زمان باید بین 1 تا 120 دقیقه باشد", 1, 2).show();
                            return;
                        }
                    }
                    //-----------save other information -----------------------
                    String formattedDate = dateFormat.format(new Date());
                    activity.quizSettings.setCreateDate(formattedDate);
                    activity.quizSettings.setPageId(activity.project.id);
                    activity.quizSettings.setHasTiming(false);
                    activity.quizSettings.setLocalOrGlobal(0);
                    activity.quizSettings.setManualOrAuto(1);
                    activity.quizSettings.setCartOrPage(3);
                    activity.quizSettings.setSaveQuestions(0);
                    activity.quizSettings.setDateExpire("");
                    activity.applyRangeDefaults(activity.limitSwitch.isChecked());
                    //--------set timing-------
                    if (activity.timeSwitch.isChecked()) {
                        activity.quizSettings.setHasTiming(true);
                        int secondes = EditTextUtils.readInt(activity.timeInput);
                        activity.quizSettings.setQuestionTime(secondes);
                    } else {
                        activity.quizSettings.setHasTiming(false);
                    }

                    //--------check questionType-------
                    ArrayList<Integer> questionTypes = new ArrayList<>();
                    int checkedMatchId = activity.matchGroup.getCheckedRadioButtonId();
                    // Codes 70, 71 and 72 stand for the three matching options; each uses every
                    // ayah.
                    if (checkedMatchId == R.id.ch_match_startnumber) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(70);
                    } else if (checkedMatchId == R.id.ch_match_endnumber) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(71);
                    } else if (checkedMatchId == R.id.ch_match_startend) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(72);
                    }
                    activity.quizSettings.setQuestionTypes(questionTypes);
                    activity.applyMushafFlag();
                    QuizGenerator quizGenerator = new QuizGenerator(activity.ayahs, activity.quizSettings, activity.ayahRepository, activity.settingsRepository, activity);
                    quizGenerator.startLoading(activity);
                } else if (typeOfQuiz == R.id.btnTypePuzzle) {
                    //--------check that time is valid or not-------
                    if (activity.limitSwitch.isChecked() && !activity.validateRange()) {
                        return;
                    }
                    if (activity.timeSwitch.isChecked()) {
                        if (activity.timeInput.getText().toString().trim().equals("") || EditTextUtils.readInt(activity.timeInput) < 1 || EditTextUtils.readInt(activity.timeInput) > 120) {
                            FancyToast.makeStyledToast(activity, "مقدار زمان باید بین 1 تا 120 دقیقه باشد", 1, 2).show();
                            return;
                        }
                    }
                    //-----------save other information -----------------------
                    String formattedDate = dateFormat.format(new Date());
                    activity.quizSettings.setCreateDate(formattedDate);
                    activity.quizSettings.setPageId(activity.project.id);
                    activity.quizSettings.setHasTiming(false);
                    activity.quizSettings.setLocalOrGlobal(0);
                    activity.quizSettings.setManualOrAuto(1);
                    activity.quizSettings.setCartOrPage(2);
                    activity.quizSettings.setSaveQuestions(0);
                    activity.quizSettings.setDateExpire("");
                    activity.applyRangeDefaults(activity.limitSwitch.isChecked());
                    //--------set timing-------
                    if (activity.timeSwitch.isChecked()) {
                        activity.quizSettings.setHasTiming(true);
                        int secondes = EditTextUtils.readInt(activity.timeInput);
                        activity.quizSettings.setQuestionTime(secondes);
                    } else {
                        activity.quizSettings.setHasTiming(false);
                    }

                    //--------check questionType-------
                    ArrayList<Integer> questionTypes = new ArrayList<>();
                    int checkedPuzzleId = activity.pazelGroup.getCheckedRadioButtonId();
                    // The whole-word puzzle (code 50) uses one question per ayah, while the start
                    // and end word puzzles (51, 52) set exactly one question.
                    if (checkedPuzzleId == R.id.ch_words) {
                        activity.quizSettings.setQuestionCount(activity.ayahs.size());
                        questionTypes.add(50);
                    } else if (checkedPuzzleId == R.id.ch_start_words) {
                        activity.quizSettings.setQuestionCount(1);
                        questionTypes.add(51);
                    } else if (checkedPuzzleId == R.id.ch_end_words) {
                        activity.quizSettings.setQuestionCount(1);
                        questionTypes.add(52);
                    }
                    activity.quizSettings.setQuestionTypes(questionTypes);
                    activity.applyMushafFlag();
                    QuizGenerator quizGenerator = new QuizGenerator(activity.ayahs, activity.quizSettings, activity.ayahRepository, activity.settingsRepository, activity);
                    quizGenerator.startLoading(activity);
                }
                // Reached after any of the four branches, or directly when no known type button is
                // checked, in which case only the fresh QuizDetails remains.
                return;
            }
            default: {
                int decision = ActivityOFFlineQuizDesign.DEFAULT_FLAG;
                // The list screen gets the current project's id under the projectid extra.
                Intent intent = new Intent(activity, ListOfQuiz.class);
                intent.putExtra("projectid", activity.project.id);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
