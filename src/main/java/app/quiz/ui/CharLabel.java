/*
 * Renders one character in white headline-large text, centred in a 60-size box styled with
 * QuizColors.NEUTRAL. The invoke method is the composable body. It skips when nothing changed.
 * Otherwise it builds a Box layout node by hand: it sets the measure policy, composition locals,
 * key hash and modifier, then emits the text child and closes the node.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// -- CharLabel: a single character drawn in a shadowed box --
public final class CharLabel implements Function2 {
    public final char ch;

    public CharLabel(char c) {
        this.ch = c;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits of the changed-flags argument equal 2 only when no parameter changed.
        // Together with getSkipping, this lets recomposition keep the previous output instead of
        // rebuilding the node.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The modifier chain is built inside out: size 60 first, then the call taking 4, then
            // the call taking QuizColors.NEUTRAL, with padding applied last.
            Modifier modifier = ComposeInterop.padding(androidx.compose.foundation.a_2.b(
                            l.a_2.m(
                                    ComposeInterop.size(Modifier.Companion, 60),
                                    4, N.e_2.a(), 0L, 28
                            ),
                            QuizColors.NEUTRAL,
                            s0.G_2.a
                    ),
                    0.0F, 0.0F, 0.0F, 8);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XORing its high and low halves.
            // For example, 0x0000000100000002 becomes 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Starts a reusable node. On first composition a new UI node is created from the
            // factory; otherwise the existing node is reused. The setters below must run between
            // this call and endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            composer.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only when inserting or when it differs from the
            // remembered value. It is remembered first, so the next recomposition can compare
            // against it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash);
            }
            composer.apply(materialized, ComposeUiNode.Companion.getSetModifier());
            String text = String.valueOf(ch);
            TextStyle style = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getHeadlineLarge();
            // Emits the text as the box's only child, in colour 0xFFFFFFFF with the theme's
            // headline-large style. It must come before endNode so it is attached to this box.
            ComposeInterop.Text(text, null, ColorKt.Color(0xFFFFFFFFL), 0L, null, FontWeight.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196992, 0, 65498);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
