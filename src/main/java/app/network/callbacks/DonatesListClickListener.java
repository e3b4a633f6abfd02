/*
 * Handles the two buttons of the donations list screen: mode 0 starts the in-app ActivityDonate,
 * and any other mode opens a fixed donation web address through ACTION_VIEW.
 */
package app.network.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.melsarex.noor.ui.auth.ActivityDonate;
import ir.melsarex.noor.ui.auth.ActivityDonatesList;

public final class DonatesListClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityDonatesList list;

    public DonatesListClickListener(ActivityDonatesList list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        // Neither branch finishes list, so it stays behind the screen it opens.
        switch (mode) {
            case 0:
                int DEFAULT_CODE = ActivityDonatesList.DEFAULT_CODE;
                list.getClass();
                list.startActivity(new Intent(list, ActivityDonate.class));
                return;

            default:
                int DEFAULT_CODE2 = ActivityDonatesList.DEFAULT_CODE;
                list.getClass();
                list.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://quran-app.example/donate")));
                return;
        }
    }
}
