/*
 * Handles taps on the participation screen's buttons, with mode choosing the action. Mode 0 opens
 * the user's history dialog, or the calculator when there is no history. Mode 2 opens the
 * calculator. Both show a login prompt sheet when the user is logged out. Mode 1 closes the
 * screen. Mode 3 builds a dialog listing target segments with amounts and progress, and any other
 * mode builds a roadmap dialog. The dialogs read arrays that ParticipationCallback stored on the
 * activity, so they return early or show nothing until the initial load has filled them.
 */
package app.network.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DialogCloseListener;
import app.listeners.TypedHolder;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.auth.ActivityParticipation;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;

/** Click handler for participation screen buttons */
public final class ParticipationClickListener implements View.OnClickListener {
    public final ActivityParticipation participation;
    public final int mode;

    public ParticipationClickListener(ActivityParticipation participation, int mode) {
        this.mode = mode;
        this.participation = participation;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                if (!participation.helper.isLoggedIn()) {
                    LoginPromptSheet l1 = new LoginPromptSheet();
                    // The prompt sheet gets a TypedHolder built with code 2, the activity and the
                    // sheet itself.
                    l1.host =
                            new TypedHolder(
                                    2, participation, l1, false);
                    l1.show(participation.getSupportFragmentManager(), "LoginPrompt");
                } else {
                    // A null or empty history skips the dialog and goes straight to the
                    // calculator.
                    if (participation.historyArray != null
                            && participation.historyArray.length() > 0) {
                        AlertDialog.Builder b =
                                new AlertDialog.Builder(participation);
                        View dView =
                                android.view.LayoutInflater.from(participation)
                                        .inflate(R.layout.dialog_my_history, null);
                        b.setView(dView);
                        AlertDialog d = b.create();
                        // Replaces the default dialog background with a transparent one, so only
                        // the inflated layout's own drawing shows.
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        RecyclerView rv = dView.findViewById(R.id.rvMyHistory);
                        View d2 = dView.findViewById(R.id.btnCloseHistory);
                        // The close button dismisses through DialogCloseListener code 6. The
                        // targets and roadmap dialogs use codes 5 and 7.
                        d2.setOnClickListener(new DialogCloseListener(d, 6));

                        // The adapter built with mode 0 gets the thousands formatter as host and
                        // the raw history JSON array as items.
                        MultiViewAdapter adp = new MultiViewAdapter(0);
                        adp.host = new DecimalFormat("#,###");
                        adp.items = participation.historyArray;
                        rv.setLayoutManager(
                                new androidx.recyclerview.widget.LinearLayoutManager(
                                        participation));
                        rv.setAdapter(adp);
                        d.show();

                    } else {
                        participation.showCalculator(false);
                    }
                }
            }
            case 1 ->  participation.finish();
            case 2 -> {
                if (participation.helper.isLoggedIn()) {
                    participation.showCalculator(false);
                } else {
                    LoginPromptSheet l2 = new LoginPromptSheet();
                    l2.host =
                            new TypedHolder(
                                    2, participation, l2, false);
                    l2.show(participation.getSupportFragmentManager(), "LoginPrompt");
                }
            }
            case 3 -> {
                // Without segments there is nothing to list, so no dialog opens.
                if (participation.segmentsArray == null || participation.segmentsArray.length() == 0)
                    return;
                AlertDialog.Builder b =
                        new AlertDialog.Builder(participation);
                View dView = participation.getLayoutInflater().inflate(R.layout.dialog_targets_details, null);
                b.setView(dView);
                AlertDialog d = b.create();
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                android.widget.LinearLayout container = dView.findViewById(R.id.llTargetsContainer);
                View d2 = dView.findViewById(R.id.btnCloseDialog);
                d2.setOnClickListener(new DialogCloseListener(d, 5));

                NumberFormat nf = new DecimalFormat("#,###");

                for (int i = 0; i < participation.segmentsArray.length(); i++) {
                    // Each row has its own try, so a malformed item is skipped silently and the
                    // remaining rows still appear.
                    try {
                        JSONObject item = participation.segmentsArray.getJSONObject(i);
                        View row = participation.getLayoutInflater().inflate(R.layout.item_target_row, null);

                        TextView title = row.findViewById(R.id.tvTitle);
                        TextView amount = row.findViewById(R.id.tvAmount);
                        ImageView icon = row.findViewById(R.id.imgStatus);
                        ProgressBar bar = row.findViewById(R.id.pbRow);

                        String tStr = item.getString("title");
                        title.setText(tStr);
                        long need = item.getLong("amount_needed");
                        long fill = item.getLong("filled_amount");
                        boolean comp = item.getBoolean("is_completed");

                        // Completed targets show the needed amount in green with a check icon and
                        // no bar. Open targets show "filled of needed" with a bar.
                        if (comp) {
                            amount.setText("تکمیل شد (" + nf.format(need) + ")");
                            amount.setTextColor(StaticLayoutBuilders.getGreenResultColor(participation));
                            icon.setImageResource(R.drawable.ic_check_circle);
                            bar.setVisibility(View.GONE);
                        } else {
                            amount.setText(nf.format(fill) + " از " + nf.format(need));
                            bar.setVisibility(View.VISIBLE);
                            icon.setImageResource(R.drawable.wait2);
                            // ProgressBar takes int bounds, so the long amounts are scaled down to fit here.
                            long scale = Math.max(1, need / Integer.MAX_VALUE + 1);
                            bar.setMax((int) (need / scale));
                            // Capping at need keeps an overfilled target at a full bar instead of
                            // exceeding max.
                            bar.setProgress((int) (Math.min(fill, need) / scale));
                        }
                        container.addView(row);
                    } catch (Exception e) {}
                }
                d.show();
            }
            default -> {
                // Reads the roadmap_tasks array saved as donorsArray and returns early when it is
                // missing or empty.
                if (participation.donorsArray == null || participation.donorsArray.length() == 0) return;
                AlertDialog.Builder b =
                        new AlertDialog.Builder(participation);
                View dView = participation.getLayoutInflater().inflate(R.layout.dialog_roadmap, null);
                b.setView(dView);
                AlertDialog d = b.create();
                d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                android.widget.LinearLayout container = dView.findViewById(R.id.llRoadmapContainer);
                View d2 = dView.findViewById(R.id.btnCloseRoadmap);
                d2.setOnClickListener(new DialogCloseListener(d, 7));

                for (int i = 0; i < participation.donorsArray.length(); i++) {
                    try {
                        JSONObject item = participation.donorsArray.getJSONObject(i);
                        View row = participation.getLayoutInflater().inflate(R.layout.item_roadmap_row, null);
                        ((TextView) row.findViewById(R.id.tvTaskTitle)).setText(item.getString("title"));
                        ((TextView) row.findViewById(R.id.tvTaskPercent)).setText(item.getInt("progress") + "%");
                        ((ProgressBar) row.findViewById(R.id.pbTask)).setProgress(item.getInt("progress"));
                        // Rows are added in array order. Each task's "progress" value feeds both
                        // its percent label and its bar.
                        container.addView(row);
                    } catch (Exception e) {}
                }
                d.show();
            }
        }
    }
}
