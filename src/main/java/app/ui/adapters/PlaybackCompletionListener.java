/*
 * Reacts to a MediaPlayer finishing, in one of two modes fixed at construction. Mode 0 serves chat
 * voice messages: it zeroes the adapter's saved position so the next play starts from the
 * beginning, then posts a DispatchRunnable carrying the progress runnable to the UI thread; next
 * must therefore be a VoicePlayer. Any other mode releases the QuranAudioPlayer's guide player and
 * then runs next if one was given.
 */
package app.ui.adapters;

import android.media.MediaPlayer;

import app.dispatch.DispatchRunnable;
import app.tasks.VoicePlayer;
import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.classesSection.ScreenChat;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object owner;
    public final Runnable next;

    public PlaybackCompletionListener(Object owner, Runnable next, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch (this.mode) {
            case 0:
                ChatAdapter adapter = (ChatAdapter) this.owner;
                adapter.playbackState = 0;
                ((ScreenChat) adapter.activity).runOnUiThread(new DispatchRunnable(5, adapter, (VoicePlayer) this.next));
                break;
            default:
                ((QuranAudioPlayer) this.owner).releaseGuidePlayer();
                if (this.next != null) {
                    this.next.run();
                }
                break;
        }
    }
}
