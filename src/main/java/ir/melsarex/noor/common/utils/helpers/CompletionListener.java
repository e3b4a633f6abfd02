/*
 * When the MediaPlayer finishes, calls startPlayback on the owning QuranAudioPlayer with the index
 * and range captured at construction, so each completion restarts that same item.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.media.MediaPlayer;

import app.listeners.IntRange;

public final class CompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final QuranAudioPlayer owner;
    public final int index;
    public final IntRange item;

    public CompletionListener(QuranAudioPlayer owner, int index, IntRange item, boolean flag) {

        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        owner.startPlayback(index, item);
    }

}
