package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Host side: before any test, a crash on one of the app's own threads is printed, as a device's log
 * would show it, instead of reaching the app's crash handler with nothing behind it (which ends the process).
 */
public final class DeviceLog extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
    }
}
