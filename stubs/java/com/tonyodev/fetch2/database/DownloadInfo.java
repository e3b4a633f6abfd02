// Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (the library is not served): the state
// of one download, kept in memory by FetchImpl.
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;

public class DownloadInfo implements Download, DownloadBlock {
    private final String namespace;
    private final Request request;
    private final long created;
    private volatile Status status = Status.NONE;
    private volatile Error error = Error.NONE;
    private volatile long downloaded;
    private volatile long total = -1L;

    public DownloadInfo(String namespace, Request request, long created) {
        this.namespace = namespace;
        this.request = request;
        this.created = created;
    }

    @Override
    public int getId() {
        return request.getId();
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String getUrl() {
        return request.getUrl();
    }

    @Override
    public String getFile() {
        return request.getFile();
    }

    @Override
    public int getGroup() {
        return request.getGroupId();
    }

    @Override
    public Priority getPriority() {
        return request.getPriority();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int getProgress() {
        // A completed download of unknown size reports 100 here, where the library reports -1. A
        // downloaded count past the total is not capped at 100 here, while the library caps it.
        if (total <= 0L) {
            return status == Status.COMPLETED ? 100 : -1;
        }
        return (int) ((downloaded * 100L) / total);
    }

    @Override
    public Request getRequest() {
        return request;
    }

    public long getCreated() {
        return created;
    }

    @Override
    public int getDownloadId() {
        return getId();
    }

    @Override
    public int getBlockPosition() {
        return 0;
    }

    @Override
    public long getStartByte() {
        return 0L;
    }

    @Override
    public long getEndByte() {
        return total;
    }

    @Override
    public long getDownloadedBytes() {
        return downloaded;
    }

    /** A copy for listeners, so later changes on the download thread do not show through. */
    public DownloadInfo copy() {
        DownloadInfo copy = new DownloadInfo(namespace, request, created);
        copy.status = status;
        copy.error = error;
        copy.downloaded = downloaded;
        copy.total = total;
        return copy;
    }

    public boolean isFinished() {
        return status == Status.COMPLETED || status == Status.CANCELLED || status == Status.FAILED;
    }

    @Override
    public String toString() {
        return "Download(id=" + getId() + ", url=" + getUrl() + ", file=" + getFile() + ", group=" + getGroup()
                + ", status=" + status + ", error=" + error + ", downloaded=" + downloaded + ", total=" + total + ")";
    }
}
