/*
 * Content lambda for a scaffold: given the scaffold's padding, it lays out one column holding the
 * game controls, a 16-unit spacer and the answer list for the current question. It reads the
 * captured State values for score, question count, index, answered, hint, muted and loading during
 * composition, so a change to any of them recomposes this body. The help, pause and mute callbacks
 * and the submit reference are remembered and rebuilt only when what they capture changes, so
 * GameControls and AnswerList receive stable instances. Chosen answers go back to
 * QuizViewModel.submitAnswer.
 */
package app.quiz.ui;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.util.ComposeInterop;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import app.util.BoundFunctionReference;

public final class QuizScreenContent implements Function3 {
    public final QuizViewModel viewModel;
    public final Context context;
    public final boolean isPortrait;
    public final boolean showTimer;
    public final QuizQuestionState currentQuestion;
    public final boolean showAnswer;
    public final State scoreState;
    public final State countState;
    public final State indexState;
    public final State answeredState;
    public final State hintState;
    public final MutableState timerState;
    public final State mutedState;
    public final State loadingState;

    public QuizScreenContent(QuizViewModel viewModel, Context context, boolean isPortrait, boolean showTimer, QuizQuestionState currentQuestion, boolean showAnswer, State scoreState, State countState, State indexState, State answeredState, State hintState, MutableState timerState, State mutedState, State loadingState) {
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
        PaddingValues contentPadding = (PaddingValues) obj;
        Composer $composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(contentPadding, "paddingValues");
        // Skip recomposition when the padding is unchanged and the composer allows skipping
        if ((((changed & 6) == 0 ? changed | ($composer.changed(contentPadding) ? 4 : 2) : changed) & 0x13) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the full width, applies the scaffold padding, then is capped by
            // ComposeInterop.contentMaxWidth.
            Modifier then = ComposeInterop.widthIn(PaddingKt.padding(SizeKt.fillMaxSize(modifierCompanion,
                    1.0F), contentPadding), Float.NaN, ComposeInterop.contentMaxWidth($composer, 0));
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            // The 64-bit composite key is folded into an int by XOR-ing its high and low halves;
            // this int is the hash compared and stored on the node below.
            long compoundKey = $composer.getCompositeKeyHashCode();
            int currentCompoundHash = (int) (compoundKey ^ compoundKey >>> 32);
            CompositionLocalMap ambient = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, then);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // A layout node is created only while the composer is inserting; on recomposition the
            // existing node is reused, and the apply calls after this update its measure policy,
            // locals, hash and modifier.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            $composer.apply(columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            $composer.apply(ambient, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is pushed to the node only when inserting or when it differs from the
            // remembered one, so an unchanged hash does not cause a node update on every
            // recomposition.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), currentCompoundHash)) {
                $composer.updateRememberedValue(currentCompoundHash); $composer.apply(currentCompoundHash, setHash);
            }
            $composer.apply(materialized, ComposeUiNode.Companion.getSetModifier());

            // These reads happen during this composition, so each State read here is tracked by
            // it; countState must hold a List, and only its size is used.
            int score = ((Number) this.scoreState.getValue()).intValue();
            int count = ((List) this.countState.getValue()).size();
            int index = ((Number) this.indexState.getValue()).intValue();
            State answered = this.answeredState;
            boolean answeredValue = (Boolean) answered.getValue();
            boolean hintValue = (Boolean) this.hintState.getValue();

            // Each callback is cached in its own replace group: it is rebuilt when the view model
            // or context instance changes, or on the first composition when the slot still holds
            // the empty marker.
            $composer.startReplaceGroup(-72959955);
            QuizViewModel viewModel = this.viewModel;
            boolean viewModelChanged = $composer.changedInstance(viewModel);
            Context context = this.context;
            boolean helpInvalid = viewModelChanged | $composer.changedInstance(context);
            Object helpAction = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (helpInvalid || helpAction == empty) {
                helpAction = new QuizActionLambda(viewModel, context, 0);
                $composer.updateRememberedValue(helpAction);
            }
            Function0 onUseHelp = (Function0) helpAction;
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-72957730);
            boolean isPortrait = this.isPortrait;
            boolean portraitChanged = $composer.changed(isPortrait);
            Object pauseAction = $composer.rememberedValue();
            // The pause toggle is rebuilt only when isPortrait changes; timerState is not part of
            // the key, so a new timerState with the same orientation keeps the earlier lambda.
            if (portraitChanged || pauseAction == empty) {
                pauseAction = new StateToggleLambda(1, this.timerState, isPortrait);
                $composer.updateRememberedValue(pauseAction);
            }
            Function0 onTogglePause = (Function0) pauseAction;
            $composer.endReplaceGroup();

            $composer.startReplaceGroup(-72955023);
            boolean muteInvalid = $composer.changedInstance(viewModel) | $composer.changedInstance(context);
            Object muteAction = $composer.rememberedValue();
            if (muteInvalid || muteAction == empty) {
                muteAction = new QuizActionLambda(viewModel, context, 1);
                $composer.updateRememberedValue(muteAction);
            }
            Function0 onToggleMute = (Function0) muteAction;
            $composer.endReplaceGroup();

            boolean mutedValue = (Boolean) this.mutedState.getValue();
            boolean showTimer = this.showTimer;
            QuizComposablesKt.GameControls(score, count, index, answeredValue, hintValue, onUseHelp, onTogglePause, onToggleMute,
                    showTimer, isPortrait, mutedValue, $composer, 0, 0);
            SpacerKt.Spacer(ComposeInterop.height(modifierCompanion, 16), $composer, 0);

            boolean answeredNow = (Boolean) answered.getValue();
            boolean loadingValue = (Boolean) this.loadingState.getValue();
            $composer.startReplaceGroup(-72935098);
            boolean submitInvalid = $composer.changedInstance(viewModel);
            Object submitReference = $composer.rememberedValue();
            if (submitInvalid || submitReference == empty) {
                // A bound reference to QuizViewModel.submitAnswer(int) is remembered per view
                // model instance, so AnswerList's int argument goes straight to submitAnswer.
                submitReference = new BoundFunctionReference(1, viewModel, QuizViewModel.class, "submitAnswer", "submitAnswer(I)V", 0, 2);
                $composer.updateRememberedValue(submitReference);
            }
            FunctionReference submitFunction = (FunctionReference) submitReference;
            $composer.endReplaceGroup();
            Function1 onSubmit = (Function1) submitFunction;
            QuizComposablesKt.AnswerList(this.currentQuestion, answeredNow, loadingValue, showTimer, isPortrait, this.showAnswer, onSubmit, $composer, 0);
            // endNode closes the node opened by startReusableNode; the skip branch has no matching
            // start because it emits nothing.
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
