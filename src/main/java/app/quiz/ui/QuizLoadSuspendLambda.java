/*
 * Runs once to set up a typing quiz on a TypingQuizViewModel. It copies the question list and
 * settings into the view model, reads the mute preference, and picks the question mode and word
 * count. It then marks the quiz finished if there are no questions, or else starts the optional
 * countdown and loads question 0. invoke builds a fresh instance through create and calls
 * invokeSuspend directly; invokeSuspend has no suspension point, so the whole setup finishes
 * inside that call.
 */
package app.quiz.ui;

import android.content.Context;

import app.quiz.listeners.QuizCountdownTimer2;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class QuizLoadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList questions;
    public final TypingQuizViewModel viewModel;
    public final QuizDetails quizSettings;
    public final ActivityQuizTypingCompose activity;

    public QuizLoadSuspendLambda(final TypingQuizViewModel viewModel, final ArrayList questions, final QuizDetails quizSettings, final ActivityQuizTypingCompose activity, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.questions = questions;
        this.quizSettings = quizSettings;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final QuizLoadSuspendLambda lambda = (QuizLoadSuspendLambda) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new QuizLoadSuspendLambda(this.viewModel, this.questions, this.quizSettings, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object startQuiz) {
        // Rethrows if the coroutine was resumed with a failure result, so the setup below never
        // runs on a failed start.
        ResultKt.throwOnFailure(startQuiz);
        final TypingQuizViewModel viewModel = this.viewModel;
        final ArrayList questions = this.questions;
        final QuizDetails quizSettings = this.quizSettings;
        final Context context = this.activity;
        viewModel.questionList = questions;
        viewModel.resultState = quizSettings;
        // isRunning is true only when getLocalOrGlobal returns exactly 1.
        viewModel.isRunning = quizSettings.getLocalOrGlobal() == 1;
        // the stored flag is "muted", the state holds "sound enabled"
        final Boolean soundEnabled = !context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).getBoolean("ismuted", false);
        viewModel.isEnabled.setValue(soundEnabled);
        final Collection questionTypes = quizSettings.getQuestionTypes();
        // With no question types the mode keeps its previous value, which is 0 on a new view model
        // and reaches loadQuestion's default branch, asking for every word.
        if (!questionTypes.isEmpty()) {
            viewModel.mode = ((Number) quizSettings.getQuestionTypes().get(0)).intValue();
        }
        viewModel.count = quizSettings.getToTypingCount();
        // All fields above must be set before this point, because loadQuestion reads questionList,
        // mode and count.
        if (viewModel.questionList.isEmpty()) {
            viewModel.isFinished.setValue(Boolean.TRUE);
        }
        else {
            final MutableStateFlow elapsedTime = viewModel.elapsedTime;
            if (quizSettings.hasTiming()) {
                // The setting is in minutes; for example 2 gives 2 × 60000 = 120000 ms, which
                // seeds both elapsedTime and the countdown.
                final long totalMs = quizSettings.getQuestionTime() * 60000;
                elapsedTime.setValue(totalMs);
                viewModel.timer = new QuizCountdownTimer2(totalMs, viewModel).start();
            }
            else {
                // -1 marks an untimed quiz; no timer is created, so onCleared finds a null timer.
                elapsedTime.setValue(-1L);
            }
            viewModel.loadQuestion(context, 0);
        }
        return Unit.INSTANCE;
    }
}
