/*
 * Runs a Compose screen that needs two view models at once, a ReaderViewModel and a
 * ShareViewModel, both seeded with the id from the "AYE_ID" extra. The reader model gets its state
 * update and surah-list load, and the share model gets its list fetch on the IO dispatcher; the
 * screen lambda receives both. When a storage permission result (request 1001) arrives, the
 * activity finds its pending download in the shared AudioDownloadUtils cache. A denial resumes the
 * coroutine waiting on that entry, and a grant starts the download.
 */
package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.TaskHandler;
import app.quiz.joz.ViewModelFactory;
import app.quiz.ui.QuizScreenLambda;
import app.quran.reader.AudioDownloadUtils;
import app.quran.reader.LoadSurahListContinuation;
import app.quran.reader.PendingAwait;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.ReaderViewModelFactory;
import app.quran.reader.ShareListFetcher;
import app.quran.reader.ShareViewModel;
import app.quran.reader.UpdateStateContinuation;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;

import java.util.WeakHashMap;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VideoShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 1235 when the extra is absent, and the same id is given to both view
        // models.
        int confId = getIntent().getIntExtra("AYE_ID", 1235);
        
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        
        ReaderViewModelFactory readerViewModelFactory = new ReaderViewModelFactory(appContext, true);
        ReaderViewModel readerViewModel = (ReaderViewModel) new ViewModelProvider(this, readerViewModelFactory).get(Reflection.getOrCreateKotlinClass(ReaderViewModel.class));
        
        Context appContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext2, "getApplicationContext(...)");
        
        // Each view model type is resolved through its own factory, and both are scoped to this
        // activity.
        ViewModelFactory shareViewModelFactory = new ViewModelFactory(appContext2, 2);
        ShareViewModel shareViewModel = (ShareViewModel) new ViewModelProvider(this, shareViewModelFactory).get(Reflection.getOrCreateKotlinClass(ShareViewModel.class));
        
        readerViewModel.reloadToken = confId;
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(readerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateContinuation(readerViewModel, confId));
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(readerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSurahListContinuation(readerViewModel));
        
        // The share model's id is set before its fetch is launched.
        shareViewModel.pageSize = confId;
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(shareViewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The fetch runs on IO within the share model's scope and is cancelled when that model is
        // cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareListFetcher(shareViewModel, null));
        
        String nightMode = getSharedPreferences("NightModePrefs", MODE_PRIVATE).getString("night_mode", "auto");
        QuizScreenLambda quizScreenLambda = new QuizScreenLambda(confId, 2, nightMode, readerViewModel, shareViewModel);
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(-997423029, true, quizScreenLambda));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        WeakHashMap<Context, PendingAwait> weakHashMap = AudioDownloadUtils.cache;
        // 1001: storage permission request for the audio download
        if (requestCode == 1001) {
            WeakHashMap<Context, PendingAwait> weakHashMap2 = AudioDownloadUtils.cache;
            // The cache is keyed by this activity. With no entry, the result is ignored, and the
            // weak keys keep a stored entry from holding a finished activity alive.
            PendingAwait rememberedValue = weakHashMap2.get(this);
            if (rememberedValue != null) {
                // An empty result array counts as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CancellableContinuation continuation = rememberedValue.cont;
                    // The activity check stops a continuation that was already resumed from being
                    // resumed again, which would throw.
                    if (continuation.isActive()) {
                        // The entry is removed before resuming, so the waiting code never sees a
                        // stale entry for this activity.
                        weakHashMap2.remove(this);
                        // The awaiting coroutine resumes with a null value, which it receives in
                        // place of a download result.
                        continuation.resumeWith(null);
                    }
                } else {
                    // The handler gets the cache entry so the download's outcome can be reported
                    // to the coroutine waiting on it.
                    TaskHandler callback = new TaskHandler(16, this, rememberedValue);
                    AudioDownloadUtils.runDownloadOnUiThread(this, rememberedValue.dlFiles, callback);
                }
            }
        }
    }
}
