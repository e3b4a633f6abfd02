/*
 * Click handler for a button inside a dialog shown over the profile activity. It opens one of two
 * fixed web pages through a VIEW intent, picked by the action code, and then dismisses the dialog.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

public final class LinkDialogListener implements View.OnClickListener {
    /**
     * Zero opens the first page. Every other value falls to the default branch and opens the
     * second page.
     */
    public final int action;
    public final AlertDialog dialog;
    public final ActivityProfile profile;

    public LinkDialogListener(ActivityProfile profile, AlertDialog dialog, int action) {
        this.action = action;
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Context profile = this.profile;
        switch (action) {
            case 0: {
                int invalidId = ActivityProfile.INVALID_ID;
                // getClass() throws NullPointerException when the activity is null, so a missing
                // activity fails here before any intent is built.
                profile.getClass();
                profile.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://studyapp.example/cooperation/")));
                dialog.dismiss();
                return;
            }
            default: {
                int invalidId = ActivityProfile.INVALID_ID;
                profile.getClass();
                profile.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://studyapp.example/donate/")));
                dialog.dismiss();
                return;
            }
        }
    }
}
