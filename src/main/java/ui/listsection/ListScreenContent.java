package ui.listsection;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import ir.melsarex.noor.R;

/**
 * The type scale of the juz quiz's quiz list (ListSection): the body text in the app's bold Persian face.
 */
public abstract class ListScreenContent {

    public static final Typography textStyle = ComposeInterop.bodyLarge(ComposeInterop.TextStyle(FontWeight.Companion.getBold(),
            FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.digi_rastin_bold, FontWeight.Companion.getBold()))));
}
