/*
 * A Function1 that converts its argument to an int index, reads that element from list and returns
 * null, whatever kind holds. The element read is the only effect, so a call mainly checks that the
 * index lies within the list.
 */
package app.quiz.joz;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class IndexedNoOpFunction implements Function1 {
    public final int kind;
    public final List list;

    public IndexedNoOpFunction(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    // Every case looks up the item at the given index and returns null.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The argument must be a Number; intValue truncates, so for example 2.7 becomes
                // index 2.
                int index = ((Number) obj).intValue();
                // Under the List contract, an index below 0 or at or past the size throws
                // IndexOutOfBoundsException, and invoke does not return.
                this.list.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
            // Handles kind values from 7 up as well as negative ones, with the same index read.
            default: {
                int index = ((Number) obj).intValue();
                this.list.get(index);
                return null;
            }
        }
    }
}
