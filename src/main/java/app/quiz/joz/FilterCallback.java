/*
 * Provides two callbacks over one SortViewModel, chosen by type. Type 0 stores the given string as
 * the view model's selected option. Any other type fills a lazy vertical grid with the JozItem
 * list currently held in languageState.
 */
package app.quiz.joz;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import app.quiz.model.JozItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class FilterCallback implements Function1 {

    public final int type;

    public final SortViewModel viewModel;

    public FilterCallback(SortViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 0:
                String str = (String) arg;
                Intrinsics.checkNotNullParameter(str, "it");
                SortViewModel sortViewModel = this.viewModel;
                sortViewModel.getClass();
                sortViewModel.selectedOption.setValue(str);
                return Unit.INSTANCE;
            default:
                LazyGridScope gridScope = (LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(gridScope, "$this$LazyVerticalGrid");
                SortViewModel sortViewModel2 = this.viewModel;
                // The item count and the key lambda both use this one list instance, so they stay
                // consistent with each other.
                List list = (List) sortViewModel2.languageState.getValue();
                // Each item's key is its number, so numbers must be unique within the list, as
                // lazy grid keys must be.
                Function1 mediaBinder = item -> ((JozItem) item).number;
                int size = list.size();
                Function1 callbackFunction = index -> mediaBinder.invoke(list.get(((Number) index).intValue()));
                IndexedNoOpFunction indexedNoOpFunction = new IndexedNoOpFunction(0, list);
                ItemComposableLambda itemComposableLambda = new ItemComposableLambda(list, sortViewModel2, 0);
                // A null span gives every item one cell. ItemComposableLambda, wrapped in a
                // tracked composable lambda, draws each item by index.
                gridScope.items(size, callbackFunction, null, indexedNoOpFunction, (kotlin.jvm.functions.Function4) new ComposableLambdaImpl(-1117249557, true, itemComposableLambda));
                return Unit.INSTANCE;
        }
    }
}
