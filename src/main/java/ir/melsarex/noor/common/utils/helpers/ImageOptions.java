/*
 * Subclass of H3.c_2 whose overrides nearly all call the superclass method and cast its result to
 * ImageOptions, so chained calls keep returning this type. Each cast holds only if the superclass
 * returns this instance or another ImageOptions. Two overrides differ: k sets x to true and
 * returns this without calling super, and g forwards to u with the constant y3.m_2.g.
 */
package ir.melsarex.noor.common.utils.helpers;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class ImageOptions extends H3.c_2 {

    @NonNull
    @Override
    public H3.a_2 B() {
        return (ImageOptions) super.B();
    }

    /**
     * ImageRequestFactory.u uses this to wrap options of another type; it passes other to the
     * superclass a method and casts the result.
     */
    public ImageOptions applyBase(@NonNull H3.c_2 other) {
        return (ImageOptions) super.a(other);
    }

    @NonNull
    @Override
    public H3.a_2 a(@NonNull H3.a_2 other) {
        return (ImageOptions) super.a(other);
    }

    @NonNull
    @Override
    public H3.a_2 b() {
        return (ImageOptions) super.b();
    }

    /**
     * clone goes through d_3 rather than the superclass clone, so both return whatever the
     * superclass d_3 produces.
     */
    @NonNull
    @Override
    public Object clone() {
        return (ImageOptions) super.d_3();
    }
    @NonNull
    @Override
    public H3.a_2 d_3() {
        return (ImageOptions) super.d_3();
    }
    @NonNull
    @Override
    public H3.a_2 e(@NonNull Class cls) {
        return (ImageOptions) super.e(cls);
    }
    @NonNull
    @Override
    public H3.a_2 f(@NonNull r3.k_2 value) {
        return (ImageOptions) super.f(value);
    }

    @NonNull
    @Override
    public H3.a_2 g(@NonNull y3.m_2 value) {
        return (ImageOptions) u(y3.m_2.g, value);
    }

    @NonNull
    @Override
    public H3.a_2 h(int value) {
        return (ImageOptions) super.h(value);
    }

    @NonNull
    @Override
    public H3.a_2 k() {
        // There is no superclass call here; only the flag is set, and this same instance is
        // returned.
        x = true;
        return this;
    }
    @NonNull
    @Override
    public H3.a_2 z(@NonNull y3.d_2 value) {
        return (ImageOptions) y(value, true);
    }
    @NonNull
    @Override
    public H3.a_2 l() {
        return (ImageOptions) super.l();
    }
    @NonNull
    @Override
    public H3.a_2 m() {
        return (ImageOptions) super.m();
    }
    @NonNull
    @Override
    public H3.a_2 n() {
        return (ImageOptions) super.n();
    }
    @NonNull
    @Override
    public H3.a_2 p(int width, int height) {
        return (ImageOptions) super.p(width, height);
    }
    @NonNull
    @Override
    public H3.a_2 q(int value) {
        return (ImageOptions) super.q(value);
    }
    @NonNull
    @Override
    public H3.a_2 r() {
        return (ImageOptions) super.r();
    }
    @NonNull @CheckResult @Override
    public H3.a_2 u(@NonNull o3.g_2 option, @NonNull y3.m_2 value) {
        return (ImageOptions) super.u(option, value);
    }

    @NonNull
    @Override
    public H3.a_2 v(@NonNull o3.e_2 value) {
        return (ImageOptions) super.v(value);
    }

    @NonNull
    @Override
    public H3.a_2 w() {
        return (ImageOptions) super.w();
    }
}
