package ir.melsarex.noor.common.base;

import J5.b_2;

import O2.m_2;
import O2.s_2;

import S6.t_2;
import S6.u_2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.callbacks.SyncCallback;

import app.nightmode.AppNightMode;

import f5.c_2;
import f5.d_2;
import f5.i_2;

import app.request.dao.f_2;

import ir.melsarex.noor.common.utils.helpers.CrashHandler;

import java.util.concurrent.TimeUnit;

import k5.e_2;

import p5.h;
import p5.k_2;

import r.c1;

/**
 * Application entry point. Builds the download-library module set once per process and publishes
 * it through instance.
 */
public class NoorApp extends Application {
    public static b_2 instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Runs first so the night mode is set before any activity starts. Uses "auto" when nothing
        // is saved.
        AppNightMode.apply(getSharedPreferences("NightModePrefs", 0).getString("night_mode", "auto"));
        // Installed before the sync thread starts, so a crash there reaches this handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // Sync runs on its own thread so onCreate does not block on it.
        new Thread(new SyncCallback(14, this)).start();
        // All timeouts must be set on this builder before u_2 is created from it.
        t_2 clientBuilder = new t_2();
        clientBuilder.a(5L, TimeUnit.SECONDS);
        clientBuilder.b(10L, TimeUnit.SECONDS);
        clientBuilder.t = T6.b_2.b(60L, TimeUnit.SECONDS);
        u_2 httpClient = new u_2(clientBuilder);
        Context appContext = getApplicationContext();
        f5.g_2 defaultSetting = o5.a_2.b;
        h logger = o5.a_2.i;
        d_2 defaultPolicy = o5.a_2.h_2;
        // Temporary files live under the app's private files directory, in "_fetchData/temp".
        String tempDir = appContext.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
        s_2 tempStorage = new s_2(appContext, tempDir);
        i_2 defaultOption = o5.a_2.f;
        r5.a_2 httpDownloader = new r5.a_2(httpClient);
        // The default "fetch2" tag is replaced by the namespace
        if (logger instanceof h) {
            if (logger.a.equals("fetch2")) {
                logger.a = "LibGlobalFetchLib";
            }
        }
        c_2 configuration = new c_2(appContext, httpDownloader, defaultSetting, logger, defaultPolicy, tempStorage, defaultOption);
        c1 modules;
        // Holding e_2.a makes the lookup and insert in e_2.b one atomic step, so at most one
        // module set exists per "LibGlobalFetchLib" namespace.
        synchronized (e_2.a) {
            k5.d_2 cached = (k5.d_2) e_2.b.get("LibGlobalFetchLib");
            // The cached set is reused, so a repeat setup shares the same database, handlers and
            // listeners. Only the configuration is new.
            if (cached != null) {
                modules = new c1(
                        configuration, cached.a, cached.b, cached.c, cached.d,
                        cached.e, cached.f, cached.g);
            } else {
                k_2 sharedWrapper = new k_2();
                k5.k_2 liveSettings = new k5.k_2();
                // The first two numbers of each entry are consecutive, running from 1 to 2 through
                // 6 to 7. The chain must stay unbroken.
                h5.a_2[] migrations = {
                        new h5.a_2(1, 2, 2),
                        new h5.a_2(2, 3, 5),
                        new h5.a_2(3, 4, 4),
                        new h5.a_2(4, 5, 1),
                        new h5.a_2(5, 6, 0),
                        new h5.a_2(6, 7, 3)
                };
                String databaseTempDir = appContext.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
                s_2 databaseStorage = new s_2(appContext, databaseTempDir);
                f_2 database = new f_2(appContext, logger, migrations, liveSettings, databaseStorage);
                g5.g_2 databaseWrapper = new g5.g_2(database);
                l5.a_2 coordinator = new l5.a_2(databaseWrapper);
                O2.c_2 pool = new O2.c_2(15);
                m_2 provider = new m_2(coordinator);
                Handler uiHandler = e_2.c;
                k5.j_2 listeners = new k5.j_2(provider, coordinator, uiHandler);
                modules = new c1(
                        configuration, sharedWrapper, databaseWrapper, coordinator, provider,
                        uiHandler, pool, listeners);
                n5.a_2 sharedState = (n5.a_2) modules.f;
                // Cached under the namespace so the next setup takes the reuse branch above.
                e_2.b.put("LibGlobalFetchLib", new k5.d_2(
                        sharedWrapper, databaseWrapper, coordinator,
                        provider, uiHandler, pool, listeners, sharedState));
            }
            ((k_2) modules.b).c();
        }
        c_2 fetchConfiguration = (c_2) modules.a;
        h configuredLogger = fetchConfiguration.d;
        k_2 moduleWrapper = (k_2) modules.b;
        Handler moduleHandler = (Handler) modules.d;
        k5.a_2 fetchHandler = (k5.a_2) modules.g;
        k5.j_2 moduleListeners = (k5.j_2) modules.e;
        g5.g_2 moduleDatabase = (g5.g_2) modules.c;
        // Replaced on each onCreate, which runs once per process.
        instance = new b_2(fetchConfiguration, moduleWrapper, moduleHandler, fetchHandler, configuredLogger, moduleListeners, moduleDatabase);
    }
}
