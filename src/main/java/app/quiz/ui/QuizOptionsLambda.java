/*
 * FlowRow content that renders one AnimatedLabel per scrambled word of the current PuzzleUiState,
 * in list order. Tapping a label calls answerQuestion on the view model with that word and the
 * context. The captured selected flag goes unchanged to every label.
 */
package app.quiz.ui;

import android.content.Context;

import androidx.compose.foundation.layout.FlowRowScope;

import java.util.Iterator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class QuizOptionsLambda implements Function3 {
    public final Context context;
    public final State state;
    public final boolean selected;
    public final PuzzleQuizViewModel viewModel;

    public QuizOptionsLambda(State mutableState, boolean selected, PuzzleQuizViewModel puzzleQuizViewModel, Context context) {
        this.state = mutableState;
        this.selected = selected;
        this.viewModel = puzzleQuizViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowRowScope FlowRow = (FlowRowScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(FlowRow, "$this$FlowRow");
        // When the flags test shows no change and the composer is skipping, the whole row is
        // skipped and no label is rebuilt.
        if ((flags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            FontFamily fontFamilyVazirRegularFont = TimerScreens.vazirRegularFont;
            Iterator it = ((PuzzleUiState) this.state.getValue()).scrambledWords.iterator();
            while (it.hasNext()) {
                PuzzleWordState puzzleWordState = (PuzzleWordState) it.next();
                String label = puzzleWordState.meaning.label;
                // A null meaning label becomes an empty string, so AnimatedLabel always receives
                // text.
                if (label == null) {
                    label = "";
                }
                // Each word opens a replace group with the same key, one per loop pass, so each
                // label keeps its own remembered click.
                composer.startReplaceGroup(686750130);
                PuzzleQuizViewModel puzzleQuizViewModel = this.viewModel;
                boolean changed = composer.changedInstance(puzzleQuizViewModel) | composer.changedInstance(puzzleWordState);
                Context context = this.context;
                boolean invalid = changed | composer.changedInstance(context);
                Object remembered = composer.rememberedValue();
                // The click is rebuilt when the view model, the word state or the context instance
                // changes, or when nothing is remembered yet.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    Function0 action = () -> { puzzleQuizViewModel.answerQuestion(puzzleWordState, context); return Unit.INSTANCE; };
                    composer.updateRememberedValue(action);
                    remembered = action;
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                // Hidden words are still emitted, with isHidden passed through to the label.
                TimerScreens.AnimatedLabel(label, puzzleWordState.isHidden, this.selected, onClick, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
