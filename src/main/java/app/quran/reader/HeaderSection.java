package app.quran.reader;

/**
 * Passes the stored color and content to ShareScreenKt.ColorPicker. The incoming changed value is
 * ignored, and Y.b_2.z(1) is passed instead.
 */
public final class HeaderSection implements x6.e_2 {
    public final x6.c_2 content;
    public final long currentColor;

    // The trailing int is accepted but not used.
    public HeaderSection(long currentColor, x6.c_2 content, int variant) {
        this.currentColor = currentColor;
        this.content = content;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Y.s_2 composer = (Y.s_2) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = Y.b_2.z(1);
        ShareScreenKt.ColorPicker(this.currentColor, this.content, composer, changedFlags);
        return k6.m_2.a;
    }
}
