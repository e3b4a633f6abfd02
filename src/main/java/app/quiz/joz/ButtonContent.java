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
import app.util2.ComposeInterop;

/**
 * Label for the confirm button in the filter sheet. It holds no state and is shared as INSTANCE.
 */
public final class ButtonContent implements Function3 {

    public static final ButtonContent INSTANCE = new ButtonContent();

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The row scope must be non-null even though the label does not use it.
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // This is a three-argument lambda, so the mask is 17 and the idle value is 16, unlike the
        // 3/2 check in two-argument content.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long fontSize = TextUnitKt.getSp(25);
            ComposeInterop.Text("تایید", ComposeInterop.padding(Modifier.Companion, 0.0f, 10, 0.0f, 4), 0L, fontSize, null, null, null, 0L, null, ComposeInterop.textAlign(3), 0L, 0, false, 0, 0, null, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 3126, 0, 65012);
        }
        return Unit.INSTANCE;
    }
}
