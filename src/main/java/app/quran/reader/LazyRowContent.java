/*
 * Lazy row content that registers one item per element of the captured list. Each item is rendered
 * through a TranslationItemComposable, built from the list, text style, spacing, padding, item
 * callback and tint, and wrapped as a composable lambda.
 */
package app.quran.reader;

import app.quiz.joz.IndexedNoOpFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.LazyListScope;
import java.util.List;

public final class LazyRowContent implements Function1 {
    public final List items;
    public final TextConfig style;
    public final long spacing;
    public final long padding;
    public final Function1 itemContent;
    public final long tint;

    public LazyRowContent(List list, TextConfig textConfig, long spacing, long padding, Function1 colorSink, long tint) {
        this.items = list;
        this.style = textConfig;
        this.spacing = spacing;
        this.padding = padding;
        this.itemContent = colorSink;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope $receiver = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter($receiver, "$this$LazyRow");
        List list = this.items;
        list.size();
        IndexedNoOpFunction indexedNoOpFunction = new IndexedNoOpFunction(6, list);
        Function1 colorSink = this.itemContent;
        long itemTint = this.tint;
        TextConfig textConfig = this.style;
        long itemSpacing = this.spacing;
        long itemPadding = this.padding;
        // spacing, padding and tint are all long, so swapping any two of them here still compiles.
        // The order matches this class's constructor.
        TranslationItemComposable lambda = new TranslationItemComposable(list, textConfig, itemSpacing, itemPadding, colorSink, itemTint);
        // The item count is fixed at the list size when this block runs.
        $receiver.items(list.size(), null, indexedNoOpFunction, (Function4) new ComposableLambdaImpl(802480018, true, lambda));
        return Unit.INSTANCE;
    }
}
