package ui.theme;

import V.O_2;
import V.x0_2;
import Y.s_2;
import k6.m_2;
import ui.listsection.ListScreenContent;

public final class ButtonContentLambda implements x6.e_2 {
    public final boolean filled;

    public final g0.c_2 content;

    public final int kind;

    /**
     * ListTheme passes its dark flag as filled. true selects O_2.c and false selects O_2.f.
     */
    public ButtonContentLambda(boolean filled, g0.c_2 content, int kind) {
        this.kind = kind;
        this.filled = filled;
        this.content = content;
    }

    // Wraps the content in the material theme with the light or dark color scheme.
    @Override
    public final Object g(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:

                s_2 composer = (s_2) composerObject;
                // When the low two bits of changed equal 2 and composer.E() holds, nothing is
                // emitted and composer.V() is called instead.
                if ((((Number) changedObject).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    // The two kinds differ only in the text style passed here.
                    x0_2.a(this.filled ? O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, TextStyles.titleTextStyle, this.content, composer, 384, 2);
                }
                return m_2.a;
            default:

                s_2 composer2 = (s_2) composerObject;
                if ((((Number) changedObject).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    x0_2.a(this.filled ? O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, ListScreenContent.textStyle, this.content, composer2, 384, 2);
                }
                return m_2.a;
        }
    }
}
