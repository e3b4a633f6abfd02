package app.quiz.ui2;

import android.content.Context;

import app.core.MultiTaskAction;

import java.util.Iterator;

/**
 * Draws one AnimatedLabel per scrambled word, in list order. Every label gets the same selected
 * flag.
 */
public final class QuizOptionsLambda implements x6.f_2 {
    public final Context context;
    public final Y.Z_2 state;
    public final boolean selected;
    public final QuizViewModel3 viewModel;

    public QuizOptionsLambda(Y.Z_2 mutableState, boolean selected, QuizViewModel3 quizViewModel3, Context context) {
        this.state = mutableState;
        this.selected = selected;
        this.viewModel = quizViewModel3;
        this.context = context;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        G.M_2 FlowRow = (G.M_2) obj;
        Y.s_2 composer = (Y.s_2) obj2;
        int flags = ((Number) obj3).intValue();
        y6.j_2.e(FlowRow, "$this$FlowRow");
        if ((flags & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            X0.p_2 fontFamilyVazirRegularFont = TimerScreens.vazirRegularFont;
            Iterator it = ((PuzzleUiState) this.state.getValue()).scrambledWords.iterator();
            while (it.hasNext()) {
                PuzzleWordState puzzleWordState = (PuzzleWordState) it.next();
                String label = puzzleWordState.meaning.label;
                // A null label is shown as empty text, not passed on as null.
                if (label == null) {
                    label = "";
                }
                composer.b0(686750130);
                QuizViewModel3 quizViewModel3 = this.viewModel;
                // The non-short-circuit | makes every composer.i call run on each pass, whatever
                // the earlier results. The action is rebuilt when the view model, word or context
                // changes.
                boolean changed = composer.i(quizViewModel3) | composer.i(puzzleWordState);
                Context context = this.context;
                boolean invalid = changed | composer.i(context);
                Object remembered = composer.P();
                if (invalid || remembered == Y.n_2.a) {
                    // Each word gets its own action, so a tap answers with that word.
                    MultiTaskAction action = new MultiTaskAction(quizViewModel3, puzzleWordState, context, 5);
                    composer.m0(action);
                    remembered = action;
                }
                x6.a_2 onClick = (x6.a_2) remembered;
                composer.q(false);
                TimerScreens.AnimatedLabel(label, puzzleWordState.isHidden, this.selected, onClick, composer, 0);
            }
        }
        return k6.m_2.a;
    }
}
