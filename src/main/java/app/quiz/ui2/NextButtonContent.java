package app.quiz.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.util2.ComposeInterop;

public final class NextButtonContent implements x6.Function2 {
    public final boolean isEnabled;
    public final boolean isFinished;

    public NextButtonContent(boolean isEnabled, boolean isFinished) {
        this.isEnabled = isEnabled;
        this.isFinished = isFinished;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The first argument switches to O2.f_2.x() only while the button is enabled and not
            // finished. This is the same rule QuizBodyContent uses for the container color.
            ComposeInterop.Icon(this.isEnabled && !this.isFinished ? O2.f_2.x() : a7.m_2.H(), "Next",
                    androidx.compose.ui.graphics.a_2.c(Modifier.Companion, 0.0f, 0.0f, null, 524286), 0L, composer, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
