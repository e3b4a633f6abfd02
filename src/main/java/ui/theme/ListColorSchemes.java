/*
 * Two shared ListColorScheme instances built once at class load from ListPalette. With
 * ListPalette's aliases they differ only in the background pair, header content, bottom-sheet text
 * and bottom-sheet container.
 */
package ui.theme;

import kotlin.collections.CollectionsKt;


public abstract class ListColorSchemes {
    /**
     * Arguments are positional: ListPalette.onPrimary fills dividerBottomSheet,
     * ListPalette.divider fills floatingActionButtonContainer, and surfaceMuted fills
     * floatingActionButtonContent.
     */
    public static final ListColorScheme darkColors = new ListColorScheme(ListPalette.backgroundBottomAlt, ListPalette.backgroundTopAlt, CollectionsKt.listOf(new Long[]{ListPalette.cardBackgroundStart, ListPalette.cardBackgroundEnd}), ListPalette.backgroundProgressBar, ListPalette.selectedItemRadioButton, ListPalette.backgroundConfirmBottomSheet, ListPalette.primaryText, ListPalette.headerContentAlt, ListPalette.textBottomSheetAlt, ListPalette.containerBottomSheetAlt, ListPalette.textConfirmAlt, ListPalette.onPrimary, ListPalette.divider, ListPalette.surfaceMuted);
    public static final ListColorScheme lightColors = new ListColorScheme(ListPalette.backgroundBottom, ListPalette.backgroundTop, CollectionsKt.listOf(new Long[]{ListPalette.cardBackgroundStart, ListPalette.cardBackgroundEnd}), ListPalette.backgroundProgressBar, ListPalette.selectedItemRadioButton, ListPalette.backgroundConfirmBottomSheet, ListPalette.primaryText, ListPalette.secondaryText, ListPalette.tertiaryText, ListPalette.primaryIcon, ListPalette.secondaryIcon, ListPalette.onPrimary, ListPalette.divider, ListPalette.surfaceMuted);
}
