package app.quiz.ui2;

import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.foundation.layout.SizeKt;
import app.util2.ComposeInterop;

import app.checks.ComposeChecks;
import app.compose.Composer;
import app.compose.ComposableLambda;
import app.compose.ComposableLambdas;
import app.compose.ComposerEmptyMarker;
import app.compose.ComposerEmpties;
import app.compose.ComposerHelper;
import app.compose.CompositionLocals;
import app.compose.ProvidableCompositionLocal;
import app.compose.StateHolder;
import app.compose.node.ComposeNodeCompanion;
import app.compose.node.ComposeNodeFactories;
import app.compose.node.NodeConstructor;
import app.compose.node.NodeSetter;
import app.compose.ui.Alignments;
import app.compose.ui.LayoutParams;
import app.compose.ui.ModifierCompanion;
import app.compose.ui.ModifierHelper;
import app.compose.ui.VerticalAlignment;
import app.functions.ActionCallback;
import app.functions.ColorSink;
import app.functions.Function2;
import app.graphics.ColorPalette;
import app.graphics.ColorValue;
import app.graphics.StringUtils;
import app.kotlin.Unit;
import app.listeners3.AdScheduler;
import app.quran.ui.ArrangementSpec;
import app.quran.ui.BoxMeasure;
import app.quran.ui.ColumnMeasure;
import app.quran.ui.ColumnMeasurePolicy;
import app.quran.ui.MeasurePolicy;
import app.quran.ui.SpacerLayout;
import app.text.FontFamily;
import app.text.FontWeight;
import app.text.SpanStyle;
import app.ui.AppTextField;
import app.ui.AyahShareSource;
import app.ui.DividerComponent;
import app.ui.MaterialDefaults;
import app.ui.Shape;
import app.ui.ShapeDefaults;
import app.ui.ShapeModifiers;
import app.ui.SurfaceComposable;
import app.ui.ThemeKey;
import app.util.BorderStroke;
import app.util.ErrorHandler;

/**
 * Top panel: a box holding a space-between row and a progress bar. The row holds the optional hint
 * surface, the question label, and either the sound and restart buttons or the review label.
 */
public final class QuestionPanelContent implements Function2 {
    public final StateHolder progressState;
    public final boolean darkTheme;
    public final boolean showHints;
    public final boolean reviewMode;
    public final int hintCount;
    public final boolean hintUsed;
    public final ActionCallback onHintClick;
    public final int questionIndex;
    public final int questionCount;
    public final long textColor;
    public final ActionCallback onToggleSound;
    public final ActionCallback onRestart;
    public final boolean soundEnabled;

