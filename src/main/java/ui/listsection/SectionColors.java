package ui.listsection;

import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ui.theme.ListPalette;

/**
 * The colours of the juz quiz's quiz list (ListSection provides them; ListSectionContent.current reads them), written
 * from the quiz card (app.quiz.ui.QuizCardRenderer): the card gradients (packed colours), the muted colour of a locked card and of an
 * unlit lamp, and a colour for each of the four lamp levels.
 */
public final class SectionColors {
    public static final SectionColors colors = new SectionColors(ColorKt.Color(0xFF9E9E9EL),
            CollectionsKt.listOf(new Long[]{ListPalette.cardBackgroundStart, ListPalette.cardBackgroundEnd}),
            CollectionsKt.listOf(new Long[]{ColorKt.Color(0xFFECEFF1L), ColorKt.Color(0xFFCFD8DCL)}),
            ColorKt.Color(0xFFCD7F32L), ColorKt.Color(0xFFB0BEC5L), ColorKt.Color(0xFF4FC3F7L), ColorKt.Color(0xFFFFC107L));

    public final long muted;
    public final List openCardGradient;
    public final List lockedCardGradient;
    public final long lampOneColor;
    public final long lampTwoColor;
    public final long lampThreeColor;
    public final long lampFourColor;

    public SectionColors(long muted, List openCardGradient, List lockedCardGradient, long lampOneColor, long lampTwoColor,
                         long lampThreeColor, long lampFourColor) {
        this.muted = muted;
        this.openCardGradient = openCardGradient;
        this.lockedCardGradient = lockedCardGradient;
        this.lampOneColor = lampOneColor;
        this.lampTwoColor = lampTwoColor;
        this.lampThreeColor = lampThreeColor;
        this.lampFourColor = lampFourColor;
    }
}
