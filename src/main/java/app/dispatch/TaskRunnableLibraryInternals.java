/*
 * Runs one of two deferred jobs chosen by taskType, reading its inputs from the three untyped
 * slots first, second and third, which must hold the types each case casts to. Case 0 waits for a
 * work future's boolean result, then, under the worker's lock, drops the finished runner from the
 * worker's registry and tells each listener. Case 6 calls initEmojiCompat, which builds the font
 * config, gives its loader the executor and starts the load, sending any failure to the callback.
 */
package app.dispatch;

import app.assetdb.AssetDatabaseSource;
import app.assetdb.EmojiConfig;
import app.assetdb.FontMetadataLoader;
import app.assetdb.LoadCallback;
import app.assetdb.MetadataLoader;
import app.futures.ResultFuture;
import app.futures.WorkCompleter;
import app.lessons.FetchUiHelpers;
import app.listeners.WorkKey;
import app.util.AppUtils;
import app.util.WorkLogger;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Cases of the R8-merged TaskRunnable that are library internals: 0 (WorkManager's processor
 * noting an executed work) and 6 (EmojiCompat loading its font metadata, with initEmojiCompat).
 * Nothing in the app creates these kinds; the served libraries run their own code. Kept out of the
 * build.
 */
final class TaskRunnableLibraryInternals {
    /**
     * Selects the case in run(); any value other than 0 or 6 makes run() return without doing
     * anything.
     */
    int taskType;
    Object first;
    Object second;
    Object third;

    void run() {
        // Reschedule flag passed to the listeners; it stays true when the wait is interrupted or
        // the future fails, so those cases report reschedule = true.
        boolean z = true;
        switch (this.taskType) {
            case 0:
                TelralorViewHolder worker = (TelralorViewHolder) this.first;
                ResultFuture future = (WorkCompleter) this.second;
                WorkRunner runner = (WorkRunner) this.third;
                // Throws NullPointerException here if first is null, before any waiting starts.
                worker.getClass();
                try {
                    // lets the catch clause name ExecutionException
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // Blocks the calling thread until the work's future completes.
                    z = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (worker.lock) {
                    WorkKey workKey = FetchUiHelpers.toWorkInfoData(runner.spec);
                    String id = workKey.id;
                    // Removes the entry only if it still maps to this runner, so a different
                    // runner registered under the same id stays in place.
                    if (worker.getRunner(id) == runner) {
                        worker.removeRunner(id);
                    }
                    WorkLogger.get().debug(TelralorViewHolder.TAG, TelralorViewHolder.class.getSimpleName() + " " + id + " executed; reschedule = " + z);
                    // Listeners are called while worker.lock is still held.
                    for (EditorMode listener : (ArrayList<EditorMode>) worker.listeners) {
                        listener.onExecuted(workKey, z);
                    }
                }
                return;
            case 6:
                initEmojiCompat();
                return;
        }
    }

    private final void initEmojiCompat() {
        AssetDatabaseSource assetDatabaseSource = (AssetDatabaseSource) this.first;
        GoToFragment goToFragment = (GoToFragment) this.second;
        ThreadPoolExecutor newBuilder = (ThreadPoolExecutor) this.third;
        assetDatabaseSource.getClass();
        try {
            EmojiConfig config = AppUtils.createEmojiConfig(assetDatabaseSource.context);
            if (config != null) {
                FontMetadataLoader loader = (FontMetadataLoader) (MetadataLoader) config.loader;
                synchronized (loader.lock) {
                    // The executor is assigned under the loader's own lock before load is called.
                    loader.executor = newBuilder;
                }
                ((MetadataLoader) config.loader).load(new LoadCallback(goToFragment, newBuilder));
                return;
            }
            // A null config becomes an exception so it takes the same failure path as any error
            // thrown above.
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
        } catch (Throwable th) {
            // On failure the callback is told and the executor is shut down; on success the
            // executor is left running.
            goToFragment.onLoadFailed(th);
            newBuilder.shutdown();
        }
    }
}
