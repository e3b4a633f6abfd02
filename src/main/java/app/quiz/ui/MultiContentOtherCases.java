package app.quiz.ui;

import material.AppTextField;
import androidx.compose.foundation.layout.SizeKt;

// Kind 1 of MultiContent, moved out of it verbatim: no code of the first commit constructs this kind; it needs names under
// invented packages (material., font., style., ui.).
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
        }
        return unit;
    }
}
