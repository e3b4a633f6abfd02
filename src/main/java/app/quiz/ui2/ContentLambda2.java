package app.quiz.ui2;

/**
 * Composable lambda that passes the captured title, flags and click handler to OptionRow in
 * constructor order.
 */
public final class ContentLambda2 implements x6.e_2 {
    public final String title;
    public final boolean flag1;
    public final x6.a_2 onClick;
    public final boolean flag2;

    public ContentLambda2(final String title, final boolean flag1, final boolean flag2, final x6.a_2 onClick, final int n) {
        this.title = title;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onClick = onClick;
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        final Y.s_2 composer = (Y.s_2) o;
        final int changed = Y.b_2.z(1);
        OptionRowKt.OptionRow(this.title, this.flag1, this.flag2, this.onClick, composer, changed);
        return k6.m_2.a;
    }
}
