/*
 * Builds the static fetch object at application start. An HTTP client with three timeouts is
 * wrapped in a downloader and combined with the context, a temp folder under the app's files
 * directory and default settings into one configuration. Under a shared lock, the module holder
 * registered as "LibGlobalFetchLib" is reused; if none exists, a database with six migration
 * entries, providers, a cache and a listener coordinator are built and registered under that name.
 * The parts of the resulting module container are then passed to the fetch constructor.
 */
package ir.melsarex.noor;

import J4.c_2;
import J4.d_2;
import J4.g_2;

import M2.e_2;

import O4.f_2;
import O4.h;

import T4.l;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.r_2;

import j6.o_2;
import j6.p_2;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import k6.b_2;

import r.c1_2;

public class NoorApp extends Application {
    /**
     * Assigned once in onCreate and null before Application.onCreate runs.
     */
    public static f_2 fetch;

    @Override
    public final void onCreate() {
        super.onCreate();

        // HTTP client timeouts in seconds
        o_2 okHttpClient = new o_2();
        TimeUnit unit = TimeUnit.SECONDS;
        // Three durations of 5, 10 and 60 seconds are set on the builder before the client is
        // built from it.
        okHttpClient.r = b_2.b(5L, unit);
        okHttpClient.s = b_2.b(10L, unit);
        okHttpClient.t = b_2.b(60L, unit);
        p_2 client = new p_2(okHttpClient);

        Context appContext = getApplicationContext();
        g_2 defaultNetworkType = S4.a_2.b;
        T4.i_2 logger = S4.a_2.i;
        d_2 defaultPriority = S4.a_2.h_2;
        // Resolves to the app's files directory followed by "/_fetchData/temp".
        String tempDir = appContext.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
        e_2 storageResolver = new e_2(appContext, tempDir);
        J4.i_2 defaultEnqueueAction = S4.a_2.f;
        V4.a_2 downloader = new V4.a_2(client);
        if (logger instanceof T4.i_2) {
            // A logger still using the default tag "fetch2" is renamed to the namespace used
            // below.
            if (logger.a.equals("fetch2")) {
                logger.a = "LibGlobalFetchLib";
            }
        }
        c_2 fetchConfiguration = new c_2(appContext, downloader, defaultNetworkType, logger, defaultPriority, storageResolver, defaultEnqueueAction);

        // Reuse the modules already registered under this namespace, or build and register them
        c1_2 modules;
        // Looking up and registering the holder under one lock means two builds for the same
        // namespace share a single holder.
        synchronized (h.a) {
            LinkedHashMap holders = h.b;
            O4.g_2 holder = (O4.g_2) holders.get("LibGlobalFetchLib");
            if (holder != null) {
                l handlerWrapper = holder.a;
                K4.i_2 databaseManager = holder.b;
                P4.a_2 databaseProvider = holder.c;
                r_2 downloadProvider = holder.d;
                Handler uiHandler = holder.e;
                M2.c_2 infoCache = holder.f;
                O4.o_2 listenerCoordinator = holder.g;
                modules = new c1_2(fetchConfiguration, handlerWrapper, databaseManager, databaseProvider, downloadProvider,
                        uiHandler, infoCache, listenerCoordinator);
            } else {
                l handlerWrapper = new l();
                O4.p_2 liveSettings = new O4.p_2();
                // Six entries, passed unchanged to the database constructor.
                L4.a_2[] migrations = {new L4.a_2(1, 2, 2), new L4.a_2(2, 3, 5), new L4.a_2(3, 4, 4), new L4.a_2(4, 5, 1),
                        new L4.a_2(5, 6, 0), new L4.a_2(6, 7, 3)};
                // Built from the same path as the storage resolver above, but as a separate object
                // for the database.
                String databaseTempDir = appContext.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
                e_2 databaseStorageResolver = new e_2(appContext, databaseTempDir);
                K4.h database = new K4.h(appContext, logger, migrations, liveSettings, databaseStorageResolver);
                K4.i_2 databaseManager = new K4.i_2(database);
                P4.a_2 databaseProvider = new P4.a_2(databaseManager);
                M2.c_2 infoCache = new M2.c_2(5);
                r_2 downloadProvider = new r_2();
                downloadProvider.k = databaseProvider;
                downloadProvider.l_2 = new Object();
                downloadProvider.m = new LinkedHashMap<>();
                Handler uiHandler = h.c;
                O4.o_2 listenerCoordinator = new O4.o_2(downloadProvider, databaseProvider, uiHandler);
                modules = new c1_2(fetchConfiguration, handlerWrapper, databaseManager, databaseProvider, downloadProvider,
                        uiHandler, infoCache, listenerCoordinator);
                R4.a_2 sharedModule = (R4.a_2) modules.f;
                // Registering the new parts lets a later build under the same name take the reuse
                // branch above.
                holders.put("LibGlobalFetchLib", new O4.g_2(handlerWrapper, databaseManager, databaseProvider,
                        downloadProvider, uiHandler, infoCache, listenerCoordinator, sharedModule));
            }
            ((l) modules.b).c();
        }
        // The parts are read back out of the container and cast to the types that the fetch
        // constructor expects.
        c_2 modulesConfiguration = (c_2) modules.a_3;
        T4.i_2 configuredLogger = modulesConfiguration.d;
        l handlerWrapper = (l) modules.b;
        Handler uiHandler = (Handler) modules.d;
        O4.a_2 fetchHandler = (O4.a_2) modules.g;
        O4.o_2 listenerCoordinator = (O4.o_2) modules.e;
        K4.i_2 databaseManager = (K4.i_2) modules.c;
        fetch = new f_2(modulesConfiguration, handlerWrapper, uiHandler, fetchHandler, configuredLogger, listenerCoordinator,
                databaseManager);

    }

}
