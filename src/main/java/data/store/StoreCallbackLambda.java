/*
 * Wraps one of three single-argument callbacks, chosen by index. Each callback may store the item
 * it receives in the value field of the shared OfflineQuizCallback target, and each returns a
 * Boolean.
 */
package data.store;

import functions.ColorSink;

import items.DownloadItem;

import downloads.DownloadListTask;

import tasks.TaskBase;

import results.ResultItem;

import runtime.LambdaImpl;
import runtime.OfflineQuizCallback;

public final class StoreCallbackLambda extends LambdaImpl implements ColorSink {
    public final int index;
    public final OfflineQuizCallback target;

    public StoreCallbackLambda(OfflineQuizCallback offlineQuizCallback, int i) {
        super(1);
        this.index = i;
        this.target = offlineQuizCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:

                // Case 0 keeps a task only if its node is attached, and returns false when it
                // does. An unattached task is skipped and true is returned. Each attached task
                // overwrites value, so the last attached one seen remains.
                DownloadListTask downloadListTask = (DownloadListTask) obj;
                boolean z = ((TaskBase) downloadListTask).node.attached;
                OfflineQuizCallback offlineQuizCallback = this.target;
                if (z) {
                    offlineQuizCallback.value = downloadListTask;
                    return Boolean.FALSE;
                }
                return true;
            case 1:

                // Case 1 keeps the first enabled item. Once value is set, later items never
                // replace it, and disabled items are skipped while it is still empty. This case
                // always returns true.
                DownloadItem downloadItem = (DownloadItem) obj;
                OfflineQuizCallback offlineQuizCallback2 = this.target;
                if (offlineQuizCallback2.value == null && downloadItem.enabled) {
                    offlineQuizCallback2.value = downloadItem;
                } else if (offlineQuizCallback2.value != null) {
                    downloadItem.getClass();
                }
                return Boolean.TRUE;
            default:

                // The default case overwrites value with every item, so after several calls it
                // holds the last one.
                ResultItem resultItem = (ResultItem) obj;
                this.target.value = resultItem;
                return Boolean.TRUE;
        }
    }
}
