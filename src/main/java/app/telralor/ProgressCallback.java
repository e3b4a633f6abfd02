package app.telralor;

import android.view.View;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

/**
 * Failure handler for telralor loading requests. The response object is ignored; only the loader's
 * progress bar and error toast are touched.
 */
public final class ProgressCallback implements ResponseCallback {
    public final int type;
    public final TelralorLoader telralorLoader;

    public ProgressCallback(TelralorLoader telralorLoader, int type) {
        this.type = type;
        this.telralorLoader = telralorLoader;
    }

    // Every request type fails the same way: hide the progress bar and report the error.
    @Override // ir.melsarex.noor.common.utils.helpers.ResponseCallback
    public final void onResponse(Object obj) {
        TelralorLoader telralorLoader = this.telralorLoader;
        telralorLoader.progressBar.setVisibility(View.GONE);
        telralorLoader.showError();
    }
}
