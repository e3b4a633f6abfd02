package ir.melsarex.noor.ui.share;

import android.content.Context;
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

import I6.E_2;
import I6.y_2;

import P6.d_2;
import P6.e_2;

import e.g_2;

import g0.c_2;

import base.BaseActivity;

import kotlinjvm.Intrinsics;
import kotlinjvm.Reflection;

import java.util.ArrayList;

/**
 * Holds the state of one pending audio share across the permission prompt, the download and its
 * callbacks. finishShare consumes all of it and clears it.
 */
public final class AudioShareActivity extends BaseActivity implements PlayerCallback, ShareListener {
    public ShareSender shareSender;
    public ErrorToastAction pendingTask;

    public ArrayList<DownloadItem> pendingFiles;
    public ArrayList pendingUris;
    public ChapterRef pendingRequest;
    public ChapterRef pendingFallback;

    /**
     * The share is sent only when didShare is true, the uris, request and file list are all set,
     * and every listed file exists. In any other case the pending error action runs instead, if
     * one is set. pendingFallback may be null on the send path.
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
                sender.send(AudioDownloadUtils.createAudioFilePairs(this, uris, request, this.pendingFallback));
            }
        }
        // All pending state is cleared on both paths. A repeated call then finds no uris and no
        // error action, so it does nothing.
        this.shareSender = null;
        this.pendingTask = null;
        this.pendingUris = null;
        this.pendingRequest = null;
        this.pendingFallback = null;
        this.pendingFiles = null;
    }

    @Override
    public void onCompleted() {
        // Download callbacks are posted to the UI thread before touching the dialog. Argument 0
        // here and 1 in onFailed select the two outcomes.
        runOnUiThread(new ShareDialogRunnable(this, 0));
    }

    @Override
    public void onPaused() {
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
            // An empty result array means the request was interrupted, and a nonzero entry means
            // denied. Either way the pending share is abandoned before the toast shows.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                finishShare(false);
                Toast.makeText(this, "برای دانلود صوت نیاز به مجوز دسترسی است.", 1).show();
            } else {
                // If no files are pending, the grant is ignored and nothing is downloaded.
                ArrayList<DownloadItem> dlFiles = pendingFiles;
                if (dlFiles != null) {
                    AudioDownloadUtils.runDownloadOnUiThread(this, dlFiles, this);
                }
            }
        }
    }

    @Override
    public void onFailed() {
        runOnUiThread(new ShareDialogRunnable(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int confId = getIntent().getIntExtra("AYE_ID", 1);
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        ViewModelFactory factory = new ViewModelFactory(appContext, 2);
        ShareViewModel viewModel = (ShareViewModel) new ViewModelProvider(this, factory).get(Reflection.getOrCreateKotlinClass(ShareViewModel.class));
        // The AYE_ID extra, 1 when absent, is stored on the view model before the fetch is
        // launched.
        viewModel.pageSize = confId;
        e2.a_2 scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
        e_2 dispatcher = E_2.a;
        y_2.s(scope, d_2.m, new ShareListFetcher(viewModel, null), 2);
        // The theme follows the stored night mode, and "auto" applies when none was saved.
        String nightMode = getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto");
        ScreenComposableLambda screenComposableLambda = new ScreenComposableLambda(nightMode, viewModel, this, 2);
        g_2.a(this, new c_2(595902017, screenComposableLambda, true));
    }
}
