/*
 * Runs in an AsyncTask to fetch the ayahs between fromPage and toPage, reset both last-review
 * values to 0, hand the list to the reader through the static ActivityQuranPage.pendingItems,
 * cancel the waiting dialog and start ActivityQuranPage. Modes 0 and 1 take an ActivityOnePlan as
 * target and use its repository, dataHelper and adapter dialog; they differ only in the
 * quranpagetype extra, 7 or 0. Any other mode takes a QuizListAdapter and reaches the database,
 * session, dialog and activity through its context, sessionHelper, userKey and owner fields.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.quiz.adapters.QuizListAdapter;

import java.util.ArrayList;

public final class PlanLoadTask extends AsyncTask<Void, Integer, String>{
    /**
     * Declared as Object because its concrete class depends on mode; a target that doesn't match
     * the mode throws ClassCastException in doInBackground.
     */
    public final Object target;
    public final int mode;
    public final int fromPage;
    /**
     * Inclusive end of the range; PlanClickListener passes currentDay here.
     */
    public final int toPage;
    /**
     * The argument order is target, start, end and then mode, unlike the other listeners here,
     * which take mode second.
     */
    public PlanLoadTask(Object object, int fpage, int topage,int mode) {
        super();
        this.mode = mode;
        this.fromPage=fpage;
        this.toPage=topage;
        this.target=object;
    }
    @Override
    public final String doInBackground(Void... voids) {
        switch(mode){
            case 0:{
                ActivityOnePlan plan=(ActivityOnePlan)this.target;
                // Only the plan modes call this before the range query; the quiz-list mode queries
                // directly.
                plan.repository.loadDistinctSaValues(fromPage,toPage);
                // The bounds go in as a string array, so fromPage 5 and toPage 12 become {"5",
                // "12"}.
                ArrayList planayat = plan.repository.getAyahsInRange(new String[]{fromPage + "", toPage + ""});
                // Both last-review values are set to 0 before the reader is started, so the new
                // screen sees the cleared values.
                plan.dataHelper.setPidLastMoroor(0);
                plan.dataHelper.setAyeIdLastMoroor(0);
                Intent topageintent = new Intent(plan, ActivityQuranPage.class);
                topageintent.putExtra("projectid", 0);
                topageintent.putExtra("justcanmoroor",false);
                topageintent.putExtra("jabeid",0);
                topageintent.putExtra("fetchwhere","listwithoutProject");
                topageintent.putExtra("quranpagetype",7);
                // The list travels through this static field rather than the intent, so it must be
                // assigned before startActivity, and every run of this task overwrites it.
                ActivityQuranPage.pendingItems = planayat;
                // Cancels the non-cancelable dialog that PlanClickListener opened before starting
                // this task.
                plan.adapter.cancel();
                plan.startActivity(topageintent);
                return "Executed";
            }
            case 1:{
                ActivityOnePlan plan=(ActivityOnePlan)this.target;
                plan.repository.loadDistinctSaValues(fromPage,toPage);
                ArrayList planayat = plan.repository.getAyahsInRange(new String[]{fromPage + "", toPage + ""});
                plan.dataHelper.setPidLastMoroor(0);
                plan.dataHelper.setAyeIdLastMoroor(0);
                Intent topageintent = new Intent(plan, ActivityQuranPage.class);
                topageintent.putExtra("projectid", 0);
                topageintent.putExtra("justcanmoroor",false);
                topageintent.putExtra("jabeid",0);
                topageintent.putExtra("fetchwhere","listwithoutProject");
                // This is the same as mode 0 except that the page type is 0.
                topageintent.putExtra("quranpagetype",0);
                ActivityQuranPage.pendingItems = planayat;
                plan.adapter.cancel();
                plan.startActivity(topageintent);
                return "Executed";
            }
            default:{
                QuizListAdapter listClass=(QuizListAdapter)this.target;
                // The adapter's context object must be the database helper itself, because it is
                // cast directly.
                ArrayList planayat = ((AppDatabaseHelper) listClass.context).getAyahsInRange(new String[]{this.fromPage+"", this.toPage+""});
                listClass.sessionHelper.setPidLastMoroor(0);
                listClass.sessionHelper.setAyeIdLastMoroor(0);
                // The adapter's owner must be an ActivityOnePlan, and its userKey field must hold
                // the AlertDialog that is cancelled below.
                Intent topageintent = new Intent((ActivityOnePlan) listClass.owner, ActivityQuranPage.class);
                topageintent.putExtra("projectid", 0);
                topageintent.putExtra("justcanmoroor",false);
                topageintent.putExtra("jabeid",0);
                topageintent.putExtra("fetchwhere","listwithoutProject");
                topageintent.putExtra("quranpagetype",0);
                ActivityQuranPage.pendingItems = planayat;
                ((AlertDialog) listClass.userKey).cancel();
                ((ActivityOnePlan) listClass.owner).startActivity(topageintent);
                return "Executed";
            }
        }
    }
    @Override
    public final void onPreExecute() {
        switch(mode){
            default:{
                break;
            }
        }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {

        switch (mode){
            case 0:{
                super.onProgressUpdate(values);
                return;
            }
            case 1:{
                super.onProgressUpdate(values);
                return;
            }
            default:{
                super.onProgressUpdate(values);
                return;
            }
        }
    }
    @Override
    public final void onPostExecute(String result) {
        // No mode does anything after the background step, because the screen switch already
        // happened there.
        switch (mode){
            case 0:{

                return;
            }
            case 1:{

                return;
            }
            default:{

                return;
            }
        }
    }

    @Override
    public final void onCancelled() {
        switch (mode){
            case 0:{

                return;
            }
            case 1:{

                return;
            }
            default:{

                return;
            }
        }
    }


}
