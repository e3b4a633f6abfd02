package app.quiz.ui2;

import V.r2_2;

/**
 * Two layouts chosen by id. 0 draws a padded Box around content. Any other id draws a full-width
 * Box whose rounded Surface holds a case-0 instance.
 */
public final class ContentColumnLambda implements x6.e_2 {
    public final int id;
    public final float padding;
    public final g0.c_2 content;

    public ContentColumnLambda(final float padding, final g0.c_2 content, final int id) {
        this.id = id;
        this.padding = padding;
        this.content = content;
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        switch (this.id) {
            case 0: {
                final Y.s_2 composer = (Y.s_2) o;
                // When the low two bits of o2 equal 2 and composer.E() is true, the body is
                // skipped for this pass.
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    // Box with the given padding holding the content
                    final l0.n_2 then = androidx.compose.foundation.layout.a_2.j(l0.k_2.a, this.padding);
                    final I0.P_2 boxMeasurePolicy = G.l_2.d(l0.c_2.k, false);
                    final long hash = composer.T;
                    // Folds the 64-bit hash into an int by XOR of its high and low halves. For
                    // example, 0x100000003 gives 1 ^ 3 = 2.
                    final int current = (int) (hash ^ hash >>> 32);
                    final Y.m0_2 currentCompositionLocalMap = composer.m();
                    final l0.n_2 materializeModifier = l6.x_2.m(composer, then);
                    final K0.i_2 constructor = K0.j_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor);
                    }
                    else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, boxMeasurePolicy, K0.j_2.f);
                    Y.b_2.x(composer, currentCompositionLocalMap, K0.j_2.e);
                    final K0.h setCompositeKeyHash = K0.j_2.g;
                    // The key hash is written again only when S is set or the stored value differs
                    // from current.
                    if (composer.S || !y6.j_2.a(composer.P(), current)) {
                        s0.o_2.t(current, composer, current, setCompositeKeyHash);
                    }
                    Y.b_2.x(composer, materializeModifier, K0.j_2.d);
                    final Integer value = 0;
                    // Content receives 0 as its flags. Its low two bits are not 2, so that value
                    // alone never triggers the skip path.
                    this.content.g(composer, value);
                    // Content is emitted before this closing call so that it ends up inside the
                    // Box.
                    composer.q(true);
                }
                return k6.m_2.a;
            }
            default: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    // full-width Box holding a rounded Surface that wraps case 0
                    final l0.k_2 modifierCompanion = l0.k_2.a;
                    final l0.n_2 then = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 6, 7);
                    final I0.P_2 boxMeasurePolicy = G.l_2.d(l0.c_2.k, false);
                    final long hash2 = composer.T;
                    final int current2 = (int) (hash2 ^ hash2 >>> 32);
                    final Y.m0_2 currentCompositionLocalMap2 = composer.m();
                    final l0.n_2 materializeModifier2 = l6.x_2.m(composer, then);
                    final K0.i_2 constructor2 = K0.j_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor2);
                    }
                    else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, boxMeasurePolicy, K0.j_2.f);
                    Y.b_2.x(composer, currentCompositionLocalMap2, K0.j_2.e);
                    final K0.h setCompositeKeyHash2 = K0.j_2.g;
                    if (composer.S || !y6.j_2.a(composer.P(), current2)) {
                        s0.o_2.t(current2, composer, current2, setCompositeKeyHash2);
                    }
                    Y.b_2.x(composer, materializeModifier2, K0.j_2.d);
                    final l0.n_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
                    final N.d_2 rounded = N.e_2.b(20);
                    final long surfaceColor = s0.r_2.f;
                    final g0.c_2 content = this.content;
                    // The inner case-0 instance gets the same padding and content, so the padding
                    // applies inside the rounded surface, not outside it.
                    r2_2.a(fillMaxWidth, rounded, surfaceColor, 0L, 0.0f, 2, null, g0.h.e(286316102, new ContentColumnLambda(this.padding, content, 0), composer), composer, 12779910, 88);
                    composer.q(true);
                }
                return k6.m_2.a;
            }
        }
    }
}
