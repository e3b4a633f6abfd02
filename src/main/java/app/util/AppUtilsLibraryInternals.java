/*
 * Gathers static helpers and abstract hooks with unrelated jobs: HTTP cache and charset header
 * parsing, HTTP date parsing, public-key pin hashing, socket and stream wrapping, colour picker
 * hit points, edge-effect, drawable and typeface helpers, emoji font provider lookup, running a
 * coroutine block, and a Compose lazy-list composable. Among the static methods, only
 * getColorPoint, parseCacheHeaders and runSuspendBlock call other methods here (approximatePoint,
 * parseDateAsEpoch and rethrowUnchecked). The only shared mutable state is
 * drawableFallbackEnabled. The instance methods are empty defaults or abstract signatures for
 * subclasses.
 */
package app.util;

import animation.AnimatedFloat;
import animation.AnimationSpecs;
import animation.FloatAnimations;
import animation.SnapSpec;

import basics.Tuple2;
import basics.UnitValue;

import bytes.Base64Table;
import bytes.BufferedDataSink;
import bytes.BufferedDataSource;
import bytes.ByteSequence;
import bytes.DataBuffer;
import bytes.DataSink;
import bytes.DataSource;
import bytes.IoLogging;
import bytes.SocketTimeout;
import bytes.TimedSink;
import bytes.TimedSource;
import bytes.Timeout;

import cache.SharedLoader;

import canvas.Canvases;

import checks.Checks;

import collections.JoinHelper;

import compat.PathBuilder;
import compat.SignatureHelper;

import composebase.ActionLambda;
import composebase.ComposerShortcuts;
import composebase.IndexedFactory;
import composebase.Overscroll;
import composebase.PairLambda;
import composebase.ScrollPosition;

import composeutil.Borders;
import composeutil.StateSaver;

import coroutines.Failure;
import coroutines.JobStates;
import coroutines.Scope;

import densitysupport.DensityHelper;

import drawing.DrawLambda;

import edgeeffect.EdgeEffectApi21;
import edgeeffect.EdgeEffectApi31;

import emoji.EmojiConfig;
import emoji.FontLoader;
import emoji.SignatureHelperApi28;

import errors.InlineErrors;

import ffmpeg.MediaSession;

import fontrequest.FontQuery;

import fonttransform.SettingFormatter;

import functions.Binary;
import functions.Thunk;
import functions.Unary;

import futures.FutureBase;
import futures.Listener;
import futures.Waiter;

import gallery.MoreClickListener;

import game.AlphaLayerBlock;
import game.BoardContent;
import game.BurstDrawer;
import game.BurstEffect;
import game.BurstRestart;
import game.ConfirmButtonContent;
import game.ConfirmDialogRestart;
import game.DialogTextContent;
import game.DismissButtonContent;
import game.ExitConfirmAction;
import game.FinishEffect;
import game.FlashEffect;
import game.GameColors;
import game.GameScreenRestart;
import game.GameState;
import game.HeaderContent;
import game.HeaderRestart;
import game.ItemCardContent;
import game.ItemPositionCallback;
import game.ItemTapHandler;
import game.LabelCardRestart;
import game.LabelContent;
import game.PositionForwarder;
import game.ProgressEffect;
import game.ShowTimerBannerRestart;
import game.StatusBarContent;
import game.StatusBarRestart;

import geometry.PositionHolder;

import gestures.Axis;
import gestures.Fling;
import gestures.ProviderLambda;

import graphics.ColorUtils;
import graphics.GraphicsDefaults;
import graphics.LayerContext;
import graphics.NodeApplier;

import helpers.ArrayOps;
import helpers.ModifierOps;

import httpbody.ContentType;

import intrinsics.ArityChecks;
import intrinsics.NullChecks;

import lambdas.ComposableLambdas;

import layoutpolicy.Arrangements;
import layoutpolicy.BoxPolicies;
import layoutpolicy.ColumnPolicies;
import layoutpolicy.ColumnPolicy;
import layoutpolicy.HorizontalArrangement;
import layoutpolicy.InsetValues;
import layoutpolicy.VerticalArrangement;

import lazylayout.ItemMeasurePolicy;
import lazylayout.LayoutSemantics;
import lazylayout.LazyLayouts;
import lazylayout.PrefetchDefaults;
import lazylayout.Prefetcher;

import lazylist.LazyListRestart;
import lazylist.ListBeyondBounds;
import lazylist.ListBounds;
import lazylist.ListMeasurePolicy;
import lazylist.ListSemantics;
import app.quran.ui.ListState;
import lazylist.ProviderReference;
import lazylist.StateLambda;

import lifecycle.LifecycleHolder;
import lifecycle.LiveValue;

import app.groups.DismissClickListener;

import locals.UiLocals;

import material.CardColors;
import material.CardElevation;
import material.MaterialParts;
import material.Surfaces;

import measure.FitMode;
import measure.FitModes;
import measure.LayoutPolicy;

import modifiers.Align;
import modifiers.Alignments;
import modifiers.EmptyModifier;
import modifiers.HorizontalAlign;
import modifiers.UiModifier;
import modifiers.VerticalAlign;

import netcache.CacheEntry;
import netcache.HttpLog;
import netcache.HttpResponse;

import nodes.NodeFactory;
import nodes.NodeSetter;
import nodes.NodeSetters;

import observers.CallbackObserver;

import painting.ImagePainter;

import paintsupport.PaintHelper;

