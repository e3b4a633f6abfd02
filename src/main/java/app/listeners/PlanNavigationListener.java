/*
 * Drives the buttons of a three-page planning wizard in planing.pager, which runs from page 2 down
 * to page 0. Mode 0 moves one page toward 0 after checking the current page's input. On page 0 it
 * instead builds a JSON request from the view model, the user session and the ten-lessons
 * preferences, and posts it to the server behind a ProgressDialog that a PlanResponseCallback
 * dismisses. Any other mode moves one page toward 2 and checks nothing.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityPlaning;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlanNavigationListener implements View.OnClickListener {
    /**
     * 0 selects the validate-and-advance or submit action; any other value steps back to a higher
     * page index.
     */
    public final int mode;
    public final ActivityPlaning planing;
    public PlanNavigationListener(ActivityPlaning activity, int mode) {
        this.mode = mode;
        this.planing=activity;
    }
    @Override
    final public void onClick(View v) {
        switch(mode){
            case 0:{
                int currentstep=planing.pager.getCurrentItem();
                if(currentstep>0){
                    // Missing view-model values fall back to start page 1, end page 604 and range
                    // type 1, the same defaults the submit branch uses.
                    Integer pstart=planing.viewModel.getPlanStartRange().getValue()==null?1:planing.viewModel.getPlanStartRange().getValue();
                    Integer pend=planing.viewModel.getPlanEndRange().getValue()==null?604:planing.viewModel.getPlanEndRange().getValue();
                    Integer rantype=planing.viewModel.getPlanRangeType().getValue()==null?1:planing.viewModel.getPlanRangeType().getValue();
                    // On page 2 with range type 2, the range must span at least 10 pages counted
                    // inclusively: start 1 with end 9 gives 9 and is blocked, while end 10 gives
                    // 10 and passes.
                    if((currentstep==2)&&rantype==2 && (pend-pstart)+1<10 ){
                        Toast.makeText(planing.getApplicationContext(),"حداقل باید 10 صفحه را انتخاب کرده باشید.",Toast.LENGTH_LONG).show();
                    }
                    else if((currentstep==1) && planing.userSession.getTenDaysData().length()<1) {
                        Toast.makeText(planing.getApplicationContext(),"حداقل باید یک روز را انتخاب کنید", Toast.LENGTH_LONG).show();
                    }
                    else {
                        planing.pager.setCurrentItem(currentstep - 1,true);
                    }
                }
                else{
                    // Step 0 is the last step: send the plan to the server
                    if(currentstep==0){
                        // This is shown before the request is built, so every path afterwards must
                        // dismiss it: the JSON error branch below or either response callback.
                        final ProgressDialog prog=new ProgressDialog(planing);
                        prog.setMessage("درحال ارسال اطلاعات ...");
                        prog.show();
                        JSONObject para = new JSONObject();
                        try {
                            Integer pstart = planing.viewModel.getPlanStartRange().getValue() == null ? 1 : planing.viewModel.getPlanStartRange().getValue();
                            Integer pend = planing.viewModel.getPlanEndRange().getValue() == null ? 604 : planing.viewModel.getPlanEndRange().getValue();
                            Integer rantype = planing.viewModel.getPlanRangeType().getValue() == null ? 1 : planing.viewModel.getPlanRangeType().getValue();
                            Integer longsectionmor =planing.viewModel.getPlanLongMoroorType().getValue() == null ? 1 : planing.viewModel.getPlanLongMoroorType().getValue();
                            para.put("uid", planing.userSession.getUser().getId());
                            // The range and type values are sent as strings, built by
                            // concatenating with an empty string.
                            para.put("pstart", pstart + "");
                            para.put("pend", pend + "");
                            para.put("workDays",planing.userSession.getTenDaysData());
                            // sections per day is kept in the ten-lessons preferences
                            PrefsManager session = planing.userSession;
                            SharedPreferences sharedPreferences = ((Context) session.context)
                                    .getSharedPreferences("ir.melsarex.noor.tenlessons.STORAGE", Context.MODE_PRIVATE);
                            // The store is also assigned to the shared session object's
                            // preferences field, so this step changes that object as well as doing
                            // a local read.
                            session.preferences = sharedPreferences;
                            // If the key was never saved, 1 section per day is sent.
                            para.put("sectionperday", String.valueOf(sharedPreferences.getInt("KEY_10SECTIONPDAY", 1)));
                            para.put("rangetype", rantype + "");
                            para.put("longmorortype", longsectionmor + "");
                        } catch (JSONException e) {
                            prog.dismiss();
                            app.ui.toast.FancyToast.makeStyledToast(planing,"خطا در ایجاد درخواست",1,3).show();
                            // break leaves the switch before sendRequest, so a partly built object
                            // is never posted.
                            break;
                        }
                        // Two callbacks share the progress dialog: mode 0 handles the reply and
                        // mode 1 the failure, and each one dismisses it.
                        planing.requestHelper.sendRequest(true,
                                "https://quran-app.example/api/v9/tryto_makeaplan.php", 1, para, new PlanResponseCallback(planing,prog,0),
                                new PlanResponseCallback(planing,prog,1),true);
                    }

                }
                return;
            }
            default:{
                int currentstep=planing.pager.getCurrentItem();
                // Stops at page 2, so pressing this on the first page does nothing.
                if(currentstep<2){
                    planing.pager.setCurrentItem(currentstep+1,true);
                }
                return;
            }
        }
    }
}
