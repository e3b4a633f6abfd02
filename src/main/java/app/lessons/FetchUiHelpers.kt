package app.lessons

import accessibility.NodeInfoWrapper
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EdgeEffect
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.D
import androidx.lifecycle.O_2
import androidx.lifecycle.p_2
import androidx.lifecycle.u_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks3.ResponseHandler
import app.dispatch.AppUtils2
import app.dispatch.AppUtilsConfig
import app.dispatch.RequestPayload
import app.dispatch.WorkData
import app.dispatch.WorkRequestSpec
import app.groups.HiddenSheetCallback
import app.groups.ScrollTouchListener
import app.groups.SheetSendClickListener
import app.groups.TaskItem
import app.ui.adapters.ErrorToastCallback2
import app.listeners3.PostSentListener
import app.listeners3.TaskDoneListener
import app.model.Options
import app.network.ApiRequest
import app.quiz.joz.ConnectivityCoroutine
import app.quiz.joz.FilterBottomSheetContent
import app.quiz.joz.ResetFiltersCoroutine
import app.quiz.joz.ScrollToTopCoroutine
import app.quiz.joz.SheetRestartLambda
import app.quiz.joz.SizedContent
import app.quiz.joz.SortScreenContent
import app.quiz.joz.SortViewModel
import app.quiz.joz.ViewModelAction
import app.quiz.joz.ViewModelFactory
import app.quiz.joz.ViewModelScreen
import app.quiz.joz.ViewModelSelection
import app.quiz.sort.SortOption
import app.quiz.sort.SortSummary
import app.quran.ui.Arrangements
import app.quran.ui.BoxLayouts
import app.quran.ui.ButtonContent
import app.quran.ui.RowLayouts
import app.quran.ui.Spacers
import app.time.Duration
import app.util.EdgeEffectDistances
import app.util.FactoryLambda
import app.util.FlingConstants
import app.util.SelectionAction
import app.util.StringUtils
import app.util2.AppUtils
import app.util2.SharedHelpers
import app.workdata.AppUtils2Data
import app.workdata.SharedUtils
import app.listeners3.WorkSpec
import appdata.QuranDatabase
import checks.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compose.ContextRestartLambda
import compose.ItemInfoFactory
import compose.ObserverEffect
import compose.RestartLambda
import coroutines.ScopeHandle
import coroutines.UnmatchedBranchError
import dbquery.RoomBase
import dbquery.SQLiteQueryHolder
import diagnostics.TraceListException
import downloads.DownloadError
import drawing.ClipModifiers
import edge.BarStyle
import errors.Failures
import extras.NoExtras
import geometry.PackedOffset
import graphics.ColorConstants
import graphics.ComposeSupport
import graphics.Shapes
import headers.HeaderListBuilder
import http.FormPart
import http.MultipartSpec
import imageloader.ComponentSet
import imageloader.DefaultImageLoader
import imageloader.LoaderComponentFactory
import imagerequest.RequestDefaults
import imagesize.ScaleMode
import imageutil.LoaderOptions
import imageutil.StartObserver
import interaction.InteractionSourceImpl
import interaction.PressCollector
import ir.melsarex.noor.R
import ir.melsarex.noor.common.utils.helpers.PrefsManager
import kext.ComposeModifiers
import kotlinx.coroutines.suspendCancellableCoroutine
import lambdas.ComposableLambdas
import lazylist.ListScrollState
import lazylist.ListStates
import lazyutil.Lazies
import lifecyclelocal.LifecycleLocals
import localkeys.LocalKey
import material.ButtonViews
import material.IconView
import material.SheetScaffold
import material.TextLabel
import material.TypeScale
import modifier.Alignments
import modifier.EmptyModifier
import modifier.UiModifier
import org.json.JSONException
import org.json.JSONObject
import ownerlocal.StoreOwnerLocal
import platform.ApiLevel
import platformlocals.PlatformLocals
import reflection.ReflectiveMethods
import runtime.Effects
import runtime.MutableValue
import runtime.SlotDefaults
import runtime.UiComposer
import scaling.ScaleConverters
import screens.ScreenFrame
import semantics.GroupInfo
import semantics.SemanticKeys
import semantics.SemanticNode
import shapes.RoundedShapes
import ui.theme.ListTheme
import uinode.NodeSetters
import units.ContextDensity
import units.DensityProvider
import units.DirectionKind
import units.LinearScaleConverter
import window.DecorFitsHelper
import workops.ContinuationSpec
import workops.LabelFormatter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.math.min
import kotlin.math.roundToInt

abstract class FetchUiHelpers {
    abstract fun setFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun getMarginEnd(lp: ViewGroup.MarginLayoutParams): Int
    abstract fun getMarginBottom(lp: ViewGroup.MarginLayoutParams): Int
    abstract fun setLeftMargin(lp: ViewGroup.MarginLayoutParams, marginStart: Int)
    abstract fun setMarginHorizontal(lp: ViewGroup.MarginLayoutParams, horizontal: Int, consumeWidthGap: Int)
    abstract fun getChildHeight(sheet: View): Int
    abstract fun getAnchorOffset(child: CoordinatorLayout): Int
    abstract fun getPeekHeight(): Int
    abstract fun isDraggable(): Boolean
    abstract fun shouldSlide(yvel: Float): Boolean
    abstract fun getMinHeight(): Int
    abstract fun canScrollView(view: View?): Boolean
    abstract fun isFlingEnough(yvel: Float, threshold: Float): Boolean
    abstract fun getMaxHeight(): Int
    abstract fun setState(newState: Int)
    abstract fun getPaddingTop(): Int
    open fun applyWindowInsets(window: Window) {}
    abstract fun setTypeface(typeface: Typeface?, bold: Boolean)
    abstract fun getMaxLines(): Int
    abstract fun setHideable(hide: Boolean)
    abstract fun setFitToContents(b: Boolean)
    abstract fun updateSystemBars(statusBarDarkIcons: BarStyle, navBarColor: BarStyle, window: Window, view: View, isDark: Boolean, hasStatusBarOverlay: Boolean)
    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod
    abstract fun shouldHideOnSwipe(view: View?, yVel: Float): Boolean
    abstract fun getScaleForDensity(density: Int): Float
    abstract fun hasKey(key: LocalKey): Boolean
    abstract fun valueFor(key: LocalKey): Any?

