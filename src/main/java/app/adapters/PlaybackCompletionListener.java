/*
 * Runs when a word's audio ends. It clears the adapter's playing mark and redraws every row, then,
 * when loop is set and a dispatcher exists, moves the explain screen on to the next word or ends
 * the run.
 */
package app.adapters;

import app.ui.toast.FancyToast;
import android.media.MediaPlayer;

import app.quiz.listeners.ActionDispatcher;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final WordByWordAdapter adapter;
    public final boolean loop;
    public final int index;

    public PlaybackCompletionListener(WordByWordAdapter wordByWordAdapter, boolean loop, int index) {
        this.adapter = wordByWordAdapter;
        this.loop = loop;
        this.index = index;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        WordByWordAdapter wordByWordAdapter = this.adapter;
        wordByWordAdapter.playingIndex = -1;
        wordByWordAdapter.notifyDataSetChanged();
        if (this.loop) {
            ActionDispatcher actionDispatcher = wordByWordAdapter.listener;
            if (actionDispatcher != null) {
                // Example: with five words, finishing index 3 sets 4 and highlights it. Finishing
                // index 4 sets 5, which fails the size check, so playback is marked stopped, the
                // index resets to 0, the play icon returns and a finish toast shows. If
                // isWordPlaybackActive is cleared elsewhere, the chain also ends here.
                int nextIndex = this.index + 1;
                ActivityAyeExplain activityAyeExplain = (ActivityAyeExplain) actionDispatcher.target;
                activityAyeExplain.currentWordIndex = nextIndex;
                if (nextIndex < activityAyeExplain.wordList.size() && activityAyeExplain.isWordPlaybackActive) {
                    activityAyeExplain.highlightCurrentWord();
                    return;
                }
                activityAyeExplain.isWordPlaybackActive = false;
                activityAyeExplain.currentWordIndex = 0;
                activityAyeExplain.playAllWordsButton.setImageResource(R.drawable.play_svg2);
                FancyToast.makeStyledToast(activityAyeExplain.getApplicationContext(), "پخش کلمات پایان یافت", 0, 1).show();
            }
        }
    }
}
