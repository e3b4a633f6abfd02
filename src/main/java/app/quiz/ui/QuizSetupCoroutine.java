/*
 * Configures a QuizViewModel for a new quiz run inside a coroutine. It copies the question list
 * and QuizDetails into the view model, derives mode flags from quizMode and QuizDetails, and
 * pushes starting values into the view model's state flows. Stored preferences supply the mute and
 * auto-next defaults. When quizMode is 1 the list is shuffled before setQuestions receives it, and
 * a timed non-review quiz starts its countdown last.
 */
package app.quiz.ui;

import android.content.Context;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;

import java.util.ArrayList;
import java.util.Collections;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

/**
 * Coroutine body that captures every setup input; it has no suspension point, so it completes
 * within a single invokeSuspend call.
 */
public final class QuizSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context setupContext;
    public final int quizMode;
    public final QuizViewModel viewModel;
    public final ArrayList questions;
    public final QuizDetails quizHelper;

    public QuizSetupCoroutine(QuizViewModel viewModel, Context context, ArrayList questions, QuizDetails quizHelper, int quizMode, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.setupContext = context;
        this.questions = questions;
        this.quizHelper = quizHelper;
        this.quizMode = quizMode;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance bound to the given continuation and runs it at
        // once.
        return ((QuizSetupCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new QuizSetupCoroutine(viewModel, setupContext, questions, quizHelper, quizMode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any setup begins.
        ResultKt.throwOnFailure(result);
        QuizViewModel quizViewModel = viewModel;
        quizViewModel.getClass();
        Context context = setupContext;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList questionList = questions;
        QuizDetails quizDetails = quizHelper;
        // A getLocalOrGlobal value of 1 marks the quiz as loaded and, below, turns the timer flag
        // on.
        quizViewModel.isLoaded = quizDetails.getLocalOrGlobal() == 1;
        quizViewModel.answerHistory = questionList;
        quizViewModel.settings = quizDetails;
        // quizMode 0 selects review mode; quizMode 1 shuffles the questions further down.
        quizViewModel.reviewMode = quizMode == 0;
        MutableStateFlow hintVisible = quizViewModel.hintVisible;
        Boolean isManual = Boolean.valueOf(quizDetails.getManualOrAuto() != 0);
        hintVisible.getClass();
        hintVisible.setValue(isManual);
        // Read once here; only the non-review branch uses it.
        boolean muted = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).getBoolean("ismuted", false);
        if (quizDetails.getLocalOrGlobal() == 1) {
            MutableStateFlow timerEnabled = quizViewModel.timerEnabled;
            Boolean enabled = Boolean.TRUE;
            timerEnabled.getClass();
            timerEnabled.setValue(enabled);
        } else {
            MutableStateFlow timerEnabled = quizViewModel.timerEnabled;
            // For any other getLocalOrGlobal value the stored auto-next choice decides, defaulting
            // to true when unset.
            Boolean autoNext = context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", Context.MODE_PRIVATE).getBoolean("isautonext", true);
            timerEnabled.getClass();
            timerEnabled.setValue(autoNext);
        }
        // A non-review, timed quiz with getLocalOrGlobal 0 gives true; any review run or untimed
        // quiz gives false.
        boolean showTimedAnswer = !quizViewModel.reviewMode && quizDetails.hasTiming() && quizDetails.getLocalOrGlobal() == 0;
        MutableStateFlow showAnswer = quizViewModel.showAnswer;
        Boolean showAnswerValue = showTimedAnswer;
        showAnswer.getClass();
        showAnswer.setValue(showAnswerValue);
        // Review mode overrides: ready at once, the timer flag forced to false even if set above,
        // and isMuted false.
        if (quizViewModel.reviewMode) {
            MutableStateFlow isReady = quizViewModel.isReady;
            Boolean ready = Boolean.TRUE;
            isReady.getClass();
            isReady.setValue(ready);
            MutableStateFlow timerEnabled = quizViewModel.timerEnabled;
            Boolean timerOff = Boolean.FALSE;
            timerEnabled.getClass();
            timerEnabled.setValue(timerOff);
            MutableStateFlow isMuted = quizViewModel.isMuted;
            Boolean mutedOff = Boolean.FALSE;
            isMuted.getClass();
            isMuted.setValue(mutedOff);
        } else {
            MutableStateFlow isReady = quizViewModel.isReady;
            Boolean ready = Boolean.valueOf(quizDetails.getManualOrAuto() != 0);
            isReady.getClass();
            isReady.setValue(ready);
            MutableStateFlow isMuted = quizViewModel.isMuted;
            // isMuted receives the negation of the stored ismuted preference, so the default false
            // gives true.
            Boolean soundOn = Boolean.valueOf(!muted);
            isMuted.getClass();
            isMuted.setValue(soundOn);
        }
        if (quizMode == 1) {
            // Shuffles the list object the view model now holds, before setQuestions sees it.
            Collections.shuffle(quizViewModel.answerHistory);
        }
        quizViewModel.setQuestions(quizViewModel.answerHistory);
        // Review runs only refresh the continue flag; untimed non-review runs need no further
        // step.
        if (quizViewModel.reviewMode || !quizDetails.hasTiming()) {
            if (quizViewModel.reviewMode) {
                quizViewModel.updateCanContinue();
            }
        } else {
            // Question time is given in minutes
            Long timerMillis = quizViewModel.timerStartMillis = quizDetails.getQuestionTime() * 60000;
            MutableStateFlow remainingTime = quizViewModel.remainingTime;
            remainingTime.getClass();
            remainingTime.setValue(timerMillis);
            quizViewModel.startTimer();
        }
        return Unit.INSTANCE;
    }
}
