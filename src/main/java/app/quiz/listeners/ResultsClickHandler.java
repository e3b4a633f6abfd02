/*
 * Handles buttons on the online-quiz results screen, with mode choosing the action. Mode 0
 * switches activity.playerLevel between 0 and the user's level, then reloads through
 * requestResultDetails. Mode 1 shows a dialog built from dialog_score_desc. Mode 2 opens a dialog
 * with two rank spinners, each listing 1 up to the last item's rank, and passes them to an
 * ActionClickListener with mode 2. Any other mode collects the user ids of selected QuizResult
 * rows into activity.list. If any were selected, it opens an amount, description and reward-type
 * dialog whose submit button uses a QuizActionListener with mode 4.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import app.listeners.ActionClickListener;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;

import java.util.ArrayList;

public final class ResultsClickHandler implements View.OnClickListener {
    public final ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults activity;
    /**
     * 0 switches the level filter, 1 shows the score dialog, 2 picks a rank range, and any other
     * value starts the selected-users dialog.
     */
    public final int mode;

    public ResultsClickHandler(ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults activity, int mode) {
        this.mode =mode;
        this.activity =activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                // playerLevel 0 means no level filter. With extras.level 3, one click sets 3 and
                // the next sets 0 again. If the user's level is itself 0, clicking leaves it at 0.
                if (activity.playerLevel == 0){
                    int level = activity.sessionHelper.getUser().extras.level;
                    activity.playerLevel = level;
                    FancyToast.makeStyledToast(activity, "نمایش نتایج هم سطح خودتان" , 1, 1).show();
                } else {
                    activity.playerLevel = 0;
                    FancyToast.makeStyledToast(activity, "نمایش نتایج کلی" , 1, 4).show();
                }
                // Runs after either branch, so the list reloads with the new filter.
                activity.requestResultDetails();
                break;
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_score_desc, null));
                builder.setCancelable(true);
                builder.create().show();
                break;
            }
            case 2: {
                ListOfOnlineQuizResults results = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(results);
                View dialogLayout = results.getLayoutInflater().inflate(R.layout.dialog_select_group_users, null);
                Spinner fromSpinner = (Spinner) dialogLayout.findViewById(R.id.sp_from_user);
                Spinner toSpinner = (Spinner) dialogLayout.findViewById(R.id.sp_to_user);
                Button submitButton = (Button) dialogLayout.findViewById(R.id.btn_submit);
                // rank choices 1..n for both spinners
                Integer[] ranks = new Integer[((QuizResult) results.items.get(results.items.size() - 1)).rank];
                int next;
                // next is both the loop step and the stored value, so ranks[i] equals i + 1.
                for (int i = 0; i < ((QuizResult) results.items.get(results.items.size() - 1)).rank; i = next) {
                    next = i + 1;
                    ranks[i] = next;
                }
                fromSpinner.setAdapter(new ArrayAdapter<>(results, R.layout.spin_item_large, ranks));
                // Both spinners start on rank 1.
                fromSpinner.setSelection(0);
                toSpinner.setAdapter(new ArrayAdapter<>(results, R.layout.spin_item_large, ranks));
                toSpinner.setSelection(0);
                builder.setView(dialogLayout);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                // The submit listener gets both spinners and the dialog itself. What it does with
                // them is decided in ActionClickListener under mode 2.
                submitButton.setOnClickListener(new ActionClickListener(results, fromSpinner, toSpinner, dialog, 2));
                dialog.show();
                break;
            }
            default: {
                // The old list is emptied and then replaced, so anything still holding the old
                // list sees it empty.
                activity.list.clear();
                activity.list = new ArrayList<>();
                for (int i = 0; i < activity.items.size(); i++) {
                    // Only rows flagged selected are used. Each becomes a Person carrying just the
                    // row's userId.
                    if (((QuizResult) activity.items.get(i)).selected) {
                        app.model.Person person = new app.model.Person();
                        person.setId(((QuizResult) activity.items.get(i)).userId);
                        activity.list.add(person);
                    }
                }
                // With no row selected, only a toast appears and no dialog opens.
                if (activity.list.isEmpty()) {
                    FancyToast.makeStyledToast(activity.getApplicationContext(), "یک کاربر را انتخاب کنید", 1, 2).show();
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    android.view.LayoutInflater inflater = ((android.app.Activity) activity).getLayoutInflater();
                    @android.annotation.SuppressLint("InflateParams") android.view.View dialogLayout = inflater.inflate(R.layout.dialog_add_price, null);
                    final android.widget.EditText editPrice = dialogLayout.findViewById(R.id.ed_price);
                    final android.widget.EditText editDesc = dialogLayout.findViewById(R.id.ed_desc);
                    final android.widget.Spinner paySpinner = dialogLayout.findViewById(R.id.spintype);
                    android.widget.TextView txtCount = dialogLayout.findViewById(R.id.tv_selected_count);
                    android.widget.Button submitButton = dialogLayout.findViewById(R.id.btn_submit_price);
                    android.widget.Button btn1000 = dialogLayout.findViewById(R.id.btn_1000);
                    android.widget.Button btn2000 = dialogLayout.findViewById(R.id.btn_2000);
                    android.widget.Button btn5000 = dialogLayout.findViewById(R.id.btn_5000);
                    android.widget.Button btn10000 = dialogLayout.findViewById(R.id.btn_10000);
                    // Each preset button gets its own mode value, 10 to 13, and the price field it
                    // acts on.
                    btn1000.setOnClickListener(new app.listeners.PresetAmountListener(editPrice, 10));
                    btn2000.setOnClickListener(new app.listeners.PresetAmountListener(editPrice, 11));
                    btn5000.setOnClickListener(new app.listeners.PresetAmountListener(editPrice, 12));
                    btn10000.setOnClickListener(new app.listeners.PresetAmountListener(editPrice, 13));

                    // Shows list.size(), which is the number of selected rows.
                    txtCount.setText(java.text.MessageFormat.format("تعداد انتخاب شده: {0}", activity.list.size()));

                    //define payment type
                    app.adapters.MultiTypeSpinnerAdapter rewardSpinnerAdapter = new app.adapters.MultiTypeSpinnerAdapter(R.layout.spin_item, 2, activity, ir.melsarex.noor.ui.quiz.Utils.RewardItem.getPrizeItems());
                    paySpinner.setAdapter(rewardSpinnerAdapter);
                    paySpinner.setSelection(0);


                    builder.setView(dialogLayout);
                    builder.setCancelable(true);
                    android.app.Dialog dialog = builder.create();
                    dialog.show();
                    // Set after show(). Both calls run on the UI thread, so no click can arrive in
                    // between. The listener gets the price, description and type views plus the
                    // dialog, with mode 4.
                    submitButton.setOnClickListener(new app.listeners.QuizActionListener(activity, editPrice, editDesc, paySpinner, dialog, 4));

                }
            }
        }
    }
}
