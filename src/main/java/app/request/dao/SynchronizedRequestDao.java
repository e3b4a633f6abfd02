/*
 * Wraps a request database object so that each query, each removal and the close call run while
 * holding one private lock. This keeps calls made through this wrapper from overlapping across
 * threads. Results are returned as the database produces them.
 */
package app.request.dao;

import f5.i_2;

import app.request.dao.e_2;
import app.request.dao.f_2;

import java.io.Closeable;
import java.util.List;

import p5.h;

import y6.j_2;

public final class SynchronizedRequestDao implements Closeable {
    public final f_2 database;
    public final Object lock;

    public SynchronizedRequestDao(f_2 database) {
        this.database = database;
        h ignored = database.k;
        // A private monitor, so outside code cannot hold it and stall these calls.
        this.lock = new Object();
    }

    public final e_2 getByFile(String file) {
        j_2.e(file, "file");
        synchronized (this.lock) {
            e_2 byFile = this.database.f(file);
            return byFile;
        }
    }

    public final List getByGroup(int group) {
        synchronized (this.lock) {
            List byGroup = this.database.h(group);
            return byGroup;
        }
    }

    /**
     * Closing under the lock waits for any call already inside a synchronized block to finish
     * first.
     */
    @Override
    public final void close() {
        synchronized (this.lock) {
            this.database.close();
        }
    }

    public final e4.c_2 getObserver() {
        // Only the read of o is guarded; later use of the returned object is not.
        synchronized (this.lock) {
            return this.database.o;
        }
    }

    public final List getBySort(i_2 prioritySort) {
        j_2.e(prioritySort, "prioritySort");
        synchronized (this.lock) {
            List bySort = this.database.i(prioritySort);
            return bySort;
        }
    }

    public final k6.g_2 getDownloadState(e_2 downloadInfo) {
        synchronized (this.lock) {
            k6.g_2 downloadState = this.database.j(downloadInfo);
            return downloadState;
        }
    }

    public final void remove(e_2 downloadInfo) {
        j_2.e(downloadInfo, "downloadInfo");
        synchronized (this.lock) {
            this.database.n(downloadInfo);
        }
    }
}
