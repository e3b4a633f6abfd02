/*
 * Bundles several composable content blocks behind one three-argument d function: kind, fixed when
 * the instance is built, picks the branch, and payload supplies its data. Kinds 0 and 1 return a
 * wrapper around the payload that is cached in the composer's slot. Kinds 2, 3 and the default
 * draw content inside a Card scope, and kind 4 draws a TextButton label. The drawing branches
 * build nested rows and columns through one repeated sequence of composer calls, and its opening
 * and closing calls must stay balanced.
 */
package app.quran.ui;

import B.L0_2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import Y.W0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import content.Choice;
import content.Palette;
import content.Verse;

import ir.melsarex.noor.R;

import preview.FilePreview;

import progress.SurahProgress;

import theme.ColorSet;
import theme.Themes;

import widget.ScaledBox;

import java.io.File;

public final class ComposableSlot implements x6.f_2 {
    /**
     * Picks the branch of d: values 0 to 4 have their own case, and any other value goes to the
     * file-preview branch.
     */
    public final int kind;
    /**
     * Cast in d to the type the kind expects: x6.c_2 for 0, r0_2 for 1, SurahProgress for 2, Verse
     * for 3, Choice for 4, and a path String otherwise; a mismatch throws ClassCastException.
     */
    public final Object payload;

