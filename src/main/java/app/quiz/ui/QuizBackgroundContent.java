/*
 * Composable body that assembles the outer container of the quiz answer area. It builds a
 * full-width padded modifier, a rounded shape with radius 22 and a remembered composable lambda
 * whose content comes from AnswerInputContent, then passes them with containerColor to r2_2.a.
 * Apart from containerColor, every constructor value goes into AnswerInputContent unchanged and is
 * otherwise unused here.
 */
package app.quiz.ui;

import V.r2_2;

import android.content.Context;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class QuizBackgroundContent implements Function2 {

    public final long containerColor;

    public final Function0 headerState;

    /**
     * This field holds the QuizState, while context2 holds the Android Context. Both are passed
     * through to AnswerInputContent in that order.
     */
    public final QuizState context;

    public final Context context2;

    public final long textColor;

    public final boolean isDark;

    public final boolean isRtl;

    public final MutableState progressState;

    public final MutableState timerState;

    public final MutableState questionState;

    public final MutableState answerState;

    public final MutableState viewModelState;

    public QuizBackgroundContent(long containerColor, Function0 headerState, QuizState context, Context context2, long textColor, boolean isDark, boolean isRtl,
            MutableState progressState, MutableState timerState, MutableState questionState, MutableState answerState, MutableState viewModelState) {
        this.containerColor = containerColor;
        this.headerState = headerState;
        this.context = context;
        this.context2 = context2;
        this.textColor = textColor;
        this.isDark = isDark;
        this.isRtl = isRtl;
        this.progressState = progressState;
        this.timerState = timerState;
        this.questionState = questionState;
        this.answerState = answerState;
        this.viewModelState = viewModelState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // Skips recomposition when the changed flags show no change and skipping is allowed;
        // otherwise the container and its content lambda are rebuilt.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier cardModifier = ComposeInterop.padding(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), 10, 8);
            RoundedCornerShape shape = ComposeInterop.RoundedCornerShape(22);
            QuizState context = this.context;
            MutableState answerState = this.answerState;
            MutableState viewModelState = this.viewModelState;
            Function0 headerState = this.headerState;
            Context context2 = this.context2;
            long textColor = this.textColor;
            boolean isDark = this.isDark;
            boolean isRtl = this.isRtl;
            MutableState progressState = this.progressState;
            MutableState timerState = this.timerState;
            MutableState questionState = this.questionState;
            // rememberComposableLambda keeps one lambda instance for this key across
            // recompositions and swaps in the freshly built AnswerInputContent on each pass. The
            // content thus sees current state values without the container receiving a new lambda
            // object.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-775951819, true, new AnswerInputContent(headerState, context, context2, textColor, isDark, isRtl, progressState, timerState,
                    questionState, answerState, viewModelState), composer, 54);
            r2_2.a(cardModifier, shape, containerColor, 0L, 0.0F, 12, null, content, composer, 12779526, 88);
        }
        return Unit.INSTANCE;
    }
}
