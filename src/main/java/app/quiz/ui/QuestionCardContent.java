/*
 * Composable body for a question card: a centered column with an optional parenthesized subtitle
 * and a bold title, a spacer-divider-spacer separator, and then a vertically scrolling box holding
 * the question text. The layout nodes are emitted by hand. Each node is started, then created or
 * reused, then given its measure policy, composition locals, key hash and modifier, and finally
 * closed with endNode. The column node therefore stays open until the box inside it has been
 * closed. When isQuranText is set, a five-dot blank at either end of the text is first paired with
 * a right-to-left mark, and the text is drawn with a different font, alignment and style;
 * isCorrect only selects the text color.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;

import ir.melsarex.noor.R;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.foundation.ScrollKt;
import kotlin.text.StringsKt;

public final class QuestionCardContent implements Function3 {

    /**
     * Title and subtitle may be empty. The header block is skipped only when both are empty.
     */
    public final String title;

    public final String subtitle;

    public final boolean isQuranText;

    public final String text;

    public final boolean isCorrect;

    public QuestionCardContent(String title, String subtitle, boolean isQuranText, String text, boolean isCorrect) {
        this.title = title;
        this.subtitle = subtitle;
        this.isQuranText = isQuranText;
        this.text = text;
        this.isCorrect = isCorrect;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skips the whole body when the changed flags report no relevant change and the composer
        // allows skipping; any other flag combination rebuilds everything below.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            // The column fills the width inside padding 12 and centers its children horizontally
            // from the top. The node constructor and the four setters fetched below are reused for
            // the inner box.
            Modifier columnModifier = SizeKt.fillMaxWidth(ComposeInterop.padding(modifier, 12), 1.0F);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
            long keyHash = composer.getCompositeKeyHashCode();
            // Folds the 64-bit composite key hash into an int by XOR-ing its high half into its
            // low half.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the existing
            // node at this position is reused, so the setters below update it in place.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(locals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is remembered in the slot table and pushed to the node only on
            // insertion, or when it differs from the stored value.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(materializedModifier, setModifier);
            // This keyed group wraps the optional header, so its slots are replaced as a unit when
            // the title or subtitle switches between empty and non-empty.
            composer.startReplaceGroup(664225145);
            String title = this.title;
            int titleLength = title.length();
            String subtitle = this.subtitle;
            if (titleLength > 0 || subtitle.length() > 0) {
                composer.startReplaceGroup(664226566);
                if (subtitle.length() > 0) {
                    // A subtitle such as abc is shown as (abc), in grey at 0.8 alpha and 11sp,
                    // across the full width.
                    String subtitleText = "(" + subtitle + ")";
                    long subtitleColor = ComposeInterop.copy(ColorKt.Color(0xFF888888L), 0.8F);
                    FontFamily regularFont = QuizComposablesKt.vazirRegularFamily;
                    long subtitleSize = TextUnitKt.getSp(11);
                    ComposeInterop.Text(subtitleText, SizeKt.fillMaxWidth(modifier, 1.0F), subtitleColor, subtitleSize, null, null, regularFont, 0L, null, ComposeInterop.textAlign(3),
                            0L, 2, false, 2, 0, null, null, composer, 1576368, 3120, 120240);
                }
                composer.endReplaceGroup();
                if (title.length() > 0) {
                    composer.startReplaceGroup(664244630);
                    // The 4-unit gap appears only when both a subtitle and a title are shown.
                    if (subtitle.length() > 0) {
                        SpacerKt.Spacer(ComposeInterop.height(modifier, 4), composer, 0);
                    }
                    composer.endReplaceGroup();
                    // The title uses the same grey as the subtitle, but at full opacity, in bold
                    // and at 13sp.
                    long titleColor = ColorKt.Color(0xFF888888L);
                    FontFamily boldFont = FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.vazir_bold_fd));
                    long titleSize = TextUnitKt.getSp(13);
                    FontWeight boldWeight = FontWeight.Companion.getBold();
                    ComposeInterop.Text(title, SizeKt.fillMaxWidth(modifier, 1.0F), titleColor, titleSize, null, boldWeight, boldFont, 0L, null, ComposeInterop.textAlign(3), 0L,
                            0, false, 0, 0, null, null, composer, 200112, 0, 130448);
                }
            }
            composer.endReplaceGroup();
            // The separator is drawn even when both header strings are empty: 8 units of space, a
            // divider in grey at 0.2 alpha, then 10 units of space.
            SpacerKt.Spacer(ComposeInterop.height(modifier, 8), composer, 0);
            ComposeInterop.HorizontalDivider(null, 1, ComposeInterop.copy(ColorKt.Color(0xFF888888L), 0.2F), composer, 432, 1);
            SpacerKt.Spacer(ComposeInterop.height(modifier, 10), composer, 0);
            // The text box spans the width, is bounded through heightIn with NaN and 108, and
            // scrolls vertically from a remembered scroll state starting at 0. Long question text
            // therefore scrolls instead of stretching the card.
            Modifier boxModifier = ComposeInterop.verticalScroll(ComposeInterop.heightIn(SizeKt.fillMaxWidth(modifier,
                    1.0F), Float.NaN, 108), ScrollKt.rememberScrollState(0, composer, 0, 1));
            // Box children stack at the top-start corner, and false means the box's minimum
            // constraints are not passed on to its children.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long boxKeyHash = composer.getCompositeKeyHashCode();
            int boxCompositeKeyHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            composer.apply(boxPolicy, setMeasurePolicy);
            composer.apply(boxLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxCompositeKeyHash)) {
                composer.updateRememberedValue(boxCompositeKeyHash); composer.apply(boxCompositeKeyHash, setKeyHash);
            }
            composer.apply(boxMaterializedModifier, setModifier);
            String text = this.text;
            boolean isQuranText = this.isQuranText;
            // Moves the blank marker to the right side for right-to-left display
            if (isQuranText && StringsKt.contains(text, ".....", false) && !StringsKt.contains(text, '\u200f', false)) {
                String trimmed = StringsKt.trim((CharSequence) text).toString();
                if (StringsKt.startsWith(trimmed, ".....", false)) {
                    String rest = StringsKt.trim((CharSequence) StringsKt.removePrefix(trimmed, (CharSequence) ".....")).toString();
                    if (rest.length() == 0) {
                        text = "\u200f.....";
                    } else {
                        text = "\u200f..... ".concat(rest);
                    }
                } else if (StringsKt.endsWith(trimmed, ".....", false)) {
                    String rest = StringsKt.trim((CharSequence) StringsKt.removeSuffix(trimmed, (CharSequence) ".....")).toString();
                    if (rest.length() == 0) {
                        text = ".....\u200f";
                    } else {
                        text = rest.concat(" .....\u200f");
                    }
                }
            }
            boolean isCorrect = this.isCorrect;
            // Both branches draw the text full width at 19sp, in a color chosen from isCorrect.
            // They differ in font, in alignment value and in how the 32sp line height is given:
            // inside a copied default TextStyle here, or as a direct argument below. Each branch
            // sits in its own keyed group, so flipping isQuranText replaces its slots.
            if (isQuranText) {
                composer.startReplaceGroup(-1367187526);
                FontFamily quranFont = QuizComposablesKt.quranFamily;
                TextStyle textStyle = ComposeInterop.copyStyle(TextStyle.Companion.getDefault(), null, 0L, 2, TextUnitKt.getSp(32), 16580607);
                long textColor = NoorColors.selectColor(isCorrect);
                long textSize = TextUnitKt.getSp(19);
                ComposeInterop.Text(text, SizeKt.fillMaxWidth(modifier, 1.0F), textColor, textSize, null, null, quranFont, 0L, null, ComposeInterop.textAlign(5), 0L,
                        0, false, 0, 0, null, textStyle, composer, 1575984, 0, 64944);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1366609376);
                FontFamily regularFont = QuizComposablesKt.vazirRegularFamily;
                long lineHeight = TextUnitKt.getSp(32);
                long textColor = NoorColors.selectColor(isCorrect);
                long textSize = TextUnitKt.getSp(19);
                ComposeInterop.Text(text, SizeKt.fillMaxWidth(modifier, 1.0F), textColor, textSize, null, null, regularFont, 0L, null, ComposeInterop.textAlign(3), lineHeight,
                        0, false, 0, 0, null, null, composer, 1575984, 6, 129456);
                composer.endReplaceGroup();
            }
            // Closes the box node first and then the column node, the reverse of the order in
            // which the two startReusableNode calls opened them.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
