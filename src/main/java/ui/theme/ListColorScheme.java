package ui.theme;

import B.v_2;
import s0.r_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Immutable holder for the 14 list colors. equals, hashCode and toString all walk the fields in
 * constructor parameter order, not declaration order, so a new field must be added to all three.
 */
public final class ListColorScheme {
    public final long backgroundBottom;
    public final long backgroundProgressBar;
    public final long backgroundTop;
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
     * Every parameter but cardBackground is a long. Swapping two of them still compiles and
     * silently moves a color.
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
        if (this == obj) {
            return true;
        }
        // This also rejects null.
        if (!(obj instanceof ListColorScheme)) {
            return false;
        }
        ListColorScheme jozListColors = (ListColorScheme) obj;
        // Colors are compared through r_2.c and the card list through j_2.a. The first differing
        // field returns false.
        if (!r_2.c(this.backgroundBottom, jozListColors.backgroundBottom)) {
            return false;
        }
        if (!r_2.c(this.backgroundTop, jozListColors.backgroundTop)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardBackground, jozListColors.cardBackground)) {
            return false;
        }
        if (!r_2.c(this.backgroundProgressBar, jozListColors.backgroundProgressBar)) {
            return false;
        }
        if (!r_2.c(this.selectedItemRadioButton, jozListColors.selectedItemRadioButton)) {
            return false;
        }
        if (!r_2.c(this.backgroundConfirmBottomSheet, jozListColors.backgroundConfirmBottomSheet)) {
            return false;
        }
        if (!r_2.c(this.cardContent, jozListColors.cardContent)) {
            return false;
        }
        if (!r_2.c(this.headerContent, jozListColors.headerContent)) {
            return false;
        }
        if (!r_2.c(this.textBottomSheet, jozListColors.textBottomSheet)) {
            return false;
        }
        if (!r_2.c(this.containerBottomSheet, jozListColors.containerBottomSheet)) {
            return false;
        }
        if (!r_2.c(this.textConfirmBottomSheet, jozListColors.textConfirmBottomSheet)) {
            return false;
        }
        if (!r_2.c(this.dividerBottomSheet, jozListColors.dividerBottomSheet)) {
            return false;
        }
        if (!r_2.c(this.floatingActionButtonContainer, jozListColors.floatingActionButtonContainer)) {
            return false;
        }
        return r_2.c(this.floatingActionButtonContent, jozListColors.floatingActionButtonContent);
    }

    @Override
    public final int hashCode() {
        // cardBackground must be non-null here, since list.hashCode() is called directly.
        List list = this.cardBackground;
        // Fields fold in with factor 31 in constructor order; floatingActionButtonContent is added
        // last without multiplying.
        return r_2.i(this.floatingActionButtonContent) + v_2.u(v_2.u(v_2.u(v_2.u(v_2.u(v_2.u(v_2.u(v_2.u(v_2.u(v_2.u((list.hashCode() + v_2.u(r_2.i(this.backgroundBottom) * 31, 31, this.backgroundTop)) * 31, 31, this.backgroundProgressBar), 31, this.selectedItemRadioButton), 31, this.backgroundConfirmBottomSheet), 31, this.cardContent), 31, this.headerContent), 31, this.textBottomSheet), 31, this.containerBottomSheet), 31, this.textConfirmBottomSheet), 31, this.dividerBottomSheet), 31, this.floatingActionButtonContainer);
    }

    @Override
    public final String toString() {
        // The output starts with "JozListColor(" and lists every field in constructor order.
        StringBuilder sb = new StringBuilder("JozListColor(backgroundBottom=");
        v_2.F(this.backgroundBottom, sb, ", backgroundTop=");
        v_2.F(this.backgroundTop, sb, ", cardBackground=");
        sb.append(this.cardBackground);
        sb.append(", backgroundProgressBar=");
        v_2.F(this.backgroundProgressBar, sb, ", selectedItemRadioButton=");
        v_2.F(this.selectedItemRadioButton, sb, ", backgroundConfirmBottomSheet=");
        v_2.F(this.backgroundConfirmBottomSheet, sb, ", cardContent=");
        v_2.F(this.cardContent, sb, ", headerContent=");
        v_2.F(this.headerContent, sb, ", textBottomSheet=");
        v_2.F(this.textBottomSheet, sb, ", containerBottomSheet=");
        v_2.F(this.containerBottomSheet, sb, ", textConfirmBottomSheet=");
        v_2.F(this.textConfirmBottomSheet, sb, ", dividerBottomSheet=");
        v_2.F(this.dividerBottomSheet, sb, ", floatingActionButtonContainer=");
        v_2.F(this.floatingActionButtonContainer, sb, ", floatingActionButtonContent=");
        sb.append((Object) r_2.j(this.floatingActionButtonContent));
        sb.append(')');
        return sb.toString();
    }
}
