/*
 * On each broadcast, sends one request to ApiEndpoints.ALARM_ENDPOINT when storage is ready,
 * holding the broadcast open with goAsync. The pending result is finished here on the early exits,
 * and otherwise handed to the request's observer and callback.
 */
package ir.melsarex.noor.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.ApiEndpoints;
import callbacks.ResultCallback;
import observers.AyahLiveDataObserver;
import requests.RequestTask;

public class NewAlarmReceiver extends BroadcastReceiver {
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Keep the broadcast alive until the request has finished
        final BroadcastReceiver.PendingResult pendingResult = goAsync();

        Context appContext = context.getApplicationContext();
        StorageHelper storage = new StorageHelper(appContext, 1);

        // A result taken with goAsync must be finished for the broadcast to complete, so it is
        // finished here when storage is not ready.
        if (!storage.isReady()) {
            pendingResult.finish();
            return;
        }

        try {
            // The observer and the callback are both given pendingResult, and the storage helper
            // travels with the request.
            D2.z_2.b0(appContext).a(
                    new RequestTask(
                            ApiEndpoints.ALARM_ENDPOINT,
                            new AyahLiveDataObserver(17, pendingResult, appContext),
                            new ResultCallback(22, pendingResult),
                            storage
                    )
            );
        } catch (u4.p_2 e) {
            // If starting the request throws u4.p_2, the broadcast is finished here so it does not
            // stay pending.
            pendingResult.finish();
        }
    }
}
