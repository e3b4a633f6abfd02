package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (not a test): runs {@link AppHostRun} under Robolectric, which starts
 * the app from its launcher and carries out the steps file named by the first argument. The backend
 * stand-in (stubs/server) is started first.
 */
public final class AppHost {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("host.steps", args[0]);
        }
        // A crash on one of the app's threads is reported, as a device's log would show it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        try {
            stubserver.BackendServer.startShared(new java.io.File(System.getProperty("backend.dir", "target/backend")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The device's key store, which the app keeps its tokens with.
        testsupport.AndroidKeyStoreProvider.install();
        Result result = new JUnitCore().run(AppHostRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
