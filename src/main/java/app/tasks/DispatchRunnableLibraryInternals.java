/*
 * Runs one of many small jobs chosen by kind, each acting on receiver and payload, whose types
 * change from kind to kind. Several kinds drive a work runner through its stages: waiting on a
 * prerequisite result, starting the work, collecting its result and finishing it, or updating its
 * foreground notification. Others reschedule themselves: one drains a limited dispatcher in
 * batches, one reposts itself on each animation frame, and one hands control to the next serial
 * task. The rest are single calls: delivering a value, queueing a request, tracking constraints,
 * lifecycle bookkeeping, and stopping an activity through reflection.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import androidx.work.Worker;
import app.listeners.ScheduledWork;
import async.DispatchTarget;
import async.ExceptionHandling;
import async.ExecutionDispatcher;
import async.RunningJob;
import async.TaskDispatcher;
import constraints.ConstraintWatcher;
import dispatch.DispatcherHandle;
import drag.DragHelper;
import fonts.PlaybackCallbacks;
import foreground.ForegroundUpdateTask;
import foreground.ForegroundUpdater;
import foreground.SerialRunner;
import futures.CancellationState;
import futures.SettableResult;
import handlers.ParamRunnable;
import ids.WorkIds;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import jobs.ForegroundDetails;
import jobs.WorkLogger;
import jobs.WorkResult;
import media.AudioPlayer;
import recreation.LifecycleCheckCallbacks;
import recreation.RecreatorReflection;
import requests.QueuedRequest;
import requests.RequestDispatcher;
import runtime.DialogOkListener;
import schedulers.DelayedScheduler;
import scheduling.LimitedDispatcher;
import tracking.ConstraintTracking;
import workrunner.WorkRunner;

/**
 * Cases of the R8-merged DispatchRunnable that are library internals (0, 1, 2, 3, 4, 5, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, default) and their helpers:
 * nothing in the app creates these kinds; the served library runs its own code. Kept out of the build.
 */
final class DispatchRunnableLibraryInternals {
    /**
     * Selects the case in run; any value not listed falls through to the default reflection
     * branch.
     */
    int kind;
    /**
     * The cast applied to receiver and payload depends on kind, so a mismatched pair fails with
     * ClassCastException at the first cast.
     */
    Object receiver;
    Object payload;

