/*
 * Prepares sharing of a range of audio files for a chapter pair. It marks the view model as
 * loading, builds a ShareSender and an ErrorToastAction, and asks AudioDownloadUtils for the
 * download items of the selected files. When all of them already exist, the sender is invoked at
 * once with the audio file pairs. Otherwise the activity is handed the sender, the finisher and
 * the inputs, and a download is started. create copies every captured field into a fresh instance
 * bound to the given continuation, and invoke runs that copy.
 */
package app.quran.reader;

import android.content.Context;

import kotlin.ResultKt;
import app.quran.ui.ShareSender;
import app.model.ChapterRef;

import ir.melsarex.noor.ui.share.AudioShareActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AudioShareLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareViewModel viewModel;
    public final ShareListener activity;
    public final ArrayList selectedFiles;
    /**
     * Despite the names, onProgress and onComplete are both ChapterRef values; they are passed on
     * unchanged to ShareSender and AudioDownloadUtils.
     */
    public final ChapterRef onProgress;
    public final ChapterRef onComplete;
    public final ArrayList pendingFiles;
    public final Context context;
    /**
     * startIndex and endIndex are only forwarded to ShareSender; nothing here checks or orders
     * them.
     */
    public final int startIndex;
    public final int endIndex;

    public AudioShareLoader(ShareViewModel shareViewModel, ShareListener deleteAnnexHolder, ArrayList arrayList, ChapterRef chapterRef, ChapterRef chapterRef2, ArrayList arrayList2, Context context, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shareViewModel;
        this.activity = deleteAnnexHolder;
        this.selectedFiles = arrayList;
        this.onProgress = chapterRef;
        this.onComplete = chapterRef2;
        this.pendingFiles = arrayList2;
        this.context = context;
        this.startIndex = i;
        this.endIndex = i2;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a copy through create and runs its body directly, so the Unit it returns
        // does not depend on what invokeSuspend returns.
        AudioShareLoader loader = (AudioShareLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShareViewModel shareViewModel = this.viewModel;
        ShareListener deleteAnnexHolder = this.activity;
        ArrayList arrayList = this.selectedFiles;
        ChapterRef chapterRef = this.onProgress;
        ChapterRef chapterRef2 = this.onComplete;
        ArrayList arrayList2 = this.pendingFiles;

        // All nine captured values are carried over, so the copy behaves exactly like the instance
        // it came from.
        return new AudioShareLoader(shareViewModel, deleteAnnexHolder, arrayList, chapterRef, chapterRef2, arrayList2, this.context, startIndex, endIndex, continuation);
    }
    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the value this coroutine resumed with is a failure result, before any state
        // is touched.
        ResultKt.throwOnFailure(object);
        // Loading is set to true before the existence check, and nothing in this method sets it
        // back to false.
        this.viewModel.isLoadingFlow.setValue(Boolean.valueOf(true));
        ShareViewModel shareViewModel = this.viewModel;
        ShareSender shareSender = new ShareSender(shareViewModel, this.pendingFiles, this.context, this.onProgress, startIndex, endIndex);
        // Kind 0 is given together with the same context and view model that the sender receives.
        ErrorToastAction finisher = new ErrorToastAction(0, this.context, this.viewModel);
        // The cast requires activity to be an AudioShareActivity; any other ShareListener
        // throws ClassCastException.
        AudioShareActivity audioShareActivity = (AudioShareActivity) this.activity;
        ArrayList arrayList = this.selectedFiles;
        ChapterRef chapterRef = this.onProgress;
        ChapterRef chapterRef2 = this.onComplete;
        ArrayList downloadItems = AudioDownloadUtils.buildDownloadItems(audioShareActivity, arrayList, chapterRef, chapterRef2);
        // This single check decides the branch: every download item has to exist for the files to
        // be shared without downloading.
        boolean allFilesExist = AudioDownloadUtils.allFilesExist(downloadItems);
        if (allFilesExist) {
            shareSender.invoke(AudioDownloadUtils.createAudioFilePairs(audioShareActivity, arrayList, chapterRef, chapterRef2));
        } else {
            // Missing files are downloaded first; the activity keeps what is needed to resume sharing
            this.viewModel.statusFlow.setValue("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0635\u0648\u062a\u06cc \u0627\u0632 \u0633\u0631\u0648\u0631...");
            // The fields are assigned before runDownloadOnUiThread is called, so they are already
            // in place when the download starts.
            audioShareActivity.shareSender = shareSender;
            audioShareActivity.pendingTask = finisher;
            audioShareActivity.pendingUris = arrayList;
            audioShareActivity.pendingRequest = chapterRef;
            audioShareActivity.pendingFallback = chapterRef2;
            audioShareActivity.pendingFiles = downloadItems;
            // The activity is passed twice, once as the first argument and once as the third.
            AudioDownloadUtils.runDownloadOnUiThread(audioShareActivity, downloadItems, audioShareActivity);
        }
        return Unit.INSTANCE;
    }
}
