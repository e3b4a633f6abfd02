/*
 * Tracks one batch of Fetch downloads, identified by its group id, and turns each finished,
 * cancelled or failed download into a progress update. Outcomes go into two id sets shared with
 * the downloader, and each time the downloader's startOnUiThread receives the sets, the total, the
 * callback and the flags. Once the two sets together reach total, the listener unregisters from
 * the downloader's repository and clears the downloader's listener field. An error while the
 * activity is gone fails the whole batch at once. An IOException instead records the failure and
 * hands control to ConnectionLostRunnable's dialog.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.model.PlayerCallback;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import androidx.appcompat.app.AppCompatActivity;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskListener extends AbstractFetchListener {

    public final AudioDownloadTask downloader;

    /**
     * Fetch group id of this batch; the handlers that record an outcome drop events from any other
     * group.
     */
    public final int batchId;

    /**
     * Shared with the progress updates; the sizes of the two sets decide when the batch is over.
     */
    public final HashSet successIds;

    public final HashSet failedIds;

    public final int total;

    public final PlayerCallback callback;

    public final boolean useCache;

    public final int mode;

    public final Context context;

    public final ArrayList files;

    public final boolean retry;

    public DownloadTaskListener(
            AudioDownloadTask downloader,
            int batchId,
            HashSet successIds,
            HashSet failedIds,
            int total,
            PlayerCallback callback,
            boolean useCache,
            int mode,
            Context context,
            ArrayList files,
            boolean retry) {
        this.downloader = downloader;
        this.batchId = batchId;
        this.successIds = successIds;
        this.failedIds = failedIds;
        this.total = total;
        this.callback = callback;
        this.useCache = useCache;
        this.mode = mode;
        this.context = context;
        this.files = files;
        this.retry = retry;
    }

    @Override
    public final void onAdded(Download task) {
    }

    @Override
    public final void onWaitingNetwork(Download task) {
    }

    @Override
    public final void onCompleted(Download task) {
          // A Fetch listener receives events for all downloads, so events from other batches are
          // dropped here.
          if (task.getGroup() != batchId) return;
          this.successIds.add(task.getId());
          this.downloader.startOnUiThread(this.successIds, this.failedIds, this.total, this.callback, this.useCache, this.mode);
          // Example: with total 3, two completions and one error give 2 + 1 >= 3, so the listener
          // detaches.
          if (this.successIds.size() + this.failedIds.size() >= this.total) {
              // Detaching stops further events from reaching this listener once each file is
              // accounted for.
              this.downloader.repository.removeListener(this);
              this.downloader.listener = null;
          }
    }

    @Override
    public final void onProgress(Download task, long downloadedBytes, long totalBytes) {
        if (task.getGroup() != this.batchId) return;
    }

    @Override
    public final void onStarted(Download task, List chunks, int speedBytesPerSec) {
        if (task.getGroup() != this.batchId) return;
    }

    @Override
    public final void onQueued(Download task, boolean isSuspended) {
    }

    @Override
    public final void onCancelled(Download task) {
        if (task.getGroup() != this.batchId) return;
        this.failedIds.add(task.getId());
        // The partial file is removed so no truncated file stays on disk.
        File file = new File(task.getFile());
        if (file.exists()) {
            file.delete();
        }
        this.downloader.startOnUiThread(this.successIds, this.failedIds, this.total, this.callback, this.useCache, this.mode);
        if (this.successIds.size() + this.failedIds.size() >= this.total) {
            this.downloader.repository.removeListener(this);
            this.downloader.listener = null;
        }
    }

    @Override
    public final void onDownloadBlockUpdated(Download task, DownloadBlock chunk, int speedBytesPerSec) {
    }

    @Override
    public final void onError(Download task, Error error, Throwable exception) {
        if (task.getGroup() != this.batchId) return; // Filter out errors from other batches
        // Checked before counting: with no usable activity, the batch is reported failed at once
        // and the listener detaches.
        Activity activity = (AppCompatActivity) this.downloader.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            this.callback.onDownloadFailed();
            this.downloader.repository.removeListener(this);
            this.downloader.listener = null;
            return;
        }

        Log.e("Download", "Error: " + task.getFile() + ", error: " + error.toString());
        this.failedIds.add(task.getId());
        File file = new File(task.getFile());
        if (file.exists()) {
            file.delete();
        }

        // Only an IOException is taken as a lost connection; any other error is counted as a
        // failure, the same as a cancellation.
        boolean connectionLost = exception instanceof IOException;
        if (connectionLost) {
            // On this path no progress update is posted and the listener stays registered; the
            // dialog's buttons decide what happens next.
            activity.runOnUiThread(
                    new ConnectionLostRunnable(
                            this, this.callback, this.context, this.useCache,
                            this.files, this.mode, this.retry, this.batchId
                    ));
        } else {
            this.downloader.startOnUiThread(this.successIds, this.failedIds, this.total, this.callback, this.useCache, this.mode);
            if (this.successIds.size() + this.failedIds.size() >= this.total) {
                this.downloader.repository.removeListener(this);
                this.downloader.listener = null;
            }
        }

    }
}