    void run() {
        switch (kind) {
            // When the player has no callback the typeface is dropped.
            case 0: { PlaybackCallbacks callback = (PlaybackCallbacks) ((AudioPlayer) receiver).callback; if (callback != null) { callback.deliverTypeface((Typeface) payload); } break; }
            case 1: ((ValueConsumer) receiver).accept(payload); break;
            // The exception is always thrown inside the try, so the receiver result is always
            // completed with it; a null payload throws NullPointerException at getClass, which is
            // set on the receiver instead.
            case 2: try { ((Worker) payload).getClass(); throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`"); } catch (Throwable t) { ((SettableResult) receiver).setException(t); } break;
            // Does nothing if the runner's result already holds a cancellation state; get blocks
            // until the prerequisite finishes, and any failure from it or from start is set on the
            // runner's result.
            case 3: if (!(((WorkRunner) payload).resultFuture.value instanceof CancellationState)) { try { ((SettableResult) receiver).get(); WorkLogger.get().logDebug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) payload).spec.workerName); WorkRunner worker = (WorkRunner) payload; worker.resultFuture.set(worker.worker.start()); } catch (Throwable t) { ((WorkRunner) payload).resultFuture.setException(t); } } break;
            case 4: {
                String tag = (String) receiver;
                WorkRunner work = (WorkRunner) payload;
                try {
                    Exception failure;
                    try {
                        // Every exit from this try passes through the finally, so finish runs
                        // after a result, a null result, a cancellation or a failure.
                        WorkResult result = (WorkResult) work.resultFuture.get();
                        if (result == null) {
                            WorkLogger.get().logError(WorkRunner.TAG, work.spec.workerName + " returned a null result. Treating it as a failure.");
                            // A null result leaves work.result unchanged.
                            break;
                        }
                        WorkLogger.get().logDebug(WorkRunner.TAG, work.spec.workerName + " returned a " + result + ".");
                        work.result = result;
                        break;
                    } catch (CancellationException e) {
                        WorkLogger logger = WorkLogger.get();
                        // Info level is 4.
                        if (logger.level <= 4) {
                            Log.i(WorkRunner.TAG, tag + " was cancelled", e);
                        }
                        break;
                    } catch (InterruptedException | ExecutionException e) {
                        failure = e;
                    }
                    // Reached only from the InterruptedException or ExecutionException catch,
                    // because every other path breaks out earlier.
                    WorkLogger.get().logException(WorkRunner.TAG, tag + " failed because it threw an exception/error", failure);
                } finally {
                    work.finish();
                }
                break;
            }
            case 5: { WorkLogger logger = WorkLogger.get(); String tag = DelayedScheduler.TAG; ScheduledWork spec = (ScheduledWork) receiver; logger.logDebug(tag, "Scheduling work " + spec.id); ((DelayedScheduler) payload).scheduler.schedule(spec); break; }
            // Cases 8 and 9 make the same call with the roles swapped: here payload is the target,
            // in case 9 receiver is.
            case 8: ((DispatchTarget) payload).resumeOn((TaskDispatcher) receiver); break;
            case 9: ((DispatchTarget) receiver).resumeOn((DispatcherHandle) payload); break;
            case 10: {
                // receiver is a spec id; nothing happens when no spec is found or it needs no
                // tracking.
                ScheduledWork spec = ((ConstraintWatcher) payload).runtime.specStore.findSpec((String) receiver);
                if (spec != null && spec.needsTracking()) {
                    // Both puts use the same id under one lock, so code taking that lock sees the
                    // spec and its job entry together.
                    synchronized (((ConstraintWatcher) payload).lock) {
                        ((ConstraintWatcher) payload).trackedSpecs.put(WorkIds.idOf(spec), spec);
                        ConstraintWatcher watcher = (ConstraintWatcher) payload;
                        RunningJob job = ConstraintTracking.listen(watcher.trackers, spec, (TaskDispatcher) watcher.taskExecutor.dispatcher, watcher);
                        ((ConstraintWatcher) payload).trackingJobs.put(WorkIds.idOf(spec), job);
                    }
                }
                break;
            }
            case 12: {
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher if asked to.
                int count = 0;
                while (true) {
                    // A failing task is passed to ExceptionHandling, so the loop goes on to the
                    // next task.
                    try { ((Runnable) receiver).run(); } catch (Throwable t) { ExceptionHandling.handle(t, DialogOkListener.INSTANCE); }
                    LimitedDispatcher dispatcher = (LimitedDispatcher) payload;
                    Runnable task = dispatcher.nextTask();
                    if (task == null) { return; }
                    // receiver already holds the next, not yet run task before any hand-back, so
                    // when the dispatcher runs this again it starts with that task and none is
                    // lost.
                    receiver = task;
                    // count is never reset: after 16 tasks have run and a 17th is fetched, count
                    // reaches 16, and from then on needsDispatch is asked after every task. The
                    // loop leaves only by return, so nothing falls into case 13.
                    if (++count < 16) { continue; }
                    ExecutionDispatcher inner = dispatcher.inner;
                    if (inner.needsDispatch(dispatcher)) {
                        inner.dispatch(dispatcher, this);
                        return;
                    }
                }
            }
            case 13: runAndFinish(); break;
            case 14: {
                // Skipped when the task's own result was already cancelled; get blocks until the
                // worker supplies its foreground details.
                if (!(((ForegroundUpdateTask) payload).future.value instanceof CancellationState)) {
                    try {
                        ForegroundDetails foregroundInfo = (ForegroundDetails) ((SettableResult) receiver).get();
                        if (foregroundInfo == null) { throw new IllegalStateException("Worker was marked important (" + ((ForegroundUpdateTask) payload).spec.workerName + ") but did not provide ForegroundInfo"); }
                        WorkLogger.get().logDebug(ForegroundUpdateTask.TAG, "Updating notification for " + ((ForegroundUpdateTask) payload).spec.workerName);
                        ForegroundUpdateTask task = (ForegroundUpdateTask) payload;
                        SettableResult future = task.future;
                        ForegroundUpdater updater = task.foregroundUpdater;
                        Context context = task.context;
                        UUID id = task.worker.params.id;
                        // task.future is set to the fresh result as soon as the update is queued
                        // on the updater's executor, without waiting for the update to run.
                        SettableResult updateFuture = new SettableResult();
                        ParamRunnable update = new ParamRunnable(updater, updateFuture, id, foregroundInfo, context, 1);
                        updater.executor.execute(update);
                        future.set(updateFuture);
                    } catch (Throwable t) { ((ForegroundUpdateTask) payload).future.setException(t); }
                }
                break;
            }
            // Reposts itself on each animation frame while settleStep returns true; a null helper
            // or a false step ends the loop.
            case 15: { DragHelper viewDragHelper = ((SwipeDismissBehavior) payload).k; if (viewDragHelper != null && viewDragHelper.settleStep()) { ((View) receiver).postOnAnimation(this); } break; }
            // When put is interrupted, the thread's interrupt flag is set again and the request is
            // not queued.
            case 16: try { ((RequestDispatcher) payload).queue.put((QueuedRequest) receiver); } catch (InterruptedException e) { Thread.currentThread().interrupt(); } break;
            case 17: ((LifecycleCheckCallbacks) receiver).currentActivity = payload; break;
            case 18: ((Application) receiver).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) payload); break;
            default: {
                try {
                    // The reason-taking stop method is used when it was found, otherwise the
                    // two-argument one; receiver goes in as invoke's first argument and payload as
                    // the second.
                    Method method = RecreatorReflection.performStopWithReason;
                    Object activity = payload;
                    Object token = receiver;
                    if (method != null) {
                        method.invoke(token, activity, false, "AppCompat recreation");
                    } else {
                        RecreatorReflection.performStop.invoke(token, activity, false);
                    }
                } catch (RuntimeException e) {
                    String message = e.getMessage();
                    // Only a plain RuntimeException about failing to stop is passed on.
                    if (e.getClass() == RuntimeException.class && message != null && message.startsWith("Unable to stop")) { throw e; }
                } catch (Throwable t2) {
                    // Reflection failures, including an InvocationTargetException wrapping the
                    // stop's own error, land here and are only logged.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t2);
                }
                break;
            }
        }
    }

    /**
     * The finally calls scheduleNext under the runner's lock even when the task throws, so the
     * next serial task still starts while the exception propagates.
     */
    private void runAndFinish() {
        try {
            ((Runnable) payload).run();
        } finally {
            synchronized (((SerialRunner) receiver).lock) {
                ((SerialRunner) receiver).scheduleNext();
            }
        }
    }
}
