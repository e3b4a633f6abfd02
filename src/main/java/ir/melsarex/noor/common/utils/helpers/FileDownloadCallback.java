/*
 * Saves the body of one OkHttp response to a file and reports the outcome back to FileDownloader,
 * which owns the batch. onResponse streams a successful body to disk. Non-success responses, write
 * errors and onFailure each record a failure, and write errors and onFailure also delete the file
 * at the target path.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.net.Uri;

import app.model.DownloadItem;
import app.model.PlayerCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * Network callback for one file. It records id in exactly one of doneIds or failedIds, then always
 * reports to the downloader, which compares progress against total. The calls of one batch run on
 * several threads at once, so each add holds the set's lock (a lost add would never end the batch).
 */
public final class FileDownloadCallback implements Callback {
    public final FileDownloader downloader;
    public final File file;
    public final HashSet failedIds;
    public final int id;
    public final HashSet doneIds;
    /**
     * Batch size, passed through unchanged to the downloader's progress check.
     */
    public final int total;
    public final PlayerCallback callback;
    public final boolean showProgress;
    public final int mode;

    public FileDownloadCallback(FileDownloader downloader, File file, HashSet failedIds, int id, HashSet doneIds, int total, PlayerCallback callback, boolean showProgress, int mode, DownloadItem downloadItem) {
        this.downloader = downloader;
        this.file = file;
        this.failedIds = failedIds;
        this.id = id;
        this.doneIds = doneIds;
        this.total = total;
        this.callback = callback;
        this.showProgress = showProgress;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        File file = this.file;
        FileDownloader fileDownloader = this.downloader;
        // The call is dropped from the downloader's activeCalls first, so it is no longer tracked
        // however this response ends.
        fileDownloader.activeCalls.remove(call);
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // try-with-resources closes both streams even when a read or write throws;
                // FileOutputStream replaces any existing file at the path.
                try (InputStream input = body.byteStream();
                     FileOutputStream output = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1 at end of stream, so the whole
                    // body is never held in memory.
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    Uri.fromFile(file);
                    synchronized (doneIds) { doneIds.add(id); }
                } catch (Exception e) {
                    // A failure mid-copy deletes the file so a truncated download is not left
                    // behind, and the id counts as failed.
                    if (file.exists()) {
                        file.delete();
                    }
                    synchronized (failedIds) { failedIds.add(id); }
                }
                // Reported for both outcomes, then return skips the failure path below.
                FileDownloader.startOnUiThread(fileDownloader, this.doneIds, this.failedIds, this.total, this.callback, this.showProgress, this.mode);
                return;
            }
        }

        // Non-2xx responses and responses without a body land here; the response is closed to
        // release its connection.
        if (response.body() != null) {
            response.close();
        }
        synchronized (failedIds) { failedIds.add(id); }
        FileDownloader.startOnUiThread(fileDownloader, this.doneIds, this.failedIds, this.total, this.callback, this.showProgress, this.mode);
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        FileDownloader fileDownloader = this.downloader;
        fileDownloader.activeCalls.remove(call);
        File file = this.file;
        // No body was received, but any file already at the path is deleted before the failure is
        // recorded.
        if (file.exists()) {
            file.delete();
        }
        Integer failedId = id;
        synchronized (failedIds) { failedIds.add(failedId); }
        FileDownloader.startOnUiThread(fileDownloader, this.doneIds, this.failedIds, this.total, this.callback, this.showProgress, this.mode);
    }
}
