/*
 * Runs one step at the end of a chain on the UI thread, with the branch chosen by the kind fixed
 * at construction. Kind 0 either asks the user in a dialog whose buttons go to
 * ChainDialogClickListener kinds 1 and 2, or moves straight to the next verse. Kind 1 leaves only
 * the show-verse button visible, and any other kind moves to the next verse at once. Every branch
 * reads or changes state only through the owner's activity.
 */
package app.quran.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import ir.melsarex.noor.common.utils.helpers.ChainSettings;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

/**
 * Runs one chain step on the UI thread: asks what to do at the end of a chain, shows only the
 * show-verse button, or goes on to the next verse, depending on the kind.
 */
public final class ChainActionTask implements Runnable {

    /**
     * Picks the branch in run; any value other than 0 or 1 falls to the default branch.
     */
    public final int kind;
    public final PlaybackController owner;

    public ChainActionTask(final PlaybackController host, final int voice) {
        kind = voice;
        owner = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final PlaybackController p = owner;
                final ActivityQuranPage activity = p.activity;
                final ChainSettings session = activity.chainSession;
                // A null session is handled like a session with the dialog turned off, so the
                // chain goes on to the next verse without asking.
                if (session != null && session.showDialog) {
                    // The dialog cannot be cancelled, so the user must choose: the positive button
                    // repeats the current verse from its first segment, and the negative one moves
                    // on to the next verse.
                    new AlertDialog.Builder(activity)
                            .setTitle("پایان زنجیره")
                            .setMessage("آیا می‌خواهید این آیه را از ابتدا تمرین کنید؟")
                            .setPositiveButton("بله (تکرار آیه)", new ChainDialogClickListener(p, 1))
                            .setNegativeButton("خیر (آیه بعد)", new ChainDialogClickListener(p, 2))
                            .setCancelable(false)
                            .show();
                } else {
                    activity.goToNextAyeAndRestartChain();
                }
                return;
            }
            case 1: {
                final ActivityQuranPage activity = owner.activity;
                activity.chainShowAyeButton.setVisibility(View.VISIBLE);
                activity.memorizedButton.setVisibility(View.GONE);
                activity.notMemorizedButton.setVisibility(View.GONE);
                activity.chainProgressBar.setVisibility(View.GONE);
                activity.chainPlayButton.setVisibility(View.GONE);
                activity.chainNextPartButton.setVisibility(View.GONE);
                return;
            }
            default: {
                final ActivityQuranPage activity = owner.activity;
                Log.e("ChainDebug", "4. Auto going to next verse");
                final boolean b = ActivityQuranPage.useAlternateAudio;
                activity.goToNextAyeAndRestartChain();
                return;
            }
        }
    }
}
