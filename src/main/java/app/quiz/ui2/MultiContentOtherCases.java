package app.quiz.ui2;

import material.AppTextField;
import androidx.compose.foundation.layout.SizeKt;

// Kinds 1, 2 and the default of MultiContent, moved out of it verbatim: no code of the first commit constructs these kinds
// (only AppUtils's dialog builds kind 0); they call a share screen and a toolbar (QuranScreens.screen, ToolbarContent)
// that the tree holds under other forms, and names under invented packages (material., lambdas., layout., core.).
final class MultiContentOtherCases {
    int kind;
    boolean flag;
    Object payload;

    Object invoke(Object obj, Object obj2) {
        core.Unit unit = core.Unit.INSTANCE;
        Object payload = this.payload;
        boolean flag = this.flag;
        switch (this.kind) {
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
