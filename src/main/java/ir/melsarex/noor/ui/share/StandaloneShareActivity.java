package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.quran.reader.LoadSurahListContinuation;
import app.quran.reader.ReaderViewModel;
import sharing.ReaderViewModelFactory;
import app.quran.reader.UpdateStateContinuation;
import app.quran.ui.ShareComposeState;

import I6.y_2;

import e.g_2;

import g0.c_2;

import base.BaseActivity;

import kotlinjvm.Intrinsics;
import kotlinjvm.Reflection;

/**
 * A share screen driven by a single ReaderViewModel.
 */
public final class StandaloneShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 1234 when AYE_ID is absent. The same value seeds both reloadToken and
        // the state update.
        int confId = getIntent().getIntExtra("AYE_ID", 1234);
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        ReaderViewModelFactory factory = new ReaderViewModelFactory(appContext, false);
        ReaderViewModel viewModel = (ReaderViewModel) new ViewModelProvider(this, factory).get(Reflection.getOrCreateKotlinClass(ReaderViewModel.class));
        viewModel.reloadToken = confId;
        // Both loads run in the view model scope, so they survive configuration changes and stop
        // when it is cleared. No order between them is enforced.
        y_2.s(ViewModelKt.getViewModelScope(viewModel), null, new UpdateStateContinuation(viewModel, confId, null), 3);
        y_2.s(ViewModelKt.getViewModelScope(viewModel), null, new LoadSurahListContinuation(viewModel, null), 3);
        String nightMode = getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto");
        ShareComposeState shareComposeState = new ShareComposeState(7, nightMode, viewModel);
        g_2.a(this, new c_2(1395373571, shareComposeState, true));
    }
}
