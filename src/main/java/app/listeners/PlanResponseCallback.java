/*
 * Handles the server's reply to the plan-creation request and is created in pairs by
 * PlanNavigationListener. Mode 0 receives a JSONObject reply and any other mode the failure, and
 * both dismiss the shared ProgressDialog on every path.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.hifz.ActivityPlaning;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlanResponseCallback implements ResponseCallback {
    public final int mode;
    public final ActivityPlaning planing;
    public final ProgressDialog dialog;
    public PlanResponseCallback(ActivityPlaning activity, ProgressDialog dialog,int mode) {
        this.mode = mode;
        this.planing = activity;
        this.dialog=dialog;
    }
    @Override
    public final void onResponse(Object response) {
        Dialog currentdialog=this.dialog;
        ActivityPlaning planing=this.planing;
        switch (mode){
            case 0:{
                JSONObject jsonresponse = (JSONObject) response;
                try {
                    // An error flag of false counts as success, and the activity reloads through
                    // requestPlan; otherwise the server's resp text becomes the toast message.
                    if (!jsonresponse.getBoolean("error")) {
                        planing.requestPlan();
                    } else {
                        app.ui.toast.FancyToast.makeStyledToast(planing, jsonresponse.getString("resp"), 1, 3).show();
                    }
                } catch (JSONException ex) {
                    app.ui.toast.FancyToast.makeStyledToast(planing, "خطا در پردازش پاسخ سرور", 1, 3).show();
                }
                finally {
                    // Runs whether the reply succeeded, carried an error or couldn't be parsed, so
                    // the dialog never stays open.
                    currentdialog.dismiss();
                }
                return;
            }
            default:{
                app.ui.toast.FancyToast.makeStyledToast(planing,"خطا در ارتباط با سرور",1,3).show();
                currentdialog.dismiss();
                return;
            }
        }
    }
}
