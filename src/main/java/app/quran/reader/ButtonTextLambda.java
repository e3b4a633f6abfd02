/*
 * Draws one Compose text label for a translator row, holding the translator and colour captured
 * when the lambda is built.
 */
package app.quran.reader;

import androidx.compose.runtime.Composer;

import app.util.ComposeInterop;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The label of a translator row's button (QariPickerContent mode 1): the translator's name in the given colour.
 */
public final class ButtonTextLambda implements Function3 {
    public final TranslatorModel translator;
    public final long textColor;

    public ButtonTextLambda(TranslatorModel translator, long textColor) {
        this.translator = translator;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The group is skipped when the changed flags, masked with 17, equal 16 and the composer
        // is skipping; otherwise the name is drawn again.
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.Text(this.translator.name, null, this.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
