package app.quran.reader;

import app.quiz.joz.IndexedNoOpFunction;
import checks.ComposeChecks;
import core.Unit;
import functions.ColorSink;
import lambdas.ComposableLambda;
import app.ui.layout.ListScope;
import java.util.List;

/**
 * Row content with one item per element of items. Each item is built by TranslationItemComposable
 * from the captured style, spacing, padding, sink and tint.
 */
public final class LazyRowContent implements ColorSink {
    public final List items;
    public final TextConfig style;
    public final long spacing;
    public final long padding;
    public final ColorSink itemContent;
    public final long tint;

    public LazyRowContent(List list, TextConfig textConfig, long spacing, long padding, ColorSink colorSink, long tint) {
        this.items = list;
        this.style = textConfig;
        this.spacing = spacing;
        this.padding = padding;
        this.itemContent = colorSink;
        this.tint = tint;
    }

    @Override // functions.ColorSink
    public final Object accept(Object obj) {
        ListScope $receiver = (ListScope) obj;
        ComposeChecks.checkNotNullParameter($receiver, "$this$LazyRow");
        List list = this.items;
        list.size();
        IndexedNoOpFunction indexedNoOpFunction = new IndexedNoOpFunction(6, list);
        ColorSink colorSink = this.itemContent;
        long itemTint = this.tint;
        TextConfig textConfig = this.style;
        long itemSpacing = this.spacing;
        long itemPadding = this.padding;
        TranslationItemComposable lambda = new TranslationItemComposable(list, textConfig, itemSpacing, itemPadding, colorSink, itemTint);
        // The count is read from the list when the content is built, and null is passed for keys.
        // The key 802480018 is the same one used by the kind 1 column in LazyListContent.
        $receiver.addItem(list.size(), null, indexedNoOpFunction, new ComposableLambda(802480018, lambda, true));
        return Unit.INSTANCE;
    }
}
