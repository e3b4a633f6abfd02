/*
 * Packed Compose color constants for the list theme, each built by ColorKt.Color from an ARGB
 * value held in a long. Many are aliases of another constant rather than new values.
 */
package ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ListPalette {
    public static final long backgroundBottom = ColorKt.Color(4294830296L);
    public static final long backgroundBottomAlt;
    public static final long backgroundConfirmBottomSheet = ColorKt.Color(4278224778L);
    public static final long backgroundProgressBar = ColorKt.Color(2864627390L);
    public static final long backgroundTop = ColorKt.Color(4293325045L);

    public static final long backgroundTopAlt;
    public static final long cardBackgroundEnd = ColorKt.Color(4278754463L);
    public static final long cardBackgroundStart = ColorKt.Color(4279024061L);
    public static final long containerBottomSheetAlt;
    public static final long divider;

    public static final long secondaryIcon;
    public static final long headerContentAlt;
    public static final long onPrimary;
    public static final long primaryIcon;
    public static final long primaryText;
    public static final long selectedItemRadioButton = ColorKt.Color(4278224778L);
    public static final long secondaryText;
    public static final long surfaceMuted;
    public static final long textBottomSheetAlt;
    public static final long textConfirmAlt;
    public static final long tertiaryText;

    static {
        // Static initializers run in text order, and each alias reads a constant assigned earlier
        // in this block. Moving a line above its source would read a blank final before
        // assignment, which the compiler rejects.
        primaryText = ColorKt.Color(0xFFFFFFFFL);
        secondaryText = ColorKt.Color(0xFF000000L);
        // Through this chain, primaryIcon, secondaryIcon, surfaceMuted, headerContentAlt,
        // textBottomSheetAlt and textConfirmAlt all equal primaryText, opaque white, while
        // tertiaryText equals secondaryText, opaque black.
        tertiaryText = secondaryText;
        primaryIcon = primaryText;
        secondaryIcon = primaryIcon;
        onPrimary = ColorKt.Color(0xFFCCCCCCL);
        divider = ColorKt.Color(4278224778L);
        surfaceMuted = secondaryIcon;
        headerContentAlt = surfaceMuted;
        backgroundTopAlt = ColorKt.Color(4279048990L);
        backgroundBottomAlt = ColorKt.Color(4282598468L);
        containerBottomSheetAlt = ColorKt.Color(4281282351L);
        textBottomSheetAlt = headerContentAlt;
        textConfirmAlt = textBottomSheetAlt;
    }
}
