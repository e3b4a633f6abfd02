/*
 * Runs one step chosen by kind against target, casting target to the object that step acts on;
 * most kinds make a single call and return. Kind 6 reposts itself on the view's animation frame
 * while auto-scrolling continues. Kind 14 drains tasks from its runner until none is left. Kind 26
 * takes the database read lock and, inside a transaction, reads the table ids marked invalidated
 * in room_table_modification_log. It then passes that set to every entry registered in the
 * tracker's observer map. kind and target are the only state and are read afresh on each run.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import D2.f_2;
import F1.U_2;
import F2.q_2;
import F2.z_2;
import L0.t_2;
import N6.s_2;
import V1.I_2;
import V1.l_2;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.Worker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import k.G_2;
import k.u_2;
import l0.p_2;
import l2.i_2;
import l2.j_2;
import l6.v_2;
import l6.x_2;
import q.k_2;
import r.c1;
import r.m0_2;

/**
 * Cases of the R8-merged DispatchRunnable that are library internals (0, 1, 6, 7, 8, 11, 12, 13, 14, 16, 17, 22, 23, 24, 25, 26, 27, 28, default) and their helpers:
 * nothing in the app creates these kinds; the served library runs its own code. Kept out of the build.
 */
final class DispatchRunnableLibraryInternals {
    /**
     * Any value without its own case falls to the default case, which acts on a search text field.
     */
    int kind;
    /**
     * Each case casts target to its own type, so a kind paired with a target of another type
     * throws ClassCastException.
     */
    Object target;

