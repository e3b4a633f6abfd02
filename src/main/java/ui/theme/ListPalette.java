package ui.theme;

import s0.G_2;
import s0.r_2;

public abstract class ListPalette {
    public static final long backgroundBottom = G_2.c(4294830296L);
    public static final long backgroundBottomAlt;
    /**
     * backgroundConfirmBottomSheet, selectedItemRadioButton and divider are built from the same
     * argument.
     */
    public static final long backgroundConfirmBottomSheet = G_2.c(4278224778L);
    public static final long backgroundProgressBar = G_2.c(2864627390L);
    public static final long backgroundTop = G_2.c(4293325045L);

    public static final long backgroundTopAlt;
    public static final long cardBackgroundEnd = G_2.c(4278754463L);
    public static final long cardBackgroundStart = G_2.c(4279024061L);
    public static final long containerBottomSheetAlt;
    public static final long divider;

    public static final long secondaryIcon;
    public static final long headerContentAlt;
    public static final long onPrimary;
    public static final long primaryIcon;
    public static final long primaryText;
    public static final long selectedItemRadioButton = G_2.c(4278224778L);
    public static final long secondaryText;
    public static final long surfaceMuted;
    public static final long textBottomSheetAlt;
    public static final long textConfirmAlt;
    public static final long tertiaryText;

    static {
        int ignored = r_2.o;
        primaryText = r_2.f;
        secondaryText = r_2.b;
        tertiaryText = secondaryText;
        primaryIcon = primaryText;
        // secondaryIcon, surfaceMuted, headerContentAlt, textBottomSheetAlt and textConfirmAlt all
        // end up equal to primaryText through this chain.
        secondaryIcon = primaryIcon;
        onPrimary = r_2.e;
        divider = G_2.c(4278224778L);
        surfaceMuted = secondaryIcon;
        headerContentAlt = surfaceMuted;
        backgroundTopAlt = G_2.c(4279048990L);
        backgroundBottomAlt = G_2.c(4282598468L);
        containerBottomSheetAlt = G_2.c(4281282351L);
        textBottomSheetAlt = headerContentAlt;
        textConfirmAlt = textBottomSheetAlt;
    }
}
