package app.quiz.ui2;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.util.ArrayList;

/**
 * Shows the result screen and supplies the callback run when it finishes.
 */
public final class QuizContent implements x6.e_2 {

    public final QuizViewModel viewModel;

    public final boolean isNight;

    public final int questionNum;

    public final ActivityQuizCompose activity;

    public final QuizDetails settings;

    public final ArrayList questions;

    public final int groupId;

    public QuizContent(QuizViewModel viewModel, boolean isNight, int questionNum, ActivityQuizCompose activity, QuizDetails settings, ArrayList questions, int groupId) {
        this.viewModel = viewModel;
        this.isNight = isNight;
        this.questionNum = questionNum;
        this.activity = activity;
        this.settings = settings;
        this.questions = questions;
        this.groupId = groupId;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        Y.s_2 composer = (Y.s_2) composerObject;
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            int questionNum = this.questionNum;
            // questionNum is also passed as the finish mode. When it is 0, the screen is marked
            // first and finishing only closes the activity.
            boolean isFirst = questionNum == 0;
            composer.b0(-376947559);
            boolean numChanged = composer.e(questionNum);
            ActivityQuizCompose activity = this.activity;
            boolean activityChanged = numChanged | composer.i(activity) | composer.i(this.viewModel);
            QuizDetails settings = this.settings;
            boolean settingsChanged = activityChanged | composer.i(settings);
            ArrayList questions = this.questions;
            // The finish callback is rebuilt only when one of its inputs changes or nothing is
            // remembered yet. Otherwise the same instance is reused.
            boolean inputsChanged = settingsChanged | composer.i(questions) | composer.e(this.groupId);
            Object finishAction = composer.P();
            if (inputsChanged || finishAction == Y.n_2.a) {
                QuizViewModel viewModel = this.viewModel;
                int mode = this.questionNum;
                int groupId = this.groupId;
                finishAction = new QuizFinishAction(mode, activity, viewModel, settings, questions, groupId);
                composer.m0(finishAction);
            }
            x6.a_2 onFinish = (x6.a_2) finishAction;
            composer.q(false);
            QuizComposablesKt.ResultScreen(this.viewModel, isNight, isFirst, onFinish, this.groupId, composer, 0);
        }
        return k6.m_2.a;
    }
}
