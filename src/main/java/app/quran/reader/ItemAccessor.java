/*
 * A function that takes an index, reads that element from the captured list and returns null; both
 * modes behave the same.
 */
package app.quran.reader;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ItemAccessor implements Function1 {
    public final int mode;
    public final ArrayList items;

    public ItemAccessor(int i, ArrayList arrayList) {
        this.mode = i;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // The argument must be a Number whose int value lies in 0 to size-1, or
                    // ArrayList.get throws IndexOutOfBoundsException.
                    int index = ((Number) obj).intValue();
                    // Only reads the item; the result is not used.
                    this.items.get(index);
                    return null;
                }
            default:
                {
                    int index = ((Number) obj).intValue();
                    this.items.get(index);
                    return null;
                }
        }
    }
}
