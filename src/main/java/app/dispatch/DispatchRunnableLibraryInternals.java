/*
 * Runs one of several background or callback actions chosen by kind, each casting target and
 * payload to the types that action needs. Most cases forward a result or a state to listeners, or
 * register, chain or cancel a future, each under the owner's lock where one is taken.
 * startDownload begins a registered download on the current thread and always removes the task and
 * notifies the owner's handler afterwards. downloadSlice fetches one byte range into the response
 * body and records the slice's progress in a small side file. It always ends by calling the
 * downloader's onSliceCompleted, whether the slice finished, stopped or failed.
 */
package app.dispatch;

import app.request.dao.HttpRequestBuilder;
import app.listeners.ClassDeleteTask;
import control.DeleteController;
import work.ReleaseGuard;
import app.util.ResumableTask;
import http.ResponseBody;
import app.request.dao.DownloadTask;
import app.listeners.ActionResult;
import app.util.EmptyResult;
import concurrent.ResultFuture;
import errors.FetchException;
import fetch.DownloadManager;
import fetch.FileDownloader;
import fetch.SliceDownloader;
import fetchconfig.DownloadCallbacks;
import fetchcore.DownloadListener;
import fetchcore.DownloadSettings;
import fetchcore.HandlerWrapper;
import fileutils.StorageUtils;
import host.QuizHostContext;
import host.ResultCallback;
import host.ResultDispatcher;
import listening.StateListener;
import requests.RequestFactory;
import slices.FileSlice;
import slices.ServerResponse;
import slices.SliceProgress;
import tracking.StateTracker;
import work.StateHolder;
import futures.WorkCompleter;
import futures.StoppedState;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

/**
 * Cases of the R8-merged DispatchRunnable that are library internals (0, 1, 2, 7, 12, 13, 22, 26, 27, default) and their helpers:
 * nothing in the app creates these kinds; the served library runs its own code. Kept out of the build.
 */
final class DispatchRunnableLibraryInternals {
    /**
     * Chooses the switch case in run; target and payload mean different things for each kind.
     */
    int kind;
    Object target;
    Object payload;

    void run() {
        switch (kind) {
      case 0: {
        TelralorViewHolder viewHolder = (TelralorViewHolder) this.target;
        ActionResult actionResult = (ActionResult) this.payload;
        // Editors are walked under the holder's lock, and each is handed the result with false as
        // its second argument.
        synchronized (viewHolder.lock) {
          Iterator iterator = viewHolder.editors.iterator();
          while (iterator.hasNext()) {
            ((EditorMode) iterator.next()).dispatch(actionResult, false);
          }
        }
        break;
      }
      case 1: {
        TaskHolder taskHolder = (TaskHolder) this.target;
        WorkCompleter workCompleter = (WorkCompleter) this.payload;
        // A stopped owner cancels the completer, which may interrupt it (true); in any other state
        // nothing happens.
        if (taskHolder.stateHolder.current instanceof StoppedState) {
          workCompleter.cancel(true);
        }
        break;
      }
      case 2: {
        DeleteController deleteController = (DeleteController) this.target;
        TabSelectedListener actionListener = (TabSelectedListener) this.payload;
        ClassDeleteTask mDeleteTask = (ClassDeleteTask) deleteController.task;
        // Asks the delete task to drop this listener's token, passing 3 as its second argument.
        mDeleteTask.removeToken(actionListener, 3);
        break;
      }
      case 7: {
        List listenersList = (List) this.target;
        StateTracker tracker = (StateTracker) this.payload;
        Iterator it = listenersList.iterator();
        while (it.hasNext()) {
          // Every listener in the list gets the tracker's current state, in list order.
          StateListener key = (StateListener) it.next();
          key.onStateChanged(tracker.currentState);
        }
        break;
      }
      case 12: {
        StateHolder initializer = (StateHolder) this.target;
        WorkCompleter completer = (WorkCompleter) this.payload;
        // A live owner chains the completer to a new async fetch; a stopped one cancels it
        // instead.
        if (!(initializer.owner.current instanceof StoppedState)) {
          completer.setFuture(initializer.value.fetchAsync());
        } else {
          completer.cancel(true);
        }
        break;
      }
      case 13:
        publishWorkerResult();
        break;
      case 22: {
        QuizHostContext host = (QuizHostContext) this.target;
        ResultCallback callback = (ResultCallback) this.payload;
        // Pairs the callback with its host and adds the pair to the host's registry.
        ResultDispatcher resultDispatcher = new ResultDispatcher(callback, host);
        host.registry.add(resultDispatcher);
        break;
      }
      case 26:
        startDownload();
        break;
      case 27:
        downloadSlice();
        break;
      default: {
        Runnable task = (Runnable) this.payload;
        ReleaseGuard guard = (ReleaseGuard) this.target;
        // getClass() throws NullPointerException on a null guard before the task is run.
        guard.getClass();
        try {
          task.run();
        } finally {
          // The guard is released even when the task throws.
          guard.release();
        }
        break;
      }
        }
    }

