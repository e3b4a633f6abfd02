package app.tasks;

import android.util.Log;

import app.model.Project;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.main.ActivityMainPage;

/**
 * Work ActivityMainPage starts on its own thread. Mode 19 recalculates the stored average (the
 * jabeavg the project lists sort on) of every hifz project; a failure part way stops the rest and
 * is only logged.
 */
public final class BackgroundTask implements Runnable {
    public final int mode;
    public final Object target;

    public BackgroundTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 19: {
                HefzDatabaseHelper helper = ((ActivityMainPage) target).quranDatabase;
                try {
                    for (Project project : helper.getProjects("", "asc", "id")) {
                        helper.calculateProjectAverage(project.id, project.boxSizes.length);
                    }
                } catch (Exception e) {
                    Log.e("BackgroundTask", "Recalculating project averages failed", e);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
