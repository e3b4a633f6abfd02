/*
 * Drives the question design form. Mode 0 validates the inputs, packs them into a QuizItem and
 * stores it in questionList at currentIndex, then shows the next stored question or a blank form;
 * any other mode steps back one question. The activity's currentIndex and questionList are the
 * state both paths move through, and prevButton's visibility tracks whether an earlier question
 * exists.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.view.View;
import android.widget.RadioButton;

import ir.melsarex.noor.ui.quiz.Utils.QuizItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityReadyDesign;

import java.util.ArrayList;

public final class ReadyDesignActionListener implements View.OnClickListener {
    public final ActivityReadyDesign design;
    public final int mode ;

    public ReadyDesignActionListener(ActivityReadyDesign design , int mode) {
        this.mode =mode ;
        this.design = design;
    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0 ://submit
                // The four choices and the question must be non-blank after trimming; the title is
                // not checked and may be empty.
                if (design.choice4Edit.getText().toString().trim().equals("")||
                        design.choice1Edit.getText().toString().trim().equals("")||
                        design.choice2Edit.getText().toString().trim().equals("")||
                        design.choice3Edit.getText().toString().trim().equals("")||
                        design.questionEdit.getText().toString().trim().equals("")){
                    FancyToast.makeStyledToast(design.getApplicationContext() , "لطفا همه فیلد ها را پر کنید" , 1 , 2).show();
                }else {
                    boolean isAnswerSelected=false;
                    // The loop only records whether some answer button is checked; the index
                    // itself is found below.
                    for (RadioButton rb : design.radioButtonList)
                        if (rb.isChecked())
                            isAnswerSelected = true;
                    if (!isAnswerSelected) {
                        FancyToast.makeStyledToast(design.getApplicationContext() , "لطفا گزینه صحیح را انتخاب کنید" , 1 , 2).show();
                        return;
                    }
                    // order is 71 when radioWord is checked and 70 otherwise, including when
                    // neither type button is checked.
                    int quizOrder = design.radioWord.isChecked() ? 71 : 70;
                    int rightAnswer = 0;
                    // rightAnswer is the index of the first checked button, so with the third one
                    // checked it is 2; it is stored in points.
                    for (int i = 0; i < design.radioButtonList.size(); i++)
                        if (design.radioButtonList.get(i).isChecked()){
                            rightAnswer = i;
                            break;
                        }
                    ArrayList<String> choices = new ArrayList<>();
                    // Choices are kept in the order choice4Edit, choice1Edit, choice2Edit,
                    // choice3Edit.
                    choices.add(design.choice4Edit.getText().toString().trim());
                    choices.add(design.choice1Edit.getText().toString().trim());
                    choices.add(design.choice2Edit.getText().toString().trim());
                    choices.add(design.choice3Edit.getText().toString().trim());
                    // level gets dataHelper.getUserId for the builder's id and lastIndex only when
                    // radioAye is checked; otherwise it is 0.
                    int ayeId = design.radioAye.isChecked()?design.dataHelper.getUserId(design.questionBuilder.id , design.lastIndex):0;
                    String title = design.titleEdit.getText().toString();
                    String text = design.questionEdit.getText().toString();
                    design.prefsManager.getUserProfile();
                    QuizItem item = new QuizItem(0);
                    item.id = -1;
                    item.title = title;
                    item.text = text;
                    item.level = ayeId;
                    item.points = rightAnswer;
                    item.choices = choices;
                    item.order = quizOrder;

                    // An index at or past the end appends; an index inside the list replaces the
                    // stored question at that spot, so an edited question keeps its position.
                    if (design.questionList.size() <= design.currentIndex){
                        design.questionList.add(item);//new item
                    }
                    else {
                        design.questionList.remove(design.currentIndex);
                        design.questionList.add(design.currentIndex , item);//update items
                    }
                    design.currentIndex++;
                    // prevButton is shown because after a save there is always an earlier
                    // question.
                    design.prevButton.setVisibility(View.VISIBLE);
                    // Worked example: with size 3 and the index now 1 or 2, the next stored question
                    // is shown. With the index now 3 the form is cleared for a new question instead.
                    if (design.currentIndex < design.questionList.size())
                        design.showQuestion();
                    else {
                        // Every input, both type buttons, all answer buttons and both spinners are
                        // reset so the next question starts blank.
                        design.titleEdit.setText("");
                        design.questionEdit.setText("");
                        design.choice4Edit.setText("");
                        design.choice1Edit.setText("");
                        design.choice2Edit.setText("");
                        design.choice3Edit.setText("");
                        design.radioAye.setChecked(false);
                        design.radioWord.setChecked(false);
                        for (RadioButton rb : design.radioButtonList)
                            rb.setChecked(false);
                        design.sureSpinner.setSelection(0);
                        design.ayeSpinner.setSelection(0);
                    }
                }
                break;
            default://previous
                int currentIndex = design.currentIndex;
                // At index 0 nothing moves. With the index at 2, it becomes 1 and that question is
                // shown if its slot is not null.
                if (currentIndex >0){
                    design.currentIndex--;
                    if (design.questionList.get(design.currentIndex) != null)
                        design.showQuestion();
                }
                // The button is hidden whenever the index ends at 0, so it cannot be clicked when
                // there is no earlier question.
                if (design.currentIndex == 0)
                    design.prevButton.setVisibility(View.INVISIBLE);
        }
    }
}
