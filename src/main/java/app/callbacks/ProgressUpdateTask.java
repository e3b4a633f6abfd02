/*
 * Runnable that sets a progress bar to a fixed value and writes the same value, followed by a
 * percent sign, into a label. Both branches do the same thing, so kind has no effect on the
 * result. It touches views, so it has to run on the thread that owns them.
 */
package app.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateTask implements Runnable {
    public final int kind;
    public final ProgressBar bar;
    /**
     * Captured at construction with no clamping here; for example, 42 sets the bar to 42 and the
     * label to "42%".
     */
    public final int progress;
    public final TextView label;

    public ProgressUpdateTask(ProgressBar progressBar, int i, TextView textView, int i2) {
        this.kind = i2;
        this.bar = progressBar;
        this.progress = i;
        this.label = textView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProgressBar progressBar = this.bar;
                int i = this.progress;
                progressBar.setProgress(i);
                this.label.setText(i + "%");
                return;
            default:
                ProgressBar progressBar2 = this.bar;
                int i2 = this.progress;
                progressBar2.setProgress(i2);
                this.label.setText(i2 + "%");
                return;
        }
    }
}
