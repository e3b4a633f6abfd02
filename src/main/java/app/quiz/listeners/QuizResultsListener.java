/*
 * Handles the reply to the request on the online quiz results screen that decides whether the
 * current user is a group admin. Kind 0 reads "resp"; when it is "ok", "msg" sets the activity's
 * isAdminGroup flag and shows or hides three admin controls together. Any other "resp" value, or a
 * JSON error, only shows a toast. Other kinds treat the call as a connection failure and show a
 * toast.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import org.json.JSONException;

public final class QuizResultsListener implements ResponseCallback {
    public final ListOfOnlineQuizResults results;
    public final int kind;

    public QuizResultsListener(ListOfOnlineQuizResults results, int kind) {
        this.kind = kind;
        this.results = results;
    }

    @Override
    public final void onResponse(Object param) {
        final ListOfOnlineQuizResults results = this.results;
        switch (this.kind) {
            case 0: {
                org.json.JSONObject response = (org.json.JSONObject) param;
                QuizDetails defaultQuiz = ListOfOnlineQuizResults.defaultQuiz;
                Log.i("fdgfdf", "response:" + response);
                try {
                    String resp = response.getString("resp");
                    Log.i("fdgfdf", String.valueOf(resp));
                    // Any resp other than exactly "ok" shows the retry toast and leaves the admin
                    // controls and the flag as they were.
                    if ("ok".equals(resp)) {
                        String message = response.getString("msg");
                        // The three views are looked up again on each reply, so the layout must
                        // contain all of them for the setVisibility calls below to work.
                        ImageView seeall = results.findViewById(R.id.img_seeall);
                        ImageView set_price = results.findViewById(R.id.btn_set_price);
                        ImageView check = results.findViewById(R.id.btn_check);
                        Log.i("fdgfdf", String.valueOf(message));
                        // Only the exact message "is_admin" turns on the admin view; any other msg
                        // clears the flag and hides the check, set-price and see-all buttons with
                        // GONE.
                        if ("is_admin".equals(message)) {
                            results.isAdminGroup = true;
                            check.setVisibility(View.VISIBLE);
                            set_price.setVisibility(View.VISIBLE);
                            seeall.setVisibility(View.VISIBLE);
                        } else {
                            results.isAdminGroup = false;
                            check.setVisibility(View.GONE);
                            set_price.setVisibility(View.GONE);
                            seeall.setVisibility(View.GONE);
                        }
                    } else {
                        FancyToast.makeStyledToast(results, "مشکلی پیش آمده! مجددا تلاش کنید", 0, 3).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(results, "خطا در پردازش اطلاعات", 0, 3).show();
                }
                break;
            }
            default: {
                QuizDetails defaultQuiz = ListOfOnlineQuizResults.defaultQuiz;
                FancyToast.makeStyledToast(results, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            }
        }
    }
}
