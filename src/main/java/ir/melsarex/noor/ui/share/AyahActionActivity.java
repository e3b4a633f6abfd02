/*
 * Picks one verse id and shows a Compose share screen for it. A VIEW link with surah and ayah
 * query parameters is mapped to a global id through the content database. Otherwise the "aye_id"
 * extra is used, clamped to 1..6236. With neither, a random id in the same range is chosen. The
 * chosen id seeds a lazily built view model over an asset database, and that lazy holder is what
 * the Compose state receives.
 */
package ir.melsarex.noor.ui.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.random.Random;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.ranges.RangesKt;

import kotlin.LazyKt;

import app.assetdb.AssetDatabaseSource;
import app.quran.reader.QuranScreens;
import app.quran.reader.ShareViewModelProvider;
import app.quran.ui.ShareComposeState;

import androidx.compose.material3.Typography;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;

import kotlin.Lazy;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class AyahActionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int requestId;

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

        Typography textStyles = QuranScreens.textStyles;
        Uri data = intent.getData();
        // A VIEW link carries surah and ayah; otherwise fall back to the extra or the default source
        if ("android.intent.action.VIEW".equals(intent.getAction()) && data != null) {
            try {
                String surahParam = data.getQueryParameter("surah");
                String ayahParam = data.getQueryParameter("ayah");
                if (surahParam != null && ayahParam != null) {
                    String databaseName = AppDatabaseHelper.DB_NAME;
                    // The content database has to be in place before the lookup on the next line
                    // reads it.
                    HifzHelpers.ensureContentDatabase(this);
                    // A non-numeric surah or ayah makes parseInt throw, and the catch below sends
                    // that case to the same fallback as a missing link.
                    int globalId = AppDatabaseHelper.instance.getUserId(Integer.parseInt(surahParam), Integer.parseInt(ayahParam));
                    // A result of zero or less means the pair was not found, so the extra or a
                    // random id is used instead.
                    if (globalId > 0) {
                        requestId = globalId;
                    } else if (intent.hasExtra("aye_id")) {
                        // The extra is clamped, not rejected: 7000 becomes 6236 and 0 becomes 1.
                        requestId = RangesKt.coerceIn(intent.getIntExtra("aye_id", 1), 1, 6236);
                    } else {
                        Random.Default.getClass();
                        // The upper bound of nextInt is exclusive, so the random id falls in
                        // 1..6236, the same range as the clamp.
                        requestId = Random.Default.nextInt(1, 6237);
                    }
                } else if (intent.hasExtra("aye_id")) {
                    requestId = RangesKt.coerceIn(intent.getIntExtra("aye_id", 1), 1, 6236);
                } else {
                    Random.Default.getClass();
                    requestId = Random.Default.nextInt(1, 6237);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (intent.hasExtra("aye_id")) {
                    requestId = RangesKt.coerceIn(intent.getIntExtra("aye_id", 1), 1, 6236);
                } else {
                    Random.Default.getClass();
                    requestId = Random.Default.nextInt(1, 6237);
                }
            }
        } else if (intent.hasExtra("aye_id")) {
            requestId = RangesKt.coerceIn(intent.getIntExtra("aye_id", 1), 1, 6236);
        } else {
            Random.Default.getClass();
            requestId = Random.Default.nextInt(1, 6237);
        }

        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        // The asset source is built from the application context, so it does not hold on to this
        // activity.
        AssetDatabaseSource assetSource = new AssetDatabaseSource(appContext, 2, false);
        
        ShareViewModelProvider provider = new ShareViewModelProvider(this, assetSource, requestId);
        // The view model is created only when the state is first read, not during onCreate.
        Lazy ayahShareState = LazyKt.lazy(provider);

        String nightMode = getSharedPreferences("NightModePrefs", MODE_PRIVATE).getString("night_mode", "auto");
        ShareComposeState shareComposeState = new ShareComposeState(6, nightMode, ayahShareState);
        ComponentActivityKt.setContent(this, null, (Function2) new ComposableLambdaImpl(2060995241, true, shareComposeState));
    }
}
