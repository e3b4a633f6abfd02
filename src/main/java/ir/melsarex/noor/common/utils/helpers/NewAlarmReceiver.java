/*
 * Handles an alarm broadcast by sending a JSON POST to the API base URL for a logged-in user,
 * through the app's shared Volley queue. goAsync keeps the broadcast alive after onReceive
 * returns. The pending result is passed to both the response and error handlers, and is finished
 * here when the user is logged out or building or queueing the request throws.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.ApiUrls;
import app.network.ApiRequest;
import com.android.volley.RequestQueue;
import app.listeners.error.CallbackDispatcher;
import app.network.callbacks.JsonPostRequest;

public class NewAlarmReceiver extends BroadcastReceiver {
    public static final int CODE = 0;
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Must be called before onReceive returns, and every path must finish the result exactly
        // once.
        final PendingResult pr = goAsync();
        Context appContext = context.getApplicationContext();
        PrefsManager prefs = new PrefsManager(appContext, 1);

        if (!prefs.isLoggedIn()) { pr.finish(); return; }

        try {
            RequestQueue scheduler = ApiRequest.getRequestQueue(appContext);
            JsonPostRequest req = new JsonPostRequest(
                    ApiUrls.BASE_URL,
                    new ResponseHandler(0, pr, appContext),
                    new CallbackDispatcher(9, pr),
                    prefs
            );

            scheduler.add(req);

        } catch (RuntimeException e) {
            // If queueing fails, neither handler gets the request, so the broadcast is finished
            // here.
            pr.finish();
        }
    }
}
