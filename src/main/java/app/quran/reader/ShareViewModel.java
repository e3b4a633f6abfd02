package app.quran.reader;

import android.content.Context;

import app.assetdb.AssetDatabaseSource;
import app.model.ChapterRef;

import kotlin.collections.EmptyList;

/**
 * Each L6.L_2 flow is paired with an L6.w_2 built from it. Writers use the L6.L_2 field.
 */
public final class ShareViewModel extends androidx.lifecycle.V_2 {
    public final AssetDatabaseSource repository;
    public final L6.L_2 audioFilesFlow;
    public final L6.w_2 audioFilesState;
    public final L6.L_2 progressFlow;
    public final L6.w_2 progressState;
    public final L6.L_2 isLoadingFlow;
    public final L6.w_2 isLoadingState;
    public final L6.L_2 statusFlow;
    public final L6.w_2 statusState;
    public int pageSize;
    public final L6.L_2 messageFlow;
    public final L6.w_2 messageState;
    public I6.m0_2 audioJob;
    public int selectedIndex;


    public ShareViewModel(AssetDatabaseSource assetDatabaseSource) {
        this.repository = assetDatabaseSource;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.audioFilesFlow = L6.B_2.b(emptyList);
        this.audioFilesState = new L6.w_2(audioFilesFlow);

        // This launch happens before progressFlow, isLoadingFlow, statusFlow and messageFlow are
        // assigned below.
        e2.a_2 scopeH = androidx.lifecycle.O_2.j(this);
        LoadSuresCoroutine baseH = new LoadSuresCoroutine(this, null);
        I6.y_2.s(scopeH, P6.d_2.m, baseH, 2);

        this.progressFlow = L6.B_2.b(emptyList);
        this.progressState = new L6.w_2(progressFlow);
        this.isLoadingFlow = L6.B_2.b(Boolean.FALSE);
        this.isLoadingState = new L6.w_2(isLoadingFlow);
        this.statusFlow = L6.B_2.b("");
        this.statusState = new L6.w_2(statusFlow);
        // Until pageSize changes, ShareListFetcher queries the range (1, 1).
        this.pageSize = 1;
        this.messageFlow = L6.B_2.b("\u0644\u0637\u0641\u0627 \u0642\u0627\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
        this.messageState = new L6.w_2(messageFlow);
    }

    /**
     * The task receives chapterRef2 before chapterRef and i2 before i, an order that differs from
     * this method's parameters.
     */
    public final void startAudioLoad(Context context, ChapterRef chapterRef, ChapterRef chapterRef2, int i, int i2, boolean z) {
        // Cancel a load that is still running before starting a new one
        I6.f0_2 launchHandle = this.audioJob;
        if (launchHandle != null ) {
            launchHandle.a(null);
        }

        e2.a_2 scopeH = androidx.lifecycle.O_2.j(this);

        TimeEstimateCalculator audioTaskH = new TimeEstimateCalculator(this, chapterRef2, context, chapterRef, z, i2, i, null);
        I6.m0_2 launchCoroutine = I6.y_2.s(scopeH, P6.d_2.m, audioTaskH, 2);
        // Only the latest job is kept, so the next call can cancel it.
        this.audioJob = launchCoroutine;
    }

    /**
     * Earlier loads are not cancelled, so overlapping loads all write progressFlow and the last
     * one to finish stays.
     */
    public final void loadPages(int i, int i2) {
        e2.a_2 scopeH = androidx.lifecycle.O_2.j(this);

        LoadPageRangeTask baseH = new LoadPageRangeTask(this, i, i2, null);
        I6.y_2.s(scopeH, P6.d_2.m, baseH, 2);
    }
}
