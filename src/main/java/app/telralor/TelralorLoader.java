/*
 * Shared state for loading a telralor: ProgressCallback and TelralorStatusCallback read its
 * activity and progress bar and call its common error toast.
 */
package app.telralor;

import android.widget.ProgressBar;
import android.widget.Toast;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.quranTelralor.telralor.TelralorActivity;

public final class TelralorLoader {
    public TelralorActivity activity;
    public ProgressBar progressBar;

    public String title;
    /**
     * Written by TelralorStatusCallback from remaining_read_telralor; a value of zero in state 1
     * brings up the finished banner.
     */
    public int remainingTelralor;
    public boolean finished;
    public boolean hasPendingTelralor;
    public boolean busy;
    public boolean loaded;
    public String userId;
    public int partCount;


    /**
     * Uses activity as the toast context, so activity must be set before any failure is reported.
     */
    public final void showError() {
        FancyToast.makeStyledToast(activity,  "خطا در آماده سازی اطلاعات ! دوباره امتحان کنید.", Toast.LENGTH_SHORT, 3).show();
    }
}