    void run() {
        switch (kind) {
            case 0: {
                f_2 adapter = (f_2) this.target;
                adapter.k = false;
                adapter.r();
                return;
            }
            case 1: {
                Worker worker = (Worker) this.target;
                // The result of f() is passed to o.j, and any throwable from f() goes to o.k
                // instead of escaping the runnable.
                try {
                    q_2 rs = worker.f();
                    worker.o.j(rs);
                } catch (Throwable th) {
                    worker.o.k(th);
                }
                return;
            }
            case 6: {
                J1.e_2 scrollHelper = (J1.e_2) target;
                // Nothing happens once y is false; clearing y below is also what stops the
                // reposting.
                if (scrollHelper.y) {
                    J1.a_2 scroller = scrollHelper.k;
                    // On the first frame after w is set, e and f get the current time, h gets 0.5
                    // and g gets -1, and the stop test treats -1 as no stop time.
                    if (scrollHelper.w) {
                        scrollHelper.w = false;
                        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.e = currentTimeMillis;
                        scroller.g = -1L;
                        scroller.f = currentTimeMillis;
                        scroller.h = 0.5f;
                    }
                    // Scrolling ends when a stop time g is set and now is past g plus i, or when
                    // e() returns false; for example, g=1000 and i=500 stop it at any time after
                    // 1500.
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !scrollHelper.e()) {
                        scrollHelper.y = false;
                    } else {
                        View view = scrollHelper.m;
                        // Only once per start, a cancel event (action 3) at 0,0 is sent to the
                        // view and then recycled.
                        if (scrollHelper.x) {
                            scrollHelper.x = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // f is set when the scroll starts, so zero means no start time exists to
                        // measure elapsed time from.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(now);
                        long elapsed = now - scroller.f;
                        scroller.f = now;
                        // The factor 4v-4v² peaks at 1 when v=0.5, so 16 ms elapsed with d=2
                        // scrolls the list by 32; the product is truncated to int.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        scrollHelper.A.scrollListBy(delta);
                        WeakHashMap viewMap = U_2.a;
                        // Posting this same runnable for the next animation frame keeps the scroll
                        // going until the stop test clears y.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 7: {
                t_2 composeView = (t_2) target;
                // Any still-pending post of this runnable is removed, so at most one resend of the
                // stored event runs.
                composeView.removeCallbacks(this);
                MotionEvent motionEvent = composeView.D0;
                if (motionEvent != null) {
                    int actionMasked = motionEvent.getActionMasked();
                    int action = 2;
                    // For a mouse (tool type 3), ACTION_UP and hover exit (10) end without
                    // resending; for other tools only ACTION_UP does. Hover move (7) and hover
                    // enter (9) are resent as hover move, and every other action as ACTION_MOVE
                    // (2).
                    if (motionEvent.getToolType(0) == 3) {
                        if (actionMasked != 10 && actionMasked != 1) {
                            action = actionMasked == 7 || actionMasked == 9 ? 7 : 2;
                        } else {
                            return;
                        }
                    } else if (actionMasked != 1) {
                        action = actionMasked == 7 || actionMasked == 9 ? 7 : 2;
                    } else {
                        return;
                    }
                    composeView.L(motionEvent, action, composeView.E0, false);
                }
                return;
            }
            case 8: {
                M1.d_2 dragHelper = (M1.d_2) target;
                dragHelper.p(0);
                return;
            }
            case 11: {
                V1.e_2 transition = (V1.e_2) target;
                transition.b.endViewTransition(transition.c);
                transition.d.f();
                return;
            }
            case 12: {
                l_2 dialogFragment = (l_2) target;
                dialogFragment.i0.onDismiss(dialogFragment.q0);
                return;
            }
            case 13: {
                I_2 fragmentManager = (I_2) target;
                fragmentManager.y(true);
                return;
            }
            case 14: {
                V6.d_2 runner = (V6.d_2) target;
                // The next task is taken under the runner's monitor but run outside it. The loop
                // exits only when c() returns null.
                while (true) {
                    V6.a_2 task;
                    synchronized (runner) {
                        task = runner.c();
                    }
                    if (task == null) {
                        return;
                    }
                    V6.c_2 queue = task.c;
                    y6.j_2.b(queue);
                    V6.d_2 taskRunner = (V6.d_2) this.target;
                    long nanoTime = -1;
                    // Timing and log lines exist only when the runner's logger accepts FINE;
                    // otherwise nanoTime stays -1 and is never read.
                    boolean logIt = V6.d_2.j.isLoggable(Level.FINE);
                    if (logIt) {
                        O5.e_2 dispatcher = queue.a.a;
                        nanoTime = System.nanoTime();
                        z_2.j(task, queue, "starting");
                    }
                    // If the task throws, completedNormally stays false. The finally then hands
                    // this runnable back to the executor so the remaining tasks keep draining,
                    // while the exception leaves this thread.
                    boolean completedNormally = false;
                    try {
                        V6.d_2.a(taskRunner, task);
                        completedNormally = true;
                    } finally {
                        if (!completedNormally) {
                            try {
                                ((ThreadPoolExecutor) taskRunner.a.l).execute(this);
                            } finally {
                                // The inner finally writes the failure log line even if handing
                                // the runnable to the executor throws.
                                if (logIt) {
                                    O5.e_2 dispatcher = queue.a.a;
                                    z_2.j(task, queue, "failed a run in " + z_2.A(System.nanoTime() - nanoTime));
                                }
                            }
                        }
                    }
                    // Runs only after a task completes normally, logging its run time formatted by
                    // z_2.A.
                    if (logIt) {
                        O5.e_2 dispatcher = queue.a.a;
                        z_2.j(task, queue, "finished run in " + z_2.A(System.nanoTime() - nanoTime));
                    }
                }
            }
            case 16: {
                com.bumptech.glide.i_2 requestManager = (com.bumptech.glide.i_2) target;
                requestManager.m.c(requestManager);
                return;

            }
            case 17: {
                c1 handler = (c1) target;
                handler.b();
                return;
            }
            case 22: {
                F4.g_2 settlingTracker = (F4.g_2) target;
                settlingTracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.e;
                // With a drag helper whose g() is true, the tracker reschedules through a(b);
                // otherwise N(b) is called only while X equals 2. In both cases c has already been
                // cleared.
                M1.d_2 dragHelper = bottomSheetBehavior.Y;
                if (dragHelper != null && dragHelper.g()) {
                    settlingTracker.a(settlingTracker.b);
                } else if (bottomSheetBehavior.X == 2) {
                    bottomSheetBehavior.N(settlingTracker.b);
                }
                return;
            }
            case 23: {
                G_2 actionBar = (G_2) target;

                u_2 callback = actionBar.i;

                Menu menu = actionBar.U();
                // Only a k_2 menu gets y() before the rebuild and x() after it; x() sits in a
                // finally so it runs even if a panel callback throws.
                k_2 builder = menu instanceof k_2 ? (k_2) menu : null;
                if (builder != null) {
                    builder.y();
                }
                try {
                    menu.clear();
                    // If either onCreatePanelMenu or onPreparePanel returns false, the menu is
                    // cleared again, so a half-built menu is not left behind.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (builder != null) {
                        builder.x();
                    }
                }
                return;
            }
            case 24: {

                k2.i_2 fastScroller = (k2.i_2) this.target;
                int state = fastScroller.A;
                ValueAnimator showHideAnimator = fastScroller.z;
                // State 1 cancels the running animator first and state 2 goes straight on; any
                // other state returns unchanged. Both paths set state 3 and animate from the
                // current value to 0 over 500 ms, for example 0.6 down to 0.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    showHideAnimator.cancel();
                }
                fastScroller.A = 3;
                showHideAnimator.setFloatValues(((Float) showHideAnimator.getAnimatedValue()).floatValue(), 0.0f);
                showHideAnimator.setDuration(500);
                showHideAnimator.start();
                return;
            }
            case 25: {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.target;
                layoutManager.R0();
                return;
            }
            case 26: {
                refreshTables();
                return;
            }
            case 27: {
                m.e_2 drawable = (m.e_2) target;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 28: {
                m0_2 popup = (m0_2) target;
                popup.v = null;
                popup.drawableStateChanged();
                return;
            }
            default: {
                SearchView$SearchAutoComplete searchText = (SearchView$SearchAutoComplete) target;
                // p is cleared only after showSoftInput is requested, so each setting of p yields
                // one request and a false p does nothing.
                if (searchText.p) {
                    Context context = searchText.getContext();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
                    imm.showSoftInput(searchText, 0);
                    searchText.p = false;
                }
            }
        }
    }

    /**
     * Reads every row of room_table_modification_log with invalidated = 1 and collects the integer
     * in column 0 of each row into a set. When the set is not empty, it runs the statement held in
     * g through b(). refreshTables calls this inside its transaction.
     */
    public m6.g_2 collectInvalidatedTableIds() {
        j_2 tracker = (j_2) this.target;
        m6.g_2 invalidatedTableIds = new m6.g_2();
        Cursor cursor = tracker.a.m(new s_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                invalidatedTableIds.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                x_2.b(cursor, e);
            }
        }
        x_2.b(cursor, (Throwable) null);
        invalidatedTableIds = p_2.c(invalidatedTableIds);
        // g must be set whenever at least one id was found; an empty result never touches it.
        if (!invalidatedTableIds.k.isEmpty()) {
            if (tracker.g == null)
                throw new IllegalStateException("Required value was null.");
            s2.i_2 cleanupStatement = tracker.g;
            if (cleanupStatement == null) throw new IllegalArgumentException("Required value was null.");
            cleanupStatement.b();
        }
        return invalidatedTableIds;
    }

