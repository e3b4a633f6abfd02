package app.quiz.ui2;

import android.content.Context;

import app.quiz.listeners.QuizCountdownTimer2;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Coroutine body that copies loaded questions and settings into the view model. It then either
 * marks the quiz finished or starts the first question.
 */
public final class QuizLoadSuspendLambda extends q6.i_2 implements x6.e_2 {
    public final ArrayList questions;
    public final QuizViewModel2 viewModel;
    public final QuizDetails quizSettings;
    public final ActivityQuizTypingCompose activity;

    public QuizLoadSuspendLambda(final QuizViewModel2 viewModel, final ArrayList questions, final QuizDetails quizSettings, final ActivityQuizTypingCompose activity, final o6.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.questions = questions;
        this.quizSettings = quizSettings;
        this.activity = activity;
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        // g builds a fresh instance through h and runs its body with the unit value, so each start
        // works on its own captured state.
        final QuizLoadSuspendLambda lambda = (QuizLoadSuspendLambda) this.h((I6.v_2) o, (o6.c_2) o2);
        final k6.m_2 unit = k6.m_2.a;
        lambda.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object o, o6.c_2 continuation) {
        return new QuizLoadSuspendLambda(this.viewModel, this.questions, this.quizSettings, this.activity, continuation);
    }

    @Override
    public final Object k(Object startQuiz) {
        a7.e_2.a0(startQuiz);
        final QuizViewModel2 viewModel = this.viewModel;
        final ArrayList questions = this.questions;
        final QuizDetails quizSettings = this.quizSettings;
        final Context context = this.activity;
        viewModel.questionList = questions;
        viewModel.resultState = quizSettings;
        // isRunning is true only when getLocalOrGlobal returns exactly 1.
        viewModel.isRunning = quizSettings.getLocalOrGlobal() == 1;
        // the stored flag is "muted", the state holds "sound enabled"
        final Boolean soundEnabled = !context.getSharedPreferences("ir.melsarex.noor.qs.STORAGE", 0).getBoolean("ismuted", false);
        viewModel.isEnabled.j(null, soundEnabled);
        final Collection questionTypes = quizSettings.getTypeOfQuestion();
        // With no question types, mode keeps whatever value it already had.
        if (!questionTypes.isEmpty()) {
            viewModel.mode = ((Number) quizSettings.getTypeOfQuestion().get(0)).intValue();
        }
        viewModel.count = quizSettings.getToTypingCount();
        // An empty list finishes the quiz at once: no timer is started and no question is loaded.
        if (viewModel.questionList.isEmpty()) {
            viewModel.isFinished.j(null, Boolean.TRUE);
        }
        else {
            final L6.L_2 elapsedTime = viewModel.elapsedTime;
            if (quizSettings.hasTiming()) {
                // getQuestionTime is scaled by 60000, so 2 gives 120000 ms.
                final long totalMs = quizSettings.getQuestionTime() * 60000;
                elapsedTime.j(null, totalMs);
                viewModel.timer = new QuizCountdownTimer2(totalMs, viewModel).start();
            }
            else {
                // -1 in elapsedTime marks a quiz without timing.
                elapsedTime.j(null, -1L);
            }
            // The first question loads only after the timer state has been set.
            viewModel.loadQuestion(context, 0);
        }
        return k6.m_2.a;
    }
}