import palette.HsvPaletteDrawable;

import pointer.PointerInputs;

import rescompat.ResourcesCompatState;

import resources.ResourceHelper;

import runtime.Composer;
import runtime.ComposerKeys;
import runtime.DerivedValue;
import runtime.IntValue;
import runtime.LocalMap;
import runtime.MutableValue;
import runtime.RuntimeEffects;
import runtime.ScopeUpdateRecord;
import runtime.Sentinel;
import runtime.SnapshotPolicies;
import runtime.ValueState;

import saveable.SaveableRemember;

import scopes.ScopedCoroutine;

import shapes.RoundedShape;
import shapes.RoundedShapes;

import strings.CharsetConstants;
import strings.StringSearch;

import suspension.SuspendMarker;

import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskScheduler;

import themes.ThemedContext;

import typeface.PaintCache;
import typeface.PaintCompat;
import typeface.VariationSettings;

import uikit.Painters;
import uikit.UiHelpers;

import units.DensityInfo;
import units.Direction;
import units.SimpleDensity;

import work.WorkChain;
import work.WorkScheduler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.compose.foundation.ScrollingLayoutElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

import ir.melsarex.noor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Logger;

// Library internals R8 had merged into AppUtils (OkHttp/okio, Volley header parsing, emoji2, ViewDragHelper callback,
// WorkManager, futures, colour picker, edge effects, typefaces, coroutines); the served libraries hold them, so this
// file stays out of the build.
public abstract class AppUtilsLibraryInternals {
    /**
     * getThemedDrawable sets this to false after one NoClassDefFoundError, and later calls then
     * skip the ResourceHelper path. It is volatile so that every thread sees the switch.
     */
    public static volatile boolean drawableFallbackEnabled = true;
    public static SharedLoader sharedLoader;

    /**
     * Rounds nanoseconds to the nearest whole s, ms or µs and right-aligns the result in six
     * columns. Negative values round away from zero by subtracting half a unit. The 999500
     * thresholds keep a value from printing as 1000 of the smaller unit: 999600 ns fails the µs
     * test and becomes (999600+500000)/1000000 = 1, printed as "  1 ms". Seconds carry a trailing
     * space so every unit is three characters wide.
     */
    public static final String formatDuration(long nanos) {
        return String.format("%6s",
                Arrays.copyOf(new Object[]{nanos <= -999500000L ? (nanos - 500000000) / 1000000000 + " s "
                : nanos <= -999500L ? (nanos - 500000) / 1000000 + " ms"
                : nanos <= 0L ? (nanos - 500) / 1000 + " \u00b5s"
                : nanos < 999500L ? (nanos + 500) / 1000 + " \u00b5s"
                : nanos < 999500000L ? (nanos + 500000) / 1000000 + " ms" : (nanos + 500000000) / 1000000000 + " s "}, 1));
    }

    /**
     * Maps a touch point onto the palette. For the circular HSV palette, a point outside the
     * circle of radius min(width, height)/2 is pulled along its line to the centre onto the rim.
     * In a 200x200 view, a touch at (250,100) lies 150 from the centre (100,100) and is scaled by
     * 100/150 to (200,100). For any other drawable the point is found by the bisection in
     * approximatePoint, between the touch and the view centre.
     */
    public static Point getColorPoint(ColorPickerView view, Point point) {
        Point center = new Point(view.getWidth() / 2, view.getMeasuredHeight() / 2);
        if (view.n.getDrawable() != null && view.n.getDrawable() instanceof HsvPaletteDrawable) {
            float centerX = view.getWidth() * 0.5F;
            float centerY = view.getHeight() * 0.5F;
            float dx = point.x - centerX;
            float dy = point.y - centerY;
            float radius = Math.min(centerX, centerY);
            double distance = Math.sqrt(dy * dy + dx * dx);
            double maxDistance = radius;
            // Clamp the point onto the circular palette
            if (distance > maxDistance) {
                double scale = maxDistance / distance;
                dx = (float) (dx * scale);
                dy = (float) (dy * scale);
            }
            // Casting to int truncates, so a clamped point can land up to one pixel inside the
            // rim.
            return new Point((int) (dx + centerX), (int) (dy + centerY));
        }
        return approximatePoint(view, point, center);
    }

