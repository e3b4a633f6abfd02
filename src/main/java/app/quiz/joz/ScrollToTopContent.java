/*
 * Stateless composable body, shared as INSTANCE, that draws the upward arrow drawable at size 50
 * with its content description. QuizComposables wraps it as the scroll-to-top icon.
 */
package app.quiz.joz;



import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.ComposeInterop;
import androidx.compose.ui.res.PainterResources_androidKt;
import ir.melsarex.noor.R;

public final class ScrollToTopContent implements Function2 {

    public static final ScrollToTopContent INSTANCE = new ScrollToTopContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Keeps the existing icon when nothing changed and skipping is allowed.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.baseline_keyboard_arrow_up_24, composer, 0), "Scroll to Top", ComposeInterop.size(Modifier.Companion, 50), 0L, composer, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
