/*
 * Implements several unrelated listener and helper interfaces in one class. Which behaviour an
 * instance has depends on kind and on the constructor used. Each constructor stores the object the
 * instance works on in target, and each method casts target back to the type it needs, so a method
 * only works on an instance built for it. The image cache methods build keys, look up bitmaps and
 * check them against the requested size. Other methods find the pie slice under a touch point,
 * create objects without arguments, apply app bar insets, switch between the admin, global and
 * history screens, and set a dialog's content view.
 */
package app.quiz.listeners

import F1.F0_2
import V.v1_2
import V.x1_2
import V.y1_2
import Y.V0_2
import app.quiz.ui.QuizViewModel
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat.Token
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.appbar.AppBarLayout
import ir.melsarex.noor.R
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose
import ir.melsarex.noor.ui.quran.ActivityAyeExplain
import ir.melsarex.noor.ui.quranTelralor.admin.AdminActivity
import ir.melsarex.noor.ui.quranTelralor.global.GlobalActivity
import ir.melsarex.noor.ui.quranTelralor.history.HistoryActivity
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The parts of the R8-merged ActionDispatcher that are library internals (Coil image cache, Gson
 * constructors, MPAndroidChart pie highlighter, AppBarLayout insets, DialogFragment content view,
 * EmojiCompat, media session, thread pools) and the khatm bottom navigation (kinds 26/else), which
 * the khatm screens do not use. Nothing in the app creates these kinds; the served libraries run
 * their own code. Kept out of the build.
 */
