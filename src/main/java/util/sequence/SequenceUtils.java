/*
 * Copies a sequence into a List in a single pass over its iterator.
 */
package util.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import lists.ListFactory;

public abstract class SequenceUtils extends SequenceBase {
    public static List toList(Sequence mediaList) {
        Iterator it = mediaList.iterator();
        // Empty and one-element sequences return the shared EmptyList or a ListFactory list
        // without allocating; longer ones fill a new ArrayList in iteration order.
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return ListFactory.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
