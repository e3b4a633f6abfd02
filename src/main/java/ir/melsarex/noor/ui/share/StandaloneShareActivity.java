/*
 * Opens a Compose share screen backed by a ReaderViewModel for the id from the "AYE_ID" extra. The
 * id is stored on the view model, and then two coroutines are started in its viewModelScope: one
 * updates the state for that id and one loads the surah list. Both run alongside the UI, which
 * gets the view model and the saved night-mode setting.
 */
package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.quran.reader.LoadSurahListContinuation;
import app.quran.reader.ReaderViewModel;
import app.quran.reader.ReaderViewModelFactory;
import app.quran.reader.UpdateStateContinuation;
import app.quran.ui.ShareComposeState;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.coroutines.EmptyCoroutineContext;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StandaloneShareActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 1234 when the extra is absent.
        int confId = getIntent().getIntExtra("AYE_ID", 1234);
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        ReaderViewModelFactory factory = new ReaderViewModelFactory(appContext, false);
        // The view model is scoped to this activity, so a recreated activity gets the same
        // instance back while both loads are started again.
        ReaderViewModel viewModel = (ReaderViewModel) new ViewModelProvider(this, factory).get(Reflection.getOrCreateKotlinClass(ReaderViewModel.class));
        viewModel.reloadToken = confId;
        // The empty context keeps the scope's own dispatcher, and the two launches do not wait for
        // each other.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateContinuation(viewModel, confId));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSurahListContinuation(viewModel));
        // Night mode falls back to "auto".
        String nightMode = getSharedPreferences("NightModePrefs", MODE_PRIVATE).getString("night_mode", "auto");
        ShareComposeState shareComposeState = new ShareComposeState(7, nightMode, viewModel);
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(1395373571, true, shareComposeState));
    }
}
