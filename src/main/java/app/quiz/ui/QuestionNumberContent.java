/*
 * Composable content lambda that draws a question-number badge: a row padded 12 units
 * horizontally, holding an 18-unit help icon in a fixed color, a 6-unit spacer, and the number as
 * text in the given color and font. When the captured flag showHelp is true, the lambda emits
 * nothing, leaving the surrounding container empty. Node emission follows the composer sequence:
 * start a reusable node, create or reuse it, apply measure policy, locals, key hash and modifier,
 * emit the children, then end the node.
 */
package app.quiz.ui;

import app.util.ComposeInterop;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;



import ir.melsarex.noor.R;

public final class QuestionNumberContent implements Function2 {
    public final boolean showHelp;
    public final int number;
    public final long textColor;

    public QuestionNumberContent(int number, long textColor, boolean z) {
        this.showHelp = z;
        this.number = number;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean the caller reports no parameter change; if the composer
        // also allows skipping, the previous output is kept.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (!this.showHelp) {
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier l = ComposeInterop.padding(modifierCompanion, 12, 0.0f);
            MeasurePolicy rememberColumnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            long compositeKeyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit key hash into an int by XORing its high and low halves, e.g.
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, l);
            ComposeUiNode.Companion.getClass();
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new node is created only on first insertion; on recomposition the existing node is
            // reused so its state survives.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(rememberColumnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(currentCompositionLocalScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 companion = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only when inserting or when it differs from the
            // remembered one, which avoids redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, companion);
            }
            composer.apply(materialize, ComposeUiNode.Companion.getSetModifier());
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_baseline_help_outline_24, composer, 0);
            long color = ColorKt.Color(4294947584L);
            ComposeInterop.Icon(painterResource, null, ComposeInterop.size(modifierCompanion, 18), color, composer, 3504, 0);
            SpacerKt.Spacer(ComposeInterop.width(modifierCompanion, 6), composer, 0);
            String text = String.valueOf(this.number);
            FontFamily fontFamily = QuizComposablesKt.vazirRegularFamily;
            FontWeight normal = FontWeight.Companion.getNormal();
            long j = this.textColor;
            Composer composer2 = composer;
            ComposeInterop.Text(text, null, j, 0L, null, normal, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 130970);
            // Closes the row node opened by startReusableNode; without it, later siblings would
            // end up nested inside the row.
            composer2.endNode();
        }
        return Unit.INSTANCE;
    }
}
