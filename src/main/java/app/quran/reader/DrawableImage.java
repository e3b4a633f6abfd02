/*
 * AudioPlayer variant with no fields. Every DrawableImage equals every other one, hashes to a
 * fixed drawable resource id and prints a fixed string.
 */
package app.quran.reader;

import ir.melsarex.noor.R;

public final class DrawableImage extends AudioPlayer {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableImage)) {
            return false;
        }
        ((DrawableImage) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return R.drawable.share_back_1;
    }

    @Override
    public final String toString() {
        return "Image(resId=2131231405)";
    }
}
