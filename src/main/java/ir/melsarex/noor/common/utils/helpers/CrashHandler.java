package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import ir.melsarex.noor.ui.main.CrashDisplayActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default handler for uncaught exceptions. Stores the report under CrashLogPrefs/last_crash_log
 * (SplashScreen and CrashDisplayActivity send it later), opens CrashDisplayActivity with the report
 * as extra "crash_log", then hands the exception to the handler that was installed before, which
 * ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            String log = "Thread: " + thread.getName() + "\n"
                    + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                    + "Android: " + Build.VERSION.SDK_INT + "\n\n"
                    + stackTrace;
            // commit, not apply: the process may end right after this.
            context.getSharedPreferences("CrashLogPrefs", Context.MODE_PRIVATE).edit()
                    .putString("last_crash_log", log).commit();
            Intent intent = new Intent(context, CrashDisplayActivity.class);
            intent.putExtra("crash_log", log);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.e("CrashHandler", "Could not record the crash", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
