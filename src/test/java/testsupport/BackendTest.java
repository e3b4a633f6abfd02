package testsupport;

import java.io.File;

import org.junit.BeforeClass;

import stubserver.BackendServer;

/**
 * A test of a job that talks to the backend: the device's key store stand-in and the backend stand-in are there
 * before its first test (both once per JVM).
 */
public abstract class BackendTest {
    protected static final File DIR = new File(System.getProperty("backend.dir", "target/backend"));

    @BeforeClass
    public static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.startShared(DIR);
    }
}
