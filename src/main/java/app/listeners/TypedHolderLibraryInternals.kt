/*
 * Holds many unrelated helpers in one class, where the constructor chosen sets `kind` and fills
 * `primary` and `secondary` with the two objects that one group of methods later casts and uses.
 * The groups are: a date-format builder that collects printer/parser pairs; a bitmap
 * decode-options resolver; an HTTP executor with one timeout-doubling retry; saved-state restore
 * and save; database record and preference access; load-data callbacks; and two app response
 * handlers, for quiz data and for joining a group. No state is shared between groups, so a method
 * must only be called on an instance built for its kind, or its casts fail.
 */
package app.listeners

import F1.t_2
import Y.Y_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.E_2
import androidx.work.impl.WorkDatabase_Impl
import app.ui.adapters.ClassAndTaskAdapter
import app.callbacks.TaggedCallback
import app.callbacks.BooleanResultCallback
import app.config.ApiUrls
import app.network.callbacks.ResponseHandler
import app.network.ApiRequest
import app.quiz.QuizResult
import app.quiz.QuizState
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import ir.melsarex.noor.common.utils.helpers.ResponseCallback
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTimeFieldType
import org.json.JSONException
import org.json.JSONObject
import app.listeners.TypedHolder

/**
 * The parts of the R8-merged TypedHolder that no app code constructs: library
 * internals (Coil's image-request and bitmap helpers, Volley's network stack, Joda-Time's formatter
 * builder, Glide's source generator callbacks, WorkManager's DAO, SavedState and Compose pieces) and
 * two response handlers whose callers use other classes. The served libraries hold their own code.
 * Kept out of the build (not listed in build/kotlin-in.txt).
 */
internal class TypedHolderLibraryInternals : BooleanResultCallback, ResponseCallback, E_2, p3.d_2, t_2 {
    /**
     * Numeric tag set by the constructor; it records which pair of objects `primary` and
     * `secondary` hold, and no method reads it back.
     */
    var kind: Int = 0
    /**
     * Owner-specific first slot: a list, registry, database, callback, messenger or request
     * depending on the constructor used.
     */
    var primary: Any? = null
    /**
     * Second slot; in the formatter-builder kind it caches the result of getCachedPrinterParser
     * and is reset to null by every append.
     */
    var secondary: Any? = null

