package app.quiz.ui2;

import app.util2.AppUtils;

public final class ColorContent implements x6.e_2 {
    public final boolean enabled;
    public final long color;

    /**
     * The changed parameter is ignored, and g always passes flags built from 1.
     */
    public ColorContent(int changed, long color, boolean enabled) {
        this.color = color;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        ((Integer) changed).getClass();
        AppUtils.showProgressBar(this.color, this.enabled, (Y.s_2) composer,
                Y.b_2.z(1));
        return k6.m_2.a;
    }
}
