package app.util;

import app.quran.reader.QuranScreens;
import app.quran.reader.AyahActionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback over a view model, chosen by kind. Kind 21 is the verse menu's sura pick: it shows the
 * first verse of the picked sura (AyahActionViewModel).
 */
public final class ViewModelSink implements Function1 {
    public final int kind;
    public final Object viewModel;

    public ViewModelSink(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 21:
                QuranScreens.onAyahChanged((AyahActionViewModel) this.viewModel, obj);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ViewModelSink kind " + this.kind);
        }
    }
}
