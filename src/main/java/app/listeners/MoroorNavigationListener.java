/*
 * Routes the user onward from the end-of-review screen EndMoroorDetails. The reviewed ayah list
 * goes to the target through a static field of that activity, not through the Intent, so the field
 * is set before startActivity. Each target also gets the project id as "projectid".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.util.List;

/**
 * Opens the review list of EndMoroorDetails in ActivityMoroorCard (mode 0),
 * ActivityQuranPage (mode 1) or ListOfAyeOfJabe (other modes).
 */
public final class MoroorNavigationListener implements View.OnClickListener {
    public final int mode;
    public final EndMoroorDetails details;

    public MoroorNavigationListener(EndMoroorDetails details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View v) {
        EndMoroorDetails details = this.details;
        switch (this.mode) {
            case 0: {
                // The saved resume point (project and verse) is reset to 0 before a new review in modes 0 and 1.
                details.userSession.setPidLastMoroor(0);
                details.userSession.setAyeIdLastMoroor(0);
                Intent intent = new Intent(details, ActivityMoroorCard.class);
                // ActivityMoroorCard reads the list from this static field, so it must be assigned
                // before the activity is started.
                ActivityMoroorCard.sharedAyehas = details.reviewList;
                // "jabeorlist" is 1 both here and in the default path.
                intent.putExtra("jabeorlist", 1);
                intent.putExtra("projectid", details.projectId);
                // Here the screen finishes before starting the next one, while mode 1 starts
                // first; either way EndMoroorDetails is closed.
                details.finish();
                details.startActivity(intent);
                break;
            }
            case 1: {
                details.userSession.setPidLastMoroor(0);
                details.userSession.setAyeIdLastMoroor(0);
                Intent intent = new Intent(details, ActivityQuranPage.class);
                intent.putExtra("projectid", details.projectId);
                // These extras, together with pendingItems, configure ActivityQuranPage for this
                // path; jabeid is 0 here.
                intent.putExtra("justcanmoroor", false);
                intent.putExtra("jabeid", 0);
                intent.putExtra("fetchwhere", "bylist");
                intent.putExtra("quranpagetype", 2);
                ActivityQuranPage.pendingItems = details.reviewList;
                details.startActivity(intent);
                details.finish();
                break;
            }
            // Unlike modes 0 and 1, this path keeps EndMoroorDetails open and leaves the saved
            // resume point unchanged, so back returns here.
            default: {
                List list = EndMoroorDetails.verses;
                Intent intent = new Intent(details, ListOfAyeOfJabe.class);
                ListOfAyeOfJabe.sharedAyahList = details.reviewList;
                intent.putExtra("jabeorlist", 1);
                intent.putExtra("projectid", details.projectId);
                details.startActivity(intent);
                break;
            }
        }
    }
}
