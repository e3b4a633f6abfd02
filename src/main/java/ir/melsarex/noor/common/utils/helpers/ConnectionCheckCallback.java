package ir.melsarex.noor.common.utils.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunnable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of PrefsManager.checkConnection's HEAD request (mode 14). On the main thread it closes
 * the check's progress dialog and tells the callback whether the server answered with success; a
 * failed call goes through TaskRunnable's failure report (type 8).
 */
public final class ConnectionCheckCallback implements Callback {
    public final PrefsManager prefsManager;
    public final ProgressDialog progressDialog;
    public final Activity activity;
    public final BooleanCallback callback;
    public final int mode;

    public ConnectionCheckCallback(PrefsManager prefsManager, ProgressDialog progressDialog, Activity activity, BooleanCallback callback, int mode) {
        this.prefsManager = prefsManager;
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(progressDialog, activity, e, callback));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean available = response.isSuccessful();
        response.close();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (progressDialog == PrefsManager.progressDialog) {
                PrefsManager.progressDialog = null;
            }
            callback.onChanged(available);
        });
    }
}
