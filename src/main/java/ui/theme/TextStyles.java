/*
 * Builds titleTextStyle once at class load: a bold font family from R.font.digi_rastin_bold
 * becomes a TextStyle, which ComposeInterop.bodyLarge turns into the Typography that
 * ButtonContentLambda kind 0 hands to MaterialTheme.
 */
package ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import ir.melsarex.noor.R;
import androidx.compose.ui.text.font.FontFamilyKt;
import app.util.ComposeInterop;

public abstract class TextStyles {

    public static final Typography titleTextStyle;

    static {
        FontWeight fontWeight = FontWeight.Companion.getBold();
        FontFamily fontFamily = FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.digi_rastin_bold, fontWeight));
        TextStyle ayahSpanStyle = ComposeInterop.TextStyle(fontWeight, fontFamily);
        titleTextStyle = ComposeInterop.bodyLarge(ayahSpanStyle);
    }
}
