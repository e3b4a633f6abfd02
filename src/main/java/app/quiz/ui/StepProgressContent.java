/*
 * Draws a horizontal header bar: a rounded pill holding the title, a step counter text and a small
 * filled icon button, spread apart and vertically centred inside 16 by 12 padding. The row node is
 * emitted by hand. A reusable layout node is started, and its measure policy, composition locals,
 * key hash and modifier are applied. The three children are then composed into it and endNode
 * closes it, so these calls must stay in that order and stay paired.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StepProgressContent implements Function2 {
    public final boolean dark;
    public final int step;
    public final int totalSteps;
    public final long color;
    public final Function0 onClick;
    public final String title;

    public StepProgressContent(boolean dark, int step, int totalSteps, long color, Function0 onClick, String title) {
        this.dark = dark;
        this.step = step;
        this.totalSteps = totalSteps;
        this.color = color;
        this.onClick = onClick;
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole bar when the change bits equal 2 and the composer may skip.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier padded = ComposeInterop.padding(modifierCompanion, 16, 12);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getCenterVertically(), composer, 54);
            long hash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XOR of its high and low halves; a hash of
            // 0x1_00000002 gives 1 ^ 2 = 3.
            int keyHash = (int) (hash ^ (hash >>> 32));
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when it differs from the remembered
            // one, so an unchanged hash causes no node update on recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, keyHashSetter);
            }
            composer.apply(materialized, ComposeUiNode.Companion.getSetModifier());
            // dark picks between two fixed ARGB surface colours for the title pill.
            long surfaceColor = ColorKt.Color(this.dark ? 4281545523L : 4294178038L);
            Shape pickerShape = RoundedCornerShapeKt.getCircleShape();
            // Minimum width 80; NaN leaves the maximum unspecified, so the pill can grow with the
            // title.
            Modifier widthModifier = ComposeInterop.widthIn(modifierCompanion, 80, Float.NaN);
            String title = this.title;
            long color = this.color;
            // The pill's inner content is a QuizTextContent built from the title and this bar's
            // colour.
            ComposeInterop.Surface(widthModifier, pickerShape, surfaceColor, 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1695260723, true, new QuizTextContent(title, color, 5), composer, 54), composer, 12582918, 120);
            // The counter text splices step and totalSteps into a fixed template without range
            // checks, so step 2 of 5 shows 2 and 5, and a step above totalSteps is shown as given.
            ComposeInterop.Text("مرحله " + this.step + " از " + this.totalSteps, null, color, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getLabelLarge(), composer, 196608, 0, 65498);
            long disabledColor = QuizColors.disabledColor;
            long faded = ComposeInterop.copy(disabledColor, 0.1f);
            long transparent = ColorKt.Color(0);
            // The served library builds the filled icon button's colours (R8 had inlined its defaults); all four are
            // given: the enabled container is disabledColor at 10% alpha, the content is disabledColor, and both
            // disabled colours are transparent.
            IconButtonColors colors = ComposeInterop.filledIconButtonColors(faded, disabledColor, transparent, transparent, composer, 0);
            Modifier sizeModifier = ComposeInterop.size(modifierCompanion, 40);
            ComposableLambda restart = ExamButtonCache.restartLambda;
            // The button is always enabled and sized 40, and its icon content is the shared
            // ExamButtonCache.restartLambda; clicks go straight to onClick.
            IconButtonKt.FilledIconButton(this.onClick, sizeModifier, true, null, colors, null, (Function2) restart, composer, 1572912, 40);
            // Closes the node opened by startReusableNode; every child above must be emitted
            // before this call.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
