/*
 * Routes a click to an ActivityLogin action chosen by mode. Modes 0 and any unknown mode submit
 * the current step, mode 2 returns to step 1, and mode 1 asks for an SMS code.
 */
package app.network.callbacks;

import android.view.View;

import ir.melsarex.noor.ui.auth.ActivityLogin;

public final class LoginClickListener implements View.OnClickListener {
    public final ActivityLogin login;
    public final int mode;
    public LoginClickListener(ActivityLogin login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                int i = ActivityLogin.RESET_STEP;
                login.submitStep();
                break;
            case 2:
                int i2 = ActivityLogin.RESET_STEP;
                login.showStep(1);
                break;
            case 1:
                // On any other step the click does nothing, so taps outside step 2 send no SMS
                // request.
                if(login.step == 2) {
                    login.requestSmsCode();
                }
                break;
            default:
                int i3 = ActivityLogin.RESET_STEP;
                login.submitStep();
                break;
        }
    }
}
