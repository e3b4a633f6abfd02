package ui.theme;

import kotlin.collections.CollectionsKt;
import s0.r_2;

public abstract class ListColorSchemes {
    /**
     * Arguments are positional and must follow ListColorScheme's constructor order. The dark
     * scheme differs from the light one only in the two backgrounds and in the four Alt values
     * passed as headerContent through textConfirmBottomSheet.
     */
    public static final ListColorScheme darkColors = new ListColorScheme(ListPalette.backgroundBottomAlt, ListPalette.backgroundTopAlt, CollectionsKt.listOf(new r_2[]{new r_2(ListPalette.cardBackgroundStart), new r_2(ListPalette.cardBackgroundEnd)}), ListPalette.backgroundProgressBar, ListPalette.selectedItemRadioButton, ListPalette.backgroundConfirmBottomSheet, ListPalette.primaryText, ListPalette.headerContentAlt, ListPalette.textBottomSheetAlt, ListPalette.containerBottomSheetAlt, ListPalette.textConfirmAlt, ListPalette.onPrimary, ListPalette.divider, ListPalette.surfaceMuted);
    public static final ListColorScheme lightColors = new ListColorScheme(ListPalette.backgroundBottom, ListPalette.backgroundTop, CollectionsKt.listOf(new r_2[]{new r_2(ListPalette.cardBackgroundStart), new r_2(ListPalette.cardBackgroundEnd)}), ListPalette.backgroundProgressBar, ListPalette.selectedItemRadioButton, ListPalette.backgroundConfirmBottomSheet, ListPalette.primaryText, ListPalette.secondaryText, ListPalette.tertiaryText, ListPalette.primaryIcon, ListPalette.secondaryIcon, ListPalette.onPrimary, ListPalette.divider, ListPalette.surfaceMuted);
}
