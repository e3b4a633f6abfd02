/*
 * Wraps a chosen action in a no-argument Kotlin function so it can be handed over wherever a
 * Function0 callback is expected and run later. The constructor stores a branch number and two
 * untyped objects. invoke switches on that number and casts owner and payload to the types that
 * branch needs. Some branches launch coroutines, one opens a quiz activity, and others reset or
 * update matching-quiz or puzzle state. Every branch returns Unit, so callers get no data back.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import app.quiz.ui.MatchingQuizViewModel;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.LazyListState;
import android.content.Intent;
import app.quiz.data.QuizState;
import app.quiz.ui.QuizRefreshTask;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import androidx.lifecycle.ViewModelKt;
import app.quiz.joz.HeaderLoadCoroutine;
import app.quiz.joz.ItemLoadCoroutine;
import app.quiz.joz.SortViewModel;
import app.quiz.model.JozItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs one of several small callbacks, selected by {@code branch}, on {@code owner} and {@code payload}.
 */
public final class ResumableTask implements Function0<Object> {
    /**
     * Selects the action in invoke; a value with no case does nothing.
     */
    public final int branch;
    /**
     * Cast per branch, so a mismatched runtime type makes invoke throw ClassCastException.
     */
    public final Object owner;
    /**
     * Second argument, cast per branch the same way as owner.
     */
    public final Object payload;

    public ResumableTask(int branch, Object owner, Object payload) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Arrow cases never fall through, so exactly one branch runs per call.
        switch (this.branch) {
            case 5 -> {
                int index = ((JozItem) payload).number;
                SortViewModel viewModel = (SortViewModel) owner;
                // Runs in the view model's own scope, so the item load is cancelled when the view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new ItemLoadCoroutine(viewModel, index, null));
                return Unit.INSTANCE;
            }
            case 6 -> {
                LazyGridState listState = (LazyGridState) payload;
                HeaderLoadCoroutine block = new HeaderLoadCoroutine(listState, null);
                // The scope comes from owner, so the caller decides how long this coroutine may
                // live.
                BuildersKt.launch((CoroutineScope) owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            case 7 -> {
                Context context = (Context) owner;
                Intent intent = new Intent(context, ActivityOnlineQuizStart.class);
                intent.putExtra("hasafterloginlink", true);
                intent.putExtra("isjozquiz", true);
                // The link is read when invoke runs, so a later change to the same QuizState
                // object is picked up.
                intent.putExtra("afterLoginLink", ((QuizState) payload).afterLoginLink);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 8 -> {
                LazyListState state = (LazyListState) payload;
                QuizRefreshTask block = new QuizRefreshTask(state, null);
                BuildersKt.launch((CoroutineScope) owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            case 12 -> {
                MatchingQuizViewModel viewModel = (MatchingQuizViewModel) owner;
                Context context = (Context) payload;
                MutableStateFlow soundEnabled = viewModel.soundOn;
                boolean wasEnabled = (Boolean) soundEnabled.getValue();
                soundEnabled.setValue(!wasEnabled);
                SharedPreferences.Editor editor = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).edit();
                // Saves the old enabled value as the muted flag, which matches the new muted
                // state: sound on (true) becomes off, and ismuted is stored as true. apply writes
                // in the background.
                editor.putBoolean("ismuted", wasEnabled);
                editor.apply();
                return Unit.INSTANCE;
            }
            case 13 -> {
                ((androidx.compose.runtime.MutableState) payload).setValue(Boolean.FALSE);
                MatchingQuizViewModel viewModel = (MatchingQuizViewModel) owner;
                CountDownTimer timer = viewModel.timer;
                // No timer may exist yet; cancelling stops the old countdown before a fresh one
                // starts below.
                if (timer != null) {
                    timer.cancel();
                }
                viewModel.wrongCount.setValue(0);
                // The wrong-answer count is already zero here, so the first page starts from a
                // clean state.
                viewModel.showPage(0);
                long timeLimit = viewModel.timerTotalMs;
                // A limit of zero or less means untimed: timeLeftMs keeps its value and no timer
                // starts.
                if (timeLimit > 0L) {
                    viewModel.timeLeftMs.setValue(timeLimit);
                    viewModel.startTimer();
                }
                return Unit.INSTANCE;
            }
            case 14 -> {
                ((androidx.compose.runtime.MutableState) payload).setValue(Boolean.FALSE);
                ((ActivityQuizPuzzleCompose) owner).finish();
                return Unit.INSTANCE;
            }
            // The other cases: ResumableTaskLibraryInternals and ResumableTaskOtherCases.
            default -> {
                // Branch numbers with no case end up here and only return Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
