/*
 * Reports a failed network request for a LessonListAdapter by showing a styled internet connection
 * error toast on the adapter's activity. Every kind shows the same toast; kind 0 also logs the
 * error first.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

public final class NetworkErrorCallback implements ResponseCallback {
    public final LessonListAdapter owner;
    public final int kind;

    public NetworkErrorCallback(LessonListAdapter adapterRef, int i) {
        this.kind = i;
        this.owner = adapterRef;
    }

    @Override
    public final void onResponse(Object obj) {
        // The cast requires the argument to be a Volley VolleyError; any other object throws
        // ClassCastException before a toast appears.
        com.android.volley.VolleyError networkError = (com.android.volley.VolleyError) obj;
        switch (this.kind) {
            case 0:
                LessonListAdapter adapter = this.owner;
                Log.i("dfdfsfsf", String.valueOf(networkError));
                FancyToast.makeStyledToast(adapter.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            case 1:
                FancyToast.makeStyledToast(this.owner.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            default:
                FancyToast.makeStyledToast(this.owner.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
        }
    }
}
