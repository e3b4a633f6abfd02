package app.quiz.joz;

// Kept out of the build: types 1 and 2 of ComposeWrapper.invoke, restarts of composables that nothing in the
// build calls (an image and a text field under R8 names: U2.v_2.c, z.k0_2.a).
final class ComposeWrapperOtherCases {
    static Object invoke(int type, Object first, Object second, Object third, Object fourth, Object fifth, int changed, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (type) {
            case 1:
                Number number = (Number) changedArg;
                number.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Object firstValue = first;
                Modifier modifier = (Modifier) firstValue;
                U2.v_2.c(modifier, (U2.o_2) second, (String) third, (Alignment) fourth, (I0.j_2) fifth, composer, flags);
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Object firstValue2 = first;
                k0_2.a((j0_2) firstValue2, (g0_2) second, (s0.r_2) third, (s0.r_2) fourth, (z.w_2) fifth, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
