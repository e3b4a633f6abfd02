/*
 * Reacts to a connectivity check on the main class page, with the behaviour picked by the kind
 * given at construction. Kind 0 opens the notifications screen when the check passes and shows an
 * error toast when it fails. Any other kind either hides the retry view and fires five requests,
 * each answered by its own MainPageCallback pair built on the same activity, or switches the page
 * to its no-network layout. The activity is held for the callback's life, and its public views and
 * session are read and changed directly, so onResult is expected to run on the UI thread.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.network.ApiRequest;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.classesSection.ActivityNotifs;

import org.json.JSONException;
import org.json.JSONObject;

public  final class AvailabilityCallback implements BooleanResultCallback {

    /**
     * Selects the branch in onResult: 0 for the notifications entry point, any other value for the
     * main-page load.
     */
    public  final int kind;
    public final ActivityMainPageClass activity;

    public AvailabilityCallback(ActivityMainPageClass ampc, int i) {
        this.kind = i;
        this.activity = ampc;
    }

    @Override
    public  final void onResult(Boolean result) {
        ActivityMainPageClass activity = this.activity;

        // Only 0 has its own case; every other kind, negative ones included, falls to default.
        switch (this.kind) {
            case 0:
                Log.i("jnrwa", "onResult");
                // Unboxing means a null result throws NullPointerException here, so callers must
                // pass true or false.
                boolean isAvailable = result;
           if (isAvailable) {

                Log.i("jnrwa", "isAvailable");


                // The activity is the context, so the notifications screen is started on top of
                // the main page.
                Intent i = new Intent(activity, ActivityNotifs.class);
                activity.startActivity(i);
                break;
            } else {
                Log.i("jnrwa", "NOTisAvailable");

                // When the check fails the user stays on the current screen and sees a styled
                // toast asking them to check the connection.
                FancyToast.makeStyledToast(
                        activity,
                        "ابتدا از اتصال به اینترنت مطمئن شوید",
                        1,
                        3
                ).show();
                break;
            }
            default:
                Log.i("jnrwa", "onResult");
                // The same Boolean decides between loading the page and showing the offline
                // layout; a null result throws here as well.
                if (result) {

                    Log.i("jnrwa", "isAvailable");

                    // Only the retry container is hidden here; the class containers and the
                    // no-network layout hidden or shown by the failure branch are not changed
                    // again in this branch.
                    activity.retryNetworkContainer.setVisibility(View.GONE);



                    // بررسی تسک تازه

                    MainPageCallback onCheckTaskSuccess = new MainPageCallback(activity, 2);
                    // Kinds 2 and 3 select the success and error handling inside MainPageCallback
                    // for this request; each later pair passes its own kinds.
                    MainPageCallback onCheckTaskError = new MainPageCallback(activity,3);


                    // Each request sits in its own try, so a JSONException while building one body
                    // skips only that request and the rest are still sent.
                    try {
                        JSONObject jsonData = new JSONObject();
                        // The user id comes from the activity's session; three of the other four
                        // bodies carry the same single key.
                        jsonData.put("user_id",activity.userSession.getUser().getId());
                        // Both callbacks go to ApiRequest, and the remaining arguments are the
                        // same literals in all five calls.
                        new ApiRequest(activity).send(true,
                                "https://appserver.example/api/v5/is_new_task.php",
                                1,
                                jsonData,
                                onCheckTaskSuccess,
                                onCheckTaskError,
                                true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    MainPageCallback onBannerSuccess = new MainPageCallback(activity,0);
                    MainPageCallback onBannerError = new MainPageCallback(activity, 4);
                    try {
                        JSONObject requestData = new JSONObject();
                        // Unlike the other four, this body carries a fixed type of class instead
                        // of the user id.
                        requestData.put("type","class");
                        new ApiRequest(activity).send(true,
                                "https://appserver.example/api/v11/get_banner_class.php",
                                1,
                                requestData,
                                onBannerSuccess,
                                onBannerError,
                                true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    MainPageCallback onGetClassesSuccess = new MainPageCallback(activity, 5);
                    MainPageCallback onGetClassesError = new MainPageCallback(activity, 6);
                    try {
                        JSONObject jsonData = new JSONObject();
                        jsonData.put("user_id", activity.userSession.getUser().getId());
                        new ApiRequest(activity).send(true,
                                "https://appserver.example/api/v12/tryto_getClasses.php",
                                1,
                                jsonData,
                                onGetClassesSuccess,
                                onGetClassesError,
                                true);



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    MainPageCallback onGetSuggestSuccess = new MainPageCallback(activity,9);
                    // Kinds 9 and 1 are paired here, so an error kind is not always its success
                    // kind plus one.
                    MainPageCallback onGetSuggestError = new MainPageCallback(activity, 1);
                    try {
                        JSONObject requestData = new JSONObject();
                        requestData.put("user_id",activity.userSession.getUser().getId());
                        new ApiRequest(activity).send(true,
                                "https://appserver.example/api/v5/get_suggestionClasses.php",
                                1,
                                requestData,
                                onGetSuggestSuccess,
                                onGetSuggestError,
                                true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                    MainPageCallback onGetRunningSuccess = new MainPageCallback(activity, 7);
                    MainPageCallback onGetRunningError = new MainPageCallback(activity, 8);
                    try {
                        JSONObject requestData = new JSONObject();
                        requestData.put("user_id",activity.userSession.getUser().getId());
                        new ApiRequest(activity).send(true,
                                "https://appserver.example/api/v5/get_runningClasses.php",
                                1,
                                requestData,
                                onGetRunningSuccess,
                                onGetRunningError,
                                true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    Log.i("jnrwa", "NOTisAvailable");
                    // Offline, the three class containers are hidden, the retry and no-network
                    // views are shown, and the connecting progress is hidden.
                    activity.teacherClassContainer.setVisibility(View.GONE);
                    activity.suggestionContainer.setVisibility(View.GONE);
                    activity.yourClassContainer.setVisibility(View.GONE);
                    activity.retryNetworkContainer.setVisibility(View.VISIBLE);
                    activity.noNetworkLayout.setVisibility(View.VISIBLE);
                    activity.connectingProgress.setVisibility(View.GONE);

                    break;
                }
        }
    }
}
