/*
 * Renders the body of a quiz answer card as a Compose content lambda: invoke receives the card's
 * column scope, composer and change flags and emits a fixed node tree. An outer row holds an inner
 * clickable row, then either an expand toggle or a spacer; the inner row holds an icon box and the
 * option title. The answer state picks which animated icon is visible. The shared isExpanded state
 * drives the text overflow mode and the toggle icon, and selectedState is handed to the title's
 * text layout callback.
 */
package app.quiz.ui;

import ir.melsarex.noor.R;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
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
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import app.util.StateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.style.TextAlign;

/**
 * Implements Function3 so it can be passed as a card's content lambda; its final fields carry
 * every input the body reads.
 */
public final class QuizCardContent implements Function3 {
    public final String title;
    public final boolean showExpandToggle;
    public final boolean isHighlighted;
    /**
     * Read for the overflow mode and the toggle icon, and handed to the StateAction that the
     * toggle's click invokes.
     */
    public final MutableState isExpanded;
    /**
     * Not read here; only handed to the OverflowRecorder used as the title's text layout callback.
     */
    public final MutableState selectedState;
    public final boolean useAltColor;
    /**
     * Passed to Text as its maximum line count.
     */
    public final int maxLines;
    public final TextStyle textStyle;
    public final boolean isLocked;
    public final boolean isSkipped;
    public final boolean isBusy;
    /**
     * Selects which of the three animated icons in the icon box is shown.
     */
    public final OptionState answerState;
    public final Function0 onClick;
    /**
     * Passed only to the Selected/Idle icon content; nothing else here reads it.
     */
    public final long scrollState;
    /**
     * Used directly as the title text color.
     */
    public final long colorScheme;

