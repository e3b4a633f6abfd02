package app.quran.reader;

/**
 * Forwards its four fields, the first argument and Y.b_2.z(1) to a7.e_2.f, then returns k6.m_2.a.
 */
public final class ExportPlaybackLambda implements x6.e_2 {

    public final ReaderViewModel readerViewModel;
    public final ShareViewModel viewModel;
    public final int index;
    public final boolean enabled;

    /**
     * The trailing int is ignored. The second argument is kept as viewModel.
     */
    public ExportPlaybackLambda(
            ReaderViewModel readerViewModel, ShareViewModel shareViewModel, int index, boolean enabled,
            int i) {
        this.readerViewModel = readerViewModel;
        this.viewModel = shareViewModel;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        Number number = (Number) obj2;
        number.intValue();
        int i = Y.b_2.z(1);
        a7.e_2.f(this.readerViewModel, this.viewModel, this.index, this.enabled, composer, i);
        return k6.m_2.a;
    }
}
