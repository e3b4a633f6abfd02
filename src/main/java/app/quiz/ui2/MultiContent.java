package app.quiz.ui2;

import material.AppTextField;
import androidx.compose.foundation.layout.SizeKt;

/**
 * One class for four kinds of content, chosen by kind. The payload must match the kind: 0 takes an
 * ActionCallback, 1 a String, 2 an AyahShareState, and any other value a ReaderViewModel. A
 * mismatch throws ClassCastException.
 */
public final class MultiContent implements functions.Function2 {
    public final int kind;
    public final boolean flag;
    public final Object payload;

    /**
     * Shortcut for kind 0. Here flag is passed on as the enabled state of the button text.
     */
    public MultiContent(functions.ActionCallback actionCallback, boolean flag) {
        this.kind = 0;
        this.payload = actionCallback;
        this.flag = flag;
    }

    public MultiContent(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        core.Unit unit = core.Unit.INSTANCE;
        Object payload = this.payload;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Every branch uses the same skip rule: low bits equal to 2 with a skipping
                // composer reuse the previous output.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    material.MaterialDefaults.textButton((functions.ActionCallback) payload, null, false, null, null, null, lambdas.ComposableLambdas.rememberLambda(1250709766, new UpdateProgressRunnable(flag), composer), composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                runtime.Composer composer2 = (runtime.Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !composer2.getSkipping()) {
                    int marker = QuizTextColors.marker;
                    // For kind 1, flag selects the text color.
                    AppTextField.text((String) payload, SizeKt.fillMaxWidth(ui.ModifierCompanion.instance, 1.0f), QuizTextColors.selectColor(flag), 0L, font.FontWeight.emphasis, null, 0L, new style.TextFieldOptions(2), 0L, 0, false, 0, 0, null, null, composer2, 196656, 0, 130520);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                runtime.Composer composer3 = (runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    app.quran.reader.QuranScreens.screen(flag, lambdas.ComposableLambdas.rememberLambda(941950337, new layout.PairLambda(2, (core.AyahShareState) payload), composer3), composer3, 48);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            default:
                runtime.Composer composer4 = (runtime.Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if ((flags3 & 3) != 2 || !composer4.getSkipping()) {
                    // flag picks the dark color scheme when true and the light scheme otherwise.
                    material.ButtonBarComposable.themed(flag ? material.ColorSchemeFactory.darkScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : material.ColorSchemeFactory.lightScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, null, lambdas.ComposableLambdas.rememberLambda(1323873519, new app.quran.reader.ToolbarContent((app.quran.reader.ReaderViewModel) payload, 1), composer4), composer4, 3072, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
