package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card content: a column holding a full-width header row, followed by the verse text. The field
 * sura holds a Qari.
 */
public final /* synthetic */ class SuraCardComposable implements Function3 {
    public final Qari sura;
    public final long primaryColor;
    public final long secondaryColor;
    public final String surahName;

    public SuraCardComposable(Qari qari, long primaryColor, long secondaryColor, String surahName) {
        this.sura = qari;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.surahName = surahName;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        G.u_2 cardScope = (G.u_2) obj;
        Y.s_2 composer = (Y.s_2) obj2;
        int changed = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Content is skipped only when (changed & 17) is 16 and composer.E() is true.
        if ((changed & 17) != 16 || !composer.E()) {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 16);
            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long j = composer.T;
            // Folds the 64-bit composer.T into 32 bits by XOR of its halves, e.g.
            // 0x0000000100000002 gives 3.
            int i = (int) (j ^ (j >>> 32));
            Y.m0_2 localMap = composer.m();
            l0.n_2 columnModifier = l6.x_2.m(composer, paddedModifier);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            // The layout policy, locals, hash and modifier are set in this order, after the node
            // is created or reused above.
            Y.b_2.x(composer, columnPolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap, K0.j_2.e);
            K0.h hashSetter = K0.j_2.g;
            // The group key hash is only written when inserting or when it changed.
            if (composer.S || !Intrinsics.areEqual(composer.P(), i)) {
                s0.o_2.t(i, composer, i, hashSetter);
            }
            Y.b_2.x(composer, columnModifier, K0.j_2.d);
            l0.n_2 rowPadding = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 8, 7);
            G.j0_2 rowPolicy = G.h0.a(G.f_2.f, l0.c_2.u, composer, 54);
            long j2 = composer.T;
            int i2 = (int) (j2 ^ (j2 >>> 32));
            Y.m0_2 localMap2 = composer.m();
            l0.n_2 rowModifier = l6.x_2.m(composer, rowPadding);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap2, K0.j_2.e);
            if (composer.S || !Intrinsics.areEqual(composer.P(), i2)) {
                s0.o_2.t(i2, composer, i2, hashSetter);
            }
            Y.b_2.x(composer, rowModifier, K0.j_2.d);
            V.w2_2.b("آیه شروع (برای تغییر کلید کنید)", null, this.secondaryColor, a7.e_2.C(12), X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            String str = this.surahName;
            Qari qari = this.sura;
            // Shows the surah name passed in together with the Qari's ayahNumber.
            V.w2_2.b("سوره " + str + " - آیه " + qari.ayahNumber, null, this.primaryColor, a7.e_2.C(13), X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // Closes the row opened second, so the verse text that follows sits in the column
            // below the header row.
            composer.q(true);
            l0.n_2 fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            long fontSize = a7.e_2.C(24);
            e1.k_2 textAlign = new e1.k_2(4);
            V.w2_2.b(qari.text, fullWidth, this.primaryColor, 0L, null, null, 0L, textAlign, fontSize, 0, false, 0, 0, null, null, composer, 48, 6, 129528);
            composer.q(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
