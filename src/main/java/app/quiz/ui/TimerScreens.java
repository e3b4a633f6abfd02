/*
 * Quiz screen composables written directly against the Compose runtime. Each one opens a restart
 * group, builds dirty flags from the parameters that changed, skips its body when nothing changed
 * and otherwise emits layout nodes by hand through the composer. TimerScreen keeps the
 * restart-dialog flag and a shake Animatable in remembered slots and collects two view-model flows
 * as state. It runs effects keyed on the formed text, the shake error and exam completion, then
 * hands everything to QuranPageQuizContent under right-to-left layout. TimerControls draws the
 * mute, timer, retry and help bar, and AnimatedLabel draws a fading, scaling clickable label.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ir.melsarex.noor.R;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import app.util.TwoArgDispatchLambda;
import app.util.StateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.SnapSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class TimerScreens {
    /**
     * Java runs static initialisers in source order, so this is set before the static block below;
     * TimerControls uses it for both the timer text and the help badge.
     */
    public static final FontFamily vazirRegularFont = FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.vazir_regular_fd));
    public static final FontFamily meQuranFont;

    static {
        // The bold family is built here but not kept in a field.
        FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.vazir_bold));
        meQuranFont = FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.me_quran));
    }

    /**
     * Draws a surface with corner radius 28 and a shadow of 12 in black at 0.15 alpha; its content
     * is the remembered ContentColumnLambda built from size and content.
     */
    public static final void LoadingIndicator(Modifier modifier, float size, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(2055669088);
        // Only modifier's slot is computed here. 0x93 keeps bits 0, 1, 4 and 7, and 146 needs bits
        // 1, 4 and 7 set, so the body is skipped only when modifier compares equal (code 2), bit 0
        // is clear and the caller's changed already carries bits 4 and 7 for size and content.
        if (((changed | (composer.changed(modifier) ? 4 : 2)) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            float cornerRadius = 28;
            ComposeInterop.Surface(ComposeInterop.shadow(modifier, 12, ComposeInterop.RoundedCornerShape(cornerRadius), ComposeInterop.copy(ColorKt.Color(0xFF000000L), 0.15F)), ComposeInterop.RoundedCornerShape(cornerRadius),
                    ColorKt.Color(4293848814L), 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1821275355, true, new ContentColumnLambda(size, content, 1), composer, 54), composer, 12583296, 120);
        }
        // endRestartGroup returns null when there is no scope to restart, so the restart lambda is
        // registered only when one exists; it is given the original changed, not the computed
        // flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoadingIndicatorRestart(modifier, size, content, changed));
        }
    }

    /**
     * Emits a full-width row holding nested nodes by hand. Every startReusableNode below must be
     * matched by an endNode in reverse order, or the node tree and slot table fall out of step.
     */
    public static final void TimerControls(String timerText, boolean mutedUi, int helpsLeft, Function0 onMuteToggle,
            Function0 onHelpClick, Function0 onRetryClick, Composer composer, int changed) {
        composer.startRestartGroup(1069001280);
        int dirty = changed | (composer.changed(timerText) ? 4 : 2) | (composer.changed(mutedUi) ? 32 : 16)
                | (composer.changed(helpsLeft) ? 256 : 128) | (composer.changedInstance(onMuteToggle) ? 2048 : 1024)
                | (composer.changedInstance(onHelpClick) ? 16384 : 8192) | (composer.changedInstance(onRetryClick) ? 131072 : 65536);
        // 0x12493 covers bits 0, 1, 4, 7, 10, 13 and 16, and 74898 is the same set without bit 0.
        // The body is skipped only when every one of these slots holds its low code. The slot at
        // bit 16 belongs to onRetryClick, with codes 65536/131072.
        if ((dirty & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            long baseColor = ColorKt.Color(0xFFFFFFFFL);
            Modifier rowModifier = ComposeInterop.padding(ComposeInterop.background(fillWidth,
                    ComposeInterop.copy(baseColor, 0.7F), ComposeInterop.RoundedCornerShape(16)), 8);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), verticalAlignment, composer, 54);
            long rowKeyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XOR-ing its high half onto its
            // low half; this int is the value remembered and compared below.
            int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A node is created only while inserting; on recomposition the node already at this
            // position is reused, and the setters below run on it in both cases.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(rowPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(rowLocals, setLocalMap);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied again only when inserting or when the remembered value
            // differs, so an unchanged position costs no extra apply.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                composer.updateRememberedValue(rowKey); composer.apply(rowKey, setCompositeKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(rowMaterialized, setModifier);
            // dirty >> 9 & 0xe moves onMuteToggle's slot (codes 1024/2048 at bits 10-12) into
            // IconButton's first parameter slot, so 1024 becomes 2 and 2048 becomes 4.
            IconButtonKt.IconButton(onMuteToggle, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1360212927, true, new SoundToggleLambda(0, mutedUi), composer, 54),
                    composer, dirty >> 9 & 0xe | 0x180000, 62);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            long timerFontSize = TextUnitKt.getSp(18);
            long timerColor = ColorKt.Color(4281545523L);
            FontFamily fontFamily = vazirRegularFont;
            // dirty & 0xe passes timerText's own slot through as Text's first slot, so Text
            // receives the same changed code for its text.
            ComposeInterop.Text(timerText, null, timerColor, timerFontSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, dirty & 0xe | 0x1b0d80, 0, 130962);
            MeasurePolicy buttonsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            long buttonsKeyHash = composer.getCompositeKeyHashCode();
            int buttonsKey = (int) (buttonsKeyHash ^ buttonsKeyHash >>> 32);
            CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
            // The inner row gets only the bare Modifier companion, so it takes the size of its
            // content and places the retry button and the help box from its start.
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(buttonsPolicy, setMeasurePolicy);
            composer.apply(buttonsLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKey)) {
                composer.updateRememberedValue(buttonsKey); composer.apply(buttonsKey, setCompositeKey);
            }
            composer.apply(buttonsMaterialized, setModifier);
            // dirty >> 15 & 0xe maps onRetryClick's codes 65536/131072 to 2/4; the icon content is
            // a cached lambda from ExamActionCache, not one remembered here.
            IconButtonKt.IconButton(onRetryClick, null, false, null, null, null, (Function2) ExamActionCache.retryLambda, composer,
                    dirty >> 15 & 0xe | 0x180000, 62);
            MeasurePolicy helpBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long helpKeyHash = composer.getCompositeKeyHashCode();
            int helpKey = (int) (helpKeyHash ^ helpKeyHash >>> 32);
            CompositionLocalMap helpLocals = composer.getCurrentCompositionLocalMap();
            Modifier helpMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(helpBoxPolicy, setMeasurePolicy);
            composer.apply(helpLocals, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), helpKey)) {
                composer.updateRememberedValue(helpKey); composer.apply(helpKey, setCompositeKey);
            }
            composer.apply(helpMaterialized, setModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // dirty >> 12 & 0xe maps onHelpClick's codes 8192/16384 to 2/4 in the same way.
            IconButtonKt.IconButton(onHelpClick, null, false, null, null, null, (Function2) ExamActionCache.helpLambda, composer,
                    dirty >> 12 & 0xe | 0x180000, 62);
            // The replace group keeps the slots that follow at the same place in the slot table
            // whether or not the badge is emitted.
            composer.startReplaceGroup(-1678064251);
            // Badge with the number of remaining helps
            if (helpsLeft > 0) {
                // The badge is aligned to the box's top end, padded by 4 on two sides, sized 18
                // and filled red in a circle. With helpsLeft 3 it shows the text 3; at 0 or below
                // the box holds only the help button.
                Modifier badgeAligned = boxScope.align(modifierCompanion, Alignment.Companion.getTopEnd());
                float badgeOffset = 4;
                Modifier badgeModifier = ComposeInterop.background(ComposeInterop.size(ComposeInterop.padding(badgeAligned, 0.0F, badgeOffset, badgeOffset, 0.0F), 18),
                        ColorKt.Color(0xFFFF0000L), RoundedCornerShapeKt.getCircleShape());
                MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                long badgeKeyHash = composer.getCompositeKeyHashCode();
                int badgeKey = (int) (badgeKeyHash ^ badgeKeyHash >>> 32);
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                composer.apply(badgePolicy, setMeasurePolicy);
                composer.apply(badgeLocals, setLocalMap);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeKey)) {
                    composer.updateRememberedValue(badgeKey); composer.apply(badgeKey, setCompositeKey);
                }
                composer.apply(badgeMaterialized, setModifier);
                ComposeInterop.Text(String.valueOf(helpsLeft), null, baseColor, TextUnitKt.getSp(11), null, fontWeight, fontFamily, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 1772928, 0, 130962);
                // This endNode sits inside the if, so it pairs only with a badge node that was
                // actually started.
                composer.endNode();
            }
            composer.endReplaceGroup();
            // These three calls close, in order, the help box, the buttons row and the outer row
            // opened above.
            composer.endNode();
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // QuizLambda receives the original changed flags, not dirty, so a restart computes
            // afresh which parameters changed.
            scope.updateScope(new QuizLambda(timerText, mutedUi, helpsLeft, onMuteToggle, onHelpClick, onRetryClick, changed));
        }
    }

    /**
     * With visible true the label is driven to alpha 0 and scale 0.8, has no elevation or border
     * and ignores clicks. With visible false it moves to alpha 1 and to scale 1, or to 0.92 while
     * the click flag is set. With animate true, both animations jump straight to their targets.
     */
    public static final void AnimatedLabel(String text, boolean visible, boolean animate, Function0 onClick, Composer composer,
            int changed) {
        composer.startRestartGroup(1399075335);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(visible) ? 32 : 16)
                | (composer.changed(animate) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024);
        // 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 needs bits 1, 4, 7 and 10 set with bit 0
        // clear, so all four parameters must compare equal for the body to be skipped.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1588121142);
            Object flashValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (flashValue == empty) {
                // Created on first composition only, so the click flag, which starts as false,
                // survives recompositions.
                flashValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(flashValue);
            }
            MutableState flash = (MutableState) flashValue;
            composer.endReplaceGroup();
            float targetAlpha = visible ? 0.0F : 1.0F;
            // A SnapSpec of 0 makes the value jump to the target; otherwise alpha eases over 300
            // ms. The 0.01 is the visibility threshold at which the animation counts as finished.
            State alpha = AnimateAsStateKt.animateFloatAsState(targetAlpha, animate ? new SnapSpec(0) : AnimationSpecKt.tween(300, 0, EasingKt.getFastOutSlowInEasing()), 0.01F, "alphaAnim", null, composer,
                    3072, 20);
            // The scale target is picked in order: 0.8 when visible is true, else 0.92 while flash
            // is true, else 1.0. Reading flash here recomposes the body whenever the flag changes.
            State scale = AnimateAsStateKt.animateFloatAsState(visible ? 0.8F : ((Boolean) flash.getValue()).booleanValue() ? 0.92F : 1.0F,
                    animate ? new SnapSpec(0) : AnimationSpecKt.spring(0.5F, 1500.0F, null), 0.01F, "scaleAnim", null, composer, 3072, 20);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = ComposeInterop.padding(modifierCompanion, 3);
            composer.startReplaceGroup(1588140054);
            // The two State objects are compared, not their values, so the layer block is rebuilt
            // only when a different State instance comes back.
            boolean layerChanged = composer.changed(alpha) | composer.changed(scale);
            Object layerValue = composer.rememberedValue();
            if (layerChanged || layerValue == empty) {
                layerValue = new GraphicsLayerLambda(alpha, scale, 0);
                composer.updateRememberedValue(layerValue);
            }
            Function1 layerBlock = (Function1) layerValue;
            composer.endReplaceGroup();
            Modifier layered = GraphicsLayerModifierKt.graphicsLayer(padded, layerBlock);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long keyHash = composer.getCompositeKeyHashCode();
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, layered);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey);
            }
            composer.apply(materialized, ComposeUiNode.Companion.getSetModifier());
            boolean isVisible = !visible;
            composer.startReplaceGroup(-606754455);
            // Masking bits 10-12 and comparing with 2048 rebuilds the click lambda only when
            // onClick was reported changed; the lambda sets flash first, then returns what onClick
            // returns.
            boolean clickChanged = (dirty & 0x1c00) == 2048;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == empty) {
                clickValue = (Function0) () -> { flash.setValue(Boolean.TRUE); return onClick.invoke(); };
                composer.updateRememberedValue(clickValue);
            }
            Function0 clickAction = (Function0) clickValue;
            composer.endReplaceGroup();
            // The label is clickable only when visible is false, since isVisible is its negation.
            Modifier labelModifier = ComposeInterop.clickable(modifierCompanion, isVisible, clickAction);
            RoundedCornerShape shape = ComposeInterop.RoundedCornerShape(16);
            long surfaceColor = ColorKt.Color(0xFFFFFFFFL);
            float elevation = visible ? 0.0F : 4;
            ComposeInterop.Surface(labelModifier, shape, surfaceColor, 0L, 0.0F, elevation,
                    visible ? null : ComposeInterop.BorderStroke(1, ColorKt.Color(4292927712L)),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1945175640, true, new QuizTextLambda(text, 0), composer, 54), composer, 12583296, 24);
            composer.endNode();
            // The flag's current value keys the effect below, so each change of flash cancels any
            // running effect and starts FlagResetStep again on the same remembered state.
            Boolean flashed = (Boolean) flash.getValue();
            composer.startReplaceGroup(1588178067);
            Object resetValue = composer.rememberedValue();
            if (resetValue == empty) {
                // Remembered once with no keys; this holds because flash is itself a remembered
                // state that is never replaced.
                resetValue = (Function2) (scope, continuation) -> PuzzleStepsKt.FlagResetStep(flash, (Continuation) continuation);
                composer.updateRememberedValue(resetValue);
            }
            Function2 resetEffect = (Function2) resetValue;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(flashed, resetEffect, composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AnimatedLabelRestart(text, visible, animate, onClick, changed));
        }
    }

    public static final void TimerScreen(PuzzleQuizViewModel viewModel, Function0 onFinish, Composer composer, int changed) {
        composer.startRestartGroup(1545857743);
        int dirty = (composer.changedInstance(viewModel) ? 4 : 2) | changed | (composer.changedInstance(onFinish) ? 32 : 16);
        // 0x13 keeps bits 0, 1 and 4, and 18 needs bits 1 and 4 set, so the body is skipped only
        // when viewModel and onFinish both compare equal and bit 0 is clear.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1191066805);
            Object dialogValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(dialogValue);
            }
            MutableState showRestartDialog = (MutableState) dialogValue;
            composer.endReplaceGroup();
            State uiState = SnapshotStateKt.collectAsState(viewModel.uiState, EmptyCoroutineContext.INSTANCE, composer, 0, 1);
            // viewModel.flag is a plain field read during composition, not a collected state, and
            // the value read here is what is passed on.
            boolean mutedUi = viewModel.flag;
            State secondaryUiState = SnapshotStateKt.collectAsState(viewModel.timeTextState, EmptyCoroutineContext.INSTANCE, composer, 0, 1);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ScrollState quranPageScroll = ScrollKt.rememberScrollState(0, composer, 0, 1);
            composer.startReplaceGroup(-1191057587);
            // The dialog is composed only while the flag is true; the enclosing replace group
            // keeps the later slots aligned when the dialog appears or disappears.
            if ((Boolean) showRestartDialog.getValue()) {
                composer.startReplaceGroup(-1191052694);
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object confirmValue = composer.rememberedValue();
                if (viewModelChanged || confirmValue == empty) {
                    // Confirming clears the flag before calling showQuestion with the current
                    // index; because the lambda captures viewModel, it is rebuilt whenever a
                    // different view model instance arrives.
                    confirmValue = (Function0) () -> { showRestartDialog.setValue(Boolean.FALSE); viewModel.showQuestion(viewModel.currentIndex); return Unit.INSTANCE; };
                    composer.updateRememberedValue(confirmValue);
                }
                Function0 onConfirm = (Function0) confirmValue;
                composer.endReplaceGroup(); composer.startReplaceGroup(-1191048802); Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    // Remembered once, since it captures only the remembered dialog state.
                    dismissValue = new StateAction(showRestartDialog, 5);
                    composer.updateRememberedValue(dismissValue);
                }
                Function0 onDismiss = (Function0) dismissValue;
                composer.endReplaceGroup();
                QuizComposablesKt.ConfirmDialog("\u0634\u0631\u0648\u0639 \u0645\u062c\u062f\u062f",
                        "\u0622\u06cc\u0627 \u0645\u06cc \u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0646\u0648 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f\u061f",
                        onConfirm, onDismiss, false, composer, 27702);
            }
            composer.endReplaceGroup();
            String puzzleUrl = ((PuzzleUiState) uiState.getValue()).formedText;
            composer.startReplaceGroup(-1191044214);
            boolean scrollChanged = composer.changed(quranPageScroll);
            Object scrollValue = composer.rememberedValue();
            if (scrollChanged || scrollValue == empty) {
                // Keyed on formedText, so each new text cancels any running scroll step and starts
                // OffsetAnimStep on the remembered scroll state.
                scrollValue = (Function2) (scope, continuation) -> PuzzleStepsKt.OffsetAnimStep(quranPageScroll, (Continuation) continuation);
                composer.updateRememberedValue(scrollValue);
            }
            Function2 scrollEffect = (Function2) scrollValue;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(puzzleUrl, scrollEffect, composer, 0);
            composer.startReplaceGroup(-1191041404);
            Object offsetValue = composer.rememberedValue();
            if (offsetValue == empty) {
                // Created once, starting at 0 with a visibility threshold of 0.01, and shared by
                // the shake effect and the page content.
                offsetValue = AnimatableKt.Animatable(0.0F, 0.01F);
                composer.updateRememberedValue(offsetValue);
            }
            Animatable shakeOffset = (Animatable) offsetValue;
            composer.endReplaceGroup();
            Boolean shakeTrigger = ((PuzzleUiState) uiState.getValue()).shakeError;
            composer.startReplaceGroup(-1191039013);
            // The shake step is rebuilt when the uiState object or the Animatable changes. The
            // effect restarts each time shakeError changes value, including changes to or from
            // null.
            boolean shakeChanged = composer.changed(uiState) | composer.changedInstance(shakeOffset);
            Object shakeValue = composer.rememberedValue();
            if (shakeChanged || shakeValue == empty) {
                shakeValue = (Function2) (scope, continuation) -> PuzzleStepsKt.ShakeAnimStep(shakeOffset, uiState, (Continuation) continuation);
                composer.updateRememberedValue(shakeValue);
            }
            Function2 shakeEffect = (Function2) shakeValue;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(shakeTrigger, shakeEffect, composer, 0);
            composer.startReplaceGroup(-1191030248);
            // Keying on Unit makes the finish effect run once when isExamFinished first becomes
            // true; it is cancelled only if this branch leaves the composition.
            if (((PuzzleUiState) uiState.getValue()).isExamFinished) {
                Unit unit = Unit.INSTANCE;
                composer.startReplaceGroup(-1191028425);
                // Bits 4-6 hold onFinish's slot, and a value of 32 there means it was reported
                // changed, so the coroutine is rebuilt around the new callback.
                boolean finishChanged = (dirty & 0x70) == 32;
                Object finishValue = composer.rememberedValue();
                if (finishChanged || finishValue == empty) {
                    finishValue = new InvokeCallbackCoroutine(onFinish, null);
                    composer.updateRememberedValue(finishValue);
                }
                Function2 finishEffect = (Function2) finishValue;
                composer.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, finishEffect, composer, 0);
            }
            composer.endReplaceGroup();
            // Content is laid out right-to-left
            CompositionLocalKt.CompositionLocalProvider(CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(960499215, true, new QuranPageQuizContent(viewModel, context, shakeOffset, secondaryUiState, uiState,
                            showRestartDialog, quranPageScroll, mutedUi), composer, 54), composer, 56);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block is given the original changed flags, so a re-run computes the
            // dirty flags from scratch.
            scope.updateScope(new TwoArgDispatchLambda(viewModel, onFinish, changed, 7));
        }
    }
}
