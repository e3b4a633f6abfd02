/*
 * Drives the pages of a question-design screen. Mode 0 is a forward or finish button and any other
 * mode is a back button. Going forward moves the view pager one page at a time until the last
 * page, at index questionCount - 1. On that page every entry in activity.questions is checked, and
 * the pager jumps to the first incomplete one. When all entries pass, they are put into a JSON
 * object together with quizUniqueId and the user id. That object goes to activity.saveQuestions,
 * with the URL chosen by activity.isEdit.
 */
package app.quiz.listeners;

import android.view.View;

import java.util.ArrayList;

public final class QuestionsNavListener implements View.OnClickListener {
    public final ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions activity;
    /**
     * 0 means next or submit. Any other value means previous.
     */
    public final int mode;

    public QuestionsNavListener(ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions activity, int mode) {
        this.mode =mode;
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                int currentItem = activity.viewPager.getCurrentItem();
                // Because the test is >=, a pager at or past the last index submits instead of
                // advancing. For example, with questionCount 5, pages 0 to 3 advance and page 4
                // submits.
                if (currentItem >= activity.questionCount - 1) {
                    for (int i = 0; i < activity.questions.size(); i++) {
                        AnswerState answer = (AnswerState) activity.questions.get(i);
                        // trim() makes whitespace-only text count as empty, and trueAns -1 means
                        // no correct answer was picked. Only the first failing question is
                        // reported. If questions at indexes 2 and 4 are incomplete, the toast
                        // shows 3 (i + 1) and the pager jumps to index 2.
                        if (answer.question.trim().isEmpty() ||
                                answer.ans1.trim().isEmpty() ||
                                answer.ans2.trim().isEmpty() ||
                                answer.ans3.trim().isEmpty() ||
                                answer.ans4.trim().isEmpty() ||
                                answer.trueAns == -1) {

                            android.widget.Toast.makeText(activity, "لطفا اطلاعات سوال " + (i + 1) + " را کامل کنید.", android.widget.Toast.LENGTH_SHORT).show();
                            activity.viewPager.setCurrentItem(i, true);
                            return;
                        }
                    }

                    try {
                        org.json.JSONArray questionsArray = new org.json.JSONArray();
                        // Every stored question is sent, and the count comes from
                        // questions.size(), not questionCount. descQuestion is sent without any
                        // blank check.
                        for (AnswerState answer : (ArrayList<AnswerState>) activity.questions) {
                            org.json.JSONObject questionObject = new org.json.JSONObject();
                            questionObject.put("id", answer.id);
                            questionObject.put("question", answer.question);
                            questionObject.put("desc_question", answer.descQuestion);
                            questionObject.put("ans1", answer.ans1);
                            questionObject.put("ans2", answer.ans2);
                            questionObject.put("ans3", answer.ans3);
                            questionObject.put("ans4", answer.ans4);
                            questionObject.put("trueAns", answer.trueAns);
                            questionsArray.put(questionObject);
                        }

                        org.json.JSONObject resultObject = new org.json.JSONObject();
                        resultObject.put("quizId", activity.quizUniqueId);
                        resultObject.put("questionsData", questionsArray);
                        resultObject.put("uid", activity.sm.getUser().getId());

                        // isEdit only picks the URL. The request body is the same either way.
                        if (activity.isEdit) {
                            activity.saveQuestions(resultObject, "https://api.example/app/v11/update_ready_questions.php");
                        } else {
                            activity.saveQuestions(resultObject, "https://api.example/app/v11/save_ready_question.php");
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.viewPager.setCurrentItem(currentItem + 1, true);
                }
                break;

            default:
                int previousItem = activity.viewPager.getCurrentItem();
                // On the first page, back does nothing.
                if (previousItem > 0) {
                    activity.viewPager.setCurrentItem(previousItem - 1, true);
                }
        }
    }
}
