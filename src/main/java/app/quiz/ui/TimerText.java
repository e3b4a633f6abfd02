/*
 * Shows a countdown as a composable slot. It reads the formatted text and the remaining
 * milliseconds from two states. It draws the text in the theme's titleMedium with the regular font
 * resource and padding of 16 and 8. Both states are read here, so the slot recomposes when either
 * one changes.
 */
package app.quiz.ui;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;

import ir.melsarex.noor.R;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.font.FontFamilyKt;

public final class TimerText implements Function2 {

    public final long color;
    /**
     * Compared against one minute to choose the colour; its value is not displayed.
     */
    public final MutableState remainingMillis;
    public final MutableState text;

    public TimerText(long color, MutableState remainingMillis, MutableState text) {
        this.color = color;
        this.remainingMillis = remainingMillis;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {

         Composer composer0 = (Composer)p0;
        // When nothing changed and skipping is allowed, the previous text is kept.
        if((((Number)p1).intValue() & 3) == 2 && composer0.getSkipping()){
            composer0.skipToGroupEnd();
        }else {
            // Less than a minute left switches to the warning colour
            long v1 = ((Number)this.remainingMillis.getValue()).longValue() < 60000L ? QuizThemeColors.colorBackground : this.color;
            String value = (String)this.text.getValue();
            TextStyle captionStyle1 = ((Typography)composer0.consume(TypographyKt.getLocalTypography())).getTitleMedium();
            // The font family is built from the regular font resource on each composition.
            FontFamily fontFamily = FontFamilyKt.FontFamily(ComposeInterop.Font(R.font.vazir_regular_fd));
            ComposeInterop.Text(value, ComposeInterop.padding(Modifier.Companion, 16, 8), v1, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle1, composer0, 48, 0, 65464);
        }
        return Unit.INSTANCE;

    }
}
