package app.model;

/**
 * Implementers must supply all four callbacks. onProgress receives the DownloadItem being
 * reported.
 */
public interface PlayerCallback {
    void onStart();

    void onProgress(DownloadItem item);

    void onStop();

    void onPause2();
}
