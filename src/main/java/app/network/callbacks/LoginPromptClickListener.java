/*
 * Routes taps on the login prompt's buttons through the sheet's host holder, whose secondary slot
 * must hold the ActivityParticipation and whose primary slot the sheet to close.
 */
package app.network.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.listeners.TypedHolder;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.auth.ActivityParticipation;

/**
 * Handles both buttons of the login prompt. Mode 0 starts ActivityLogin and any other mode calls
 * showCalculator(true) (guest mode); both then dismiss the sheet.
 */
public final class LoginPromptClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginPromptSheet sheet;

    public LoginPromptClickListener(LoginPromptSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                TypedHolder host = sheet.host;
                // A sheet whose host was never set ignores the tap and stays open.
                if (host == null) return;
                Context activity = (ActivityParticipation) host.secondary;

                Intent i = new Intent(activity, ActivityLogin.class);
                // The login screen starts before the sheet is dismissed; the sheet closed is
                // host.primary, not this.sheet.
                activity.startActivity(i);
                ((LoginPromptSheet) host.primary).dismiss();
                return;

            default:
                TypedHolder h = sheet.host;
                if (h == null) return;
                ActivityParticipation act = (ActivityParticipation) h.secondary;

                act.showCalculator(true);
                ((LoginPromptSheet) h.primary).dismiss();
                return;
        }
    }
}
