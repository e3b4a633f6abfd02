/*
 * A WorkManager worker that does no work and always reports success.
 */
package ir.melsarex.noor.wmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

public class Wmanager extends Worker {
    public Wmanager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        // Success means WorkManager does not retry this run, and the empty Data passes no output
        // values to any chained work.
        return Result.success(Data.EMPTY);
    }
}
