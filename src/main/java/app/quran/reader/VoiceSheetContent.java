/*
 * Composes a bottom-sheet body: a node padded with 16 that holds a title text, a list driven by
 * LazyListItemsContent, and a 32 gap at the end. The list content object is remembered in a
 * composer slot and rebuilt when the view model, the Context or three of the colors report a
 * change. It receives all four colors, the loop, repeat and ease states, and the Context. The node
 * goes through the same create-or-reuse and setter sequence as the other sheet bodies, and q(true)
 * after the last child closes it.
 */
package app.quran.reader;

import android.content.Context;

import app.reader.PlaybackViewModel;

public final class VoiceSheetContent implements x6.f_2 {
    public final long accentColor;
    public final long containerColor;
    public final Y.Z_2 ease;
    public final PlaybackViewModel handler;
    public final Y.Z_2 loop;
    public final long primaryColor;
    public final Y.Z_2 repeat;
    public final long secondaryColor;
    public final Context validateFiles;

    public VoiceSheetContent(long containerColor, long primaryColor, long accentColor, long secondaryColor, Y.Z_2 loop, Y.Z_2 repeat, Y.Z_2 ease, Context context, PlaybackViewModel playbackViewModel) {
        this.containerColor = containerColor;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.loop = loop;
        this.repeat = repeat;
        this.ease = ease;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object flagsArg) {
        G.u_2 scope = (G.u_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int flags = ((Number) flagsArg).intValue();
        y6.j_2.e(scope, "$this$ModalBottomSheet");
        // Drawing runs unless flags & 17 equals 16 and composer.E() is true; that one combination
        // falls through to V().
        if ((flags & 17) != 16 || !composer.E()) {
            l0.k_2 companion = l0.k_2.a;
            float f = 16;
            l0.n_2 padded = androidx.compose.foundation.layout.a_2.j(companion, f);
            G.t_2 measurePolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long keyHash = composer.T;
            // Example: keyHash 0x0000000100000002 folds to 1 ^ 2 = 3.
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            Y.m0_2 locals = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, padded);
            K0.k_2.c.getClass();
            K0.i_2 constructor = K0.j_2.b;
            composer.f0();
            // S picks creation through the constructor or reuse of the current node; the setters
            // run either way.
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, measurePolicy, K0.j_2.f);
            Y.b_2.x(composer, locals, K0.j_2.e);
            K0.h setKeyHash = K0.j_2.g;
            // The hash is written on creation or when the stored value differs from it.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(hash))) {
                s0.o_2.t(hash, composer, hash, setKeyHash);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            long fontSize = a7.e_2.C(18);
            X0.x_2 fontWeight = X0.x_2.q;
            l0.n_2 bottomPadding = androidx.compose.foundation.layout.a_2.m(companion, 0.0f, 0.0f, 0.0f, f, 7);
            String engineer = "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062a\u0631\u062c\u0645 \u0635\u0648\u062a\u06cc";
            // titleColor is containerColor, so the title shares the color also passed to
            // LazyListItemsContent.
            long titleColor = this.containerColor;
            V.w2_2.b(engineer, bottomPadding, titleColor, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024);
            composer.b0(-408876922);
            // Non-short-circuit | runs every i and f check even after one returns true.
            boolean changed = composer.i(this.handler) | composer.i(this.validateFiles) | composer.f(this.primaryColor) | composer.f(titleColor) | composer.f(this.accentColor);
            Object remembered = composer.P();
            Object empty = Y.n_2.a;
            if (changed || remembered == empty) {
                // The arguments are positional longs: accentColor first and containerColor fourth,
                // so a reordering here recolors the list without a compile error.
                remembered = new LazyListItemsContent(this.accentColor, this.secondaryColor, this.primaryColor, this.containerColor, this.loop, this.repeat, this.ease, this.validateFiles, this.handler);
                composer.m0(remembered);
            }
            x6.c_2 listContent = (x6.c_2) remembered;
            // Closes the group from b0(-408876922) before the list is emitted.
            composer.q(false);
            A6.a_2.c(null, null, null, null, null, null, false, null, listContent, composer, 0, 511);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 32));
            // Ends the node after the 32 gap, so the gap stays inside the padded node below the
            // list.
            composer.q(true);
            return k6.m_2.a;
        }
        composer.V();
        return k6.m_2.a;
    }
}
