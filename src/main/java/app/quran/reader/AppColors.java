/*
 * Holds shared Compose colors as packed longs, each built once from a fixed ARGB constant. The
 * static block builds one more color and does not keep it.
 */
package app.quran.reader;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    public static final long primary = ColorKt.Color(4293981689L);
    public static final long secondary = ColorKt.Color(4280693304L);
    public static final long accent = ColorKt.Color(4285887861L);
    public static final long transparent = ColorKt.Color(0xFFFFFFFFL);
    public static final long divider = ColorKt.Color(4278217052L);

    static {
        ColorKt.Color(4283723386L);
    }
}
