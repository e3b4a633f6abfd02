package app.quran.listeners;

import download.DownloadListener;
import app.request.dao.DownloadTask;

/**
 * Library internals R8 merged into MultiActionTask: its default kind posted a download-finished
 * notification of the download library's own listener. Nothing in the app creates that kind; the
 * served library runs its own. Kept out of the build.
 */
final class MultiActionTaskLibraryInternals {
    void run() {
        switch (this.kind) {
            default: {
                final Object listener = first;
                final Object task = second;
                ((DownloadListener) listener).onFinished((DownloadTask) task, this.flag);
                return;
            }
        }
    }
}
