/*
 * Handles a dialog button for a join request by passing the stored text to
 * ActivityDetailRequest.sendResponse. Kind 0 sends "1" and any other kind sends "0".
 */
package app.callbacks;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.classesSection.ActivityDetailRequest;

public  final class RequestReplyClickListener implements DialogInterface.OnClickListener {

    public  final int kind;
    public final ActivityDetailRequest request;
    public final String text;

    public RequestReplyClickListener(ActivityDetailRequest request, String str, int i) {
        this.kind = i;
        this.request = request;
        this.text = str;
    }

    @Override
    public  final void onClick(DialogInterface dialogInterface, int i) {
        ActivityDetailRequest request = this.request;
        String str = this.text;
        // The dialog's which argument is ignored, so the flag sent depends only on the kind fixed
        // at construction.
        switch (this.kind) {
            case 0:
                ActivityDetailRequest.sendResponse(request, "1",str);
                return;
            default:

                ActivityDetailRequest.sendResponse(request, "0",str);



                return;
        }
    }
}
