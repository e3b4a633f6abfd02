/*
 * Receives the outcome of the end screen's network requests, with kind choosing how the result is
 * read. Kinds 0 and 2 treat the call as a failure, and kind 1 reads the score counts from the
 * server. Any other kind records a successful submission and the new score. Every branch dismisses
 * the given progress dialog. On failure paths the send button becomes VISIBLE (0) again and the
 * results button GONE (8).
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.VolleyError;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityQuizEnd;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuizEndResponseListener implements ResponseCallback {
    public final int kind;
    public final ProgressDialog progressDialog;
    public final ActivityQuizEnd activity;

    public QuizEndResponseListener(ActivityQuizEnd activityQuizEnd, ProgressDialog progressDialog, int i) {
        this.kind = i;
        this.activity = activityQuizEnd;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                ActivityQuizEnd activityQuizEnd = this.activity;
                // obj is cast to VolleyError, so this kind suits only an error callback.
                Log.i("dsdsd", String.valueOf((VolleyError) obj));
                FancyToast.makeStyledToast(activityQuizEnd.getApplicationContext(), "خطا در انجام عملیات", 1, 3).show();
                this.progressDialog.dismiss();
                activityQuizEnd.sendToNetButton.setVisibility(0);
                activityQuizEnd.resultsButton.setVisibility(8);
                return;
            case 1:
                ActivityQuizEnd activityQuizEnd2 = this.activity;
                Log.i("dsdsd", String.valueOf((JSONObject) obj));
                try {
                    // The response holds the true, false and blank counts separated by dashes
                    String[] split = ((JSONObject) obj).getString("resp").split("-");
                    // For resp "7-2-1" this gives 7 true, 2 false and 1 blank. Fewer than three
                    // parts, or a part that is not a number, lands in the catch below.
                    activityQuizEnd2.trueCount = Integer.parseInt(split[0]);
                    activityQuizEnd2.falseCount = Integer.parseInt(split[1]);
                    activityQuizEnd2.blankCount = Integer.parseInt(split[2]);
                    // The summary and comparison are shown only after all three counts parse.
                    activityQuizEnd2.showQuizSummary();
                    activityQuizEnd2.showScoreComparison();
                } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    activityQuizEnd2.sendToNetButton.setVisibility(0);
                    activityQuizEnd2.resultsButton.setVisibility(8);
                }
                // The dialog is dismissed on both the success and the failure path.
                this.progressDialog.dismiss();
                return;
            case 2:
                ActivityQuizEnd activityQuizEnd3 = this.activity;
                // No payload is read here; this kind only restores the buttons so the result can
                // be sent again.
                this.progressDialog.dismiss();
                activityQuizEnd3.sendToNetButton.setVisibility(0);
                activityQuizEnd3.resultsButton.setVisibility(8);
                return;
            default:
                ActivityQuizEnd activityQuizEnd4 = this.activity;
                try {
                    JSONObject jSONObject = (JSONObject) obj;
                    Log.i("dsdsd", String.valueOf(jSONObject));
                    FancyToast.makeStyledToast(activityQuizEnd4, "پاسخ شما با موفقیت ثبت شد.", 1, 1).show();
                    // The previous score, grade and true/false counts are copied from the current
                    // results, so the quiz holds this attempt as its last recorded one.
                    activityQuizEnd4.quiz.markCompany();
                    QuizDetails quizDetails = activityQuizEnd4.quiz;
                    quizDetails.setPrevScore(quizDetails.getNewScore());
                    QuizDetails quizDetails2 = activityQuizEnd4.quiz;
                    quizDetails2.setPrevGrade(quizDetails2.getGrade());
                    activityQuizEnd4.quiz.setPrevTrue(activityQuizEnd4.trueCount);
                    activityQuizEnd4.quiz.setPrevFalse(activityQuizEnd4.falseCount);
                    // The buttons swap before resp is read. If getInt fails, the catch swaps them
                    // back, but the quiz fields set above stay updated.
                    activityQuizEnd4.sendToNetButton.setVisibility(8);
                    activityQuizEnd4.resultsButton.setVisibility(0);
                    // resp must be an integer here: the user's new mb_score, stored through setMbScore.
                    i = jSONObject.getInt("resp");
                    activityQuizEnd4.prefsHelper.setMbScore(i);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    activityQuizEnd4.sendToNetButton.setVisibility(0);
                    activityQuizEnd4.resultsButton.setVisibility(8);
                }
                this.progressDialog.dismiss();
                return;
        }
    }
}
