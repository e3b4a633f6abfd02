/*
 * Immutable value holding a transition mode, a packed long color, x and y positions as percents,
 * and a width. It compares by value. copy builds a new instance from an existing one, using a bit
 * mask to choose field by field whether the old value or the passed argument is kept. equals,
 * hashCode and toString all read the same five fields.
 */
package app.quran.reader;

import kotlin.jvm.internal.Intrinsics;

public final class EqualizerConfig {
    public final TransitionMode type;
    public final long color;
    public final float xPercent;
    public final float yPercent;
    public final float width;

    public EqualizerConfig(TransitionMode transitionMode, long color, float xPercent, float yPercent, float width) {
        Intrinsics.checkNotNullParameter(transitionMode, "type");
        this.type = transitionMode;
        this.color = color;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.width = width;
    }

    /**
     * A set mask bit keeps the source's field and a clear bit uses the argument: 1 type, 2 color,
     * 4 xPercent, 8 yPercent, 16 width. There is no type argument, so a clear bit 1 yields
     * TransitionMode.LINEAR. Example: mask 22 (16+4+2) keeps width, xPercent and color from the
     * source, takes yPercent from the argument, and sets type to LINEAR.
     */
    public static EqualizerConfig copy(EqualizerConfig equalizerConfig, long color, float xPercent, float yPercent, float width, int mask) {
        TransitionMode type = (mask & 1) != 0 ? equalizerConfig.type : TransitionMode.LINEAR;
        if ((mask & 2) != 0) {
            color = equalizerConfig.color;
        }
        long newColor = color;
        if ((mask & 4) != 0) {
            xPercent = equalizerConfig.xPercent;
        }
        float newXPercent = xPercent;
        if ((mask & 8) != 0) {
            yPercent = equalizerConfig.yPercent;
        }
        float newYPercent = yPercent;
        if ((mask & 16) != 0) {
            width = equalizerConfig.width;
        }
        float newWidth = width;
        // getClass throws NullPointerException for a null source even when mask 0 reads none of
        // its fields.
        equalizerConfig.getClass();
        Intrinsics.checkNotNullParameter(type, "type");
        return new EqualizerConfig(type, newColor, newXPercent, newYPercent, newWidth);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EqualizerConfig)) {
            return false;
        }
        EqualizerConfig equalizerConfig = (EqualizerConfig) obj;
        if (this.type != equalizerConfig.type) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This keeps equals consistent with hashCode, which hashes the float bits.
        return this.color == equalizerConfig.color && Float.compare(this.xPercent, equalizerConfig.xPercent) == 0 && Float.compare(this.yPercent, equalizerConfig.yPercent) == 0 && Float.compare(this.width, equalizerConfig.width) == 0;
    }

    public final int hashCode() {
        int hash = ((((this.type.hashCode() * 31) + Long.hashCode(this.color)) * 31 + Float.hashCode(this.xPercent)) * 31 + Float.hashCode(this.yPercent)) * 31;
        return Float.floatToIntBits(this.width) + hash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EqualizerConfig(type=");
        sb.append(this.type);
        sb.append(", color=");
        sb.append("Color(").append(Long.toHexString(this.color)).append(')').append(", xPercent=");
        return sb.append(this.xPercent).append(", yPercent=").append(this.yPercent).append(", width=").append(this.width).append(')').toString();
    }
}
