package app.quiz.ui2;

public final class NextButtonContent implements x6.Function2 {
    public final boolean isEnabled;
    public final boolean isFinished;

    public NextButtonContent(boolean isEnabled, boolean isFinished) {
        this.isEnabled = isEnabled;
        this.isFinished = isFinished;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // The first argument switches to O2.f_2.x() only while the button is enabled and not
            // finished. This is the same rule QuizBodyContent uses for the container color.
            V.s0_2.b(this.isEnabled && !this.isFinished ? O2.f_2.x() : a7.m_2.H(), "Next",
                    androidx.compose.ui.graphics.a_2.c(l0.k_2.a, 0.0f, 0.0f, null, 524286), 0L, composer, 432, 8);
        }
        return k6.Unit.a;
    }
}
