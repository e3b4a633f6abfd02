package ui.theme;

import B.s0_2;
import Y.W0_2;
import Y.r0_2;
import Y.s_2;
import a7.m_2;
import g0.h;

public abstract class ListThemeKt {

    /**
     * Content read outside any ListTheme gets the value built by s0_2(14).
     */
    public static final W0_2 LocalListColors;

    static {
        s0_2 defaultFactory = new s0_2(14);
        LocalListColors = new W0_2(defaultFactory);
    }

    public static final ListColorScheme currentListColors(s_2 composer) {
        // b0 and q(false) bracket the read and must stay paired.
        composer.b0(-1546497927);
        ListColorScheme jozListColors = (ListColorScheme) composer.k(LocalListColors);
        composer.q(false);
        return jozListColors;
    }

    public static final void ListTheme(boolean dark, boolean enabled, g0.c_2 content, s_2 composer, int changed) {
        ListColorScheme lightColors;
        int dirty = changed | 2;
        composer.d0(255434093);
        if ((dirty & 131) == 130 && composer.E()) {
            composer.V();
        } else {
            composer.X();
            // Only when bit 0 of changed is set and composer.B() is false are the caller's
            // arguments kept. Otherwise dark is reread from m_2.S(composer) and enabled is forced
            // to true.
            if ((changed & 1) != 0 && !composer.B()) {
                composer.V();
            } else {
                dark = m_2.S(composer);
                enabled = true;
            }
            composer.r();
            if (dark) {
                lightColors = ListColorSchemes.darkColors;
            } else {
                lightColors = ListColorSchemes.lightColors;
            }
            // The chosen scheme is provided to LocalListColors for everything inside content.
            Y.b_2.a(LocalListColors.a(lightColors), h.e(323711149, new ButtonContentLambda(dark, content, 0), composer), composer, 56);
        }
        r0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // The restart captures dark and enabled after any override above, together with the
            // original changed.
            endRestartGroup.d = new ThemeContentLambda(dark, enabled, content, changed, 0);
        }
    }
}
