/*
 * Handles the confirm tap in a state-choice dialog for either an award row or a quiz row. The
 * radio button decides the new state, which is posted with the item id, the owner's user id and a
 * token. A QuizResponseHandler gets the reply together with the row position and that state, and
 * failures go to a DismissDialogListener. The dialog closes as soon as the request is sent, before
 * any reply arrives.
 */
package app.quiz.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;
import app.ui.adapters.QuizResponseHandler;
import app.ui.toast.FancyToast;
import androidx.recyclerview.widget.RecyclerView;

public final class StateToggleListener implements View.OnClickListener {
    /**
     * 0 means the owner is an AwardListAdapter and any other value means a QuizListAdapter; the
     * casts in onClick depend on this.
     */
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final RadioButton radioButton;
    /**
     * Sent as jid, while position lets the response handler update the matching row.
     */
    public final int itemId;
    public final int position;
    public final AlertDialog dialog;

    public StateToggleListener(RecyclerView.Adapter owner, RadioButton radioButton, int itemId, int position, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.radioButton = radioButton;
        this.itemId = itemId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int itemId;
        int position;
        Context context;
        String message;
        ProgressDialog progress;
        switch (this.mode) {
            // mode 0 changes an award's state, any other mode a quiz's state
            case 0:
                itemId = this.itemId;
                position = this.position;
                AwardListAdapter awardAdapter = (AwardListAdapter) this.owner;
                // Award states are 2 when the radio button is checked and 1 otherwise, so a
                // checked button sends state "2".
                int awardState = this.radioButton.isChecked() ? 2 : 1;

                context = awardAdapter.context;
                progress = new ProgressDialog(context);
                message = "درحال دریافت اطلاعات ...";
                progress.setMessage(message);
                progress.show();

                try {
                    JSONObject params = new JSONObject();
                    String value = "" + itemId;
                    params.put("jid", value);
                    value = "" + awardState;
                    params.put("state", value);
                    value = awardAdapter.uid;
                    params.put("uid", value);
                    value = "YOUR_AWARD_STATE_TOKEN";
                    params.put("tok", value);
                    // The award branch gives the handler mode 3, and the quiz branch gives it mode
                    // 4.
                    QuizResponseHandler handler = new QuizResponseHandler(awardAdapter, position, awardState, progress, 3);
                    DismissDialogListener errorListener = new DismissDialogListener(progress, 19);
                    // Reuses the request helper that the award adapter already holds.
                    awardAdapter.requestHelper.request(true, "https://api.example/app/v9/tryto_changeStateOfAward.php", 1, params, handler, errorListener, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(context, "خطا در آماده\u200cسازی درخواست",
                            1, 3).show();
                }

                // Runs after the try block whether or not building the request failed, so the
                // dialog closes in both cases.
                this.dialog.dismiss();
                break;

            default:
                itemId = this.itemId;
                position = this.position;
                QuizListAdapter quizAdapter = (QuizListAdapter) this.owner;
                // Quiz states are 1 when checked and 0 otherwise, unlike the 2 and 1 pair used for
                // awards.
                int quizState = this.radioButton.isChecked() ? 1 : 0;

                context = (Context) quizAdapter.context;
                progress = new ProgressDialog(context);
                message = "درحال دریافت اطلاعات ...";
                progress.setMessage(message);
                progress.show();

                try {
                    JSONObject params = new JSONObject();
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    message = "" + itemId;
                    params.put("jid", message);
                    message = "" + quizState;
                    params.put("state", message);
                    // userKey is cast to String here, so it must hold a String or null.
                    message = (String) quizAdapter.userKey;
                    params.put("uid", message);
                    message = "YOUR_QUIZ_STATE_TOKEN";
                    params.put("tok", message);
                    QuizResponseHandler handler = new QuizResponseHandler(quizAdapter, position, quizState, progress, 4);
                    DismissDialogListener errorListener = new DismissDialogListener(progress, 22);
                    // A new ApiRequest is built on each tap, unlike the award branch.
                    ApiRequest request = new ApiRequest(context);
                    request.request(true, "https://api.example/app/v9/tryto_changeStateOfQuiz.php", 1, params, handler, errorListener, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(context, "خطا در آماده\u200cسازی درخواست",
                            1, 3).show();
                }

                this.dialog.dismiss();
        }

    }
}
