/*
 * Reports a timed segment's elapsed share as a percentage, reposting itself every 20 ms on
 * tickHandler. Once duration has passed it posts 100, resets elapsedMs and advances the mode
 * repeat.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.quran.listeners.PlaybackController;

/**
 * Progress updater for chain-based playback progress.
 */
public final class ProgressUpdater implements Runnable {
    public final long duration;
    public final long startTime;
    public final QuranAudioPlayer owner;
    public ProgressUpdater(QuranAudioPlayer owner,long startTime, long duration) {
        this.owner = owner;
        this.startTime = startTime;
        this.duration = duration;
    }
    @Override
    public final void run() {
        // Returning without a repost ends the loop when the chain stops or is paused.
        if (!owner.chainActive || owner.paused) return;
        long elapsed = System.currentTimeMillis() - startTime;
        owner.elapsedMs = elapsed;
        PlaybackController v = owner.view;
        if (elapsed >= duration) {
            owner.elapsedMs = 0;
            if (v != null) v.postProgress(owner.modeRepeat, owner.modeRepeatCount, 100,
                    QuranAudioPlayer.modeName(owner.mode));
            owner.advanceModeRepeat();

        } else {
            // With duration 4000 and 1000 ms elapsed this gives 25. A zero duration takes the
            // branch above first, since elapsed >= 0.
            int pct = (int)(elapsed * 100 / duration);
            if (v != null) v.postProgress(owner.modeRepeat, owner.modeRepeatCount, pct,
                    QuranAudioPlayer.modeName(owner.mode));
            owner.tickHandler.postDelayed(this, 20);
        }
    }

}
