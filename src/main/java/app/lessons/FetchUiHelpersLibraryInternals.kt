/*
 * Static helpers for several unrelated jobs sit in one companion object. They wrap a WorkSpec for
 * constraint tracking, check the content-URI trigger limit against the work database, turn
 * download failures into DownloadError values, compute accessibility collection info, hold UI
 * state in remembered slots, set system bar flags by API level, absorb flings into edge effects,
 * scale images, build an image loader and build multipart form parts. Only a few of them call each
 * other: errorFromException feeds errorFromMessage, applyCollectionItemInfo asks isSingleRow for
 * the orientation, and dispatchModeName tests modes with isDefaultMode. The one piece of shared
 * state is the static instance field; the abstract members have no bodies here and no companion
 * function calls them.
 */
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
import app.callbacks.ResponseHandler
import app.dispatch.AppUtils2
import app.dispatch.AppUtilsConfig
import app.dispatch.RequestPayload
import app.dispatch.WorkData
import app.dispatch.WorkRequestSpec
import app.groups.HiddenSheetCallback
import app.groups.ScrollTouchListener
import app.groups.SheetSendClickListener
import app.groups.TaskItem
import app.ui.adapters.ClassRequestToastCallback
import app.listeners.PostSentListener
import app.listeners.TaskDoneListener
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
import app.util.AppUtils
import app.util.SharedHelpers
import app.workdata.AppUtils2Data
import app.workdata.SharedUtils
import app.listeners.WorkSpec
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

// Library internals R8 had merged into the app's FetchUiHelpers (WorkManager, Fetch2, OkHttp, Compose ui,
// image loader, edge-to-edge and kotlin.time code); the served libraries hold them, so this file stays out of the build.
abstract class FetchUiHelpersLibraryInternals {
    /**
     * The abstract members below carry no bodies in this class, so a subclass has to supply each
     * one; applyWindowInsets is the only open member, and its default does nothing.
     */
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
    /**
     * Left empty on purpose, so a subclass that does not override it applies no insets at all.
     */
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
        // Exposed to Java as a plain static field and starts as null; any caller has to set it
        // before reading it, or handle the null.
        @JvmField
        var instance: QuranDatabase? = null

        // Rewrites a WorkSpec so that ConstraintTrackingWorker runs in place of the requested
        // worker. The class name of the requested worker travels in the input data, and every
        // other field of the spec is kept.
        @JvmStatic
        fun addConstraintTrackingArgs(workSpec: WorkSpec): WorkSpec {
            val constraints = workSpec.constraints
            val workerClassName = ConstraintTrackingWorker::class.java.name
            val delegateClassName = workSpec.workerClassName
            // The spec comes back as the same object when it already names
            // ConstraintTrackingWorker, which keeps a second call from wrapping it twice. It also
            // comes back unchanged when it asks for neither battery-not-low nor storage-not-low.
            if (delegateClassName == workerClassName || !(constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                return workSpec
            }
            val data = AppUtils2(0)
            // The existing input values are copied first, so the wrapped worker keeps its own
            // input, and the class-name key is then added beside them.
            data.putAll(workSpec.input.values)
            data.values["androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"] = delegateClassName
            val emptyData = WorkData.EMPTY
            val values = data.values
            val mergedData = WorkData(values)
            WorkData.toBytes(mergedData)
            // Every field of the new spec is copied from the old one except the worker class name
            // and the input data.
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

        // Throws IllegalArgumentException when enqueuing this continuation would push the number
        // of live content-URI-trigger specs past the configured limit. It counts the triggers in
        // the new request chain, then counts those already stored in the workspec table.
        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: AppUtilsConfig,
            continuation: ContinuationSpec,
        ) {
            var workSpecCountAlreadyInJobScheduler = 0
            // Below API 24 the check is skipped entirely and nothing is counted.
            if (Build.VERSION.SDK_INT < 24) {
                return
            }
            val continuations = arrayListOf(continuation)
            // This counter holds the total over the continuation and all of its parents, not over
            // the parents alone.
            var candidateWorkSpecsFromParents = 0
            // The parents are walked too, so every request of the chain is counted. Each request
            // adds one when its constraints carry content-URI triggers.
            while (continuations.isNotEmpty()) {
                val current = continuations.removeLast()
                candidateWorkSpecsFromParents += current.work.count { (it as WorkRequestSpec).workSpec.constraints.hasContentUriTriggers() }
                current.parents?.let { continuations.addAll(it) }
            }
            // If no request in the chain has content-URI triggers, the database is never queried.
            if (candidateWorkSpecsFromParents == 0) {
                return
            }
            val workSpecQueries = workDatabase.v()
            // The query counts stored rows with a non-empty content_uri_triggers column whose
            // state is not one of the listed values.
            val sqLiteQuery = SQLiteQueryHolder.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0)
            val roomDatabase: RoomBase = workSpecQueries.database as WorkDatabase_Impl
            // This asserts that the call is not on the main thread, so the function must be called
            // from a background thread.
            roomDatabase.assertNotMainThread()
            val query = roomDatabase.query(sqLiteQuery)
            // The cursor is closed and the query released in finally, so both happen even when
            // reading the count throws.
            try {
                if (query.moveToFirst()) {
                    workSpecCountAlreadyInJobScheduler = query.getInt(0)
                }
            } finally {
                query.close()
                sqLiteQuery.release()
            }
            val limit = configuration.contentUriTriggerWorkersLimit
            // With a limit of 8, 6 specs already stored and 3 in this chain, the check is 6 + 3 =
            // 9 > 8, so it throws; with 2 in the chain, 8 is not greater than 8 and it passes.
            if (workSpecCountAlreadyInJobScheduler + candidateWorkSpecsFromParents > limit) {
                throw IllegalArgumentException(StringUtils.appendAndBuild(StringBuilder("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ")
                    .append(limit).append(";\nalready enqueued count: ").append(workSpecCountAlreadyInJobScheduler)
                    .append(";\ncurrent enqueue operation count: "), candidateWorkSpecsFromParents,
                    ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                ))
            }
        }

