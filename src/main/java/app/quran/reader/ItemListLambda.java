package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Item content of the share screens' lazy lists, chosen by kind: 1 is one translator row (QariPickerContent) of a
 * StandaloneAyahModel's availableTranslators (second = the ReaderViewModel, third = the sheet's
 * open flag), 2 one font choice of a row (TranslationItemComposable: second = the current TextConfig,
 * third = the callback given the config with the chosen font).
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
        if (this.kind == 1) {
            // The translator row (QariPickerContent), in the share screens' colours
            new QariPickerContent((ArrayList) this.items, (ReaderViewModel) this.second, ShareScreenKt.dividerColor(composer, 0), (MutableState) this.third,
                    ShareScreenKt.labelColor(composer, 0)).invoke(scope, index, composer, changedArg);
        } else {
            // The font item (TranslationItemComposable), in the share screens' colours; a pick hands the config with that font
            long accent = ShareScreenKt.accentColor;
            new TranslationItemComposable(this.items, (TextConfig) this.second, accent, ShareScreenKt.dividerColor(composer, 0), (Function1) this.third,
                    ShareScreenKt.labelColor(composer, 0)).invoke(scope, index, composer, changedArg);
        }
        return Unit.INSTANCE;
    }
}
