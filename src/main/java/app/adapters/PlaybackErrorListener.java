/*
 * Handles a failed word playback the same way as a finished one, by clearing the playing mark and
 * redrawing every row. In loop mode it also passes the failed index to the dispatcher's
 * showWordError.
 */
package app.adapters;

import android.media.MediaPlayer;

import app.quiz.listeners.ActionDispatcher;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final WordByWordAdapter adapter;
    public final boolean loop;
    public final int index;

    public PlaybackErrorListener(WordByWordAdapter wordByWordAdapter, boolean loop, int index) {
        this.adapter = wordByWordAdapter;
        this.loop = loop;
        this.index = index;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        WordByWordAdapter wordByWordAdapter = this.adapter;
        wordByWordAdapter.playingIndex = -1;
        wordByWordAdapter.notifyDataSetChanged();
        if (this.loop) {
            ActionDispatcher actionDispatcher = wordByWordAdapter.listener;
            if (actionDispatcher != null) {
                actionDispatcher.showWordError(this.index);
            }
        }
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called afterwards.
        return true;
    }
}
