package app.quiz.ui2;

import android.content.Context;

// -- ConditionalNavAction: calls checkAnswer only when the flag is set --

public final class ConditionalNavAction implements x6.a_2 {
    public final int kind;

    public final boolean isConditional;

    public final TypingQuizViewModel viewModel;

    public final Context context;

    public final x6.a_2 action;

    public final I6.v_2 coroutineScope;

    /**
     * The argument order differs from the field order. The scope is second and the flag is last.
     */
    public ConditionalNavAction(int i, I6.v_2 coroutineScope, TypingQuizViewModel viewModel, Context context, x6.a_2 action, boolean z) {
        this.kind = i;
        this.isConditional = z;
        this.viewModel = viewModel;
        this.context = context;
        this.action = action;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        Object unit = k6.m_2.a;
        switch (i) {
            case 0:
                if (this.isConditional) {
                    // action is handed to checkAnswer and never run here. Both kinds behave
                    // identically.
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
