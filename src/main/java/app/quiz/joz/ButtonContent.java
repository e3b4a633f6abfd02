/*
 * Draws the inside of a Material button row in one of two layouts, chosen by kind. The first
 * layout is a fixed, centred label. The second is a row with an item's number, a proportional bar
 * and the item's progress figure. The shared INSTANCE uses the label layout, and QuizComposables
 * wraps it for the filter sheet's confirm button.
 */
package app.quiz.joz;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;
import app.util.ComposeInterop;
import app.quiz.model.JozItem;
import androidx.compose.foundation.layout.SpacerKt;
import app.lessons.FetchUiHelpers;
import ui.theme.ListColorScheme;
import ui.theme.ListThemeKt;

/**
 * Label for the confirm button in the filter sheet. It holds no state and is shared as INSTANCE. Kind 2 is
 * the content of a juz's button in the juz quiz list: the juz's number and the user's progress in it.
 */
public final class ButtonContent implements Function3 {

    /**
     * Kind 0 selects the label branch, which never reads option, so a null item works here.
     */
    public static final ButtonContent INSTANCE = new ButtonContent(0, null);

    public final int kind;

    /**
     * Read only when kind is 2. Both its number and its progress are shown, so it must be non-null
     * for that kind.
     */
    public final JozItem option;

    public ButtonContent(int kind, JozItem option) {
        this.kind = kind;
        this.option = option;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Bit 16 set with bit 1 clear means the arguments are reported unchanged. If the composer
        // can also skip, the previously emitted content is kept as it is.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.kind == 2) {
            ListColorScheme colors = ListThemeKt.currentListColors(composer);
            Modifier modifier = Modifier.Companion;
            ComposeInterop.Text("\u062c\u0632\u0621 " + this.option.number, null, colors.cardContent, TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3072, 0, 65522);
            SpacerKt.Spacer(ComposeInterop.width(modifier, 12), composer, 0);
            // Progress becomes a fraction for ScaledBox: a progress of 40 gives 0.4. A weight of 1
            // with fill set to true lets the bar take all the row width left after the two texts
            // and the two 12-wide spacers.
            FetchUiHelpers.ScaledBox(this.option.progress / 100.0f, rowScope.weight(modifier, 1.0f, true), composer, 0);
            SpacerKt.Spacer(ComposeInterop.width(modifier, 12), composer, 0);
            ComposeInterop.Text(this.option.progress + "\u066a", null, colors.cardContent, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3072, 0, 65522);
        } else {
            // Any kind other than 2 lands here, including INSTANCE's kind 0.
            long fontSize = TextUnitKt.getSp(25);
            ComposeInterop.Text("تایید", ComposeInterop.padding(Modifier.Companion, 0.0f, 10, 0.0f, 4), 0L, fontSize, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3126, 0, 65012);
        }
        return Unit.INSTANCE;
    }
}
