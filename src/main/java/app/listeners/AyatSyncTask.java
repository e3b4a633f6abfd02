/*
 * Loads or saves the ayat chosen for one project off the UI thread, working directly on fields of
 * the ActivityManageAyat it holds. In mode 0 the background step fills allAyat and selectedAyat
 * from the repository and copies selectedAyat into subjectList. A save compares selectedAyat with
 * that copy, so only additions and removals are written, which means a load must run before any
 * save. doInBackground returns "Executed" or a string starting with "Error", and onPostExecute
 * branches on that prefix to close the progress dialog and either show the list, finish the
 * activity, or show a toast.
 */
package app.listeners;

import android.app.Dialog;
import android.os.AsyncTask;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;

import java.util.ArrayList;
import java.util.Collections;

// Mode 0 loads the project's ayat; any other mode saves the added and removed ones.
public final class AyatSyncTask extends AsyncTask<Void, Void, String> {
    /**
     * The activity's fields are read and written first on the background thread and then on the UI
     * thread; the task keeps no state of its own besides the mode.
     */
    public final ActivityManageAyat activity;
    public final int mode;

    public AyatSyncTask(ActivityManageAyat activityManageAyat, int i) {
        this.mode = i;
        this.activity = activityManageAyat;
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Void[] voidArr) {
        // Any mode other than 0 takes the default branch, so every nonzero mode saves.
        switch (this.mode) {
            case 0:
                ActivityManageAyat activityManageAyat = this.activity;
                try {
                    activityManageAyat.allAyat = activityManageAyat.repository.getSures();
                    // The project id is turned into a string by joining it to an empty string, and
                    // the scenario name chooses the query in the repository.
                    activityManageAyat.selectedAyat = activityManageAyat.repository.getAyahsByScenario("GetAyehaByPid", new String[]{"" + activityManageAyat.projectId});
                    // subjectList is a separate list, so changing selectedAyat later leaves this
                    // snapshot as loaded, and the save's comparison depends on that.
                    activityManageAyat.subjectList = new ArrayList(activityManageAyat.selectedAyat);
                    activityManageAyat.hasChanges = activityManageAyat.dataManager.isOnline(activityManageAyat.projectId);
                    return "Executed";
                } catch (Exception e2) {
                    // Any exception becomes an "Error: ..." string instead of propagating, so
                    // onPostExecute can report it on the UI thread.
                    return "Error: " + e2.getMessage();
                }
            default:
                try {
                    ActivityManageAyat activityManageAyat2 = this.activity;
                    // Additions are the selected items missing from the snapshot, matched with
                    // equals. For example, snapshot [3,5] and selection [5,7,2] give [7,2], which
                    // is sorted to [2,7]; sorting needs comparable elements, and a failure there
                    // lands in the catch.
                    ArrayList arrayList = new ArrayList(activityManageAyat2.selectedAyat);
                    arrayList.removeAll(activityManageAyat2.subjectList);
                    Collections.sort(arrayList);
                    activityManageAyat2.dataManager.addAyesToProject(arrayList, activityManageAyat2.projectId, activityManageAyat2.selectedAyat.size());
                    ActivityManageAyat activityManageAyat3 = this.activity;
                    ArrayList arrayList2 = new ArrayList(activityManageAyat3.subjectList);
                    // Removals are the snapshot items no longer selected, which is [3] in the
                    // example above. Additions are written first, so if addAyesToProject throws,
                    // removals are never attempted.
                    arrayList2.removeAll(activityManageAyat3.selectedAyat);
                    activityManageAyat3.dataManager.removeAyesFromProject(arrayList2, activityManageAyat3.projectId, activityManageAyat3.selectedAyat.size());
                    return "Executed";
                } catch (Exception e3) {
                    return "Error: " + e3.getMessage();
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String str) {
        switch (this.mode) {
            case 0:
                String str2 = str;
                ActivityManageAyat activityManageAyat = this.activity;
                // The dialog is cancelled only when it exists and is showing, so the task also
                // completes when no dialog was shown.
                Dialog dialog = activityManageAyat.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    activityManageAyat.progressDialog.cancel();
                }
                // A failed load shows the error and closes the screen, since there is no list to
                // display.
                if (str2.startsWith("Error")) {
                    FancyToast.makeStyledToast(activityManageAyat, str2, 1, 3).show();
                    activityManageAyat.finish();
                    break;
                } else {
                    activityManageAyat.showAyat(activityManageAyat.selectedAyat, false);
                    break;
                }
            default:
                String str3 = str;
                ActivityManageAyat activityManageAyat2 = this.activity;
                Dialog dialog2 = activityManageAyat2.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    activityManageAyat2.progressDialog.cancel();
                }
                // A failed save shows the error but leaves the screen open with the current
                // selection unchanged.
                if (str3.startsWith("Error")) {
                    FancyToast.makeStyledToast(activityManageAyat2, str3, 1, 3).show();
                    break;
                } else {
                    // The static count on ActivityOneHefzProject changes only after a successful
                    // save; ProjectClickListener reads it to decide whether the list screen may
                    // open.
                    ActivityOneHefzProject.itemCount = activityManageAyat2.selectedAyat.size();
                    activityManageAyat2.finish();
                    break;
                }
        }
    }
}
