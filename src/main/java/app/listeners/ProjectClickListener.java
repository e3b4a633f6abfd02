/*
 * Handles clicks on the project screen's buttons, with the action code set in the constructor.
 * Actions 0 and 2 read the viewModel's pageViewOrCard value and open either pages (0) or cards
 * (1), for the HIFZ and MOROOR flows, and action 1 opens CHAINHIFZ pages. The default action opens
 * the ayah list screen only when the static itemCount shows at least one item.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.PageType;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;

public final class ProjectClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityOneHefzProject project;

    public ProjectClickListener(ActivityOneHefzProject activityOneHefzProject, int i) {
        this.action = i;
        this.project = activityOneHefzProject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityOneHefzProject activityOneHefzProject = this.project;
        switch (this.action) {
            case 0:
                // If getValue() returns null, intValue() throws; values other than 0 and 1 open
                // nothing.
                if (activityOneHefzProject.viewModel.pageViewOrCard.getValue().intValue() == 0) {
                    activityOneHefzProject.openPages(PageType.HIFZ_PAGE);
                    break;
                } else if (activityOneHefzProject.viewModel.pageViewOrCard.getValue().intValue() == 1) {
                    activityOneHefzProject.openCards(0);
                    break;
                }
                break;
            case 1:
                int i = ActivityOneHefzProject.itemCount;
                activityOneHefzProject.openPages(PageType.CHAINHIFZ);
                break;
            case 2:
                if (activityOneHefzProject.viewModel.pageViewOrCard.getValue().intValue() == 0) {
                    activityOneHefzProject.openPages(PageType.MOROOR_PAGE);
                    break;
                } else if (activityOneHefzProject.viewModel.pageViewOrCard.getValue().intValue() == 1) {
                    activityOneHefzProject.openCards(1);
                    break;
                }
                break;
            default:
                // itemCount is static and is updated by AyatSyncTask after a successful save;
                // below 1 a toast is shown and no screen opens.
                if (ActivityOneHefzProject.itemCount < 1) {
                    Toast.makeText(activityOneHefzProject.getApplicationContext(), "آیه ای در لیست وجود ندارد", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    // The saved resume point of a review is cleared before the list screen opens.
                    activityOneHefzProject.helper.setPidLastMoroor(0);
                    activityOneHefzProject.helper.setAyeIdLastMoroor(0);
                    Intent intent = new Intent(activityOneHefzProject, ListOfAyeOfJabe.class);
                    // The list goes to the next screen through a static field, while "jabeorlist"
                    // set to 1 and the project id go as intent extras.
                    ListOfAyeOfJabe.sharedAyahList = activityOneHefzProject.currentList;
                    intent.putExtra("jabeorlist", 1);
                    intent.putExtra("projectid", activityOneHefzProject.projectId);
                    activityOneHefzProject.startActivity(intent);
                    break;
                }
        }
    }
}
