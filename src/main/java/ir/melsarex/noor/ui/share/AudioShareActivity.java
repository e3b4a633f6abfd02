/*
 * Hosts a Compose share screen backed by a ShareViewModel and runs the audio path of a share:
 * permission, then download, then sending the files. The pending fields hold the state of one
 * share attempt, and finishShare consumes and clears all of them at once. A granted storage
 * permission (request 1001) starts the download of pendingFiles with this activity as the
 * callback. The download result comes back through onDownloadComplete or onDownloadFailed, each of
 * which posts a ShareDialogRunnable to the UI thread.
 */
package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.model.ChapterRef;
import app.model.DownloadItem;
import app.model.PlayerCallback;
import app.quiz.joz.ScreenComposableLambda;
import app.quiz.joz.ViewModelFactory;
import app.quran.reader.AudioDownloadUtils;
import app.quran.reader.ErrorToastAction;
import app.quran.reader.ShareDialogRunnable;
import app.quran.reader.ShareListFetcher;
import app.quran.reader.ShareListener;
import app.quran.reader.ShareViewModel;
import app.quran.ui.ShareSender;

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

import java.util.ArrayList;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AudioShareActivity extends BaseActivity implements PlayerCallback, ShareListener {
    public ShareSender shareSender;
    public ErrorToastAction pendingTask;

    public ArrayList<DownloadItem> pendingFiles;
    public ArrayList pendingUris;
    public ChapterRef pendingRequest;
    public ChapterRef pendingFallback;

    /**
     * Sends only when didShare is true, uris, request and files are all non-null, and every file
     * in files exists; any other case invokes pendingTask instead. For example, didShare true with
     * one downloaded file missing runs the error action and sends nothing.
     */
    public final void finishShare(boolean didShare) {
        ArrayList uris = this.pendingUris;
        ChapterRef request = this.pendingRequest;
        ArrayList<DownloadItem> files = this.pendingFiles;
        if (!didShare || uris == null || request == null || files == null || !AudioDownloadUtils.allFilesExist(files)) {
            ErrorToastAction errorToastAction = this.pendingTask;
            if (errorToastAction != null) {
                errorToastAction.invoke();
            }
        } else {
            ShareSender sender = this.shareSender;
            if (sender != null) {
                // The sender gets the file pairs built from the pending uris and request, with
                // pendingFallback passed along.
                sender.send(AudioDownloadUtils.createAudioFilePairs(this, uris, request, this.pendingFallback));
            }
        }
        // The fields are cleared after either branch, so each attempt is used once. A second call
        // with no new state reaches the error branch, finds pendingTask null and does nothing.
        this.shareSender = null;
        this.pendingTask = null;
        this.pendingUris = null;
        this.pendingRequest = null;
        this.pendingFallback = null;
        this.pendingFiles = null;
    }

    @Override
    public void onDownloadComplete() {
        // Download callbacks are posted to the UI thread before touching the dialog. Argument 1
        // here and 0 in onDownloadFailed select the two outcomes.
        runOnUiThread(new ShareDialogRunnable(this, 1));
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onProgress(DownloadItem audioFile) {
        Intrinsics.checkNotNullParameter(audioFile, "audioFile");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001: storage permission request for the audio download
        if (requestCode == 1001) {
            // An empty result array, as with an interrupted request, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The error action runs and the pending state is cleared before the toast is
                // shown.
                finishShare(false);
                Toast.makeText(this, "برای دانلود صوت نیاز به مجوز دسترسی است.", Toast.LENGTH_LONG).show();
            } else {
                ArrayList<DownloadItem> dlFiles = pendingFiles;
                // With no pending files, a granted permission starts nothing.
                if (dlFiles != null) {
                    AudioDownloadUtils.runDownloadOnUiThread(this, dlFiles, this);
                }
            }
        }
    }

    @Override
    public void onDownloadFailed() {
        runOnUiThread(new ShareDialogRunnable(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 1 when the extra is absent.
        int confId = getIntent().getIntExtra("AYE_ID", 1);
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        ViewModelFactory factory = new ViewModelFactory(appContext, 2);
        ShareViewModel viewModel = (ShareViewModel) new ViewModelProvider(this, factory).get(Reflection.getOrCreateKotlinClass(ShareViewModel.class));
        // The id is stored on the view model before the list fetch is launched.
        viewModel.pageSize = confId;
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The fetch runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ShareListFetcher(viewModel, null));
        // Night mode falls back to "auto" when no preference has been saved.
        String nightMode = getSharedPreferences("NightModePrefs", MODE_PRIVATE).getString("night_mode", "auto");
        ScreenComposableLambda screenComposableLambda = new ScreenComposableLambda(nightMode, viewModel, this, 2);
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(595902017, true, screenComposableLambda));
    }
}