  private final void startDownload() {
    DownloadTask downloadTask = (DownloadTask) this.target;
    DownloadManager downloadManager = (DownloadManager) this.payload;
    
    try {
        // Names the thread "namespace-id" for logs; a failure to rename is ignored.
        Thread.currentThread().setName(downloadTask.namespace + "-" + downloadTask.id);
    } catch (Exception ignored) {}
    try {
        FileDownloader downloader = downloadManager.createDownloader(downloadTask);
        boolean started;
        synchronized (downloadManager.lock) {
            // Only downloads still registered as active are started.
            if (downloadManager.active.containsKey(downloadTask.id)) {
                DownloadCallbacks iVar = downloadManager.config.callbacks;
                DownloadSettings aVar = downloadManager.settings;
                downloader.setListener(new DownloadListener(aVar, iVar));
                downloadManager.active.put(downloadTask.id, downloader);
                downloadManager.registry.register(downloadTask.id, downloader);
                downloadManager.logger.debug("DownloadManager starting download " + downloadTask);
                started = true;
            } else {
                started = false;
            }
        }
        if (started) {
            // The downloader runs outside the lock, on this thread, so other tasks can change the
            // active map meanwhile.
            downloader.run();
        }
        downloadManager.removeTask(downloadTask);
    } catch (Exception e2) {
        downloadManager.logger.error("DownloadManager failed to start download " + downloadTask, e2);
    } finally {
        // This runs whether the download started, was skipped or threw. The owner's handler, when
        // one is set, is then posted a ResumableTask of kind 20.
        downloadManager.removeTask(downloadTask);
        HandlerWrapper dVar2 = downloadManager.owner;
        if (dVar2 != null) {
            ResumableTask task2 = new ResumableTask(20, dVar2, "LibGlobalFetchLib");
            dVar2.handler.post(task2);
        }
    }
  }

