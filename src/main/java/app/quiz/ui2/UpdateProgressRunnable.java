package app.quiz.ui2;

import material.AppTextField;

/**
 * Text content for a text button. Its color follows the enabled flag through borderColorFor.
 */
public final class UpdateProgressRunnable implements functions.AnimatedVisibilityContent {
    public final boolean enabled;

    public UpdateProgressRunnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // functions.AnimatedVisibilityContent
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        layout.RowScope rowScope = (layout.RowScope) obj;
        runtime.Composer composer = (runtime.Composer) obj2;
        int flags = ((Number) obj3).intValue();
        checks.ComposeChecks.checkNotNullParameter(rowScope, "$this$TextButton");
        // Within the masked bits, only the value 16 together with a skipping composer lets the
        // body be skipped.
        if ((flags & 17) != 16 || !composer.getSkipping()) {
            int unset = QuizColors.unset;
            AppTextField.text("خیر", null, QuizColors.borderColorFor(this.enabled, composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return core.Unit.INSTANCE;
    }
}
