package app.quiz.ui2;

/**
 * Draws the answer icon inside an AnimatedVisibility scope; both kinds are identical except for
 * the icon size.
 */
public final class IconVisibilityContent implements x6.f_2 {
    public final AnswerState2 result;
    public final int kind;

    public IconVisibilityContent(AnswerState2 result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            // Kind 0 draws a 22 icon; any other kind value falls to the 20 icon below.
            case 0:
                {
                    y.l_2 scope = (y.l_2) obj;
                    Y.s_2 composer = (Y.s_2) obj2;
                    ((Number) obj3).intValue();
                    y6.j_2.e(scope, "$this$AnimatedVisibility");
                    // Missed answers get their own icon and tint
                    AnswerState2 missed = AnswerState2.Missed;
                    AnswerState2 result = this.result;
                    // Every result other than Missed, including null, gets the second icon and the
                    // fixed colour.
                    y0.f_2 icon = result == missed ? a7.e_2.A() : O2.f_2.x();
                    long color = result == missed ? AppColors.missedColor : s0.G_2.c(4283215696L);
                    V.s0_2.b(icon, null, androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 22), color, composer, 432, 0);
                    return k6.m_2.a;
                }
            default:
                {
                    y.l_2 scope = (y.l_2) obj;
                    Y.s_2 composer = (Y.s_2) obj2;
                    ((Number) obj3).intValue();
                    y6.j_2.e(scope, "$this$AnimatedVisibility");
                    AnswerState2 missed = AnswerState2.Missed;
                    AnswerState2 result = this.result;
                    y0.f_2 icon = result == missed ? a7.e_2.A() : O2.f_2.x();
                    long color = result == missed ? AppColors.missedColor : s0.G_2.c(4283215696L);
                    V.s0_2.b(icon, null, androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 20), color, composer, 432, 0);
                    return k6.m_2.a;
                }
        }
    }
}
