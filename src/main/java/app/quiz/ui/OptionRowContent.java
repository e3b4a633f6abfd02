/*
 * Composes a padded, centered column for a matching-style option. Its first line is a full-width
 * row holding an icon toggle button, bold text that takes the remaining width, and a spacer as
 * wide as the button. Below that come a spacer, a faint divider, another spacer and a small hint
 * text. Colors follow `isDark`, and any toggle of the button calls `onClick`, whatever the new
 * checked value is.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;

import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import kotlin.ranges.RangesKt;

/**
 * A Compose content lambda taking (Composer, changed-flags int).
 */
public final class OptionRowContent implements Function2 {
    public final boolean isDark;
    public final boolean checked;
    public final Function0 onClick;
    public final String text;
    /**
     * The color of the row's main text.
     */
    public final long color;

    public OptionRowContent(boolean isDark, boolean checked, Function0 onClick, String text, long color) {
        this.isDark = isDark;
        this.checked = checked;
        this.onClick = onClick;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the whole group only when the low two flag bits equal 2 and the composer allows
        // skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier columnModifier = ComposeInterop.padding(modifierCompanion, 16);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
            long keyHash = composer.getCompositeKeyHashCode();
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            // emit the outer column node
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setter functions are kept in locals so the nested row node can reuse them.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            composer.apply(columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            composer.apply(localMap, setLocalMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            composer.apply(materializedModifier, setModifier);

            // emit the inner row node
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceEvenly(), Alignment.Companion.getCenterVertically(), composer, 54);
            long rowKeyHash = composer.getCompositeKeyHashCode();
            int rowCompositeKeyHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            // The row node is closed by the endNode just before the divider section, so the
            // divider and hint belong to the column, not the row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.apply(rowPolicy, setMeasurePolicy);
            composer.apply(rowLocalMap, setLocalMap);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowCompositeKeyHash)) {
                composer.updateRememberedValue(rowCompositeKeyHash); composer.apply(rowCompositeKeyHash, setCompositeKeyHash);
            }
            composer.apply(rowMaterializedModifier, setModifier);

            boolean isDark = this.isDark;
            long containerColor = ColorKt.Color(isDark ? 4281545523L : 4293980400L);
            // The checked container uses the theme-dependent text color at 10% alpha, and the
            // checked content uses that same color at full strength.
            long checkedContainerColor = ComposeInterop.copy(QuizColors.textColorFor(isDark, composer), 0.1F);
            long contentColor = ColorKt.Color(0xFF888888L);
            long checkedContentColor = QuizColors.textColorFor(isDark, composer);
            long disabledColor = 16L;

            // The served library fills the unspecified slots from the scheme's defaults (R8 had inlined that).
            IconToggleButtonColors colors = ComposeInterop.iconToggleButtonColors(containerColor, contentColor, disabledColor, disabledColor,
                    checkedContainerColor, checkedContentColor, composer, 0);

            // One size is shared by the button and the trailing spacer, so the weighted text sits
            // between two equal-width ends and stays centered in the row.
            float buttonSize = 40;
            Modifier buttonModifier = ComposeInterop.size(modifierCompanion, buttonSize);
            // The wrapper callback is rebuilt only when `onClick` changes or the slot is empty. It
            // drops the checked value and simply calls `onClick`.
            composer.startReplaceGroup(-66830247);
            Function0 onClick = this.onClick;
            boolean onClickChanged = composer.changed(onClick);
            Object remembered = composer.rememberedValue();
            if (onClickChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) checkedValue -> onClick.invoke();
                composer.updateRememberedValue(remembered);
            }
            Function1 onCheckedChange = (Function1) remembered;
            composer.endReplaceGroup();
            boolean checked = this.checked;
            // The button's icon content is a remembered composable lambda built from the current
            // checked state.
            IconButtonKt.IconToggleButton(checked, onCheckedChange, buttonModifier, true, colors, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1530533107, true, new SoundToggleLambda(1, checked), composer, 54), composer, 12583296, 64);

            ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
            TextStyle textStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // This guards the layout weight: with the constant 1.0 it passes, but a non-positive
            // weight would throw here.
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill=true makes the text take all the row width left after the button
            // and the spacer.
            float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
            LayoutWeightElement element = new LayoutWeightElement(weight, true);
            TextAlign textAlign = ComposeInterop.textAlign(3);
            ComposeInterop.Text(this.text, element, this.color, 0L, null, fontWeight, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 196608, 0, 64984);

            SpacerKt.Spacer(ComposeInterop.size(modifierCompanion, buttonSize), composer, 0);
            composer.endNode();

            float spacing = 8;
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, spacing), composer, 0);
            // A thin divider in light gray at 30% alpha separates the option row from the hint.
            ComposeInterop.HorizontalDivider(null, 1, ComposeInterop.copy(ColorKt.Color(0xFFCCCCCCL), 0.3F), composer, 432, 1);
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, spacing), composer, 0);

            TextStyle hintStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
            // The hint tells the user to connect the right column to the left column. It uses the
            // gray content color in dark mode and a darker gray in light mode.
            ComposeInterop.Text("ستون راست را به ستون چپ وصل کنید", null, isDark ? contentColor : ColorKt.Color(0xFF444444L), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