    /**
     * Before API 31 no stretch distance is read from the edge effect, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0F;
    }

    /**
     * Loads resId from targetContext, preferring ResourceHelper with the given theme wrapped in a
     * ThemedContext. A NoClassDefFoundError turns that path off for every later call. An
     * IllegalStateException is rethrown when both contexts share a package; otherwise
     * Context.getDrawable is used. A missing resource, or the disabled path, falls through to
     * Resources.getDrawable, using targetContext's theme when none was passed.
     */
    public static Drawable getThemedDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        try {
            if (drawableFallbackEnabled) {
                Context themedContext;
                if (theme != null) {
                    ThemedContext wrapper = new ThemedContext(targetContext);
                    themedContext = wrapper;
                    wrapper.theme = theme;
                } else {
                    themedContext = targetContext;
                }
                return ResourceHelper.getDrawable(themedContext, resId);
            }
        } catch (NoClassDefFoundError unused) {
            drawableFallbackEnabled = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw e;
            }
            return targetContext.getDrawable(resId);
        } catch (Resources.NotFoundException unused) {
        }
        if (theme == null) {
            theme = targetContext.getTheme();
        }
        Resources resources = targetContext.getResources();
        ThreadLocal threadLocal = ResourcesCompatState.typedValueCache;
        return resources.getDrawable(resId, theme);
    }

    /**
     * Returns true only for an AssertionError that has a cause and whose message contains
     * "getsockname failed". An error without a cause, or with a null message, gives false.
     */
    public static final boolean isGetsocknameFailure(AssertionError assertionError) {
        Logger logger = IoLogging.logger;
        Throwable cause = assertionError.getCause();
        if (cause != null) {
            String message = assertionError.getMessage();
            if (message == null) {
                return false;
            }
            if (StringSearch.contains(message, "getsockname failed", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Written as fraction*stop + (1-fraction)*start, so a fraction of 0 returns start and 1
     * returns stop. For example, 0.25 between 10 and 20 gives 12.5. Fractions outside 0..1
     * extrapolate.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return (fraction * stop) + ((1 - fraction) * start);
    }

    /**
     * Multiplies the colour's alpha by fraction. NaN, or any fraction at or above 1, returns the
     * colour unchanged, so the alpha can be lowered but never raised; 0.5 on an opaque colour
     * halves its alpha.
     */
    public static long scaledLong(float fraction, long color) {
        if (Float.isNaN(fraction) || Float.compare(fraction, 1.0f) >= 0) {
            return color;
        }
        return ColorUtils.withAlpha(ColorUtils.alpha(color) * fraction, color);
    }

    /**
     * On API 31 and later, the value returned is the distance the edge effect reports from the
     * pull. Earlier versions apply the pull and return the whole deltaDistance.
     */
    public static float pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Builds a cache entry whose softTtl (refresh due) and ttl (hard expiry) are epoch millis.
     * Cache-Control takes precedence over Expires. Null headers, or a no-cache or no-store token
     * anywhere in Cache-Control, give null.
     */
    public static CacheEntry parseCacheHeaders(HttpResponse response) {
        long now = System.currentTimeMillis();
        Map headers = response.headers;
        if (headers == null) {
            return null;
        }
        String dateHeader = (String) headers.get("Date");
        long serverDate = dateHeader != null ? parseDateAsEpoch(dateHeader) : 0L;
        String cacheControl = (String) headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long maxAge = 0L;
        long staleWhileRevalidate = 0L;
        if (cacheControl != null) {
            String[] tokens = cacheControl.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    // A malformed number is ignored and the earlier value stays, 0 by default; the
                    // stale-while-revalidate branch below works the same way.
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            // Cache-Control counts as present even when none of its tokens were recognised. An
            // unknown directive alone therefore gives maxAge 0 and an entry that is due for
            // refresh at once.
            hasCacheControl = true;
        }
        String expiresHeader = (String) headers.get("Expires");
        long serverExpires = expiresHeader != null ? parseDateAsEpoch(expiresHeader) : 0L;
        String lastModifiedHeader = (String) headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseDateAsEpoch(lastModifiedHeader) : 0L;
        String etag = (String) headers.get("ETag");
        long softExpire;
        long finalExpire;
        if (hasCacheControl) {
            // With max-age=60 and stale-while-revalidate=30, the entry is fresh for 60 s and may
            // still be used until 90 s. must-revalidate or proxy-revalidate removes that extra
            // window.
            softExpire = now + maxAge * 1000L;
            if (mustRevalidate) {
                finalExpire = softExpire;
            } else {
                finalExpire = staleWhileRevalidate * 1000L + softExpire;
            }
        } else {
            finalExpire = 0L;
            // Without Cache-Control, the lifetime is Expires minus Date, both on the server's
            // clock, added to the local now. Date 12:00 with Expires 12:05 gives five minutes. A
            // missing Date, or an Expires before Date, leaves both times at 0.
            if (serverDate > 0L && serverExpires >= serverDate) {
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            } else {
                softExpire = 0L;
            }
        }
        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    /**
     * Density and font scale are both 1, so dp and sp values equal pixels.
     */
    public static SimpleDensity unitScale() {
        return new SimpleDensity(1.0f, 1.0f);
    }

    /**
     * Reads the charset parameter from Content-Type, skipping the media type in the first segment:
     * "text/html; charset=ISO-8859-1" gives ISO-8859-1. The name must be exactly "charset" and its
     * value is returned as written. A null map, a missing header or no charset parameter gives
     * utf-8.
     */
    public static String parseCharset(Map map) {
        if (map == null) {
            return "utf-8";
        }
        String str = (String) map.get("Content-Type");
        if (str != null) {
            String[] split = str.split(";", 0);
            for (int i = 1; i < split.length; i++) {
                String[] pair = split[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return "utf-8";
    }

    /**
     * Parses an RFC 1123 date such as "Sun, 06 Nov 1994 08:49:37 GMT" into epoch millis. Any value
     * that cannot be parsed gives 0, which parseCacheHeaders treats as absent. The values "0" and
     * "-1" are logged only at debug level; other failures are logged as errors.
     */
    public static long parseDateAsEpoch(String dateStr) {
        try {
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            if (!"0".equals(dateStr) && !"-1".equals(dateStr)) {
                Log.e("Volley", HttpLog.format("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            } else {
                HttpLog.debug("Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0L;
        }
    }

    /**
     * Builds a public-key pin: the SHA-256 of the certificate's encoded public key, Base64 with
     * padding, after the "sha256/" prefix. A 32-byte digest forms 10 whole 3-byte groups plus 2
     * leftover bytes, giving 44 characters that end in one '='.
     */
    public static String getTimeSignature(X509Certificate certificate) {
        StringBuilder builder = new StringBuilder("sha256/");
        ByteSequence emptySequence = ByteSequence.empty;
        byte[] encoded = certificate.getPublicKey().getEncoded();
        NullChecks.requireValue(encoded, "publicKey.encoded");
        int length = encoded.length;
        long byteCount = encoded.length;
        int inputIndex = 0;
        Checks.checkOffsetAndCount(byteCount, 0, length);
        ByteSequence digest = new ByteSequence(ArrayOps.copyRange(encoded, 0, length)).digest("SHA-256");
        byte[] alphabet = Base64Table.alphabet;
        byte[] data = digest.data;
        NullChecks.requireParameter(data, "<this>");
        NullChecks.requireParameter(alphabet, "map");
        // Base64-encode the public key digest
        byte[] out = new byte[(data.length + 2) / 3 * 4];
        int end = data.length - data.length % 3;
        int outIndex = 0;
        while (inputIndex < end) {
            byte first = data[inputIndex];
            int thirdIndex = inputIndex + 2;
            byte second = data[inputIndex + 1];
            inputIndex += 3;
            byte third = data[thirdIndex];
            // The 24 bits of each group split into four 6-bit indexes: the top six bits of the
            // first byte, then 2+4 bits, then 4+2 bits, then the low six bits of the third byte.
            out[outIndex] = alphabet[(first & 0xff) >> 2];
            out[outIndex + 1] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
            int lastIndex = outIndex + 3;
            out[outIndex + 2] = alphabet[(second & 0xf) << 2 | (third & 0xff) >> 6];
            outIndex += 4;
            out[lastIndex] = alphabet[third & 0x3f];
        }
        // One leftover byte yields two characters and two pads (61 is '='). Two leftover bytes
        // yield three characters and one pad. No leftover bytes add nothing.
        int remaining = data.length - end;
        if (remaining != 1) {
            if (remaining == 2) {
                byte first = data[inputIndex];
                byte second = data[inputIndex + 1];
                out[outIndex] = alphabet[(first & 0xff) >> 2];
                int thirdIndex = outIndex + 2;
                out[1 + outIndex] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
                outIndex += 3;
                out[thirdIndex] = alphabet[(second & 0xf) << 2];
                out[outIndex] = 61;
            }
        } else {
            byte first = data[inputIndex];
            out[outIndex] = alphabet[(first & 0xff) >> 2];
            int thirdIndex = 2 + outIndex;
            out[1 + outIndex] = alphabet[(first & 3) << 4];
            outIndex += 3;
            out[thirdIndex] = 61;
            out[outIndex] = 61;
        }
        return builder.append(new String(out, CharsetConstants.utf8)).toString();
    }

    /**
     * On API 26 and later, given a typeface and at least one setting, applies the joined variation
     * string through a per-thread Paint and returns the Paint's resulting typeface. In every other
     * case the input typeface comes back unchanged.
     */
    public static final Typeface applyVariationSettings(Typeface typeface, VariationSettings settings, Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            ThreadLocal paintCache = PaintCache.threadPaint;
            if (typeface != null) {
                ArrayList entries = settings.settings;
                if (!entries.isEmpty()) {
                    ThreadLocal threadPaint = PaintCache.threadPaint;
                    // One Paint is created per thread and reused on later calls, so it must be
                    // reset before the new typeface and settings go on it.
                    Paint paint = (Paint) threadPaint.get();
                    if (paint == null) {
                        paint = new Paint();
                        threadPaint.set(paint);
                    }
                    PaintHelper.resetVariation(paint);
                    paint.setTypeface(typeface);
                    DensityInfo density = DensityHelper.createDensity(context);
                    int fontWeightAdjustment;
                    // Integer.MAX_VALUE marks an undefined user adjustment and is treated as none.
                    if (sdkInt >= 31 && context.getResources().getConfiguration().fontWeightAdjustment != Integer.MAX_VALUE) {
                        fontWeightAdjustment = context.getResources().getConfiguration().fontWeightAdjustment;
                    } else {
                        fontWeightAdjustment = 0;
                    }
                    String variationSettings;
                    if (fontWeightAdjustment == 0) {
                        variationSettings = JoinHelper.joinToString(entries, null, new SettingFormatter(density), 31);
                    } else {
                        // The user's weight adjustment becomes a 'wght' axis of 400 plus the
                        // adjustment, clamped to 1..1000. An adjustment of 300 gives "'wght'
                        // 700.0" after the other settings.
                        float weight = UiHelpers.coerceIn(fontWeightAdjustment + 400.0F, 1.0F, 1000.0F);
                        variationSettings = JoinHelper.joinToString(entries, null, new SettingFormatter(density), 31)
                                + (!entries.isEmpty() ? "," : "") + "'wght' " + weight;
                    }
                    PaintCompat.setVariationSettings(paint, variationSettings);
                    typeface = paint.getTypeface();
                }
            }
        }
        return typeface;
    }

    /**
     * Logs at FINE as the queue name, then the message left-aligned in 22 columns, then the task
     * name, so task names line up from line to line.
     */
    public static final void logTask(Task task, TaskQueue queue, String message) {
        TaskScheduler.logger.fine(queue.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + task.name);
    }

    public static void observeWith(LiveValue liveValue, LifecycleHolder lifecycleOwner, Unary callback) {
        NullChecks.requireParameter(liveValue, "<this>");
        liveValue.observe(lifecycleOwner, new CallbackObserver(callback));
    }

    /**
     * Wraps the socket's output stream in a TimedSink driven by a SocketTimeout, then wraps that
     * sink again with the same timeout object, so both layers share one timeout.
     */
    public static final TimedSink newFramedConnection(Socket socket) throws IOException {
        Logger logger = IoLogging.logger;
        SocketTimeout timeout = new SocketTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        NullChecks.requireValue(outputStream, "getOutputStream(...)");
        TimedSink sink = new TimedSink(1, outputStream, timeout);
        return new TimedSink(0, timeout, sink);
    }

    // Halves the distance until a point on the drawn palette is reached
    public static Point approximatePoint(ColorPickerView view, Point start, Point end) {
        // Stops once start and end are no more than 3 pixels apart and returns end. Otherwise it
        // keeps one half of the segment: when view.d at the midpoint is 0 the midpoint becomes
        // start, else it becomes end. A start 100 pixels away takes five halvings (50, 25, 12, 6,
        // 3).
        int absX = Math.abs(end.x - start.x);
        int squaredX = Math.abs(end.x - start.x) * absX;
        int absY = Math.abs(end.y - start.y);
        if ((int) Math.sqrt(Math.abs(end.y - start.y) * absY + squaredX) <= 3) {
            return end;
        }
        Point middle = new Point((end.x + start.x) / 2, (end.y + start.y) / 2);
        if (view.d(middle.x, middle.y) == 0) {
            return approximatePoint(view, middle, end);
        }
        return approximatePoint(view, start, middle);
    }

    /**
     * Unlike the socket variants, a plain stream gets a fresh Timeout rather than one tied to a
     * socket.
     */
    public static final TimedSource sourceOf(InputStream stream) {
        Logger logger = IoLogging.logger;
        NullChecks.requireParameter(stream, "<this>");
        return new TimedSource(stream, new Timeout());
    }

    public static final BufferedDataSink toBufferedSink(DataSink sink) {
        NullChecks.requireParameter(sink, "<this>");
        return new BufferedDataSink(sink);
    }

    /**
     * The reading counterpart of newFramedConnection: the socket's input stream is wrapped twice,
     * with one shared SocketTimeout.
     */
    public static final TimedSource newSourceFromSocket(Socket socket) throws IOException {
        Logger logger = IoLogging.logger;
        SocketTimeout timeout = new SocketTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        NullChecks.requireValue(inputStream, "getInputStream(...)");
        TimedSource source = new TimedSource(inputStream, timeout);
        return new TimedSource(timeout, source);
    }

    public static final BufferedDataSource toBufferedSource(DataSource source) {
        NullChecks.requireParameter(source, "<this>");
        return new BufferedDataSource(source);
    }

    /**
     * Runs block(receiver, coroutine) at once. An exception from the block becomes a Failure
     * result instead of propagating. If the block suspended, the marker is returned. Otherwise the
     * result completes the coroutine once: a completingWaitingChildren state also returns the
     * marker, a Failure state rethrows its cause, and any other state is unboxed and returned.
     */
    public static final Object runSuspendBlock(ScopedCoroutine coroutine, ScopedCoroutine receiver, Binary block) {
        try {
            Object result;
            try {
                ArityChecks.checkArity(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                result = new Failure(e, false);
            }
            Object suspended = SuspendMarker.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.completeOnce(result);
                if (state != JobStates.completingWaitingChildren) {
                    if (state instanceof Failure) {
                        throw ((Failure) state).cause;
                    }
                    suspended = JobStates.unbox(state);
                }
            }
            return suspended;
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves unchanged through rethrowUnchecked
            // rather than being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Finds a content provider for the emoji font intent and takes the first one whose application
     * has FLAG_SYSTEM (bit 1). It collects that package's signing certificates as a single set and
     * returns a config that loads the font through that provider. It returns null when no such
     * provider exists or its package cannot be found. API 28 and later read the signatures through
     * the newer helper.
     */
    public static EmojiConfig createEmojiConfig(Context context) {
        SignatureHelper signatureHelper = Build.VERSION.SDK_INT >= 28 ? new SignatureHelperApi28(21) : new SignatureHelper(21);
        PackageManager packageManager = context.getPackageManager();
        Checks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(intent, 0).iterator();
        ProviderInfo providerInfo;
        while (true) {
            if (!it.hasNext()) {
                providerInfo = null;
                break;
            }
            providerInfo = it.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            // Only a system app may provide the emoji font
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        FontQuery fontQuery;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = signatureHelper.getSignatures(packageManager, packageName);
                ArrayList certificates = new ArrayList<>();
                for (int i = 0; i < signatures.length; i++) {
                    certificates.add(signatures[i].toByteArray());
                }
                List certificateSets = Collections.singletonList(certificates);
                fontQuery = new FontQuery(authority, packageName, "emojicompat-emoji-font", certificateSets);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontQuery = null;
            }
        } else {
            fontQuery = null;
        }
        if (fontQuery == null) {
            return null;
        }
        return new EmojiConfig(new FontLoader(context, fontQuery));
    }

    public static final boolean isSame(int first, int second) {
        return first == second;
    }

    public static MediaSession createSession(String[] arguments) {
        MediaSession session = new MediaSession(arguments, FFmpegKitConfig.h);
        FFmpegKitConfig.b(session);
        return session;
    }

    // Fast cube root: bit-level estimate refined by two Newton steps
    public static final float cubeRoot(float value) {
        // Dividing the raw bits by 3 roughly divides the exponent by 3, and the added constant
        // restores the exponent bias, giving a coarse first root. The mask turns the int bits into
        // a non-negative long before the division.
        float estimate = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(value) & 0x1ffffffffL) / 3) + 709952852);
        // Each step is x - (x - v/x²)/3, Newton's update for x³ = v. For v = 27, an estimate of
        // 3.1 becomes about 3.0032 and then about 3.0000.
        float refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334F;
        return refined - (refined - value / (refined * refined)) * 0.33333334F;
    }

    /**
     * These defaults return 0 or false and ignore the events, so a subclass overrides only the
     * hooks it needs.
     */
    public int getDragRange(View view) {
        return 0;
    }

    public int getEdgeOffset() {
        return 0;
    }

    public boolean isEnabled() {
        return false;
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {}

    public void onReset() {}

    public void onViewCaptured(View view, int pointerId) {}

    public void setActive(boolean active) {}

    public void setLocked(boolean locked) {}

    /**
     * Wraps the single request in a one-element list and hands it to a new WorkChain, with this
     * object as the scheduler. The cast throws unless the instance is a WorkScheduler.
     */
    public void enqueue(WorkTask request) {
        List list = Collections.singletonList(request);
        WorkScheduler scheduler = (WorkScheduler) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        new WorkChain(scheduler, null, 2, list).enqueue();
    }

    /**
     * The abstract signatures that follow must be supplied by each concrete subclass. They cover
     * reflection lookups, view dragging, future waiter and listener updates, and request body
     * writing.
     */
    public abstract Method getAccessor(Class type, Field field);

    public abstract Constructor getCanonicalConstructor(Class type);

    public abstract void buildCornerPath(PathBuilder path, float angle, float size);

    public abstract String[] getComponentNames(Class type);

    public abstract int measureMargin(View child, ViewGroup.MarginLayoutParams params);

    public abstract int getEdge();

    public abstract ViewPropertyAnimator createAnimator(View view, int offset);

    public abstract boolean isSupported(Class type);

    public abstract void onStateChanged(int state);

    public abstract void onPositionChanged(View view, int left, int top);

    public abstract void onReleased(View view, float xVelocity, float yVelocity);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract void putThread(Waiter waiter, Thread thread);

    /**
     * Each cas method takes an expected and a new value and reports, as a boolean, whether the
     * swap was made.
     */
    public abstract boolean casListeners(FutureBase future, Listener expect, Listener update);

    public abstract boolean canCapture(View view, int pointerId);

    public abstract boolean casValue(FutureBase future, Object expect, Object update);

    public abstract boolean casWaiters(FutureBase future, Waiter expect, Waiter update);

    public abstract void writeTo(DataBuffer sink) throws IOException;

    /**
     * These receive the proposed left or top of a dragged view and return the position to use.
     */
    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);

    /**
     * writeTo, contentLength and contentType describe a request body; the first two may throw
     * IOException.
     */
    public abstract long contentLength() throws IOException;

    public abstract ContentType contentType();

    @SuppressWarnings("unchecked")
    // AppUtils' copy of LazyColumn/LazyRow's own composable (LazyList),
    // which the served foundation library holds; nothing in the app calls it.
    public static final void lazyList(UiModifier modifier, ListState state, InsetValues contentPadding, boolean isVertical,
            Fling flingBehavior, boolean userScrollEnabled, Overscroll overscroll, HorizontalAlign horizontalAlignment,
            VerticalArrangement verticalArrangement, VerticalAlign verticalAlignment, HorizontalArrangement horizontalArrangement,
            Unary content, Composer composer, int changed, int changed1, int defaults) {
        // The restart group key lets the runtime rerun just this call. Everything from here to
        // endRestartGroup must stay balanced with it.
        composer.startRestartGroup(924924659);
        int dirty;
        // Each parameter owns a 3-bit slot in changed, above bit 0, which forces execution. If the
        // caller already filled a slot, the composer is not asked. Otherwise the slot records 4
        // for changed or 2 for unchanged. Slots step by 3 bits: modifier 4/2, state 32/16,
        // contentPadding 256/128, and so on.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // This slot is compared against the constant false, not against a parameter.
            dirty |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(isVertical) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedBoolean(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(overscroll) ? 8388608 : 4194304;
        }
        // The ninth slot is marked unchanged (2 shifted to bit 25) without asking the composer.
        if ((changed & 0x6000000) == 0) {
            dirty |= 0x2000000;
        }
        // A set default bit means the caller left out this argument. Its slot is marked static
        // (both bits set), and the value is replaced by null further down.
        int horizontalAlignmentDefault = defaults & 0x200;
        if (horizontalAlignmentDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(horizontalAlignment) ? 536870912 : 268435456;
        }
        int verticalArrangementDefault = defaults & 0x400;
        int dirty1;
        if (verticalArrangementDefault != 0) {
            // Parameters from the eleventh on use changed1 and dirty1, with the same 3-bit slots
            // starting at bit 1.
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(verticalArrangement) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int verticalAlignmentDefault = defaults & 0x800;
        if (verticalAlignmentDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(verticalAlignment) ? 32 : 16;
        }
        int horizontalArrangementDefault = defaults & 0x1000;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(horizontalArrangement) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(content) ? 2048 : 1024;
        }
        HorizontalArrangement finalHorizontalArrangement;
        VerticalArrangement finalVerticalArrangement;
        VerticalAlign finalVerticalAlignment;
        HorizontalAlign finalHorizontalAlignment;
        // The body is skipped only when bit 0 is clear and every slot has its 2-bit set, meaning
        // unchanged or static. The mask 0x12492493 keeps bit 0 and each slot's 2-bit, and
        // 306783378 is 0x12492492, every 2-bit set with bit 0 clear. 0x493 against 1170 does the
        // same for dirty1's four slots.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            composer.startDefaults();
            int flags;
            HorizontalAlign usedHorizontalAlignment;
            VerticalAlign usedVerticalAlignment;
            HorizontalArrangement usedHorizontalArrangement;
            VerticalArrangement usedVerticalArrangement;
            // On a forced recomposition whose defaults are still valid, the default group is
            // skipped and the passed values are used as they are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // The mask 0xf1ffffff clears the whole ninth slot (bits 25 to 27), so the later
                // masks never read it.
                flags = dirty & 0xf1ffffff;
                usedHorizontalAlignment = horizontalAlignment;
                usedVerticalArrangement = verticalArrangement;
                usedVerticalAlignment = verticalAlignment;
                usedHorizontalArrangement = horizontalArrangement;
            } else {
                flags = dirty & 0xf1ffffff;
                if (horizontalAlignmentDefault != 0) {
                    usedHorizontalAlignment = null;
                } else {
                    usedHorizontalAlignment = horizontalAlignment;
                }
                if (verticalArrangementDefault != 0) {
                    usedVerticalArrangement = null;
                } else {
                    usedVerticalArrangement = verticalArrangement;
                }
                usedVerticalAlignment = verticalAlignmentDefault != 0 ? null : verticalAlignment;
                if (horizontalArrangementDefault != 0) {
                    usedHorizontalArrangement = null;
                } else {
                    usedHorizontalArrangement = horizontalArrangement;
                }
            }
            composer.endDefaults();
            // Shifting right by 3 moves the state slot to bits 1 to 3, where the remember checks
            // read it with 0xe.
            int flagsBy3 = flags >> 3;
            int stateMask = flagsBy3 & 0xe;
            int providerMask = dirty1 >> 6 & 0x70 | stateMask;
            MutableValue latestContent = RuntimeEffects.rememberUpdated(content, composer);
            // A slot reading 4 (changed) rebuilds the value outright. A slot reading 0 (unknown),
            // or one with its top bit set, asks the composer. A slot reading 2 or 6 keeps the
            // remembered value. Every remembered object below uses the same test.
            boolean providerInvalid = (providerMask & 0xe ^ 6) > 4 && composer.changed(state) || (providerMask & 6) == 4;
            // Remembered values are read in a fixed order on every run: provider, semantics,
            // scope, policy, then beyond-bounds. Each read must keep its position for the slots to
            // line up.
            Object rememberedProvider = composer.rememberedValue();
            Sentinel empty = ComposerKeys.empty;
            if (providerInvalid || rememberedProvider == empty) {
                ListBounds bounds = new ListBounds();
                bounds.start = new IntValue(Integer.MAX_VALUE);
                bounds.end = new IntValue(Integer.MAX_VALUE);
                Sentinel policy = Sentinel.structural;
                StateLambda contentLambda = new StateLambda(latestContent, 0);
                android.support.v4.media.session.q_2 defaultPolicy = SnapshotPolicies.defaultPolicy;
                Class<ValueState> stateClass = ValueState.class;
                DerivedValue derivedContent = new DerivedValue(contentLambda, policy);
                // The content lambda goes through rememberUpdated, so a new lambda reaches the
                // provider without recreating the remembered reference.
                ProviderLambda providerLambda = new ProviderLambda(derivedContent, state, bounds, 1);
                DerivedValue derivedProvider = new DerivedValue(providerLambda, policy);
                rememberedProvider = new ProviderReference(0, 0, stateClass, derivedProvider, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(rememberedProvider);
            }
            ProviderReference itemProvider = (ProviderReference) rememberedProvider;
            int flagsBy9 = flags >> 9;
            int semanticsMask = stateMask | flagsBy9 & 0x70;
            boolean stateChanged = (semanticsMask & 0xe ^ 6) > 4 && composer.changed(state) || (semanticsMask & 6) == 4;
            boolean semanticsInvalid = ((semanticsMask & 0x70 ^ 0x30) > 32 && composer.changedBoolean(isVertical)
                    || (semanticsMask & 0x30) == 32) | stateChanged;
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsInvalid || rememberedSemantics == empty) {
                // Semantics depend only on state and orientation, so they are rebuilt only when
                // one of those changes.
                rememberedSemantics = new ListSemantics(state, isVertical);
                composer.updateRememberedValue(rememberedSemantics);
            }
            LayoutSemantics semantics = (LayoutSemantics) rememberedSemantics;
            Object rememberedScope = composer.rememberedValue();
            // The scope is created once and never replaced, because its check has no inputs.
            if (rememberedScope == empty) {
                rememberedScope = RuntimeEffects.createScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            Scope scope = (Scope) rememberedScope;
            LayerContext layerContext = (LayerContext) composer.consume(UiLocals.graphicsContext);
            Prefetcher prefetcher;
            // Preview mode uses no prefetcher; normal composition uses the standard one.
            if (!(Boolean) composer.consume(UiLocals.previewMode)) {
                prefetcher = PrefetchDefaults.standard;
            } else {
                prefetcher = null;
            }
            int flags1By18 = dirty1 << 18;
            // Repacks the flags into one mask whose slots follow the measure policy's inputs.
            // State through orientation stay in place from flags. Horizontal alignment moves down
            // 9 bits from the tenth slot. Vertical alignment and horizontal arrangement from
            // dirty1 move up 18 bits, and vertical arrangement moves up 27.
            int policyMask = dirty1 << 27 & 0x70000000 | (flags & 0xfff0 | flagsBy9 & 0x380000 | flags1By18 & 0x1c00000 | flags1By18 & 0xe000000);
            boolean inputsChanged = ((policyMask & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyMask & 0x30) == 32)
                    | ((policyMask & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding) || (policyMask & 0x180) == 256)
                    | ((policyMask & 0x1c00 ^ 0xc00) > 2048 && composer.changedBoolean(false) || (policyMask & 0xc00) == 2048)
                    | ((0xe000 & policyMask ^ 0x6000) > 16384 && composer.changedBoolean(isVertical) || (policyMask & 0x6000) == 16384) | composer.changedInt(0)
                    | ((policyMask & 0x380000 ^ 0x180000) > 1048576 && composer.changed(usedHorizontalAlignment) || (policyMask & 0x180000) == 1048576)
                    | ((policyMask & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(usedVerticalAlignment) || (policyMask & 0xc00000) == 8388608)
                    | ((policyMask & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(usedHorizontalArrangement) || (policyMask & 0x6000000) == 67108864);
            boolean arrangementChanged = ((0x70000000 & policyMask ^ 0x30000000) > 536870912 && composer.changed(usedVerticalArrangement))
                    || (policyMask & 0x30000000) == 536870912;
            // The graphics context and prefetcher come from composition locals, have no slot, and
            // so are compared on every run.
            boolean policyInvalid = arrangementChanged | inputsChanged | composer.changed(layerContext) | composer.changed(prefetcher);
            Object rememberedPolicy = composer.rememberedValue();
            if (policyInvalid || rememberedPolicy == empty) {
                rememberedPolicy = new ListMeasurePolicy(state, isVertical, contentPadding, itemProvider, usedVerticalArrangement,
                        usedHorizontalArrangement, scope, layerContext, prefetcher, usedHorizontalAlignment, usedVerticalAlignment);
                composer.updateRememberedValue(rememberedPolicy);
            }
            finalVerticalArrangement = usedVerticalArrangement;
            finalHorizontalArrangement = usedHorizontalArrangement;
            finalVerticalAlignment = usedVerticalAlignment;
            finalHorizontalAlignment = usedHorizontalAlignment;
            ItemMeasurePolicy measurePolicy = (ItemMeasurePolicy) rememberedPolicy;
            Axis orientation = isVertical ? Axis.Vertical : Axis.Horizontal;
            UiModifier beyondBoundsModifier;
            // When user scrolling is off, an empty replace group keeps the group structure
            // parallel to the enabled branch, and no beyond-bounds modifier is added.
            if (userScrollEnabled) {
                composer.startReplaceGroup(-2077085864);
                boolean beyondStateChanged = (flagsBy3 & 0xe ^ 6) > 4 && composer.changed(state) || (flagsBy3 & 6) == 4;
                boolean beyondInvalid = composer.changedInt(0) | beyondStateChanged;
                Object rememberedBeyond = composer.rememberedValue();
                if (beyondInvalid || rememberedBeyond == empty) {
                    rememberedBeyond = new ListBeyondBounds(state);
                    composer.updateRememberedValue(rememberedBeyond);
                }
                beyondBoundsModifier = androidx.compose.foundation.lazy.layout.a_2.a((ListBeyondBounds) rememberedBeyond, state.beyondBoundsInfo, orientation);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2076657041);
                composer.end(false);
                beyondBoundsModifier = EmptyModifier.instance;
            }
            // The state's remeasurement and await-layout modifiers come first. That chain goes
            // through a_2.b with the provider, semantics and orientation. The beyond-bounds and
            // item-animator modifiers are added, and the result is passed to a_2.i with the fling
            // behaviour, interaction source and overscroll.
            LazyLayouts.layout(itemProvider,
                    androidx.compose.foundation.a_2.i(androidx.compose.foundation.lazy.layout.a_2.b(modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                    itemProvider, semantics, orientation, userScrollEnabled).then(beyondBoundsModifier).then(state.itemAnimator.modifier), state, orientation,
                    userScrollEnabled, flingBehavior, state.interactionSource, false, overscroll), state.prefetchState, measurePolicy, composer, 0);
        } else {
            // When skipped, the passed arguments are kept unchanged for the restart record.
            composer.skipToGroupEnd();
            finalHorizontalAlignment = horizontalAlignment;
            finalVerticalArrangement = verticalArrangement;
            finalVerticalAlignment = verticalAlignment;
            finalHorizontalArrangement = horizontalArrangement;
        }
        // A non-null record stores a LazyListRestart holding every argument and the three flag
        // words, so the call can be replayed with the same inputs.
        ScopeUpdateRecord record = composer.endRestartGroup();
        if (record != null) {
            record.block = new LazyListRestart(modifier, state, contentPadding, isVertical, flingBehavior, userScrollEnabled, overscroll,
                    finalHorizontalAlignment, finalVerticalArrangement, finalVerticalAlignment, finalHorizontalArrangement, content,
                    changed, changed1, defaults);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked exception leaves without a throws clause
     * or any wrapping. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
