package app.quran.reader;

import V.w2_2;
import app.ui.ApiUrls;

/**
 * Card body for one ayah: a fixed label, a "surah - ayah" reference line and the ayah text. The
 * last two are drawn in backgroundColor.
 */
public final class AyahCardContent implements x6.f_2 {
    public final SelectableAyah qari;
    public final long backgroundColor;
    public final String surahName;

    public AyahCardContent(SelectableAyah qari, long backgroundColor, String surahName) {
        this.qari = qari;
        this.backgroundColor = backgroundColor;
        this.surahName = surahName;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        G.u_2 horizontalAlignModifiers = (G.u_2) obj;
        Y.s_2 composer = (Y.s_2) obj2;
        // obj3 is read as a Number and then tested as a bit mask below.
        int intValue = ((Number) obj3).intValue();
        y6.j_2.e(horizontalAlignModifiers, "$this$Card");
        // Mask 17 keeps bits 0 and 4. Only a value with bit 4 set and bit 0 clear, such as 16, can
        // take the first branch. Values such as 0 or 17 always take the else branch.
        if ((intValue & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 layoutParamsJ = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 16);
            G.t_2 columnMeasurePolicyMeasurePolicy = G.r_2.a(G.f_2.c, l0.c_2.w, composer, 0);
            long compositeKeyHash = composer.T;
            // Folds the 64-bit hash into an int by XOR-ing its high half into its low half. For
            // example, 0x1_00000002 becomes 1 ^ 2 = 3.
            int iCurrentCompositeKeyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            Y.m0_2 compositionLocalMapCurrentCompositionLocalScope = composer.m();
            l0.n_2 layoutParamsMaterialize = l6.x_2.m(composer, layoutParamsJ);
            K0.k_2.c.getClass();
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            K0.h nodeSetter = K0.j_2.f;
            Y.b_2.x(composer, columnMeasurePolicyMeasurePolicy, nodeSetter);
            K0.h nodeSetter2 = K0.j_2.e;
            Y.b_2.x(composer, compositionLocalMapCurrentCompositionLocalScope, nodeSetter2);
            K0.h nodeSetter3 = K0.j_2.g;
            // The hash is written through nodeSetter3 when composer.S is set or when P() returns
            // anything other than this hash. An unchanged hash is not written again.
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(iCurrentCompositeKeyHash))) {
                s0.o_2.t(iCurrentCompositeKeyHash, composer, iCurrentCompositeKeyHash, nodeSetter3);
            }
            K0.h nodeSetter4 = K0.j_2.d;
            Y.b_2.x(composer, layoutParamsMaterialize, nodeSetter4);
            l0.k_2 modifierCompanion2 = modifierCompanion;
            l0.n_2 layoutParamsM = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f), 0.0f, 0.0f, 0.0f, 8, 7);
            // The inner group repeats the outer steps with its own hash, its own composition-local
            // map and its own modifiers.
            G.j0_2 columnMeasurePolicyMeasurePolicy2 = G.h0.a(G.f_2.f, l0.c_2.u, composer, 54);
            long compositeKeyHash2 = composer.T;
            int iCurrentCompositeKeyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
            Y.m0_2 compositionLocalMapCurrentCompositionLocalScope2 = composer.m();
            l0.n_2 layoutParamsMaterialize2 = l6.x_2.m(composer, layoutParamsM);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, columnMeasurePolicyMeasurePolicy2, nodeSetter);
            Y.b_2.x(composer, compositionLocalMapCurrentCompositionLocalScope2, nodeSetter2);
            if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(iCurrentCompositeKeyHash2))) {
                s0.o_2.t(iCurrentCompositeKeyHash2, composer, iCurrentCompositeKeyHash2, nodeSetter3);
            }
            Y.b_2.x(composer, layoutParamsMaterialize2, nodeSetter4);
            long jColor = s0.G_2.c(4293212469L);
            long jTextSize = ApiUrls.textSize(12);
            X0.x_2 fontWeight = X0.x_2.q;
            w2_2.b("آیه پایان (تغییر)", null, jColor, jTextSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
            // A surah name "X" and ayahNumber 5 give "سوره X - آیه 5". Java concatenation writes a
            // null surahName as "null".
            String str = "سوره " + this.surahName + " - آیه " + this.qari.ayahNumber;
            long jTextSize2 = ApiUrls.textSize(13);
            long j = this.backgroundColor;
            w2_2.b(str, null, j, jTextSize2, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // There is one q(true) for each f0 call above. This one follows the two text lines and
            // comes before the full-width ayah text.
            composer.q(true);
            // The ayah text fills the width and reuses backgroundColor as its color, at text size
            // 24.
            w2_2.b(this.qari.text, androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f), j, 0L, null, null, 0L, new e1.k_2(4), ApiUrls.textSize(24), 0, false, 0, 0, null, null, composer, 48, 6, 129528);
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