    public QuestionPanelContent(StateHolder stateHolder, boolean darkTheme, boolean showHints, boolean reviewMode, int hintCount, boolean hintUsed, ActionCallback onHintClick, int questionIndex, int questionCount, long textColor, ActionCallback onToggleSound, ActionCallback onRestart, boolean soundEnabled) {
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

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // With no changed inputs and a composer allowed to skip, the previous output is kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifierCompanion = ModifierCompanion.Default;
            ColumnMeasurePolicy rememberBoxPolicy = BoxMeasure.rememberBoxPolicy(ArrangementSpec.Center, Alignments.End, composer, 0);
            long compositeKeyHash = composer.compositeKeyHash;
            int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionLocals currentCompositionLocalScope = composer.currentCompositionLocalScope();
            LayoutParams materialize = ModifierHelper.materialize(composer, modifierCompanion);
            ComposeNodeCompanion.Instance.getClass();
            NodeConstructor nodeConstructor = ComposeNodeFactories.Constructor;
            // Three nodes are opened, here and at the two later startNode calls. The
            // endGroup(true) calls close them in reverse order: innermost column, then the row,
            // then this box. The progress bar therefore sits in the box below the row.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // These setters are reused unchanged for all three nodes.
            NodeSetter nodeSetter = ComposeNodeFactories.SetMeasurePolicy;
            ComposerHelper.set(composer, rememberBoxPolicy, nodeSetter);
            NodeSetter companion = ComposeNodeFactories.SetLocalScope;
            ComposerHelper.set(composer, currentCompositionLocalScope, companion);
            NodeSetter companion2 = ComposeNodeFactories.SetCompositeKeyHash;
            // The hash is rewritten only on insertion or change, which avoids a redundant update
            // on every pass.
            if (composer.inserting || !ComposeChecks.isEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                StringUtils.updateInt(keyHash, composer, keyHash, companion2);
            }
            NodeSetter nodeSetter2 = ComposeNodeFactories.SetModifier;
            ComposerHelper.set(composer, materialize, nodeSetter2);
            LayoutParams e = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float horizontalPadding = 16;
            // The horizontal padding of 16 is reused for the progress bar so its ends line up with
            // the row content.
            LayoutParams k = ComposeInterop.padding(e, horizontalPadding, 8);
            VerticalAlignment verticalAlignment = Alignments.Center;
            MeasurePolicy rememberColumnPolicy = ColumnMeasure.rememberColumnPolicy(ArrangementSpec.SpaceBetween, verticalAlignment, composer, 54);
            long compositeKeyHash2 = composer.compositeKeyHash;
            int keyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
            CompositionLocals localScope = composer.currentCompositionLocalScope();
            LayoutParams materialize3 = ModifierHelper.materialize(composer, k);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(composer, rememberColumnPolicy, nodeSetter);
            ComposerHelper.set(composer, localScope, companion);
            if (composer.inserting || !ComposeChecks.isEqual(composer.rememberedValue(), Integer.valueOf(keyHash2))) {
                StringUtils.updateInt(keyHash2, composer, keyHash2, companion2);
            }
            ComposerHelper.set(composer, materialize3, nodeSetter2);
            ComposerEmptyMarker empty = ComposerEmpties.Empty;
            boolean darkTheme = this.darkTheme;
            boolean showHints = this.showHints;
            boolean reviewMode = this.reviewMode;
            long textColor = this.textColor;
            // Each branch has its own group key, so switching hints on or off replaces that slot
            // instead of reusing it. Every startGroup is matched by endGroup(false).
            if (showHints) {
                composer.startGroup(-1457628570);
                int hintCount = this.hintCount;
                // The surface is clickable only outside review, with hints left and none used. For
                // example, a hintCount of 0 disables it.
                boolean enabled = !reviewMode && hintCount > 0 && !this.hintUsed;
                Shape shape = ShapeDefaults.Default;
                long surfaceColor = ColorPalette.color(darkTheme ? 4282263331L : 4294965473L);
                BorderStroke border = AdScheduler.borderStroke(1, NoorColors.colorError);
                LayoutParams height = ComposeInterop.height(modifierCompanion, 36);
                // The layer block is rebuilt only when reviewMode changes, so its identity stays
                // stable across other recompositions.
                composer.startGroup(507183462);
                boolean changed = composer.changed(reviewMode);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    // In review mode this block sets alpha 0. The surface stays invisible but
                    // keeps its 36 height in the row.
                    remembered = new FadeLayerBlock(reviewMode);
                    composer.updateRememberedValue(remembered);
                }
                ColorSink layerBlock = (ColorSink) remembered;
                composer.endGroup(false);
                LayoutParams faded = androidx.compose.ui.graphics.a_2.a(height, layerBlock);
                // QuestionNumberContent receives reviewMode as its flag, so its content is empty
                // exactly when the surface is hidden.
                ComposableLambda content = ComposableLambdas.composableLambda(1228531803, new QuestionNumberContent(hintCount, textColor, reviewMode), composer);
                SurfaceComposable.Surface(this.onHintClick, faded, enabled, shape, surfaceColor, 0L, 0.0f, 0.0f, border, null, content, composer, 100663296, 736);
                composer.endGroup(false);
            } else {
                composer.startGroup(-1456053739);
                // Reserves the same 36 as the hint surface, so the label keeps its place when
                // hints are off.
                SpacerLayout.Spacer(composer, ComposeInterop.size(modifierCompanion, 36));
                composer.endGroup(false);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("سوال ");
            // The shown index is one-based: index 0 of 10 reads as 1 then 10.
            sb.append(this.questionIndex + 1);
            sb.append(" از ");
            sb.append(this.questionCount);
            String sb2 = sb.toString();
            ProvidableCompositionLocal local = ThemeKey.Local;
            SpanStyle textStyle = ((AyahShareSource) composer.consume(local)).textStyle;
            FontFamily fontFamily = TimerScreens.vazirRegularFont;
            AppTextField.Text(sb2, null, textColor, 0L, FontWeight.Normal, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65434);
            MeasurePolicy rememberColumnPolicy2 = ColumnMeasure.rememberColumnPolicy(ArrangementSpec.Top, Alignments.Start, composer, 0);
            long compositeKeyHash3 = composer.compositeKeyHash;
            int keyHash3 = (int) (compositeKeyHash3 ^ compositeKeyHash3 >>> 32);
            CompositionLocals currentCompositionLocalScope2 = composer.currentCompositionLocalScope();
            LayoutParams materialize4 = ModifierHelper.materialize(composer, modifierCompanion);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(composer, rememberColumnPolicy2, nodeSetter);
            ComposerHelper.set(composer, currentCompositionLocalScope2, companion);
            if (composer.inserting || !ComposeChecks.isEqual(composer.rememberedValue(), Integer.valueOf(keyHash3))) {
                StringUtils.updateInt(keyHash3, composer, keyHash3, companion2);
            }
            ComposerHelper.set(composer, materialize4, nodeSetter2);
            // Outside review, the two text buttons appear. In review, only the error-styled review
            // label appears.
            if (!reviewMode) {
                composer.startGroup(-169307534);
                ComposableLambda soundContent = ComposableLambdas.composableLambda(-1886333871, new SoundToggleLambda(3, this.soundEnabled), composer);
                MaterialDefaults.TextButton(this.onToggleSound, null, false, null, soundContent, composer, 196608, 30);
                ComposableLambda restartContent = ExamMixedCache.restartIconLambda;
                MaterialDefaults.TextButton(this.onRestart, null, false, null, restartContent, composer, 196608, 30);
                composer.endGroup(false);
            } else {
                composer.startGroup(-168473851);
                SpanStyle errorStyle = ((AyahShareSource) composer.consume(local)).errorStyle;
                long j2 = ColorValue.Unspecified;
                AppTextField.Text("بازبینی", new VerticalAlignElement(), j2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 390, 0, 65528);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            composer.endGroup(true);
            composer.startGroup(822381323);
            StateHolder stateHolder = this.progressState;
            // The progress callback is recreated only when a different state holder instance
            // arrives.
            boolean changed2 = composer.changed(stateHolder);
            Object obj3 = composer.rememberedValue();
            if (changed2 || obj3 == empty) {
                obj3 = new ErrorHandler(12, stateHolder);
                composer.updateRememberedValue(obj3);
            }
            ActionCallback progress = (ActionCallback) obj3;
            composer.endGroup(false);
            LayoutParams fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float barHeight = 4;
            // The bar is 4 high with a corner radius of 4, inset by the row's 16 padding. Its
            // track colour follows the dark-theme flag.
            DividerComponent.Divider(progress, ShapeModifiers.clip(ComposeInterop.padding(ComposeInterop.height(fillWidth, barHeight), horizontalPadding, 0.0f), ShapeDefaults.rounded(barHeight)), NoorColors.colorOnSurface, darkTheme ? ColorValue.White : ColorPalette.color(4292927712L), 0, 0.0f, null, composer, 384);
            composer.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
