package app.quiz.ui2;

import android.content.Context;

import java.util.List;

import app.util2.AppUtils;
import controls.StateToggleLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Padded body of the quiz screen: a column holding GameControls, a 16-unit spacer, then
 * AnswerList, with callbacks reused across recompositions.
 */
public final class QuizScreenContent implements Function3 {
    public final QuizViewModel viewModel;
    public final Context context;
    public final boolean isPortrait;
    public final boolean showTimer;
    public final QuizQuestionState currentQuestion;
    public final boolean showAnswer;
    public final Y.Z_2 scoreState;
    public final Y.Z_2 countState;
    public final Y.Z_2 indexState;
    public final Y.Z_2 answeredState;
    public final Y.Z_2 hintState;
    public final Y.Z_2 timerState;
    public final Y.Z_2 mutedState;
    public final Y.Z_2 loadingState;

    public QuizScreenContent(QuizViewModel viewModel, Context context, boolean isPortrait, boolean showTimer, QuizQuestionState currentQuestion, boolean showAnswer, Y.Z_2 scoreState, Y.Z_2 countState, Y.Z_2 indexState, Y.Z_2 answeredState, Y.Z_2 hintState, Y.Z_2 timerState, Y.Z_2 mutedState, Y.Z_2 loadingState) {
        this.viewModel = viewModel;
        this.context = context;
        this.isPortrait = isPortrait;
        this.showTimer = showTimer;
        this.currentQuestion = currentQuestion;
        this.showAnswer = showAnswer;
        this.scoreState = scoreState;
        this.countState = countState;
        this.indexState = indexState;
        this.answeredState = answeredState;
        this.hintState = hintState;
        this.timerState = timerState;
        this.mutedState = mutedState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        G.c0_2 contentPadding = (G.c0_2) obj;
        Y.s_2 $composer = (Y.s_2) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(contentPadding, "paddingValues");
        // Skip recomposition when the padding is unchanged and the composer allows skipping
        if ((((changed & 6) == 0 ? changed | ($composer.g(contentPadding) ? 4 : 2) : changed) & 0x13) == 18 && $composer.E()) {
            $composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            // The column fills the full width, applies the scaffold padding, then is capped by
            // AppUtils.contentMaxWidth.
            l0.n_2 then = AppUtils.withMaxWidth(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                    1.0F), contentPadding), AppUtils.contentMaxWidth($composer));
            G.t_2 columnMeasurePolicy = G.r_2.a(G.f_2.c, l0.c_2.w, $composer, 0);
            long compoundKey = $composer.T;
            // Folds the 64-bit key into an int by XOR of its high and low halves. For example,
            // 0x0000000100000002 gives 3.
            int currentCompoundHash = (int) (compoundKey ^ compoundKey >>> 32);
            Y.m0_2 ambient = $composer.m();
            l0.n_2 materialized = l6.x_2.m($composer, then);
            K0.k_2.c.getClass();
            K0.i_2 factory = K0.j_2.b;
            $composer.f0();
            if ($composer.S) {
                $composer.l(factory);
            } else {
                $composer.p0();
            }
            Y.b_2.x($composer, columnMeasurePolicy, K0.j_2.f);
            Y.b_2.x($composer, ambient, K0.j_2.e);
            K0.h setHash = K0.j_2.g;
            if ($composer.S || !Intrinsics.areEqual($composer.P(), currentCompoundHash)) {
                s0.o_2.t(currentCompoundHash, $composer, currentCompoundHash, setHash);
            }
            Y.b_2.x($composer, materialized, K0.j_2.d);

            int score = ((Number) this.scoreState.getValue()).intValue();
            int count = ((List) this.countState.getValue()).size();
            int index = ((Number) this.indexState.getValue()).intValue();
            Y.V0_2 answered = this.answeredState;
            boolean answeredValue = (Boolean) answered.getValue();
            boolean hintValue = (Boolean) this.hintState.getValue();

            $composer.b0(-72959955);
            QuizViewModel viewModel = this.viewModel;
            boolean viewModelChanged = $composer.i(viewModel);
            Context context = this.context;
            // The non-short-circuit | makes both checks run every time, so neither is skipped when
            // the first already reports a change.
            boolean helpInvalid = viewModelChanged | $composer.i(context);
            Object helpAction = $composer.P();
            Y.V_2 empty = Y.n_2.a;
            // A new help callback is built only when viewModel or context changed, or when
            // $composer.P() returned the empty marker. Otherwise the earlier instance is reused.
            if (helpInvalid || helpAction == empty) {
                helpAction = new QuizActionLambda(viewModel, context, 0);
                $composer.m0(helpAction);
            }
            Function0 onUseHelp = (Function0) helpAction;
            $composer.q(false);

            $composer.b0(-72957730);
            boolean isPortrait = this.isPortrait;
            boolean portraitChanged = $composer.h(isPortrait);
            Object pauseAction = $composer.P();
            // The pause callback is rebuilt only when isPortrait changes. timerState is captured
            // at the time it is built.
            if (portraitChanged || pauseAction == empty) {
                pauseAction = new StateToggleLambda(1, this.timerState, isPortrait);
                $composer.m0(pauseAction);
            }
            Function0 onTogglePause = (Function0) pauseAction;
            $composer.q(false);

            $composer.b0(-72955023);
            boolean muteInvalid = $composer.i(viewModel) | $composer.i(context);
            Object muteAction = $composer.P();
            if (muteInvalid || muteAction == empty) {
                // Same inputs as the help callback, but kind 1 makes it toggle mute.
                muteAction = new QuizActionLambda(viewModel, context, 1);
                $composer.m0(muteAction);
            }
            Function0 onToggleMute = (Function0) muteAction;
            $composer.q(false);

            boolean mutedValue = (Boolean) this.mutedState.getValue();
            boolean showTimer = this.showTimer;
            QuizComposablesKt.GameControls(score, count, index, answeredValue, hintValue, onUseHelp, onTogglePause, onToggleMute,
                    showTimer, isPortrait, mutedValue, $composer, 0);
            G.v0_2.d($composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16));

            boolean answeredNow = (Boolean) answered.getValue();
            boolean loadingValue = (Boolean) this.loadingState.getValue();
            $composer.b0(-72935098);
            boolean submitInvalid = $composer.i(viewModel);
            Object submitReference = $composer.P();
            if (submitInvalid || submitReference == empty) {
                // Callable bound to viewModel, named by its strings as submitAnswer(I)V. It is
                // rebuilt only when viewModel changes.
                submitReference = new B.d_2(1, viewModel, QuizViewModel.class, "submitAnswer", "submitAnswer(I)V", 0, 2);
                $composer.m0(submitReference);
            }
            y6.h submitFunction = (y6.h) submitReference;
            $composer.q(false);
            // The same object is used as y6.h and as Function1, so it must implement both.
            Function1 onSubmit = (Function1) submitFunction;
            QuizComposablesKt.AnswerList(this.currentQuestion, answeredNow, loadingValue, showTimer, isPortrait, this.showAnswer, onSubmit, $composer, 0);
            $composer.q(true);
        }
        return Unit.INSTANCE;
    }
}
