/*
 * Holds the share screen's state as MutableStateFlows, each exposed read-only through asStateFlow,
 * and runs its work as coroutines in viewModelScope on the IO dispatcher. The constructor launches
 * LoadSuresCoroutine. startAudioLoad runs TimeEstimateCalculator after cancelling the previous
 * run, and loadPages runs LoadPageRangeTask, which writes progressFlow.
 */
package app.quran.reader;

import android.content.Context;

import app.assetdb.AssetDatabaseSource;
import app.model.ChapterRef;

import kotlin.collections.EmptyList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ShareViewModel extends ViewModel {
    public final AssetDatabaseSource repository;
    public final MutableStateFlow audioFilesFlow;
    public final StateFlow audioFilesState;
    public final MutableStateFlow progressFlow;
    public final StateFlow progressState;
    public final MutableStateFlow isLoadingFlow;
    public final StateFlow isLoadingState;
    public final MutableStateFlow statusFlow;
    public final StateFlow statusState;
    /**
     * Starts at 1; ShareListFetcher uses it as both ends of its range.
     */
    public int pageSize;
    public final MutableStateFlow messageFlow;
    public final StateFlow messageState;
    /**
     * audioJob is null until the first startAudioLoad and then always holds the most recent
     * launch.
     */
    public Job audioJob;
    /** The estimated play time text TimeEstimateCalculator publishes (null until the first estimate). */
    public final MutableStateFlow estimateTextFlow = StateFlowKt.MutableStateFlow(null);
    public int estimatedMinutes;
    public int selectedIndex;


    public ShareViewModel(AssetDatabaseSource assetDatabaseSource) {
        this.repository = assetDatabaseSource;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.audioFilesFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.audioFilesState = FlowKt.asStateFlow(audioFilesFlow);

        CoroutineScope scopeH = ViewModelKt.getViewModelScope(this);
        LoadSuresCoroutine baseH = new LoadSuresCoroutine(this, null);
        BuildersKt.launch(scopeH, Dispatchers.getIO(), CoroutineStart.DEFAULT, baseH);

        this.progressFlow = StateFlowKt.MutableStateFlow(emptyList);
        this.progressState = FlowKt.asStateFlow(progressFlow);
        this.isLoadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isLoadingState = FlowKt.asStateFlow(isLoadingFlow);
        this.statusFlow = StateFlowKt.MutableStateFlow("");
        this.statusState = FlowKt.asStateFlow(statusFlow);
        this.pageSize = 1;
        this.messageFlow = StateFlowKt.MutableStateFlow("\u0644\u0637\u0641\u0627 \u0642\u0627\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        this.messageState = FlowKt.asStateFlow(messageFlow);
    }

    /**
     * The two ints reach TimeEstimateCalculator in reverse order, i2 before i, and chapterRef2 is
     * passed before chapterRef.
     */
    public final void startAudioLoad(Context context, ChapterRef chapterRef, ChapterRef chapterRef2, int i, int i2, boolean z) {
        // Cancel a load that is still running before starting a new one
        Job launchHandle = this.audioJob;
        if (launchHandle != null ) {
            // A null cause cancels the job with the default CancellationException.
            launchHandle.cancel((CancellationException) null);
        }

        CoroutineScope scopeH = ViewModelKt.getViewModelScope(this);

        TimeEstimateCalculator audioTaskH = new TimeEstimateCalculator(this, chapterRef2, context, chapterRef, z, i2, i, null);
        Job launchCoroutine = BuildersKt.launch(scopeH, Dispatchers.getIO(), CoroutineStart.DEFAULT, audioTaskH);
        // The job is stored so that the next call can cancel it.
        this.audioJob = launchCoroutine;
    }

    /**
     * Earlier loads are not cancelled, so when calls overlap, the task that finishes last sets
     * progressFlow.
     */
    public final void loadPages(int i, int i2) {
        CoroutineScope scopeH = ViewModelKt.getViewModelScope(this);

        LoadPageRangeTask baseH = new LoadPageRangeTask(this, i, i2, null);
        BuildersKt.launch(scopeH, Dispatchers.getIO(), CoroutineStart.DEFAULT, baseH);
    }
}
