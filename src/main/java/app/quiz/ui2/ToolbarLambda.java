package app.quiz.ui2;

/**
 * Composable lambda that forwards the captured state, five flags and back handler to QuizToolbar
 * in constructor order.
 */
public final class ToolbarLambda implements x6.e_2 {
    public final QuizQuestionState state;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final x6.c_2 onBack;

    public ToolbarLambda(final QuizQuestionState state, final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final boolean flag5, final x6.c_2 onBack, final int n) {
        this.state = state;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.onBack = onBack;
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        final Y.s_2 composer = (Y.s_2) o;
        final int changed = Y.b_2.z(1);
        QuizControlsKt.QuizToolbar(this.state, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5, this.onBack, composer, changed);
        return k6.m_2.a;
    }
}
