/*
 * Initializes a PuzzleQuizViewModel for a quiz as a suspend lambda with no suspension points, so
 * invokeSuspend runs straight through. It sets the local/global flag, opens the shared database
 * helper, stores the questions and details, picks the quiz type and reads the mute setting into
 * the UI state. It then optionally starts a timer and finally shows question 0.
 */
package app.quiz.ui;

import android.content.Context;
import android.content.SharedPreferences;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizPuzzleCompose;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;

public final class LoadQuizCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PuzzleQuizViewModel viewModel;
    public final ActivityQuizPuzzleCompose activity;

    public final ArrayList questions;
    public final QuizDetails quizData;

    public LoadQuizCoroutine(PuzzleQuizViewModel viewModel, ActivityQuizPuzzleCompose activity,
                             ArrayList questions, QuizDetails quizData,
                             Continuation continuation) {

        // The arity 2 matches the (CoroutineScope, Continuation) call shape used by invoke.
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
        this.questions = questions;
        this.quizData = quizData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh copy through create and runs its body. It returns Unit
        // rather than the body's result, which is valid only because the body never suspends.
        LoadQuizCoroutine coroutine = (LoadQuizCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        ArrayList questions = this.questions;
        QuizDetails quizData = this.quizData;
        return new LoadQuizCoroutine(this.viewModel, this.activity, questions, quizData, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        PuzzleQuizViewModel viewModel = this.viewModel;

        ActivityQuizPuzzleCompose context = this.activity;

        ArrayList items = this.questions;
        QuizDetails quizData = this.quizData;
        // The flag is true only when getLocalOrGlobal() returns exactly 1.
        viewModel.flag = quizData.getLocalOrGlobal() == 1;

        final String dbDirectory = AppDatabaseHelper.dbDirectory;

        // The content database is ensured first, and only then is the shared helper instance read
        // and opened and handed to the view model.
        HifzHelpers.ensureContentDatabase(context);
        final AppDatabaseHelper dbHelper = AppDatabaseHelper.instance;
        dbHelper.ensureDatabaseOpen();
        viewModel.cdb = dbHelper;
        viewModel.questions = items;
        viewModel.quizDetails = quizData;
        Collection questionTypes = quizData.getQuestionTypes();
        int mode;
        // The first question type becomes the quiz type. For example, types [3, 7] give mode 3,
        // and an empty list falls back to 50.
        if (!questionTypes.isEmpty()) {
            Object firstType = quizData.getQuestionTypes().get(0);
            mode = ((Number) firstType).intValue();
        } else {
            mode = 50;
        }
        viewModel.quizType = mode;

        String prefsName = "ir.melsarex.noor.qs.STORAGE";
        // Reads the private preferences store; a missing "ismuted" key counts as not muted.
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        boolean muted = settings.getBoolean("ismuted", false);
        MutableStateFlow uiState = viewModel.uiState;
        // Copies the current UI state with the question count set to items.size() and the mute
        // flag from preferences; the other arguments pass through to PuzzleUiState.copy.
        uiState.setValue(PuzzleUiState.copy((PuzzleUiState) uiState.getValue(), null, 0, items.size(), null, null, muted, 5,
                false, false, 411));

        if (quizData.hasTiming()) {
            // question time is given in minutes
            viewModel.startTimer(viewModel.timeMs = quizData.getQuestionTime() * 60000);
        }
        // The first question is shown last, after the data, UI state and timer are all in place.
        viewModel.showQuestion(0);
        return Unit.INSTANCE;
    }
}
