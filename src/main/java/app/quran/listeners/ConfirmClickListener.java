/*
 * Handles clicks in a confirm dialog on the quran page: kind 0 resumes the audio player, and any
 * other kind stops it and performs a back navigation.
 */
package app.quran.listeners;

import android.content.DialogInterface;

import app.listeners.BackPressCallback;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

/** Resumes playback, or disables the back callback, stops playback and goes back. */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BackPressCallback dialogHost;

    public ConfirmClickListener(final BackPressCallback h, final int voice) {
        kind = voice;
        dialogHost = h;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int k = this.kind;
        switch (k) {
            case 0: {
                final ActivityQuranPage activity = (ActivityQuranPage) dialogHost.target;
                activity.audioPlayer.resume();
                break;
            }
            default: {
                final BackPressCallback p = dialogHost;
                final boolean b = false;
                // The callback is disabled first so the back press dispatched below is not caught
                // by this same callback again and can reach the next handler.
                p.setEnabled(b);
                final ActivityQuranPage activity = (ActivityQuranPage) p.target;
                activity.audioPlayer.stop();
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
