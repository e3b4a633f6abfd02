/*
 * For one tag, reads the task handler's tags from the worker's WorkDatabase and appends them to a
 * list the caller owns, then returns what the database's v().j gives for the same string. The list
 * is changed in place, so repeated calls keep adding to it.
 */
package app.dispatch;

import androidx.work.impl.WorkDatabase;

import app.listeners.TaskHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkQueryCallable implements Callable {
    public final TelralorViewHolder worker;
    /**
     * The caller's list; each call appends to it and never clears it.
     */
    public final ArrayList collected;
    public final String tag;

    public WorkQueryCallable(TelralorViewHolder worker, ArrayList collected, String tag) {
        this.worker = worker;
        this.collected = collected;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = worker.database;
        TaskHandler taskHandler = workDatabase.w();
        String str = tag;
        ArrayList tags = taskHandler.getTags(str);
        collected.addAll(tags);
        return workDatabase.v().j(str);
    }
}
