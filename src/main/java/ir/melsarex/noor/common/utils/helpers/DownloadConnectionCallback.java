/*
 * Receives the result of a connectivity check. If the owning activity is still alive and there is
 * a connection, it starts a batch download through the Fetch client held by an AudioDownloadTask.
 * It first swaps that task's listener for a new DownloadTaskListener and shows a cancelable
 * horizontal ProgressDialog sized to the item count. It then enqueues one request per
 * DownloadItem, all under one group id. The success and failure sets are shared by the listener
 * and every enqueue error handler, so they all record the same batch. If the activity is gone or
 * there is no connection, it only reports failure through the PlayerCallback.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import app.model.DownloadItem;
import app.model.PlayerCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Connection callback that starts downloads after network check.
 */
public final class DownloadConnectionCallback implements BooleanCallback
{
    /**
     * Owning task whose activity reference, Fetch repository, listener and progress dialog are
     * read and replaced here.
     */
    public final AudioDownloadTask activityRef;
    public final PlayerCallback onFailure;
    public final ArrayList<DownloadItem> downloadList;
    public final boolean isImageDownload;
    public final int surahId;
    public final Context context;
    /**
     * Passed to DownloadTaskListener in its last argument position, under the local name
     * finalVerifyAllChunks.
     */
    public final boolean allowMobileData;

    public DownloadConnectionCallback(int surahId, PlayerCallback onFailure, Context context,
                                       AudioDownloadTask activityRef,
                                       ArrayList<DownloadItem> downloadList,
                                       boolean isImageDownload, boolean allowMobileData)
    {
        this.activityRef = activityRef;
        this.onFailure = onFailure;
        this.downloadList = downloadList;
        this.isImageDownload = isImageDownload;
        this.surahId = surahId;
        this.context = context;
        this.allowMobileData = allowMobileData;
    }

    @Override
    public void onChanged(boolean hasInternet)
    {
        AudioDownloadTask outer = activityRef;
        PlayerCallback finalOnFailure = onFailure;
        ArrayList<DownloadItem> finalDownloadList = downloadList;
        boolean finalIsFont = isImageDownload;
        int finalSurahId = surahId;
        Context finalContext = context;
        boolean finalVerifyAllChunks = allowMobileData;
        // activityRef.get() may give null; a null, finishing or destroyed activity gets no dialog
        // and the failure callback runs instead.
        Activity activity = (Activity) outer.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
        {
            finalOnFailure.onDownloadFailed();
            return;
        }

        if (!hasInternet)
        {
            // With no connection, a short toast is shown, failure is reported and nothing is
            // enqueued.
            Toast.makeText(activity, "اتصال به سرور برقرار نشد",
                Toast.LENGTH_SHORT).show();
            finalOnFailure.onDownloadFailed();
            return;
        }

        // The task's hash code is the group id, so the requests of this batch, the listener and
        // the cancel handler all refer to the same group.
        int groupId = outer.hashCode();
        final HashSet<DownloadItem> successfulDownloads = new HashSet<>();
        final HashSet<DownloadItem> failedDownloads = new HashSet<>();
        // The item count sets the dialog's maximum and is handed to every handler; an empty list
        // gives a maximum of 0 and no requests.
        final int totalDownloads = finalDownloadList.size();
        // Any earlier listener is removed from the repository before the new one is registered,
        // so only this batch's listener stays attached.

        if (outer.listener != null)
        {
            outer.repository.removeListener(outer.listener);
            outer.listener = null;
        }

        DownloadTaskListener allTriggered = new DownloadTaskListener(
            outer, groupId, successfulDownloads, failedDownloads,
            totalDownloads, finalOnFailure, finalIsFont, finalSurahId,
            finalContext, finalDownloadList, finalVerifyAllChunks);
        outer.listener = allTriggered;
        Fetch repository = outer.repository;
        // Register the listener with the repository
        repository.addListener(allTriggered);

        // A new dialog replaces the task's field on each call, and its message depends on whether
        // this is the image batch.
        outer.progressDialog = new ProgressDialog(activity);
        if (finalIsFont)
        {
            outer.progressDialog.setMessage("در حال دانلود تصویر صفحه...");
        }
        else
        {
            outer.progressDialog.setMessage("در حال دانلود فایل\u200cها ...");
        }
        outer.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        outer.progressDialog.setMax(totalDownloads);
        // Cancelling the dialog runs DownloadCancelListener with the group id and the failure
        // callback.
        outer.progressDialog.setCancelable(true);
        ProgressDialog uiProgressDialog = outer.progressDialog;
        DownloadCancelListener cancelListener = new DownloadCancelListener(
            outer, groupId, finalOnFailure);
        uiProgressDialog.setOnCancelListener(cancelListener);
        outer.progressDialog.show();

        for (DownloadItem item : finalDownloadList)
        {
            String dirPath = item.directory;
            String filePath = dirPath + item.fileName;
            File tempFile = new File(filePath);
            Log.e("ENQUEU Paths", "Downloading to: " + tempFile.getAbsolutePath());
            // Any existing file at the target path is deleted first; if the delete fails it is
            // only logged, and the request is still queued.
            if (tempFile.exists())
            {
                Log.e("FILE EXISTS", "GO TO DELETE");
                if (!tempFile.delete())
                {
                    Log.e("Download", "Failed to delete existing file: " +
                        tempFile.getAbsolutePath());
                }
            }
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                // The directory is created when missing, because the request writes straight to
                // directory plus file name.
                dir.mkdirs();
            }
            Request request = new Request(item.url,
                tempFile.getAbsolutePath());
            request.setGroupId(groupId);
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);
            // The success callback gets the item and its target file; the error handler shares the
            // batch's success and failure sets with the listener.
            ResponseHandler callback = new ResponseHandler(
                29, item, tempFile);
            EnqueueErrorHandler errorCallback = new EnqueueErrorHandler(
                outer, failedDownloads, request, successfulDownloads,
                totalDownloads, finalOnFailure, finalIsFont, finalSurahId);
            outer.repository.enqueue(request, callback, errorCallback);
        }
    }
}
