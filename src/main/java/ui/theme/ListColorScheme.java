/*
 * Value holder for the list screens' colors, each a packed Compose color long, with cardBackground
 * holding a list of such values. equals, hashCode and toString cover every field, so two schemes
 * built from the same values compare equal and hash alike. ListColorSchemes builds the light and
 * dark instances, and ListThemeKt provides one to composables through LocalListColors.
 */
package ui.theme;

import app.util.ComposeInterop;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListColorScheme {
    public final long backgroundBottom;
    public final long backgroundProgressBar;
    public final long backgroundTop;
    /**
     * A list rather than a single color; both shipped schemes put two colors in it, and it is
     * compared with List.equals, so a different list instance with equal elements still matches.
     */
    public final List cardBackground;
    public final long cardContent;
    public final long containerBottomSheet;
    public final long dividerBottomSheet;
    public final long floatingActionButtonContainer;
    public final long floatingActionButtonContent;
    public final long headerContent;
    public final long selectedItemRadioButton;
    public final long backgroundConfirmBottomSheet;
    public final long textBottomSheet;
    public final long textConfirmBottomSheet;

    /**
     * Parameter order differs from field declaration order: backgroundTop comes second and
     * cardContent seventh. Positional callers such as ListColorSchemes depend on this order. A
     * null cardBackground is accepted here but makes hashCode throw NullPointerException.
     */
    public ListColorScheme(long backgroundBottom, long backgroundTop, List cardBackground, long backgroundProgressBar, long selectedItemRadioButton, long backgroundConfirmBottomSheet, long cardContent, long headerContent, long textBottomSheet, long containerBottomSheet, long textConfirmBottomSheet, long dividerBottomSheet, long floatingActionButtonContainer, long floatingActionButtonContent) {
        this.backgroundBottom = backgroundBottom;
        this.backgroundTop = backgroundTop;
        this.cardBackground = cardBackground;
        this.backgroundProgressBar = backgroundProgressBar;
        this.selectedItemRadioButton = selectedItemRadioButton;
        this.backgroundConfirmBottomSheet = backgroundConfirmBottomSheet;
        this.cardContent = cardContent;
        this.headerContent = headerContent;
        this.textBottomSheet = textBottomSheet;
        this.containerBottomSheet = containerBottomSheet;
        this.textConfirmBottomSheet = textConfirmBottomSheet;
        this.dividerBottomSheet = dividerBottomSheet;
        this.floatingActionButtonContainer = floatingActionButtonContainer;
        this.floatingActionButtonContent = floatingActionButtonContent;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof ListColorScheme)) {
            return false;
        }
        ListColorScheme jozListColors = (ListColorScheme) obj;
        // Colors are compared by their packed value and the card list by equals. The first differing
        // field returns false.
        if (!(this.backgroundBottom == jozListColors.backgroundBottom)) {
            return false;
        }
        if (!(this.backgroundTop == jozListColors.backgroundTop)) {
            return false;
        }
        // Intrinsics.areEqual accepts a null list on either side and otherwise uses List.equals.
        if (!Intrinsics.areEqual(this.cardBackground, jozListColors.cardBackground)) {
            return false;
        }
        if (!(this.backgroundProgressBar == jozListColors.backgroundProgressBar)) {
            return false;
        }
        if (!(this.selectedItemRadioButton == jozListColors.selectedItemRadioButton)) {
            return false;
        }
        if (!(this.backgroundConfirmBottomSheet == jozListColors.backgroundConfirmBottomSheet)) {
            return false;
        }
        if (!(this.cardContent == jozListColors.cardContent)) {
            return false;
        }
        if (!(this.headerContent == jozListColors.headerContent)) {
            return false;
        }
        if (!(this.textBottomSheet == jozListColors.textBottomSheet)) {
            return false;
        }
        if (!(this.containerBottomSheet == jozListColors.containerBottomSheet)) {
            return false;
        }
        if (!(this.textConfirmBottomSheet == jozListColors.textConfirmBottomSheet)) {
            return false;
        }
        if (!(this.dividerBottomSheet == jozListColors.dividerBottomSheet)) {
            return false;
        }
        if (!(this.floatingActionButtonContainer == jozListColors.floatingActionButtonContainer)) {
            return false;
        }
        return (this.floatingActionButtonContent == jozListColors.floatingActionButtonContent);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order as h = (h + field) × 31. Every field that equals
        // checks takes part, so equal schemes always hash equal. The last color is added without a
        // final multiply.
        List list = this.cardBackground;
        return Long.hashCode(this.floatingActionButtonContent) + hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep((list.hashCode() + hashStep(Long.hashCode(this.backgroundBottom) * 31, 31, this.backgroundTop)) * 31, 31, this.backgroundProgressBar), 31, this.selectedItemRadioButton), 31, this.backgroundConfirmBottomSheet), 31, this.cardContent), 31, this.headerContent), 31, this.textBottomSheet), 31, this.containerBottomSheet), 31, this.textConfirmBottomSheet), 31, this.dividerBottomSheet), 31, this.floatingActionButtonContainer);
    }

    /**
     * Adds the color's Long.hashCode, which XORs its high and low 32 bits, then multiplies, and
     * int overflow wraps silently. Example: hash 0, color 5 and factor 31 give (0 + 5) × 31 = 155.
     */
    private static int hashStep(int hash, int factor, long color) {
        return (hash + Long.hashCode(color)) * factor;
    }

    @Override
    public final String toString() {
        // Each color is rendered through ComposeInterop.colorString and the card list through its
        // own toString, in constructor order.
        StringBuilder sb = new StringBuilder("JozListColor(backgroundBottom=");
        sb.append(ComposeInterop.colorString(this.backgroundBottom)).append(", backgroundTop=");
        sb.append(ComposeInterop.colorString(this.backgroundTop)).append(", cardBackground=");
        sb.append(this.cardBackground);
        sb.append(", backgroundProgressBar=");
        sb.append(ComposeInterop.colorString(this.backgroundProgressBar)).append(", selectedItemRadioButton=");
        sb.append(ComposeInterop.colorString(this.selectedItemRadioButton)).append(", backgroundConfirmBottomSheet=");
        sb.append(ComposeInterop.colorString(this.backgroundConfirmBottomSheet)).append(", cardContent=");
        sb.append(ComposeInterop.colorString(this.cardContent)).append(", headerContent=");
        sb.append(ComposeInterop.colorString(this.headerContent)).append(", textBottomSheet=");
        sb.append(ComposeInterop.colorString(this.textBottomSheet)).append(", containerBottomSheet=");
        sb.append(ComposeInterop.colorString(this.containerBottomSheet)).append(", textConfirmBottomSheet=");
        sb.append(ComposeInterop.colorString(this.textConfirmBottomSheet)).append(", dividerBottomSheet=");
        sb.append(ComposeInterop.colorString(this.dividerBottomSheet)).append(", floatingActionButtonContainer=");
        sb.append(ComposeInterop.colorString(this.floatingActionButtonContainer)).append(", floatingActionButtonContent=");
        sb.append(ComposeInterop.colorString(this.floatingActionButtonContent));
        sb.append(')');
        return sb.toString();
    }
}
