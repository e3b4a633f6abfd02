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

// The class section's sort and filter composables that R8 had merged into FetchUiHelpers's companion.
object FetchUiComposables {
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

}
