package ui.theme;

import U0.K_2;
import V.C2_2;
import X0.p_2;
import X0.x_2;
import a7.m_2;
import ir.melsarex.noor.R;

public abstract class TextStyles {

    public static final C2_2 titleTextStyle;

    static {
        // Built once at class load; the same weight goes into both the font family and the span
        // style.
        x_2 fontWeight = x_2.q;
        p_2 fontFamily = a.a_2.b(m_2.e(R.font.digi_rastin_bold, fontWeight, 12));
        K_2 ayahSpanStyle = new K_2(0L, 0L, fontWeight, fontFamily, 0L, null, 0, 0L, 16777179);
        titleTextStyle = new C2_2(null, null, ayahSpanStyle, null, null, 32255);
    }
}
