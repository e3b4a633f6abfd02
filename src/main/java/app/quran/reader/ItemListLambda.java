package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content of the share screens' lazy lists, chosen by kind: 1 is one translator row of a
 * StandaloneAyahModel's availableTranslators (second = the ReaderViewModel, third = the sheet's
 * open flag), 2 one font choice of a row (second = the current TextConfig, third = the callback
 * given the chosen item).
 */
public final class ItemListLambda implements Function4 {
    public final List items;
    public final Object second;
    public final Object third;
    public final int kind;

    public ItemListLambda(List items, Object second, Object third, int kind) {
        this.items = items;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Object item = this.items.get(((Number) index).intValue());
        if (this.kind == 1) {
            ShareScreensKt.TranslatorListItem((TranslatorModel) item, (ReaderViewModel) this.second, (MutableState) this.third, composer, 0);
        } else {
            ShareScreensKt.FontListItem(item, (TextConfig) this.second, (Function1) this.third, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
