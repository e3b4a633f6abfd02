/*
 * Immutable text styling: color, font resource, size, background alpha, line spacing and a shadow
 * flag. The short constructor fills in a fixed color and a bgAlpha of 0. copy builds a changed
 * instance, where a set bit in the mask keeps the old field value.
 */
package app.quran.reader;

import androidx.compose.ui.graphics.ColorKt;

public final class TextConfig {
    public final long color;
    public final int fontResId;
    public final float fontSize;
    public final float bgAlpha;
    public final float lineSpacing;
    public final boolean hasShadow;

    public TextConfig(int fontResId, float fontSize, float lineSpacing, boolean hasShadow) {
        // Delegates to the full constructor, supplying the fixed color and a bgAlpha of 0.
        this(ColorKt.Color(0xFFFFFFFFL), fontResId, fontSize, 0.0f, lineSpacing, hasShadow);
    }

    public TextConfig(long color, int fontResId, float fontSize, float bgAlpha, float lineSpacing, boolean hasShadow) {
        this.color = color;
        this.fontResId = fontResId;
        this.fontSize = fontSize;
        this.bgAlpha = bgAlpha;
        this.lineSpacing = lineSpacing;
        this.hasShadow = hasShadow;
    }

    /**
     * A set mask bit keeps the field from textConfig; a clear bit takes the argument. The bits are
     * 1 color, 2 fontResId, 4 fontSize, 8 bgAlpha, 16 lineSpacing and 32 hasShadow. For example,
     * mask 59 (1+2+8+16+32) keeps every field except fontSize, which takes the passed value.
     */
    public static TextConfig copy(TextConfig textConfig, long color, int fontResId, float fontSize, float bgAlpha, float lineSpacing, boolean hasShadow, int mask) {
        long newColor = (mask & 1) != 0 ? textConfig.color : color;
        int newFontResId = (mask & 2) != 0 ? textConfig.fontResId : fontResId;
        float newFontSize = (mask & 4) != 0 ? textConfig.fontSize : fontSize;
        float newBgAlpha = (mask & 8) != 0 ? textConfig.bgAlpha : bgAlpha;
        float newLineSpacing = (mask & 16) != 0 ? textConfig.lineSpacing : lineSpacing;
        boolean newHasShadow = (mask & 32) != 0 ? textConfig.hasShadow : hasShadow;
        textConfig.getClass();
        return new TextConfig(newColor, newFontResId, newFontSize, newBgAlpha, newLineSpacing, newHasShadow);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextConfig)) {
            return false;
        }
        TextConfig textConfig = (TextConfig) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with the Float.hashCode calls in hashCode.
        if (this.color == textConfig.color && this.fontResId == textConfig.fontResId && Float.compare(this.fontSize, textConfig.fontSize) == 0 && Float.compare(this.bgAlpha, textConfig.bgAlpha) == 0 && Float.compare(this.lineSpacing, textConfig.lineSpacing) == 0 && this.hasShadow == textConfig.hasShadow) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the fields with a multiplier of 31, then adds 1231 for true or 1237 for false,
        // the same values Boolean.hashCode uses.
        return (((((Long.hashCode(this.color) * 31 + this.fontResId) * 31 + Float.hashCode(this.fontSize)) * 31 + Float.hashCode(this.bgAlpha)) * 31 + Float.hashCode(this.lineSpacing)) * 31) + (this.hasShadow ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextConfig(color=");
        // The color is printed as the raw hex of its packed long.
        sb.append("Color(").append(Long.toHexString(this.color)).append(')').append(", fontResId=");
        sb.append(this.fontResId);
        sb.append(", fontSize=");
        sb.append(this.fontSize);
        sb.append(", bgAlpha=");
        sb.append(this.bgAlpha);
        sb.append(", lineSpacing=");
        sb.append(this.lineSpacing);
        sb.append(", hasShadow=");
        sb.append(this.hasShadow);
        sb.append(')');
        return sb.toString();
    }
}
