/*
 * Composable body for the result screen. It remembers a QuizFinishAction built from the quiz
 * inputs and passes it to ResultScreen, together with the view model, the night flag, the group id
 * and whether questionNum is 0. The remembered action is rebuilt only when one of its inputs
 * changes.
 */
package app.quiz.ui;

import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizCompose;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuizContent implements Function2 {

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
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int questionNum = this.questionNum;
            boolean isFirst = questionNum == 0;
            composer.startReplaceGroup(-376947559);
            // The change checks are combined with the non-short-circuit | so that every changed
            // and changedInstance call runs on each pass. Each call stores its value in the slot
            // table, and skipping one would leave stale comparison data for the next
            // recomposition.
            boolean numChanged = composer.changed(questionNum);
            ActivityQuizCompose activity = this.activity;
            boolean activityChanged = numChanged | composer.changedInstance(activity) | composer.changedInstance(this.viewModel);
            QuizDetails settings = this.settings;
            boolean settingsChanged = activityChanged | composer.changedInstance(settings);
            ArrayList questions = this.questions;
            boolean inputsChanged = settingsChanged | composer.changedInstance(questions) | composer.changed(this.groupId);
            Object finishAction = composer.rememberedValue();
            // Empty marks the first composition, when nothing is remembered yet. After that, a
            // change in questionNum, activity, viewModel, settings, questions or groupId replaces
            // the cached action.
            if (inputsChanged || finishAction == Composer.Companion.getEmpty()) {
                QuizViewModel viewModel = this.viewModel;
                int mode = this.questionNum;
                int groupId = this.groupId;
                // questionNum becomes the action's mode, so a value of 0 both sets isFirst for
                // ResultScreen and makes the action simply close the activity.
                finishAction = new QuizFinishAction(mode, activity, viewModel, settings, questions, groupId);
                composer.updateRememberedValue(finishAction);
            }
            Function0 onFinish = (Function0) finishAction;
            composer.endReplaceGroup();
            QuizComposablesKt.ResultScreen(this.viewModel, isNight, isFirst, onFinish, this.groupId, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
