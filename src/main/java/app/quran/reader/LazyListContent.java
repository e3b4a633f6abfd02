/*
 * Content block for either a lazy grid or a lazy column, chosen by which constructor built it: the
 * first sets kind 0 for a LazyGridScope, the second kind 1 for a LazyListScope. The three Object
 * fields hold different types per kind and invoke casts them back. Each branch registers one item
 * per list element and passes the list, the two colors and the remaining captures to a
 * QariPickerContent, wrapped as a composable lambda.
 */
package app.quran.reader;

import androidx.activity.result.ActivityResultLauncher;
import app.quiz.joz.IndexedNoOpFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;

public final class LazyListContent implements Function1 {
    /**
     * For kind 0, items is a List, state an ActivityResultLauncher and itemContent a Function1.
     * For kind 1, items is a StandaloneAyahModel, state a ReaderViewModel and itemContent a
     * MutableState.
     */
    public final int kind;
    public final Object state;
    public final Object itemContent;
    public final Object items;
    public final long background;
    public final long contentColor;

    public LazyListContent(List list, long background, ActivityResultLauncher imagePickerLauncher, Function1 colorSink, long contentColor) {
        this.kind = 0;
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
        this.state = readerViewModel;
        this.items = standaloneAyahModel;
        this.itemContent = mutableState;
    }

    /**
     * The receiver must match the kind: a LazyGridScope for 0 and a LazyListScope for 1, or the
     * cast throws ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the default branch; the second constructor's value 1 is the
        // one that reaches it.
        switch (this.kind) {
            case 0:
                LazyGridScope $receiver = (LazyGridScope) obj;
                Intrinsics.checkNotNullParameter($receiver, "$this$LazyVerticalGrid");
                List list = (List) this.items;
                list.size();
                IndexedNoOpFunction indexedNoOpFunction = new IndexedNoOpFunction(5, list);
                long itemBackground = this.background;
                ActivityResultLauncher imagePickerLauncher = (ActivityResultLauncher) this.state;
                Function1 colorSink = (Function1) this.itemContent;
                long itemColor = this.contentColor;
                QariPickerContent lambda = new QariPickerContent(list, itemBackground, imagePickerLauncher, colorSink, itemColor);
                // The item count is the list's size at the moment invoke runs; later changes to
                // the list are not counted until this block is invoked again.
                $receiver.items(list.size(), null, null, indexedNoOpFunction, (Function4) new ComposableLambdaImpl(-1117249557, true, lambda));
                return Unit.INSTANCE;
            default:
                LazyListScope $receiver2 = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter($receiver2, "$this$LazyColumn");
                // Rows come from the model's availableTranslators list, read at invoke time. The
                // item lambda receives this list and the view model, not the model itself.
                ArrayList list2 = ((StandaloneAyahModel) this.items).availableTranslators;
                list2.size();
                ItemAccessor itemAccessor = new ItemAccessor(1, list2);
                long itemBackground2 = this.background;
                ReaderViewModel readerViewModel = (ReaderViewModel) this.state;
                MutableState mutableState = (MutableState) this.itemContent;
                long itemColor2 = this.contentColor;
                QariPickerContent lambda2 = new QariPickerContent(list2, readerViewModel, itemBackground2, mutableState, itemColor2);
                $receiver2.items(list2.size(), null, itemAccessor, (Function4) new ComposableLambdaImpl(802480018, true, lambda2));
                return Unit.INSTANCE;
        }
    }
}
