// Library internals R8 had merged into AssetDatabaseSource (EmojiCompat loader start-up and font loading of the
// Compose/AndroidX font loaders), moved here verbatim. This file stays out of the build.
package app.assetdb

import android.graphics.Typeface
import android.util.TypedValue
import app.dispatch.AppUtils
import app.dispatch.TaskRunnable
import app.lessons.FetchUiHelpers
import callbacks.ContinuationFontCallback
import fonts.FontLoader
import fonts.FontResultCallback
import fontspecs.FontResourceSpec
import kotlinx.coroutines.suspendCancellableCoroutine
import loaders.ContextLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import typefaces.TypefaceHelper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AssetDatabaseSourceLibraryInternals : EmojiDataLoader, LoaderFactory {
    @JvmField val targetElement: Int = 0
    @JvmField val context: Context? = null

    override fun scheduleEmojiInit(config: AppUtils) {
        val factory = NamedThreadFactory("EmojiCompatInitializer")
        // The pool has no core threads and at most one worker, and allowCoreThreadTimeOut lets an
        // idle worker end after 15 seconds. The unbounded deque queues further tasks, which run
        // one at a time.
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque(), factory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(TaskRunnable(this, config, executor, 6))
    }

    suspend fun loadFontResource(request: FontResourceSpec?): Typeface? {
        // Any request that is not a FontResourceSpec, null included, throws here. loadTypeface
        // returns null in the same case.
        if (request !is FontResourceSpec) {
            throw IllegalArgumentException("Unknown font type: $request")
        }

        // The coroutine stays suspended until the callback resumes it. A restricted context
        // reports failure code -4 without calling the loader.
        val result = suspendCancellableCoroutine<Typeface?> { cont ->
            val callback: FontResultCallback = ContinuationFontCallback(cont, request)
            if (context!!.isRestricted) {
                // Restricted contexts cannot load font resources
                callback.onFailed(-4)
            } else {
                FontLoader.loadFontWithCallback(context, request.resId, TypedValue(), 0, callback, false, false)
            }
        }

        // The typeface the callback produced, possibly null, is passed with the request's
        // variation settings to applyVariationSettings.
        return TypefaceHelper.applyVariationSettings(result, request.variationSettings, context)
    }

    override fun createAdapter(view: LoaderRegistry): Loader {
        // Kinds 6 and 7 map to ContextLoader modes 0 and 1, and every other targetElement gets
        // mode 2.
        return when (targetElement) {
            6 -> ContextLoader(context, 0)
            7 -> ContextLoader(context, 1)
            else -> ContextLoader(context, 2)
        }
    }

    fun loadTypeface(request: FontResourceSpec?): Typeface? {
        if (request !is FontResourceSpec) {
            return null
        }
        val ctx = context
        // The first of isBlockingMode(0), (1) and (2) that returns true picks the path. Mode 0
        // fails at !! when loadFont returns null, while mode 1 turns any failure into a null
        // typeface.
        val raw: Typeface?

        if (FetchUiHelpers.isBlockingMode(0)) {
            val result = FontLoader.loadFont(ctx, request.resId)
            raw = result!!
        } else if (FetchUiHelpers.isBlockingMode(1)) {
            // A failed optional load falls back to no typeface
            raw = runCatching {
                FontLoader.loadFont(ctx, request.resId)!!
            }.getOrNull()
        } else if (FetchUiHelpers.isBlockingMode(2)) {
            throw UnsupportedOperationException("Unsupported Async font load path")
        } else {
            throw IllegalArgumentException("Unknown loading type ${FetchUiHelpers.describeBlockingMode()}")
        }

        return TypefaceHelper.applyVariationSettings(raw, request.variationSettings, ctx)
    }
}
