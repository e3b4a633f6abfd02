/*
 * Click handler for the controls of ActivityRanks; the action code picks the control. Some actions
 * reload rankings with a new userLevel, scroll to the current user's row, or open the score
 * description dialog. Others work on the already loaded rankItems: one opens a dialog to choose a
 * from/to rank range, and another sends a reward to the users whose checkboxes are ticked. Results
 * of those requests come back through RanksResponseCallback.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.MultiTypeSpinnerAdapter;
import app.listeners.ActionClickListener;
import app.listeners.PresetAmountListener;
import app.listeners.QuizActionListener;
import app.model.Person;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.ReviewItem;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class RanksClickListener implements View.OnClickListener
{
    public final int action;
    public final ActivityRanks activity;

    public RanksClickListener(ActivityRanks activityRanks, int i) {
        this.action = i;
        this.activity = activityRanks;
    }

    @Override
    public final void onClick(View view) {
        ActivityRanks activityRanks = this.activity;
        switch (action) {
            case 0:
                // Actions 0 and 5 both reload the monthly ranks.
                activityRanks.loadMonthlyRanks();
                return;
            case 1:
                // Actions 1, 8, 9 and the default set userLevel to 12, 1, 5 and 8 respectively,
                // then reload using the current rankType.
                activityRanks.userLevel = 12;
                activityRanks.loadRanksByType(activityRanks.rankType);
                return;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRanks);
                builder.setView(activityRanks.getLayoutInflater().inflate(R.layout.dialog_score_desc, null));
                builder.setCancelable(true);
                builder.create().show();
                return;
            case 3:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activityRanks);
                View inflate = activityRanks.getLayoutInflater().inflate(R.layout.dialog_select_group_users, null);
                Spinner spinner = (Spinner) inflate.findViewById(R.id.sp_from_user);
                Spinner spinner2 = (Spinner) inflate.findViewById(R.id.sp_to_user);
                Button button = (Button) inflate.findViewById(R.id.btn_submit);
                // The range choices run from 1 up to the rank (stored in size) of the last loaded
                // row. Example: if the last row has rank 25, both spinners offer 1..25. rankItems
                // must not be empty, or get(-1) throws.
                Integer[] numArr = new Integer[activityRanks.rankItems.get(activityRanks.rankItems.size() - 1).size];
                for (int i2 = 0; i2 < activityRanks.rankItems.get(activityRanks.rankItems.size() - 1).size; i2++) {
                    numArr[i2] = Integer.valueOf(i2 + 1);
                }
                spinner.setAdapter(new ArrayAdapter(activityRanks, R.layout.spin_item_large, numArr));
                spinner.setSelection(0);
                spinner2.setAdapter(new ArrayAdapter(activityRanks, R.layout.spin_item_large, numArr));
                spinner2.setSelection(0);
                builder2.setView(inflate);
                builder2.setCancelable(true);
                AlertDialog create = builder2.create();
                // The submit button gets both spinners and the dialog, so the handler can read the
                // chosen range and close the dialog.
                button.setOnClickListener(new ActionClickListener(activityRanks, spinner, spinner2, create, 1));
                create.show();
                return;
            case 4:
                // Rebuilt on each click from the rows whose checkbox flag (enabled) is set. Each
                // Person is given the row's user id, which RanksResponseCallback stores in name.
                activityRanks.selectedUsers.clear();
                activityRanks.selectedUsers = new ArrayList<>();
                for (int i3 = 0; i3 < activityRanks.rankItems.size(); i3++) {
                    if (((ReviewItem) activityRanks.rankItems.get(i3)).enabled) {
                        Person person = new Person();
                        person.setId(((ReviewItem) activityRanks.rankItems.get(i3)).name);
                        activityRanks.selectedUsers.add(person);
                    }
                }
                // With no user ticked, the prize dialog is not opened.
                if (activityRanks.selectedUsers.size() < 1) {
                    FancyToast.makeStyledToast(activityRanks, "یک کاربر را انتخاب کنید", 1, 2).show();
                    return;
                }
                AlertDialog.Builder builder3 = new AlertDialog.Builder(activityRanks);
                View inflate2 = activityRanks.getLayoutInflater().inflate(R.layout.dialog_add_price, null);
                EditText editText = (EditText) inflate2.findViewById(R.id.ed_price);
                EditText editText2 = (EditText) inflate2.findViewById(R.id.ed_desc);
                Spinner spinner3 = (Spinner) inflate2.findViewById(R.id.spintype);
                TextView textView = (TextView) inflate2.findViewById(R.id.tv_selected_count);
                Button button2 = (Button) inflate2.findViewById(R.id.btn_submit_price);
                Button button3 = (Button) inflate2.findViewById(R.id.btn_1000);
                Button button4 = (Button) inflate2.findViewById(R.id.btn_2000);
                Button button5 = (Button) inflate2.findViewById(R.id.btn_5000);
                Button button6 = (Button) inflate2.findViewById(R.id.btn_10000);
                // The four preset buttons use PresetAmountListener codes 6 to 9 to fill the amount
                // field.
                button3.setOnClickListener(new PresetAmountListener(editText, 6));
                button4.setOnClickListener(new PresetAmountListener(editText, 7));
                button5.setOnClickListener(new PresetAmountListener(editText, 8));
                button6.setOnClickListener(new PresetAmountListener(editText, 9));
                textView.setText(MessageFormat.format("تعداد انتخاب شده: {0}", Integer.valueOf(activityRanks.selectedUsers.size())));
                spinner3.setAdapter(new MultiTypeSpinnerAdapter(R.layout.spin_item, 2, activityRanks, RewardItem.getPrizeItems()));
                spinner3.setSelection(0);
                builder3.setView(inflate2);
                builder3.setCancelable(true);
                AlertDialog create2 = builder3.create();
                create2.show();
                // The submit listener is attached after show(), which still works because the
                // button is only clicked later. It gets the amount, description and prize type
                // fields together with the dialog.
                button2.setOnClickListener(new QuizActionListener(activityRanks, editText, editText2, spinner3, create2, 3));
                return;
            case 5:
                activityRanks.loadMonthlyRanks();
                return;
            case 6:
                int i4 = activityRanks.selectedRank;
                // Actions 6 and 7 both scroll to the current user's row. selectedRank is a list
                // position set while parsing ranks, and a negative value means there is nothing to
                // scroll to.
                if (i4 >= 0) {
                    activityRanks.layoutManager.smoothScrollToPosition(activityRanks.rankRecycler, null, i4);
                    return;
                }
                return;
            case 7:
                int i5 = activityRanks.selectedRank;
                if (i5 >= 0) {
                    activityRanks.layoutManager.smoothScrollToPosition(activityRanks.rankRecycler, null, i5);
                    return;
                }
                return;
            case 8:
                activityRanks.userLevel = 1;
                activityRanks.loadRanksByType(activityRanks.rankType);
                return;
            case 9:
                activityRanks.userLevel = 5;
                activityRanks.loadRanksByType(activityRanks.rankType);
                return;
            default:
                activityRanks.userLevel = 8;
                activityRanks.loadRanksByType(activityRanks.rankType);
                return;
        }
    }
}
