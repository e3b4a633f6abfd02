package ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import a7.m_2;
import ir.melsarex.noor.R;
import androidx.compose.ui.text.font.FontFamilyKt;

public abstract class TextStyles {

    public static final Typography titleTextStyle;

    static {
        // Built once at class load; the same weight goes into both the font family and the span
        // style.
        FontWeight fontWeight = FontWeight.q;
        FontFamily fontFamily = FontFamilyKt.FontFamily(m_2.e(R.font.digi_rastin_bold, fontWeight, 12));
        TextStyle ayahSpanStyle = new TextStyle(0L, 0L, fontWeight, fontFamily, 0L, null, 0, 0L, 16777179);
        titleTextStyle = new Typography(null, null, ayahSpanStyle, null, null, 32255);
    }
}
