package app.quiz.ui2;

/**
 * Composable lambda that recomposes the result screen with the captured arguments.
 */
public final class ComposeActionLambda implements x6.e_2 {
    public final int kind;
    public final QuizViewModel params;
    public final boolean isActive;
    public final boolean isEnd;
    public final x6.a_2 onAction;
    public final int count;

    /**
     * The first int becomes count and the last selects kind.
     */
    public ComposeActionLambda(QuizViewModel quizViewModel, boolean z, boolean z2, x6.a_2 actionCallback, int i, int i2, int i3) {
        this.kind = i3;
        this.params = quizViewModel;
        this.isActive = z;
        this.isEnd = z2;
        this.onAction = actionCallback;
        this.count = i;
    }

    /**
     * Both kind branches pass the same arguments to ResultScreen, so kind changes nothing on
     * screen. Recomposition flags always come from Y.b_2.z(1).
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Y.s_2 composer = (Y.s_2) obj;
                int changedFlags = Y.b_2.z(1);
                QuizViewModel quizViewModel = this.params;
                x6.a_2 action = this.onAction;
                // count is ResultScreen's fifth argument, after the callback and before the
                // composer.
                int retryCooldown = this.count;
                QuizComposablesKt.ResultScreen(quizViewModel, this.isActive, this.isEnd, action, retryCooldown, composer, changedFlags);
                break;
            default:
                Y.s_2 composer2 = (Y.s_2) obj;
                int changedFlags2 = Y.b_2.z(1);
                x6.a_2 action2 = this.onAction;
                int retryCooldown2 = this.count;
                QuizComposablesKt.ResultScreen(this.params, this.isActive, this.isEnd, action2, retryCooldown2, composer2, changedFlags2);
                break;
        }

        return k6.m_2.a;
    }
}
