/*
 * Static one-line wrappers that forward to a SystemJobService (application, application context,
 * finishing a job) or that test, cast and read the message of a
 * ForegroundServiceStartNotAllowedException, a platform class available from API 31.
 */
package androidx.tracing;

import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.job.JobParameters;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Application m(SystemJobService systemJobService) {
        return systemJobService.getApplication();
    }

    /**
     * Unchecked cast: pass only objects for which m_3 returned true, or a ClassCastException is
     * thrown.
     */
    public static ForegroundServiceStartNotAllowedException m(Object obj) {
        return (ForegroundServiceStartNotAllowedException) obj;
    }

    public static Context m_2(SystemJobService systemJobService) {
        return systemJobService.getApplicationContext();
    }

    public static String m(ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
        return foregroundServiceStartNotAllowedException.getMessage();
    }

    /**
     * When z is true, jobFinished asks the system to reschedule the job.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean z) {
        systemJobService.jobFinished(jobParameters, z);
    }

    public static boolean m_3(Object obj) {
        return obj instanceof ForegroundServiceStartNotAllowedException;
    }
}
