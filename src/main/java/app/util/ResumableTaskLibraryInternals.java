/*
 * Runs one of a dozen small callbacks chosen by the integer `branch`, each casting `owner` and
 * `payload` to the types its case expects. The three public fields must be set before `invoke` is
 * called, and nothing in the class checks that they match the branch. Most cases act only by side
 * effect and return `Unit.INSTANCE`; cases 2, 3, 4 and 16 return a built or found value instead.
 * Cases 17 to 20 act on a download handler: they add or remove a listener, cancel downloads and
 * post the result, or start processing for one namespace.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.lifecycle.ViewModelKt;

import app.quiz.joz.HeaderLoadCoroutine;
import app.quiz.joz.ItemLoadCoroutine;
import app.quiz.joz.SortViewModel;
import app.quiz.state.QuizState;
import app.quiz.ui.QuizRefreshTask;
import app.quiz.ui.QuizStepLambda;
import app.quiz.ui.PuzzleUiState;
import app.quiz.ui.PuzzleQuizViewModel;
import app.quiz.ui.MatchingQuizViewModel;
import app.quran.reader.EqualizerConfig;
import app.request.handler.ResultRunnable;
import app.ui.events.ItemIndexEvent;
import ir.melsarex.noor.common.utils.helpers.DownloadTaskListener;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs one of several small callbacks, selected by {@code branch}, on {@code owner} and {@code payload}.
 */
// Library internals R8 had merged into ResumableTask (Compose runtime/foundation, lazy layout, scatter sets, Fetch2
// listeners, coroutines); the served libraries hold them, so this file stays out of the build.
public final class ResumableTaskLibraryInternals {
    /**
     * Selects the case in `invoke`; any value with no case of its own, negatives included, goes to
     * the default case.
     */
    public int branch;
    /**
     * Its cast type depends on `branch`, so a mismatch fails with ClassCastException inside
     * `invoke`.
     */
    public Object owner;
    public Object payload;

