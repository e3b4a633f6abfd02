/*
 * Callbacks for one finished AudioFile, completed downloads or deletions, and a failed download.
 */
package ir.melsarex.noor.classes;

public interface FileDownloaderListener {

    void onImageDownloaded(AudioFile audioFile);

    void onDownloadComplete(int downloadedAye);

    void onDeleteComplete(int downloadedAye);

    void onDownloadFailed();

}
