package app.quiz.ui2;

import V.w2_2;

/**
 * A three-argument version of the ExamActionButtons pattern, taking a scope before the composer.
 * Variants 0 and 2 draw the same, as do 5 and 7, and 6 and the default.
 */
public final class ExamTextButtons implements x6.f_2 {
    public static final ExamTextButtons buttonLabelAction = new ExamTextButtons(0);
    public static final ExamTextButtons animatedIconAction = new ExamTextButtons(1);
    public static final ExamTextButtons buttonLabelAltAction = new ExamTextButtons(2);
    public static final ExamTextButtons textButtonNoAction = new ExamTextButtons(3);
    public static final ExamTextButtons animatedTextAction = new ExamTextButtons(4);
    public static final ExamTextButtons textButtonStyledAction = new ExamTextButtons(5);
    public static final ExamTextButtons textButtonAltAction = new ExamTextButtons(6);
    public static final ExamTextButtons textButtonStyledAltAction = new ExamTextButtons(7);
    public static final ExamTextButtons textButtonFallbackAction = new ExamTextButtons(8);
    public final int variant;

    public ExamTextButtons(int i) {
        this.variant = i;
    }

    @Override
    public final Object d(Object scopeObj, Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                G.k0_2 buttonScope = (G.k0_2) scopeObj;
                Y.s_2 composer = (Y.s_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope, "$this$Button");
                // This guard masks with 17 and compares to 16. With changed = 16, 16 & 17 = 16, so
                // drawing is skipped if composer.E() is true. With changed = 17 the result is 17,
                // so it always draws.
                if ((changed & 17) != 16 || !composer.E()) {
                    w2_2.b("\u0628\u0644\u0647", null, s0.r_2.f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                    break;
                } else {
                    composer.V();
                    break;
                }
            // Cases 1 and 4 have no skip guard and always draw. They read changedObj only through
            // intValue(), and differ only in size: 22 here, 20 in case 4.
            case 1:
                y.l_2 animatedVisibilityScope = (y.l_2) scopeObj;
                Y.s_2 composer2 = (Y.s_2) composerObj;
                ((Number) changedObj).intValue();
                y6.j_2.e(animatedVisibilityScope, "$this$AnimatedVisibility");
                V.s0_2.b(a.a_2.t(), null, androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 22), s0.G_2.c(4293874512L), composer2, 3504, 0);
                break;
            case 2:
                G.k0_2 buttonScope2 = (G.k0_2) scopeObj;
                Y.s_2 composer3 = (Y.s_2) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope2, "$this$Button");
                if ((changed2 & 17) != 16 || !composer3.E()) {
                    w2_2.b("\u0628\u0644\u0647", null, s0.r_2.f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 390, 0, 131066);
                    break;
                } else {
                    composer3.V();
                    break;
                }
            case 3:
                G.k0_2 buttonScope3 = (G.k0_2) scopeObj;
                Y.s_2 composer4 = (Y.s_2) composerObj;
                int changed3 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope3, "$this$TextButton");
                if ((changed3 & 17) != 16 || !composer4.E()) {
                    w2_2.b("\u062e\u06cc\u0631", null, s0.r_2.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 390, 0, 131066);
                    break;
                } else {
                    composer4.V();
                    break;
                }
            case 4:
                y.l_2 animatedVisibilityScope2 = (y.l_2) scopeObj;
                Y.s_2 composer5 = (Y.s_2) composerObj;
                ((Number) changedObj).intValue();
                y6.j_2.e(animatedVisibilityScope2, "$this$AnimatedVisibility");
                V.s0_2.b(a.a_2.t(), null, androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 20), s0.G_2.c(4293874512L), composer5, 3504, 0);
                break;
            case 5:
                G.k0_2 buttonScope4 = (G.k0_2) scopeObj;
                Y.s_2 composer6 = (Y.s_2) composerObj;
                int changed4 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope4, "$this$TextButton");
                if ((changed4 & 17) != 16 || !composer6.E()) {
                    // Cases 5 and 7 add X0.x_2.q as the fifth argument and switch the flags to
                    // 196998 and 131034. If that argument changes, change the flags with it.
                    w2_2.b("\u0628\u0644\u0647", null, s0.r_2.g, 0L, X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 196998, 0, 131034);
                    break;
                } else {
                    composer6.V();
                    break;
                }
            case 6:
                G.k0_2 buttonScope5 = (G.k0_2) scopeObj;
                Y.s_2 composer7 = (Y.s_2) composerObj;
                int changed5 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope5, "$this$TextButton");
                if ((changed5 & 17) != 16 || !composer7.E()) {
                    // Cases 6 and the default pass 0L where other cases pass a colour, with the
                    // flags 6 and 131070 to match.
                    w2_2.b("\u062e\u06cc\u0631", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                    break;
                } else {
                    composer7.V();
                    break;
                }
            case 7:
                G.k0_2 buttonScope6 = (G.k0_2) scopeObj;
                Y.s_2 composer8 = (Y.s_2) composerObj;
                int changed6 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope6, "$this$TextButton");
                if ((changed6 & 17) != 16 || !composer8.E()) {
                    w2_2.b("\u0628\u0644\u0647", null, s0.r_2.g, 0L, X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 196998, 0, 131034);
                    break;
                } else {
                    composer8.V();
                    break;
                }
            default:
                G.k0_2 buttonScope7 = (G.k0_2) scopeObj;
                Y.s_2 composer9 = (Y.s_2) composerObj;
                int changed7 = ((Number) changedObj).intValue();
                y6.j_2.e(buttonScope7, "$this$TextButton");
                if ((changed7 & 17) != 16 || !composer9.E()) {
                    w2_2.b("\u062e\u06cc\u0631", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                    break;
                } else {
                    composer9.V();
                    break;
                }
        }
        return k6.m_2.a;
    }
}
