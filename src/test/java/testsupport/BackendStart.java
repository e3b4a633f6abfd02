package testsupport;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.BackendServer;

/**
 * Host side: the backend stand-in starts before the first test, so that its hosts file and certificate are there
 * before the JVM first looks up one of the app's hosts or opens its first TLS connection, whichever test class
 * runs first.
 */
public final class BackendStart extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        BackendServer.startShared(new File(System.getProperty("backend.dir", "target/backend")));
    }
}
