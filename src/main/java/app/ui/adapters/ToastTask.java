/*
 * UI-thread task that shows one of two fixed download error toasts on the adapter's activity. The
 * download task posts type 0 when the server answers with a status other than 200.
 */
package app.ui.adapters;

import app.ui.toast.FancyToast;

public final class ToastTask implements Runnable {
    public final int messageType;
    public final FileListAdapter host;

    public ToastTask(FileListAdapter adapter, int i) {
        this.messageType = i;
        this.host = adapter;
    }

    @Override
    public final void run() {
        switch (messageType) {
            case 0:
                FancyToast.makeStyledToast(host.activity, "فایل یافت نشد", 1, 3).show();
                return;
            // Any type other than 0 shows the general download error message, which the download
            // task posts on I/O failures.
            default:
                FancyToast.makeStyledToast(host.activity, "خطا در دانلود", 1, 3).show();
                return;
        }
    }
}
