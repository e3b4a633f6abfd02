/*
 * Runs the background step of creating a hifz project from ActivitySelectForHifz's selection. It
 * sorts selectedAyahs and rebuilds selectedAyahsCopy from their ids. Mode 0 then inserts the
 * project locally and stores its id, while other modes leave saving to the sync path.
 * ProjectOpenRunnable then continues on the UI thread, reading this task's activity, name and
 * mode.
 */
package app.listeners;

import android.os.AsyncTask;

import app.model.Verse;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Collects the ids of the selected ayahs, then saves the project locally (mode 0)
 * or starts the sync (other modes) on the UI thread.
 */
public final class ProjectCreateTask extends AsyncTask {
    public final ActivitySelectForHifz activity;
    public final String name;
    public final int mode;

    public ProjectCreateTask(ActivitySelectForHifz hifz, String name, int mode) {
        this.activity = hifz;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ActivitySelectForHifz activity = this.activity;
        try {
            // The sort reorders the activity's own list in place; if it throws, nothing is saved
            // and no runnable is posted.
            Collections.sort(activity.selectedAyahs);
        } catch (Exception e) {
            return "Executed";
        }
        ArrayList list = activity.selectedAyahsCopy;
        try {
            // The shared list is cleared first, so it holds only the current selection's ids, in
            // sorted order.
            list.clear();
            for (Verse verse : activity.selectedAyahs) {
                list.add(Integer.valueOf(verse.id));
            }
            int mode = this.mode;
            if (mode == 0) {
                // insertProject's return is stored in selectedCount, and ProjectOpenRunnable mode
                // 0 later sends it as "projectid".
                activity.selectedCount = activity.fetchedAyeh.insertProject(mode, this.name, list);
                activity.runOnUiThread(new ProjectOpenRunnable(this, 0));
            } else {
                activity.runOnUiThread(new ProjectOpenRunnable(this, 1));
            }
        } catch (Exception e) {
        }
        return "Executed";
    }

    @Override
    public final void onPostExecute(Object result) {
    }
}
