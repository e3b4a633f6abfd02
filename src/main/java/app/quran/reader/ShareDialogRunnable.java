/*
 * Runnable that ends the share flow on the given activity. Mode 0 calls finishShare(false) and any
 * other mode calls finishShare(true).
 */
package app.quran.reader;

import ir.melsarex.noor.ui.share.AudioShareActivity;

public final class ShareDialogRunnable implements Runnable {

    public final AudioShareActivity activity;

    public ShareDialogRunnable(AudioShareActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    public final int mode;

    public final void run() {

        // Only 0 is special-cased, so every non-zero mode, negative ones included, passes true.
        switch (mode) {
            case 0:
                activity.finishShare(false);

                break;
            default:
                activity.finishShare(true);
        }
    }
}
