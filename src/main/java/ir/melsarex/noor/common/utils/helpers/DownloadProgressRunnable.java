/*
 * Applies one progress update for a download batch on the UI thread, for one of two owners chosen
 * by kind: 0 selects an AudioDownloadTask, any other value a FileDownloader. Each run writes the
 * number of finished ids to the owner's progress dialog. Once successes plus failures equal total,
 * it closes that dialog and ends the batch. The owner's finished flag lets the completion or
 * failure callback fire at most once per owner, while the failure toast appears on every run that
 * sees a finished batch with failures.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.util.Log;
import android.widget.Toast;

import app.model.DownloadItem;
import app.model.PlayerCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

public final class DownloadProgressRunnable implements Runnable {

    /**
     * Picks the branch in run and so the type owner is cast to; it must match the owner actually
     * passed.
     */
    public final int kind;

    public final Object owner;

    /**
     * Ids of downloads that finished; as a HashSet, an id reported twice counts once.
     */
    public final HashSet doneIds;

    /**
     * Number of files in the batch; the batch ends only when the two sets together reach exactly
     * this size.
     */
    public final int total;

    public final HashSet failedIds;

    /**
     * When set and the owner still holds items, a clean finish passes the last item to onProgress
     * instead of completing.
     */
    public final boolean showResult;

    public final PlayerCallback callback;

    public final AppCompatActivity activity;


    public DownloadProgressRunnable(Object owner, HashSet doneIds, int total, HashSet failedIds, boolean showResult, PlayerCallback callback, int batchId, AppCompatActivity activity, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.doneIds = doneIds;
        this.total = total;
        this.failedIds = failedIds;
        this.showResult = showResult;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Handles FileDownloader owners, reading downloadItems where the kind 0 branch reads
            // pendingFiles.
            default: {
                FileDownloader self = (FileDownloader) owner;
                HashSet doneIds = this.doneIds;
                int total = this.total;
                HashSet failedIds = this.failedIds;
                boolean showResult = this.showResult;
                PlayerCallback callback = this.callback;
                AppCompatActivity activity = this.activity;
                if (self.progressDialog != null) {
                    // The bar counts successes only; failed ids do not move it.
                    self.progressDialog.setProgress(doneIds.size());
                    self.progressDialog.setMessage(
                            "\u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647: " + doneIds.size() + " \u0627\u0632 " + total + " \u0641\u0627\u06cc\u0644"
                    );
                }
                // Example: with total 5, 3 done and 2 failed give 3 + 2 == 5, so the batch ends
                // and the failure path runs because failures exist; 3 done and 1 failed end
                // nothing yet.
                if (doneIds.size() + failedIds.size() == total) {
                    if (self.progressDialog != null) {
                        self.progressDialog.dismiss();
                        // Cleared so later runs for the same owner skip the dialog updates.
                        self.progressDialog = null;
                    }
                    if (failedIds.isEmpty()) {
                        // finished stops a second run that also sees the full count from reporting
                        // the batch again.
                        if (!self.finished) {
                            self.finished = true;
                            if (showResult) {
                                // With showResult and no items, the batch completes with a toast;
                                // with items, only the last one is handed to onProgress and no
                                // toast is shown.
                                if (self.downloadItems == null || self.downloadItems.isEmpty()) {
                                    callback.onDownloadComplete();
                                    Toast.makeText(activity, "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                                } else {
                                    callback.onProgress((DownloadItem) self.downloadItems.get(self.downloadItems.size() - 1));
                                }
                            } else {
                                callback.onDownloadComplete();
                                Toast.makeText(activity, "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (!self.finished) {
                            self.finished = true;
                            if (callback != null) {
                                callback.onDownloadFailed();
                            }
                        }
                        // This toast sits outside the finished check, so it repeats on each run
                        // that sees a finished batch with failures.
                        Toast.makeText(activity, "\u0628\u0631\u062e\u06cc \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 0: {
                AudioDownloadTask self = (AudioDownloadTask) owner;
                HashSet doneIds = this.doneIds;
                int total = this.total;
                HashSet failedIds = this.failedIds;
                boolean showResult = this.showResult;
                PlayerCallback callback = this.callback;
                AppCompatActivity activity = this.activity;
                // The size is read once so the dialog text and the completion check use the same
                // count.
                int done = doneIds.size();
                if (self.progressDialog != null) {
                    self.progressDialog.setProgress(done);
                    self.progressDialog.setMessage(
                            "\u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f\u0647: " + done + " \u0627\u0632 " + total + " \u0641\u0627\u06cc\u0644"
                    );
                }
                if (done + failedIds.size() == total) {
                    if (self.progressDialog != null) {
                        self.progressDialog.dismiss();
                        self.progressDialog = null;
                    }
                    if (failedIds.isEmpty()) {
                        if (!self.finished) {
                            self.finished = true;
                            if (showResult) {
                                // With showResult set and an empty or null list, this path logs
                                // and reports the failure, and no toast is shown.
                                if (self.pendingFiles == null || self.pendingFiles.isEmpty()) {
                                    Log.e("MyAudioManagerNew", "filesToDownload is empty or null in updateProgress");
                                    if (callback != null) {
                                        callback.onDownloadFailed();
                                    }
                                } else {
                                    callback.onProgress((DownloadItem) self.pendingFiles.get(self.pendingFiles.size() - 1));
                                }
                            } else {
                                callback.onDownloadComplete();
                                Toast.makeText(activity, "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (!self.finished) {
                            self.finished = true;
                            if (callback != null) {
                                callback.onDownloadFailed();
                            }
                        }
                        Toast.makeText(activity, "\u0628\u0631\u062e\u06cc \u0641\u0627\u06cc\u0644\u200c\u0647\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0634\u062f\u0646\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
