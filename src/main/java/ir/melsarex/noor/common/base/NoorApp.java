/*
 * Sets up process-wide services when the application starts. It applies the stored night mode,
 * installs a crash handler as the default uncaught-exception handler and starts a background
 * thread running SyncCallback. It then builds the shared download client from an OkHttp client
 * with custom timeouts. The static instance field stays null until onCreate reaches its last line.
 */
package ir.melsarex.noor.common.base;

import android.app.Application;
import android.content.Context;

import app.callbacks.SyncCallback;

import app.nightmode.AppNightMode;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import ir.melsarex.noor.common.utils.helpers.CrashHandler;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Application entry point. Builds the download library's instance once per process and publishes
 * it through instance.
 */
public class NoorApp extends Application {
    public static Fetch instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs before any activity is created; "auto" applies when no choice has been stored.
        AppNightMode.applyNightMode(getSharedPreferences("NightModePrefs", MODE_PRIVATE).getString("night_mode", "auto"));
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // SyncCallback runs on its own thread, so onCreate does not wait for it.
        new Thread(new SyncCallback(14, this)).start();
        // All timeouts must be set on this builder before httpClient is created from it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        // A single write may take up to 60 seconds, far longer than the 5-second connect and
        // 10-second read limits.
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient httpClient = clientBuilder.build();
        Context appContext = getApplicationContext();
        // The namespace keeps this instance's download records apart from other namespaces of the
        // library, and every download goes through the OkHttp client built above.
        FetchConfiguration configuration = new FetchConfiguration.Builder(appContext)
                .setNamespace("LibGlobalFetchLib")
                .setHttpDownloader(new OkHttpDownloader(httpClient))
                .build();
        instance = Fetch.Impl.getInstance(configuration);
    }
}
