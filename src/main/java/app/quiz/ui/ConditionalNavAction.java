/*
 * A no-argument action that asks the view model to check the answer with the stored context,
 * follow-up action and coroutine scope, but only when its flag was true at construction. When the
 * flag is false it does nothing. Both switch branches behave alike, so kind does not change the
 * result.
 */
package app.quiz.ui;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

// -- ConditionalNavAction: calls checkAnswer only when the flag is set --

public final class ConditionalNavAction implements Function0 {
    public final int kind;

    /**
     * Fixed at construction, so the decision is captured when the action is created, not when it
     * is invoked.
     */
    public final boolean isConditional;

    public final MatchingQuizViewModel viewModel;

    public final Context context;

    public final Function0 action;

    public final CoroutineScope coroutineScope;

    public ConditionalNavAction(int i, CoroutineScope coroutineScope, MatchingQuizViewModel viewModel, Context context, Function0 action, boolean z) {
        this.kind = i;
        this.isConditional = z;
        this.viewModel = viewModel;
        this.context = context;
        this.action = action;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                if (this.isConditional) {
                    this.viewModel.checkAnswer(this.context, this.action, this.coroutineScope);
                }
                return unit;
            default:
                if (this.isConditional) {
                    this.viewModel.checkAnswer(this.context, this.action, this.coroutineScope);
                }
                return unit;
        }
    }
}