    /**
     * One call runs exactly one case, and each case returns at the end of its block, so no case
     * falls through into the next.
     */
    public final Object invoke() {
        switch (this.branch) {
            case 0 -> {
                B.A_2 node = (B.A_2) owner;
                s0.K_2 shape = node.B;
                K0.K_2 drawScope = (K0.K_2) payload;
                node.G = shape.a(drawScope.k.l.M(), drawScope.getLayoutDirection(), drawScope);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Y.C_2 local = I0.Z_2.a;
                Object value = K0.f_2.i((B.d0_2) payload, local);
                ((Ref.ObjectRef) owner).element = value;
                return Unit.INSTANCE;
            }
            case 2 -> {
                J.i_2 content = (J.i_2) ((Y.F_2) owner).getValue();
                J.y_2 state = (J.y_2) payload;
                D6.d_2 range = (D6.d_2) state.d.f.getValue();
                // The key index map is built from the current range and content together, and both
                // are read afresh on every call.
                I5.s0_2 keyIndexMap = new I5.s0_2(range, content);
                return new J.j_2(state, content, keyIndexMap);
            }
            case 3 -> {
                l6.u_2 empty = l6.u_2.k;
                i0.g_2 registry = (i0.g_2) owner;
                i0.e_2 holder = (i0.e_2) payload;
                return new K.U_2(registry, empty, holder);
            }
            case 4 -> {
                O.n_2 holder = (O.n_2) owner;
                U0.g_2 result;
                // With a null holder the call returns `payload`. It does the same when the folded
                // result is null.
                if (holder != null) {
                    j0.q_2 pending = holder.c;
                    if (pending.isEmpty()) {
                        result = holder.b;
                    } else {
                        O.k_2 builder = new O.k_2(holder.b);
                        int size = pending.size();
                        for (int i = 0; i < size; i++) {
                            ((Function1) pending.get(i)).invoke(builder);
                        }
                        result = builder.b;
                    }
                    holder.b = result;
                    if (result != null) {
                        return result;
                    }
                }
                return payload;
            }
            case 9 -> {
                w.H_2 set = (w.H_2) owner;
                Object[] elements = set.b;
                long[] metadata = set.a;
                // Uses `length - 2` as the last word index, so a 3-word array scans words 0 and 1
                // only.
                int lastIndex = metadata.length - 2;
                // Walks the metadata words and hands every occupied slot's element to the consumer.
                if (lastIndex >= 0) {
                    int i = 0;
                    while (true) {
                        long word = metadata[i];
                        // Skips a word only when every one of its 8 bytes has bit 7 set and bit 0
                        // clear; any other word is scanned byte by byte.
                        if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Gives 8 for every word before the last and 7 for the last one. For
                            // example, with `i == lastIndex`, `~0 >>> 31` is 1, so count is 7.
                            int count = 8 - (~(i - lastIndex) >>> 31);
                            for (int j = 0; j < count; j++) {
                                // A byte below 128 has its high bit clear, which marks an occupied
                                // slot. Its element sits at `i * 8 + j`, so word 2, byte 3 reads
                                // element 19.
                                if ((0xFFL & word) < 128L) {
                                    Object element = elements[(i << 3) + j];
                                    ((Y.y_2) payload).A(element);
                                }
                                word >>= 8;
                            }
                            // A count of 7 only happens on the last word, so this ends the scan
                            // there.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                return Unit.INSTANCE;
            }
            case 16 -> {
                Y.s_2 composer = ((k0.b_2) owner).k;
                Collection result = EmptyList.INSTANCE;
                // When `composer.C` is false the search is skipped and the empty list is returned.
                if (composer.C) {
                    Y.E0_2 table = composer.c;
                    Y.D0_2 reader = table.c();
                    k0.h match = null;
                    // Finds the group whose node or slots hold the payload, directly or wrapped.
                    try {
                        int group = 0;
                        search:
                        while (group < table.l) {
                            // Each group's node is checked before its slots. A node match records
                            // a null slot, and the first match in group order wins.
                            if (reader.l(group)) {
                                Object node = reader.n(group);
                                Y.A0_2 holder = node instanceof Y.A0_2 ? (Y.A0_2) node : null;
                                if (node == payload || (holder != null ? holder.a : null) == payload) {
                                    match = new k0.h(group, null);
                                    break;
                                }
                            }
                            int[] groups = reader.b;
                            int start = Y.G0_2.c(groups, group);
                            int next = group + 1;
                            // Groups take five ints each, so a group's slots end where index 4 of
                            // the next group says. Group 2's end is read from `groups[19]`. The
                            // last group ends at `reader.e`.
                            int slotCount = (next < reader.c ? groups[next * 5 + 4] : reader.e) - start;
                            for (int slot = 0; slot < slotCount; slot++) {
                                Object value = reader.h(group, slot);
                                Y.A0_2 holder = value instanceof Y.A0_2 ? (Y.A0_2) value : null;
                                if (value == payload || (holder != null ? holder.a : null) == payload) {
                                    match = new k0.h(group, slot);
                                    break search;
                                }
                            }
                            group = next;
                        }
                    } finally {
                        // Closing in `finally` releases the reader even when a lookup throws.
                        reader.c();
                    }
                    if (match != null) {
                        int group = match.a;
                        Integer slot = match.b;
                        // The flag is checked again here. If it is now false, the result is only
                        // the empty list plus `composer.I()`.
                        if (composer.C) {
                            Y.D0_2 traceReader = table.c();
                            try {
                                result = a7.m_2.f0(traceReader, group, slot);
                            } finally {
                                traceReader.c();
                            }
                        }
                        result = CollectionsKt.plus(result, composer.I());
                    }
                }
                return result;
            }
            case 17 -> {
                J5.b_2 fetch = (J5.b_2) owner;
                DownloadTaskListener listener = (DownloadTaskListener) payload;
                k5.a_2 handler = (k5.a_2) fetch.c;
                // The add runs under the lock on the listener set, but `handler.o` is notified
                // after the lock is released.
                synchronized (handler.s) {
                    handler.s.add(listener);
                }
                handler.o.a(handler.r, listener);
                handler.n.a("Added listener " + listener);
                return Unit.INSTANCE;
            }
            case 18 -> {
                return this.removeListener();
            }
            case 19 -> {
                QuizStepLambda request = (QuizStepLambda) this.owner;
                J5.b_2 fetch = (J5.b_2) payload;
                try {
                    // The list is cast without checks. A wrong element type fails inside the loop,
                    // and that failure reaches the catch below.
                    List downloads = (List) request.invoke();
                    for (g5.e_2 download : (List<g5.e_2>) downloads) {
                        ((p5.h) fetch.d).a("Cancelled download " + download);
                        ((k5.j_2) fetch.e).i.e(download);
                    }
                    ((Handler) fetch.b).post(new ResultRunnable(downloads));
                } catch (Exception e) {
                    ((p5.h) fetch.d).b("Fetch with namespace LibGlobalFetchLib error", e);
                    // On any exception nothing is posted to the handler, and the case still
                    // returns `Unit.INSTANCE`.
                    A2.b_2.B(e.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 20 -> {
                l5.d_2 processor = (l5.d_2) this.owner;
                String namespace = (String) this.payload;
                // `f()` runs only when both flags are false and the namespace matches the literal.
                // Calling `equals` on the literal makes a null namespace simply fail the test.
                if (!processor.u && !processor.t && "LibGlobalFetchLib".equals(namespace)) {
                    processor.f();
                }
                return Unit.INSTANCE;
            }
            default -> {
                ((K6.i_2) owner).p(payload);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Removes at most the first entry equal to the listener. `Intrinsics.areEqual` treats two
     * nulls as equal.
     */
    private Object removeListener() {
        J5.b_2 fetch = (J5.b_2) this.owner;
        f5.e_2 listener = (f5.e_2) this.payload;
        k5.a_2 handler = (k5.a_2) fetch.c;
        synchronized (handler.s) {
            Iterator iterator = handler.s.iterator();

            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next(), listener)) {
                    iterator.remove();
                    handler.n.a("Removed listener " + listener);
                    break;
                }
            }
            // Runs while the lock is still held, and it runs whether or not a matching listener
            // was found and removed.
            handler.o.c(
                    handler.r,
                    listener
            );
        }
        return Unit.INSTANCE;
    }
}
