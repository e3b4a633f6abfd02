package app.quiz.ui2;

/**
 * Button content; modes 0 and 1 build a button with their own colours, and any other mode uses
 * w1_2.k without a colours argument.
 */
public final class IconButtonContent implements x6.e_2 {
    public final int mode;
    public final x6.a_2 onClick;

    public IconButtonContent(x6.a_2 onClick, int mode) {
        this.mode = mode;
        this.onClick = onClick;
    }

    @Override
    public final Object g(Object obj, Object changed) {
        k6.m_2 unit = k6.m_2.a;
        switch (this.mode) {
            case 0: {
                Y.s_2 composer = (Y.s_2) obj;
                // Skipped only when the low two flag bits are 2 and composer.E() holds.
                if ((((Number) changed).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    G.d0_2 defaults = V.o_2.a;
                    // Only the first colour differs between modes: hintColor here,
                    // NoorColors.colorBackground in mode 1.
                    V.n_2 colors = V.o_2.a(QuizColors.hintColor, 0L, composer, 14);
                    // A static field is read, so every pass gets whatever lambda it currently
                    // holds.
                    g0.c_2 content = ExamButtonCache.buttonLambda;
                    // Mask 494 sets bits 1 to 3 and 5 to 8 but leaves bit 4 clear, so colors at
                    // index 4 is applied while the other nulls take their defaults.
                    V.w1_2.b(
                            onClick,
                            null,
                            false,
                            null,
                            colors,
                            null,
                            null,
                            null,
                            content,
                            composer,
                            0x30000000,
                            494
                    );
                }
                return unit;
            }
            case 1: {
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    G.d0_2 defaults = V.o_2.a;
                    V.n_2 colors = V.o_2.a(
                            NoorColors.colorBackground,
                            0L,
                            composer,
                            14
                    );
                    g0.c_2 content = ExamMixedCache.textButtonLambda;
                    V.w1_2.b(
                            onClick,
                            null,
                            false,
                            null,
                            colors,
                            null,
                            null,
                            null,
                            content,
                            composer,
                            0x30000000,
                            494
                    );
                }
                return unit;
            }
            default: {
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) changed).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    g0.c_2 content = ExamMixedCache.textButtonDefaultLambda;
                    // Mask 510 sets bits 1 to 8, so every argument after onClick takes its
                    // default.
                    V.w1_2.k(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            content,
                            composer,
                            0x30000000,
                            510
                    );
                }
                return unit;
            }
        }
    }
}
