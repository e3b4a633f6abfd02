/*
 * Captures a service, notification id, notification and foreground service type, and when run
 * starts that service in the foreground with the call the device's API level supports.
 */
package app.work;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int id;

    public final Notification notification;

    public final int foregroundServiceType;

    public ForegroundStartRunnable(SystemForegroundService service, int id, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public void run() {
        // From API 31 the wrapper logs start refusals instead of throwing. API 29 and 30 pass the
        // type through ForegroundServiceApi29. Older versions use the two-argument call, which
        // drops the type.
        if (Build.VERSION.SDK_INT >= 31) {
            ForegroundServiceCompat.startForegroundCompat(this.service, this.id, this.notification, this.foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ForegroundServiceApi29.startForeground(this.service, this.id, this.notification, this.foregroundServiceType);
        } else {
            ((Service) this.service).startForeground(this.id, this.notification);
        }
    }
}