    companion object {
        @JvmField
        var instance: QuranDatabase? = null

        @JvmStatic
        fun addConstraintTrackingArgs(workSpec: WorkSpec): WorkSpec {
            val constraints = workSpec.constraints
            val workerClassName = ConstraintTrackingWorker::class.java.name
            val delegateClassName = workSpec.workerClassName
            // A spec is wrapped only when it needs battery-not-low or storage-not-low and is not
            // already the tracking worker. The second check keeps a spec from being wrapped twice.
            if (delegateClassName == workerClassName || !(constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                return workSpec
            }
            val data = AppUtils2(0)
            data.putAll(workSpec.input.values)
            // The real worker class moves into the input data under the tracking worker's argument
            // key. The class field below is then replaced by the tracking worker itself.
            data.values["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] = delegateClassName
            val emptyData = WorkData.EMPTY
            val values = data.values
            val mergedData = WorkData(values)
            WorkData.toBytes(mergedData)
            // Every field except the worker class name and the input is copied unchanged, so id,
            // state, scheduling and generation stay the same.
            return WorkSpec(
                workSpec.id,
                workSpec.state,
                ConstraintTrackingWorker::class.java.name,
                workSpec.inputMergerClassName,
                mergedData,
                workSpec.output,
                workSpec.initialDelay,
                workSpec.intervalDuration,
                workSpec.flexDuration,
                workSpec.constraints,
                workSpec.runAttemptCount,
                workSpec.backoffPolicy,
                workSpec.backoffDelayDuration,
                workSpec.lastEnqueueTime,
                workSpec.minimumRetentionDuration,
                workSpec.scheduleRequestedAt,
                workSpec.expedited,
                workSpec.outOfQuotaPolicy,
                workSpec.periodCount,
                workSpec.generation,
                workSpec.nextScheduleTimeOverride,
                workSpec.nextScheduleTimeOverrideGeneration,
                workSpec.stopReason
            )
        }

        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: AppUtilsConfig,
            continuation: ContinuationSpec,
        ) {
            var workSpecCountAlreadyInJobScheduler = 0
            // Below API 24 the check is skipped entirely.
            if (Build.VERSION.SDK_INT < 24) {
                return
            }
            val continuations = arrayListOf(continuation)
            var candidateWorkSpecsFromParents = 0
            // The list never grows, so only this continuation's own requests are counted. Each
            // request adds one when its constraints carry content-URI triggers.
            while (continuations.isNotEmpty()) {
                val current = continuations.removeLast()
                candidateWorkSpecsFromParents += current.work.count { (it as WorkRequestSpec).workSpec.constraints.hasContentUriTriggers() }
            }
            // With no triggered requests in this enqueue, the database is not queried at all.
            if (candidateWorkSpecsFromParents == 0) {
                return
            }
            val workSpecQueries = workDatabase.v()
            // This counts stored specs that have a non-empty content_uri_triggers column, leaving
            // out rows in states 2, 3 and 5.
            val sqLiteQuery = SQLiteQueryHolder.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0)
            val roomDatabase: RoomBase = workSpecQueries.database as WorkDatabase_Impl
            // Room queries must run off the main thread. This call fails fast when the caller is
            // on it.
            roomDatabase.assertNotMainThread()
            val query = roomDatabase.query(sqLiteQuery)
            try {
                if (query.moveToFirst()) {
                    workSpecCountAlreadyInJobScheduler = query.getInt(0)
                }
            } finally {
                query.close()
                sqLiteQuery.release()
            }
            val limit = configuration.contentUriTriggerWorkersLimit
            // The new requests and the stored ones must together stay within the limit. With a
            // limit of 8, 7 stored and 2 new, 9 > 8 throws; reaching the limit exactly is allowed.
            if (workSpecCountAlreadyInJobScheduler + candidateWorkSpecsFromParents > limit) {
                throw IllegalArgumentException(StringUtils.appendAndBuild(StringBuilder("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ")
                    .append(limit).append(";\nalready enqueued count: ").append(workSpecCountAlreadyInJobScheduler)
                    .append(";\ncurrent enqueue operation count: "), candidateWorkSpecsFromParents,
                    ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                ))
            }
        }

        @JvmStatic
        fun toWorkInfoData(o: WorkSpec): AppUtils2Data {
            // Only the id and the generation are carried over.
            return AppUtils2Data(o.id, o.generation)
        }

        // True when the summed horizontal distance between consecutive nodes exceeds the vertical one
        @JvmStatic
        fun isSingleRow(nodes: ArrayList<*>): Boolean {
            val size = nodes.size
            val result = true
            // Zero or one node is reported as a single row.
            if (size < 2) {
                return true
            }
            val deltas: List<PackedOffset>
            if (nodes.size <= 1) {
                deltas = emptyList()
            } else {
                val list = ArrayList<PackedOffset>()
                var previous = nodes[0]
                val lastIndex = nodes.lastIndex
                var index = 0
                while (index < lastIndex) {
                    index++
                    val current = nodes[index]
                    val node = current as SemanticNode
                    val previousNode = previous as SemanticNode
                    // The high 32 bits of a packed offset hold the x float and the low 32 bits
                    // hold y. Each delta is the absolute per-axis distance between neighbours.
                    val dx = Math.abs(Float.fromBits((previousNode.rootOffset().packedValue() shr 32).toInt())
                            - Float.fromBits((node.rootOffset().packedValue() shr 32).toInt()))
                    val dy = Math.abs(Float.fromBits((previousNode.rootOffset().packedValue() and 0xffffffffL).toInt())
                            - Float.fromBits((node.rootOffset().packedValue() and 0xffffffffL).toInt()))
                    // Deltas are repacked in the same layout, x high and y low, so they can be
                    // summed as offsets.
                    val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                    list.add(PackedOffset(packed))
                    previous = current
                }
                deltas = list
            }
            val total: Long
            // There are size-1 deltas and size is at least 2 here, so there is always at least one
            // delta to reduce.
            if (deltas.size == 1) {
                total = deltas.first().packed
            } else {
                if (deltas.isEmpty()) {
                    Failures.unsupported("Empty collection can't be reduced.")
                }
                var accumulated = deltas.first()
                val lastDelta = deltas.lastIndex
                if (1 <= lastDelta) {
                    var i = 1
                    while (true) {
                        val next = deltas[i].packed
                        accumulated = PackedOffset(PackedOffset.add(accumulated.packed, next))
                        if (i == lastDelta) {
                            break
                        }
                        i++
                    }
                }
                total = accumulated.packed
            }
            val x = Float.fromBits((total shr 32).toInt())
            // A tie or NaN counts as not a row. Nodes at (0,0), (100,5) and (200,0) sum to x 200
            // and y 10, which gives true.
            return if (!(Float.fromBits((0xffffffffL and total).toInt()) < x)) false else result
        }

        @JvmStatic
        fun setLightStatusBars(window: Window, useDarkIcons: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            // API 35 and API 30 each have their own helper. Older versions edit the decor view's
            // visibility flags directly.
            if (sdk >= 35) {
                DecorFitsHelper.applyForApi35(window, useDarkIcons)
            } else if (sdk >= 30) {
                DecorFitsHelper.applyForApi30(window, useDarkIcons)
            } else {
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
                val decorView = window.decorView
                val visibility = decorView.systemUiVisibility
                decorView.systemUiVisibility =
                    if (useDarkIcons) {
                        // Dark icons clear the three layout flags, and light icons set them. All
                        // other visibility bits are kept.
                        visibility and 0x700.inv()
                    } else {
                        visibility or 0x700
                    }
            }
        }

        @JvmStatic
        fun sendPost(userId : String, groupId : String, text : String, activity : Activity, pastData : String, onPostSend: PostSentListener, createDate : String){
            val responseHandler = ResponseHandler(pastData, text, activity, onPostSend, createDate)


            val errorResponseHandler = ErrorToastCallback2(activity, 3)

            try {
                val postBody = JSONObject()

                // create_date is sent as an empty string, while the createDate argument goes only
                // to the response handler.
                postBody.put("create_date", "")
                postBody.put("group_id", groupId)
                postBody.put("user_id", userId)
                postBody.put("post", text)
                postBody.put("past_post", pastData)

                val apiRequest = ApiRequest(activity)
                apiRequest.send(true, AppUtils.SEND_POST_URL, 1, postBody, responseHandler, errorResponseHandler, true)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        @JvmStatic
        fun errorFromException(e: Exception): DownloadError {
            val msg = e.message ?: ""
            val isTimeout = e is SocketTimeoutException
            // A timeout with no message is classified as the word "timeout", so it reaches the
            // timeout branch of the message table.
            var error = errorFromMessage(if (isTimeout && msg.isEmpty()) "timeout" else msg)
            // The exception type is used only when the message matched nothing.
            // SocketTimeoutException is an IOException, so the timeout check must stay ahead of
            // the IO fallback.
            if (error == DownloadError.UNKNOWN && isTimeout) {
                error = DownloadError.CONNECTION_TIMED_OUT
            } else if (error == DownloadError.UNKNOWN && e is IOException) {
                error = DownloadError.UNKNOWN_IO_ERROR
            }
            return error
        }

        @JvmStatic
        fun errorFromMessage(msg: String?): DownloadError {
            // Branches are tested top to bottom and the first match wins. A message that matches
            // several patterns takes the earliest one, so reordering changes results. A null or
            // empty message stays UNKNOWN.
            var error = DownloadError.UNKNOWN
            if (msg != null && !msg.isEmpty()) {
                if (msg.equals("request_with_file_path_already_exist", ignoreCase = true) ||
                    msg.contains("UNIQUE constraint failed: requests._file (code 2067)", true)
                ) {
                    error = DownloadError.REQUEST_WITH_FILE_PATH_ALREADY_EXIST

                } else if (msg.contains("UNIQUE constraint failed: requests._id", false)) {
                    error = DownloadError.REQUEST_WITH_ID_ALREADY_EXIST

                } else if (msg.contains("empty_response_body", true)) {
                    error = DownloadError.EMPTY_RESPONSE_FROM_SERVER

                } else if (msg.equals("FNC", ignoreCase = true) ||
                    msg.equals("open failed: ENOENT (No such file or directory)", ignoreCase = true)
                ) {
                    error = DownloadError.FILE_NOT_CREATED

                } else if (msg.contains("recvfrom failed: ETIMEDOUT (Connection timed out)", true) ||
                    msg.contains("timeout", true) ||
                    msg.contains("Software caused connection abort", true) ||
                    msg.contains("Read timed out at", true)
                ) {
                    error = DownloadError.CONNECTION_TIMED_OUT

                } else if (msg.equals("java.io.IOException: 404", ignoreCase = true) ||
                    msg.contains("No address associated with hostname", false)
                ) {
                    error = DownloadError.HTTP_NOT_FOUND

                } else if (msg.contains("Unable to resolve host", false)) {
                    error = DownloadError.UNKNOWN_HOST

                } else if (msg.equals("open failed: EACCES (Permission denied)", ignoreCase = true)) {
                    error = DownloadError.WRITE_PERMISSION_DENIED

                } else if (msg.equals("write failed: ENOSPC (No space left on device)", ignoreCase = true) ||
                    msg.equals("database or disk is full (code 13)", ignoreCase = true)
                ) {
                    error = DownloadError.NO_STORAGE_SPACE

                } else if (msg.equals("UNIQUE constraint failed: requests._id (code 1555)", ignoreCase = true)) {
                    error = DownloadError.REQUEST_ALREADY_EXIST

                } else if (msg.equals("fetch download not found", ignoreCase = true)) {
                    error = DownloadError.DOWNLOAD_NOT_FOUND

                } else if (msg.equals("Fetch data base error", ignoreCase = true)) {
                    error = DownloadError.FETCH_DATABASE_ERROR

                } else if (msg.contains("request_not_successful", true) ||
                    msg.contains("Failed to connect", true)
                ) {
                    error = DownloadError.REQUEST_NOT_SUCCESSFUL

                } else if (msg.contains("invalid content hash", true)) {
                    error = DownloadError.INVALID_CONTENT_HASH

                } else if (msg.contains("download_incomplete", true)) {
                    error = DownloadError.UNKNOWN_IO_ERROR

                } else if (msg.contains("failed_to_update_request", true)) {
                    error = DownloadError.FAILED_TO_UPDATE_REQUEST

                } else if (msg.contains("failed_to_add_completed_download", true)) {
                    error = DownloadError.FAILED_TO_ADD_COMPLETED_DOWNLOAD

                } else if (msg.contains("fetch_file_server_invalid_response_type", true)) {
                    error = DownloadError.FETCH_FILE_SERVER_INVALID_RESPONSE

                } else if (msg.contains("request_does_not_exist", true)) {
                    error = DownloadError.REQUEST_DOES_NOT_EXIST

                } else if (msg.contains("no_network_connection", true)) {
                    error = DownloadError.NO_NETWORK_CONNECTION

                } else if (msg.contains("file_not_found", true)) {
                    error = DownloadError.FILE_NOT_FOUND

                } else if (msg.contains("fetch_file_server_url_invalid", true)) {
                    error = DownloadError.FETCH_FILE_SERVER_URL_INVALID

                } else if (msg.contains("request_list_not_distinct", true)) {
                    error = DownloadError.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT

                } else if (msg.contains("enqueue_not_successful", true)) {
                    error = DownloadError.ENQUEUE_NOT_SUCCESSFUL

                } else if (msg.contains("cannot rename file associated with incomplete download", true)) {
                    error = DownloadError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE

                } else if (msg.contains("file_cannot_be_renamed", true)) {
                    error = DownloadError.FAILED_TO_RENAME_FILE

                } else if (msg.contains("file_allocation_error", true)) {
                    error = DownloadError.FILE_ALLOCATION_FAILED

                } else if (msg.contains("Cleartext HTTP traffic to", true)) {
                    error = DownloadError.HTTP_CONNECTION_NOT_ALLOWED
                }
            }
            return error
        }

        @JvmStatic
        fun selectBySign(rawValue: Long): Long {
            val classMarker = Duration.CLASS_MARKER
            // Negative input maps to NEG_INFINITE. Zero and positive input map to INFINITE.
            return if (rawValue < 0L) {
                Duration.NEG_INFINITE
            } else {
                Duration.INFINITE
            }
        }

        // Checks whether the pattern matches the category, the tag or one of their hamza (ء, أ, ئ, إ) variants
        @JvmStatic
        fun matchesArabicVariant(pattern: String, wordSpacingInput: Options): Boolean {
            if (pattern == wordSpacingInput.category || pattern == wordSpacingInput.tag) {
                return true
            }

            // The variant cache in items is built only once, on the first call for an Options with
            // an empty list. It holds single-letter swaps in both directions plus category and
            // tag. It mutates the Options passed in.
            if (wordSpacingInput.items.size < 1) {
                var variants = arabicVariants(wordSpacingInput.tag, wordSpacingInput.category)
                variants.addAll(arabicVariants(wordSpacingInput.category, wordSpacingInput.tag))

                wordSpacingInput.items = variants as ArrayList<String>
                wordSpacingInput.items.add(wordSpacingInput.category)
                wordSpacingInput.items.add(wordSpacingInput.tag)
            }

            // Cached variants are checked first, before generating any new ones.
            for (current in wordSpacingInput.items) {
                if (pattern == current ) return true
            }


            // Each hamza-family letter in a cached item is swapped, one position at a time, for
            // each of the other three forms. Combinations of swaps at several positions are never
            // tried.
            val altChar = charArrayOf('ء', 'أ', 'ئ', 'إ')
            //building all possible variants string and check it to be matched or not
            for (current in wordSpacingInput.items) {
                // The accumulator restarts for every item, so a match adds only the variants of
                // the item that produced it.
                var accumulator = ArrayList<String>()
                if (current.contains("ء") || current.contains("أ") || current.contains("ئ") || current.contains("إ")) {
                    for (i in current.indices) {
                        when (current[i]) {
                            'ء', 'ئ', 'أ', 'إ' -> for (ii in altChar.indices) {
                                if (altChar[ii] != current[i]) {
                                    val builder = StringBuilder(current)
                                    builder.setCharAt(i, altChar[ii])

                                    val variant = builder.toString()

                                    accumulator.add(variant)
                                    if (pattern == variant) {
                                        // A match appends the variants generated so far, so a
                                        // later call finds them in the direct loop. Returning
                                        // right after the addAll keeps the outer loop from walking
                                        // a list it just changed.
                                        wordSpacingInput.items.addAll(accumulator)
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun arabicVariants(seed: String?, target: String?): ArrayList<String> {
            val variants = ArrayList<String>()
            // A null seed or target yields an empty list.
            if (seed != null && target != null) {
                val minLength = min(seed.length, target.length)
                var builder = StringBuilder(seed)
                // Each position where the two strings differ, within their common length, yields
                // the seed with just that one letter taken from the target. Duplicates are
                // possible.
                for (i in 0 until minLength) {
                    if (seed[i] != target[i]) {
                        builder.setCharAt(i, target[i])
                        variants.add(builder.toString())
                        builder.setCharAt(i, seed[i])
                    }
                }
                // The target with every أ replaced by ئ is always appended, even when it equals
                // the target.
                variants.add(target.replace("أ", "ئ"))
            }
            return variants
        }

        @JvmStatic
        fun observeLiveDataState(liveData: D<*>, composer: UiComposer): MutableValue {
            val current = liveData.d()
            val lifecycleOwner = composer.readLocal(LifecycleLocals.OWNER) as u_2
            var stateSlot = composer.rememberedSlot()
            val empty = SlotDefaults.EMPTY
            if (stateSlot === empty) {
                // The initial state value is read from the LiveData once, when the slot is first
                // created.
                stateSlot = Effects.mutableValueOf(if (liveData.e !== D.k) liveData.d() else current)
                composer.updateSlot(stateSlot)
            }
            val state = stateSlot as MutableValue
            val changed = composer.changedInstance(liveData) or composer.changedInstance(lifecycleOwner)
            var effectSlot = composer.rememberedSlot()
            // The observer effect is rebuilt when either the LiveData or the lifecycle owner
            // instance changes, and the disposable effect is keyed on both.
            if (changed || effectSlot === empty) {
                effectSlot = ObserverEffect(liveData, lifecycleOwner, state, 7)
                composer.updateSlot(effectSlot)
            }
            Effects.disposableEffect(liveData, lifecycleOwner, effectSlot as (Any?) -> Any?, composer)
            return state
        }

        // Sets collection item info from the position among the selectable siblings
        @JvmStatic
        fun applyCollectionItemInfo(info: NodeInfoWrapper, node: SemanticNode) {
            val config = node.config()
            val itemInfo = config.entries.get(SemanticKeys.ITEM_INFO)
            if (itemInfo != null) {
                throw ClassCastException()
            }
            // A node without a parent gets no collection info.
            val parent = node.parent() ?: return
            val parentConfig = parent.config()
            val groupMarker = parentConfig.entries.get(SemanticKeys.GROUP_MARKER)
            // Only children of a parent carrying the group marker are considered.
            if (groupMarker != null) {
                val groupConfig = parent.config()
                val groupValue = groupConfig.entries.get(SemanticKeys.GROUP_INFO)
                val groupInfo = groupValue as GroupInfo?
                if (groupInfo != null && (groupInfo.rowCount < 0 || groupInfo.columnCount < 0)) {
                    return
                }
                // The node itself must carry the SELECTED key, or nothing is set.
                if (!node.config().entries.contains(SemanticKeys.SELECTED)) {
                    return
                }
                val selectableChildren = ArrayList<SemanticNode>()
                val children = SemanticNode.childrenOf(4, parent)
                val size = children.size
                var index = 0
                for (i in 0 until size) {
                    val child = children[i] as SemanticNode
                    if (child.config().entries.contains(SemanticKeys.SELECTED)) {
                        selectableChildren.add(child)
                        // The index counts selectable siblings placed before this node by place
                        // order. Siblings with an equal place order do not count.
                        if (child.layoutNode.placeOrder() < node.layoutNode.placeOrder()) {
                            index++
                        }
                    }
                }
                if (!selectableChildren.isEmpty()) {
                    val horizontal = isSingleRow(selectableChildren)
                    // In a horizontal run the position goes into the column and the row is 0.
                    // Otherwise it goes into the row and the column is 0. The third selectable
                    // sibling in a row gets row 0, column 2.
                    val rowIndex = if (horizontal) 0 else index
                    val columnIndex = if (horizontal) index else 0
                    val selected = node.config().entries.get(SemanticKeys.SELECTED)
                    // Each item spans one row and one column. A missing SELECTED value reads as
                    // not selected.
                    info.setItemInfo(ItemInfoFactory.obtain(rowIndex, 1, columnIndex, 1, false, (selected ?: false) as Boolean))
                }
            }
        }

        @JvmStatic
        fun filterBottomSheet(items: List<*>, onSelect: (Any?) -> Any?, onDismiss: () -> Any?, viewModel: SortViewModel, onApply: () -> Any?, composer: UiComposer, changed: Int) {
            composer.startRestart(-841851381)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(items)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelect)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // Bit 0x1000 picks how the viewModel is compared: by value when clear, by identity
                // when set.
                dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.changedValue(viewModel) else composer.changedInstance(viewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onApply)) 16384 else 8192)
            }
            // Skipping is allowed only when each parameter's three-bit field reports unchanged
            // (the 0x2492 pattern) and bit 0, the forced-recompose bit, is clear.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = ListTheme.colors(composer)
                composer.startReplace(1574328817)
                // The dismiss lambda is rebuilt only when the viewModel is known or found to have
                // changed. Otherwise the remembered one is reused.
                val invalid = if ((dirty and 0x1c00) != 2048 && ((dirty and 0x1000) == 0 || !composer.changedInstance(viewModel))) 0 else 1
                var dismissSlot = composer.rememberedSlot()
                if (invalid != 0 || dismissSlot === SlotDefaults.EMPTY) {
                    dismissSlot = ViewModelAction(viewModel, 2)
                    composer.updateSlot(dismissSlot)
                }
                val onSheetDismiss = dismissSlot as () -> Any?
                composer.endGroup(false)
                SheetScaffold.show(onSheetDismiss, null, null, 0.0f, null, colors.sheetColor, 0L, 0.0f, 0L, null, null, null,
                    ComposableLambdas.create(-1414852888, FilterBottomSheetContent(viewModel, colors, items, onApply, onSelect, onDismiss), composer), composer, 0, 4062)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                // The restart block re-runs this call with the same arguments and the caller's
                // original change flags.
                scope.block = SheetRestartLambda(items, onSelect, onDismiss, viewModel, onApply, changed)
            }
        }

        @JvmStatic
        fun sortOptionButton(modifier: UiModifier, option: SortOption, viewModel: SortViewModel, composer: UiComposer, changed: Int) {
            composer.startRestart(1512145684)
            // The modifier's bits are taken from the caller as given. Only option, by value, and
            // viewModel, by identity, are compared here.
            val dirty = changed or (if (composer.changedValue(option)) 32 else 16) or (if (composer.changedInstance(viewModel)) 256 else 128)
            // Mask 0x93 covers bit 0 and the modifier, option and viewModel fields. 146 means all
            // three are unchanged.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.readLocal(AndroidCompositionLocals_androidKt.b) as Context
                composer.startReplace(-1889864817)
                val viewModelBits = dirty and 0x380
                // The connectivity coroutine is rebuilt when the viewModel or the current Context
                // changes.
                val keysChanged = (viewModelBits == 256 || composer.changedInstance(viewModel)) or composer.changedInstance(context)
                var effectSlot = composer.rememberedSlot()
                val empty = SlotDefaults.EMPTY
                if (keysChanged || effectSlot === empty) {
                    effectSlot = ConnectivityCoroutine(viewModel, context, null)
                    composer.updateSlot(effectSlot)
                }
                val effect = effectSlot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                Effects.launchedEffect(composer, Unit, effect)
                val buttonModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0f)), 2.3f)
                val shape = RoundedShapes.percent(25)
                val buttonColors = ButtonViews.colors(ColorConstants.CONTAINER, 0L, composer, 6, 14)
                composer.startReplace(-1889838215)
                // The click lambda is rebuilt when the viewModel or the option changed, so a click
                // always acts on the current pair.
                val invalid = (if (viewModelBits != 256 && !composer.changedInstance(viewModel)) 0 else 1) or (if ((dirty and 0x70) != 32) 0 else 1)
                var clickSlot = composer.rememberedSlot()
                if (invalid != 0 || clickSlot === empty) {
                    clickSlot = SelectionAction(5, viewModel, option)
                    composer.updateSlot(clickSlot)
                }
                val onClick = clickSlot as () -> Any?
                composer.endGroup(false)
                ButtonViews.draw(onClick, buttonModifier, false, shape, buttonColors, null, ComposableLambdas.create(1139385161, ButtonContent(2, option), composer), composer, 100663296)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = RestartLambda(changed, 5, modifier, option, viewModel)
            }
        }

        @JvmStatic
        fun showTaskSheet(status: String, activity: Activity, tasks: ArrayList<*>, prefs: PrefsManager, listener: TaskDoneListener) {
            val layout = activity.findViewById<FrameLayout>(R.id.bottomSheet_acShowTask_btmTask)
            val behavior = BottomSheetBehavior.D(layout)
            val groupNameView = activity.findViewById<TextView>(R.id.txt_acShowTask_groupName)
            val expireDateView = activity.findViewById<TextView>(R.id.txt_acShowTask_expiredate)
            val adminNameView = activity.findViewById<TextView>(R.id.txt_acShowTask_adminName)
            val titleView = activity.findViewById<TextView>(R.id.txt_acShowTask_titletask)
            val descriptionView = activity.findViewById<TextView>(R.id.txt_acShowTask_descTask)
            val finishButton: View = activity.findViewById<Button>(R.id.btn_acShowTask_finished)
            val finishedText = activity.findViewById<TextView>(R.id.txt_acShowTask_finished)
            val finishTime: View = activity.findViewById<TextView>(R.id.txt_acShowTask_timeFinished)
            val officialBadge = activity.findViewById<ImageView>(R.id.img_acShowTask_officialBadge)
            val classImage = activity.findViewById<ImageView>(R.id.img_acShowTask_imgClass)
            // Only the first task is shown. An empty list throws here.
            val task = tasks[0] as TaskItem
            val sheetState = behavior.X
            // The condition reduces to sheetState != 3. When the state is already 3 the views keep
            // their content and only the two trailing calls run.
            if (sheetState != 3 || sheetState == 5) {
                layout.visibility = View.VISIBLE
                behavior.M(3)
                val official = task.official
                val active = task.active
                // Flags arrive as strings, and only the exact value "1" counts as set.
                if (official == "1") {
                    officialBadge.visibility = View.VISIBLE
                    officialBadge.isEnabled = true
                } else {
                    officialBadge.visibility = View.GONE
                    officialBadge.isEnabled = false
                }
                // A done task always shows the first message. Otherwise the finish button appears
                // only when active is non-zero and status is not "0"; in every other case the
                // second message is shown.
                if (task.done == "1") {
                    finishButton.visibility = View.GONE
                    finishButton.isEnabled = false
                    finishedText.visibility = View.VISIBLE
                    finishedText.text = "\u0627\u06cc\u0646 \u062a\u06a9\u0644\u06cc\u0641 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0627\u062f\u06cc\u062f"
                } else if (active != 0 && status != "0") {
                    finishedText.visibility = View.GONE
                    finishButton.visibility = View.VISIBLE
                    finishButton.isEnabled = true
                } else {
                    finishButton.visibility = View.GONE
                    finishButton.isEnabled = false
                    finishedText.visibility = View.VISIBLE
                    finishedText.text = "\u062a\u06a9\u0644\u06cc\u0641 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a"
                }
                finishTime.visibility = View.GONE
                val groupName = task.groupName
                val expireDate = task.expireDate
                val title = task.title
                val description = task.description
                val taskId = task.id
                val adminName = task.adminName
                // Dashes become slashes, then the first 16 characters are kept. A value shorter
                // than 16 characters throws StringIndexOutOfBoundsException.
                expireDateView.text = expireDate.replace("-", "/").substring(0, 16)
                titleView.text = title
                descriptionView.text = description
                descriptionView.movementMethod = ScrollingMovementMethod()
                descriptionView.setOnTouchListener(ScrollTouchListener(0))
                groupNameView.text = groupName
                adminNameView.text = adminName
                val image = task.image
                Log.i("gdych", "aa: " + image)
                // The literal string "null" is treated the same as a missing image.
                if (image != null && image != "null" && !image.isEmpty() && classImage != null) {
                    val imageUrl = "https://files.example/uploads/" + image
                    com.bumptech.glide.b_2.c(activity).c(activity).r(imageUrl)
                        .h(R.drawable.class_icon_resize).H(classImage)
                } else {
                    com.bumptech.glide.b_2.c(activity).c(activity).q(classImage)
                    classImage.setBackgroundResource(R.drawable.circular_background)
                    classImage.setImageResource(R.drawable.class_icon_resize)
                }
                finishButton.setOnClickListener(SheetSendClickListener(layout, behavior, prefs, activity, listener, taskId))
            }
            // These two calls run whether or not the views were refreshed above.
            behavior.M(3)
            behavior.w(HiddenSheetCallback())
        }

        @JvmStatic
        fun progressTrack(progress: Float, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestart(-1300284029)
            // Mask 0x13 covers bit 0 and the progress and modifier fields. 18 means neither
            // changed.
            if ((((if (composer.changedFloat(progress)) 4 else 2) or changed or (if (composer.changedValue(modifier)) 32 else 16)) and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val base = EmptyModifier.INSTANCE
                val colors = ListTheme.colors(composer)
                val clipped = ClipModifiers.clip(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.g(modifier,
                    5f), 1.0f), RoundedShapes.percent(100))
                val trackColor = colors.trackColor
                val rectangle = Shapes.RECTANGLE
                val boxModifier = androidx.compose.foundation.a_2.b(clipped, trackColor, rectangle)
                val boxPolicy = BoxLayouts.policy(Alignments.BOX_START, false)
                val keyBits = composer.compoundKey
                val compositeKey = (keyBits xor (keyBits ushr 32)).toInt()
                val locals = composer.currentLocals()
                val materialized = ComposeModifiers.materialize(composer, boxModifier)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                Effects.applySetter(composer, boxPolicy, NodeSetters.SET_MEASURE_POLICY)
                Effects.applySetter(composer, locals, NodeSetters.SET_LOCALS)
                val setKey = NodeSetters.SET_KEY
                if (composer.inserting || composer.rememberedSlot() != compositeKey) {
                    ComposeSupport.setCompositeKey(compositeKey, composer, compositeKey, setKey)
                }
                Effects.applySetter(composer, materialized, NodeSetters.SET_MODIFIER)
                // The fill width is progress clamped to [0, 1]. A value of 1.4 draws a full bar
                // and -0.2 draws none.
                BoxLayouts.emptyBox(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.b(base,
                    1.0f), SharedHelpers.clamp(progress, 0.0f, 1.0f)), colors.fillColor, rectangle), composer, 0)
                composer.endGroup(true)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = SizedContent(progress, modifier, changed)
            }
        }

