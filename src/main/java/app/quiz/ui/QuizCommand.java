/*
 * Puzzle quiz command whose variant picks the action. Variant 0 flips the muted flag in the view
 * model's UI state and stores it in shared preferences. Any other value spends one help to answer
 * the current page question with the matching visible word. Both paths replace PuzzleUiState
 * through copy on the uiState flow and return Unit.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import app.callbacks.PlaybackCompletionListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import app.model.Options;

import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class QuizCommand implements Function0 {

    public final int variant;
    public final PuzzleQuizViewModel viewModel;
    public final Context context;

    public QuizCommand(PuzzleQuizViewModel viewModel, Context context, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.context = context;
    }


    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // toggles the mute flag and persists it
                PuzzleQuizViewModel puzzleQuizViewModel = this.viewModel;
                Context context = this.context;
                MutableStateFlow liveValue = puzzleQuizViewModel.uiState;
                // The new flag is computed once, so the state and the stored preference receive
                // the same value.
                boolean newMuted = !((PuzzleUiState) liveValue.getValue()).isMuted;
                liveValue.setValue(PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, null, null, newMuted, 0, false, false, 479));
                // apply writes the preference in the background, so the state flow changes before
                // the write completes.
                SharedPreferences.Editor edit = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).edit();
                edit.putBoolean("ismuted", newMuted);
                edit.apply();
                return unit;
            }


            default: {
                // spends one help to answer the current question with its matching visible word
                PuzzleQuizViewModel puzzleQuizViewModel = this.viewModel;
                Context context = this.context;
                MutableStateFlow liveValue = puzzleQuizViewModel.uiState;
                int helpCount = ((PuzzleUiState) liveValue.getValue()).helpCount;
                // Help applies only while help remains and answeredInPage still indexes a page
                // option; for example, with 3 options and 3 answered, nothing happens.
                if (helpCount > 0 && puzzleQuizViewModel.answeredInPage < puzzleQuizViewModel.pageOptions.size()) {
                    Options options = (Options) puzzleQuizViewModel.pageOptions.get(puzzleQuizViewModel.answeredInPage);
                    // Finds the first scrambled word that is not hidden and whose meaning label
                    // equals the option's label; areEqual treats two null labels as equal.
                    Iterator it = ((PuzzleUiState) liveValue.getValue()).scrambledWords.iterator();
                    Object found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = it.next();
                        PuzzleWordState puzzleWordState = (PuzzleWordState) next;
                        if (!puzzleWordState.isHidden && Intrinsics.areEqual(puzzleWordState.meaning.label, options.label)) {
                            found = next;
                            break;
                        }
                    }
                    PuzzleWordState match = (PuzzleWordState) found;
                    // If no visible word matches, the help count is left alone and the question
                    // stays unanswered.
                    if (match != null) {
                        QuizDetails quizDetails = puzzleQuizViewModel.quizDetails;
                        if (quizDetails != null) {
                            quizDetails.setUsedHelp(true);
                        }
                        // The help count drops by one, for example from 2 to 1, before the answer
                        // is given.
                        liveValue.setValue(PuzzleUiState.copy((PuzzleUiState) liveValue.getValue(), null, 0, 0, null, null, false, helpCount - 1, false, false, 447));
                        // Reads the state after the copy, so the muted flag checked here is the
                        // current one.
                        if (!((PuzzleUiState) liveValue.getValue()).isMuted) {
                            // Any exception while creating or starting the player is swallowed, so
                            // the answer below still goes through without sound.
                            try {
                                MediaPlayer player = MediaPlayer.create(context, R.raw.help);
                                player.setOnCompletionListener(new PlaybackCompletionListener(5, player));
                                player.start();
                            } catch (Exception ignored) {
                            }
                        }
                        // Answers with the matched word state, the same call that tapping that
                        // word makes in QuizOptionsLambda.
                        puzzleQuizViewModel.answerQuestion(match, context);
                    }
                }
                return unit;
            }
        }
    }
}
