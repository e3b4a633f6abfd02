/*
 * Draws the label inside a card. It runs as a composable lambda with the card's column scope and
 * emits one layout node that fills the card and centres its content. It then draws the text in
 * bold, on top of the theme's body style. The colour depends on the selected and enabled flags
 * captured at construction. Both flags are final, so showing a different state needs a new
 * instance.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.ColumnScope;

public final class CardLabel implements Function3 {
    /**
     * When true, the text uses the hint colour and the enabled flag is not consulted.
     */
    public final boolean selected;
    /**
     * Consulted only when the label is not selected; it picks the border colour variant.
     */
    public final boolean enabled;
    public final String text;

    public CardLabel(boolean selected, boolean enabled, String text) {
        this.selected = selected;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ColumnScope cardScope = (ColumnScope)p0;
        Composer composer0 = (Composer)p1;
        // Compose change bits from the caller, tested below to decide whether the body may be
        // skipped.
        int changed = ((Number)p2).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // When the change bits show nothing changed and the composer allows skipping, the whole
        // body is skipped and the node from the last composition stays.
        if(((changed & 17) == 16) && composer0.getSkipping()){
        composer0.skipToGroupEnd();
        }
        else {
        Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        // Box policy with centre alignment, so the text sits in the middle of the full-size area.
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        long measure = composer0.getCompositeKeyHashCode();
        // Folds the 64-bit key hash into an int by XOR of its halves; for example
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        int owner3 = (int)(measure ^ measure >>> 32);
        CompositionLocalMap localMap = composer0.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer0, fillModifier);
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        // Opens the node. It is created on first composition and reused on recomposition, and the
        // endNode call at the end must match this call.
        composer0.startReusableNode();
        if(composer0.getInserting()){
        composer0.createNode(constructor);
        }
        else {
        composer0.useNode();
        }
        composer0.apply(boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        composer0.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        Function2 setter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value,
        // so recompositions with an unchanged key leave the node alone.
        if(composer0.getInserting() || !Intrinsics.areEqual(composer0.rememberedValue(), owner3)) {
        composer0.updateRememberedValue(owner3); composer0.apply(owner3, setter);
        }
        composer0.apply(materialized, ComposeUiNode.Companion.getSetModifier());
        // Starts from the theme's bodyLarge and forces bold weight through the interop copy
        // helper.
        TextStyle style = ComposeInterop.copyStyle(((Typography)composer0.consume(TypographyKt.getLocalTypography())).getBodyLarge(), FontWeight.Companion.getBold(), 0L, 2, 0L, 16711675);
        // Only one branch calls a composable, so the colour choice is wrapped in a replace group
        // to keep slot positions stable when selected flips.
        composer0.startReplaceGroup(-1905440154);
        long textColor;
        if(this.selected) {
        textColor = QuizColors.hintColor;
        }else {
        int unset = QuizColors.$stable;
        // An unselected label takes the border colour for its enabled state, read through the
        // composer.
        textColor = QuizColors.borderColorFor(this.enabled, composer0);
        }
        composer0.endReplaceGroup();
        // Draws the text with alignment 3 and the bold style built above.
        ComposeInterop.Text(this.text, null, textColor, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, style, composer0, 0, 0, 65018);
        composer0.endNode();
        }
        return Unit.INSTANCE;
    }
}
