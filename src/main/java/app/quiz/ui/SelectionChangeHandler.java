/*
 * Handles a drag on one item of a matching quiz. Given the drag offset, it marks the item as
 * pending and publishes a pair of offsets through the view model's lastAnswer flow. Nothing
 * happens when the handler is inactive or when the view model's phase set already holds this
 * index.
 */
package app.quiz.ui;

import java.util.Set;
import androidx.compose.ui.geometry.Offset;
import app.util.ComposeInterop;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SelectionChangeHandler implements Function1 {
    public final boolean isActive;

    public final MatchingQuizViewModel viewModel;

    public final int index;

    public SelectionChangeHandler(boolean isActive, MatchingQuizViewModel viewModel, int index) {
        this.isActive = isActive;
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Object invoke(Object offset) {
        Offset dragOffset = (Offset) offset;
        // isActive is captured at construction, so a handler built while inactive ignores every
        // drag.
        if (this.isActive) {
            long packed = dragOffset.getPackedValue();
            MatchingQuizViewModel viewModel = this.viewModel;
            Set value = (Set) viewModel.phase.getValue();
            int index = this.index;
            if (!value.contains(index)) {
                viewModel.pendingIndex = index;
                Offset answerOffset = (Offset) viewModel.pageAnswers.get(index);
                // Missing entries in pageAnswers or pageScores fall back to packed value 0, which
                // is Offset(0, 0).
                long answerPacked = answerOffset != null ? answerOffset.getPackedValue() : 0L;
                Offset scoreOffset = (Offset) viewModel.pageScores.get(index);
                // The stored score offset and the incoming offset are added.
                // lastAnswer receives the answer offset paired with this delta.
                long delta = ComposeInterop.plusOffset(scoreOffset != null ? scoreOffset.getPackedValue() : 0L, packed);
                // For example, a stored score offset of (10, 20) and a drag offset of (5, -3) give
                // a delta of (15, 17).
                Pair pair = new Pair(ComposeInterop.offsetBox(answerPacked), ComposeInterop.offsetBox(delta));
                MutableStateFlow lastAnswer = viewModel.lastAnswer;
                lastAnswer.setValue(pair);
            }
        }
        return Unit.INSTANCE;
    }
}
