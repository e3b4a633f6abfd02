/*
 * Holds two read-only StateFlows, filled by coroutines started in the constructor: the current UI
 * value, which starts as null, and the sura list, which starts empty. Construction launches
 * LoadSuraListCoroutine on the IO dispatcher to fill the sura list, and LoadStateTask with the
 * given index in the view-model scope.
 */
package app.quran.reader;

import app.assetdb.AssetDatabaseSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AyahActionViewModel extends ViewModel {
    public final AssetDatabaseSource repository;
    /**
     * Writable side of uiState; uiState is a read-only view of this same flow.
     */
    public final MutableStateFlow mutableUiState;
    public final StateFlow uiState;
    /**
     * Writable side of suraListState; LoadSuraListCoroutine sets this flow's value once its query
     * finishes.
     */
    public final MutableStateFlow suraList;
    public final StateFlow suraListState;
    public int suraIndex;

    public AyahActionViewModel(AssetDatabaseSource repository, int i) {
        this.repository = repository;
        MutableStateFlow liveValueB = StateFlowKt.MutableStateFlow(null);
        this.mutableUiState = liveValueB;
        this.uiState = FlowKt.asStateFlow(liveValueB);
        MutableStateFlow liveValueB2 = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.suraList = liveValueB2;
        this.suraListState = FlowKt.asStateFlow(liveValueB2);
        this.suraIndex = i;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Both coroutines run in the view model's scope, so they are cancelled when the view model
        // is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSuraListCoroutine(this, null));
        this.suraIndex = i;
        // EmptyCoroutineContext adds nothing, so this launch runs on the scope's own dispatcher
        // rather than on IO.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStateTask(this, i));
    }
}
