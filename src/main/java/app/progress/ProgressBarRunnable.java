package app.progress;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;

/**
 * Posted UI updates, chosen by mode: 1 and 2 show a download's percentage on the given progress
 * bar (or seek bar); 3 and 4 show the position in the verse list on the card screen's progress bar
 * (ActivityHifzCard, ActivityMoroorCard); 5 limits a dialog's scroll view to the given height in
 * pixels once it is laid out taller.
 */
public final class ProgressBarRunnable implements Runnable {
    public final int value;
    public final int mode;
    public final Object target;

    public ProgressBarRunnable(int value, int mode, Object target) {
        this.value = value;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 1:
            case 2:
                ((ProgressBar) this.target).setProgress(this.value);
                return;
            case 3:
                ((ActivityHifzCard) this.target).progressBar.setProgress(this.value);
                return;
            case 4:
                ((ActivityMoroorCard) this.target).progressBar.setProgress(this.value);
                return;
            default:
                NestedScrollView scrollView = (NestedScrollView) this.target;
                if (scrollView.getHeight() > this.value) {
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    params.height = this.value;
                    scrollView.setLayoutParams(params);
                }
        }
    }
}
