/*
 * Runs one of three callbacks chosen by branch and returns Unit, or null for any other branch.
 * Branch 10 resets a puzzle quiz: it stops any running timer, restarts it when a time limit is
 * set, zeroes elapsed seconds and progress, resets part of the UI state, then sets payload false.
 * Branch 11 sets payload true, then invokes owner. Branch 15 passes owner a config derived from
 * payload.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.lifecycle.ViewModelKt;

import app.quiz.joz.HeaderLoadCoroutine;
import app.quiz.joz.ItemLoadCoroutine;
import app.quiz.joz.SortViewModel;
import app.quiz.state.QuizState;
import app.quiz.ui.QuizRefreshTask;
import app.quiz.ui.QuizStepLambda;
import app.quiz.ui.PuzzleUiState;
import app.quiz.ui.PuzzleQuizViewModel;
import app.quiz.ui.MatchingQuizViewModel;
import app.quran.reader.EqualizerConfig;
import app.request.handler.ResultRunnable;
import app.ui.events.ItemIndexEvent;
import ir.melsarex.noor.common.utils.helpers.DownloadTaskListener;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Runs one of several small callbacks, selected by {@code branch}, on {@code owner} and {@code payload}.
 */
// Cases 10, 11 and 15 of ResumableTask: no source constructs these kinds, and they name members the quiz view models
// do not have; kept out of the build.
final class ResumableTaskOtherCases {
    /**
     * Selects the case in invoke. Owner and payload are cast to that case's types, so a mismatched
     * pair throws ClassCastException.
     */
    int branch;
    Object owner;
    Object payload;

    Object invoke() {
        switch (this.branch) {
            case 10 -> {
                PuzzleQuizViewModel viewModel = (PuzzleQuizViewModel) owner;
                CountDownTimer timer = viewModel.timer;
                // A null timer means none is running. Otherwise it is cancelled before any
                // restart, so the old countdown stops first.
                if (timer != null) {
                    timer.cancel();
                }
                long timeLimit = viewModel.timeLimit;
                // With a limit of 0 or less no timer starts, but elapsed time, state and progress
                // are still reset below.
                if (timeLimit > 0L) {
                    viewModel.startTimer(timeLimit);
                }
                viewModel.elapsedSeconds = 0;
                MutableStateFlow uiState = viewModel.uiState;
                // The new state is built from the current value and set in one call, so collectors
                // see a single update.
                uiState.setValue(PuzzleUiState.copyWithDefaults((PuzzleUiState) uiState.getValue(),
                        null, 0, 0, null, null, false, 5, false, false, 447));
                viewModel.setProgress(0);
                ((Y.Z_2) payload).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // The flag is set before owner runs, so the callback already observes true.
            case 11 -> {
                ((Y.Z_2) payload).setValue(Boolean.TRUE);
                ((Function0) owner).invoke();
                return Unit.INSTANCE;
            }
            case 15 -> {
                EqualizerConfig config = EqualizerConfig.copyWithDefaults((EqualizerConfig) payload, 0L, 0.0F, 0.0F, 0.0F, 30);
                ((Function1) owner).invoke(config);
                return Unit.INSTANCE;
            }
        }
        // Any other branch runs nothing and returns null rather than Unit.
        return null;
    }
}