    /**
     * Holds the database read lock throughout. It returns early, notifying no one, when a() is
     * false, when e was not true, or when k() on the writable database is true. Otherwise it
     * collects the ids between b() and h() on that database, calling t() only after a successful
     * collection.
     */
    private void refreshTables() {
        Set invalidatedTableIds;

        j_2 tracker = (j_2) this.target;
        Lock readLock = tracker.a.h.readLock();
        y6.j_2.d(readLock, "readWriteLock.readLock()");
        readLock.lock();
        try {
            if (!tracker.a()) return;
            // The atomic swap of e from true to false means one setting of e allows one refresh;
            // if e was already false this call returns at once.
            if (!tracker.e.compareAndSet(true, false)) return;
            if (tracker.a.h().M().k()) return;
            s2.b_2 writableDb = tracker.a.h().M();
            writableDb.b();
            try {
                invalidatedTableIds = collectInvalidatedTableIds();
                writableDb.t();
            } finally {
                writableDb.h();
            }
        } catch (IllegalStateException | SQLiteException exception) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
            invalidatedTableIds = v_2.k;
        } finally {
            // The unlock runs on every path, including the early returns inside the try.
            readLock.unlock();
            tracker.getClass();
        }
        // Observers are called after the read lock is released. The iteration holds i's monitor,
        // and each entry's value receives the same set through a().
        if (!invalidatedTableIds.isEmpty()) {
            j_2 observedTracker = (j_2) this.target;
            synchronized (observedTracker.i) {
                for (t.b_2 iterator = (t.b_2) observedTracker.i.iterator(); iterator.hasNext(); ) {
                    ((i_2) ((Map.Entry) iterator.next()).getValue()).a(invalidatedTableIds);
                }
            }
        }
    }

}
