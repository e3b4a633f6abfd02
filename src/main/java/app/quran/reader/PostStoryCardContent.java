/*
 * Emits one of two small preview cards through the composer passed to d: a Box node holding a
 * Column node that contains an element built from color, an element built from the value 12, and a
 * fixed text label in textColor. mode picks the branch, 0 for the post card and any other value
 * for the story card. The two branches emit the same node sequence and differ only in the size
 * arguments used for the framed element and in the label string. d is the single entry point and
 * takes a receiver, the composer and a changed-flags integer.
 */
package app.quran.reader;

import V.w2_2;

public final class PostStoryCardContent implements x6.f_2 {
    public final int mode;
    public final long color;
    public final long textColor;

    /**
     * Arguments arrive as color, textColor, mode, which differs from the field order, so callers
     * must pass mode last.
     */
    public PostStoryCardContent(long color, long textColor, int mode) {
        this.mode = mode;
        this.color = color;
        this.textColor = textColor;
    }

    @Override
    public final Object d(Object receiver, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    // Post (1:1) preview card
                    Y.s_2 composer = (Y.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // When the changed flags masked by 0x11 equal 16 and E() returns true, the
                    // card is skipped through V(); otherwise the full node tree is emitted. For
                    // example changed = 16 passes the mask test, while 17 or 0 do not, so those
                    // emit every time.
                    if ((changed & 0x11) == 16 && composer.E()) {
                        composer.V();
                    } else {
                        l0.k_2 companion = l0.k_2.a;
                        l0.n_2 modifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
                        // Box node
                        I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                        long keyHash = composer.T;
                        // Folds the 64-bit key into an int by XORing the high 32 bits into the low
                        // 32; for keyHash 0x0000000100000002 the shift yields 1 and the cast keeps
                        // 3.
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        Y.m0_2 localMap = composer.m();
                        l0.n_2 boxModifier = l6.x_2.m(composer, modifier);
                        K0.i_2 constructor = K0.j_2.b;
                        composer.f0();
                        // Exactly one of l(constructor) and p0() runs, chosen by S, before the
                        // four setter applications that follow.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        K0.h setMeasurePolicy = K0.j_2.f;
                        Y.b_2.x(composer, boxPolicy, setMeasurePolicy);
                        K0.h setLocalMap = K0.j_2.e;
                        Y.b_2.x(composer, localMap, setLocalMap);
                        K0.h setCompositeKey = K0.j_2.g;
                        // The key is applied with setCompositeKey only when S is set or y6.j_2.a
                        // returns false for P() and compositeKey, so an unchanged key is not
                        // applied again.
                        if (composer.S || !y6.j_2.a(composer.P(), compositeKey)) {
                            s0.o_2.t(compositeKey, composer, compositeKey, setCompositeKey);
                        }
                        K0.h setModifier = K0.j_2.d;
                        Y.b_2.x(composer, boxModifier, setModifier);
                        // Column node
                        l0.d_2 alignment = l0.c_2.x;
                        // The Column repeats the Box sequence with its own key, local map and
                        // modifier, but reuses the constructor and the three setters fetched for
                        // the Box.
                        G.t_2 measurePolicy = G.r_2.a(G.f_2.c, alignment, composer, 48);
                        long columnKeyHash = composer.T;
                        int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                        Y.m0_2 columnLocalMap = composer.m();
                        l0.n_2 columnModifier = l6.x_2.m(composer, companion);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        Y.b_2.x(composer, measurePolicy, setMeasurePolicy);
                        Y.b_2.x(composer, columnLocalMap, setLocalMap);
                        if (composer.S || !y6.j_2.a(composer.P(), columnKey)) {
                            s0.o_2.t(columnKey, composer, columnKey, setCompositeKey);
                        }
                        Y.b_2.x(composer, columnModifier, setModifier);
                        // The post frame is sized from a single value, 60, passed to l, then
                        // combined with 2, color and a shape built from 8.
                        l0.n_2 frameSize = androidx.compose.foundation.layout.c_2.l(companion, 60);
                        N.d_2 shape = N.e_2.b(8);
                        G.l_2.a(G2.v_2.t(frameSize, 2, this.color, shape), composer, 0);
                        G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 12));
                        // The label is a fixed escaped string drawn in textColor, with the same
                        // trailing integer arguments as in the story branch.
                        w2_2.b("\u067e\u0633\u062a (\u06f1:\u06f1)", null, this.textColor, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, null, composer, 6, 0, 131066);
                        // Two q(true) calls follow, matching in count the two f0() calls made
                        // above for the Box and the Column.
                        composer.q(true);
                        composer.q(true);
                    }
                    // Both branches return the same k6.m_2.a object, on the skip path as well.
                    return k6.m_2.a;
                }
            // The default case covers every mode except 0, so 1, 2 or -1 all render the story
            // card.
            default:
                {
                    // Story (9:16) preview card
                    Y.s_2 composer = (Y.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    if ((changed & 0x11) == 16 && composer.E()) {
                        composer.V();
                    } else {
                        l0.k_2 companion = l0.k_2.a;
                        l0.n_2 modifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
                        // Box node
                        I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                        long keyHash = composer.T;
                        int compositeKey = (int) (keyHash ^ keyHash >>> 32);
                        Y.m0_2 localMap = composer.m();
                        l0.n_2 boxModifier = l6.x_2.m(composer, modifier);
                        K0.i_2 constructor = K0.j_2.b;
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        K0.h setMeasurePolicy = K0.j_2.f;
                        Y.b_2.x(composer, boxPolicy, setMeasurePolicy);
                        K0.h setLocalMap = K0.j_2.e;
                        Y.b_2.x(composer, localMap, setLocalMap);
                        K0.h setCompositeKey = K0.j_2.g;
                        if (composer.S || !y6.j_2.a(composer.P(), compositeKey)) {
                            s0.o_2.t(compositeKey, composer, compositeKey, setCompositeKey);
                        }
                        K0.h setModifier = K0.j_2.d;
                        Y.b_2.x(composer, boxModifier, setModifier);
                        // Column node
                        l0.d_2 alignment = l0.c_2.x;
                        G.t_2 measurePolicy = G.r_2.a(G.f_2.c, alignment, composer, 48);
                        long columnKeyHash = composer.T;
                        int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                        Y.m0_2 columnLocalMap = composer.m();
                        l0.n_2 columnModifier = l6.x_2.m(composer, companion);
                        composer.f0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.p0();
                        }
                        Y.b_2.x(composer, measurePolicy, setMeasurePolicy);
                        Y.b_2.x(composer, columnLocalMap, setLocalMap);
                        if (composer.S || !y6.j_2.a(composer.P(), columnKey)) {
                            s0.o_2.t(columnKey, composer, columnKey, setCompositeKey);
                        }
                        Y.b_2.x(composer, columnModifier, setModifier);
                        // m receives two size arguments, 60 and 106, where the post card passes 60
                        // alone to l; shape, the value 2 and color are the same.
                        l0.n_2 frameSize = androidx.compose.foundation.layout.c_2.m(companion, 60, 106);
                        N.d_2 shape = N.e_2.b(8);
                        G.l_2.a(G2.v_2.t(frameSize, 2, this.color, shape), composer, 0);
                        G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 12));
                        // A different fixed escaped string from the post card, drawn with the same
                        // textColor and trailing arguments.
                        w2_2.b("\u0627\u0633\u062a\u0648\u0631\u06cc (\u06f9:\u06f1\u06f6)", null, this.textColor, 0L, null, null,
                                0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                        composer.q(true);
                        composer.q(true);
                    }
                    return k6.m_2.a;
                }
        }
    }
}
