package app.model;

/**
 * Implementers must supply all four callbacks. onProgress receives the DownloadItem being
 * reported; onDownloadFailed ends a failed or aborted batch, onDownloadComplete a finished one,
 * onPause2 a deletion.
 */
public interface PlayerCallback {
    void onDownloadFailed();

    void onProgress(DownloadItem item);

    void onDownloadComplete();

    void onPause2();
}
