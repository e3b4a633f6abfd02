package ir.melsarex.noor.wmanager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import y2.g;
import y2.n_2;

public class Wmanager extends Worker {
    /**
     * WorkManager's default factory builds workers through this exact two-argument constructor.
     */
    public Wmanager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final n_2 f() {
        return new n_2(g.c);
    }
}
