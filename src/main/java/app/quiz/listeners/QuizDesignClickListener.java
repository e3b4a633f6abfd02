/*
 * Dispatches clicks on the quiz design screen by an action code fixed at construction: some codes
 * pick a rating level, open page or date-time pickers, or switch ready mode, and code 9 validates
 * the whole form and submits it. The submit path reads the activity's views, fills design.quiz
 * field by field and hands the result to sendQuizData as JSON. In edit mode it sends only the
 * basic details to an update endpoint; otherwise it builds the full quiz, including numeric
 * question type codes and a dash-separated type label.
 */
package app.quiz.listeners;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import app.ui.toast.FancyToast;
import com.google.gson.Gson;
import app.model.Verse;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.Utils.ScoringRules;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuizDesignClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick: codes 0, 1, 8 and any unlisted code set the rating, 2 to 7
     * open pickers or switch ready mode, and 9 submits.
     */
    public final int action;

    public final ActivityOnlineQuizDesign design;

    public QuizDesignClickListener(ActivityOnlineQuizDesign activity, int i) {
        this.action = i;
        this.design = activity;
    }

    @Override
    public final void onClick(View view) {
        // i holds 2 and is passed as the last toast argument in the date checks below.
        ActivityOnlineQuizDesign design = this.design;
        int i = 2;
        switch (this.action) {
            case 0:
                // The stored rating does not follow the view order: rade1Text maps to 2, rade2Text
                // to 3, rade4Text to 4, and the default branch maps rade3Text to 1.
                design.highlightSelectedRade(design.rade1Text.getId());
                design.selectedRade = 2;
                return;
            case 1:
                design.highlightSelectedRade(design.rade2Text.getId());
                design.selectedRade = 3;
                return;
            case 2:
                QuizDetails unused = ActivityOnlineQuizDesign.editingQuiz;
                // Cases 2 and 3 request page lists of kinds 1 and 2, carrying a QuizActionTarget
                // with action code 1 and 0 respectively.
                design.requestPageList(1, new QuizActionTarget(design, 1));
                return;
            case 3:
                QuizDetails unused2 = ActivityOnlineQuizDesign.editingQuiz;
                QuizActionTarget quizActionTarget = new QuizActionTarget(design, 0);
                design.requestPageList(2, quizActionTarget);
                return;
            case 4:
                QuizDetails unused3 = ActivityOnlineQuizDesign.editingQuiz;
                design.showDateTimePicker(true);
                return;
            case 5:
                QuizDetails unused4 = ActivityOnlineQuizDesign.editingQuiz;
                design.showDateTimePicker(false);
                return;
            case 6:
                QuizDetails unused5 = ActivityOnlineQuizDesign.editingQuiz;
                design.setReadyMode(false);
                return;
            case 7:
                QuizDetails unused6 = ActivityOnlineQuizDesign.editingQuiz;
                design.setReadyMode(true);
                return;
            case 8:
                design.highlightSelectedRade(design.rade4Text.getId());
                design.selectedRade = 4;
                return;
            case 9:
                QuizDetails unused7 = ActivityOnlineQuizDesign.editingQuiz;
                // Case 9 submits; the four raw date and time texts are logged before any check.
                Log.i("qwsaqwsaq", "startdate:" + design.startDateText.getText());
                Log.i("qwsaqwsaq", "starttime:" + design.startTimeText.getText());
                Log.i("qwsaqwsaq", "expiredate:" + design.expireDateText.getText());
                Log.i("qwsaqwsaq", "expiretime:" + design.expireTimeText.getText());
                String str = "";
                // Any of the four fields still showing the placeholder "-" or "0000/00/00" stops
                // the submit with a toast.
                if (design.startTimeText.getText().equals("-") || design.startDateText.getText().equals("0000/00/00") || design.expireDateText.getText().equals("0000/00/00") || design.expireTimeText.getText().equals("-")) {
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639 \u0648 \u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0628\u0647 \u062f\u0642\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, i).show();
                    return;
                }
                // The current moment is captured once: its formatted form becomes the creation
                // date and the Date itself is the lower bound for the start check.
                Date time = new Date();
                Calendar instance = Calendar.getInstance();
                instance.setTime(time);
                String format = design.dateTimeFormat.format(instance.getTime());
                // Start and expiry are rebuilt as the date formatted by dateFormat, a space, and
                // the separately stored time value, then reparsed so startDate and expireDate
                // carry the time as well.
                String str2 = design.dateFormat.format(design.startDate) + " " + design.startTimeValue;
                String str3 = design.dateFormat.format(design.expireDate) + " " + design.expireTimeValue;
                try {
                    design.startDate = design.dateTimeFormat.parse(str2);
                    design.expireDate = design.dateTimeFormat.parse(str3);
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                // after is strict, so a start equal to the expiry passes this check.
                if (design.startDate.after(design.expireDate)) {
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u062a\u0627\u0631\u06cc\u062e \u0627\u062a\u0645\u0627\u0645 \u0628\u0627\u06cc\u062f \u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e \u0641\u0639\u0627\u0644 \u0634\u062f\u0646 \u0622\u0632\u0645\u0648\u0646 \u0628\u0627\u0634\u062f", 1, i).show();
                    return;
                } else if (design.isEditMode) {
                    // Editing an existing quiz only sends its basic details
                    design.quiz.setDateExpire(str3);
                    // Edit mode returns from this branch, so it skips the past-start, type, range,
                    // time and count checks that follow.
                    design.quiz.setDateStart(str2);
                    design.quiz.setTitle(design.titleEdit.getText().toString().trim());
                    design.quiz.setDescription(design.descEdit.getText().toString());
                    design.quiz.setMultipleResult(design.multipleCheck.isChecked() ? 1 : 0);
                    design.quiz.setHasGift(design.giftCheck.isChecked());
                    // The update request carries the quiz id and group_id with every value as a
                    // string; multipleResult and hasgift are sent as "1" or "0".
                    HashMap hashMap = new HashMap();
                    hashMap.put("qid", "" + design.quiz.getId());
                    hashMap.put("onvan", "" + design.quiz.getTitle());
                    hashMap.put("descr", "" + design.quiz.getDescription());
                    hashMap.put("start", "" + design.quiz.getDateStart());
                    hashMap.put("expire", "" + design.quiz.getDateExpire());
                    hashMap.put("multipleResult", String.valueOf(design.quiz.getMultipleResult()));
                    hashMap.put("hasgift", design.quiz.hasGift() ? "1" : "0");
                    hashMap.put("group_id", "" + design.groupId);
                    new JSONObject(hashMap).toString();
                    design.sendQuizData(new JSONObject(hashMap), "https://quizapp.example/api/v12/tryto_updatequiz.php");
                    return;
                } else if (design.startDate.before(time)) {
                    // Only a new quiz is refused when its start lies before the moment captured
                    // above.
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u062a\u0627\u0631\u06cc\u062e \u0648 \u0633\u0627\u0639\u062a \u0634\u0631\u0648\u0639 \u0622\u0632\u0645\u0648\u0646 \u0646\u0628\u0627\u06cc\u062f \u06af\u0630\u0634\u062a\u0647 \u0628\u0627\u0634\u062f", 1, i).show();
                    return;
                } else if (design.getSelectedTypeViewId() == R.id.radiofour && !design.beforeAfterCheck.isChecked() && !design.startCheck.isChecked() && !design.endCheck.isChecked() && !design.startHardCheck.isChecked() && !design.endHardCheck.isChecked() && !design.ayeNumberCheck.isChecked() && !design.translateCheck.isChecked() && !design.readyCheck.isChecked()) {
                    // For the radiofour type at least one of the eight question checkboxes must be
                    // on.
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06cc\u0627 \u0686\u0646\u062f \u0646\u0648\u0639 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 2).show();
                    return;
                }
                // With limitSwitch on, both range ends must be set and have a nonzero id; each
                // failure shows the same toast.
                if (design.limitSwitch.isChecked()) {
                    if (design.fromRange == null) {
                        FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u0634\u0631\u0648\u0639 \u0648 \u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 2).show();
                        return;
                    } else if (design.toRange == null) {
                        FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u0634\u0631\u0648\u0639 \u0648 \u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 2).show();
                        return;
                    } else if (design.fromRange.id == 0) {
                        FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u0634\u0631\u0648\u0639 \u0648 \u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 2).show();
                        return;
                    } else if (design.toRange.id == 0) {
                        FancyToast.makeStyledToast(design.getApplicationContext(), "\u0644\u0637\u0641\u0627 \u0645\u062d\u062f\u0648\u062f\u0647 \u0634\u0631\u0648\u0639 \u0648 \u067e\u0627\u06cc\u0627\u0646 \u0622\u0632\u0645\u0648\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", 1, 2).show();
                        return;
                    } else {
                        // The length counts both ends: ids 10 to 12 give 3 and pass, 10 to 11 give
                        // 2 and are rejected unless the puzzle toggle is checked, and anything
                        // above 3000 is rejected.
                        int i2 = (design.toRange.id - design.fromRange.id) + 1;
                        boolean z2 = design.typeToggleGroup.getCheckedButtonId() == R.id.btnTypePuzzle;
                        if (i2 > 3000 || (i2 < 3 && !z2)) {
                            FancyToast.makeStyledToast(design.getApplicationContext(), "\u0645\u062d\u062f\u0648\u062f\u0647 \u0622\u06cc\u0627\u062a \u0622\u0632\u0645\u0648\u0646 \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 3 \u062a\u0627 3000 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f", 1, 2).show();
                            return;
                        } else if (design.toRange.id < design.fromRange.id) {
                            // A reversed range gives a length of zero or less, so it gets past the
                            // length check and reaches here only with the puzzle toggle checked.
                            FancyToast.makeStyledToast(design.getApplicationContext(), "\u067e\u0627\u06cc\u0627\u0646 \u0645\u062d\u062f\u0648\u062f\u0647 \u0628\u0627\u06cc\u062f \u0628\u0639\u062f \u0627\u0632 \u0634\u0631\u0648\u0639 \u0645\u062d\u062f\u0648\u062f\u0647 \u0628\u0627\u0634\u062f", 1, 2).show();
                            return;
                        } else {
                            // selectedItems is replaced by the verses between the two ids, passed
                            // as strings, and the quiz is marked limited with fullOrLimit 1.
                            design.selectedItems = design.dataManager.getAyahsInRange(new String[]{"" + design.fromRange.id, "" + design.toRange.id});
                            design.quiz.setFullOrLimit(1);
                            if (!design.titleEdit.getText().toString().trim().isEmpty()) {
                                design.quiz.setTitle(design.titleEdit.getText().toString().trim());
                            } else {
                                // A blank title is replaced by one formatted from each end's shaye
                                // and sname.
                                design.quiz.setTitle(MessageFormat.format("\u0627\u0632 \u0622\u06cc\u0647 {0} {1} \u062a\u0627 \u0622\u06cc\u0647 {2} {3}", new Object[]{Integer.valueOf(design.fromRange.shaye), design.fromRange.sname, Integer.valueOf(design.toRange.shaye), design.toRange.sname}));
                            }
                            design.quiz.setStartId(design.fromRange.id);
                            design.quiz.setEndId(design.toRange.id);
                            // The start text pattern has fixed text before its placeholders, while
                            // the end text is only shaye and sname.
                            design.quiz.setStartAyeText(MessageFormat.format("\u0622\u06cc\u0647 {0} {1}", new Object[]{Integer.valueOf(design.fromRange.shaye), design.fromRange.sname}));
                            design.quiz.setEndAyeText(MessageFormat.format("{0} {1}", new Object[]{Integer.valueOf(design.toRange.shaye), design.toRange.sname}));
                        }
                    }
                }
                // When timing is on, the minutes field must be non-empty and parse to at least 1.
                if (design.timeSwitch.isChecked() && (design.timeEdit.getText().toString().equals("") || Integer.parseInt(design.timeEdit.getText().toString()) < 1)) {
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u0645\u0642\u062f\u0627\u0631 \u0632\u0645\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 1 \u062a\u0627 120 \u062f\u0642\u06cc\u0642\u0647 \u0628\u0627\u0634\u062f", 1, 2).show();
                    return;
                } else if (design.countEdit.getText().toString().equals("")) {
                    // countEdit only has to be non-empty here; its value is parsed later for some
                    // question types.
                    FancyToast.makeStyledToast(design.getApplicationContext(), "\u062a\u0639\u062f\u0627\u062f \u0633\u0648\u0627\u0644\u0627\u062a \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.", 1, 2).show();
                    return;
                }
                // Defaults for a new quiz; hasTiming and manualOrAuto may be overwritten below by
                // timeSwitch and readyCheck.
                design.quiz.setSubmitted(0);
                design.quiz.setHasTiming(false);
                design.quiz.setSaveQuestions(1);
                design.quiz.setManualOrAuto(1);
                design.quiz.setResultCount(0);
                design.quiz.setGroupId(design.groupId);
                // With ch_rade unchecked, any rating picked through cases 0, 1, 8 or default is
                // stored as 0.
                if (!((CheckBox) design.findViewById(R.id.ch_rade)).isChecked()) {
                    design.selectedRade = 0;
                }
                design.quiz.setRating(design.selectedRade);
                // Without a limited range, start and end come from the first and last entries of
                // selectedItems, which must already hold at least one verse.
                if (!design.limitSwitch.isChecked()) {
                    design.quiz.setFullOrLimit(0);
                    design.quiz.setStartId(((Verse) design.selectedItems.get(0)).id);
                    design.quiz.setEndId(((Verse) design.selectedItems.get(design.selectedItems.size() - 1)).id);
                }
                // The question time comes from timeEdit, already checked above to be at least 1.
                if (design.timeSwitch.isChecked()) {
                    design.quiz.setHasTiming(true);
                    int n = Integer.parseInt(design.timeEdit.getText().toString());
                    design.quiz.setQuestionTime(n);
                } else {
                    design.quiz.setHasTiming(false);
                }
                if (design.privateCheck.isChecked()) {
                    design.quiz.setIsPublic(0);
                } else {
                    design.quiz.setIsPublic(1);
                }
                design.quiz.setHasGift(design.giftCheck.isChecked());
                design.quiz.setMultipleResult(design.multipleCheck.isChecked() ? 1 : 0);
                design.quiz.setUserId(design.database.getUserProfile().getId());
                design.quiz.setDateExpire(str3);
                design.quiz.setDateStart(str2);
                design.quiz.setCreateDate(format);
                design.quiz.setDescription(design.descEdit.getText().toString());
                if (design.ageCheck.isChecked()) {
                    design.quiz.setAge(Integer.parseInt(design.ageEdit.getText().toString().trim()));
                } else {
                    design.quiz.setAge(0);
                }
                design.quiz.clearMemorized();
                // The province is the id of the city adapter item at the spinner's current
                // position, or 0 when privateSmartCheck is off.
                if (design.privateSmartCheck.isChecked()) {
                    int i4 = design.cityAdapter.getSpinnerItemAt(design.citySpinner.getSelectedItemPosition()).id;
                    design.quiz.setProvince(i4);
                } else {
                    design.quiz.setProvince(0);
                }
                // groupId 0 sets localOrGlobal to 1; any other group sets it to 0.
                if (design.groupId != 0) {
                    design.quiz.setLocalOrGlobal(0);
                } else {
                    design.quiz.setLocalOrGlobal(1);
                }
                design.quiz.setHasScoring(design.scoringSwitch.isChecked());
                // Scoring on reads five numbers from the edit fields; scoring off still parses
                // falseEdit and fixes the rest at 1, 1, 0, 0, so falseEdit must hold a number
                // either way.
                if (design.scoringSwitch.isChecked()) {
                    design.quiz.setScores(new ScoringRules(Integer.parseInt(design.companyEdit.getText().toString()), Integer.parseInt(design.correctEdit.getText().toString()), Integer.parseInt(design.falseEdit.getText().toString()), Integer.parseInt(design.answerAEdit.getText().toString()), Integer.parseInt(design.answerBEdit.getText().toString())));
                } else {
                    design.quiz.setScores(new ScoringRules(1, 1, Integer.parseInt(design.falseEdit.getText().toString()), 0, 0));
                }
                // Selected question types are sent both as a list and as a dash-separated string
                ArrayList arrayList = new ArrayList();
                // radiofour builds the list and label step by step, e.g. startCheck and endCheck
                // alone give list [1, 1] and label "1-17-".
                if (design.getSelectedTypeViewId() == R.id.radiofour) {
                    design.quiz.setCartOrPage(1);
                    String str6 = "1-";
                    if (design.startCheck.isChecked()) {
                        arrayList.add(1);
                        str = "1-";
                    }
                    if (design.beforeAfterCheck.isChecked()) {
                        str = str.concat("2-");
                        arrayList.add(2);
                    }
                    // The codes 3 and 4 of translateCheck and ayeNumberCheck are added only while
                    // the mushaf display is off.
                    if (design.translateCheck.isChecked()) {
                        if (!design.isMushafDisplayOn()) {
                            str = str + "3-";
                            arrayList.add(3);
                        }
                    }
                    if (design.ayeNumberCheck.isChecked()) {
                        if (!design.isMushafDisplayOn()) {
                            str = str + "4-";
                            arrayList.add(4);
                        }
                    }
                    // readyCheck resets the label base to "1-", dropping codes 2, 3 and 4 from the
                    // label but not the list, sets manualOrAuto to 0 and marks the quiz as having
                    // answers; e.g. beforeAfterCheck plus readyCheck gives list [2, 1] and label
                    // "1-".
                    if (design.readyCheck.isChecked()) {
                        arrayList.add(1);
                        design.quiz.setManualOrAuto(0);
                        design.quiz.markHasAnswer();
                    } else {
                        str6 = str;
                    }
                    // endCheck, startHardCheck and endHardCheck append 17, 15 and 16 to the label
                    // but each adds 1 to the list.
                    if (design.endCheck.isChecked()) {
                        str6 = str6 + "17-";
                        arrayList.add(1);
                    }
                    if (design.startHardCheck.isChecked()) {
                        str6 = str6 + "15-";
                        arrayList.add(1);
                    }
                    if (design.endHardCheck.isChecked()) {
                        str = str6 + "16-";
                        arrayList.add(1);
                    } else {
                        str = str6;
                    }
                    // For radiofour the question count is taken directly from countEdit.
                    design.quiz.setQuestionCount(Integer.parseInt(design.countEdit.getText().toString()));
                } else if (design.getSelectedTypeViewId() == R.id.radiotyping) {
                    // Typing uses cartOrPage 4 and one code from 80 to 83; every choice except
                    // tp_center asks one question per selected verse.
                    design.quiz.setCartOrPage(4);
                    int checkedRadioButtonId = design.typingGroup.getCheckedRadioButtonId();
                    if (checkedRadioButtonId == R.id.tp_start) {
                        design.quiz.setQuestionCount(design.selectedItems.size());
                        arrayList.add(80);
                        str = "80-";
                    } else if (checkedRadioButtonId == R.id.tp_end) {
                        design.quiz.setQuestionCount(design.selectedItems.size());
                        arrayList.add(81);
                        str = "81-";
                    } else if (checkedRadioButtonId == R.id.tp_all) {
                        design.quiz.setQuestionCount(design.selectedItems.size());
                        arrayList.add(82);
                        str = "82-";
                    } else if (checkedRadioButtonId == R.id.tp_center) {
                        // tp_center caps the requested count at the number of verses, e.g. 10
                        // requested with 6 verses gives 6.
                        int n2 = Integer.parseInt(design.countEdit.getText().toString());
                        if (n2 >= design.selectedItems.size()) {
                            design.quiz.setQuestionCount(design.selectedItems.size());
                        } else {
                            design.quiz.setQuestionCount(n2);
                        }
                        arrayList.add(83);
                        str = "83-";
                    }
                    // setQuestionTypes runs again after the type branches with this same list.
                    design.quiz.markTyping();
                    design.quiz.setQuestionTypes(arrayList);
                } else if (design.getSelectedTypeViewId() == R.id.radiomatch) {
                    // Match questions use codes 70 to 72 and one question per selected verse; with
                    // no radio checked the list and label stay empty.
                    int checkedRadioButtonId2 = design.matchGroup.getCheckedRadioButtonId();
                    if (checkedRadioButtonId2 == R.id.ch_match_startnumber) {
                        arrayList.add(70);
                        str = "70-";
                    } else if (checkedRadioButtonId2 == R.id.ch_match_endnumber) {
                        arrayList.add(71);
                        str = "71-";
                    } else if (checkedRadioButtonId2 == R.id.ch_match_startend) {
                        arrayList.add(72);
                        str = "72-";
                    }
                    design.quiz.setQuestionCount(design.selectedItems.size());
                    design.quiz.setCartOrPage(3);
                } else if (design.getSelectedTypeViewId() == R.id.radiowords) {
                    // Word puzzles use codes 50 to 52; ch_words asks one question per verse, the
                    // other two a single question.
                    int checkedRadioButtonId3 = design.puzzleGroup.getCheckedRadioButtonId();
                    if (checkedRadioButtonId3 == R.id.ch_words) {
                        design.quiz.setQuestionCount(design.selectedItems.size());
                        arrayList.add(50);
                        str = "50-";
                    } else if (checkedRadioButtonId3 == R.id.ch_start_words) {
                        design.quiz.setQuestionCount(1);
                        arrayList.add(51);
                        str = "51-";
                    } else if (checkedRadioButtonId3 == R.id.ch_end_words) {
                        design.quiz.setQuestionCount(1);
                        arrayList.add(52);
                        str = "52-";
                    }
                    design.quiz.setCartOrPage(2);
                }
                // For a type id matching none of the four branches, the list stays empty, the
                // label stays "" and cartOrPage keeps its earlier value.
                design.quiz.setQuestionTypes(arrayList);
                design.quiz.setTypeLabel(str);
                if (design.isMushafDisplayOn()) {
                    design.quiz.setInPage(true);
                }
                // The quiz is serialised with Gson and reparsed into a JSONObject for
                // sendQuizData; on a JSONException the trace is printed and nothing is sent.
                String json = new Gson().toJson(design.quiz);
                try {
                    if (design.groupId != 0 || design.quiz.hasAnswer()) {
                        design.sendQuizData(new JSONObject(json), "https://quizapp.example/api/v12/tryto_designquiz.php");
                    } else {
                        design.sendQuizData(new JSONObject(json), "https://quizapp.example/api/v12/tryto_designquiz.php");
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                return;
            default:
                design.highlightSelectedRade(design.rade3Text.getId());
                design.selectedRade = 1;
                return;
        }
    }
}
