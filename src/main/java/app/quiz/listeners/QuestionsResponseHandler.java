/*
 * Handles server replies for the question-design screen, with mode choosing the branch. Modes 0
 * and 2 receive a JSONObject, and mode 1 and the default receive a VolleyError. Every branch
 * dismisses the progress dialog. Mode 0 rebuilds activity.questions from the "data" array and
 * resets the pager to its first page. Mode 2 marks the activity saved and closes it. Both JSON
 * branches treat the string "false" under "error" as success. Otherwise they show the server's
 * "resp" text in a toast.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

public final class QuestionsResponseHandler implements ResponseCallback {

    public final ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions activity;
    public final android.app.ProgressDialog progressDialog;
    /**
     * The casts in onResponse depend on this value. A handler built with mode 0 or 2 must be given
     * a JSONObject and any other mode a VolleyError, or the cast throws ClassCastException.
     */
    public final int mode;

    public QuestionsResponseHandler(ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignReadyQuestions activity, android.app.ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.activity =activity;
        this.progressDialog =progressDialog;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode){
            case 0 : {
                org.json.JSONObject result = (org.json.JSONObject) response;
                // Dismissed first, so the dialog closes even if parsing then fails.
                progressDialog.dismiss();
                android.util.Log.i("dwe", String.valueOf(result));
                org.json.JSONArray array;
                String resp;
                org.json.JSONException e;
                try {
                    resp = result.getString("error");
                    // Compared as a string. Android's org.json getString also turns a JSON boolean
                    // false into "false", so either form counts as success.
                    if (resp.equals("false")) {
                        array = result.getJSONArray("data");
                        activity.questions.clear();
                        // questionCount is set from the array length, so the forward button's
                        // last-page check matches the list being loaded.
                        activity.questionCount = array.length();

                        for (int i = 0; i < array.length(); i++) {
                            org.json.JSONObject obj = array.getJSONObject(i);
                            AnswerState answerState = new AnswerState();
                            // Server keys map onto AnswerState fields. abom_qonvan fills question
                            // and abom_soal fills descQuestion. A missing key throws and ends the
                            // loop.
                            answerState.id = obj.getInt("abom_id");
                            answerState.question = obj.getString("abom_qonvan");
                            answerState.descQuestion = obj.getString("abom_soal");
                            answerState.ans1 = obj.getString("abom_ans1");
                            answerState.ans2 = obj.getString("abom_ans2");
                            answerState.ans3 = obj.getString("abom_ans3");
                            answerState.ans4 = obj.getString("abom_ans4");
                            answerState.trueAns = obj.getInt("abom_true");
                            activity.questions.add(answerState);
                        }

                        // The adapter is notified before the pager moves to page 0, so the pager
                        // already has the new page count. showQuestion(0) then runs for the first
                        // page.
                        activity.questionAdapter.notifyDataSetChanged();
                        activity.viewPager.setCurrentItem(0, false);
                        activity.showQuestion(0);
                    } else {
                        FancyToast.makeStyledToast(activity.getApplicationContext(), result.getString("resp"), 1, 3).show();
                    }
                } catch (org.json.JSONException jSONException2) {
                    e = jSONException2;
                    e.printStackTrace();
                }
            } break;
            case 1:{
                com.android.volley.VolleyError error = (com.android.volley.VolleyError) response;
                progressDialog.dismiss();
                FancyToast.makeStyledToast(activity.getApplicationContext(), "خطا در دریافت اطلاعات", 1, 3).show();
            } break;
            case 2:{
                org.json.JSONObject result = (org.json.JSONObject) response;
                progressDialog.dismiss();
                android.util.Log.i("dwe", String.valueOf(result));
                String resp;
                try {
                    resp = result.getString("error");
                    if (resp.equals("false")) {

                        FancyToast.makeStyledToast(activity.getApplicationContext(), "آزمون با موفقیت ثبت شد.", 1, 1).show();
                        // Set before finish(), so the flag is already true when the activity's
                        // closing callbacks run.
                        activity.isSaved = true;
                        activity.finish();
                    } else {
                        FancyToast.makeStyledToast(activity.getApplicationContext(), result.getString("resp"), 1, 3).show();
                    }
                } catch (org.json.JSONException e2) {
                    // A parse error on save is only logged, and the activity stays open.
                    android.util.Log.i("dwe", String.valueOf(e2));
                    e2.printStackTrace();
                }
            } break;
            default: {
                com.android.volley.VolleyError error = (com.android.volley.VolleyError) response;
                progressDialog.dismiss();
                android.util.Log.i("dwe", String.valueOf(error));
                FancyToast.makeStyledToast(activity.getApplicationContext(), "خطای ارتباط با سرور", 1, 3).show();
            }
        }
    }
}
