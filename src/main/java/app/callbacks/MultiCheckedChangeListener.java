/*
 * One checked-change listener shared by several screens, with kind deciding which target it drives
 * and how the new checked state is applied. The target is held as KeyEvent.Callback because both
 * Activity and View implement that interface. So the same field can carry an activity for kinds 0
 * and 1 or a plain view for kind 2, cast back in each branch. Kinds outside 0 to 2 do nothing.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityNewClass;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;


public final class MultiCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public MultiCheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The member-limit section is shown only while the button is checked.
                ActivityNewClass activity = (ActivityNewClass) target;
                if (isChecked) {
                    activity.memberLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.memberLimitLayout.setVisibility(View.GONE);
                }
                return;
            case 1:
                ActivityRanks activityRanks = (ActivityRanks) target;
                // The toggle group's selection picks the period and the switch picks current or
                // previous. With btn_week, checked loads "lw" and unchecked loads "tw"; btn_month
                // gives "lm" and "tm". If neither button is checked, nothing is reloaded.
                int checkedButtonId = activityRanks.typeToggleGroup.getCheckedButtonId();
                if (checkedButtonId == R.id.btn_week) {
                    if (isChecked) {
                        // The label turns green when the previous period is chosen and gray
                        // otherwise; rankType is stored before loadRanksByType is called with the
                        // same code.
                        activityRanks.prevLabelText.setTextColor(activityRanks.getResources().getColor(R.color.icon_green_dn));
                        activityRanks.rankType = "lw";
                        activityRanks.loadRanksByType("lw");
                    } else {
                        activityRanks.prevLabelText.setTextColor(activityRanks.getResources().getColor(R.color.gray_text_dn));
                        activityRanks.rankType = "tw";
                        activityRanks.loadRanksByType("tw");
                    }
                } else if (checkedButtonId == R.id.btn_month) {
                    if (isChecked) {
                        activityRanks.prevLabelText.setTextColor(activityRanks.getResources().getColor(R.color.icon_green_dn));
                        activityRanks.rankType = "lm";
                        activityRanks.loadRanksByType("lm");
                    } else {
                        activityRanks.prevLabelText.setTextColor(activityRanks.getResources().getColor(R.color.gray_text_dn));
                        activityRanks.rankType = "tm";
                        activityRanks.loadRanksByType("tm");
                    }
                }
                return;
            case 2:
                View v = (View) target;
                boolean z = ActivityQuranPage.useAlternateAudio;
                // Checked shows the view; unchecked uses GONE, which also removes it from layout.
                v.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
