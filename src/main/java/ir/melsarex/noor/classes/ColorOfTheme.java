/*
 * Stores one theme color entry: an id, a display text, a dark flag and three int colors,
 * ColorCode, TransparentHighlight and HighlightColor. With no constructor, the ints start at 0,
 * ColorText at null and isDark at false until the setters run.
 */
package ir.melsarex.noor.classes;

public class ColorOfTheme {

    private int ColorCode, TransparentHighlight, HighlightColor;
    private int id;
    private String ColorText;
    /**
     * Holds only what setDark stored; nothing here derives it from ColorCode.
     */
    private boolean isDark;

    public boolean isDark() {
        return isDark;
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }

    public int getHighlightColor() {
        return HighlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        HighlightColor = highlightColor;
    }

    public String getColorText() {
        return ColorText;
    }

    public void setColorText(String colorText) {
        ColorText = colorText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColorCode() {
        return ColorCode;
    }

    public void setColorCode(int colorCode) {
        ColorCode = colorCode;
    }

    public int getTransparentHighlight() {
        return TransparentHighlight;
    }

    public void setTransparentHighlight(int transparentHighlight) {
        TransparentHighlight = transparentHighlight;
    }

}
