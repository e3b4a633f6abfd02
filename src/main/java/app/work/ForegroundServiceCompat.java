/*
 * Starts a service in the foreground with a given type, turning refusals into logged warnings so
 * that neither a start-not-allowed refusal nor a SecurityException reaches the caller.
 * ForegroundServiceStartNotAllowedException exists only from API 31, so callers must run there.
 */
package app.work;

import app.util.OfflineQuizCallback;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceCompat {
    public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
            OfflineQuizCallback logger = OfflineQuizCallback.get();
            String tag = SystemForegroundService.p;
            // 5 is the warning log level
            if (logger.level <= 5) {
                Log.w(tag, "Unable to start foreground service", foregroundServiceStartNotAllowedException);
            }
        } catch (SecurityException securityException) {
            // A SecurityException, thrown for example when the type needs a permission the app
            // lacks, gets the same warning path.
            OfflineQuizCallback logger = OfflineQuizCallback.get();
            String tag = SystemForegroundService.p;
            if (logger.level <= 5) {
                Log.w(tag, "Unable to start foreground service", securityException);
            }
        }
    }
}
