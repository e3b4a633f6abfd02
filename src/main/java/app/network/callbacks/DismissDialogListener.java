/*
 * Closes a progress dialog when a Volley request fails or when a response callback fires. One
 * class serves many call sites, and the mode passed at construction picks the switch branch; every
 * branch ends with dialog.dismiss(). Each numbered branch first reads a static field of a screen
 * class into a local, then dismisses. The error path and the response path read the same mode
 * field but list different cases, so one mode value can reach a named case on one path and default
 * on the other.
 */
package app.network.callbacks;

import android.app.ProgressDialog;
import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivityDonatesList;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuiz;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;
import app.model.Plan;

public final class DismissDialogListener implements com.android.volley.Response.ErrorListener, ResponseCallback {
    /**
     * onErrorResponse names only 0, and onResponse names 1 to 4 and 6 to 18; every other value
     * goes to default on each path.
     */
    public final int mode;
    /**
     * Must be non-null, since every path of both callbacks calls dismiss on it.
     */
    public final ProgressDialog dialog;

    public DismissDialogListener(ProgressDialog dialog, int mode) {
        this.mode   = mode;
        this.dialog = dialog;
    }

    // ---------- متدهای اصلی ----------
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Mode 0 dismisses without logging; any other mode, 1 included, logs the error under the
        // tag "Volley START" before dismissing.
        switch (mode) {
            case 0:
                int DEFAULT_CODE = ActivityDonatesList.DEFAULT_CODE;
                dialog.dismiss();
                return;

            default:
                QuizDetails final_this_destination = ActivityOnlineQuizStart.pendingQuiz;
                Log.e("Volley START", error.toString());
                dialog.dismiss();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The response object is not read on any path, so only the mode decides which branch runs.
        switch (mode) {
            case 1:
                final int defaultCode = ActivityMainPageClass.DEFAULT_VALUE;
                dialog.dismiss();
                return;

            case 2:
                final Plan this_plan = ActivityOnePlan.sharedPlan;
                dialog.dismiss();
                return;

            case 3:
                final boolean is_for_add = ActivityDesignAward.isForAdd;
                dialog.dismiss();
                return;

            case 4:
                final QuizDetails final_editing_quiz = ActivityOnlineQuizDesign.editingQuiz;
                dialog.dismiss();
                return;

            case 6:
                final QuizDetails final_this_destination = ActivityOnlineQuizStart.pendingQuiz;
                dialog.dismiss();
                return;

            case 7:
                final int INVALID_ID = ActivityProfile.INVALID_ID;
                dialog.dismiss();
                return;

            case 8:
                final int INVALID_ID2 = ActivityProfile.INVALID_ID;
                dialog.dismiss();
                return;

            case 9:
                final int INVALID_ID3 = ActivityProfile.INVALID_ID;
                dialog.dismiss();
                return;

            case 10:
                final QuizDetails default_rank_items = ActivityRanks.defaultRankItems;
                dialog.dismiss();
                return;

            case 11:
                final QuizDetails default_rank_items2 = ActivityRanks.defaultRankItems;
                dialog.dismiss();
                return;

            case 12:
                final QuizDetails default_rank_items3 = ActivityRanks.defaultRankItems;
                dialog.dismiss();
                return;

            case 13:
                final int default_user_type = ActivityTarakonesh.defaultUserType;
                dialog.dismiss();
                return;

            case 14:
                final int default_user_type2 = ActivityTarakonesh.defaultUserType;
                dialog.dismiss();
                return;

            case 15:
                final int default_user_type3 = ActivityTarakonesh.defaultUserType;
                dialog.dismiss();
                return;

            case 16:
                final int DEFAULT_ID = ListOfOnlineQuiz.DEFAULT_ID;
                dialog.dismiss();
                return;

            case 17:
                final QuizDetails default_quiz = ListOfOnlineQuizResults.defaultQuiz;
                dialog.dismiss();
                return;

            case 18:
                final QuizDetails default_quiz2 = ListOfOnlineQuizResults.defaultQuiz;
                dialog.dismiss();
                return;

            // Covers mode 0, mode 5 and any value outside 1 to 18, so such a mode still gets the
            // dialog closed.
            default:
                dialog.dismiss();
        }
    }
}
