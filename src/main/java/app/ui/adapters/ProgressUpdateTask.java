/*
 * UI-thread task that shows one download percentage on a DownloadViewHolder. The second
 * constructor argument is the percentage, the third picks the target.
 */
package app.ui.adapters;

public final class ProgressUpdateTask implements Runnable {
    public final int updateType;
    public final DownloadViewHolder holder;
    public final int percent;

    public ProgressUpdateTask(DownloadViewHolder holder, int i, int i2) {
        this.updateType = i2;
        this.holder = holder;
        this.percent = i;
    }

    @Override
    public final void run() {
        switch (updateType) {
            case 0:
                // Type 0 sets the circular bar, and any other type writes the number with a
                // percent sign, so 50 becomes "50%".
                holder.progressBar.setProgress(percent);
                return;
            default:
                holder.percentView.setText(percent + "%");
                return;
        }
    }
}
