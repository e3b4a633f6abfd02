package app.quiz.ui2;

import V.r2_2;

import android.content.Context;

/**
 * Wraps the answer input in a full-width card with 10 and 8 padding, 22-unit rounded corners and
 * the given container colour.
 */
public final class QuizBackgroundContent implements x6.e_2 {

    public final long containerColor;

    public final x6.a_2 headerState;

    public final QuizState context;

    public final Context context2;

    public final long textColor;

    public final boolean isDark;

    public final boolean isRtl;

    public final Y.Z_2 progressState;

    public final Y.Z_2 timerState;

    public final Y.Z_2 questionState;

    public final Y.Z_2 answerState;

    public final Y.Z_2 viewModelState;

    public QuizBackgroundContent(long containerColor, x6.a_2 headerState, QuizState context, Context context2, long textColor, boolean isDark, boolean isRtl,
            Y.Z_2 progressState, Y.Z_2 timerState, Y.Z_2 questionState, Y.Z_2 answerState, Y.Z_2 viewModelState) {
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
    public final Object g(Object composerObject, Object changedObject) {
        Y.s_2 composer = (Y.s_2) composerObject;
        // The body is skipped when the changed flags show nothing changed and the composer allows
        // skipping.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            l0.n_2 cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(l0.k_2.a,
                    1.0F), 10, 8);
            N.d_2 shape = N.e_2.b(22);
            QuizState context = this.context;
            Y.Z_2 answerState = this.answerState;
            Y.Z_2 viewModelState = this.viewModelState;
            x6.a_2 headerState = this.headerState;
            Context context2 = this.context2;
            long textColor = this.textColor;
            boolean isDark = this.isDark;
            boolean isRtl = this.isRtl;
            Y.Z_2 progressState = this.progressState;
            Y.Z_2 timerState = this.timerState;
            Y.Z_2 questionState = this.questionState;
            // The group key must stay constant across recompositions so the remembered lambda is
            // matched. All held states are passed straight to AnswerInputContent.
            g0.c_2 content = g0.h.e(-775951819, new AnswerInputContent(headerState, context, context2, textColor, isDark, isRtl, progressState, timerState,
                    questionState, answerState, viewModelState), composer);
            r2_2.a(cardModifier, shape, containerColor, 0L, 0.0F, 12, null, content, composer, 12779526, 88);
        }
        return k6.m_2.a;
    }
}
