/*
 * Handles Fetch's error callback for a request that could not be enqueued. It adds that request's
 * id to the failed-id set and posts a progress update through the downloader, so the batch can
 * still reach its total when a file never starts.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.util.Log;

import app.model.PlayerCallback;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

import java.util.HashSet;

public final class EnqueueErrorHandler implements Func<Error> {

    public final AudioDownloadTask downloader;
    public final HashSet ids;
    public final Request queue;
    public final HashSet pendingFiles;
    public final int limit;
    public final PlayerCallback callback;
    public final boolean useCache;
    public final int mode;

    public EnqueueErrorHandler(
            AudioDownloadTask downloader,
            HashSet ids,
            Request q,
            HashSet pendingFiles,
            int limit,
            PlayerCallback callback,
            boolean useCache, int mode) {
        this.downloader = downloader;
        this.ids = ids;
        this.queue = q;
        this.pendingFiles = pendingFiles;
        this.limit = limit;
        this.callback = callback;
        this.useCache = useCache;
        this.mode = mode;
    }

    public final void onEnqueueError(Object errorObj) {
        Error error = (Error) errorObj;
        Log.e("Download", "Enqueue error: " + error.toString());
        // ids goes in the failed-set position of startOnUiThread below, with pendingFiles in the
        // success position.
        ids.add(queue.getId());
        downloader.startOnUiThread(
                pendingFiles, ids, limit, callback, useCache, mode);
    }

    @Override
    public final void call(Error error) {
        // Fetch calls call; it only forwards to onEnqueueError.
        onEnqueueError(error);
    }
}
