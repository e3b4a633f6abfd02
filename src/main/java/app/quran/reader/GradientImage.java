/*
 * AudioPlayer variant that wraps a Compose Brush. Equality, hashing and the printed form all
 * delegate to the brush, so two gradients match only when their brushes' own equals says so.
 */
package app.quran.reader;

public final class GradientImage extends AudioPlayer {
    public final androidx.compose.ui.graphics.Brush brush;

    public GradientImage(androidx.compose.ui.graphics.Brush brush) {
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradientImage)) {
            return false;
        }
        return this.brush.equals(((GradientImage) obj).brush);
    }

    @Override
    public final int hashCode() {
        return this.brush.hashCode();
    }

    @Override
    public final String toString() {
        return "Gradient(brush=" + this.brush + ")";
    }
}
