/*
 * Sequence that skips the first count elements of source, with iteration handed to a DownloadTask
 * built over this object. drop folds repeated skips into one wrapper over the same source, so
 * dropping 3 and then 2 yields a single skip of 5.
 */
package util.sequence;

import tasks.DownloadTask;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {
    public final int count;
    public final Sequence source;

    public DropSequence(Sequence sequence, int i) {
        source = sequence;
        count = i;
        if (i < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    public final Sequence drop(int i) {
        int i2 = this.count + i;
        // A negative sum comes from overflow or a negative i; nesting passes i to the constructor,
        // which rejects a negative value.
        if (i2 < 0) {
            return new DropSequence(this, i);
        }
        return new DropSequence(this.source, i2);
    }

    public final Iterator iterator() {
        return new DownloadTask(this);
    }
}
