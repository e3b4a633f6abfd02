package app.ui.adapters;

import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

/**
 * Error listener for LessonListAdapter requests. Every kind shows the same connection-failure
 * toast, and kind 0 also logs the error. The cast of obj fails for any other type.
 */
public final class NetworkErrorCallback implements ResponseCallback {
    public final LessonListAdapter owner;
    public final int kind;

    public NetworkErrorCallback(LessonListAdapter adapterRef, int i) {
        this.kind = i;
        this.owner = adapterRef;
    }

    @Override
    public final void onResponse(Object obj) {
        h3.o_2 networkError = (h3.o_2) obj;
        switch (this.kind) {
            case 0:
                LessonListAdapter adapter = this.owner;
                Log.i("dfdfsfsf", String.valueOf(networkError));
                Z4.a_2.a(adapter.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            case 1:
                Z4.a_2.a(this.owner.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
            default:
                Z4.a_2.a(this.owner.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                return;
        }
    }
}
