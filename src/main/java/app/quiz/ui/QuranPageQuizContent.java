/*
 * Lays out the Quran-page quiz screen as one full-screen box with three stacked layers. At the
 * back is a centre-cropped background image, then a black scrim at 20% alpha, then a padded column
 * holding the interactive content. From top to bottom the column holds the timer controls, a
 * pill-shaped info panel, a height-bounded verse indicator slid sideways by navigationState, a
 * scrollable FlowRow of options filling the leftover height, and a rounded bottom panel. Title and
 * uiState are read as State during composition, so their changes recompose this content. Each
 * layout node is built by hand: start a reusable node, create or reuse it, apply measure policy,
 * locals, key hash and modifier, emit children, then end the node.
 */
package app.quiz.ui;


import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.util.ComposeInterop;
import app.util.StateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.State;
import android.widget.ImageView;
import ir.melsarex.noor.R;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.ScrollKt;
import kotlin.jvm.functions.Function3;

public final class QuranPageQuizContent implements Function2 {
    public final PuzzleQuizViewModel quizModel;
    public final Context context;
    public final Animatable navigationState;
    public final State title;
    public final State uiState;
    public final MutableState answerState;
    public final ScrollState pageState;
    public final boolean isNightMode;

    public QuranPageQuizContent(PuzzleQuizViewModel quizModel, Context context, Animatable navigationState, State title, State uiState, MutableState answerState, ScrollState pageState, boolean isNightMode) {
        this.quizModel = quizModel;
        this.context = context;
        this.navigationState = navigationState;
        this.title = title;
        this.uiState = uiState;
        this.answerState = answerState;
        this.pageState = pageState;
        this.isNightMode = isNightMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        int n = i & 3;
        Unit unit = Unit.INSTANCE;
        // Skips the whole screen only when the change flags report no change and the composer
        // permits skipping.
        if (n == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Every modifier chain below starts from the empty Modifier.Companion.
            Modifier.Companion base = Modifier.Companion;
            // Root box filling the whole screen
            Modifier rootModifier = SizeKt.fillMaxSize(base, 1.0F);
            Alignment alignment = Alignment.Companion.getTopStart();
            // A top-start box without propagated min constraints draws its children in emission
            // order, so the image, scrim and column stack back to front.
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            long rootKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XOR of its halves, for example
            // 0x0000000100000002 becomes 3.
            int rootHash = (int) (rootKey ^ rootKey >>> 32);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(composer, rootModifier);
            // One node factory serves all three layout nodes built here.
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On the first composition a new node is created; on later passes the existing node at
            // this position is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(rootPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(rootLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is stored in a remembered slot and re-applied only when the node is new or
            // the stored value differs.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rootHash))) {
                composer.updateRememberedValue(rootHash); composer.apply(rootHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(rootMaterialized, setModifier);
            Modifier viewModifier = SizeKt.fillMaxSize(base, 1.0F);
            composer.startReplaceGroup(-2000245001);
            Object viewCached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The view factory is remembered once, so AndroidView keeps the same factory and the
            // ImageView is not rebuilt on recomposition.
            if (viewCached == empty) {
                viewCached = (Function1) viewContext -> { ImageView image = new ImageView((Context) viewContext); image.setScaleType(ImageView.ScaleType.CENTER_CROP); image.setImageResource(R.drawable.backgroundp1); return image; };
                composer.updateRememberedValue(viewCached);
            }
            Function1 viewFactory = (Function1) viewCached;
            composer.endReplaceGroup();
            // Android view hosted inside the composition
            AndroidView_androidKt.AndroidView(viewFactory, viewModifier, null, composer, 54, 4);
            Modifier overlayModifier = SizeKt.fillMaxSize(base, 1.0F);
            long baseColor = ColorKt.Color(0xFF000000L);
            // The scrim is black at alpha 0.2 over the background image.
            long overlayColor = ComposeInterop.copy(baseColor, 0.2f);
            Shape overlayShape = RectangleShapeKt.getRectangleShape();
            // Semi-transparent overlay above the view
            BoxKt.Box(ComposeInterop.background(overlayModifier, overlayColor, overlayShape), composer, 6);
            // The chain fills the screen, pads by 16, then adds system-bar insets inside that
            // padding.
            Modifier columnModifier = WindowInsetsPadding_androidKt.systemBarsPadding(ComposeInterop.padding(SizeKt.fillMaxSize(base,
                    1.0F), 16));
            // The column stacks its children from the top, aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            long columnKey = composer.getCompositeKeyHashCode();
            int columnHash = (int) (columnKey ^ columnKey >>> 32);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(columnHash))) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash);
            }
            // Every node emitted from here until the matching endNode belongs to this column.
            composer.apply(columnMaterialized, setModifier);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String titleText = (String) this.title.getValue();
            State state = this.uiState;
            // Both fields come from the current uiState value, so a change to either recomposes
            // this content.
            boolean isMuted = ((PuzzleUiState) state.getValue()).isMuted;
            int helpCount = ((PuzzleUiState) state.getValue()).helpCount;
            composer.startReplaceGroup(-902283641);
            PuzzleQuizViewModel quizViewModel = this.quizModel;
            // The two QuizCommand objects are rebuilt only when the view model or context instance
            // changes; otherwise the remembered one is reused.
            boolean modelChanged = composer.changedInstance(quizViewModel);
            Context context = this.context;
            boolean firstChanged = modelChanged | composer.changedInstance(context);
            Object firstCached = composer.rememberedValue();
            if (firstChanged || firstCached == empty) {
                firstCached = new QuizCommand(quizViewModel, context, 0);
                composer.updateRememberedValue(firstCached);
            }
            Function0 action = (Function0) firstCached;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-902281436);
            boolean secondChanged = composer.changedInstance(quizViewModel) | composer.changedInstance(context);
            Object secondCached = composer.rememberedValue();
            if (secondChanged || secondCached == empty) {
                secondCached = new QuizCommand(quizViewModel, context, 1);
                composer.updateRememberedValue(secondCached);
            }
            Function0 action2 = (Function0) secondCached;
            // The third action has no keys, so it is created once and keeps its first answerState,
            // with StateAction kind 6.
            composer.endReplaceGroup(); composer.startReplaceGroup(-902279250); Object thirdCached = composer.rememberedValue();
            if (thirdCached == empty) {
                thirdCached = new StateAction(this.answerState, 6);
                composer.updateRememberedValue(thirdCached);
            }
            Function0 action3 = (Function0) thirdCached;
            composer.endReplaceGroup();
            // The header receives the title, mute flag, help count and the three remembered
            // actions.
            TimerScreens.TimerControls(titleText, isMuted, helpCount, action, action2, action3, composer, 196608);
            float largeGap = 20;
            SpacerKt.Spacer(ComposeInterop.height(base, largeGap), composer, 0);
            long panelColor = ComposeInterop.copy(baseColor, 0.4f);
            // The circle shape gives this panel fully rounded, pill-like ends.
            RoundedCornerShape panelShape = RoundedCornerShapeKt.getCircleShape();
            Alignment.Horizontal panelAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier panelModifier = columnScope.align(base, panelAlignment);
            float borderWidth = 1;
            long borderColor = ColorKt.Color(0xFFFFFFFFL);
            // Kind 0 selects the content drawn inside the upper panel from uiState.
            QuizContentLambda contentLambda = new QuizContentLambda(state, 0);
            // The panel is black at 40% alpha with a 1-unit white border at 20% alpha, centred
            // horizontally.
            ComposeInterop.Surface(panelModifier, panelShape, panelColor, 0L, 0.0f, 0.0f, ComposeInterop.BorderStroke(borderWidth, ComposeInterop.copy(borderColor, 0.2f)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2118785192, true, contentLambda, composer, 54), composer, 14156160, 56);
            float smallGap = 12;
            SpacerKt.Spacer(ComposeInterop.height(base, smallGap), composer, 0);
            // The indicator spans the full width with a height kept between 84 and 144.
            Modifier indicatorModifier = ComposeInterop.heightIn(SizeKt.fillMaxWidth(base, 1.0F), 84,
                    144);
            composer.startReplaceGroup(-902240214);
            Animatable navigationState = this.navigationState;
            boolean navigationChanged = composer.changedInstance(navigationState);
            Object layerCached = composer.rememberedValue();
            if (navigationChanged || layerCached == empty) {
                // navigationState is read inside the graphics-layer block, so its animation moves
                // the layer horizontally without recomposing; the block is rebuilt only for a new
                // Animatable instance.
                layerCached = (Function1) layer -> { ((GraphicsLayerScope) layer).setTranslationX(((Number) navigationState.getValue()).floatValue()); return Unit.INSTANCE; };
                composer.updateRememberedValue(layerCached);
            }
            Function1 layerBlock = (Function1) layerCached;
            composer.endReplaceGroup();
            // The indicator's content is the formed verse, built from pageState and uiState.
            TimerScreens.LoadingIndicator(GraphicsLayerModifierKt.graphicsLayer(indicatorModifier, layerBlock), 8, ComposableLambdaKt.rememberComposableLambda(1941615447, true, (Function2) (verseComposer, verseChanged) -> { PuzzleStepsKt.FormedVerse(this.pageState, state, (Composer) verseComposer, 0); return Unit.INSTANCE; }, composer, 54), composer, 432);
            SpacerKt.Spacer(ComposeInterop.height(base, smallGap), composer, 0);
            // Scrollable options area taking the remaining height
            Modifier weightModifier = SizeKt.fillMaxWidth(columnScope.weight(Modifier.Companion, 1.0F,
                    true), 1.0F);
            // The weight of 1 with fill true gives this box all the height the other column
            // children leave over.
            MeasurePolicy optionsPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            long optionsKey = composer.getCompositeKeyHashCode();
            int optionsHash = (int) (optionsKey ^ optionsKey >>> 32);
            CompositionLocalMap optionsLocals = composer.getCurrentCompositionLocalMap();
            Modifier optionsMaterialized = ComposedModifierKt.materializeModifier(composer, weightModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(optionsPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(optionsLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(optionsHash))) {
                composer.updateRememberedValue(optionsHash); composer.apply(optionsHash, setHash);
            }
            composer.apply(optionsMaterialized, setModifier);
            // The options scroll with their own remembered scroll state, separate from pageState,
            // and are arranged toward the bottom; the option lambda receives uiState, the night
            // flag, the view model and the context.
            FlowLayoutKt.FlowRow(ComposeInterop.verticalScroll(SizeKt.fillMaxSize(base, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1)), null, Arrangement.INSTANCE.getBottom(), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(660894792, true, new QuizOptionsLambda(state, this.isNightMode, quizViewModel, context), composer, 54), composer, 0, 58);
            // This closes the options box, so the bottom panel below becomes the column's next
            // child.
            composer.endNode();
            long bottomPanelColor = ComposeInterop.copy(baseColor, 0.4f);
            // The corner radius reuses the 20 gap value.
            RoundedCornerShape bottomPanelShape = ComposeInterop.RoundedCornerShape(largeGap);
            // Kind 1 selects the bottom panel's content from the same uiState.
            QuizContentLambda contentLambda2 = new QuizContentLambda(state, 1);
            ComposeInterop.Surface(columnScope.align(base, panelAlignment), bottomPanelShape, bottomPanelColor, 0L, 0.0f, 0.0f, ComposeInterop.BorderStroke(borderWidth, ComposeInterop.copy(borderColor, 0.2f)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1092314817, true, contentLambda2, composer, 54), composer, 14156160, 56);
            // These two calls close the column and then the root box; each endNode must match an
            // earlier startReusableNode in reverse order.
            composer.endNode();
            composer.endNode();
        }
        return unit;
    }
}
