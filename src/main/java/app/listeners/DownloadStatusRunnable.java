/*
 * Applies the result of a download or a delete to ActivityDownloadManager and tells the user with
 * a styled toast. As a Runnable it does nothing until the caller runs it. The failure path clears
 * the queue and starts a background reload. The other two paths set the selected flag on every
 * queued item the same way, set downloadedPages to match, and then call updateDownloadStatus so
 * the screen reflects the new values.
 */
package app.listeners;

import app.ui.toast.FancyToast;
import app.callbacks.MultiModeAsyncTask;
import app.model.DownloadItem;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;

import java.util.Iterator;

/**
 * mode 0: reloads the download list after a failed download and reports the failure.
 * mode 1: marks every item as downloaded (604 pages) and reports completion.
 * mode 2: marks every item as not downloaded and reports the deletion.
 */
public final class DownloadStatusRunnable implements Runnable {
    public final int mode;
    public final ActivityDownloadManager manager;

    public DownloadStatusRunnable(ActivityDownloadManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        ActivityDownloadManager manager = this.manager;
        switch (mode) {
            case 0: {
                int allFilterId = ActivityDownloadManager.ALL_FILTER_ID;
                // The reload is skipped while the activity is finishing, but the failure toast
                // below is still shown in either case.
                if (!manager.isFinishing()) {
                    // The queue is emptied before MultiModeAsyncTask mode 1 starts, so the reload
                    // begins from an empty list.
                    manager.downloadQueue.clear();
                    new MultiModeAsyncTask(1, manager).execute(new Void[0]);
                }
                FancyToast.makeStyledToast(manager, "دانلود ناموفق بود", 1, 3).show();
                break;
            }
            case 1: {
                Iterator iterator = manager.downloadQueue.iterator();
                while (iterator.hasNext()) {
                    ((DownloadItem) iterator.next()).selected = true;
                }
                // The count is set before updateDownloadStatus so that call sees the new value;
                // the delete path sets it to 0 the same way.
                manager.downloadedPages = 604;
                manager.updateDownloadStatus();
                FancyToast.makeStyledToast(manager, "دانلود تصاویر کامل شد", 1, 1).show();
                break;
            }
            default: {
                Iterator iterator = manager.downloadQueue.iterator();
                while (iterator.hasNext()) {
                    ((DownloadItem) iterator.next()).selected = false;
                }
                manager.downloadedPages = 0;
                manager.updateDownloadStatus();
                FancyToast.makeStyledToast(manager, "تصاویر حذف شدند", 0, 4).show();
                break;
            }
        }
    }
}
