package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.listeners3.TaskHandler;
import app.quiz.joz.ViewModelFactory;
import app.quiz.ui2.QuizScreenLambda;
import app.quran.reader.AudioDownloadUtils;
import app.quran.reader.LoadSurahListContinuation;
import app.quran.reader.PendingAwait;
import app.quran.reader.ReaderViewModel;
import sharing.ReaderViewModelFactory;
import app.quran.reader.ShareListFetcher;
import app.quran.reader.ShareViewModel;
import app.quran.reader.UpdateStateContinuation;

import I6.E_2;
import I6.y_2;

import P6.d_2;
import P6.e_2;

import e.g_2;

import g0.c_2;

import base.BaseActivity;

import kotlinjvm.Intrinsics;
import kotlinjvm.Reflection;

import java.util.WeakHashMap;

/**
 * One screen backed by two activity-scoped view models, a ReaderViewModel and a ShareViewModel.
 * Both are seeded with the same AYE_ID, which is 1235 when absent.
 */
public final class VideoShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int confId = getIntent().getIntExtra("AYE_ID", 1235);
        
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        
        // The true flag distinguishes this reader factory from the one built with false for the
        // standalone screen.
        ReaderViewModelFactory readerViewModelFactory = new ReaderViewModelFactory(appContext, true);
        ReaderViewModel readerViewModel = (ReaderViewModel) new ViewModelProvider(this, readerViewModelFactory).get(Reflection.getOrCreateKotlinClass(ReaderViewModel.class));
        
        Context appContext2 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext2, "getApplicationContext(...)");
        
        ViewModelFactory shareViewModelFactory = new ViewModelFactory(appContext2, 2);
        ShareViewModel shareViewModel = (ShareViewModel) new ViewModelProvider(this, shareViewModelFactory).get(Reflection.getOrCreateKotlinClass(ShareViewModel.class));
        
        readerViewModel.reloadToken = confId;
        y_2.s(androidx.lifecycle.ViewModelKt.getViewModelScope(readerViewModel), null, new UpdateStateContinuation(readerViewModel, confId, null), 3);
        y_2.s(androidx.lifecycle.ViewModelKt.getViewModelScope(readerViewModel), null, new LoadSurahListContinuation(readerViewModel, null), 3);
        
        // pageSize is set before the fetch is launched, just as in the audio share screen.
        shareViewModel.pageSize = confId;
        e2.a_2 scope = androidx.lifecycle.ViewModelKt.getViewModelScope(shareViewModel);
        e_2 dispatcher = E_2.a;
        y_2.s(scope, d_2.m, new ShareListFetcher(shareViewModel, null), 2);
        
        String nightMode = getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto");
        QuizScreenLambda quizScreenLambda = new QuizScreenLambda(confId, 2, nightMode, readerViewModel, shareViewModel);
        g_2.a(this, new c_2(-997423029, quizScreenLambda, true));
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
            // The pending download is keyed by this activity in a weak map, so the entry does not
            // keep the activity alive. With no entry, the result is ignored.
            PendingAwait rememberedValue = weakHashMap2.get(this);
            if (rememberedValue != null) {
                if (grantResults.length == 0 || grantResults[0] != 0) {
                    I6.g_2 continuation = rememberedValue.cont;
                    // On denial, the entry is removed before the waiting continuation receives
                    // null, so later lookups see no pending download.
                    if (continuation.C()) {
                        weakHashMap2.remove(this);
                        continuation.q(null);
                    }
                } else {
                    // On grant, the entry stays in the map, and the download callback carries it
                    // so it can finish the wait.
                    TaskHandler callback = new TaskHandler(16, this, rememberedValue);
                    AudioDownloadUtils.runDownloadOnUiThread(this, rememberedValue.dlFiles, callback);
                }
            }
        }
    }
}
