/*
 * Shows a styled toast on the adapter's activity whenever a response callback fires, whatever
 * response object it receives.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

public final class ErrorToastCallback implements ResponseCallback {
    public final int kind;
    public final SeasonsAdapter adapter;

    public ErrorToastCallback(SeasonsAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(Object response) {
        // Kinds 0 and 1 and any other value all show the same fixed message with the same style
        // arguments 0 and 3. The kind therefore changes nothing visible here.
        switch (kind) {
            case 0:
                FancyToast.makeStyledToast(adapter.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            case 1:
                FancyToast.makeStyledToast(adapter.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
            default:
                FancyToast.makeStyledToast(adapter.activity, "خطا در اتصال به اینترنت", 0, 3).show();
                break;
        }
    }
}
