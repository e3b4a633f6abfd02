/*
 * Routes clicks on the plan screen according to the mode given at construction. Modes 0 and 1 open
 * the same planning dialog, whose close button gets a DialogCloseListener with code 12 or 11.
 * Modes 2 and 3 show a progress dialog and start a PlanLoadTask over the plan's range, and any
 * other mode opens the offline quiz activity for that range. Modes 2 and above first require the
 * plan's lastAyeOfSectionForRead to differ from -1, and otherwise only show a toast.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import app.model.Plan;

public final class PlanClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed for the listener's lifetime, so each button and
     * action needs its own instance.
     */
    public final int mode;
    /**
     * Activity whose plan, currentDay and adapter fields the branches read and write.
     */
    public final ActivityOnePlan plan;
    public PlanClickListener(ActivityOnePlan activity,int mode) {
        this.mode = mode;
        this.plan=activity;
    }
    @Override
    final public void onClick(View v) {
        switch(mode){
            case 0:{
                Plan plan2=ActivityOnePlan.sharedPlan;
                AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this.plan);
                // The layout is inflated with no parent because setView attaches it to the dialog
                // that the builder creates.
                final View pview = this.plan.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button btnOut = (Button) pview.findViewById(R.id.btn_close);
                dialogBuilder.setView(pview);
                AlertDialog dialog=dialogBuilder.create();
                // This code is the only difference between modes 0 and 1: 12 here and 11 in mode
                // 1.
                btnOut.setOnClickListener(new DialogCloseListener(dialog,12));
                dialog.show();
                return;
            }
            case 1:{
                Plan plan2=ActivityOnePlan.sharedPlan;
                AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this.plan);
                final View pview = this.plan.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button btnOut = (Button) pview.findViewById(R.id.btn_close);
                dialogBuilder.setView(pview);
                AlertDialog dialog=dialogBuilder.create();
                btnOut.setOnClickListener(new DialogCloseListener(dialog,11));
                dialog.show();
                return;
            }
            case 2:{
                // A lastAyeOfSectionForRead of -1 blocks the action with a toast. Nothing is loaded and no dialog
                // is shown.
                if(plan.plan.lastAyeOfSectionForRead==-1){
                    Toast.makeText(plan.getApplicationContext(),"فعلا تکلیفی انجام نداده اید.",Toast.LENGTH_LONG).show();
                }
                else{
                    androidx.appcompat.app.AlertDialog.Builder builder=new androidx.appcompat.app.AlertDialog.Builder(plan);
                    final View pview = LayoutInflater.from(plan).inflate(R.layout.customdownloaddialog, null);
                    ProgressBar pb = (ProgressBar) pview.findViewById(R.id.progressBar);
                    builder.setView(pview);
                    // Back presses and outside touches can't close the dialog while the load runs,
                    // so PlanLoadTask's cancel call is what closes it.
                    builder.setCancelable(false);
                    // The dialog is stored on the activity so PlanLoadTask can reach it and cancel
                    // it before it starts the reader page.
                    plan.adapter=builder.create();
                    plan.adapter.show();
                    // Task mode 1 reads the ayahs from startSectionAyeId to currentDay and opens
                    // the reader with page type 0.
                    new PlanLoadTask(plan,plan.plan.startSectionAyeId,plan.currentDay,1).execute();
                }
                return;
            }
            case 3:{
                if(plan.plan.lastAyeOfSectionForRead==-1){
                    Toast.makeText(plan.getApplicationContext(),"فعلا تکلیفی انجام نداده اید.",Toast.LENGTH_LONG).show();
                }
                else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(plan);
                    final View pview = LayoutInflater.from(plan).inflate(R.layout.customdownloaddialog, null);
                    ProgressBar pb = (ProgressBar) pview.findViewById(R.id.progressBar);
                    builder.setView(pview);
                    builder.setCancelable(false);
                    plan.adapter=builder.create();
                    plan.adapter.show();
                    // This matches mode 2 except for task mode 0, which opens the reader with page
                    // type 7 instead of 0.
                    new PlanLoadTask(plan,plan.plan.startSectionAyeId,plan.currentDay,0).execute();
                }
                return;
            }
            // Any mode other than 0 to 3 ends up here and opens the quiz rather than the reader.
            default:
                if(plan.plan.lastAyeOfSectionForRead==-1){
                    Toast.makeText(plan.getApplicationContext(),"فعلا تکلیفی انجام نداده اید.",Toast.LENGTH_LONG).show();
                }
                else{
                    Intent pintent = new Intent(plan.getApplicationContext(), ActivityOFFlineQuizDesign.class);
                    pintent.putExtra("projectid", 0);
                    pintent.putExtra("isplan",1);
                    // The quiz gets the same range pair that the reader modes pass to
                    // PlanLoadTask, with currentDay as the end.
                    pintent.putExtra("startOfPlan",plan.plan.startSectionAyeId);
                    pintent.putExtra("endOfPlan",plan.currentDay);
                    plan.startActivity(pintent);
                }
                return;
        }

    }
}
