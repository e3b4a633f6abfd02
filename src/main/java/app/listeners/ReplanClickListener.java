/*
 * Handles a dialog button on the plan screen according to mode. Mode 0 posts the user id and plan
 * id to the server's replan endpoint behind a ProgressDialog, with ResponseHandler code 13 taking
 * the reply and DismissDialogListener taking the failure. Any other mode only calls
 * checkConnection on a new PrefsManager, passing a KindWrapper with code 26 that wraps this
 * listener.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import app.model.Plan;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.network.callbacks.DismissDialogListener;
import app.core.KindWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class  ReplanClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActivityOnePlan plan;
    public ReplanClickListener(ActivityOnePlan activity,int mode) {
        this.mode = mode;
        this.plan=activity;
    }
    @Override
    final public void  onClick(DialogInterface dialog, int which) {
        switch(mode){
            case 0:{
                Plan plan2=ActivityOnePlan.sharedPlan;
                final ProgressDialog prog=new ProgressDialog(plan);
                prog.setMessage("درحال ارسال اطلاعات ...");
                prog.show();
                try {
                    JSONObject para = new JSONObject();
                    para.put("uid", plan.dataHelper.getUser().getId());
                    // The plan id is sent as a string, while the user id goes in as returned by
                    // getId.
                    para.put("planidofuser", plan.plan.id + "");
                    // The progress dialog goes to both handlers, so whichever outcome arrives can
                    // dismiss it.
                    new ApiRequest(plan).sendRequest(true,
                            "https://quran-app.example/api/v9/tryto_replanforuser.php", 1, para, new ResponseHandler(13,plan,prog),
                            new DismissDialogListener(prog,2),true);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // The request is never sent when building the JSON fails, so the dialog has to
                    // be dismissed here.
                    prog.dismiss();
                }
                return;
            }
            default:{
                // Code 26 and this listener are wrapped together and passed to checkConnection.
                new ir.melsarex.noor.common.utils.helpers.PrefsManager().checkConnection(plan, true, new KindWrapper(26,this));
                return;
            }
        }
    }
}
