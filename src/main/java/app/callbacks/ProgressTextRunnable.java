/*
 * Runnable that writes a fixed percentage into a TextView, so 42 becomes 42%. The value is set at
 * construction, so each update needs a new instance.
 */
package app.callbacks;

import android.widget.TextView;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class ProgressTextRunnable implements Runnable {
    public final int percent;
    public final TextView textView;
    public final int kind;

    public ProgressTextRunnable(final TextView textView, int percent, final int kind) {
        this.kind = kind;
        this.textView = textView;
        this.percent = percent;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        int percent = this.percent;
        switch (kind) {
            case 0:
                final int flags1 = ActivityLesson.noFlags;
                // setText touches a view, so this runnable must run on the UI thread.
                textView.setText(percent + "%");
                break;
            default:
                final int flags = ActivityLesson.noFlags;
                textView.setText(percent + "%");
        }
    }
}
