/*
 * Exposes a SourceSequence as a Java Iterable by handing out a new InputIterator over it on each
 * iterator() call.
 */
package util.sequence;

import app.text.InputIterator;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceAdapter implements Iterable, KMappedMarker {
    public final SourceSequence sequence;

    public SequenceAdapter(SourceSequence sourceSequence) {
        this.sequence = sourceSequence;
    }

    @Override
    public final Iterator iterator() {
        return new InputIterator(this.sequence);
    }
}
