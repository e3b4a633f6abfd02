package app.quran.reader;

/**
 * Deferred call to ShareScreenKt.StyledTextElement with the values captured at construction. Each
 * run passes the same values again.
 */
public final class SettingsItemContent implements x6.e_2 {
    public final String title;
    public final TextConfig style;
    public final boolean enabled;
    public final x6.a_2 onClick;
    public final long color;
    public final x6.c_2 onValueChange;
    public final l0.n_2 modifier;
    public final int changedFlags;

    public SettingsItemContent(String title, TextConfig style, boolean enabled, x6.a_2 onClick,
                               long color, x6.c_2 onValueChange, l0.n_2 modifier, int changedFlags) {
        this.title = title;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * intArg is only checked: null throws NullPointerException and a non-Integer throws
     * ClassCastException. Its value is unused.
     */
    @Override
    public final Object g(Object composerImpl, Object intArg) {
        Y.s_2 composerImpl2 = (Y.s_2) composerImpl;
        ((Integer) intArg).getClass();
        // Bit 0 is forced on before conversion. For example, changedFlags 6 becomes 7.
        int i = Y.b_2.z(changedFlags | 1);
        x6.c_2 colorSink = onValueChange;
        l0.n_2 modifier2 = modifier;
        ShareScreenKt.StyledTextElement(title, style, enabled, onClick, this.color, colorSink, modifier2, composerImpl2, i);
        return k6.m_2.a;
    }
}
