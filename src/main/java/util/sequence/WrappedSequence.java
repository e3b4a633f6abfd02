/*
 * Sequence whose kind decides how source is read. Kind 0 returns source itself as the iterator,
 * kind 1 builds a SeasonDeleteCallback over this object, and any other kind iterates source as a
 * List.
 */
package util.sequence;

import tasks.SeasonDeleteCallback;

import java.util.Iterator;
import java.util.List;

public final class WrappedSequence implements Sequence {
    public final int kind;
    public final Object source;

    public WrappedSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public final Iterator iterator() {
        switch (kind) {
            case 0:
                // Kind 0 hands out the same iterator object on every call, so it can be traversed
                // only once.
                return (Iterator) source;
            case 1:
                return new SeasonDeleteCallback(this);
            default:
                return ((List) source).iterator();
        }
    }
}
