/*
 * Lazy iterator over a SourceSequence's source that yields only the elements for which the
 * sequence's transformer, cast to MediaBinder, returns false. The lookahead is cached in nextItem,
 * with state -1 meaning not yet computed, so hasNext can be called repeatedly without skipping
 * elements.
 */
package util.sequence;

import app.util.MediaBinder;

import tasks.SeasonDeleteCallback;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    public final Iterator iterator;
    public final SourceSequence sequence;
    public int state = -1;

    public FilteringIterator(SourceSequence sourceSequence) {
        sequence = sourceSequence;
        // The source must be a WrappedSequence or the cast fails; elements are pulled through a
        // SeasonDeleteCallback over it.
        iterator = new SeasonDeleteCallback((WrappedSequence) sourceSequence.source);
    }

    // Advances to the next element the predicate rejects; state 1 = item ready, 0 = done.
    public final void computeNext() {
        Object next;
        do {
            Iterator it = iterator;
            if (!it.hasNext()) {
                state = 0;
                return;
            }
            next = it.next();
        } while (((Boolean) ((MediaBinder) sequence.transformer).invoke(next)).booleanValue());
        nextItem = next;
        state = 1;
    }

    public final boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    public final Object next() {
        if (state == -1) {
            computeNext();
        }
        if (state != 0) {
            Object obj = nextItem;
            // Clears the held reference and resets state to -1 so the next call fetches a fresh
            // element.
            nextItem = null;
            state = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
