/*
 * Handles the Volley success and error replies for the login screen's requests, with one mode
 * value picking both the error message and the success handling. Every branch dismisses the
 * progress dialog first. On success, mode 0 moves to step 3 and restarts the resend countdown.
 * Mode 2 chooses between the password step and an SMS code request. Any other mode stores a
 * temporary token and moves to step 4.
 */
package app.network.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.CountDownTimer;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.auth.ActivityLogin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener, Response.ErrorListener {
    public final ActivityLogin login;
    public final ProgressDialog dialog;
    public final int mode;
    public LoginResponseListener(ActivityLogin activityLogin, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.login = activityLogin;
        this.dialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Dialog dialog = this.dialog;
        ActivityLogin activityLogin = this.login;

        switch (mode) {
            case 1:
                int i3 = ActivityLogin.RESET_STEP;
                ActivityLogin al3 = activityLogin;
                al3.getClass();
                // Each branch dismisses the dialog, so a failed request does not leave the
                // progress dialog on screen.
                dialog.dismiss();
                FancyToast.makeStyledToast(al3, "خطا در ارسال کد", 1, 3).show();
                return;

            case 3:
                int i2 = ActivityLogin.RESET_STEP;
                ActivityLogin al2 = activityLogin;
                al2.getClass();
                dialog.dismiss();
                FancyToast.makeStyledToast(al2, "خطا در برقراری ارتباط", 1, 3).show();
                return;

            case 5:
                int i5 = ActivityLogin.RESET_STEP;
                ActivityLogin al5 = activityLogin;
                al5.getClass();
                dialog.dismiss();
                FancyToast.makeStyledToast(al5, "خطا در ارتباط", 1, 3).show();
                return;

            case 6:
                int i6 = ActivityLogin.RESET_STEP;
                ActivityLogin al6 = activityLogin;
                al6.getClass();
                dialog.dismiss();
                FancyToast.makeStyledToast(al6, "خطا در ورود", 1, 3).show();
                return;

            default:
                int i9 = ActivityLogin.RESET_STEP;
                ActivityLogin al9 = activityLogin;
                al9.getClass();
                dialog.dismiss();
                FancyToast.makeStyledToast(al9, "خطا در ثبت رمز", 1, 3).show();
                return;
        }



    }

    @Override
    public void onResponse(Object obj) {

        ProgressDialog dialog = this.dialog;
        ActivityLogin activity = this.login;
        int mode = this.mode;
        JSONObject response = (JSONObject)obj;

        switch (mode) {
            case 0:
                int step0 = ActivityLogin.RESET_STEP;
                activity.getClass();

                dialog.dismiss();
                try {
                    // Here error is required and resp is shown in both cases, with a different
                    // toast style for success.
                    if (response.getBoolean("error")) {
                        FancyToast.makeStyledToast(activity, response.getString("resp"), 1, 3).show();
                    } else {
                        FancyToast.makeStyledToast(activity, response.getString("resp"), 1, 4).show();
                        activity.showStep(3);
                        // Any running countdown is cancelled before a new ActionCountdownTimer
                        // replaces it, so an older countdown does not keep running beside the new
                        // one.
                        CountDownTimer timerNotNull = activity.resendTimer;

                        if (timerNotNull != null) {
                            timerNotNull.cancel();
                        }
                        activity.resendTimer = new ActionCountdownTimer(activity);
                        activity.resendTimer.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                int step2 = ActivityLogin.RESET_STEP;
                activity.getClass();

                dialog.dismiss();
                try {
                    // Unlike mode 0, error is optional here: a reply without it is treated as
                    // success.
                    if (response.has("error") && response.getBoolean("error")) {
                        FancyToast.makeStyledToast(activity, response.getString("resp"), 1, 3).show();
                    } else {
                        boolean exists = response.getBoolean("exists");
                        boolean hasPass = response.getBoolean("has_pass");
                        // Only a user that both exists and has a password goes to step 2. Anyone
                        // else is sent an SMS code instead.
                        if (exists && hasPass) {
                            activity.showStep(2);
                        } else {
                            activity.requestSmsCode();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Any other mode expects temp_token on success. It stops the resend countdown before
            // switching to step 4, and on error it shows resp.
            default:
                int stepDefault = ActivityLogin.RESET_STEP;
                activity.getClass();
                dialog.dismiss();
                try {
                    if (!response.getBoolean("error")) {
                        String tokenSms = response.getString("temp_token");
                        // The token is stored before the step change, so it is already set when
                        // step 4 is shown.
                        activity.tempToken = tokenSms;
                        CountDownTimer timerCancel = activity.resendTimer;
                        if (timerCancel != null) {
                            timerCancel.cancel();
                        }
                        activity.showStep(4);
                    } else {
                        FancyToast.makeStyledToast(activity, response.getString("resp"), 1, 3).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }
}
