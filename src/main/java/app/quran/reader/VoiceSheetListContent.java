/*
 * Composes a bottom-sheet body that lists voice translators: a node padded with 16 holding a title
 * text, a lazy list whose items come from VoiceListContent, and a 32 gap. The list content is
 * remembered in a composer slot keyed on the view model, the Context and two colors. It receives
 * the translators, selected and needVoice states, so row clicks can update them. contentColor
 * colors the title and is also forwarded as the list's unselected color, which ends up as each
 * row's text color.
 */
package app.quran.reader;

import android.content.Context;

import app.reader.PlaybackViewModel;

public final class VoiceSheetListContent implements x6.f_2 {
    public final long contentColor;
    public final PlaybackViewModel handler;
    public final Y.Z_2 needVoice;
    public final Y.Z_2 selected;
    public final long selectedColor;
    public final Y.Z_2 translators;
    public final Context validateFiles;

    public VoiceSheetListContent(long contentColor, long selectedColor, Y.Z_2 translators, Y.Z_2 selected, Y.Z_2 needVoice, Context context, PlaybackViewModel playbackViewModel) {
        this.contentColor = contentColor;
        this.handler = playbackViewModel;
        this.validateFiles = context;
        this.selectedColor = selectedColor;
        this.translators = translators;
        this.selected = selected;
        this.needVoice = needVoice;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object flagsArg) {
        G.u_2 scope = (G.u_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int flags = ((Number) flagsArg).intValue();
        y6.j_2.e(scope, "$this$ModalBottomSheet");
        // Inverse form of the usual skip test: flags 16 with composer.E() true skips through V(),
        // while flags 17 or E() false draws. Both paths reach the single return.
        if ((flags & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 companion = l0.k_2.a;
            float f = 16;
            l0.n_2 padded = androidx.compose.foundation.layout.a_2.j(companion, f);
            G.t_2 measurePolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long keyHash = composer.T;
            // Folds the long into an int; 0x0000000100000002 gives 3.
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            Y.m0_2 locals = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, padded);
            K0.k_2.c.getClass();
            K0.i_2 constructor = K0.j_2.b;
            composer.f0();
            // S chooses creating the node with the constructor or reusing it; the setters follow
            // in both cases.
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, measurePolicy, K0.j_2.f);
            Y.b_2.x(composer, locals, K0.j_2.e);
            K0.h setKeyHash = K0.j_2.g;
            // Writes the hash only on creation or when the slot value differs.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(hash))) {
                s0.o_2.t(hash, composer, hash, setKeyHash);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            long titleColor = this.contentColor;
            long fontSize = a7.e_2.C(20);
            String engineer = "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062a\u0631\u062c\u0645 \u0635\u0648\u062a\u06cc";
            // The title uses font size 20 and contentColor; f = 16 is the only non-zero value in
            // its inline spacing modifier.
            V.w2_2.b(engineer, androidx.compose.foundation.layout.a_2.m(companion, 0.0f, 0.0f, 0.0f, f, 7), titleColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 131056);
            composer.b0(2005295598);
            // Every key check runs because | does not short-circuit.
            boolean changed = composer.i(this.handler) | composer.i(this.validateFiles) | composer.f(titleColor) | composer.f(this.selectedColor);
            Object remembered = composer.P();
            if (changed || remembered == Y.n_2.a) {
                // The second argument lands in VoiceListContent.unselectedColor, so titleColor is
                // also the rows' name color and FALLBACK color.
                remembered = new VoiceListContent(this.selectedColor, titleColor, this.translators, this.selected, this.needVoice, this.validateFiles, this.handler);
                composer.m0(remembered);
            }
            x6.c_2 listContent = (x6.c_2) remembered;
            // Closes the group from b0(2005295598) before the list is emitted.
            composer.q(false);
            A6.a_2.c(null, null, null, null, null, null, false, null, listContent, composer, 0, 511);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 32));
            // Closes the padded node after the 32 gap.
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
