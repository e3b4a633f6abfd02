/*
 * Handles clicks in dialogs, with the action chosen by kind. Kind 0 restarts practice from the
 * segment the user picked, kind 1 restarts the current verse from its first segment, and any other
 * kind moves to the next verse and restarts the chain. Kinds 0 and 1 reset the player's segment
 * index and mode before calling nextMode(true).
 */
package app.quran.listeners;

import android.content.DialogInterface;

import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

/** Resolves the choices from the chain end dialog and the segment picker dialog. */
public final class ChainDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final PlaybackController owner;

    public ChainDialogClickListener(final PlaybackController host, final int voice) {
        kind = voice;
        owner = host;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final PlaybackController p = owner;
        switch (this.kind) {
            case 0: {
                final QuranAudioPlayer player = p.activity.audioPlayer;
                // In the item-list dialog, which is the index of the chosen row. Rows are built in
                // list order, so the index matches the segment list directly.
                player.segmentIndex = which;
                player.mode = 0;
                final PlaybackController view = player.view;
                if (view != null) {
                    view.setControlsVisible(false);
                    view.clearSelectedVerse(player.currentAya);
                }
                player.nextMode(true);
                return;
            }
            case 1: {
                final QuranAudioPlayer player = p.activity.audioPlayer;
                // If the chain has already stopped, the repeat is skipped and the button press
                // does nothing.
                if (player.chainActive) {
                    player.segmentIndex = 0;
                    player.mode = 0;
                    player.nextMode(true);
                }
                return;
            }
            default: {
                final boolean alternate = ActivityQuranPage.useAlternateAudio;
                p.activity.goToNextAyeAndRestartChain();
                return;
            }
        }
    }
}
