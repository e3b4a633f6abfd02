/*
 * Supplies the content of a composable slot as one of three buttons, chosen by mode, and each
 * button calls the same click callback. Modes 0 and 1 draw a filled Button whose container colour
 * comes from a fixed palette entry and whose inner content is a statically cached composable
 * lambda. Any other mode draws a TextButton with the library's default colours and its own cached
 * content. Nothing is remembered in the composition here. Each call only picks a branch and emits
 * one button.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import kotlin.jvm.functions.Function3;
import app.util.ComposeInterop;

public final class IconButtonContent implements Function2 {
    /**
     * 0 and 1 pick a filled button; every other value falls through to the text button.
     */
    public final int mode;
    /**
     * Passed unchanged as the onClick of whichever button is drawn; the button invokes it, not
     * this class.
     */
    public final Function0 onClick;

    public IconButtonContent(Function0 onClick, int mode) {
        this.mode = mode;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // Low two change bits equal to 2 mean no argument changed; if skipping is also
                // allowed, the button from the last composition is kept.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The container colour is the hint colour, and the button colours are built
                    // through the composer.
                    ButtonColors colors = ComposeInterop.buttonColors(QuizColors.hintColor, composer, 0);
                    // The content lambda comes from a shared static cache, so every mode 0 button
                    // shows the same content.
                    ComposableLambda content = ExamButtonCache.buttonLambda;
                    // Only onClick, colours and content are given; the null and false arguments
                    // leave the modifier, enabled state, shape and the rest at the button's
                    // defaults.
                    ButtonKt.Button(
                            onClick,
                            null,
                            false,
                            null,
                            colors,
                            null,
                            null,
                            null,
                            null,
                            (Function3) content,
                            composer,
                            0x30000000,
                            494
                    );
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same as mode 0 except for a background palette colour as container colour
                    // and a different cached content lambda.
                    ButtonColors colors = ComposeInterop.buttonColors(
                            NoorColors.colorBackground,
                            composer,
                            0
                    );
                    // A separate cache entry from mode 0, so the two filled buttons can show
                    // different content.
                    ComposableLambda content = ExamMixedCache.textButtonLambda;
                    ButtonKt.Button(
                            onClick,
                            null,
                            false,
                            null,
                            colors,
                            null,
                            null,
                            null,
                            null,
                            (Function3) content,
                            composer,
                            0x30000000,
                            494
                    );
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // No colours are built for this variant, so the text button keeps its library
                    // defaults.
                    ComposableLambda content = ExamMixedCache.textButtonDefaultLambda;
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (Function3) content,
                            composer,
                            0x30000000,
                            510
                    );
                }
                return unit;
            }
        }
    }
}