    public QuizCardContent(boolean isLocked, boolean isSkipped, boolean isBusy, Function0 onClick, boolean showExpandToggle, boolean isHighlighted, MutableState isExpanded, boolean useAltColor, String title, int maxLines, MutableState selectedState, TextStyle textStyle, OptionState answerState, long scrollState, long colorScheme) {
        this.isLocked = isLocked;
        this.isSkipped = isSkipped;
        this.isBusy = isBusy;
        this.onClick = onClick;
        this.showExpandToggle = showExpandToggle;
        this.isHighlighted = isHighlighted;
        this.isExpanded = isExpanded;
        this.useAltColor = useAltColor;
        this.title = title;
        this.maxLines = maxLines;
        this.selectedState = selectedState;
        this.textStyle = textStyle;
        this.answerState = answerState;
        this.scrollState = scrollState;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope cardScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Compose passes the change bits as a boxed number; they decide below whether this call
        // may skip.
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // When the bits report no relevant change and the composer allows skipping, the previously
        // emitted nodes are kept and nothing below runs.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Outer row holding the option area and the optional expand toggle
            Modifier.Companion modifier = Modifier.Companion;
            // Fills the width, passes 52 and NaN to the heightIn wrapper, then sizes the height to
            // the children's minimum intrinsic height.
            Modifier rowModifier = IntrinsicKt.height(ComposeInterop.heightIn(SizeKt.fillMaxWidth(modifier,
                    1.0F), 52, Float.NaN), IntrinsicSize.Min);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48);
            long rowKey = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key into an int by XOR of its high and low halves; a key
            // of 0x0000000100000002 gives 1 ^ 2 = 3.
            int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Each node follows the same sequence: start a reusable node, create it on first
            // composition or reuse the existing one, apply measure policy, composition locals, key
            // hash and modifier, emit children, then endNode. The endNode calls must match these
            // starts in nesting order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(rowLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so recomposition with an unchanged key does no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(rowMaterialized, setModifier);
            // Clickable option area, disabled while locked, skipped or busy
            Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            float noPadding = 0;
            // Weight 1 with fill lets this area take the width left by the toggle or spacer.
            // Clicks reach onClick only when isLocked, isSkipped and isBusy are all false, so
            // isBusy true alone disables it.
            Modifier clickableArea = ComposeInterop.clickable(SizeKt.fillMaxWidth(ComposeInterop.widthIn(weighted,
                    noPadding, 0.0F), 1.0F), !isLocked && !this.isSkipped && !isBusy, onClick);
            // The inner row reuses the outer row's arrangement and vertical centering, and the
            // node factory and setters fetched above.
            MeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 48);
            long innerKey = composer.getCompositeKeyHashCode();
            int innerKeyHash = (int) (innerKey ^ innerKey >>> 32);
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, clickableArea);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(innerRowPolicy, setMeasurePolicy);
            composer.apply(innerLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                composer.updateRememberedValue(innerKeyHash); composer.apply(innerKeyHash, setKeyHash);
            }
            composer.apply(innerMaterialized, setModifier);
            // Box showing the icon for the current answer state
            float spacing = 8;
            // Fixed size 24 box, padded through the wrapper with 12 and the 8 spacing; its
            // children are centered.
            Modifier iconBoxModifier = ComposeInterop.size(ComposeInterop.padding(modifier, 12, 0.0F,
                    spacing, 0.0F), 24);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            long iconKey = composer.getCompositeKeyHashCode();
            int iconKeyHash = (int) (iconKey ^ iconKey >>> 32);
            CompositionLocalMap iconLocals = composer.getCurrentCompositionLocalMap();
            Modifier iconMaterialized = ComposedModifierKt.materializeModifier(composer, iconBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(iconBoxPolicy, setMeasurePolicy);
            composer.apply(iconLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iconKeyHash)) {
                composer.updateRememberedValue(iconKeyHash); composer.apply(iconKeyHash, setKeyHash);
            }
            composer.apply(iconMaterialized, setModifier);
            OptionState correct = OptionState.Correct;
            OptionState state = this.answerState;
            // Three AnimatedVisibility blocks share the box, one per group of states: Correct or
            // Missed, Wrong, and Selected or Idle. The groups do not overlap, so at most one block
            // is visible, and any other state shows none.
            AnimatedVisibilityKt.AnimatedVisibility(state == correct || state == OptionState.Missed, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-2108922939, true, new IconVisibilityContent(state, 0), composer, 54), composer, 196608, 30);
            boolean isWrong = state == OptionState.Wrong;
            // The Wrong icon uses a lambda held in ExamMixedCache instead of one remembered here.
            AnimatedVisibilityKt.AnimatedVisibility(isWrong, null, null, null, null, (Function3) ExamMixedCache.animatedVisibilityLambda, composer, 196608, 30);
            // Only this block gets a fade-out exit, and only its content receives scrollState.
            AnimatedVisibilityKt.AnimatedVisibility(state == OptionState.Selected || state == OptionState.Idle, null, null, ComposeInterop.fadeOut(), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1403899709, true, new IconVisibilityContent(state, scrollState, 2), composer, 54), composer, 199680, 22);
            // Closes the icon box; the title that follows is its sibling inside the inner row.
            composer.endNode();
            // Option text
            FontFamily fontFamily = useAltColor ? QuizComposablesKt.quranFamily : QuizComposablesKt.vazirRegularFamily;
            long fontSize = TextUnitKt.getSp(17);
            FontWeight fontWeight = FontWeight.Companion.getMedium();
            long textColor = colorScheme;
            MutableState expanded = this.isExpanded;
            // The overflow mode switches with isExpanded, so expanding or collapsing recomposes
            // the title with the other mode.
            int overflow = ((Boolean) expanded.getValue()).booleanValue() ? 3 : 2;
            // Also weight 1, so inside the inner row the title takes the width the icon slot
            // leaves.
            Modifier textBase = ComposeInterop.widthIn(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), noPadding, 0.0F);
            float topPadding;
            float bottomPadding = topPadding = 10;
            Modifier paddedText = ComposeInterop.padding(textBase, 0.0F, topPadding, spacing, bottomPadding);
            TextAlign textAlign = ComposeInterop.textAlign(5);
            composer.startReplaceGroup(-1789544824);
            MutableState selected = this.selectedState;
            boolean selectedChanged = composer.changed(selected);
            Object layoutCallback = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new OverflowRecorder is built only on first composition or when a different
            // selectedState object arrives; otherwise Text receives the remembered callback.
            if (selectedChanged || layoutCallback == empty) {
                layoutCallback = new OverflowRecorder(selected);
                composer.updateRememberedValue(layoutCallback);
            }
            Function1 onTextLayout = (Function1) layoutCallback;
            composer.endReplaceGroup();
            TextStyle style = this.textStyle;
            // Text receives the computed modifier, color, size, weight, family, alignment,
            // overflow and maxLines, plus the remembered layout callback and textStyle.
            ComposeInterop.Text(title, paddedText, textColor, fontSize, null, fontWeight, fontFamily, 0L, null, textAlign, 0L, overflow, true, maxLines, 0, onTextLayout, style, composer, 199680, 384, 17808);
            // Closes the inner clickable row, so the toggle or spacer below lies outside the
            // clickable area.
            composer.endNode();
            // The two branches use different replace group keys, so flipping showExpandToggle
            // swaps toggle and spacer without sharing their slots.
            if (this.showExpandToggle) {
                // Toggle between the collapsed and the full text
                composer.startReplaceGroup(-356814157);
                boolean highlighted = isHighlighted;
                // Highlighted cards use fixed colors for background and tint; the others derive
                // both from QuizColors.accentColor with factors 0.1 and 0.8.
                long toggleBackground = highlighted ? ComposeInterop.copy(ColorKt.Color(0xFFFFFFFFL), 0.1F) : ComposeInterop.copy(QuizColors.accentColor, 0.1F);
                long toggleTint = highlighted ? ColorKt.Color(4290502395L) : ComposeInterop.copy(QuizColors.accentColor, 0.8F);
                Modifier toggleBackgroundModifier = ComposeInterop.background(ComposeInterop.size(ComposeInterop.padding(modifier,
                        0.0F, 0.0F, spacing, 0.0F), 34), toggleBackground, RoundedCornerShapeKt.getCircleShape());
                composer.startReplaceGroup(1235435999);
                boolean expandedChanged = composer.changed(expanded);
                Object toggleCallback = composer.rememberedValue();
                // The toggle action is remembered per isExpanded state object and rebuilt only
                // when that object changes.
                if (expandedChanged || toggleCallback == empty) {
                    toggleCallback = new StateAction(expanded, 16);
                    composer.updateRememberedValue(toggleCallback);
                }
                Function0 onToggle = (Function0) toggleCallback;
                composer.endReplaceGroup();
                // The toggle stays clickable even when isLocked, isSkipped or isBusy is set.
                Modifier toggleModifier = ComposeInterop.clickable(toggleBackgroundModifier, true, onToggle);
                MeasurePolicy toggleBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                long toggleKey = composer.getCompositeKeyHashCode();
                int toggleKeyHash = (int) (toggleKey ^ toggleKey >>> 32);
                CompositionLocalMap toggleLocals = composer.getCurrentCompositionLocalMap();
                Modifier toggleMaterialized = ComposedModifierKt.materializeModifier(composer, toggleModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                composer.apply(toggleBoxPolicy, setMeasurePolicy);
                composer.apply(toggleLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), toggleKeyHash)) {
                    composer.updateRememberedValue(toggleKeyHash); composer.apply(toggleKeyHash, setKeyHash);
                }
                composer.apply(toggleMaterialized, setModifier);
                // The icon and its content description both follow isExpanded, each choosing one
                // of two fixed values.
                ComposeInterop.Icon(PainterResources_androidKt.painterResource(((Boolean) expanded.getValue()).booleanValue() ? R.drawable.ic_up
                        : R.drawable.ic_translation_bottom, composer, 0),
                        ((Boolean) expanded.getValue()).booleanValue() ? "\u062c\u0645\u0639 \u06a9\u0631\u062f\u0646"
                        : "\u0646\u0645\u0627\u06cc\u0634 \u06a9\u0627\u0645\u0644",
                        ComposeInterop.size(modifier, 18), toggleTint, composer, 384, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-355626237);
                // Without the toggle, a spacer of the same 8 spacing keeps a gap after the text.
                SpacerKt.Spacer(ComposeInterop.width(modifier, spacing), composer, 0);
                composer.endReplaceGroup();
            }
            // Closes the outer row, the first node opened.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
