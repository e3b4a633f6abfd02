package testsupport;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * While no app is bound, the device's ActivityThread.currentApplication() answers null, and the framework (text layout,
 * animators) goes on without it; Robolectric's throws. Robolectric binds each test's app only after it has run what an
 * earlier test's threads left on the main looper, so such a leftover failed the next test, whatever that test did.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowUnboundActivityThread extends ShadowActivityThread {
    @Implementation
    protected static Application currentApplication() {
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        return thread == null ? null : thread.getApplication();
    }
}
