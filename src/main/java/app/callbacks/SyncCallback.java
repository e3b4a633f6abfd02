package app.callbacks;

import android.content.Context;
import android.util.Log;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

/**
 * Work started by NoorApp on its own thread. Mode 14 prepares the shared databases (copying the
 * content database from the assets when it is missing or broken) while the splash is showing;
 * SplashTask waits on the same lock and shows the retry screen if this fails.
 */
public final class SyncCallback implements Runnable {
    public final int mode;
    public final Object target;

    public SyncCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 14:
                try {
                    HifzHelpers.ensureDatabaseReady((Context) target);
                } catch (RuntimeException e) {
                    // The splash tries again and offers a retry.
                    Log.e("SyncCallback", "Database preparation failed", e);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
