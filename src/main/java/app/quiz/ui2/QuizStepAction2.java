package app.quiz.ui2;

import android.content.Context;

import app.model.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * One action class serves two buttons, chosen by mode: 0 starts or skips, and any other value
 * spends a hint.
 */
public final class QuizStepAction2 implements x6.a_2 {
    public final QuizState quizState;
    public final Context actionContext;
    public final int mode;

    public QuizStepAction2(QuizState quizState, Context context, int mode) {
        this.mode = mode;
        this.quizState = quizState;
        this.actionContext = context;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0:
                QuizState quizState = this.quizState;
                Context context = this.actionContext;
                y6.j_2.e(context, "context");
                // A paused quiz is started. A finished quiz ignores the press. Otherwise the skip
                // runs on the quiz scope, so this returns at once.
                if (quizState.isPaused) {
                    quizState.beginQuiz();
                } else if (!quizState.isFinished) {
                    I6.y_2.s(quizState.scope, null, new SkipItemStep(quizState, context, null), 3);
                }
                return k6.m_2.a;
            default:
                // Spends one help to reveal the next character of the answer
                QuizState hintState = this.quizState;
                Context hintContext = this.actionContext;
                y6.j_2.e(hintContext, "context");
                if (!hintState.isPaused && !hintState.isFinished) {
                    L6.L_2 liveValue = hintState.wordsState;
                    // A hint needs at least one remaining help, and a current index still inside
                    // the shown order.
                    if (((Number) liveValue.getValue()).intValue() > 0) {
                        int currentIndex = hintState.currentIndex;
                        ArrayList order = hintState.shownIndices;
                        if (currentIndex < order.size()) {
                            List questionList = (List) hintState.questions;
                            Object questionIndex = order.get(hintState.currentIndex);
                            y6.j_2.d(questionIndex, "get(...)");
                            Options options = (Options) questionList.get(((Number) questionIndex).intValue());
                            String answer = options.tag;
                            // The answer falls back from tag to category, so a question with
                            // neither never throws here.
                            if (answer == null && (answer = options.category) == null) {
                                answer = "";
                            }
                            String typed = (String) hintState.typedTextState.getValue();
                            // A help is spent only while text remains to reveal. The next
                            // character sits at index typed.length(); for example, a 5-character
                            // answer with 2 typed reveals index 2. The count is decremented before
                            // it is persisted, so settings store the new value.
                            if (typed.length() < answer.length()) {
                                liveValue.j(null, ((Number) liveValue.getValue()).intValue() - 1);
                                hintState.settings.setHelpCount(((Number) liveValue.getValue()).intValue());
                                hintState.settings.setUsedHelp(true);
                                hintState.onCharTyped(answer.charAt(typed.length()), hintContext);
                            }
                        }
                    }
                }
                return k6.m_2.a;
        }
    }
}
