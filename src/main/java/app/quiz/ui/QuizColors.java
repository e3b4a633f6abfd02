/*
 * Holds the quiz palette as packed colour longs created once in the static block. It also offers
 * three composable helpers, each choosing between two of those colours by a selection flag. Each
 * helper wraps its choice in a replace group with its own key, so every call takes a separate
 * group in the caller's composition.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

public abstract class QuizColors {
    public static final int $stable;
    public static final long backgroundColor;
    public static final long whiteColor;
    public static final long secondaryTextColor;
    public static final long primaryColor;
    public static final long accentColor;
    public static final long borderColor;
    public static final long selectedColor;
    public static final long correctColor;
    public static final long wrongColor;
    public static final long hintColor;
    public static final long disabledColor;

    static {
        $stable = 0;
        // Each constant is a 32-bit ARGB value written as a long; ColorKt.Color turns it into the
        // packed Compose colour representation.
        backgroundColor = ColorKt.Color(4294441468L);
        whiteColor = ColorKt.Color(4294967295L);
        secondaryTextColor = ColorKt.Color(4282211070L);
        primaryColor = ColorKt.Color(4278249078L);
        accentColor = ColorKt.Color(4280232247L);
        ColorKt.Color(4285231744L);
        borderColor = ColorKt.Color(4279374354L);
        selectedColor = ColorKt.Color(4280163870L);
        correctColor = ColorKt.Color(4283657726L);
        ColorKt.Color(4278241363L);
        wrongColor = ColorKt.Color(4294178038L);
        ColorKt.Color(4288455599L);
        hintColor = ColorKt.Color(4293870660L);
        disabledColor = ColorKt.Color(4294286859L);
    }

    public static long backgroundColorFor(boolean isSelected, Composer composer) {
        // startReplaceGroup and endReplaceGroup must stay paired around the choice, and the key
        // differs per helper so the three helpers never share a group.
        composer.startReplaceGroup(-1768676994);
        long color = isSelected ? selectedColor : whiteColor;
        composer.endReplaceGroup();
        return color;
    }

    public static long textColorFor(boolean isSelected, Composer composer) {
        composer.startReplaceGroup(-1452522724);
        // Selected items take correctColor and others take secondaryTextColor; this pairing is
        // separate from backgroundColorFor's pairing.
        long color = isSelected ? correctColor : secondaryTextColor;
        composer.endReplaceGroup();
        return color;
    }

    public static long borderColorFor(boolean isSelected, Composer composer) {
        composer.startReplaceGroup(-1695675775);
        // Selected items take wrongColor for the border and others take accentColor.
        long color = isSelected ? wrongColor : accentColor;
        composer.endReplaceGroup();
        return color;
    }
}
