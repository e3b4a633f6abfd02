package app.callbacks;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

// WorkManager's WorkForegroundRunnable (setForegroundAsync), R8-merged into MultiModeRunnable's default mode; the
// served work-runtime library holds it and nothing of the app constructs that mode, so this file stays out of the build.
final class MultiModeRunnableLibraryInternals {
    Object owner, target, token, handler, view;

    void run() {
        switch (1) {
            default: {
                // Any Throwable here is routed to target.k instead of propagating; on success
                // target.j receives null.
                try {
                    if (!(((Q2.k_2) target).k instanceof Q2.a_2)) {
                        final String uuidString = ((UUID)token).toString();
                        O2.o_2 workSpec = ((P2.r_2)owner).c.j(uuidString);
                        // A missing work spec, or one for which B.v_2.q returns true, is an error
                        // and ends up in the catch below.
                        if (workSpec == null || B.v_2.q(workSpec.b)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((P2.r_2)owner).b.i(uuidString,((F2.j_2) handler));
                        Intent intent = N2.a_2.a(((Context) view), A2.b_2.y(workSpec), ((F2.j_2) handler));
                        ((Context) view).startService(intent);
                    }
                    ((Q2.k_2)target).j(null);
                } catch (Throwable th2) {
                    ((Q2.k_2)target).k(th2);
                }
                break;
            }
        }
    }
}
