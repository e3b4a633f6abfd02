/*
 * Runs one of many small callbacks, chosen by the integer kind field. Each case casts the shared
 * target and arg fields and the call argument p to the types that kind expects, then performs one
 * action. The actions draw layers and brushes, turn packed scroll offsets into deltas, register
 * listeners and return handles, lay out runs of items, update caches and job state, and resolve
 * typefaces through caches, an asset source and a platform fallback. invoke reads the kind, target
 * and arg fields but never assigns them, so they must be set before it is called.
 */
package app.util;

import app.core.ScrollMeasure;
import app.core.ScrollRequest;
import app.core.ScrollScope;
import app.core.ScrollState;
import app.core.SliderState;
import app.core.RequestQueue;
import app.core.Orientation;
import app.core.ScrollOffset;
import app.core.ScrollDefaults;
import app.core.ScrollSpec;
import app.crash.ViewHost;
import app.listeners.AdScheduler;
import app.listeners.ClassDeleteTask;
import app.listeners.ErrorMessageHolder;
import app.lessons.FetchUiHelpers;
import app.quiz.joz.CallbackFunction;
import app.quiz.joz.IndexedNoOpFunction;
import app.quiz.joz.ItemComposableLambda;
import app.quiz.ui.QuizState;
import app.quiz.ui.TypingQuizViewModel;
import app.assetdb.AssetDatabaseSource;
import app.quran.reader.ShareViewModel;
import app.tasks.DispatchRunnable;
import app.ui.layout.ListScope;
import app.quran.ui.DisposeHandle;
import app.quran.ui.InsetsListener;
import app.quran.ui.ThumbModel;
import app.quran.ui.TrackModel;
import app.quran.ui.ScrollbarModel;
import app.quran.ui.ItemModel;
import coroutines.runtime.CoroutineLauncher;

import app.values.ChangeHolder;
import app.values.FloatConsumer;

import app.state.Event;
import app.state.JobState;
import app.state.LifecycleState;
import app.state.Publisher;
import app.state.StateHolder;
import app.state.Value;

import app.pager.ScrollPager;
import app.fonts.AsyncFontLoad;
import app.fonts.AsyncFontLoadTask;
import app.fonts.AsyncTypefaceResult;
import app.fonts.CachedFont;
import app.fonts.DefaultFontFamily;
import app.fonts.FontCacheEntry;
import app.fonts.FontCacheKey;
import app.fonts.FontEntry;
import app.fonts.FontFamily;
import app.fonts.FontLoader;
import app.fonts.FontMatcher;
import app.fonts.FontRequest;
import app.fonts.FontSource;
import app.fonts.FontWeight;
import app.fonts.GenericFontFamily;
import app.fonts.LoaderScope;
import app.fonts.TypefaceResult;
import app.handlers.VolleyErrorListener;
import app.cache.MemoryCache;
import app.lang.ExportPlan;
import app.lang.FailureResult;
import app.lang.UnitResult;
import app.flow.LiveValue;
import app.draw.DrawScope;
import app.graphics.GraphicsLayer;
import app.graphics.GraphicsScope;
import app.graphics.GraphicsScopeKt;
import app.graphics.LayerConfig;
import app.graphics.LayerHolder;
import app.events.Payload;
import app.events.Receiver;
import app.geometry.Offsets;
import app.geometry.Point;
import app.canvas.Brush;
import app.canvas.CanvasScope;
import app.units.PackedOffset;
import app.units.PackedSize;
import app.view.ViewPropertyStore;
import app.view.WindowInsetsHelper;
import app.runs.RunBuilder;
import app.runs.RunIndex;
import app.runs.RunInfo;
import app.runs.RunLayout;
import app.lines.LineItems;
import app.collect.Collector;
import app.collection.Emitter;
import app.collection.ScatterCache;
import app.source.Config;
import app.source.Source;
import app.functions.ActionCallback;
import app.functions.ColorSink;
import app.layers.Holder;
import app.layers.LayerResult;
import app.layers.LayerSource;
import app.snapshot.ListenerSet;
import app.text.Entry;
import app.text.Key;
import app.text.KeyFactory;
import app.text.LayoutInfo;
import app.text.LayoutResult;
import app.checks.ComposeChecks;
import app.jobs.Completable;
import app.jobs.Owner;
import app.compose.ComposableLambda;
import app.results.Results;
import app.groups.GroupMemberActions;
import app.lists.ListUtils2;
import app.platform.PlatformLoader;
import app.motion.FloatProvider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

/**
 * Cases 0 to 25 of the R8-merged DispatchLambda, moved out of it verbatim: library internals (Compose drawing
 * layers, scroll and fling, text and font loading, insets, snapshots, coroutine jobs) that the served libraries
 * hold themselves; nothing in the app constructs these kinds. Kept out of the build.
 */
