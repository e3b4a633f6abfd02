/*
 * View model that exposes three read-only state flows, each backed by a mutable flow it also
 * holds. Header info starts as null, the translator list starts empty, and the load state starts
 * at LOADING. Observers collect header, translators and loading, while updates go through the
 * mutable flows.
 */
package app.quran.reader;

import app.assetdb.AssetDatabaseSource;
import androidx.lifecycle.ViewModel;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ReaderViewModel extends ViewModel {
    public final StateFlow header;
    public final StateFlow loading;
    public final MutableStateFlow loadingState;
    public int reloadToken = 1235;
    public final AssetDatabaseSource database;
    public final boolean showTranslator;

    public final MutableStateFlow headerState;
    public final StateFlow translators;
    public final MutableStateFlow translatorsState;

    public ReaderViewModel(AssetDatabaseSource database, boolean showTranslator) {
        this.database = database;
        this.showTranslator = showTranslator;
        this.headerState = StateFlowKt.MutableStateFlow(null);
        this.header = FlowKt.asStateFlow(headerState);
        this.translatorsState = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.translators = FlowKt.asStateFlow(translatorsState);
        this.loadingState = StateFlowKt.MutableStateFlow(LoadState.LOADING);
        this.loading = FlowKt.asStateFlow(loadingState);
    }
}