class ActionDispatcherLibraryInternals : R4.o_2, U3.d_2, androidx.lifecycle.E_2, B1.b_2,
    ir.melsarex.noor.ui.quiz.Utils.QuizLoadListener, b3.g_2, z4.o_2, F1.t_2 {
    // Selects which of the behaviours below this instance provides.
    val kind: Int
    /**
     * Its type depends on the constructor and kind; the (kind, flag) constructor leaves it null.
     */
    var target: Any? = null
    companion object {
        /**
         * Wraps the cached bitmap in a BitmapDrawable using the request's resources and builds a
         * result whose source is MEMORY_CACHE. The disk cache key and sampled flag come from the
         * cached value's extras map; a missing or non-Boolean sampled flag counts as not sampled.
         */
        @JvmStatic
        fun buildImageResult(
            chain: Y2.j_2,
            request: d3.h,
            key: b3.a_2,
            cachedValue: b3.b_2,
        ): d3.o_2 {
            val bitmap = cachedValue.a
            val resources = request.a.resources
            val drawabl = BitmapDrawable(resources, bitmap)
            val dataSource = V2.f_2.MEMORY_CACHE
            val diskCacheValue = cachedValue.b["coil#disk_cache_key"]
            val diskCacheKey = diskCacheValue as? String
            val sampledValue = cachedValue.b["coil#is_sampled"]
            val sampledFlag = sampledValue as? Boolean
            val isSampled = sampledFlag ?: false
            val config = g3.e_2.a
            val isPlaceholderCached = chain is Y2.j_2 && chain.g
            val result = d3.o_2(drawabl, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
            return result
        }
    }
    /**
     * Kinds 7, 16 and 17 get their own target; every other kind gets an empty Region.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                val timeUnit = TimeUnit.MINUTES
                this.target = W6.l_2(V6.d_2.i, timeUnit)
            }
            // This is the set that removeRoute later removes entries from under the instance's
            // lock.
            16 -> this.target = LinkedHashSet<Any>()
            17 -> {
                // API 28 and later pass 12 to R4.e_2, and earlier versions pass 13.
                this.target = if (Build.VERSION.SDK_INT >= 28) {
                    R4.e_2(12)
                } else {
                    R4.e_2(13)
                }
            }
            else -> this.target = Region()
        }
    }
    constructor(view: TextView) {
        this.kind = 6
        this.target = S1.g_2(view)
    }
    /**
     * A null session token throws before anything is built. Then g_2 is chosen on API 29 and
     * later, and f_2 below that.
     */
    constructor(m: MediaPlayerService, sessionToken: Token?) {
        this.kind = 22
        if (sessionToken == null) {
            throw IllegalArgumentException("sessionToken must not be null")
        }
        this.target = if (Build.VERSION.SDK_INT >= 29) {
            android.support.v4.media.session.g_2(m, sessionToken)
        } else {
            android.support.v4.media.session.f_2(m, sessionToken)
        }
        Collections.synchronizedSet(HashSet<Any>())
    }
    constructor(l: T2.i_2, service: O2.e_2) {
        this.kind = 25
        this.target = l
    }
    constructor(editText: EditText) {
        this.kind = 5
        this.target = O2.c_2(editText)
    }
    /**
     * Sets only kind; flag is not stored and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }
    /**
     * Has no core threads and no practical thread limit. The SynchronousQueue holds no tasks, so
     * each task goes straight to an idle thread or a new one, and threads idle for 60 seconds end.
     */
    constructor(threadFactory: T6.a_2) {
        this.kind = 14
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }
    /**
     * Turns a touch point into a slice index. The value of k(x, y) is divided by the animator's Y
     * phase, the rotation angle is subtracted, and the result is wrapped into 0 to 360. The index
     * is the first entry of pieChart.T that is larger than that angle.
     */
    override fun a(x: Float, y: Float): U3.c_2? {
        when (this.kind) {
            else -> {
                val pieChart = this.target as PieChart
                val none: U3.c_2? = null
                // A point where j(x, y) exceeds the chart radius gets no highlight.
                if (pieChart.j(x, y) > pieChart.getRadius()) {
                    return none
                }
                val mChartAngleProvider = pieChart.k(x, y )
                val iDrawAngle: Float = pieChart.getAnimator().getPhaseY()
                pieChart.getAnimator()
                var f1 = (mChartAngleProvider / iDrawAngle) -
                    pieChart.getRotationAngle()
                val dms = Z3.f_2.a
                // Adds 360 until the angle is not negative, so -30 becomes 330. The later % 360
                // handles 360 and above, so 400 is compared as 40.
                while (f1 < 0 ) {
                    f1 += 360f
                }
                val idx = pieChart.T
                val iEnd = idx.size
                var i = 0
                while (true) {
                    // If no entry is larger than the angle, i becomes -1 and no highlight is
                    // returned.
                    if (i >= iEnd) {
                        i = -1
                        break
                    } else if (idx[i] > f1 % 360f) {
                        break
                    } else {
                        i++
                    }
                }
                if (i < 0 ) {
                    return none
                }
                val sddLargestSet = (pieChart.getData() as S3.k_2).i
                var largestSet: W3.a_2?

                if (sddLargestSet != null && sddLargestSet.isEmpty() == false) {
                    largestSet = sddLargestSet[0] as W3.a_2
                    for (next in sddLargestSet) {
                        if ((next as S3.g_2).j.size > (largestSet as S3.g_2).j.size) {
                            largestSet = next as W3.a_2
                        }
                    }
                } else {
                    largestSet = null
                }

                // An index equal to or beyond the largest set's entry count gives no highlight.
                // Otherwise the highlight carries i, a value from the entry looked up for i, and
                // the touch point.
                if (i < (largestSet as S3.g_2).j.size) {
                    val jVBarEntriesForIndex = (pieChart.getData() as S3.k_2).h().f(i)
                    return U3.c_2(i, jVBarEntriesForIndex.h(), x, y, 0, 1)
                }
                return none
            }
        }
    }
    override fun c(activity: Int) {
    }
    /**
     * Passes the key, bitmap and extras to the target, together with a value computed from the
     * bitmap by a.a_2.r.
     */
    override fun e(k: b3.a_2, drawable: Bitmap, data: Map<String, Any>) {
        val i = a.a_2.r(drawable)
        (target as D3.a_2).i(k, drawable, data, i)
    }

    /**
     * Inside the cache's lock, calls editor.b(true) and then looks up the entry for the editor's
     * key. The entry is wrapped after the lock is released; no entry gives null.
     */
    fun fetchCachedResult(): W2.h? {
        val editor = target as J4.k_2
        val cache = (editor.d as W2.f_2)
        var cVEntry: W2.c_2? = null
        synchronized(cache) {
            editor.b(true)
            cVEntry = cache.f((editor.b as W2.b_2).a)
        }
        return if (cVEntry != null) {
            W2.h(cVEntry!!)
        } else {
            null
        }
    }
    fun clearCache() {
        target as Y.v_2
    }
    /**
     * Kind 26 serves the admin screen and any other kind serves the global screen. An item for
     * another screen starts that activity, finishes the current one and returns true.
     */
    override fun h(item: MenuItem): Boolean {
        when (this.kind) {
            26 -> {
                if (item.itemId == R.id.navigation_list) {
                    val l = target as AdminActivity
                    l.startActivity(Intent(l, HistoryActivity::class.java))
                    l.finish()
                    return true
                }
                if (item.itemId == R.id.navigation_global) {
                    val l = target as AdminActivity
                    l.startActivity(Intent(l, GlobalActivity::class.java))
                    l.finish()
                    return true
                }
                val l  = target as AdminActivity
                // For the current screen's own item, view mode 1 switches back to mode 0 and
                // reloads the list. Otherwise h0(0) is called on the list if it has a layout
                // manager. False is returned in both cases.
                if (l.viewMode == 1) {
                    l.viewMode = 0
                    Log.e(l.tag, "onNavigationItemSelected: ", )
                    l.listHelper.reload()
                } else if (l.recyclerView.getLayoutManager() != null) {
                    l.recyclerView.h0(0)
                }
                return false
            }
            else -> {
                if (item.itemId == R.id.navigation_admin) {
                    val l = target as GlobalActivity
                    l.startActivity(Intent(l, AdminActivity::class.java))
                    l.finish()
                    return true
                }
                if (item.itemId == R.id.navigation_list) {
                    val l = target as GlobalActivity
                    l.startActivity(Intent(l, HistoryActivity::class.java))
                    l.finish()
                    return true
                }
                val l = target as GlobalActivity
                if (l.viewMode == 1) {
                    l.viewMode = 0
                    l.listHelper.reload()
                } else if (l.recyclerView.getLayoutManager() != null) {
                    l.recyclerView.h0(0)
                }
                return false
            }
        }
    }
    /**
     * Creates an object without arguments. Kind 3 passes the target Class to R4.t_2.a, and any
     * other kind calls the target Constructor. Each failure is rethrown as a RuntimeException that
     * names the type or constructor.
     */
    override fun i(): Any? {
        when (this.kind) {
            3 -> {
                val l = target as Class<*>
                try {
                    val allocator = R4.t_2.a
                    return allocator.a(l)
                } catch (e2: Exception) {
                    throw RuntimeException("Unable to create instance of $l. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e2)
                }
            }
            else -> {
                val l = target as Constructor<*>
                try {
                    return l.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + U4.c_2.b( l) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Attaches the cause instead of the wrapper, so the stack trace shows the
                    // exception the constructor itself threw.
                    throw RuntimeException("Failed to invoke constructor '" + U4.c_2.b(l) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val aSDKMajorVersion = U4.c_2.a
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
        }
    }
    /**
     * Gives no value for any key.
     */
    override fun j(key: b3.a_2): b3.b_2? {
        return null
    }
    /**
     * Keeps the incoming insets only when the app bar fits system windows, and otherwise uses
     * null. When that value changes, it is stored, drawing is enabled only if H is set and the top
     * inset is positive, and a new layout is requested. The incoming insets are returned unchanged
     * in every case.
     */
    override fun l(view: View, insets: F0_2): F0_2 {
        val appBarLayout = target as AppBarLayout
        val newInsets: F0_2? = if (appBarLayout.getFitsSystemWindows()) {
            insets
        } else {
            null
        }
        // Objects.equals accepts null on either side. Turning fitsSystemWindows off therefore
        // clears the stored insets once, and later calls change nothing.
        if (!Objects.equals(appBarLayout.q, newInsets)) {
            appBarLayout.q = newInsets
            appBarLayout.setWillNotDraw(!(appBarLayout.H != null && appBarLayout.getTopInset() > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }
    /**
     * Kind 9 starts from owner.D.m(). A value of 16 makes it try the x1_2.b value from K0.f_2.i,
     * then the V.V_2.a value if that one is missing or also 16. Any other kind returns c of the
     * target.
     */
    fun resolveColor(): Long {
        when (this.kind) {
            9 -> {
                val owner = target as V.X_2
                var color = owner.D.m()
                if (color == 16L) {
                    val selectionColors = K0.f_2.i(owner, x1_2.b) as v1_2?
                    if (selectionColors != null) {
                        color = selectionColors.a
                        if (color != 16L) {
                            return color
                        }
                    }
                    color = (K0.f_2.i(owner, V.V_2.a) as s0.r_2).a
                }
                return color
            }
            else -> return (target as y1_2).c
        }
    }
    override fun n() {
    }
    /**
     * Acts only for a non-null owner and only when the target's m0 is set. The view from S() then
     * becomes q0's content view when q0 exists.
     */
    override fun o(lifecycleOwner: Any?) {
        if (lifecycleOwner as androidx.lifecycle.u_2? != null) {
            val l = target as V1.l_2
            if (!l.m0) {
                return
            }
            val view = l.S()

            if (view.parent != null) {
                // A view that already has a parent makes this throw instead of being attached a
                // second time.
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            if (l.q0 != null) {
                if (Log.isLoggable("FragmentManager", 3) ) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + l.q0)
                }
                l.q0.setContentView(view)
            }
        }
    }
    /**
     * Returns a cached bitmap for the key only if it suits the request. Nothing is read when k.n.k
     * is false. The strong cache is asked first, then the weak cache's list for the key, where the
     * first entry whose bitmap is still reachable wins.
     */
    fun readMemoryCache(
        k: d3.h,
        data: b3.a_2,
        size: e3.h,
        scale: e3.g_2,
    ): b3.b_2? {
        if (!k.n.k) {
            return null
        }
        var imageSpec: b3.b_2? = null
        val cacheValue = (target as T2.i_2).c.value as b3.c_2?
        if (cacheValue != null) {
            imageSpec = cacheValue.a.j(data)
            if (imageSpec == null) {
                val weakCache = cacheValue.b
                imageSpec = synchronized(weakCache) {
                    val list = (weakCache.l as LinkedHashMap<Any?, Any?>)[data] as ArrayList<*>?
                    var found: b3.b_2? = null
                    if (list != null) {
                        val count = list.size
                        var i = 0
                        while (found == null && i < count) {
                            val entry = list[i] as b3.f_2
                            val bitmap = entry.b.get() as Bitmap?
                            if (bitmap != null) {
                                found = b3.b_2(bitmap, entry.c)
                            }
                            i++
                        }
                        // Periodically drop entries whose bitmaps were collected.
                        if (weakCache.k_3++ >= 10) {
                            weakCache.d()
                        }
                    }
                    found
                }
            }
        }
        // When both caches miss, the function returns null before any checks run.
        val spec = imageSpec ?: return null
        val bitmap = spec.a
        val config = bitmap.getConfig()
        var valid = true
        // A config that a.a_2.B accepts is rejected unless k.k is set; a null config is checked as
        // ARGB_8888.
        if (a.a_2.B(config ?: Bitmap.Config.ARGB_8888) && !k.k) {
            valid = false
        } else {
            val sampledValue = spec.b["coil#is_sampled"]
            val isSampled = (sampledValue as? Boolean) ?: false
            // For the size e3.h.c, a bitmap is accepted only if it is not sampled.
            if (size == e3.h.c) {
                if (isSampled) {
                    valid = false
                }
            } else {
                // A stored transformation size must equal the requested size's string form
                // exactly; no further size math is done.
                val transformationSize = data.l["coil#transformation_size"] as String?
                if (transformationSize != null) {
                    valid = transformationSize == size.toString()
                } else {
                    val width = bitmap.getWidth()
                    val height = bitmap.getHeight()
                    val widthDimension = size.a
                    // A dimension that is not e3.a_2 becomes Int.MAX_VALUE, which the exact check
                    // below accepts for any bitmap size.
                    val dstWidth = if (widthDimension is e3.a_2) widthDimension.h else Int.MAX_VALUE
                    val heightDimension = size.b
                    val dstHeight = if (heightDimension is e3.a_2) heightDimension.h else Int.MAX_VALUE
                    val multiplier = A2.b_2.q(width, height, dstWidth, dstHeight, scale)

                    val allowInexact = g3.d_2.a(k)
                    // With inexact sizes allowed, the multiplier is capped at 1 and one dimension
                    // within 1 pixel is enough. For example, a 200 by 100 bitmap with multiplier
                    // 0.5 matches width 100. Otherwise each bounded dimension must be within 1
                    // pixel.
                    val sizeMatches = if (allowInexact) {
                        val downsample = if (multiplier > 1.0) 1.0 else multiplier
                        Math.abs(dstWidth - width * downsample) <= 1.0 ||
                            Math.abs(dstHeight - downsample * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    }
                    // A mismatch rejects the bitmap in two cases: exact sizes are required and the
                    // multiplier is not 1, or the bitmap is sampled and the multiplier is above 1.
                    if (!sizeMatches && (multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)) {
                        valid = false
                    }
                }
            }
        }
        return if (valid) spec else null
    }
    override fun onCancel() {
        (target as V1.U_2).a()
    }
    /**
     * Runs under this instance's lock; removing a route that is not in the set changes nothing.
     */
    @Synchronized
    fun removeRoute(
        route: S6.B_2,
    ) {
        val lkset = target as LinkedHashSet<Any?>
        lkset.remove(route)
    }
    /**
     * When emojiCompat.b() is 1, returns a state already holding true. Otherwise creates a state
     * holding false, registers b1.h built from that state and this with emojiCompat, and returns
     * the state.
     */
    fun requestDeferredResult(): V0_2 {
        val emojiCompat = Q1.j_2.a()
        if (emojiCompat.b() == 1) {
            return b1.l_2(true)
        }
        val state = Y.b_2.t(false)
        emojiCompat.g(b1.h(state, this))
        return state
    }
    /**
     * Asks the keyers in list order, using only those whose registered class is assignable from
     * the value's class, and keeps the first non-null key string. If no keyer gives one, the
     * result is null.
     */
    fun resolveCacheKey(
        k: d3.h,
        value: Any,
        options: d3.l_2,
        listener: T2.c_2,
    ): b3.a_2? {
        val x = (target as T2.i_2)
        val keyers = x.f.c
        val cListSize = keyers.size
        var valName: String? = null
        var i = 0
        while (i < cListSize) {
            val entry = keyers[i]
            entry as k6.g_2
            val keyer = entry.k
            keyer as Z2.b_2
            if ((entry.l as Class<*>).isAssignableFrom(value.javaClass)) {
                valName = keyer.a(value, options)
                if (valName != null) {
                    break
                }
            }
            i++
        }
        if (valName == null) {
            return null
        }
        val parameters = k.x.k
        val data: Map<*, *>
        // When the request has no parameters, the key gets the shared empty map l6.u_2.k as its
        // extras.
        if (parameters.isEmpty()) {
            data = l6.u_2.k
        } else {
            data = LinkedHashMap<Any?, Any?>()
            val iterator = parameters.entries.iterator()
            // Parameter entries cannot be turned into cache key extras.
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }

        return if (data.isEmpty()) b3.a_2(valName, l6.u_2.k) else b3.a_2(valName, l6.x_2.s(data))
    }
    fun stopAll() {
        (target as V1.t_2).n.N()
    }
}
