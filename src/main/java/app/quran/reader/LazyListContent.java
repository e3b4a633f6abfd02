package app.quran.reader;

import activity.ImagePickerLauncher;
import app.quiz.joz.IndexedNoOpFunction;
import checks.ComposeChecks;
import core.Unit;
import functions.ColorSink;
import lambdas.ComposableLambda;
import lazy.LazyGridScope;
import app.ui.layout.ListScope;
import runtime.MutableState;
import java.util.ArrayList;
import java.util.List;

/**
 * kind selects which constructor built this object. kind 0 fills a vertical grid from a plain
 * list; kind 1 fills a column from the model's availableTranslators. The Object fields hold
 * different types per kind.
 */
public final class LazyListContent implements ColorSink {
    public final int kind;
    public final Object state;
    public final Object itemContent;
    public final Object items;
    public final long background;
    public final long contentColor;

    public LazyListContent(List list, long background, ImagePickerLauncher imagePickerLauncher, ColorSink colorSink, long contentColor) {
        this.kind = 0;
        // For kind 0, state holds the launcher, itemContent the per-item sink and items the list.
        this.state = imagePickerLauncher;
        this.background = background;
        this.contentColor = contentColor;
        this.itemContent = colorSink;
        this.items = list;
    }

    public LazyListContent(long background, long contentColor, MutableState mutableState, StandaloneAyahModel standaloneAyahModel, ReaderViewModel readerViewModel) {
        this.kind = 1;
        this.background = background;
        this.contentColor = contentColor;
        // For kind 1, state holds the reader view model, items the model and itemContent the
        // mutable state.
        this.state = readerViewModel;
        this.items = standaloneAyahModel;
        this.itemContent = mutableState;
    }

    @Override // functions.ColorSink
    public final Object accept(Object obj) {
        switch (this.kind) {
            case 0:
                LazyGridScope $receiver = (LazyGridScope) obj;
                ComposeChecks.checkNotNullParameter($receiver, "$this$LazyVerticalGrid");
                List list = (List) this.items;
                list.size();
                IndexedNoOpFunction indexedNoOpFunction = new IndexedNoOpFunction(5, list);
                long itemBackground = this.background;
                ImagePickerLauncher imagePickerLauncher = (ImagePickerLauncher) this.state;
                ColorSink colorSink = (ColorSink) this.itemContent;
                long itemColor = this.contentColor;
                QariPickerContent lambda = new QariPickerContent(list, itemBackground, imagePickerLauncher, colorSink, itemColor);
                // The item count is read from the list at the moment the content is built, and
                // null is passed for keys.
                $receiver.items(list.size(), null, indexedNoOpFunction, new ComposableLambda(-1117249557, lambda, true));
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch. The casts throw if the fields came from the
            // other constructor.
            default:
                ListScope $receiver2 = (ListScope) obj;
                ComposeChecks.checkNotNullParameter($receiver2, "$this$LazyColumn");
                ArrayList list2 = ((StandaloneAyahModel) this.items).availableTranslators;
                list2.size();
                ItemAccessor itemAccessor = new ItemAccessor(1, list2);
                long itemBackground2 = this.background;
                ReaderViewModel readerViewModel = (ReaderViewModel) this.state;
                MutableState mutableState = (MutableState) this.itemContent;
                long itemColor2 = this.contentColor;
                QariPickerContent lambda2 = new QariPickerContent(list2, readerViewModel, itemBackground2, mutableState, itemColor2);
                $receiver2.addItem(list2.size(), null, itemAccessor, new ComposableLambda(802480018, lambda2, true));
                return Unit.INSTANCE;
        }
    }
}
