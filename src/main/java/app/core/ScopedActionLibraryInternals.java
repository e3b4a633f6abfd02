// Library internals R8 had merged into ScopedAction (Compose scroll fling, velocity tracking, annotated-string
// style merging, lifecycle observer disposal, saveable state registry), moved here verbatim. Stays out of the build.
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.quiz.joz.IndexedNoOpFunction;
import app.quran.reader.ItemAccessor;
import app.quran.reader.ItemListLambda;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.SettingsSection;
import app.quran.reader.StandaloneAyahModel;
import app.quran.reader.TextConfig;
import app.quran.ui.DisposableResult;
import e.StateObserver;
import k6.Unit;
import x6.Function1;
import y6.BooleanRef;
import y6.Intrinsics;

public final class ScopedActionLibraryInternals implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object target;
    public final Object payload;

    public ScopedActionLibraryInternals(Object receiver, Object target, Object payload, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fills the fields for kind 0: receiver gets the fling state, target the job and payload the
     * scroll holder.
     */
    public ScopedActionLibraryInternals(ScrollFlingState scrollFlingState, SliderState sliderState, I6.Y_2 job, ScrollHolder scrollHolder) {
        this.kind = 0;
        this.receiver = scrollFlingState;
        this.target = job;
        this.payload = scrollHolder;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any Throwable from a case, checked or not, is rethrown wrapped in a RuntimeException.
        try {
            Unit unit = Unit.INSTANCE;
            Object payload = this.payload;
            Object target = this.target;
            Object receiver = this.receiver;
            // Each kind casts receiver, target and payload to its own types. Kind 0 checks a fling
            // step, 1 emits a velocity, 2 merges one span and 3 rebuilds all spans with a merged
            // style. Kind 7 registers a lifecycle observer, and any other kind registers a key.
            // Kind 2 returns the entry and the rest return their own results.
            switch (this.kind) {
                case 0:
                    float finalDelta = ((Number) arg).floatValue();
                    ScrollFlingState scrollFlingState = (ScrollFlingState) receiver;
                    float sign = 1.0f;
                    // sign is +1 for a reverse layout and -1 otherwise. The delta is flipped
                    // before conversion and the consumed amount is flipped back, so the two are
                    // compared in the caller's direction.
                    if (!scrollFlingState.reverseLayout) {
                        sign = -1.0f;
                    }
                    float finalDeltaScaled = finalDelta * sign;
                    ScrollMeasure density = scrollFlingState.density;
                    long pixels = density.pack(density.toPixels(finalDeltaScaled));
                    ScrollMeasure measure = ((ScrollHolder) payload).measure;
                    // This is the amount the holder's measure takes, converted back and re-signed.
                    // If its size is below the requested one, for example 6 against 10, the job is
                    // cancelled with an exception that names both values.
                    float consumed = density.unpack(density.pack(measure.offsetBy(measure.current, pixels, 1))) * sign;
                    if (Math.abs(consumed) < Math.abs(finalDelta)) {
                        CancellationException cancellationException = new CancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + finalDelta + ")");
                        cancellationException.initCause(null);
                        ((I6.Y_2) target).a(cancellationException);
                    }
                    return unit;
                case 1:
                    E0.t_2 pointerEvent = (E0.t_2) arg;
                    F0.d_2 velocityTracker = (F0.d_2) receiver;
                    O2.f_2.n(velocityTracker, pointerEvent, 0L);
                    E0.N_2 layoutNode = (E0.N_2) ((E0.y_2) target);
                    layoutNode.getClass();
                    float maximumVelocity = K0.f_2.w(layoutNode).J.b();
                    long packed = a7.m_2.g(maximumVelocity, maximumVelocity);
                    // Both axes of the packed maximum must be above zero. Otherwise H0.a_2.b is
                    // given a message with the packed value.
                    if (!(f1.p_2.b(packed) > 0.0f) || !(f1.p_2.c(packed) > 0.0f)) {
                        H0.a_2.b("maximumVelocity should be a positive value. You specified=" + f1.p_2.g(packed));
                    }
                    F0.c_2 xAxis = velocityTracker.a;
                    F0.c_2 yAxis = velocityTracker.b;
                    // The velocity is read with each axis capped by its own limit, before the
                    // resets below clear each axis's e and the tracker's c.
                    long calculateImpulseVelocity = a7.m_2.g(xAxis.b(f1.p_2.b(packed)), yAxis.b(f1.p_2.c(packed)));
                    l6.k_2.z(xAxis.d, null);
                    xAxis.e = 0;
                    l6.k_2.z(yAxis.d, null);
                    yAxis.e = 0;
                    velocityTracker.c = 0L;
                    ExportCoroutine callback = (ExportCoroutine) payload;
                    K6.v_2 emitter = callback.emitter;
                    if (emitter != null) {
                        // A NaN on either axis is sent as 0, so (NaN, 120) goes out as (0, 120).
                        // Nothing is sent when the callback has no emitter.
                        emitter.p(new VelocityValue(a7.m_2.g(true ^ Float.isNaN(f1.p_2.b(calculateImpulseVelocity)) ? f1.p_2.b(calculateImpulseVelocity) : 0.0f, true ^ Float.isNaN(f1.p_2.c(calculateImpulseVelocity)) ? f1.p_2.c(calculateImpulseVelocity) : 0.0f)));
                    }
                    return unit;
                case 2:
                    U0.e_2 entry = (U0.e_2) arg;
                    BooleanRef allStandard = (BooleanRef) receiver;
                    U0.e_2 last = (U0.e_2) target;
                    U0.e_2 result = entry;
                    // Only a style range covering exactly the same span as the previous one gets the merged style
                    if (allStandard.element && entry.a instanceof U0.D && entry.b == last.b && entry.c == last.c) {
                        U0.D merged = (U0.D) payload;
                        if (merged == null) {
                            // A null resolved style is replaced by a newly built one with default
                            // arguments.
                            merged = new U0.D(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        result = new U0.e_2(entry.b, entry.c, merged);
                    }
                    // allStandard becomes whether this entry equals last. The next entry can only
                    // be merged if this one matched.
                    allStandard.element = last.equals(entry);
                    return result;
                case 3:
                    O.k_2 state = (O.k_2) arg;
                    U0.e_2 styleEntry = (U0.e_2) target;
                    U0.m_2 provider = (U0.m_2) styleEntry.a;
                    U0.I_2 snapshot = provider.a();
                    U0.D localStyle = snapshot != null ? snapshot.a : null;
                    Y.e0_2 flags = ((O.i_2) payload).b;
                    U0.I_2 snapshot2;
                    // Bits 1, 2 and 4 of flags.y() select the snapshot parts b, c and d, and the
                    // local part a is always used first. The parts are folded left to right with
                    // c. For example, flags 5 gives a.c(b) and then .c(d), leaving c out.
                    U0.D combined = ((flags.y() & 1) != 0 && (snapshot2 = provider.a()) != null) ? snapshot2.b : null;
                    ((O.n_2) receiver).getClass();
                    if (localStyle != null) {
                        combined = localStyle.c(combined);
                    }
                    U0.I_2 snapshot3;
                    U0.D combined2 = ((flags.y() & 2) != 0 && (snapshot3 = provider.a()) != null) ? snapshot3.c : null;
                    if (combined != null) {
                        combined2 = combined.c(combined2);
                    }
                    U0.D fallback = null;
                    if ((4 & flags.y()) != 0) {
                        U0.I_2 snapshot4 = provider.a();
                        if (snapshot4 != null) {
                            fallback = snapshot4.d;
                        }
                    }
                    U0.D resolvedStyle = combined2 != null ? combined2.c(fallback) : fallback;
                    state.getClass();
                    BooleanRef first = new BooleanRef();
                    // A fresh flag and a kind-2 instance carrying the resolved style are applied
                    // to each span of the builder. Each span is rewritten in place with the merged
                    // item and its start, end and tag.
                    ScopedActionLibraryInternals merger = new ScopedActionLibraryInternals(first, styleEntry, resolvedStyle, 2);
                    U0.g_2 providers = state.a;
                    providers.getClass();
                    U0.d_2 builder = new U0.d_2(providers);
                    ArrayList mergedSpans2 = builder.m;
                    int size = mergedSpans2.size();
                    for (int i = 0; i < size; i++) {
                        U0.e_2 resolvedSpan = (U0.e_2) merger.invoke(((U0.c_2) mergedSpans2.get(i)).a(Integer.MIN_VALUE));
                        Object item = resolvedSpan.a;
                        int end = resolvedSpan.c;
                        String str = resolvedSpan.d;
                        mergedSpans2.set(i, new U0.c_2(item, resolvedSpan.b, end, str));
                    }
                    state.b = builder.e();
                    return unit;
                case 7:
                    Y.I_2 DisposableEffect = (Y.I_2) arg;
                    Y.Z_2 state2 = (Y.Z_2) payload;
                    StateObserver observer = new StateObserver(state2);
                    androidx.lifecycle.D lifecycleOwner2 = (androidx.lifecycle.D) receiver;
                    // The observer wraps state2 and is registered on receiver together with
                    // target. The DisposableResult of kind 5 holds the owner and the observer.
                    lifecycleOwner2.e((androidx.lifecycle.u_2) target, observer);
                    return new DisposableResult(5, lifecycleOwner2, observer);
                default:
                    Y.I_2 DisposableEffect2 = (Y.I_2) arg;
                    i0.e_2 group = (i0.e_2) receiver;
                    Object key = target;
                    // A key already present in group.l is rejected, so each key can be registered
                    // once. Otherwise the key leaves group.k and is mapped to the payload in
                    // group.l, and the returned i0.d_2 carries the group, key and value.
                    if (group.l.b(key)) {
                        throw new IllegalArgumentException(("Key " + key + " was used multiple times ").toString());
                    }
                    group.k.remove(key);
                    w.G_2 map = group.l;
                    i0.j_2 keyValue = (i0.j_2) payload;
                    map.m(key, keyValue);
                    return new i0.d_2(group, key, keyValue);
            }
        } catch (Throwable undeclared) {
            throw new RuntimeException(undeclared);
        }
    }
}
