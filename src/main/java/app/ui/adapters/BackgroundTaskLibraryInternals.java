/*
 * Measures text in a child of the current snapshot inside a trace section, restoring the previous
 * snapshot on every path and handling success and failure differently.
 */
package app.ui.adapters;

import android.os.Trace;

import java.util.List;

/**
 * Case 1 of the R8-merged BackgroundTask: Compose's background text measurement (snapshot,
 * span style, text measurer). Nothing in the app creates this mode; the served Compose library
 * runs its own code. Kept out of the build.
 */
final class BackgroundTaskLibraryInternals {
    /**
     * Any mode other than 1 makes run return without doing anything.
     */
    int mode;
    Object first;
    Object second;
    /**
     * third is optional; a null list is replaced below.
     */
    Object third;
    Object fourth;
    Object fifth;
    Object sixth;

    void run() {
        switch (this.mode) {
            case 1:
                U0.K_2 spanStyle = (U0.K_2) this.first;
                f1.l_2 layoutConstraints = (f1.l_2) this.second;
                U0.g_2 content = (U0.g_2) this.fourth;
                f1.c_2 measureResultHolder = (f1.c_2) this.fifth;
                X0.l_2 textMeasurer = (X0.l_2) this.sixth;
                // endSection sits in the outer finally, so the trace section stays balanced even
                // when measurement throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    j0.f_2 currentSnapshot = j0.n_2.k();
                    j0.b_2 currentMutable = currentSnapshot instanceof j0.b_2 ? (j0.b_2) currentSnapshot : null;
                    j0.b_2 mutableSnapshot;
                    // Throws when the current snapshot is not the expected type or D(null, null)
                    // returns null.
                    if (currentMutable == null || (mutableSnapshot = currentMutable.D(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The value returned by j is handed back to f_2.q in the finally, whether
                        // or not the measurement succeeds.
                        j0.f_2 previousSnapshot = mutableSnapshot.j();
                        try {
                            U0.K_2 resolvedStyle = U0.C_2.e(spanStyle, layoutConstraints);
                            List children = (List) this.third;
                            if (children == null) {
                                children = l6.t_2.k;
                            }
                            new g5.c_2(content, resolvedStyle, children, measureResultHolder, textMeasurer).c();
                        } finally {
                            j0.f_2.q(previousSnapshot);
                        }
                    } catch (Throwable e) {
                        // On any failure, c is called on the child and the error is rethrown, so
                        // w().d() is skipped.
                        mutableSnapshot.c();
                        throw e;
                    }
                    // Only on success: w().d() first, then c.
                    mutableSnapshot.w().d();
                    mutableSnapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
        }
    }
}
