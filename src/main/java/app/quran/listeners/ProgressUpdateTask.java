package app.quran.listeners;

import android.os.Build;

import ir.melsarex.noor.common.utils.helpers.QuranAudioPlayer;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

import java.text.MessageFormat;

/** Applies a chain progress update (title, repeat counter, and bar position) on the main thread. */
public final class ProgressUpdateTask implements Runnable {

    public final PlaybackController owner;
    public final String text;
    public final int current;
    public final int total;
    public final int progress;

    public ProgressUpdateTask(final PlaybackController host, final String stage, final int round,
            final int rounds, final int percent) {
        owner = host;
        text = stage;
        current = round;
        total = rounds;
        progress = percent;
    }

    @Override
    public final void run() {
        final PlaybackController p = owner;
        final ActivityQuranPage activity = p.activity;
        activity.chainStageTitle.setText(this.text);
        final QuranAudioPlayer player = activity.audioPlayer;
        // In player mode 8 the repeat counter is blanked. A null player still gets the counter
        // text.
        if (player != null && player.mode == 8) {
            activity.chainRepeatCount.setText("");
        } else {
            // current counts from zero, so round 0 of 3 is shown as 1 of 3.
            final String text = MessageFormat.format("تکرار: {0} از {1}", this.current + 1, this.total);
            activity.chainRepeatCount.setText(text);
        }
        final int percent = this.progress;
        // The animated setProgress overload is available only from API 24 (N); older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.chainProgressBar.setProgress(percent, true);
        } else {
            activity.chainProgressBar.setProgress(percent);
        }
    }
}