  private final void downloadSlice() {
    SliceDownloader sliceDownloader = (SliceDownloader) this.target;
    FileSlice slice = (FileSlice) this.payload;
    try {
      Thread.currentThread().setName(sliceDownloader.getTask().namespace + "-" + sliceDownloader.getTask().id + "-Slice-" + slice.position);
    } catch (Exception ignored) {}
    SliceProgress progress = new SliceProgress();
    progress.downloadId = slice.downloadId;
    progress.position = slice.position;
    progress.downloaded = slice.downloaded;
    progress.startBytes = slice.startBytes;
    progress.endBytes = slice.endBytes;
    DownloadTask task = sliceDownloader.getTask();
    long startBytes = slice.startBytes;
    // The request resumes from bytes already fetched. With startBytes 1000 and downloaded 200, it
    // asks for bytes 1200 through endBytes.
    HttpRequestBuilder request = RequestFactory.createRequest(task, slice.downloaded + startBytes, slice.endBytes, null, slice.position + 1, 8);
    ServerResponse response = null;
    RandomAccessFile randomAccessFile = null;
    try {
      File outputFile = StorageUtils.getFile(RequestFactory.getSliceFilePath(slice.downloadId, slice.position, sliceDownloader.outputName));
      RandomAccessFile outputFileWriter = new RandomAccessFile(outputFile, "rw");
      randomAccessFile = outputFileWriter;
      response = sliceDownloader.client.execute(request, sliceDownloader.timeout);
      // The body is read only for a successful response while the slice is neither paused nor
      // terminated; the else branch turns the other cases into errors.
      if (!sliceDownloader.terminated && !sliceDownloader.paused && response != null && response.isSuccessful) {
        sliceDownloader.client.onRequestAccepted(request);
        byte[] buffer = new byte[8192];
        InputStream stream = response.byteStream;
        int read = -1;
        if (stream != null) {
          read = stream.read(buffer, 0, 8192);
        }
        long endBytes = slice.endBytes;
        // An endBytes below 1 becomes 0, so on a bounded slice remaining is at most 0 and the loop
        // ends before writing.
        if (endBytes < 1) {
          endBytes = 0;
        }
        // Example: endBytes 2000, startBytes 1000, downloaded 200 gives remaining 800.
        long remaining = endBytes - (slice.startBytes + slice.downloaded);
        long lastReport = System.nanoTime();
        while (true) {
          if ((!sliceDownloader.unbounded && remaining <= 0) || read == -1) {
            break;
          }
          if (sliceDownloader.paused || sliceDownloader.terminated) {
            break;
          }
          // The last chunk of a bounded slice is cut to the remaining size.
          int nextRead;
          // Continuing the example: an 8192-byte read with 800 remaining is cut to 800. nextRead
          // is set to -1, so this chunk is the last.
          if (!sliceDownloader.unbounded && read > remaining) {
            read = (int) remaining;
            nextRead = -1;
          } else {
            nextRead = read;
          }
          long writeOffset = slice.startBytes + slice.downloaded;
          synchronized (sliceDownloader.lock) {
            if (!sliceDownloader.paused && !sliceDownloader.terminated) {
              ResponseBody body = sliceDownloader.responseBody;
              if (body != null) body.reportProgress(writeOffset);

              ResponseBody body3 = sliceDownloader.responseBody;
              if (body3 != null) body3.write(read, buffer);

              if (!sliceDownloader.paused && !sliceDownloader.terminated) {
                long count = read;
                slice.downloaded = slice.downloaded + count;
                // The side file is truncated and rewritten with one long, so it always holds just
                // the current downloaded count (8 bytes).
                outputFileWriter.seek(0);
                outputFileWriter.setLength(0);
                outputFileWriter.writeLong(slice.downloaded);
                sliceDownloader.totalBytes += count;
              }

              // Progress goes to the listener only when StorageUtils reports that the interval
              // since the last report has passed, not after every chunk.
              if (StorageUtils.hasIntervalElapsed(lastReport, System.nanoTime(), 2000)) {
                if (!sliceDownloader.paused && !sliceDownloader.terminated) {
                  progress.downloaded = slice.downloaded;
                  DownloadListener listener = sliceDownloader.listener;
                  if (listener != null) listener.onProgress(sliceDownloader.getTask(), progress, sliceDownloader.mode);
                }
                lastReport = System.nanoTime();
              }
            }
          }
          // Another chunk is read only if the slice is still running and this chunk was not cut.
          // Otherwise read takes nextRead, which ends the loop on -1 or at the paused check.
          if (!sliceDownloader.paused && !sliceDownloader.terminated && nextRead != -1) {
            InputStream nextStream = response.byteStream;
            read = -1;
            if (nextStream != null) read = nextStream.read(buffer, 0, 8192);

            // Unbounded slices never recompute remaining, so only end of stream or a stop ends
            // them.
            if (!sliceDownloader.unbounded) remaining = endBytes - (slice.startBytes + slice.downloaded);
          } else {
            read = nextRead;
          }
        }
      } else {
        // A paused or terminated slice ends without an error; otherwise the exception names the
        // failure.
        if (response == null && !sliceDownloader.paused && !sliceDownloader.terminated)
          throw new FetchException("empty_response_body", 0);

        if (response != null && !response.isSuccessful && !sliceDownloader.paused && !sliceDownloader.terminated)
          throw new FetchException("request_not_successful", 0);

        if (!sliceDownloader.paused && !sliceDownloader.terminated) {
          throw new FetchException("unknown", 0);
        }
      }
    } catch (Exception e) {
      sliceDownloader.logger.error("FileDownloader downloads slice " + slice, e);
      // The exception is kept on the downloader rather than rethrown, so the finally block still
      // runs.
      sliceDownloader.error = e;
    } finally {
      if (response != null) {
        try {
          sliceDownloader.client.disconnect(response);
        } catch (Exception ignored) {
          sliceDownloader.logger.getClass();
        }
      }
      if (randomAccessFile != null) {
        try {
          randomAccessFile.close();
        } catch (Exception ignored) {
          sliceDownloader.logger.getClass();
        }
      }
      // Called on every path, after the connection and the side file are closed.
      sliceDownloader.onSliceCompleted();
    }
  }

  private final void publishWorkerResult() {
    ConstraintTrackingWorker constraintTrackingWorker =
        (ConstraintTrackingWorker) this.target;
    ResultFuture nextOp = (ResultFuture) this.payload;
    // Under the worker's lock, the worker's boolean either completes its future with an
    // EmptyResult or chains that future to nextOp.
    synchronized (constraintTrackingWorker.p) {
      if (constraintTrackingWorker.q) {
        WorkCompleter completer = constraintTrackingWorker.future;
        completer.set(new EmptyResult());
      } else {
        constraintTrackingWorker.future.setFuture(nextOp);
      }
    }
  }

}
