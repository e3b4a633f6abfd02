package app.quiz.ui2;

import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectionChangeHandler implements Function1 {
    public final boolean isActive;

    public final TypingQuizViewModel viewModel;

    public final int index;

    public SelectionChangeHandler(boolean isActive, TypingQuizViewModel viewModel, int index) {
        this.isActive = isActive;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object offset) {
        r0.b_2 dragOffset = (r0.b_2) offset;
        // Nothing happens when the handler is inactive or the index is already in phaseState.
        if (this.isActive) {
            long packed = dragOffset.a;
            TypingQuizViewModel viewModel = this.viewModel;
            Set value = (Set) viewModel.phaseState.getValue();
            int index = this.index;
            if (!value.contains(index)) {
                viewModel.pendingIndex = index;
                r0.b_2 answerOffset = (r0.b_2) viewModel.pageAnswers.get(index);
                // A missing answer or score entry counts as packed 0L.
                long answerPacked = answerOffset != null ? answerOffset.a : 0L;
                r0.b_2 scoreOffset = (r0.b_2) viewModel.pageScores.get(index);
                // The stored score offset and the incoming offset are combined through r0.b_2.i.
                // lastAnswer receives the answer offset paired with this delta.
                long delta = r0.b_2.i(scoreOffset != null ? scoreOffset.a : 0L, packed);
                Pair pair = new Pair(new r0.b_2(answerPacked), new r0.b_2(delta));
                MutableStateFlow lastAnswer = viewModel.lastAnswer;
                lastAnswer.setValue(pair);
            }
        }
        return Unit.INSTANCE;
    }
}
