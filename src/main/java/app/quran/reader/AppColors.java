package app.quran.reader;

public abstract class AppColors {
    public static final long primary = s0.G_2.c(4293981689L);
    public static final long secondary = s0.G_2.c(4280693304L);
    public static final long accent = s0.G_2.c(4285887861L);
    /**
     * This is the same constant TextConfig uses as its default color.
     */
    public static final long transparent = s0.r_2.f;
    public static final long divider = s0.G_2.c(4278217052L);

    static {
        s0.G_2.c(4283723386L);
    }
}
