package util.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

/**
 * Shared sequence with no elements: it iterates nothing, and dropping any count returns the same
 * singleton.
 */
public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    public final Sequence drop(int i) {
        return EMPTY;
    }
}
