package app.callbacks;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Hears a lesson media upload's progress from FileRequestBody (called on OkHttp's thread) and
 * shows it on the UI thread: the percent on the bar and as "n%", or the reload icon when the
 * upload fails. Kind 3 is ActivityAddLesson's upload, 4 ActivityLesson's.
 */
public final class UploadProgressListener {
    public final Activity activity;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final AppCompatImageView statusIcon;
    public final int kind;

    public UploadProgressListener(Activity activity, ProgressBar progressBar, TextView progressText, AppCompatImageView statusIcon, int kind) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.statusIcon = statusIcon;
        this.kind = kind;
    }

    public void onProgress(int percent) {
        activity.runOnUiThread(() -> progressBar.setProgress(percent));
        activity.runOnUiThread(new ProgressTextRunnable(progressText, percent, kind == 4 ? 1 : 0));
    }

    public void onError() {
        activity.runOnUiThread(new ShowReloadIconTask(statusIcon, kind == 4 ? 5 : 0));
    }
}
