/*
 * Composable content lambda for a quiz question header. It emits a column whose first child is a
 * full-width row padded 16 by 8. That row holds three slots spread apart: a hint chip or a blank
 * 36-unit spacer, a question counter label, and either sound and restart buttons or a review
 * label. The column's second child is a thin progress bar. Review mode disables and hides the hint
 * chip and swaps the buttons for the label. The progress value is read only through a remembered
 * lambda, so the panel does not read progressState while composing.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.SizeKt;
import app.util.ComposeInterop;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class QuestionPanelContent implements Function2 {
    public final State progressState;
    public final boolean darkTheme;
    public final boolean showHints;
    public final boolean reviewMode;
    public final int hintCount;
    public final boolean hintUsed;
    public final Function0 onHintClick;
    public final int questionIndex;
    public final int questionCount;
    public final long textColor;
    public final Function0 onToggleSound;
    public final Function0 onRestart;
    public final boolean soundEnabled;

    public QuestionPanelContent(State stateHolder, boolean darkTheme, boolean showHints, boolean reviewMode, int hintCount, boolean hintUsed, Function0 onHintClick, int questionIndex, int questionCount, long textColor, Function0 onToggleSound, Function0 onRestart, boolean soundEnabled) {
        this.progressState = stateHolder;
        this.darkTheme = darkTheme;
        this.showHints = showHints;
        this.reviewMode = reviewMode;
        this.hintCount = hintCount;
        this.hintUsed = hintUsed;
        this.onHintClick = onHintClick;
        this.questionIndex = questionIndex;
        this.questionCount = questionCount;
        this.textColor = textColor;
        this.onToggleSound = onToggleSound;
        this.onRestart = onRestart;
        this.soundEnabled = soundEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The outer column centers its children vertically and aligns them to the end edge; it
            // contains the header row and then the progress bar.
            MeasurePolicy rememberBoxPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getEnd(), composer, 0);
            long compositeKeyHash = composer.getCompositeKeyHashCode();
            // Same XOR fold of the 64-bit key hash into an int that is repeated for each node
            // emitted below.
            int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            // First composition creates the column node; later passes reuse it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // The setter functions and node constructor fetched here are reused for the two inner
            // rows, so every node is configured in the same order.
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(rememberBoxPolicy, nodeSetter);
            Function2 companion = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(currentCompositionLocalScope, companion);
            Function2 companion2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // Key hash is written only on insertion or when it has changed.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, companion2);
            }
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetModifier();
            composer.apply(materialize, nodeSetter2);
            Modifier e = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            // The same 16-unit horizontal inset is applied to the progress bar further down, so
            // the bar lines up with the header content.
            float horizontalPadding = 16;
            Modifier k = ComposeInterop.padding(e, horizontalPadding, 8);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // SpaceBetween pushes the first slot to the start edge and the last to the end edge,
            // and places the counter label between them with equal gaps.
            MeasurePolicy rememberColumnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
            long compositeKeyHash2 = composer.getCompositeKeyHashCode();
            int keyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialize3 = ComposedModifierKt.materializeModifier(composer, k);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rememberColumnPolicy, nodeSetter);
            composer.apply(localScope, companion);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash2))) {
                composer.updateRememberedValue(keyHash2); composer.apply(keyHash2, companion2);
            }
            composer.apply(materialize3, nodeSetter2);
            // Sentinel the composer returns for a slot that has never been written; remembered
            // values are compared against it below to detect first composition.
            Object empty = Composer.Companion.getEmpty();
            boolean darkTheme = this.darkTheme;
            boolean showHints = this.showHints;
            boolean reviewMode = this.reviewMode;
            long textColor = this.textColor;
            if (showHints) {
                // Each branch uses its own replace-group key, so Compose treats a change of
                // showHints as swapping one group for the other.
                composer.startReplaceGroup(-1457628570);
                int hintCount = this.hintCount;
                // The chip is clickable only outside review mode, with hints left and none used
                // yet; e.g. hintCount 2, hintUsed false and reviewMode false give true, while
                // hintCount 0 gives false.
                boolean enabled = !reviewMode && hintCount > 0 && !this.hintUsed;
                Shape shape = RoundedCornerShapeKt.getCircleShape();
                // The chip background is one of two fixed colors, picked by theme.
                long surfaceColor = ColorKt.Color(darkTheme ? 4282263331L : 4294965473L);
                BorderStroke border = ComposeInterop.BorderStroke(1, NoorColors.colorError);
                Modifier height = ComposeInterop.height(modifierCompanion, 36);
                composer.startReplaceGroup(507183462);
                // The layer block is rebuilt only on first composition or when reviewMode changes;
                // otherwise the remembered instance is reused.
                boolean changed = composer.changed(reviewMode);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new FadeLayerBlock(reviewMode);
                    composer.updateRememberedValue(remembered);
                }
                Function1 layerBlock = (Function1) remembered;
                composer.endReplaceGroup();
                // In review mode the block sets alpha to 0, so the chip keeps its 36-unit height
                // in the layout but is invisible.
                Modifier faded = GraphicsLayerModifierKt.graphicsLayer(height, layerBlock);
                // The badge shows hintCount, and reviewMode is passed as its showHelp flag, so in
                // review mode the badge content is empty as well.
                ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1228531803, true, new QuestionNumberContent(hintCount, textColor, reviewMode), composer, 54);
                ComposeInterop.Surface(this.onHintClick, faded, enabled, shape, surfaceColor, 0L, 0.0f, 0.0f, border, null, (Function2) content, composer, 100663296, 0, 736);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1456053739);
                // Keeps a 36-unit slot at the start of the row when hints are off, so the row
                // still has three children to spread apart.
                SpacerKt.Spacer(ComposeInterop.size(modifierCompanion, 36), composer, 0);
                composer.endReplaceGroup();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("سوال ");
            // questionIndex is zero-based, so index 0 with questionCount 10 puts 1 and 10 into the
            // label.
            sb.append(this.questionIndex + 1);
            sb.append(" از ");
            sb.append(this.questionCount);
            String sb2 = sb.toString();
            ProvidableCompositionLocal local = TypographyKt.getLocalTypography();
            TextStyle textStyle = ((Typography) composer.consume(local)).getBodyLarge();
            FontFamily fontFamily = QuizComposablesKt.vazirRegularFamily;
            ComposeInterop.Text(sb2, null, textColor, 0L, null, FontWeight.Companion.getNormal(), fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65434);
            // Inner row in the end slot, laid out from the start and top-aligned, holding either
            // the two icon buttons or the review label.
            MeasurePolicy rememberColumnPolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            long compositeKeyHash3 = composer.getCompositeKeyHashCode();
            int keyHash3 = (int) (compositeKeyHash3 ^ compositeKeyHash3 >>> 32);
            CompositionLocalMap currentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize4 = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rememberColumnPolicy2, nodeSetter);
            composer.apply(currentCompositionLocalScope2, companion);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash3))) {
                composer.updateRememberedValue(keyHash3); composer.apply(keyHash3, companion2);
            }
            composer.apply(materialize4, nodeSetter2);
            if (!reviewMode) {
                composer.startReplaceGroup(-169307534);
                // The sound icon content is remembered under a fixed key and built from
                // soundEnabled.
                ComposableLambda soundContent = ComposableLambdaKt.rememberComposableLambda(-1886333871, true, new SoundToggleLambda(3, this.soundEnabled), composer, 54);
                IconButtonKt.IconButton(this.onToggleSound, null, false, null, null, null, (Function2) soundContent, composer, 1572864, 62);
                // The restart button content is a shared composable lambda held by ExamMixedCache,
                // not one remembered here.
                ComposableLambda restartContent = ExamMixedCache.restartIconLambda;
                IconButtonKt.IconButton(this.onRestart, null, false, null, null, null, (Function2) restartContent, composer, 1572864, 62);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-168473851);
                // The review label uses the labelLarge style and the error color, and is
                // vertically centered in the row.
                TextStyle errorStyle = ((Typography) composer.consume(local)).getLabelLarge();
                long j2 = NoorColors.colorError;
                ComposeInterop.Text("بازبینی", RowScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getCenterVertically()), j2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 390, 0, 65528);
                composer.endReplaceGroup();
            }
            // The first endNode closes the inner action row and the second closes the header row;
            // the order must mirror the starts, or the progress bar would be nested inside a row.
            composer.endNode();
            composer.endNode();
            composer.startReplaceGroup(822381323);
            State stateHolder = this.progressState;
            // The provider lambda is recreated only when a different State object is passed; it
            // reads the value each time the indicator calls it, not while this panel composes.
            boolean changed2 = composer.changed(stateHolder);
            Object obj3 = composer.rememberedValue();
            if (changed2 || obj3 == empty) {
                obj3 = (Function0) () -> stateHolder.getValue();
                composer.updateRememberedValue(obj3);
            }
            Function0 progress = (Function0) obj3;
            composer.endReplaceGroup();
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float barHeight = 4;
            // The bar is 4 units high, inset 16 units on each side and clipped to corners of
            // radius 4; its track uses one of two fixed colors, picked by theme.
            ComposeInterop.LinearProgressIndicator(progress, ClipKt.clip(ComposeInterop.padding(ComposeInterop.height(fillWidth, barHeight), horizontalPadding, 0.0f), ComposeInterop.RoundedCornerShape(barHeight)), NoorColors.colorOnSurface, darkTheme ? ColorKt.Color(0xFFFFFFFFL) : ColorKt.Color(4292927712L), composer, 384);
            // Closes the outer column node opened at the top.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
