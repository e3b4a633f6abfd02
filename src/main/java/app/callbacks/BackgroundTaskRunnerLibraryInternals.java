/*
 * Runs one fixed piece of work: the constructor always sets kind to 2, and run's switch has only a
 * default branch, so every call takes the same path. That path opens a trace section, makes a
 * nested snapshot of the current one, and builds a b1.d_2 from the stored text and the given
 * operands, calling c() on it while that snapshot is current. The previous snapshot is then
 * restored. On success it calls d() on the snapshot's w() result and then c(); on failure it calls
 * c() and rethrows.
 */
package app.callbacks;

import android.os.Trace;

// Compose's background text measurement (a prefetch of text layout in a nested snapshot), R8-merged into
// BackgroundTaskRunner as kind 2; the served library runs its own, so this file stays out of the build.
final class BackgroundTaskRunnerLibraryInternals {
    int kind;
    Object host;
    Object first;
    String text;
    Object second;
    Object target;

    /**
     * Stores its arguments in fields, but run takes its operands from its own parameters and reads
     * only text from this object.
     */
    BackgroundTaskRunnerLibraryInternals(U0.K_2 host, f1.l_2 first, String text, f1.c_2 second, X0.l_2 target) {
        kind = 2;
        this.host = host;
        this.first = first;
        this.text = text;
        this.second = second;
        this.target = target;
    }

    /**
     * Each parameter is cast to the type the measurement needs, so an argument of the wrong type
     * throws ClassCastException before the trace section opens.
     */
    void run(Object hostObject, Object firstObject, Object secondObject, Object targetObject) {
        switch (kind) {
            default: {
                U0.K_2 textStyle = (U0.K_2) hostObject;
                f1.l_2 constraints = (f1.l_2) firstObject;
                f1.c_2 holder = (f1.c_2) secondObject;
                X0.l_2 textMeasurer = (X0.l_2) targetObject;
                Trace.beginSection("BackgroundTextMeasurement");
                // endSection sits in the outer finally, so the trace section closes even when
                // snapshot creation or measurement throws.
                try {
                    // Measures inside a nested mutable snapshot of the current one
                    j0.f_2 current = j0.n_2.k();
                    j0.b_2 parent;
                    // Any current snapshot that is not a j0.b_2 leaves parent null, and the check
                    // below then throws.
                    if (current instanceof j0.b_2) {
                        parent = (j0.b_2) current;
                    } else {
                        parent = null;
                    }
                    j0.b_2 snapshot;
                    // The short-circuit keeps D from being called on a null parent, and a null
                    // result from D fails the same way as having no parent.
                    if (parent == null || (snapshot = parent.D(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The value j() returns is handed back to q in the finally, so the restore
                        // runs even if building or measuring throws.
                        j0.f_2 previous = snapshot.j();
                        try {
                            U0.K_2 localizedStyle = U0.C_2.e(textStyle, constraints);
                            // Both the span-style and placeholder arguments are the same l6.t_2.k
                            // constant.
                            l6.t_2 spanStyles = l6.t_2.k;
                            l6.t_2 placeholders = spanStyles;
                            new b1.d_2(text, localizedStyle, spanStyles, placeholders, textMeasurer, holder).c();
                        } finally {
                            j0.f_2.q(previous);
                        }
                    } catch (Throwable e) {
                        // On any failure c() is called on the nested snapshot before the error is
                        // rethrown, and w().d() is skipped.
                        snapshot.c();
                        throw e;
                    }
                    // Only a measurement that completes normally reaches w().d(), followed by c().
                    snapshot.w().d();
                    snapshot.c();
                } finally {
                    Trace.endSection();
                }
                return;
            }
        }
    }
}
