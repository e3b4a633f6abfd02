/*
 * Starts a screen for one project from the adapter's hostActivity when run. Mode 0 opens
 * ActivityQuranPage set up to review the whole project, and every other mode opens
 * ActivityOneHefzProject. hostActivity must be set before run is called.
 */
package app.adapters;

import android.content.Intent;

import app.model.Project;

import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

/**
 * Mode 0 opens the Quran page for reviewing the whole project;
 * any other mode opens the project screen.
 */
public final class HifzOpenAction implements Runnable {
    public final HifzListAdapter adapter;
    public final Project         project;
    public final int mode;

    public HifzOpenAction(HifzListAdapter adapter, Project project,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void run() {

        switch (mode)
        {
            case 0:
                // Passes the project id, the review-only flag, the fetch source "moroorall" and
                // page type 2, so the Quran page shows the whole project rather than a single
                // group.
                Intent i2 = new Intent(adapter.hostActivity, ActivityQuranPage.class);

                i2.putExtra("projectid", project.id);
                i2.putExtra("justcanmoroor", true);
                i2.putExtra("fetchwhere", "moroorall");
                i2.putExtra("quranpagetype", 2);
                adapter.hostActivity.startActivity(i2);
                break;
            default:

                // setFlags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
                // Only the project id is passed to this screen.
                Intent intent3 = new Intent(adapter.hostActivity, ActivityOneHefzProject.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("projectid", project.id);
                adapter.hostActivity.startActivity(intent3);
                break;
        }

    }
}