    public ComposableSlot(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object d(Object arg1, Object arg2, Object arg3) {
        k6.m_2 unit;
        switch (this.kind) {
            case 0: {
                l0.n_2 modifier = (l0.n_2) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                ((Number) arg3).intValue();
                composer.b0(-1608161351);
                x6.c_2 callback = (x6.c_2) this.payload;
                boolean changed = composer.g(callback);
                Object remembered = composer.P();
                // A new v_2 is built only when composer.g returns true for the callback or the
                // slot read by P still holds the Y.n_2.a marker; m0 stores it, and otherwise the
                // stored instance is returned.
                if (changed || remembered == Y.n_2.a) {
                    remembered = new v_2(callback);
                    composer.m0(remembered);
                }
                v_2 result = (v_2) remembered;
                // Matches the b0 call at the start of this case; every path out of the case passes
                // through it.
                composer.q(false);
                return result;
            }
            case 1: {
                l0.n_2 modifier = (l0.n_2) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                ((Number) arg3).intValue();
                composer.b0(-1415685722);
                r0_2 source = (r0_2) this.payload;
                boolean changed = composer.g(source);
                Object remembered = composer.P();
                // Same caching as case 0, keyed on the r0_2 payload and producing a Q_2.
                if (changed || remembered == Y.n_2.a) {
                    remembered = new Q_2(source);
                    composer.m0(remembered);
                }
                Q_2 result = (Q_2) remembered;
                composer.q(false);
                return result;
            }
            case 2: {
                HorizontalAlignModifiers scope = (HorizontalAlignModifiers) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                int changedFlags = ((Number) arg3).intValue();
                y6.j_2.e(scope, "$this$Card");
                // With bit 1 clear, bit 16 set and composer.E() true, the body is skipped through
                // composer.V(); any other flag combination draws the content.
                if ((changedFlags & 17) == 16 && composer.E()) {
                    composer.V();
                    unit = k6.m_2.a;
                } else {
                    ColorSet colors = Themes.current(composer);
                    l0.k_2 companion = l0.k_2.a;
                    l0.n_2 fillModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f);
                    composer.b0(451362779);
                    ColorSet gradientColors = Themes.current(composer);
                    composer.b0(649371111);
                    // The brush is created only when the slot holds the marker, then stored with
                    // m0 and reused by later calls.
                    Object remembered = composer.P();
                    if (remembered == Y.n_2.a) {
                        // Gradient center packed as (x bits << 32) | y bits.
                        float centerX = 54.26f;
                        float centerY = 50.620003f;
                        long center = (long) Float.floatToRawIntBits(centerX) << 32
                                | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                        remembered = r3.n_2.y(gradientColors.gradient, center, 300.0f, 8);
                        composer.m0(remembered);
                    }
                    s0.m_2 brush = (s0.m_2) remembered;
                    // These two calls match the two b0 calls above, innermost first.
                    composer.q(false);
                    composer.q(false);
                    l0.n_2 background = androidx.compose.foundation.a_2.a(fillModifier, brush, null, 6);
                    float padding = 13;
                    l0.n_2 padded = androidx.compose.foundation.layout.a_2.k(background, 15, padding);
                    // Opens the outer column, whose policy comes from r_2.a; the compound key
                    // folds the 64-bit composer.T into an int by XOR-ing its high and low halves.
                    ColumnMeasurePolicy columnPolicy = r_2.a(f_2.c, l0.c_2.w, composer, 0);
                    long keyHash = composer.T;
                    int compoundKey = (int) (keyHash ^ keyHash >>> 32);
                    Y.m0_2 locals = composer.m();
                    l0.n_2 materialized = l6.x_2.m(composer, padded);
                    K0.k_2.c.getClass();
                    K0.i_2 factory = K0.j_2.b;
                    composer.f0();
                    // When composer.S is true, composer.l receives the factory; otherwise
                    // composer.p0 runs. The setters then write the policy, locals, key and
                    // modifier in that order.
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    K0.h setMeasurePolicy = K0.j_2.f;
                    Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
                    K0.h setLocalMap = K0.j_2.e;
                    Y.b_2.x(composer, locals, setLocalMap);
                    K0.h setCompoundKey = K0.j_2.g;
                    // The key is written only when composer.S is true or the value read by P
                    // differs from it.
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(compoundKey))) {
                        s0.o_2.t(compoundKey, composer, compoundKey, setCompoundKey);
                    }
                    K0.h setModifier = K0.j_2.d;
                    Y.b_2.x(composer, materialized, setModifier);
                    l0.n_2 rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
                    // A full-width row whose arrangement d_2 is built from 5 and an L0_2 follows
                    // the same open-and-set sequence, reusing the factory and setters.
                    d_2 arrangement = new d_2(5, new L0_2(2));
                    l0.e_2 verticalAlignment = l0.c_2.u;
                    j0_2 rowPolicy = h0.a(arrangement, verticalAlignment, composer, 54);
                    long rowKeyHash = composer.T;
                    int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    Y.m0_2 rowLocals = composer.m();
                    l0.n_2 rowMaterialized = l6.x_2.m(composer, rowModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, rowPolicy, setMeasurePolicy);
                    Y.b_2.x(composer, rowLocals, setLocalMap);
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(rowKey))) {
                        s0.o_2.t(rowKey, composer, rowKey, setCompoundKey);
                    }
                    Y.b_2.x(composer, rowMaterialized, setModifier);
                    SurahProgress progress = (SurahProgress) this.payload;
                    // The title comes from progress.title through G2.v_2.k0 and is drawn at size
                    // 18 in colors.content, followed by the icon in the same row.
                    String title = G2.v_2.k0(progress.title);
                    U0.K_2 titleStyle = V.v0_2.a(composer).j;
                    long titleSize = a7.e_2.C(18);
                    w2_2.b(title,
                            null, colors.content,
                            titleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 3072, 0,
                            65522);
                    V.s0_2.a(a7.e_2.L(R.drawable.ic_quran, composer), "quran icon", null, colors.content, composer, 48, 4);
                    // Closes the title row, so the spacer and bar row below are direct children of
                    // the outer column.
                    composer.q(true);
                    v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 3));
                    l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
                    // A third full-width row, with 2 passed as one padding value, holds the
                    // percentage label and the bar.
                    l0.n_2 barRowModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0f, 2, 0.0f, 0.0f, 13);
                    j0_2 barRowPolicy = h0.a(f_2.a, verticalAlignment, composer, 48);
                    long barKeyHash = composer.T;
                    int barKey = (int) (barKeyHash ^ barKeyHash >>> 32);
                    Y.m0_2 barLocals = composer.m();
                    l0.n_2 barMaterialized = l6.x_2.m(composer, barRowModifier);
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, barRowPolicy, setMeasurePolicy);
                    Y.b_2.x(composer, barLocals, setLocalMap);
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(barKey))) {
                        s0.o_2.t(barKey, composer, barKey, setCompoundKey);
                    }
                    Y.b_2.x(composer, barMaterialized, setModifier);
                    int percent = progress.percent;
                    // The label is built from an empty StringBuilder, the percent value and a
                    // trailing '%'.
                    String percentText = androidx.lifecycle.f_2.t(new StringBuilder(), percent, '%');
                    long percentSize = a7.e_2.C(13);
                    X0.p_2 font = a.a_2.b(a7.m_2.e(R.font.b_traffic, null, 14));
                    w2_2.b(percentText,
                            null, colors.content, percentSize, null, font, 0L, null, 0L, 0, false,
                            0, 0, null, null, composer, 3072, 0, 130994);
                    // Float division keeps the fraction, so percent 75 gives 0.75 where integer
                    // division would give 0; values outside 0 to 100 pass through unchanged.
                    float fraction = percent / 100f;
                    l0.n_2 barModifier = androidx.compose.foundation.layout.a_2.m(companion, padding, 0f, 0f, 0f, 14);
                    if (!(1.0F > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The bar is offset by the same 13 used for the card padding and carries a
                    // LayoutWeightElement built from weight 1, so it takes the row space the label
                    // leaves.
                    ScaledBox.render(fraction, barModifier.a(new LayoutWeightElement(a7.m_2.t(1.0F, Float.MAX_VALUE), true)), composer, 0);
                    // These two calls close the bar row and then the outer column; with the
                    // earlier close of the title row they balance the three openings of this case.
                    composer.q(true);
                    composer.q(true);
                    unit = k6.m_2.a;
                }
                return unit;
            }
            case 3: {
                HorizontalAlignModifiers scope = (HorizontalAlignModifiers) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                int changedFlags = ((Number) arg3).intValue();
                y6.j_2.e(scope, "$this$Card");
                if ((changedFlags & 17) == 16 && composer.E()) {
                    composer.V();
                    unit = k6.m_2.a;
                } else {
                    l0.k_2 companion = l0.k_2.a;
                    // A padded full-width row holds a 55-sized icon and a 16-wide spacer, then a
                    // column whose first child is a title row.
                    l0.n_2 fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
                    l0.n_2 padded = androidx.compose.foundation.layout.a_2.j(fillWidth, 12);
                    l0.e_2 verticalAlignment = l0.c_2.u;
                    L_2 horizontalArrangement = f_2.a;
                    j0_2 rowPolicy = h0.a(horizontalArrangement, verticalAlignment, composer, 48);
                    long rowKeyHash = composer.T;
                    int rowKey = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    Y.m0_2 rowLocals = composer.m();
                    l0.n_2 rowMaterialized = l6.x_2.m(composer, padded);
                    K0.k_2.c.getClass();
                    K0.i_2 factory = K0.j_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    K0.h setMeasurePolicy = K0.j_2.f;
                    Y.b_2.x(composer, rowPolicy, setMeasurePolicy);
                    K0.h setLocalMap = K0.j_2.e;
                    Y.b_2.x(composer, rowLocals, setLocalMap);
                    K0.h setCompoundKey = K0.j_2.g;
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(rowKey))) {
                        s0.o_2.t(rowKey, composer, rowKey, setCompoundKey);
                    }
                    K0.h setModifier = K0.j_2.d;
                    Y.b_2.x(composer, rowMaterialized, setModifier);
                    // The content description is an escaped literal, passed on unchanged.
                    A6.a_2.b(a7.e_2.L(R.drawable.quraniconmain, composer), "\u0622\u06cc\u06a9\u0648\u0646 \u0642\u0631\u0622\u0646", androidx.compose.foundation.layout.c_2.l(companion, 55), null, null, 0.0f, composer, 432, 120);
                    v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, 16));
                    ColumnMeasurePolicy columnPolicy = r_2.a(f_2.c, l0.c_2.w, composer, 0);
                    long columnKeyHash = composer.T;
                    int columnKey = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    Y.m0_2 columnLocals = composer.m();
                    l0.n_2 columnMaterialized = l6.x_2.m(composer, companion);
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
                    Y.b_2.x(composer, columnLocals, setLocalMap);
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(columnKey))) {
                        s0.o_2.t(columnKey, composer, columnKey, setCompoundKey);
                    }
                    Y.b_2.x(composer, columnMaterialized, setModifier);
                    j0_2 titleRowPolicy = h0.a(horizontalArrangement, verticalAlignment, composer, 48);
                    long titleKeyHash = composer.T;
                    int titleKey = (int) (titleKeyHash ^ titleKeyHash >>> 32);
                    Y.m0_2 titleLocals = composer.m();
                    l0.n_2 titleMaterialized = l6.x_2.m(composer, companion);
                    composer.f0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, titleRowPolicy, setMeasurePolicy);
                    Y.b_2.x(composer, titleLocals, setLocalMap);
                    if (composer.S || !y6.j_2.a(composer.P(), Integer.valueOf(titleKey))) {
                        s0.o_2.t(titleKey, composer, titleKey, setCompoundKey);
                    }
                    Y.b_2.x(composer, titleMaterialized, setModifier);
                    Verse verse = (Verse) this.payload;
                    // The title joins surahName, a literal separator and the verse number, in that
                    // order.
                    StringBuilder sb = new StringBuilder();
                    sb.append(verse.surahName);
                    sb.append("\u060c \u0622\u06cc\u0647 ");
                    sb.append(verse.number);
                    W0_2 textStyles = D2_2.a;
                    U0.K_2 titleStyle = ((C2_2) composer.k(textStyles)).g;
                    W0_2 colorLocal = V.O_2.a;
                    w2_2.b(sb.toString(), null, ((V.M_2) composer.k(colorLocal)).q, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, 8));
                    // Hint text uses the n style passed through U0.K_2.a with X0.x_2.q, and colour
                    // a where the title uses q.
                    U0.K_2 hintStyle = U0.K_2.a(((C2_2) composer.k(textStyles)).n, 0L, X0.x_2.q, null, 0L, 0, 0L, null, 16777211);
                    w2_2.b("(\u062a\u063a\u06cc\u06cc\u0631 \u0622\u06cc\u0647)", null, ((V.M_2) composer.k(colorLocal)).a,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, hintStyle, composer, 6, 0, 65530);
                    // Closes the title row, so the verse text below sits beneath it in the column.
                    composer.q(true);
                    // Verse text is drawn from the k style at size 15, with alignment e1.k_2(2)
                    // and the same q colour as the title.
                    U0.K_2 verseStyle = U0.K_2.a(((C2_2) composer.k(textStyles)).k, a7.e_2.C(15), null, null, 0L, 0, 0L, null, 16777213);
                    long verseColor = ((V.M_2) composer.k(colorLocal)).q;
                    e1.k_2 textAlign = new e1.k_2(2);
                    w2_2.b(verse.text, null, verseColor,
                            0L, null, null, 0L, textAlign, 0L, 0, false, 0, 0, null,
                            verseStyle,
                            composer, 0, 0, 65018);
                    // Closes the column and then the outer row, innermost first; three openings,
                    // three closings.
                    composer.q(true);
                    composer.q(true);
                    unit = k6.m_2.a;
                }
                return unit;
            }
            case 4: {
                k0_2 rowScope = (k0_2) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                int changedFlags = ((Number) arg3).intValue();
                y6.j_2.e(rowScope, "$this$TextButton");
                // Same skip rule as the card branches; otherwise only the choice title is drawn,
                // full width at size 16 with alignment e1.k_2(5).
                if ((changedFlags & 17) == 16 && composer.E()) {
                    composer.V();
                    unit = k6.m_2.a;
                } else {
                    String label = ((Choice) this.payload).title;
                    long textColor = Palette.textColor(composer);
                    long fontSize = a7.e_2.C(16);
                    l0.k_2 companion = l0.k_2.a;
                    w2_2.b(label,
                            androidx.compose.foundation.layout.c_2.e(companion, 1.0f), textColor, fontSize, null, null, 0L, new e1.k_2(5), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
                    unit = k6.m_2.a;
                }
                return unit;
            }
            default: {
                // Every kind outside 0 to 4 lands here: the payload path becomes a File shown by
                // FilePreview with the label "Preview" and the modifier from c_2.c.
                HorizontalAlignModifiers scope = (HorizontalAlignModifiers) arg1;
                Y.s_2 composer = (Y.s_2) arg2;
                int changedFlags = ((Number) arg3).intValue();
                y6.j_2.e(scope, "$this$Card");
                if ((changedFlags & 17) == 16 && composer.E()) {
                    composer.V();
                    unit = k6.m_2.a;
                } else {
                    FilePreview.show(new File((String) this.payload), "Preview", androidx.compose.foundation.layout.c_2.c(l0.k_2.a, 1.0f), composer);
                    unit = k6.m_2.a;
                }
                return unit;
            }
        }
    }
}
