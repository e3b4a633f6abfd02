// Stand-in for Fetch2's com.tonyodev.fetch2.fetch.FetchImpl (the library is not served): requests wait in
// a priority queue (higher priority first, then oldest first), are downloaded by at most
// concurrentLimit threads through the configured Downloader, and every change is told to the
// listeners on the main thread. Downloads are kept in memory for the life of the process.
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class FetchImpl implements Fetch {
    /**
     * This stub fixes the interval at half a second; the library makes the progress interval
     * configurable and defaults it to two seconds.
     */
    private static final long PROGRESS_INTERVAL_MS = 500L;

    private final FetchConfiguration configuration;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final Map<Integer, Downloader.Response> running = new ConcurrentHashMap<>();
    private final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();
    private final ThreadPoolExecutor executor;
    private long sequence;
    private volatile boolean closed;

    public FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        int threads = Math.max(1, configuration.getConcurrentLimit());
        this.executor = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, configuration.getNamespace() + "-download");
                    thread.setDaemon(true);
                    return thread;
                });
    }

    @Override
    public String getNamespace() {
        return configuration.getNamespace();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        DownloadInfo existing = downloads.get(request.getId());
        // A closed instance reports UNKNOWN to the error callback in this stub, whereas the
        // library throws when any call is made on a closed Fetch.
        if (closed || request.getUrl().isEmpty() || request.getFile().isEmpty()) {
            postError(func2, closed ? Error.UNKNOWN : Error.FILE_NOT_CREATED);
            return this;
        }
        if (existing != null && !existing.isFinished()) {
            postError(func2, Error.REQUEST_ALREADY_EXIST);
            return this;
        }
        DownloadInfo info;
        synchronized (this) {
            info = new DownloadInfo(getNamespace(), request, ++sequence);
        }
        cancelled.remove(request.getId());
        downloads.put(request.getId(), info);
        info.setStatus(Status.ADDED);
        DownloadInfo added = info.copy();
        dispatch(listener -> listener.onAdded(added));
        info.setStatus(Status.QUEUED);
        DownloadInfo queued = info.copy();
        // waitingOnNetwork is always false because this stub never waits for a network; the
        // library passes true when the request's network is unavailable.
        dispatch(listener -> listener.onQueued(queued, false));
        executor.execute(new DownloadTask(info));
        if (func != null) {
            uiHandler.post(() -> func.call(request));
        }
        return this;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch cancel(int id) {
        DownloadInfo info = downloads.get(id);
        if (info == null) {
            return this;
        }
        synchronized (info) {
            if (info.isFinished()) {
                return this;
            }
            cancelled.add(id);
            if (info.getStatus() != Status.DOWNLOADING) {
                // Not started yet: the worker skips it when its turn comes.
                markCancelled(info);
                return this;
            }
        }
        Downloader.Response response = running.get(id);
        if (response != null) {
            // Closing the body ends a blocked read on the download thread.
            new Thread(() -> closeQuietly(response)).start();
        }
        return this;
    }

    @Override
    public Fetch cancelGroup(int id) {
        for (DownloadInfo info : downloads.values()) {
            if (info.getGroup() == id) {
                cancel(info.getId());
            }
        }
        return this;
    }

    @Override
    public void close() {
        closed = true;
        for (DownloadInfo info : downloads.values()) {
            cancel(info.getId());
        }
        executor.shutdown();
        listeners.clear();
    }

    private void markCancelled(DownloadInfo info) {
        info.setStatus(Status.CANCELLED);
        DownloadInfo copy = info.copy();
        dispatch(listener -> listener.onCancelled(copy));
    }

    private void markFailed(DownloadInfo info, Error error, Throwable throwable) {
        info.setStatus(Status.FAILED);
        info.setError(error);
        DownloadInfo copy = info.copy();
        dispatch(listener -> listener.onError(copy, error, throwable));
    }

    private void postError(Func<Error> func, Error error) {
        if (func != null) {
            uiHandler.post(() -> func.call(error));
        }
    }

    private void dispatch(Consumer<FetchListener> event) {
        uiHandler.post(() -> {
            for (FetchListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private static void closeQuietly(Downloader.Response response) {
        try {
            response.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private void download(DownloadInfo info) {
        int id = info.getId();
        synchronized (info) {
            if (info.getStatus() != Status.QUEUED || cancelled.contains(id)) {
                return;
            }
            info.setStatus(Status.DOWNLOADING);
        }
        DownloadInfo started = info.copy();
        dispatch(listener -> listener.onStarted(started, Collections.singletonList(started), 1));
        Downloader.Response response = null;
        try {
            File file = new File(info.getFile());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            response = configuration.getHttpDownloader().execute(info.getUrl());
            running.put(id, response);
            if (!response.isSuccessful) {
                markFailed(info, response.code == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL,
                        new IllegalStateException("HTTP " + response.code + " for " + info.getUrl()));
                return;
            }
            if (response.byteStream == null) {
                markFailed(info, Error.EMPTY_RESPONSE_FROM_SERVER, new IllegalStateException("empty response"));
                return;
            }
            info.setTotal(response.contentLength);
            long startTime = System.currentTimeMillis();
            long lastReport = startTime;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.byteStream; OutputStream out = new FileOutputStream(file)) {
                int read;
                while (!cancelled.contains(id) && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.setDownloaded(info.getDownloaded() + read);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(info, now - startTime);
                    }
                }
            }
            synchronized (info) {
                if (cancelled.contains(id)) {
                    markCancelled(info);
                    return;
                }
                if (info.getTotal() < 0L) {
                    info.setTotal(info.getDownloaded());
                }
                reportProgress(info, System.currentTimeMillis() - startTime);
                info.setStatus(Status.COMPLETED);
            }
            DownloadInfo completed = info.copy();
            dispatch(listener -> listener.onCompleted(completed));
        } catch (IOException e) {
            synchronized (info) {
                if (cancelled.contains(id)) {
                    markCancelled(info);
                } else if (e instanceof SocketTimeoutException) {
                    markFailed(info, Error.CONNECTION_TIMED_OUT, e);
                } else if (e instanceof UnknownHostException) {
                    markFailed(info, Error.UNKNOWN_HOST, e);
                } else {
                    markFailed(info, Error.UNKNOWN_IO_ERROR, e);
                }
            }
        } catch (RuntimeException e) {
            markFailed(info, Error.UNKNOWN, e);
        } finally {
            running.remove(id);
            if (response != null) {
                closeQuietly(response);
            }
        }
    }

    private void reportProgress(DownloadInfo info, long elapsedMillis) {
        long downloaded = info.getDownloaded();
        long bytesPerSecond = elapsedMillis > 0L ? (downloaded * 1000L) / elapsedMillis : 0L;
        long eta = (info.getTotal() > 0L && bytesPerSecond > 0L)
                ? ((info.getTotal() - downloaded) * 1000L) / bytesPerSecond : -1L;
        DownloadInfo copy = info.copy();
        dispatch(listener -> {
            listener.onDownloadBlockUpdated(copy, copy, 1);
            listener.onProgress(copy, eta, bytesPerSecond);
        });
    }

    /** A queued download; the executor's priority queue orders these. */
    private final class DownloadTask implements Runnable, Comparable<DownloadTask> {
        private final DownloadInfo info;

        DownloadTask(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            download(info);
        }

        @Override
        public int compareTo(DownloadTask other) {
            int byPriority = Integer.compare(other.info.getPriority().getValue(), info.getPriority().getValue());
            return byPriority != 0 ? byPriority : Long.compare(info.getCreated(), other.info.getCreated());
        }
    }
}
