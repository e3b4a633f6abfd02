/*
 * Button action for the mushaf typing quiz, built with a mode that selects its job: mode 0 resumes
 * a paused quiz or skips the current item, and any other mode spends one help to type the next
 * answer character. Both modes check the context argument first and act only through the shared
 * QuizState, whose pause and finish flags gate every step.
 */
package app.quiz.ui;

import android.content.Context;

import app.model.Options;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MushafTypingStepAction implements Function0 {
    public final QuizState quizState;
    public final Context actionContext;
    public final int mode;

    public MushafTypingStepAction(QuizState quizState, Context context, int mode) {
        this.mode = mode;
        this.quizState = quizState;
        this.actionContext = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                QuizState quizState = this.quizState;
                Context context = this.actionContext;
                Intrinsics.checkNotNullParameter(context, "context");
                // A paused quiz is resumed rather than skipped; a finished quiz ignores the press.
                if (quizState.isPaused) {
                    quizState.beginQuiz();
                } else if (!quizState.isFinished) {
                    // The skip runs as a coroutine in the quiz's own scope, so cancelling that
                    // scope also stops it.
                    BuildersKt.launch(quizState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkipItemStep(quizState, context, null));
                }
                return Unit.INSTANCE;
            default:
                // Spends one help to reveal the next character of the answer
                QuizState hintState = this.quizState;
                Context hintContext = this.actionContext;
                Intrinsics.checkNotNullParameter(hintContext, "context");
                if (!hintState.isPaused && !hintState.isFinished) {
                    MutableStateFlow liveValue = hintState.wordsState;
                    // Here wordsState holds the remaining help count; at zero the press does
                    // nothing.
                    if (((Number) liveValue.getValue()).intValue() > 0) {
                        int currentIndex = hintState.currentIndex;
                        ArrayList order = hintState.shownIndices;
                        // Guards the lookup once the current position has moved past every shown
                        // item.
                        if (currentIndex < order.size()) {
                            List questionList = (List) hintState.questions;
                            Object questionIndex = order.get(hintState.currentIndex);
                            Intrinsics.checkNotNullExpressionValue(questionIndex, "get(...)");
                            Options options = (Options) questionList.get(((Number) questionIndex).intValue());
                            String answer = options.tag;
                            // The answer is the option's tag, else its category, else an empty
                            // string, which makes the length test below fail so no help is spent.
                            if (answer == null && (answer = options.category) == null) {
                                answer = "";
                            }
                            String typed = (String) hintState.typedTextState.getValue();
                            // Example: answer "abcd" with typed "ab" lowers the count, say from 3
                            // to 2, saves the new count and the used-help flag in settings, and
                            // feeds 'c' to onCharTyped as if the user had typed it; a fully typed
                            // answer spends nothing.
                            if (typed.length() < answer.length()) {
                                liveValue.setValue(((Number) liveValue.getValue()).intValue() - 1);
                                hintState.settings.setHelpCount(((Number) liveValue.getValue()).intValue());
                                hintState.settings.setUsedHelp(true);
                                hintState.onCharTyped(answer.charAt(typed.length()), hintContext);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
