package app.quran.reader;

import V.r2_2;

/**
 * Three nested layers chosen by kind. The default kind wraps kind 1 in V.x0_2.a, kind 1 wraps kind
 * 0 in a full-width r2_2.a, and kind 0 calls a7.e_2.f. Each layer passes on the same view model,
 * callbacks, index and flag.
 */
public final class ReaderComposables implements x6.e_2 {
    public final int kind;
    public final ReaderViewModel viewModel;
    public final AudioViewModel callbacks;
    public final int index;
    public final boolean showTranslation;

    public ReaderComposables(ReaderViewModel readerViewModel, AudioViewModel audioViewModel, int index, boolean showTranslation, int kind) {
        this.kind = kind;
        this.viewModel = readerViewModel;
        this.callbacks = audioViewModel;
        this.index = index;
        this.showTranslation = showTranslation;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        k6.m_2 unit = k6.m_2.a;
        int kind = this.kind;
        ReaderViewModel readerViewModel = this.viewModel;
        switch (kind) {
            case 0:
                Y.s_2 composer = (Y.s_2) obj;
                // The content is skipped only when the low two mask bits equal 2 and composer.E()
                // agrees.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    a7.e_2.f(readerViewModel, this.callbacks, this.index, this.showTranslation, composer, 0);
                }
                return unit;
            case 1:
                Y.s_2 composer2 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.E()) {
                    long background = s0.r_2.m;
                    r2_2.a(androidx.compose.foundation.layout.c_2.c(l0.k_2.a, 1.0f), null, background, 0L, 0.0f, 0.0f, null, g0.h.e(918818962, new ReaderComposables(readerViewModel, this.callbacks, this.index, this.showTranslation, 0), composer2), composer2, 12583302, 122);
                } else {
                    composer2.V();
                }
                return unit;
            default:
                Y.s_2 composer3 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.E()) {
                    V.x0_2.a(null, null, null, g0.h.e(1665334839, new ReaderComposables(readerViewModel, this.callbacks, this.index, this.showTranslation, 1), composer3), composer3, 3072, 7);
                } else {
                    composer3.V();
                }
                return unit;
        }
    }
}
