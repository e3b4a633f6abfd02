package app.quiz.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click on one quiz item: hands the item's index to the callback (kind 1, an answer option chosen).
 */
public final class QuizStepLambda implements Function0 {
    public final int index;
    public final int kind;
    public final Function1 callback;

    public QuizStepLambda(int index, int kind, Function1 callback) {
        this.index = index;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return this.callback.invoke(this.index);
    }
}
