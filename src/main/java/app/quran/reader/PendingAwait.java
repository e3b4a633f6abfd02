/*
 * Immutable holder that pairs a CancellableContinuation with two lists and two ChapterRef values,
 * giving field-by-field equality, a hash built from the same fields and a toString that lists all
 * five.
 */
package app.quran.reader;

import app.model.ChapterRef;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

public final class PendingAwait {
    public final CancellableContinuation cont;
    public final ArrayList dlFiles;
    public final ArrayList ayeIds;
    public final ChapterRef mainQari;
    public final ChapterRef transQari;

    public PendingAwait(CancellableContinuation cont, ArrayList dlFiles, ArrayList ayeIds, ChapterRef mainQari, ChapterRef transQari) {
        this.cont = cont;
        this.dlFiles = dlFiles;
        this.ayeIds = ayeIds;
        this.mainQari = mainQari;
        this.transQari = transQari;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingAwait)) {
            return false;
        }
        final PendingAwait pendingAwait = (PendingAwait) other;
        CancellableContinuation cont = pendingAwait.cont;
        // cont, dlFiles, ayeIds and mainQari are compared with their own equals, so a null in any
        // of them on this side throws NullPointerException; only transQari is compared
        // null-safely.
        if (!this.cont.equals(cont)) {
            return false;
        }
        ArrayList dlFiles = pendingAwait.dlFiles;
        if (!this.dlFiles.equals(dlFiles)) {
            return false;
        }
        ArrayList ayeIds = pendingAwait.ayeIds;
        if (!this.ayeIds.equals(ayeIds)) {
            return false;
        }
        ChapterRef mainQari = pendingAwait.mainQari;
        if (!this.mainQari.equals(mainQari)) {
            return false;
        }
        ChapterRef transQari = pendingAwait.transQari;
        if (!Intrinsics.areEqual(this.transQari, transQari)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes left to right with multiplier 31, using the id of each ChapterRef, and
        // a null transQari adds 0. Example: cont hash 1, both lists empty (hash 1 each),
        // mainQari.id 5 and no transQari give ((1*31+1)*31+1)*31+5 = 30788, times 31 = 954428.
        return (this.mainQari.id + (this.ayeIds.hashCode() + (this.dlFiles.hashCode() + (this.cont.hashCode() * 31)) * 31) * 31) * 31 + (this.transQari == null ? 0 : this.transQari.id);
    }

    @Override
    public final String toString() {
        return "PendingAwait(cont=" + this.cont + ", dlFiles=" + this.dlFiles + ", ayeIds=" + this.ayeIds + ", mainQari=" + this.mainQari + ", transQari=" + this.transQari + ")";
    }
}