    /**
     * Kind 9 gets two parallel lists for addQueryParam, and kind 18 gets a pair list with an empty
     * cache for the formatter builder. Kinds 6, 7 and 11 get their own pairs, and every other kind
     * gets an AtomicReference with a w.e_2 cache, which putCachedEntry locks on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }

            6 -> {
                primary = a0.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }

            7 -> {
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }

            11 -> {
                primary = w.G_2()
                secondary = w.G_2()
            }

            else -> {
                primary = if (kind == 18) ArrayList<Any?>() as Any else AtomicReference<Any>()
                secondary = if (kind == 18) null else w.e_2(0) as Any
            }
        }
    }

    /**
     * Picks the decode strategy by SDK level. Below 26, or when g3.a_2.a is true, it uses
     * g3.i_2(false). Otherwise SDK 26 and 27 get g3.j_2() and later levels get g3.i_2(true).
     */
    constructor(imageLoader: T2.i_2, systemCallbacks: g3.k_2) {
        kind = 16
        primary = systemCallbacks
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 26) {
            val isEnabled = g3.a_2.a
            val strategy = if (!isEnabled) {
                if (sdk != 26 && sdk != 27) {
                    g3.i_2(true)
                } else {
                    g3.j_2()
                }
            } else {
                g3.i_2(false)
            }
            secondary = strategy
        } else {
            val isEnabled = g3.a_2.a
            secondary = g3.i_2(false)
        }
    }

    /**
     * Pairs the registry with a SavedStateBundler built on the same registry; performRestore and
     * performSave read only `primary`.
     */
    constructor(registry: q2.a_2) {
        kind = 20
        primary = registry
        secondary = SavedStateBundler(registry)
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = PlaybackCallbacks(database, 1)
    }

    constructor(owner: K0.I_2, initialValue: I0.P_2) {
        kind = 5
        primary = owner
        secondary = Y.b_2.t(initialValue)
    }

    /**
     * One pool per executor; executeWithRetry passes it to every body read, so all requests
     * through this instance share it.
     */
    constructor(httpStack: d4.g_2) {
        kind = 17
        val pool = i3.a_2()
        primary = httpStack
        secondary = pool
    }

    /**
     * The checker is reused on every call, and updateFocusCandidate and findFocusable overwrite
     * all of its positions and flags before each check.
     */
    constructor(boundsCallback: k2.H_2) {
        kind = 19
        primary = boundsCallback
        val checker: ir.melsarex.noor.ui.quiz.Utils.ConstraintCheck = ir.melsarex.noor.ui.quiz.Utils.ConstraintCheck()
        checker.flags = 0
        secondary = checker
    }

    constructor(animation: Animation) {
        kind = 10
        primary = animation
        secondary = null
    }

    /**
     * Calls b() and c() on the database first, then writes through the callbacks. o() runs only if
     * the write returned normally, and k() runs in `finally` even when it threw, so the write and
     * o() are never split from the closing k() call.
     */
    fun saveRecord(entry: RecordEntry) {
        val db = primary as WorkDatabase_Impl
        db.b()
        db.c()
        try {
            (secondary as PlaybackCallbacks).g(entry)
            db.o()
        } finally {
            db.k()
        }
    }

    companion object {
        @JvmStatic
        fun regionMatches(index: Int, source: String, other: String): Boolean {
            val length = other.length
            if (source.length - index < length) return false
            for (offset in 0 until length) {
                if (source[index + offset] != other[offset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun regionMatchesIgnoreCase(index: Int, source: String, other: String): Boolean {
            val length = other.length
            if (source.length - index < length) return false
            for (offset in 0 until length) {
                val sourceChar = source[index + offset]
                val otherChar = other[offset]
                if (sourceChar != otherChar) {
                    val upA = Character.toUpperCase(sourceChar)
                    val upB = Character.toUpperCase(otherChar)
                    if (upA != upB && Character.toLowerCase(upA) != Character.toLowerCase(upB)) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun buildFailureResult(request: d3.h, throwable: Throwable): d3.d_2 {
            if (throwable is d3.k_2) {
                val defaults = g3.d_2.a
            } else {
                val defaults = g3.d_2.a
            }
            return d3.d_2(null, request, throwable)
        }
    }

    /**
     * Loads the parent's and the child's two edges into the shared checker, then tests them
     * against one fixed flag set; true means the view meets that constraint.
     */
    fun updateFocusCandidate(view: View): Boolean {
        val callback = primary as k2.H_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val checker = secondary as ir.melsarex.noor.ui.quiz.Utils.ConstraintCheck
        checker.startX = parentStart
        checker.startY = parentEnd
        checker.posX = childStart
        checker.posY = childEnd
        checker.flags = 24579
        return checker.satisfies()
    }

    /**
     * A zero code runs C1.a_2 with the result payload on the executor; any other code runs C1.b_2
     * carrying the code instead, so callback delivery always goes through the executor.
     */
    fun dispatchResult(result: C1.j_2) {
        val resultCode = result.b
        val executor = secondary as C1.p_2
        val callback = primary as s0.O_2
        if (resultCode == 0) {
            executor.execute(C1.a_2(0, callback, result.a))
        } else {
            executor.execute(C1.b_2(resultCode, 0, callback))
        }
    }

    /**
     * Keeps the requested config unless a.a_2.B holds for it. In that case it is kept only when
     * request.k is set and the check on `secondary` accepts this size; otherwise it falls back to
     * ARGB_8888.
     */
    fun resolveDecodeConfig(request: d3.h, size: e3.h): d3.l_2 {
        val requested = request.d
        val config: Bitmap.Config =
            if (!a.a_2.B(requested) || (!a.a_2.B(requested) || request.k) && (secondary as g3.g_2).a(size)) {
                requested
            } else {
                Bitmap.Config.ARGB_8888
            }

        val width = size.a
        val undefined = e3.b_2.h
        // Uses the request's scale only when both dimensions are defined; if either equals the
        // undefined marker, FIT is forced.
        val scale = if (!width.equals(undefined) && !size.b.equals(undefined)) request.w else e3.g_2.FIT
        // Dithering is requested only when request.l is set and the config carries colour, so it
        // is never requested for ALPHA_8.
        val addDither = if (request.l) {
            config != Bitmap.Config.ALPHA_8
        } else {
            false
        }

        val allowInexactSize = g3.d_2.a(request)
        val precision = request.i
        val parameters = request.x
        val policyO = request.o
        val policyP = request.p
        val context = request.a
        val allowRgb = request.m
        val transformations = request.h
        val policyN = request.n
        return d3.l_2(context, config, null, size, scale, allowInexactSize, addDither, allowRgb, null, transformations, precision, parameters, policyN, policyO, policyP)
    }

    /**
     * Loops until it returns a response or throws. Each pass adds conditional headers from the
     * cached entry, returns early on 304, and treats any other non-2xx code as an IOException. It
     * retries once on timeout, auth codes or unreadable bodies, doubling the timeout before the
     * second try.
     */
    fun executeWithRetry(request: h3.k_2): h3.h {
        val startTime = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any>()
            var response: i3.a_2? = null
            var responseContents: ByteArray? = null
            try {
                val cacheEntry = request.w
                val requestHeaders: Map<String, String>
                if (cacheEntry == null) {
                    requestHeaders = Collections.emptyMap<String, String>()
                } else {
                    val headers = HashMap<String, String>()
                    val etag = cacheEntry.b
                    if (etag != null) {
                        headers["If-None-Match"] = etag
                    }
                    val lastModified = cacheEntry.d
                    if (lastModified > 0L) {
                        // A new formatter is made per request because SimpleDateFormat is not
                        // thread-safe. The GMT zone and US locale give RFC 1123 dates, e.g. "Thu,
                        // 01 Jan 1970 00:00:00 GMT" for 0, though zero is never sent because of
                        // the > 0 test.
                        val sdf: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"))
                        headers["If-Modified-Since"] = sdf.format(Date(lastModified))
                    }
                    requestHeaders = headers
                }
                response = (primary as d4.g_2).q(request, requestHeaders)
                val statusCode = response.a
                val responseHeaders = Collections.unmodifiableList(response.b)
                // Not Modified is answered from the cache entry through G2.v_2.O, before any body
                // is read.
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime()
                    return G2.v_2.O(request, responseHeaders)
                }
                val inputStream = response.d as InputStream?
                if (inputStream != null) {
                    responseContents = G2.v_2.T(inputStream, response.c, secondary as i3.a_2)
                } else {
                    // A missing stream becomes an empty array, so later code never sees null
                    // contents from a successful read.
                    responseContents = ByteArray(0)
                }
                val requestLifetime = SystemClock.elapsedRealtime() - startTime
                // Logs when the flag is on or the request took over 3000 ms, measured from the
                // first attempt, so retries count toward it.
                if (h3.r_2.a || requestLifetime > 3000L) {
                    val responseSize: Any = if (responseContents != null) responseContents.size else "null"
                    h3.r_2.b(
                        "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request, requestLifetime, responseSize, statusCode, request.v.b
                    )
                }
                // Codes outside 200–299 are routed into the catch block, where they are sorted by
                // status.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                SystemClock.elapsedRealtime()
                return h3.h(statusCode, responseContents, false, responseHeaders)
            } catch (e: IOException) {
                val retryAction: ClassOpenCallbackFactory
                // Timeouts always get a retry action; they never check `response`, because the
                // timeout may happen before any response exists.
                if (e is SocketTimeoutException) {
                    retryAction = ClassOpenCallbackFactory(15, "socket", h3.n_2())
                } else {
                    val url = request.m
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL " + url, e)
                    }
                    // With no response object, the failure happened before a connection produced a
                    // status, so it is rethrown at once wrapped in h3.i_2 with no retry.
                    if (response == null) {
                        throw h3.i_2(e)
                    }
                    val statusCode = response.a
                    h3.r_2.c("Unexpected response code %d for %s", statusCode, url)
                    // Contents are non-null only when the body was read and the status check
                    // threw. 401 and 403 get an auth retry, other 4xx throw h3.d_2, and every
                    // other code throws h3.a_2. Null contents mean reading the body failed, which
                    // gets a network retry.
                    if (responseContents != null) {
                        val responseHeaders = Collections.unmodifiableList(response.b)
                        SystemClock.elapsedRealtime()
                        val networkResponse = h3.h(statusCode, responseContents, false, responseHeaders)
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw h3.d_2(networkResponse)
                            }
                            throw h3.a_2(networkResponse)
                        }
                        retryAction = ClassOpenCallbackFactory(15, "auth", h3.a_2(networkResponse))
                    } else {
                        retryAction = ClassOpenCallbackFactory(15, "network", h3.g_2())
                    }
                }
                val logPrefix = retryAction.tag as String
                val retryPolicy = request.v
                val oldTimeout = retryPolicy.a
                try {
                    val error = retryAction.payload as h3.o_2
                    // Increments the retry count and sets the timeout to twice its old value, e.g.
                    // 2500 becomes 5000. A count of 1 allows one more pass; the next failure makes
                    // it 2 and rethrows the stored error.
                    val retryCount = ++retryPolicy.b
                    retryPolicy.a = (oldTimeout * 1.0f).toInt() + oldTimeout
                    if (retryCount > 1) {
                        throw error
                    }
                } catch (giveUp: h3.o_2) {
                    // The logged timeout is the value before doubling, the one the failed attempt
                    // used.
                    request.a(logPrefix + "-timeout-giveup [timeout=" + oldTimeout + "]")
                    throw giveUp
                }
                request.a(logPrefix + "-retry [timeout=" + oldTimeout + "]")
            }
        }
    }

    /**
     * Calls a() first if e is false. It then refuses to run once the owner has reached STARTED or
     * the registry has already been restored, and both checks come before any field is written, so
     * a failed call leaves the registry unchanged.
     */
    fun performRestore(bundle: Bundle?) {
        val registry = primary as q2.a_2
        if (!registry.e) {
            registry.a()
        }
        val owner = registry.a
        if (owner.r().h().compareTo(androidx.lifecycle.p_2.STARTED) >= 0) {
            val message = "performRestore cannot be called when owner is " + owner.r().h()
            throw IllegalStateException(message.toString())
        }
        if (registry.g) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        // Only the nested bundle under the fixed key is kept; a null bundle or one without the key
        // leaves nothing to restore.
        registry.f = if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            l.a_2.h("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        } else {
            null
        }
        registry.g = true
    }

    /**
     * Starts from restored entries that are still held, then adds each registered provider's
     * bundle under its key, so a provider overwrites a held entry with the same key. The outer
     * bundle gets the result only if it is non-empty.
     */
    fun performSave(bundle: Bundle) {
        val registry = primary as q2.a_2
        val result = QuranDatabase.p(Arrays.copyOf(arrayOfNulls<k6.g_2>(0), 0))
        val restored = registry.f
        if (restored != null) {
            result.putAll(restored)
        }
        // The provider map is read under the registry's lock, so providers added or removed
        // elsewhere under that lock are not seen half-changed.
        synchronized(registry.c) {
            for (entry in registry.d.entries) {
                val key = entry.key as String
                val state = (entry.value as o2.c_2).a()
                result.putBundle(key, state)
            }
        }
        if (!result.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", result)
        }
    }

    /**
     * The key is built and stored while the cache's monitor is held, so concurrent callers that
     * also lock on it see whole puts; a later put with the same three classes replaces the list.
     */
    fun putCachedEntry(first: Class<*>, second: Class<*>, third: Class<*>, list: List<*>) {
        synchronized(secondary as w.e_2) {
            val cacheKey = L3.k_2(first, second, third)
            (secondary as w.e_2).put(cacheKey, list)
        }
    }

    /**
     * arg1 is always 1; the message goes straight to the messenger in `primary`, and a dead
     * receiver surfaces as RemoteException.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, data: Bundle?, replyTo: Messenger?) {
        val msg = Message.obtain()
        msg.what = what
        msg.arg1 = 1
        msg.setData(data)
        msg.replyTo = replyTo
        (primary as Messenger).send(msg)
    }

    /**
     * A composite counts as a printer only if its printer part k is set, and as a parser only if
     * its parser part l is set. At least one side must be available, or it throws.
     */
    fun toFormatter(): j7.a_2 {
        val cached = getCachedPrinterParser()
        var printer: j7.w_2? = if (cached is j7.w_2 && (cached !is j7.c_2 || cached.k != null)) cached as j7.w_2 else null
        var parser: j7.u_2? = if (cached is j7.u_2 && (cached !is j7.c_2 || cached.l != null)) cached as j7.u_2 else null
        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return j7.a_2(printer, parser)
    }

    /**
     * Rejects non-parser elements and composites whose parser part is null, then wraps the element
     * through j7.v_2.b.
     */
    fun toParser(): j7.v_2 {
        val cached = getCachedPrinterParser()
        if (cached !is j7.u_2) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        if (cached is j7.c_2 && cached.l == null) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        return j7.v_2.b(cached)
    }

    /**
     * Every append clears the cached element so the next getCachedPrinterParser rebuilds it from
     * the list; entries always go in twos, printer then parser.
     */
    fun appendPair(printer: j7.w_2?, parser: j7.u_2?) {
        secondary = null
        val list = primary as ArrayList<Any?>
        list.add(printer)
        list.add(parser)
    }

    /**
     * Stores the same element in both slots, for elements that both print and parse;
     * getCachedPrinterParser relies on that identity to return it unwrapped.
     */
    fun appendObject(element: Any?) {
        secondary = null
        val list = primary as ArrayList<Any?>
        list.add(element)
        list.add(element)
    }

    fun withSafeConfig(options: d3.l_2): d3.l_2 {
        var config = options.b
        var diskPolicy = options.o
        var changed = false
        // Replaces a config for which a.a_2.B holds with ARGB_8888 when the check on `secondary`
        // rejects it.
        if (a.a_2.B(config) && !(secondary as g3.g_2).b()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.o.k) {
            val callbacks = primary as g3.k_2
            // Calls a() and reads o under the lock on the callbacks object, so both see one
            // consistent state.
            val isOnline = synchronized(callbacks) {
                callbacks.a()
                callbacks.o
            }
            if (!isOnline) {
                diskPolicy = d3.a_2.DISABLED
                changed = true
            }
        }
        // Returns the same instance when nothing changed, so callers can compare identity; only a
        // change builds a copy.
        if (!changed) {
            return options
        }
        val context = options.a
        val colorSpace = options.c
        val size = options.d
        val scale = options.e
        val allowBackground = options.f
        val allowRgb = options.g
        val transformations = options.h
        val precision = options.i
        val extras = options.j
        val tags = options.k
        val policyN = options.l
        val policyP = options.m
        val policyO = options.n
        return d3.l_2(context, config, colorSpace, size, scale, allowBackground, allowRgb, transformations, precision, extras, tags, policyN, policyP, policyO, diskPolicy)
    }

    fun validateEntry(key: Y_2) {
        // An entry under the key must be a w.C_2 whose b is not above zero; any other entry throws
        // ClassCastException. A missing entry passes.
        val entry = (secondary as w.G_2).g(key)
        if (entry != null) {
            if (entry !is w.C_2) throw ClassCastException()
            if (entry.b > 0) {
                throw ClassCastException()
            }
        }
    }

    fun appendFormatter(formatter: j7.a_2?) {
        if (formatter == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        appendPair(formatter.a, formatter.b)
    }

    fun appendParser(parser: j7.v_2?) {
        if (parser == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        // The single parser is converted, then stored in a two-slot array with a null second slot
        // before wrapping in j7.f_2; the result is added as parser only.
        val parsers = arrayOf<j7.u_2?>(j7.r_2.b(parser), null)
        appendPair(null, j7.f_2(parsers))
    }

    /**
     * A single parser is added directly. For longer arrays every element except the last must
     * convert to non-null, while the last is converted without a check and may be null. An empty
     * array reaches parsers[-1] and throws.
     */
    fun appendParsers(parsers: Array<j7.v_2?>) {
        val length = parsers.size
        if (length == 1) {
            val parser = parsers[0]
            if (parser == null) {
                throw IllegalArgumentException("No parser supplied")
            }
            appendPair(null, j7.r_2.b(parser))
            return
        }
        val parserArray = arrayOfNulls<j7.u_2>(length)
        for (i in 0 until length - 1) {
            parserArray[i] = j7.r_2.b(parsers[i])
            if (parserArray[i] == null) {
                throw IllegalArgumentException("Incomplete parser array")
            }
        }
        val parserElement = parsers[length - 1]
        parserArray[length - 1] = j7.r_2.b(parserElement)
        appendPair(null, j7.f_2(parserArray))
    }

    // Collapses the collected printer/parser pairs into a single element, or a composite of all of them.
    fun getCachedPrinterParser(): Any? {
        // Returns the cache when present. One pair becomes its printer when the parser is the same
        // object or null, or its parser when the printer is null; anything else becomes a j7.c_2
        // over the whole list. Example: after only appendLiteral('x') the list is [b, b], so the b
        // element itself is returned.
        var formatter = secondary
        if (formatter == null) {
            val list = primary as ArrayList<Any?>
            if (list.size == 2) {
                val printer = list[0]
                val parser = list[1]
                if (printer != null) {
                    if (printer === parser || parser == null) {
                        formatter = printer
                    }
                } else {
                    formatter = parser
                }
            }
            if (formatter == null) {
                formatter = j7.c_2(list)
            }
            secondary = formatter
        }
        return formatter
    }

    /**
     * Ignores failures from load data the generator is no longer working on, so a stale fetch
     * cannot report into a newer one.
     */
    override fun e(exception: Exception) {
        val generator = secondary as r3.B_2
        val loadData = primary as v3.o_2
        val current = generator.p
        if (current == null || current !== loadData) {
            return
        }
        val originalKey = generator.q
        val fetcher = loadData.c
        val dataSource = fetcher.c()
        generator.l.a(originalKey, exception, fetcher, dataSource)
    }

    /**
     * Null data, or a data source the strategy rejects, is handed on to l.c at once. Otherwise the
     * data is stored in generator.o and l.q() is called, with no further handling here.
     */
    override fun f(data: Any?) {
        val generator = secondary as r3.B_2
        val loadData = primary as v3.o_2
        val current = generator.p
        if (current == null || current !== loadData) {
            return
        }
        val strategy = generator.k.p
        if (data == null || !strategy.a(loadData.c.c())) {
            val sourceKey = loadData.a
            val fetcher = loadData.c
            val dataSource = fetcher.c()
            val originalKey = generator.q
            generator.l.c(sourceKey, data, fetcher, dataSource, originalKey)
            return
        }
        generator.o = data
        generator.l.q()
    }

    fun getStateValue(): I0.P_2 {
        return (secondary as Y.h0).getValue() as I0.P_2
    }

    /**
     * A maximum below the minimum is raised to it, e.g. (3, 2) becomes (3, 3). A minimum of 0 or 1
     * uses j7.n_2, and larger minimums use j7.h, which also takes the minimum.
     */
    fun appendSignedDecimal(type: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        if (type == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        var maxM = maxDigits
        if (maxM < minDigits) {
            maxM = minDigits
        }
        if (minDigits < 0 || maxM <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            appendObject(j7.n_2(type, maxM, false))
        } else {
            appendObject(j7.h(type, maxM, false, minDigits))
        }
    }

    /**
     * Maps each object in "data" to a QuizState, using an empty list when the array or response is
     * absent. Any missing key in one item throws JSONException and discards the whole result.
     */
    override fun onResponse(response: Any?) {
        val continuation = primary as o6.j_2
        val json = response as JSONObject?
        try {
            Log.e("TAG", json?.getString("status").toString())
            val list: List<QuizState>
            val jsonArray = json?.optJSONArray("data")
            list = if (json != null && jsonArray != null) {
                (0 until jsonArray.length()).map { index ->
                    val jsonObject = jsonArray.optJSONObject(index)
                    val id = jsonObject.getInt("id")
                    val title = jsonObject.getString("title")
                    val isUnlock = jsonObject.getBoolean("isUnlock")
                    val point = jsonObject.getInt("point")
                    val time = jsonObject.getString("time")
                    val spendTime = jsonObject.getString("spendTime")
                    val correctQuestionCount = jsonObject.getInt("correctQuestionCount")
                    val incorrectQuestionCount = jsonObject.getInt("incorrectQuestionCount")
                    val noAnswerQuestionCount = jsonObject.getInt("noAnswerQuestionCount")
                    val isLast = jsonObject.getBoolean("isLast")
                    val aScore = jsonObject.getInt("aScore")
                    val bScore = jsonObject.getInt("bScore")
                    val cScore = jsonObject.getInt("cScore")
                    val hasParticipated = jsonObject.getBoolean("hasParticipated")
                    val differenceScore = jsonObject.getInt("differenceScore")
                    val questionCount = jsonObject.getInt("questionCount")
                    val position = jsonObject.getInt("position")
                    QuizState(id, position, title, point, time, isUnlock, spendTime, correctQuestionCount, incorrectQuestionCount, noAnswerQuestionCount, isLast, aScore, bScore, cScore, hasParticipated, differenceScore, questionCount)
                }
            } else {
                emptyList()
            }
            // When "lastItem" is absent, the last item gets zero, empty-string and false defaults,
            // except spendTime, which stays null.
            val lastObject = json?.optJSONObject("lastItem")
            val lastId = lastObject?.getInt("id") ?: 0
            val lastTitle = lastObject?.getString("title") ?: ""
            val lastIsUnlock = lastObject?.getBoolean("isUnlock") ?: false
            val lastPoint = lastObject?.getInt("point") ?: 0
            val lastTime = lastObject?.getString("time") ?: ""
            val lastSpendTime = lastObject?.getString("spendTime")
            val lastCorrectCount = lastObject?.getInt("correctQuestionCount") ?: 0
            val lastIncorrectCount = lastObject?.getInt("incorrectQuestionCount") ?: 0
            val lastNoAnswerCount = lastObject?.getInt("noAnswerQuestionCount") ?: 0
            val lastIsLast = lastObject?.getBoolean("isLast") ?: false
            val lastAScore = lastObject?.getInt("aScore") ?: 0
            val lastBScore = lastObject?.getInt("bScore") ?: 0
            val lastCScore = lastObject?.getInt("cScore") ?: 0
            val lastHasParticipated = lastObject?.getBoolean("hasParticipated") ?: false
            val lastDifferenceScore = lastObject?.getInt("differenceScore") ?: 0
            val lastQuestionCount = lastObject?.getInt("questionCount") ?: 0
            val lastPosition = lastObject?.getInt("position") ?: 0
            val lastItem = QuizState(lastId, lastPosition, lastTitle, lastPoint, lastTime, lastIsUnlock, lastSpendTime, lastCorrectCount, lastIncorrectCount, lastNoAnswerCount, lastIsLast, lastAScore, lastBScore, lastCScore, lastHasParticipated, lastDifferenceScore, lastQuestionCount)
            // Status is read after both parts are built, so a missing status also goes to the
            // catch block.
            val status = json!!.getString("status")

            continuation.q(QuizResult(list, lastItem, status))
        } catch (e: JSONException) {
            // On any JSON error it shows the fixed message and resumes the continuation with null,
            // so callers must handle a null result.
            Z4.a_2.a(
                secondary as Context,
                "\u067e\u0627\u0633\u062e \u0646\u0627\u0645\u0639\u062a\u0628\u0631",
                0,
                3
            ).show()
            Log.e("ex[e", e.toString())
            continuation.q(null)
        }
    }

    fun appendTextField(type: DateTimeFieldType?) {
        appendObject(j7.j_2(type, false))
    }

    /**
     * Uses the same digit normalisation as appendSignedDecimal, but always adds the unsigned
     * j7.e_2 element with both bounds.
     */
    fun appendPaddedDecimal(type: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var maxM = maxDigits
        if (maxM < minDigits) {
            maxM = minDigits
        }
        if (minDigits < 0 || maxM <= 0) {
            throw IllegalArgumentException()
        }
        appendObject(j7.e_2(type, minDigits, maxM))
    }

    fun appendLiteral(c: Char) {
        appendObject(j7.b_2(c))
    }

    /**
     * An empty string adds nothing, and one character reuses the character literal, so
     * appendLiteralString("x") builds the same element as appendLiteral('x').
     */
    fun appendLiteralString(s: String) {
        val len = s.length
        if (len != 0) {
            if (len != 1) {
                appendObject(j7.i_2(s))
            } else {
                val c = s.get(0)
                appendObject(j7.b_2(c))
            }
        }
    }

    /**
     * Copies the four stored values into a fresh object for each call, so the callee can change
     * its copy without altering the values held in `secondary` for later calls.
     */
    override fun l(view: View, insets: F1.F0_2): F1.F0_2 {
        val cloned = w4.I_2()
        val initial = secondary as w4.I_2
        cloned.a = initial.a
        cloned.b = initial.b
        cloned.c = initial.c
        cloned.d = initial.d
        return (primary as w4.H_2).b(view, insets, cloned)
    }

    /**
     * Encodes name and value with the same reserved-character set; the two lists stay parallel, so
     * index i of each forms one pair.
     */
    fun addQueryParam(name: String, value: String) {
        (primary as ArrayList<Any?>).add(S6.b_2.b(name, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91))
        (secondary as ArrayList<Any?>).add(S6.b_2.b(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91))
    }

    /**
     * Digits must be positive; the same count is used as both width bounds.
     */
    fun appendFixedDecimal(type: DateTimeFieldType?, digits: Int) {
        if (digits <= 0) {
            throw IllegalArgumentException(androidx.lifecycle.f_2.r("Illegal number of digits: ", digits))
        }
        appendObject(j7.d_2(type, digits, false, digits))
    }

    /**
     * Binds the key as argument 1 and returns null when no row exists or the column is null. The
     * cursor is closed and h() is called on the statement in `finally`, even if reading throws.
     */
    fun queryLongPreference(key: String): Long? {
        val acquire = l2.r_2.f("SELECT long_value FROM Preference where `key`=?", 1)
        acquire.C(key, 1)
        val db = primary as WorkDatabase_Impl
        db.b()
        val cursor = db.m(acquire)
        try {
            val value = if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
            return value
        } finally {
            cursor.close()
            acquire.h()
        }
    }

    /**
     * When available, it sends the group id and the stored user id to the join endpoint with the
     * adapter's handlers. A JSON build error only prints a stack trace and sends nothing.
     * Otherwise it shows the fixed message on the adapter's activity.
     */
    override fun onResult(available: Boolean) {
        Log.i("jnrwa", "onResult")
        val isAvailable = available
        val adapter = secondary as ClassAndTaskAdapter
        if (isAvailable) {
            Log.i("jnrwa", "isAvailable")
            val groupId = primary as String
            val successHandler = ResponseHandler(5, adapter, groupId)
            val errorCallback = TaggedCallback(8, adapter)
            try {
                val params = JSONObject()
                params.put("group_id", groupId)
                val user = adapter.key as PrefsManager
                params.put("user_id", user.getUser().getId())
                ApiRequest(adapter.emptyView as ActivityMainPageClass).send(true, ApiUrls.JOIN_GROUP, 1, params, successHandler, errorCallback, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            Log.i("jnrwa", "NOTisAvailable")
            Z4.a_2.a(
                adapter.emptyView as ActivityMainPageClass,
                "\u0627\u0628\u062a\u062f\u0627 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u0637\u0645\u0626\u0646 \u0634\u0648\u06cc\u062f",
                1,
                3
            ).show()
        }
    }

    /**
     * Same digit rules and element choice as appendSignedDecimal, with the flag set to true.
     */
    fun appendSignedOptionalDecimal(type: DateTimeFieldType?, minDigits: Int, maxDigits: Int) {
        var maxM = maxDigits
        if (maxM < minDigits) {
            maxM = minDigits
        }
        if (minDigits < 0 || maxM <= 0) {
            throw IllegalArgumentException()
        }
        if (minDigits <= 1) {
            appendObject(j7.n_2(type, maxM, true))
        } else {
            appendObject(j7.h(type, maxM, true, minDigits))
        }
    }

    /**
     * Walks children from `from` toward `to`, excluding `to`, in steps of 1 or -1. The first child
     * meeting preferredFlags is returned at once. Otherwise it returns the last child, in walk
     * order, that met acceptableFlags. A zero flag set skips its test, and equal bounds return
     * null.
     */
    fun findFocusable(from: Int, to: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primary as k2.H_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (to > from) 1 else -1
        val checker = secondary as ir.melsarex.noor.ui.quiz.Utils.ConstraintCheck
        var view: View? = null
        var index = from
        while (index != to) {
            val child = when (callback.a) {
                0 -> callback.b.F(index)
                else -> callback.b.F(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            checker.startX = parentStart
            checker.startY = parentEnd
            checker.posX = childStart
            checker.posY = childEnd
            if (preferredFlags != 0) {
                checker.flags = preferredFlags
                if (checker.satisfies()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                checker.flags = acceptableFlags
                if (checker.satisfies()) {
                    view = child
                }
            }
            index += step
        }
        return view
    }

}
