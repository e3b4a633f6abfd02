/*
 * Draws the body of a card: a node built from a modifier padded with 24, holding an element made
 * from 50 and selectedColor, a 16 gap, and a line of text read from the message state. When the
 * flags and the composer allow it, the body is skipped. Otherwise the node is created or reused,
 * its measure policy, locals, key hash and modifier are set, the children are emitted, and q(true)
 * closes the node.
 */
package app.quran.reader;

public final class VoiceCardContent implements x6.f_2 {
    public final long selectedColor;
    public final long unselectedColor;
    public final Y.Z_2 message;

    public VoiceCardContent(long selectedColor, long unselectedColor, Y.Z_2 message) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.message = message;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object flagsArg) {
        G.u_2 scope = (G.u_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int flags = ((Number) flagsArg).intValue();
        y6.j_2.e(scope, "$this$Card");
        // Example: with flags 16, 16 & 17 is 16, so the body is skipped only if composer.E() is
        // true; with flags 17 the low bit forces drawing.
        if ((flags & 17) != 16 || !composer.E()) {
            l0.d_2 alignment = l0.c_2.x;
            l0.k_2 companion = l0.k_2.a;
            l0.n_2 padded = androidx.compose.foundation.layout.a_2.j(companion, 24);
            G.t_2 measurePolicy = G.r_2.a(G.f_2.c, alignment, composer, 48);
            long keyHash = composer.T;
            // Folds the 64-bit key into an int by XOR of its two halves; keyHash
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int hash = (int) (keyHash ^ (keyHash >>> 32));
            Y.m0_2 locals = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, padded);
            K0.k_2.c.getClass();
            K0.i_2 constructor = K0.j_2.b;
            composer.f0();
            // composer.S chooses between creating the node with the constructor and reusing the
            // current one; the setters below run in both cases.
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, measurePolicy, K0.j_2.f);
            Y.b_2.x(composer, locals, K0.j_2.e);
            K0.h setKeyHash = K0.j_2.g;
            // The hash is written on creation or when the stored slot value differs, so an
            // unchanged key skips that write.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(hash))) {
                s0.o_2.t(hash, composer, hash, setKeyHash);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            V.r1_2.a(androidx.compose.foundation.layout.c_2.l(companion, 50), this.selectedColor, 0.0f, 0L, 0, composer, 54, 28);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 16));
            // The cast assumes message holds a String; any other type fails with
            // ClassCastException.
            String text = (String) this.message.getValue();
            long fontSize = a7.e_2.C(14);
            long textColor = this.unselectedColor;
            e1.k_2 textAlign = new e1.k_2(3);
            V.w2_2.b(text, null, textColor, fontSize, null, null, 0L, textAlign, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130546);
            composer.q(true);
            return k6.m_2.a;
        }
        composer.V();
        return k6.m_2.a;
    }
}