        @JvmStatic
        fun dispatchModeName(): String {
            return if (isDefaultMode(0)) "Blocking" else if (isDefaultMode(1)) "Optional" else if (isDefaultMode(2)) "Async" else "Invalid(value=0)"
        }

        @JvmStatic
        fun createDensity(context: Context): ContextDensity {
            val fontScale = context.resources.configuration.fontScale
            // The nonlinear font-scale converter is used when one exists for this scale. Otherwise
            // scaling is linear by fontScale.
            return ContextDensity(context.resources.displayMetrics.density, fontScale,
                ScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale))
        }

        @JvmStatic
        fun attachDiagnostics(throwable: Throwable, collectTraces: () -> Any?): Boolean {
            val apiLevel = ApiLevel.VERSION
            var attached: Throwable? = null
            val suppressed: List<Throwable>
            // Below API 19 suppressed exceptions are read reflectively. A missing method or a null
            // result counts as having none.
            if (apiLevel != null && apiLevel < 19) {
                val getSuppressed = ReflectiveMethods.GET_SUPPRESSED
                if (getSuppressed != null) {
                    val result = getSuppressed.invoke(throwable)
                    if (result != null) {
                        suppressed = (result as Array<Throwable>).asList()
                    } else {
                        suppressed = emptyList()
                    }
                } else {
                    suppressed = emptyList()
                }
            } else {
                suppressed = throwable.suppressed.asList()
            }
            var added = false
            if (!suppressed.isEmpty()) {
                // If a TraceListException is already attached, the function returns false without
                // collecting again, so traces are never attached twice.
                for (item in suppressed) {
                    if (item is TraceListException) {
                        return added
                    }
                }
            }
            try {
                val traces = collectTraces() as List<*>
                // An empty trace list attaches nothing and returns false.
                val empty = traces.isEmpty()
                added = !empty
                if (!empty) {
                    attached = TraceListException(traces)
                }
            } catch (e: Throwable) {
                attached = e
            }
            if (attached != null) {
                SharedUtils.addSuppressedTo(throwable, attached)
            }
            // The result is true only when a non-empty trace list was attached.
            return added
        }

        @JvmStatic
        fun sortScreen(modifier: UiModifier, context: Context, composer: UiComposer, changed: Int) {
            composer.startRestart(1291740447)
            if ((((if (composer.changedInstance(context)) 32 else 16) or changed) and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val base = EmptyModifier.INSTANCE
                val applicationContext = context.applicationContext
                val factory = ViewModelFactory(applicationContext, 0)
                val owner = StoreOwnerLocal.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is androidx.lifecycle.k_2) owner.a() else NoExtras.INSTANCE
                val viewModel = SharedUtils.obtainViewModel(SortViewModel::class, owner, factory, extras, composer) as SortViewModel
                val colors = ListTheme.colors(composer)
                val launchKey = true
                composer.startReplace(-1126416792)
                val viewModelChanged = composer.changedInstance(viewModel)
                var resetSlot = composer.rememberedSlot()
                val empty = SlotDefaults.EMPTY
                if (viewModelChanged || resetSlot === empty) {
                    resetSlot = ResetFiltersCoroutine(viewModel, null)
                    composer.updateSlot(resetSlot)
                }
                val resetEffect = resetSlot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                // The reset effect is keyed on a constant, so it is not relaunched by
                // recomposition.
                Effects.launchedEffect(composer, launchKey, resetEffect)
                val listState = ListStates.remember(composer)
                var scopeSlot = composer.rememberedSlot()
                if (scopeSlot === empty) {
                    scopeSlot = Effects.createScope(composer)
                    composer.updateSlot(scopeSlot)
                }
                val coroutineScope = scopeSlot as ScopeHandle
                composer.startReplace(-1126411829)
                var targetSlot = composer.rememberedSlot()
                if (targetSlot === empty) {
                    // No scroll target is set at first.
                    targetSlot = Effects.mutableValueOf(null)
                    composer.updateSlot(targetSlot)
                }
                val scrollTarget = targetSlot as MutableValue
                composer.endGroup(false)
                val targetValue = scrollTarget.getValue() as Int?
                composer.startReplace(-1126409364)
                val scrollChanged = composer.changedInstance(coroutineScope) or composer.changedValue(listState)
                var scrollSlot = composer.rememberedSlot()
                if (scrollChanged || scrollSlot === empty) {
                    scrollSlot = ScrollToTopCoroutine(scrollTarget, coroutineScope, listState, null)
                    composer.updateSlot(scrollSlot)
                }
                val scrollEffect = scrollSlot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                // The scroll effect is keyed on the target value, so each new target relaunches
                // it.
                Effects.launchedEffect(composer, targetValue, scrollEffect)
                ScreenFrame.INSTANCE.render(androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    ComposableLambdas.create(-1695010705, SortScreenContent(modifier, listState, colors, coroutineScope, viewModel, scrollTarget), composer), composer, 438)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = ContextRestartLambda(modifier, context, changed, 4)
            }
        }

        @JvmStatic
        fun sortHeader(modifier: UiModifier, viewModel: SortViewModel, onApply: () -> Any?, composer: UiComposer, changed: Int) {
            composer.startRestart(370814123)
            val dirty = changed or (if (composer.changedInstance(viewModel)) 32 else 16)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = ListTheme.colors(composer)
                val items = viewModel.items
                composer.startReplace(-1823616376)
                // The sheet and its remembered lambdas exist only while sheetVisible is true. The
                // replace group keeps slot positions stable when it toggles.
                val sheetVisible = viewModel.sheetVisible.getValue() as Boolean
                val empty = SlotDefaults.EMPTY
                if (sheetVisible) {
                    composer.startReplace(-1823612435)
                    val viewModelBits = dirty and 0x70
                    val selectInvalid = if (viewModelBits != 32 && !composer.changedInstance(viewModel)) 0 else 1
                    var selectSlot = composer.rememberedSlot()
                    if (selectInvalid != 0 || selectSlot === empty) {
                        selectSlot = ViewModelSelection(viewModel, 0)
                        composer.updateSlot(selectSlot)
                    }
                    val onSelect = selectSlot as (Any?) -> Any?
                    composer.endGroup(false)
                    composer.startReplace(-1823610219)
                    val dismissInvalid = if (viewModelBits != 32 && !composer.changedInstance(viewModel)) 0 else 1
                    var dismissSlot = composer.rememberedSlot()
                    if (dismissInvalid != 0 || dismissSlot === empty) {
                        dismissSlot = ViewModelAction(viewModel, 0)
                        composer.updateSlot(dismissSlot)
                    }
                    val onDismiss = dismissSlot as () -> Any?
                    composer.endGroup(false)
                    // The viewModel's field moves from 0x70 to 0x1c00, so the sheet reuses this
                    // call's comparison instead of repeating it. 0x7000 fills the onApply field
                    // and sets bit 0x1000, so onApply is not compared again.
                    filterBottomSheet(items, onSelect, onDismiss, viewModel, onApply, composer, ((dirty shl 6) and 0x1c00) or 0x7000)
                }
                composer.endGroup(false)
                val rowModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    25f)
                val centerVertically = Alignments.ROW_CENTER
                val rowPolicy = RowLayouts.policy(Arrangements.spacedBy(2f), centerVertically, composer, 54)
                val rowKeyBits = composer.compoundKey
                // The 64-bit compound key is folded to an Int by XOR-ing its high and low halves.
                val rowKey = (rowKeyBits xor (rowKeyBits ushr 32)).toInt()
                val rowLocals = composer.currentLocals()
                val rowMaterialized = ComposeModifiers.materialize(composer, rowModifier)
                val constructor = NodeSetters.CONSTRUCTOR
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                val setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY
                Effects.applySetter(composer, rowPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.SET_LOCALS
                Effects.applySetter(composer, rowLocals, setLocals)
                val setKey = NodeSetters.SET_KEY
                // The composite key is written only on first insert or when the remembered key
                // differs from the current one.
                if (composer.inserting || composer.rememberedSlot() != rowKey) {
                    ComposeSupport.setCompositeKey(rowKey, composer, rowKey, setKey)
                }
                val setModifier = NodeSetters.SET_MODIFIER
                Effects.applySetter(composer, rowMaterialized, setModifier)
                val base = EmptyModifier.INSTANCE
                val wrapped = androidx.compose.foundation.layout.c_2.s(base)
                composer.startReplace(1046302354)
                var sourceSlot = composer.rememberedSlot()
                if (sourceSlot === empty) {
                    sourceSlot = InteractionSourceImpl()
                    composer.updateSlot(sourceSlot)
                }
                val interactionSource = sourceSlot as InteractionSourceImpl
                composer.endGroup(false)
                composer.startReplace(1046305491)
                val openInvalid = if ((dirty and 0x70) != 32 && !composer.changedInstance(viewModel)) 0 else 1
                var openSlot = composer.rememberedSlot()
                if (openInvalid != 0 || openSlot === empty) {
                    openSlot = ViewModelAction(viewModel, 1)
                    composer.updateSlot(openSlot)
                }
                val onOpen = openSlot as () -> Any?
                composer.endGroup(false)
                val clickable = androidx.compose.foundation.a_2.c(wrapped, interactionSource, null, false, null, onOpen, 28)
                val padding = 5f
                val paddedModifier = androidx.compose.foundation.layout.a_2.j(clickable, padding)
                val innerPolicy = RowLayouts.policy(Arrangements.ICON_ROW, centerVertically, composer, 48)
                val innerKeyBits = composer.compoundKey
                val innerKey = (innerKeyBits xor (innerKeyBits ushr 32)).toInt()
                val innerLocals = composer.currentLocals()
                val innerMaterialized = ComposeModifiers.materialize(composer, paddedModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                Effects.applySetter(composer, innerPolicy, setMeasurePolicy)
                Effects.applySetter(composer, innerLocals, setLocals)
                if (composer.inserting || composer.rememberedSlot() != innerKey) {
                    ComposeSupport.setCompositeKey(innerKey, composer, innerKey, setKey)
                }
                Effects.applySetter(composer, innerMaterialized, setModifier)
                val arrowPainter = AppUtils.painterResource(R.drawable.ic_down_arrow, composer)
                val tint = colors.accentColor
                IconView.draw(arrowPainter, "search icon", androidx.compose.foundation.layout.c_2.l(base, 15f), tint, composer, 432, 0)
                Spacers.place(composer, androidx.compose.foundation.layout.c_2.l(base, 3f))
                val label = viewModel.selectedLabel.getValue() as String
                val captionStyle = TypeScale.current(composer).caption
                val fontSize = AppUtils.spUnits(12)
                TextLabel.show(label, null, colors.accentColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 3072, 0, 65522)
                composer.endGroup(true)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // A weight-1 spacer takes the free width, pushing the stats group to the far end
                // of the row.
                Spacers.place(composer, LayoutWeightElement(SharedHelpers.coerceMax(1.0f, Float.MAX_VALUE), true))
                val statsPolicy = RowLayouts.policy(Arrangements.STATS_ROW, centerVertically, composer, 54)
                val statsKeyBits = composer.compoundKey
                val statsKey = (statsKeyBits xor (statsKeyBits ushr 32)).toInt()
                val statsLocals = composer.currentLocals()
                val statsMaterialized = ComposeModifiers.materialize(composer, base)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.reuseNode()
                }
                Effects.applySetter(composer, statsPolicy, setMeasurePolicy)
                Effects.applySetter(composer, statsLocals, setLocals)
                if (composer.inserting || composer.rememberedSlot() != statsKey) {
                    ComposeSupport.setCompositeKey(statsKey, composer, statsKey, setKey)
                }
                Effects.applySetter(composer, statsMaterialized, setModifier)
                Spacers.place(composer, androidx.compose.foundation.layout.c_2.o(base, padding))
                TextLabel.show(LabelFormatter.format("\u0641\u0639\u0627\u0644: 231"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070)
                Spacers.place(composer, androidx.compose.foundation.layout.c_2.o(base, 10f))
                TextLabel.show(LabelFormatter.format("\u062a\u0639\u062f\u0627\u062f \u06a9\u0644: " + (viewModel.summary.getValue() as SortSummary).totalCount), null, 0L,
                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                composer.endGroup(true)
                composer.endGroup(true)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = RestartLambda(changed, 4, modifier, viewModel, onApply)
            }
        }

        @JvmStatic
        fun rtlSortContent(modifier: UiModifier, viewModel: SortViewModel, listState: ListScrollState, composer: UiComposer, changed: Int) {
            composer.startRestart(919955469)
            if ((((if (composer.changedValue(modifier)) 4 else 2) or changed or (if (composer.changedInstance(viewModel)) 32 else 16) or (if (composer.changedValue(listState)) 256 else 128)) and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The content is always laid out right-to-left, whatever the device locale.
                Effects.provideLocal(PlatformLocals.LAYOUT_DIRECTION.provides(DirectionKind.Rtl),
                    ComposableLambdas.create(-2042708787, ViewModelScreen(modifier, listState, viewModel, 0), composer), composer, 56)
            }
            val scope = composer.endRestart()
            if (scope != null) {
                scope.block = RestartLambda(changed, 3, modifier, viewModel, listState)
            }
        }

        // Absorbs the fling into the edge effect when its projected distance stays within the effect's reach
        @JvmStatic
        fun absorbFling(effect: EdgeEffect, velocity: Float, distanceScale: Float, density: DensityProvider): Float {
            var result = velocity
            val splineFactor = FlingConstants.SPLINE_FACTOR
            // This is the spline-deceleration model for a fling. The coefficient scales with
            // screen density, and the projected distance is coeff × exp(ratio × ln(|v| × 0.35 /
            // coeff)).
            val physicalCoefficient = (density.density() * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
            val splineCoefficient = FlingConstants.SPLINE_FACTOR * physicalCoefficient
            val log = Math.log(scaledVelocity / splineCoefficient)
            val flingDistance = (Math.exp(FlingConstants.DECAY_NUMERATOR / FlingConstants.DECAY_DENOMINATOR * log) * splineCoefficient).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // The fling counts as absorbed only if its projected distance fits within the effect's
            // current distance times distanceScale. Below API 31 the allowance is 0.
            if (flingDistance <= (if (sdk >= 31) EdgeEffectDistances.distanceOf(effect) else 0.0f) * distanceScale) {
                val rounded = velocity.roundToInt()
                if (sdk >= 31) {
                    effect.onAbsorb(rounded)
                } else if (effect.isFinished) {
                    effect.onAbsorb(rounded)
                }
            } else {
                // A return of 0 means the effect did not take the fling. Otherwise the original
                // velocity is returned.
                result = 0.0f
            }
            return result
        }

        @JvmStatic
        suspend fun awaitStarted(lifecycle: O_2) {
            // The function returns at once if the lifecycle is already at STARTED or later.
            if (lifecycle.h().compareTo(p_2.STARTED) >= 0) {
                return
            }
            var observer: StartObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = StartObserver(continuation)
                    observer = startObserver
                    lifecycle.a(startObserver)
                }
            } finally {
                // The observer is removed whether the wait resumes or is cancelled. If
                // cancellation happens before registration, there is nothing to remove.
                val registered = observer
                if (registered != null) {
                    lifecycle.k(registered)
                }
            }
        }

        @JvmStatic
        fun collectPressedState(interactionSource: InteractionSourceImpl, composer: UiComposer): MutableValue {
            var stateSlot = composer.rememberedSlot()
            val empty = SlotDefaults.EMPTY
            // Pressed state starts as false.
            if (stateSlot === empty) {
                stateSlot = Effects.mutableValueOf(false)
                composer.updateSlot(stateSlot)
            }
            val pressed = stateSlot as MutableValue
            var effectSlot = composer.rememberedSlot()
            if (effectSlot === empty) {
                effectSlot = PressCollector(interactionSource, pressed, null)
                composer.updateSlot(effectSlot)
            }
            // The press collector is keyed on the interaction source.
            Effects.launchedEffect(composer, interactionSource, effectSlot as (Any?, Any?) -> Any?)
            return pressed
        }

        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            val result: Double
            // Ordinal 0 takes the larger ratio so the image covers the destination. Ordinal 1
            // takes the smaller so it fits inside. For 200×100 into 100×100 the ratios are 0.5 and
            // 1.0, giving 1.0 and 0.5. A zero source size yields an infinite or NaN ratio.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw UnmatchedBranchError()
                }
                result = Math.min(widthPercent, heightPercent)
            } else {
                result = Math.max(widthPercent, heightPercent)
            }
            return result
        }

        @JvmStatic
        fun createImageLoader(context: Context): DefaultImageLoader {
            val builder = android.support.v4.media.session.q_2(context, 8)
            val primaryLazy = Lazies.of(LoaderComponentFactory(builder, 0))
            val secondaryLazy = Lazies.of(LoaderComponentFactory(builder, 1))
            val factoryLazy = Lazies.of(FactoryLambda(13))
            val none = emptyList<Any>()
            // The loader starts with five empty component lists.
            val components = ComponentSet(none, none, none, none, none)
            val options = builder.m as LoaderOptions
            val appContext = builder.k as Context
            val defaults = builder.l_3 as RequestDefaults
            return DefaultImageLoader(appContext, defaults, primaryLazy, secondaryLazy, factoryLazy, components, options)
        }

        @JvmStatic
        fun createFormDataPart(name: String, filename: String?, body: RequestPayload): FormPart {
            val disposition = androidx.lifecycle.f_2.u("form-data; name=")
            val formType = MultipartSpec.FORM
            // The name and filename are written through appendQuoted, so the header reads
            // form-data; name="…"; filename="…".
            SharedHelpers.appendQuoted(disposition, name)
            if (filename != null) {
                disposition.append("; filename=")
                SharedHelpers.appendQuoted(disposition, filename)
            }
            val dispositionValue = disposition.toString()
            val headersBuilder = HeaderListBuilder(4)
            headersBuilder.add("Content-Disposition", dispositionValue)
            val headers = headersBuilder.build()
            // A part's own headers must not carry Content-Type or Content-Length.
            if (headers.get("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.get("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return FormPart(headers, body)
        }

        @JvmStatic
        fun isZeroValue(value: Int): Boolean {
            return value == 0
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun isDefaultMode(mode: Int): Boolean {
            return mode == 0
        }

        @JvmStatic
        fun modesEqual(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
