/*
 * Draws a piece of text in Compose, with its look picked by variant. Variant 0 builds a Box layout
 * node by hand, gives it a gradient background, and places the text inside with padding, a fixed
 * color and the quranFamily font at 20sp on 28sp lines. Variants 1 and 2 show the text across the
 * full width using the alignment from textAlign(2). Any other value does the same but in a fixed
 * color. Each branch skips drawing when Compose allows it.
 */
package app.quiz.ui;

import java.util.List;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;

/**
 * Composable lambda that shows a text in one of several layouts, chosen by {@link #variant}.
 */
public final class QuizTextLambda implements Function2 {
    public final String text;
    public final int variant;

    public QuizTextLambda(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The body is skipped only when the low two bits of the caller's changed flags
                // equal 2 and the composer is skipping. For example, flags 6 give 6 & 3 = 2, so
                // the old output is reused if skipping is on, while flags 1 give 1 and always
                // redraw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    long white = ColorKt.Color(4294967295L);
                    Brush colors = ComposeInterop.linearGradient(white, ColorKt.Color(4294309365L));
                    Modifier background = BackgroundKt.background(modifier, colors, RectangleShapeKt.getRectangleShape(), 1.0f);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    long key = composer.getCompositeKeyHashCode();
                    // Folds the 64-bit composite key into an int by XOR of its two halves; a key
                    // of 0x100000002 gives 1 ^ 2 = 3.
                    int hash = (int) (key ^ (key >>> 32));
                    CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, background);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // Opens the layout node: a new node is created while the composer is
                    // inserting, otherwise the existing node is reused. endNode below must close
                    // it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    composer.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    composer.apply(compositionLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 keySetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered value, so an unchanged key is not applied again on every
                    // recomposition.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        composer.updateRememberedValue(hash); composer.apply(hash, keySetter);
                    }
                    composer.apply(materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    FontFamily font = QuizComposablesKt.quranFamily;
                    long fontSize = TextUnitKt.getSp(20);
                    long lineHeight = TextUnitKt.getSp(28);
                    long textColor = ColorKt.Color(4282532418L);
                    Modifier padding = ComposeInterop.padding(modifier, 17, 11);
                    // This is the only call between startReusableNode and endNode, so the text
                    // becomes the Box's only child.
                    ComposeInterop.Text(this.text, padding, textColor, fontSize, null, null, font, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 1576368, 6, 129968);
                    composer.endNode();
                } else {
                    // Leaves the previous output of this group in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // fillMaxWidth(1.0f) gives the text the full available width, so the alignment
                    // from textAlign(2) has room to take effect.
                    ComposeInterop.Text(this.text, SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same call as variant 1, so variants 1 and 2 draw identically.
                    ComposeInterop.Text(this.text, SizeKt.fillMaxWidth(modifier, 1.0f), 0L, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    long color = ColorKt.Color(0xFF888888L);
                    // Unlike variants 1 and 2, this passes a fixed color, and the flag arguments
                    // change with it.
                    ComposeInterop.Text(this.text, SizeKt.fillMaxWidth(modifier, 1.0f), color, 0L, null, null, null, 0L, null, ComposeInterop.textAlign(2), 0L, 0, false, 0, 0, null, null, composer, 432, 0, 130552);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
