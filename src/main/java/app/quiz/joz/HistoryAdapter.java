/*
 * Composable content that draws a screen inside a Box sized by the caller's modifier. When the
 * lazy grid has scrolled far enough, it adds a floating button built from the grid state and
 * coroutine scope. While the view model's error flag is set, it adds a retry bar. It then lays out
 * a Column holding a counter header and the main screen layout, which shares the same grid state.
 * Compose must call invoke with a Composer and a changed-flags integer; node starts and replace
 * groups are opened and closed in matching nested order.
 */
package app.quiz.joz;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.ZIndexModifierKt;

import androidx.compose.foundation.layout.BoxKt;


import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;

import app.lessons.FetchUiHelpers;
import ui.theme.ListColorScheme;
import app.ui.layout.StateValueProvider;
import app.util.ResumableTask;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class HistoryAdapter implements Function2 {
    public final Modifier modifier;
    public final LazyGridState repository;
    public final ListColorScheme listColorScheme;
    public final CoroutineScope coroutineScope;
    public final SortViewModel sortViewModel;
    public final MutableState mutableState;

    public HistoryAdapter(Modifier modifier, LazyGridState repository, ListColorScheme listColorScheme, CoroutineScope coroutineScope, SortViewModel sortViewModel, MutableState mutableState) {
        this.modifier = modifier;
        this.repository = repository;
        this.listColorScheme = listColorScheme;
        this.coroutineScope = coroutineScope;
        this.sortViewModel = sortViewModel;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean no input changed; only then, and only if the composer is
        // skipping, does the else branch reuse the previous output. For example, flags 3 always
        // recompose.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier layoutParams = this.modifier;
            Modifier fillModifier = SizeKt.fillMaxSize(layoutParams, 1.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long boxKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key into an int by XOR-ing its high and low halves; for example,
            // 0x0000000100000002 becomes 3.
            int boxHash = (int) (boxKey ^ (boxKey >>> 32));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused and only updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 nodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered one, so recompositions with the same hash do no node work.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(boxHash))) {
                composer.updateRememberedValue(boxHash); composer.apply(boxHash, nodeSetter);
            }
            composer.apply(boxModifier, ComposeUiNode.Companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The fixed-key group wraps the conditional button so Compose can tell whether it is
            // present between recompositions; it must close at endReplaceGroup even when the
            // button is not drawn.
            composer.startReplaceGroup(1924423300);
            final LazyGridState quizRepository = this.repository;
            // Reading the grid state here makes this lambda recompose as the list scrolls, which
            // is what shows or hides the button.
            int firstIndex = quizRepository.getFirstVisibleItemIndex();
            Modifier.Companion layoutParams2 = Modifier.Companion;
            // Floating button shown once the first visible item index reaches 2
            if (firstIndex >= 2) {
                Modifier aligned = boxScope.align(layoutParams2, Alignment.Companion.getBottomEnd());
                float f = 16;
                Modifier padded = ComposeInterop.padding(aligned, f, 0.0F, f, 15);
                // Navigation-bar insets keep the button above the system bar. The zIndex of 3
                // draws it over the column, which uses zIndex 0.
                Modifier buttonModifier = ZIndexModifierKt.zIndex(ClipKt.clip(ComposeInterop.size(PaddingKt.padding(padded,
                        WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6), composer, 0)), 58), ComposeInterop.RoundedCornerShape(20)), 3.0F);
                FloatingActionButtonElevation elevation = ComposeInterop.fabElevation(0.0F, 0.0F, composer, 54);
                ListColorScheme listColorScheme = this.listColorScheme;
                long containerColor = listColorScheme.floatingActionButtonContainer;
                composer.startReplaceGroup(1924425849);
                CoroutineScope coroutineScope = this.coroutineScope;
                // The click action is rebuilt only when the scope instance or grid state changes;
                // otherwise the remembered ResumableTask is reused, so the button is not handed a
                // new lambda on every recomposition.
                boolean changed = composer.changedInstance(coroutineScope) | composer.changed(quizRepository);
                Object buttonAction = composer.rememberedValue();
                if (changed || buttonAction == Composer.Companion.getEmpty()) {
                    buttonAction = new ResumableTask(6, coroutineScope, quizRepository);
                    composer.updateRememberedValue(buttonAction);
                }
                composer.endReplaceGroup();
                ComposeInterop.FloatingActionButton((Function0) buttonAction, buttonModifier, null, containerColor, listColorScheme.floatingActionButtonContent, elevation, null, (Function2) QuizComposables.scrollToTopIcon, composer, 12582912, 68);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1924460779);
            SortViewModel sortViewModel = this.sortViewModel;
            // The error flag is snapshot state read during composition, so flipping it recomposes
            // this lambda and adds or removes the retry bar.
            if (((Boolean) sortViewModel.errorState.getValue()).booleanValue()) {
                composer.startReplaceGroup(1924463770);
                boolean changed2 = composer.changedInstance(sortViewModel);
                Object callback = composer.rememberedValue();
                if (changed2 || callback == Composer.Companion.getEmpty()) {
                    // The retry action is remembered against the view model instance and recreated
                    // only when a different instance arrives.
                    callback = new ViewModelAction(sortViewModel, 3);
                    composer.updateRememberedValue(callback);
                }
                composer.endReplaceGroup();
                // The retry bar sits at the bottom center, and its visible argument comes from the
                // view model's visible state, which setVisible writes.
                FetchUiHelpers.ErrorRetry((Function0) callback, boxScope.align(layoutParams2, Alignment.Companion.getBottomCenter()), ((Boolean) sortViewModel.visible.getValue()).booleanValue(), composer, 0);
            }
            composer.endReplaceGroup();
            // The column starts from a fresh modifier, not from the caller's modifier that the
            // box already uses.
            Modifier columnModifier = ZIndexModifierKt.zIndex(ComposeInterop.padding(SizeKt.fillMaxSize(layoutParams2, 1.0F), 18, 50, 18, 0.0F), 0.0F);
            // Column children are stacked with 15 units of space between them and aligned to the
            // start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeInterop.spacedBy(15), Alignment.Companion.getStart(), composer, 6);
            long columnKey = composer.getCompositeKeyHashCode();
            int columnHash = (int) (columnKey ^ (columnKey >>> 32));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            // The column reuses the box's node constructor and key-hash setter and follows the
            // same create-or-reuse steps.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnHash))) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, nodeSetter);
            }
            composer.apply(columnMaterialized, ComposeUiNode.Companion.getSetModifier());
            Modifier headerModifier = ComposeInterop.height(layoutParams2, 25);
            composer.startReplaceGroup(-1236309132);
            MutableState mutableState = this.mutableState;
            Object provider = composer.rememberedValue();
            // No key is checked, so the provider is built on first composition and then kept for
            // as long as this slot lives.
            if (provider == Composer.Companion.getEmpty()) {
                provider = new StateValueProvider(mutableState, 4);
                composer.updateRememberedValue(provider);
            }
            composer.endReplaceGroup();
            FetchUiHelpers.CounterHeader(headerModifier, sortViewModel, (Function0) provider, composer, 454);
            Modifier fillWidth = SizeKt.fillMaxWidth(layoutParams2, 1.0F);
            // The screen layout gets navigation-bar padding and the same grid state that controls
            // the floating button, so scrolling there drives the button's visibility.
            FetchUiHelpers.ScreenLayout(PaddingKt.padding(fillWidth, WindowInsetsKt.asPaddingValues(WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 6), composer, 0)), sortViewModel, this.repository, composer, 64);
            // The first endNode closes the column and the second closes the box, the reverse of
            // their starts; dropping either would leave the composer unbalanced.
            composer.endNode();
            composer.endNode();
        } else {
            // Keeps the previous output unchanged when no input changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
