/*
 * Handles the two splash buttons by mode: mode 0 puts the bootstrap overlay back into its loading
 * look and reruns the database preparation on a new thread, and mode 1 toggles the countdown
 * between paused and running, shrinking delayMillis to what remained.
 */
package app.noor.listeners;

import android.view.View;

import ir.melsarex.noor.ui.main.SplashScreen;

/**
 * Mode 0: the retry button of the bootstrap overlay prepares the database again. Mode 1: the pause
 * button stops the timer; a second press starts it again with the time that was left.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreen splash;
    public final int mode;

    public SplashClickListener(SplashScreen splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        SplashScreen splash = this.splash;
        switch (mode) {
            case 0: {
                // Each overlay view is changed only when its field is set, so the loading views
                // show and the error text and retry button hide.
                if (splash.preparingOverlay != null) {
                    splash.preparingOverlay.setVisibility(View.VISIBLE);
                }
                if (splash.preparingProgress != null) {
                    splash.preparingProgress.setVisibility(View.VISIBLE);
                }
                if (splash.preparingMessage != null) {
                    splash.preparingMessage.setVisibility(View.VISIBLE);
                }
                if (splash.bootstrapErrorText != null) {
                    splash.bootstrapErrorText.setVisibility(View.GONE);
                }
                if (splash.bootstrapRetryButton != null) {
                    splash.bootstrapRetryButton.setVisibility(View.GONE);
                }
                // The preparation runs as SplashTask mode 0 off the UI thread; that task posts its
                // own UI changes back.
                new Thread(new SplashTask(splash, 0)).start();
                return;
            }
            case 1: {
                // Does nothing without a timer handler or once the splash has already navigated
                // away.
                if (splash.delayHandler == null || splash.isNavigated) {
                    return;
                }
                if (!splash.isPaused) {
                    splash.isPaused = true;
                    // Both pending callbacks are removed so neither fires while paused.
                    splash.delayHandler.removeCallbacks(splash.delayRunnable);
                    if (splash.bootstrapHandler != null && splash.bootstrapRunnable != null) {
                        splash.bootstrapHandler.removeCallbacks(splash.bootstrapRunnable);
                    }
                    // What is left of the wait is kept for the restart.
                    long elapsed = System.currentTimeMillis() - splash.startTimeMillis;
                    // Clamped at zero: with a 5000 ms delay and 3200 ms elapsed, 1800 ms is kept;
                    // after 6000 ms elapsed it becomes 0 rather than -1000.
                    splash.delayMillis = Math.max(0L, splash.delayMillis - elapsed);
                    // While paused the button shows the play icon; resuming switches it back to
                    // the pause icon.
                    splash.pauseTimerButton.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    splash.isPaused = false;
                    splash.pauseTimerButton.setImageResource(android.R.drawable.ic_media_pause);
                    splash.startSplashTimer();
                }
                return;
            }
            default:
                // Only modes 0 and 1 exist; any other mode fails on the first click.
                throw new IllegalArgumentException("Unknown mode " + mode);
        }
    }
}