        // Reduces a spec to its id and generation, so two generations of the same id stay
        // distinct.
        @JvmStatic
        fun toWorkInfoData(o: WorkSpec): AppUtils2Data {
            return AppUtils2Data(o.id, o.generation)
        }

        // True when the summed horizontal distance between consecutive nodes exceeds the vertical one
        @JvmStatic
        fun isSingleRow(nodes: ArrayList<*>): Boolean {
            // With zero or one node there is nothing to compare, and the answer is true.
            val size = nodes.size
            val result = true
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
                    // The x coordinate is read from the high 32 bits and the y coordinate from the
                    // low 32 bits of the packed root offset, each as a float; then the absolute
                    // difference to the previous node is taken.
                    val dx = Math.abs(Float.fromBits((previousNode.rootOffset().packedValue() shr 32).toInt())
                            - Float.fromBits((node.rootOffset().packedValue() shr 32).toInt()))
                    val dy = Math.abs(Float.fromBits((previousNode.rootOffset().packedValue() and 0xffffffffL).toInt())
                            - Float.fromBits((node.rootOffset().packedValue() and 0xffffffffL).toInt()))
                    // The two distances are packed back into the same layout, dx in the high half
                    // and dy in the low half.
                    val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                    list.add(PackedOffset(packed))
                    previous = current
                }
                deltas = list
            }
            val total: Long
            // A single delta is used as the total as it is; longer lists are folded left to right
            // with PackedOffset.add, starting from the first delta.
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
            // The result is true only when the summed y distance is strictly below the summed x
            // distance. For two nodes at (0, 0) and (30, 5), dx = 30 and dy = 5, so the answer is
            // true; equal sums give false.
            return if (!(Float.fromBits((0xffffffffL and total).toInt()) < x)) false else result
        }

        // The path depends on the API level: 35 and up and 30 and up each go to their own
        // DecorFitsHelper call, and older levels edit the decor view's systemUiVisibility bits
        // directly.
        @JvmStatic
        fun setLightStatusBars(window: Window, useDarkIcons: Boolean) {
            val sdk = Build.VERSION.SDK_INT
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
                        // useDarkIcons = true clears these bits and false sets them, while every
                        // other visibility flag is kept.
                        visibility and 0x700.inv()
                    } else {
                        visibility or 0x700
                    }
            }
        }

        // Maps an exception to a DownloadError by its message first, then by its type. A
        // SocketTimeoutException is tested before the IOException rule because it is itself an
        // IOException.
        @JvmStatic
        fun errorFromException(e: Exception): DownloadError {
            val msg = e.message ?: ""
            val isTimeout = e is SocketTimeoutException
            // A timeout with no message is given the text "timeout", which errorFromMessage maps
            // to CONNECTION_TIMED_OUT.
            var error = errorFromMessage(if (isTimeout && msg.isEmpty()) "timeout" else msg)
            // The type rules apply only when the message matched nothing. A timeout then becomes
            // CONNECTION_TIMED_OUT, any other IOException becomes UNKNOWN_IO_ERROR, and everything
            // else stays UNKNOWN.
            if (error == DownloadError.UNKNOWN && isTimeout) {
                error = DownloadError.CONNECTION_TIMED_OUT
            } else if (error == DownloadError.UNKNOWN && e is IOException) {
                error = DownloadError.UNKNOWN_IO_ERROR
            }
            return error
        }

        // Tests the message against a fixed chain of texts, and the first branch that matches
        // decides the result, so the order of the branches matters. Each contains call's second
        // argument is its ignoreCase flag, so false means a case-sensitive match.
        @JvmStatic
        fun errorFromMessage(msg: String?): DownloadError {
            var error = DownloadError.UNKNOWN
            // A null or empty message returns UNKNOWN without testing anything.
            if (msg != null && !msg.isEmpty()) {
                // The branches mix exact matches (equals, which ignores case) with substring
                // matches (contains), so a longer text only matches the equals branches when it is
                // exactly that string.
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
                    // A message such as "Unable to resolve host x: No address associated with
                    // hostname" stops here as HTTP_NOT_FOUND, because this test comes before the
                    // UNKNOWN_HOST one.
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
                    // "Failed to connect" only reaches this branch when the message lacks
                    // "timeout"; a text containing both was already taken as CONNECTION_TIMED_OUT
                    // above.
                    error = DownloadError.REQUEST_NOT_SUCCESSFUL

                } else if (msg.contains("invalid content hash", true)) {
                    error = DownloadError.INVALID_CONTENT_HASH

                } else if (msg.contains("download_incomplete", true)) {
                    // "download_incomplete" gets the same value as the IOException fallback in
                    // errorFromException.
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

        // Only the sign of rawValue counts: -5 gives NEG_INFINITE, while 0 and 7 both give
        // INFINITE.
        @JvmStatic
        fun selectBySign(rawValue: Long): Long {
            val classMarker = Duration.CLASS_MARKER
            return if (rawValue < 0L) {
                Duration.NEG_INFINITE
            } else {
                Duration.INFINITE
            }
        }

        // Keeps a MutableValue in the composer's slots that an ObserverEffect updates from the
        // LiveData. The state slot and the effect slot are read in that order on each call.
        @JvmStatic
        fun observeLiveDataState(liveData: D<*>, composer: UiComposer): MutableValue {
            val current = liveData.d()
            val lifecycleOwner = composer.readLocal(LifecycleLocals.OWNER) as u_2
            var stateSlot = composer.rememberedSlot()
            val empty = SlotDefaults.EMPTY
            // The state is created only on the first pass, when its slot still holds the empty
            // marker; later passes reuse the same MutableValue.
            if (stateSlot === empty) {
                stateSlot = Effects.mutableValueOf(if (liveData.e !== D.k) liveData.d() else current)
                composer.updateSlot(stateSlot)
            }
            val state = stateSlot as MutableValue
            val changed = composer.changedInstance(liveData) or composer.changedInstance(lifecycleOwner)
            var effectSlot = composer.rememberedSlot()
            // A new ObserverEffect is built when the LiveData or lifecycle owner instance changes,
            // or when no effect is stored yet; otherwise the stored one is reused.
            if (changed || effectSlot === empty) {
                effectSlot = ObserverEffect(liveData, lifecycleOwner, state, 7)
                composer.updateSlot(effectSlot)
            }
            // The disposable effect is keyed on the LiveData and the lifecycle owner, so replacing
            // either restarts it.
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
            // A node without a parent gets no info.
            val parent = node.parent() ?: return
            val parentConfig = parent.config()
            val groupMarker = parentConfig.entries.get(SemanticKeys.GROUP_MARKER)
            // Only children of a parent marked with GROUP_MARKER are handled; for any other parent
            // the function leaves info untouched.
            if (groupMarker != null) {
                val groupConfig = parent.config()
                val groupValue = groupConfig.entries.get(SemanticKeys.GROUP_INFO)
                val groupInfo = groupValue as GroupInfo?
                if (groupInfo != null && (groupInfo.rowCount < 0 || groupInfo.columnCount < 0)) {
                    return
                }
                // Only a node that carries SELECTED gets collection item info.
                if (!node.config().entries.contains(SemanticKeys.SELECTED)) {
                    return
                }
                val selectableChildren = ArrayList<SemanticNode>()
                val children = SemanticNode.childrenOf(4, parent)
                val size = children.size
                var index = 0
                // index counts the selectable siblings placed before this node. If the node is the
                // third of three selectable tabs, two siblings come first and index is 2; the node
                // is in the list itself but never counts itself.
                for (i in 0 until size) {
                    val child = children[i] as SemanticNode
                    if (child.config().entries.contains(SemanticKeys.SELECTED)) {
                        selectableChildren.add(child)
                        if (child.layoutNode.placeOrder() < node.layoutNode.placeOrder()) {
                            index++
                        }
                    }
                }
                if (!selectableChildren.isEmpty()) {
                    // In a single row, index becomes the column and the row is 0; otherwise index
                    // becomes the row and the column is 0.
                    val horizontal = isSingleRow(selectableChildren)
                    val rowIndex = if (horizontal) 0 else index
                    val columnIndex = if (horizontal) index else 0
                    val selected = node.config().entries.get(SemanticKeys.SELECTED)
                    // Each item spans one row and one column, and a missing SELECTED value is read
                    // as false.
                    info.setItemInfo(ItemInfoFactory.obtain(rowIndex, 1, columnIndex, 1, false, (selected ?: false) as Boolean))
                }
            }
        }

        // Tests 0, 1 and 2 in turn with isDefaultMode and returns the name of the first one that
        // passes, with "Invalid(value=0)" as the last resort.
        @JvmStatic
        fun dispatchModeName(): String {
            return if (isDefaultMode(0)) "Blocking" else if (isDefaultMode(1)) "Optional" else if (isDefaultMode(2)) "Async" else "Invalid(value=0)"
        }

        // The density comes from the display metrics and the font scale from the configuration.
        // The converter is the one ScaleConverters gives for that scale, or a LinearScaleConverter
        // when it returns null.
        @JvmStatic
        fun createDensity(context: Context): ContextDensity {
            val fontScale = context.resources.configuration.fontScale
            return ContextDensity(context.resources.displayMetrics.density, fontScale,
                ScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale))
        }

        // Adds the collected traces to throwable as a suppressed TraceListException. It returns
        // true only when a non-empty trace list was attached this time.
        @JvmStatic
        fun attachDiagnostics(throwable: Throwable, collectTraces: () -> Any?): Boolean {
            val apiLevel = ApiLevel.VERSION
            var attached: Throwable? = null
            val suppressed: List<Throwable>
            // Below API 19 the suppressed list is read through a reflective method, and it is
            // empty when that method or its result is missing; a null ApiLevel.VERSION takes the
            // direct path instead.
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
            // If a TraceListException is already suppressed, nothing more is added and the
            // function returns false, so repeated calls do not stack trace lists.
            if (!suppressed.isEmpty()) {
                for (item in suppressed) {
                    if (item is TraceListException) {
                        return added
                    }
                }
            }
            // When collectTraces throws, that error is attached in place of the traces and the
            // result stays false; an empty list attaches nothing.
            try {
                val traces = collectTraces() as List<*>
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
            return added
        }

        // Absorbs the fling into the edge effect when its projected distance stays within the effect's reach
        @JvmStatic
        fun absorbFling(effect: EdgeEffect, velocity: Float, distanceScale: Float, density: DensityProvider): Float {
            var result = velocity
            val splineFactor = FlingConstants.SPLINE_FACTOR
            // The projected fling distance is built from the absolute velocity, the density and
            // the FlingConstants decay ratio. Larger velocities give longer distances.
            val physicalCoefficient = (density.density() * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
            val splineCoefficient = FlingConstants.SPLINE_FACTOR * physicalCoefficient
            val log = Math.log(scaledVelocity / splineCoefficient)
            val flingDistance = (Math.exp(FlingConstants.DECAY_NUMERATOR / FlingConstants.DECAY_DENOMINATOR * log) * splineCoefficient).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // From API 31 the reach is the effect's own distance times distanceScale; below 31 the
            // reach is 0, so only a computed distance of zero or less takes this branch.
            if (flingDistance <= (if (sdk >= 31) EdgeEffectDistances.distanceOf(effect) else 0.0f) * distanceScale) {
                val rounded = velocity.roundToInt()
                if (sdk >= 31) {
                    effect.onAbsorb(rounded)
                } else if (effect.isFinished) {
                    effect.onAbsorb(rounded)
                }
            } else {
                // A fling that travels past the reach returns 0 and leaves the effect untouched.
                result = 0.0f
            }
            return result
        }

        // Suspends until the lifecycle reaches STARTED, and returns at once if h() already
        // compares at or above p_2.STARTED.
        @JvmStatic
        suspend fun awaitStarted(lifecycle: O_2) {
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
                // The finally block runs on resume, failure or cancellation, and passes the
                // observer to lifecycle.k only if one was created and handed to lifecycle.a.
                val registered = observer
                if (registered != null) {
                    lifecycle.k(registered)
                }
            }
        }

        // Holds a pressed flag that starts as false in a remembered slot and returns it. A
        // PressCollector is kept in the next slot and launched as an effect keyed on the
        // interaction source.
        @JvmStatic
        fun collectPressedState(interactionSource: InteractionSourceImpl, composer: UiComposer): MutableValue {
            var stateSlot = composer.rememberedSlot()
            val empty = SlotDefaults.EMPTY
            if (stateSlot === empty) {
                stateSlot = Effects.mutableValueOf(false)
                composer.updateSlot(stateSlot)
            }
            val pressed = stateSlot as MutableValue
            val changed = composer.changedInstance(interactionSource)
            var effectSlot = composer.rememberedSlot()
            // The collector is rebuilt only when the interaction source instance changes or none
            // is stored yet.
            if (changed || effectSlot === empty) {
                effectSlot = PressCollector(interactionSource, pressed, null)
                composer.updateSlot(effectSlot)
            }
            Effects.launchedEffect(composer, interactionSource, effectSlot as (Any?, Any?) -> Any?)
            return pressed
        }

        // Both ratios are destination over source. For a 200x100 source and a 100x100 target the
        // ratios are 0.5 and 1.0: ordinal 0 returns 1.0, the larger, and ordinal 1 returns 0.5,
        // the smaller.
        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            val result: Double
            // Any ordinal other than 0 or 1 throws UnmatchedBranchError.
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

        // Builds a DefaultImageLoader from a builder made with the context. Its three component
        // sources are lazy, so none of them is created until first use.
        @JvmStatic
        fun createImageLoader(context: Context): DefaultImageLoader {
            val builder = android.support.v4.media.session.q_2(context, 8)
            val primaryLazy = Lazies.of(LoaderComponentFactory(builder, 0))
            val secondaryLazy = Lazies.of(LoaderComponentFactory(builder, 1))
            val factoryLazy = Lazies.of(FactoryLambda(13))
            val none = emptyList<Any>()
            // All five lists in the component set are empty, so the loader gets no extra
            // components from here.
            val components = ComponentSet(none, none, none, none, none)
            val options = builder.m as LoaderOptions
            val appContext = builder.k as Context
            val defaults = builder.l_3 as RequestDefaults
            return DefaultImageLoader(appContext, defaults, primaryLazy, secondaryLazy, factoryLazy, components, options)
        }

        // Builds one multipart form part whose only header is Content-Disposition, holding the
        // field name and, when present, the file name.
        @JvmStatic
        fun createFormDataPart(name: String, filename: String?, body: RequestPayload): FormPart {
            val disposition = androidx.lifecycle.f_2.u("form-data; name=")
            val formType = MultipartSpec.FORM
            SharedHelpers.appendQuoted(disposition, name)
            // The filename parameter is added only when it is not null, so a plain form field
            // carries just the name.
            if (filename != null) {
                disposition.append("; filename=")
                SharedHelpers.appendQuoted(disposition, filename)
            }
            val dispositionValue = disposition.toString()
            val headersBuilder = HeaderListBuilder(4)
            headersBuilder.add("Content-Disposition", dispositionValue)
            val headers = headersBuilder.build()
            // A part that already carries Content-Type or Content-Length is rejected with
            // IllegalArgumentException.
            if (headers.get("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.get("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return FormPart(headers, body)
        }

        // Returns true only for 0.
        @JvmStatic
        fun isZeroValue(value: Int): Boolean {
            return value == 0
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        // dispatchModeName passes each candidate mode through this test in turn.
        @JvmStatic
        fun isDefaultMode(mode: Int): Boolean {
            return mode == 0
        }

        // Returns true only when both values are equal; no value is mapped or normalized first.
        @JvmStatic
        fun modesEqual(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}