final class DispatchLambdaLibraryInternals {
    /**
     * Selects the case that invoke runs; a value with no matching case makes invoke return null.
     */
    int kind;
    /**
     * Primary receiver for the chosen case; its runtime type depends on kind and is cast without
     * checks, so a mismatched object throws ClassCastException inside invoke.
     */
    Object target;
    /**
     * Secondary value for the chosen case, such as a layer config, a request, a brush or a
     * listener; cases 19, 24 and 25 test it for null, the others cast and use it directly.
     */
    Object arg;

    /**
     * Dispatches on kind with p as the per-call argument, whose expected type also varies by case
     * (draw scope, throwable, packed offset, index, map, event or sink); side-effect-only cases
     * return UnitResult.INSTANCE rather than null.
     */
    Object invoke(Object p) {
        switch (kind) {
        case 0: {
            DrawScope drawScope = (DrawScope) p;
            drawScope.flush();
            // Draws the GraphicsLayer held directly in target with the config in arg, after the
            // scope has been flushed; the 0.0F, null and 60 are passed through unchanged.
            GraphicsScopeKt.drawLayer(drawScope, (GraphicsLayer) target, (LayerConfig) arg, 0.0F, null, 60);
            return UnitResult.INSTANCE;
        }
        case 1: {
            DrawScope drawScope = (DrawScope) p;
            drawScope.flush();
            // Same as case 0 except the layer is read from LayerHolder.layer at call time, so
            // whichever layer the holder holds when invoke runs is the one drawn.
            GraphicsScopeKt.drawLayer(drawScope, ((LayerHolder) target).layer, (LayerConfig) arg, 0.0F, null, 60);
            return UnitResult.INSTANCE;
        }
        case 2: {
            Throwable error = (Throwable) p;
            // The throwable is ignored; the payload is delivered to the receiver whether p is an
            // error or null.
            Payload payload = (Payload) arg;
            ((Receiver) target).deliver(payload);
            return UnitResult.INSTANCE;
        }
        case 3: {
            // Whatever throwable arrives, including null, the request in arg is removed from the
            // queue's request list, so it is no longer held there afterwards.
            Throwable error = (Throwable) p;
            ((RequestQueue) target).requests.remove((ScrollRequest) arg);
            return UnitResult.INSTANCE;
        }
        case 4: {
            // The offset is packed as two raw 32-bit float bit patterns, read below with the
            // horizontal component in the high half and the vertical one in the low half.
            long packed = ((ScrollOffset) p).value;
            ScrollState state = (ScrollState) arg;
            // A reversed state scales the offset by -1 first, so the delta handed on is already in
            // the state's own direction.
            long offset = Offsets.scale(state.reversed ? -1.0f : 1.0f, packed);
            Orientation orientation = state.orientation;
            ScrollSpec spec = ScrollDefaults.INSTANCE;
            // Vertical takes the low 32 bits, any other orientation the high 32 bits,
            // reinterpreted as a float; for example a low half holding the bits of 12.5f gives
            // delta 12.5 for a vertical state, or -12.5 if that state is reversed.
            float delta = Float.intBitsToFloat((int) (orientation == Orientation.Vertical ? offset & 0xFFFFFFFFL : offset >> 32));
            ChangeHolder cb = (ChangeHolder) target;
            // Type 0 hands the raw delta to a float consumer; any other type treats the receiver
            // as a pager and jumps its state to the position the pager computes for that delta.
            switch (cb.type) {
                case 0: ((FloatConsumer) cb.receiver).accept(delta); break;
                default: {
                    ScrollPager pager = (ScrollPager) cb.receiver;
                    ExoCallbacks.goTo(pager.state, pager.positionFor(delta));
                    break;
                }
            }
            return UnitResult.INSTANCE;
        }
        case 5: {
            long packed = ((ScrollOffset) p).value;
            ScrollMeasure measure = (ScrollMeasure) arg;
            // Horizontal measures pass 1 to Offsets.shift and every other orientation passes 2;
            // the shifted packed value is then given to the scope's scrollBy together with a fixed
            // 1.
            long vel = measure.orientation == Orientation.Horizontal
                    ? Offsets.shift(packed, 1)
                    : Offsets.shift(packed, 2);
            ((ScrollScope) target).scrollBy(vel, 1);
            return UnitResult.INSTANCE;
        }
        // The long in p is unboxed and discarded, which still throws if p is null or not a Long.
        case 6: {
            ((Long) p).longValue();
            SliderState state = (SliderState) target;
            // Reads and then clears the pending value so the same amount is never delivered twice;
            // a second call before anything sets pending again delivers 0.
            float value = state.pending;
            state.pending = 0.0f;
            ((ColorSink) arg).invoke(value);
            return UnitResult.INSTANCE;
        }
        case 7: {
            CanvasScope drawScope = (CanvasScope) p;
            ThumbModel model = (ThumbModel) target;
            // isFilled chooses drawBorder, otherwise drawFill; both get the brush from arg and the
            // model's start and end offsets converted by the same helper with the draw scope.
            if (model.isFilled) {
                CanvasScope.drawBorder(drawScope, (Brush) arg,
                        androidx.lifecycle.f_2.d(drawScope, model.startOffset), androidx.lifecycle.f_2.d(drawScope, model.endOffset));
            } else {
                CanvasScope.drawFill(drawScope, (Brush) arg,
                        androidx.lifecycle.f_2.d(drawScope, model.startOffset), androidx.lifecycle.f_2.d(drawScope, model.endOffset));
            }
            return UnitResult.INSTANCE;
        }
        case 8: {
            CanvasScope drawScope = (CanvasScope) p;
            TrackModel model = (TrackModel) target;
            // The provider is evaluated on every draw and yields a packed size whose high and low
            // 32-bit halves are passed as two separate ints.
            long size = ((PackedSize) model.sizeProvider.invoke(drawScope)).value;
            // flag chooses drawSized; otherwise drawSizedDefault is used, with a null and 12
            // passed through unchanged.
            if (model.flag) {
                CanvasScope.drawSized(drawScope, (Brush) arg, (int) (size >> 32), (int) (size & 0xFFFF_FFFFL));
            } else {
                CanvasScope.drawSizedDefault(drawScope, (Brush) arg, (int) (size >> 32), (int) (size & 0xFFFF_FFFFL), null, 12);
            }
            return UnitResult.INSTANCE;
        }
        case 9: {
            CanvasScope drawScope = (CanvasScope) p;
            ScrollbarModel model = (ScrollbarModel) target;
            // Same border-or-fill choice as case 7, keyed on the vertical flag instead of
            // isFilled.
            if (model.vertical) {
                CanvasScope.drawBorder(drawScope, (Brush) arg,
                        androidx.lifecycle.f_2.d(drawScope, model.startOffset), androidx.lifecycle.f_2.d(drawScope, model.endOffset));
            } else {
                CanvasScope.drawFill(drawScope, (Brush) arg,
                        androidx.lifecycle.f_2.d(drawScope, model.startOffset), androidx.lifecycle.f_2.d(drawScope, model.endOffset));
            }
            return UnitResult.INSTANCE;
        }
        case 10: {
            Event event = (Event) p;
            ItemModel model = (ItemModel) target;
            int refCount = model.refCount;
            View view = (View) arg;
            // Only the first registration for a model installs the insets listener on the view;
            // later calls only raise refCount, so the listener is attached once however many
            // callers share the model.
            if (refCount == 0) {
                WeakHashMap weakHashMap = ViewPropertyStore.values;
                InsetsListener listener = model.listener;
                WindowInsetsHelper.install(view, listener);
                // Only a view already attached to a window is asked to re-apply insets now; for a
                // detached view the attach-state listener added next is the hook.
                if (view.isAttachedToWindow()) {
                    view.requestApplyInsets();
                }
                view.addOnAttachStateChangeListener(listener);
                ViewPropertyStore.register(view, listener);
            }
            // refCount rises on every call, including the first, so after one call it is 1 and
            // after three it is 3.
            model.refCount++;
            // The kind-0 handle carries both the model and the view it was registered on.
            return new DisposeHandle(0, model, view);
        }
        case 11: {
            // Builds one ExportPlan per item of the run at this index, pairing the item's index
            // with the packed position RunLayout.widthOf returns for the item's column and span.
            int index = ((Integer) p).intValue();
            RunIndex ri = (RunIndex) target;
            LineItems run = ri.runAt(index);
            Object runs = run.items;
            // Capacity is preset to the item count, since exactly one plan is added per item.
            List<ExportPlan> result = new ArrayList<>(((List) runs).size());
            int count = ((Collection) runs).size();
            int runStart = run.startIndex;
            // column accumulates spans so each item starts where the previous one ended; spans 2,
            // 1 and 3 give columns 0, 2 and 3.
            int column = 0;
            for (int i = 0; i < count; i++) {
                int width = (int) ((RunInfo) ((List) runs).get(i)).span;
                // Indices start at the run's startIndex and advance by one per item, so a run
                // starting at 10 with three items yields 10, 11 and 12.
                Integer idx = Integer.valueOf(runStart);
                long pos = ((RunLayout) arg).widthOf(column, width);
                PackedOffset topLeft = new PackedOffset(pos);
                result.add(new ExportPlan(idx, topLeft));
                runStart++;
                column += width;
            }
            return result;
        }
        case 12: {
            int index = ((Integer) p).intValue();
            RunLayout rl = (RunLayout) target;
            RunIndex ri = (RunIndex) rl.runIndex;
            int line = ri.count;
            // The line for this index is used as the second argument of widthOf, with column 0, to
            // get the packed constraints handed to the builder.
            int lineIndex = ri.lineOf(index);
            long constraints = rl.widthOf(0, lineIndex);
            RunBuilder builder = (RunBuilder) arg;
            // The builder is called with the index, the constraints, 0, the line index and the
            // builder's own config, and its result is returned unchanged.
            return builder.build(index, constraints, 0, lineIndex, builder.config);
        }
        case 13: {
            // Whatever throwable arrives, the runnable in arg is removed from the host's handler,
            // so a post still queued will not run; removeCallbacks does nothing if it is not
            // queued.
            Throwable error = (Throwable) p;
            ((ViewHost) target).handler.removeCallbacks((DispatchRunnable) arg);
            return UnitResult.INSTANCE;
        }
        case 14: {
            Event event = (Event) p;
            Collector collector = (Collector) target;
            Emitter emitter = collector.emitter;
            // arg is added to the collector's emitter, and the kind-1 handle pairs the collector
            // with that same object.
            emitter.add(arg);
            return new DisposeHandle(1, collector, arg);
        }
        case 15: {
            Map<Object, Object> fontMap = (Map<Object, Object>) p;
            Source source = (Source) target;
            Config config = (Config) arg;
            // A new Collector is built on every call from the source in target, the map passed as
            // p and the config in arg; nothing is cached here.
            return new Collector(source, fontMap, config);
        }
        case 16: {
            CanvasScope drawScope = (CanvasScope) p;
            ActionCallback callback = (ActionCallback) ((Holder) arg).callback;
            List<ExportPlan> palette = (List<ExportPlan>) target;
            // AdScheduler.filter narrows the palette with the holder's callback; a null result
            // draws nothing.
            List<ExportPlan> walked = AdScheduler.filter(palette, callback);
            if (walked != null) {
                for (ExportPlan e : walked) {
                    Brush brush = (Brush) e.first;
                    ActionCallback cb = (ActionCallback) e.second;
                    // An entry with a null callback draws at packed value 0; otherwise the
                    // callback is read on every draw, so the value used is the one current at draw
                    // time.
                    long v = (cb == null) ? 0L : ((PackedSize) cb.get()).value;
                    CanvasScope.drawAt(drawScope, brush, v);
                }
            }
            return UnitResult.INSTANCE;
        }
        case 17: {
            Event event = (Event) p;
            LayerSource outer = (LayerSource) target;
            ListenerSet listeners = outer.listeners;
            ColorSink listener = (ColorSink) arg;
            // The listener is added to the source's listener set, and the kind-4 handle carries
            // the same source and listener.
            listeners.add(listener);
            return new DisposeHandle(4, outer, listener);
        }
        case 18: {
            GraphicsScope drawScope = (GraphicsScope) p;
            LayerSource outer = (LayerSource) target;
            // A slice is drawn only when the source's key equals the key of the current layout
            // result; a null result or null info leaves the layout key null for the comparison.
            Key key = outer.key;
            Value sv = outer.state;
            LayoutResult cur = (LayoutResult) sv.getValue();
            Key layoutKey = null;
            if (cur != null) {
                LayoutInfo info = cur.info;
                if (info != null) {
                    layoutKey = info.key;
                }
            }
            GraphicsLayer gl = null;
            if (ComposeChecks.equal(key, layoutKey)) {
                // The state is read again here, so the result that gets sliced is the value
                // current at this point.
                LayoutResult res = (LayoutResult) sv.getValue();
                if (res != null) {
                    // findEntry locates the entry from arg in the result; no match leaves gl null
                    // and nothing is attached.
                    Entry match = LayerSource.findEntry((Entry) arg, res);
                    if (match != null) {
                        int start = match.start;
                        int end = match.end;
                        gl = res.slice(start, end);
                        Point tl = res.pointAt(start);
                        // last is end - 1, so the entry is treated as the half-open range from
                        // start up to but not including end.
                        int last = end - 1;
                        Point br = res.pointAt(last);
                        // Shift by the left edge only when the range stays on one line.
                        float left = res.edgeAt(start) == res.edgeAt(last) ? Math.min(br.x, tl.x) : 0.0f;
                        // Packs left and tl.y as raw float bits into the high and low halves, then
                        // XOR flips each half's sign bit, negating both floats; left 40 and top 12
                        // therefore give a translation of (-40, -12).
                        long c = ((long) Float.floatToRawIntBits(left) << 32
                                | Float.floatToRawIntBits(tl.y) & 0xFFFF_FFFFL) ^ 0x8000_0000_8000_0000L;
                        Matrix m = gl.matrix;
                        // The layer's matrix is created on first use and reset on reuse, so
                        // translations never accumulate across draws.
                        if (m == null) {
                            gl.matrix = new Matrix();
                        } else {
                            m.reset();
                        }
                        Matrix matrix = gl.matrix;
                        ComposeChecks.requireNonNull(matrix);
                        matrix.setTranslate(Float.intBitsToFloat((int) (c >> 32)),
                                Float.intBitsToFloat((int) (c & 0xFFFF_FFFFL)));
                        Matrix matrix2 = gl.matrix;
                        ComposeChecks.requireNonNull(matrix2);
                        // The translation moves the point (left, tl.y) of the sliced path to (0,
                        // 0).
                        gl.path.transform(matrix2);
                    }
                }
            }
            // Only a layer that was actually sliced is attached and enabled; otherwise the scope
            // is left untouched.
            LayerResult lr = gl != null ? new LayerResult(gl) : null;
            if (lr != null) {
                drawScope.attach(lr);
                drawScope.setEnabled(true);
            }
            return UnitResult.INSTANCE;
        }
        case 19: {
            CanvasScope drawScope = (CanvasScope) p;
            // The first list holds fixed packed sizes and is drawn before the second. Either list
            // may be null and is then skipped.
            ArrayList<ExportPlan> first = (ArrayList<ExportPlan>) target;
            if (first != null) {
                for (ExportPlan e : first) {
                    Brush brush = (Brush) e.first;
                    long sz = ((PackedSize) e.second).value;
                    CanvasScope.drawAt(drawScope, brush, sz);
                }
            }
            // The second list holds callbacks read at draw time, and a null callback draws at 0,
            // as in case 16.
            ArrayList<ExportPlan> second = (ArrayList<ExportPlan>) arg;
            if (second != null) {
                for (ExportPlan e : second) {
                    Brush brush = (Brush) e.first;
                    ActionCallback cb = (ActionCallback) e.second;
                    long v = (cb == null) ? 0L : ((PackedSize) cb.get()).value;
                    CanvasScope.drawAt(drawScope, brush, v);
                }
            }
            return UnitResult.INSTANCE;
        }
        case 20: {
            // The throwable is ignored; getClass throws NullPointerException for a null owner
            // before the completable is completed with null.
            Throwable error = (Throwable) p;
            ((Owner) arg).getClass();
            ((Completable) target).complete(null);
            return UnitResult.INSTANCE;
        }
        case 22: {
            // Resolves a typeface for the request. A FontFamily source has its entries narrowed to
            // the best weight and style match, which are loaded through the caches or the asset
            // source, and entries not ready yet may go to an async load. Any other source goes to
            // the platform loader below.
            FontLoader loader = (FontLoader) target;
            FontRequest req = (FontRequest) arg;
            ColorSink onLoaded = (ColorSink) p;
            LoaderScope scope = loader.scope;
            AssetDatabaseSource asset = loader.asset;
            AyahTag fallbackHolder = loader.fallbackHolder;
            // getClass serves as a null check, throwing NullPointerException for a null scope
            // before any work is done.
            scope.getClass();
            FontSource source = req.source;
            Object typeface;
            if (source instanceof FontFamily) {
                List fonts = ((FontFamily) source).fonts;
                FontWeight weight = req.weight;
                int style = req.style;
                ArrayList mine = new ArrayList<>(fonts.size());
                for (int i = 0, n = fonts.size(); i < n; i++) {
                    Object font = fonts.get(i);
                    // First pass keeps entries with exactly the requested weight; styleMatches is
                    // called with 0 and the requested style.
                    if (ComposeChecks.equal(((FontEntry) font).weight, weight) && FontMatcher.styleMatches(0, style)) {
                        mine.add(font);
                    }
                }
                // With no exact match, the list is first narrowed to style matches and then to the
                // nearest available weight.
                if (mine.isEmpty()) {
                    ArrayList sameStyle = new ArrayList<>(fonts.size());
                    for (int i = 0, n = fonts.size(); i < n; i++) {
                        Object font = fonts.get(i);
                        ((FontEntry) font).getClass();
                        if (FontMatcher.styleMatches(0, style)) {
                            sameStyle.add(font);
                        }
                    }
                    // If nothing matches the style, the full family list is kept, so the weight
                    // search below never starts from an empty list because of style alone.
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle;
                    }
                    // Three strategies by requested weight: below Regular, above Medium, or from
                    // Regular through Medium inclusive.
                    int belowRegular = weight.compareTo(FontWeight.Regular);
                    int weightValue = weight.value;
                    if (belowRegular < 0) {
                        // Lighter request: prefer the closest lighter weight.
                        FontWeight bestDown = null;
                        FontWeight bestUp = null;
                        // bestDown tracks the heaviest weight lighter than requested and bestUp
                        // the lightest weight heavier than it; an exact match sets both and stops
                        // the scan.
                        for (int i = 0, n = fonts.size(); i < n; i++) {
                            FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                            if (ComposeChecks.compare(candidate.value, weightValue) < 0) {
                                if (bestDown == null || ComposeChecks.compare(candidate.value, bestDown.value) > 0) {
                                    bestDown = candidate;
                                }
                            } else {
                                if (ComposeChecks.compare(candidate.value, weightValue) <= 0) {
                                    bestDown = candidate;
                                    bestUp = bestDown;
                                    break;
                                }
                                if (bestUp == null || ComposeChecks.compare(candidate.value, bestUp.value) < 0) {
                                    bestUp = candidate;
                                }
                            }
                        }
                        // Lighter preference: bestDown wins and bestUp is used only when nothing
                        // lighter exists; if a request of 300 reaches here with entries at 200 and
                        // 500, 200 is chosen, and with only 500 present, 500.
                        if (bestDown == null) {
                            bestDown = bestUp;
                        }
                        // Every entry with the chosen weight is kept, so several styles of one
                        // weight all stay candidates.
                        mine = new ArrayList<>(fonts.size());
                        for (int i = 0, n = fonts.size(); i < n; i++) {
                            Object font = fonts.get(i);
                            if (ComposeChecks.equal(((FontEntry) font).weight, bestDown)) {
                                mine.add(font);
                            }
                        }
                    } else {
                        FontWeight medium = FontWeight.Medium;
                        if (weight.compareTo(medium) > 0) {
                            // Heavier request: prefer the closest heavier weight.
                            FontWeight bestDown = null;
                            FontWeight bestUp = null;
                            for (int i = 0, n = fonts.size(); i < n; i++) {
                                FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                if (ComposeChecks.compare(candidate.value, weightValue) < 0) {
                                    if (bestDown == null || ComposeChecks.compare(candidate.value, bestDown.value) > 0) {
                                        bestDown = candidate;
                                    }
                                } else {
                                    if (ComposeChecks.compare(candidate.value, weightValue) <= 0) {
                                        bestDown = candidate;
                                        bestUp = bestDown;
                                        break;
                                    }
                                    if (bestUp == null || ComposeChecks.compare(candidate.value, bestUp.value) < 0) {
                                        bestUp = candidate;
                                    }
                                }
                            }
                            // Heavier preference: bestUp wins when present, else bestDown; a
                            // request of 700 with entries at 600 and 900 ends with bestDown 600
                            // and bestUp 900, and 900 is chosen.
                            if (bestUp != null) {
                                bestDown = bestUp;
                            }
                            mine = new ArrayList<>(fonts.size());
                            for (int i = 0, n = fonts.size(); i < n; i++) {
                                Object font = fonts.get(i);
                                if (ComposeChecks.equal(((FontEntry) font).weight, bestDown)) {
                                    mine.add(font);
                                }
                            }
                        } else {
                            // Between regular and medium: search up to medium first.
                            FontWeight bestDown = null;
                            FontWeight bestUp = null;
                            for (int i = 0, n = fonts.size(); i < n; i++) {
                                FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                // This pass considers only candidates no heavier than Medium.
                                if (ComposeChecks.compare(candidate.value, medium.value) <= 0) {
                                    if (ComposeChecks.compare(candidate.value, weightValue) < 0) {
                                        if (bestDown == null || ComposeChecks.compare(candidate.value, bestDown.value) > 0) {
                                            bestDown = candidate;
                                        }
                                    } else {
                                        if (ComposeChecks.compare(candidate.value, weightValue) <= 0) {
                                            bestDown = candidate;
                                            bestUp = bestDown;
                                            break;
                                        }
                                        if (bestUp == null || ComposeChecks.compare(candidate.value, bestUp.value) < 0) {
                                            bestUp = candidate;
                                        }
                                    }
                                }
                            }
                            // Prefers the nearest weight above the request, else the nearest below
                            // it, both capped at Medium.
                            if (bestUp != null) {
                                bestDown = bestUp;
                            }
                            mine = new ArrayList<>(fonts.size());
                            for (int i = 0, n = fonts.size(); i < n; i++) {
                                Object font = fonts.get(i);
                                if (ComposeChecks.equal(((FontEntry) font).weight, bestDown)) {
                                    mine.add(font);
                                }
                            }
                            if (mine.isEmpty()) {
                                // Nothing up to medium: search from medium upwards.
                                FontWeight minWeight = FontWeight.Medium;
                                FontWeight bestDown2 = null;
                                FontWeight bestUp2 = null;
                                for (int i = 0, n = fonts.size(); i < n; i++) {
                                    FontWeight candidate = ((FontEntry) fonts.get(i)).weight;
                                    if (minWeight == null || ComposeChecks.compare(candidate.value, minWeight.value) >= 0) {
                                        if (ComposeChecks.compare(candidate.value, weightValue) < 0) {
                                            if (bestDown2 == null || ComposeChecks.compare(candidate.value, bestDown2.value) > 0) {
                                                bestDown2 = candidate;
                                            }
                                        } else {
                                            if (ComposeChecks.compare(candidate.value, weightValue) <= 0) {
                                                bestDown2 = candidate;
                                                bestUp2 = bestDown2;
                                                break;
                                            }
                                            if (bestUp2 == null || ComposeChecks.compare(candidate.value, bestUp2.value) < 0) {
                                                bestUp2 = candidate;
                                            }
                                        }
                                    }
                                }
                                // As in the heavier case, the nearest weight above the request
                                // wins, else the nearest below it, now among weights from Medium
                                // upwards.
                                if (bestUp2 != null) {
                                    bestDown2 = bestUp2;
                                }
                                mine = new ArrayList<>(fonts.size());
                                for (int i = 0, n = fonts.size(); i < n; i++) {
                                    Object font = fonts.get(i);
                                    if (ComposeChecks.equal(((FontEntry) font).weight, bestDown2)) {
                                        mine.add(font);
                                    }
                                }
                            }
                        }
                    }
                }
                // Walks the chosen entries in order until one yields a typeface. Entries whose
                // font is not ready are collected in pending, and the first typeface produced is
                // paired with whatever was pending so far.
                ErrorMessageHolder errorHolder = scope.holder;
                int count = mine.size();
                int i = 0;
                List pending = null;
                while (true) {
                    ExportPlan outcome;
                    if (i < count) {
                        FontEntry entry = (FontEntry) mine.get(i);
                        entry.getClass();
                        // The isBlockingMode checks select the loading path: the else branch below
                        // when the check for 0 holds, a synchronous cache-or-asset load for 1, a
                        // request through the holder for 2, and an exception otherwise.
                        if (!FetchUiHelpers.isBlockingMode(0)) {
                            if (FetchUiHelpers.isBlockingMode(1)) {
                                Object loaded;
                                found: {
                                    // Both caches are checked under the holder's lock, primary
                                    // first; a hit ends the lookup with its stored value, which
                                    // may be null.
                                    synchronized ((VolleyErrorListener) errorHolder.lock) {
                                        FontCacheKey cacheKey = new FontCacheKey(entry);
                                        CachedFont cached = (CachedFont) ((MemoryCache) errorHolder.primaryCache).get(cacheKey);
                                        if (cached == null) {
                                            cached = (CachedFont) ((ScatterCache) errorHolder.secondaryCache).get(cacheKey);
                                        }
                                        if (cached != null) {
                                            loaded = cached.value;
                                            break found;
                                        }
                                    }
                                    // The asset load runs outside the lock; a thrown error or a
                                    // failure result becomes null, and that outcome, null
                                    // included, is passed to store.
                                    try {
                                        loaded = asset.load(entry);
                                    } catch (Throwable error) {
                                        loaded = Results.failure(error);
                                    }
                                    if (loaded instanceof FailureResult) {
                                        loaded = null;
                                    }
                                    ErrorMessageHolder.store(errorHolder, entry, asset, loaded);
                                }
                                // A null load skips to the next entry without marking it pending.
                                if (loaded == null) {
                                    i++;
                                    continue;
                                }
                                Object created = GroupMemberActions.createTypeface(req.context, loaded, entry, req.weight, req.style);
                                // pending holds only entries deferred before this one; null means
                                // nothing was deferred.
                                outcome = new ExportPlan(pending, created);
                            } else {
                                if (!FetchUiHelpers.isBlockingMode(2)) {
                                    throw new IllegalStateException("Unknown font type " + entry);
                                }
                                // A null answer from requestFont means the font is not available
                                // yet; the entry is added to pending and the walk moves on.
                                CachedFont cached = errorHolder.requestFont(entry, asset);
                                if (cached == null) {
                                    if (pending == null) {
                                        pending = ListUtils2.mutableOf(new FontEntry[]{entry});
                                    } else {
                                        pending.add(entry);
                                    }
                                    i++;
                                    continue;
                                }
                                Object loaded = cached.value;
                                // A cached null value skips the entry just like a failed
                                // synchronous load.
                                if (loaded == null) {
                                    i++;
                                    continue;
                                }
                                Object created = GroupMemberActions.createTypeface(req.context, loaded, entry, req.weight, req.style);
                                outcome = new ExportPlan(pending, created);
                            }
                        } else {
                            // In this path a failed load uses the request's fallback and a null
                            // load is replaced by it too, so the walk always ends at this entry.
                            Object loaded;
                            found: {
                                synchronized ((VolleyErrorListener) errorHolder.lock) {
                                    FontCacheKey cacheKey = new FontCacheKey(entry);
                                    CachedFont cached = (CachedFont) ((MemoryCache) errorHolder.primaryCache).get(cacheKey);
                                    if (cached == null) {
                                        cached = (CachedFont) ((ScatterCache) errorHolder.secondaryCache).get(cacheKey);
                                    }
                                    if (cached != null) {
                                        loaded = cached.value;
                                        break found;
                                    }
                                }
                                try {
                                    loaded = asset.load(entry);
                                } catch (Exception error) {
                                    loaded = fallbackHolder.fallback(req);
                                }
                                ErrorMessageHolder.store(errorHolder, entry, asset, loaded);
                            }
                            Object value = loaded == null ? fallbackHolder.fallback(req) : loaded;
                            Object created = GroupMemberActions.createTypeface(req.context, value, entry, req.weight, req.style);
                            outcome = new ExportPlan(pending, created);
                        }
                    } else {
                        // All entries exhausted: the fallback typeface is used, paired with the
                        // pending list collected so far.
                        Object value = fallbackHolder.fallback(req);
                        outcome = new ExportPlan(pending, value);
                    }
                    List unresolved = (List) outcome.first;
                    Object resolved = outcome.second;
                    // With nothing pending the resolved typeface is final. Otherwise an async load
                    // is launched for the pending entries, with the resolved value as the interim
                    // typeface and onLoaded passed along.
                    if (unresolved == null) {
                        typeface = new TypefaceResult(resolved, true);
                        break;
                    }
                    ErrorMessageHolder asyncHolder = scope.holder;
                    AsyncFontLoad load = new AsyncFontLoad(unresolved, resolved, req, asyncHolder, onLoaded, asset);
                    CoroutineLauncher.launch(scope.coroutineScope, null, new AsyncFontLoadTask(load, null), 1);
                    typeface = new AsyncTypefaceResult(load);
                    break;
                }
            } else {
                typeface = null;
            }
            // Non-family sources arrive here: null and DefaultFontFamily get the platform default,
            // GenericFontFamily gets a sans-serif variant, and any other family throws.
            if (typeface == null) {
                PlatformLoader platform = loader.platformLoader;
                FontSource family = req.source;
                VolleyErrorListener resolver = (VolleyErrorListener) platform.resolver;
                int style = req.style;
                FontWeight weight = req.weight;
                TypefaceResult result;
                resolved: {
                    Typeface created;
                    if (family != null && !(family instanceof DefaultFontFamily)) {
                        if (!(family instanceof GenericFontFamily)) {
                            result = null;
                            break resolved;
                        }
                        // Resolver variant 12 creates the typeface through createDefault directly;
                        // other variants map the weight to a named sans-serif family first.
                        switch (resolver.variant) {
                            case 12:
                                created = VolleyErrorListener.createDefault("sans-serif", weight, style);
                                break;
                            default: {
                                // Weights are bucketed by hundreds: 0 to 199 thin, 200 to 399
                                // light, 500 to 599 medium, 800 to 1099 black, and anything else,
                                // such as 400 or 650, plain sans-serif; 550 gives bucket 5 and so
                                // medium.
                                int bucket = weight.value / 100;
                                String name;
                                if (bucket >= 0 && bucket < 2) {
                                    name = "sans-serif-thin";
                                } else if (2 <= bucket && bucket < 4) {
                                    name = "sans-serif-light";
                                } else if (bucket != 4) {
                                    if (bucket == 5) {
                                        name = "sans-serif-medium";
                                    } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                        name = "sans-serif-black";
                                    } else {
                                        name = "sans-serif";
                                    }
                                } else {
                                    name = "sans-serif";
                                }
                                // Drop a named family that resolves to the plain default.
                                if (name.length() == 0 || ComposeChecks.equal(created = VolleyErrorListener.createNamed(name, weight, style),
                                        Typeface.create(Typeface.DEFAULT, AdScheduler.typefaceStyle(weight, style)))
                                        || ComposeChecks.equal(created, VolleyErrorListener.createNamed(null, weight, style))) {
                                    created = null;
                                }
                                if (created == null) {
                                    created = VolleyErrorListener.createNamed("sans-serif", weight, style);
                                }
                                break;
                            }
                        }
                    } else {
                        switch (resolver.variant) {
                            case 12:
                                created = VolleyErrorListener.createDefault(null, weight, style);
                                break;
                            default:
                                created = VolleyErrorListener.createNamed(null, weight, style);
                                break;
                        }
                    }
                    // Each path that does not throw reaches here with a created typeface, flagged
                    // true like the family path above.
                    result = new TypefaceResult(created, true);
                }
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                typeface = result;
            }
            return typeface;
        }
        case 23: {
            // Under the task's lock a valid entry is stored for the request and an invalid one
            // evicts it, so this call never leaves an invalid entry cached for the request.
            ClassDeleteTask task = (ClassDeleteTask) target;
            FontRequest req = (FontRequest) arg;
            FontCacheEntry entry = (FontCacheEntry) p;
            synchronized ((VolleyErrorListener) task.lock) {
                if (entry.isValid()) {
                    ((MemoryCache) task.cache).put(req, entry);
                } else {
                    ((MemoryCache) task.cache).remove(req);
                }
            }
            return UnitResult.INSTANCE;
        }
        case 24: {
            // The event is published first and then forwarded to the optional emitter; a null
            // emitter only skips the second step.
            Object ev = p;
            Publisher publisher = (Publisher) target;
            publisher.publish(ev);
            Emitter em = (Emitter) arg;
            if (em != null) {
                em.emit(ev);
            }
            return UnitResult.INSTANCE;
        }
        case 25: {
            // Under the job state's lock, records the terminal cause and moves the state to
            // ShutDown.
            JobState sm = (JobState) target;
            Throwable primary = (Throwable) arg;
            Throwable t = (Throwable) p;
            synchronized (sm.lock) {
                Throwable cause = primary;
                if (cause != null) {
                    Throwable rest = t;
                    // The extra throwable is attached to the primary cause as suppressed unless it
                    // is null or a CancellationException; with no primary cause the recorded cause
                    // is null and p is ignored.
                    Throwable resolved = (rest != null) ? ((rest instanceof CancellationException) ? null : rest) : null;
                    if (resolved != null) {
                        AdScheduler.addSuppressed(cause, resolved);
                    }
                } else {
                    cause = null;
                }
                sm.cause = cause;
                LiveValue sv = sm.state;
                LifecycleState shutdown = LifecycleState.ShutDown;
                // getClass throws NullPointerException for a null state before set is called.
                sv.getClass();
                // The state change happens while the lock is held, so a reader holding the same
                // lock sees the cause and the ShutDown state updated together.
                sv.set(null, shutdown);
            }
            return UnitResult.INSTANCE;
        }
        }
        // Reached only for a kind that no case above handles.
        return null;
    }
}
